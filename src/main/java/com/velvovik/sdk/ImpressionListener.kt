package com.velvovik.sdk

import com.velvovik.internal.content.AdImpression

/** Hears each impression of an ad. */
interface ImpressionListener {
    fun onAdImpression(impression: AdImpression)
}
