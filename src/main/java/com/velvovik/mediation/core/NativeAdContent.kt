package com.velvovik.mediation.core

/** What a network gives for a native ad. */
class NativeAdContent(@JvmField val headline: String)
