package com.velvovik.sdk

import com.velvovik.internal.content.AdImpression

/** Hears each impression of an ad. */
interface c_2 {
    fun onAdImpression(impression: AdImpression)
}
