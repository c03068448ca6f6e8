package com.velvovik.sdk

enum class AdFormat {
    INTERSTITIAL,
    REWARDED;

    /** The format's place in the configuration's unit list. */
    val index: Int
        get() = ordinal
}
