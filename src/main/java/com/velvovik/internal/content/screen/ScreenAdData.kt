/*
 * Holds per-unit state for screen ads and serves as their load, content and request callback. A
 * received ad goes straight to onLoadResult with no error.
 */
package com.velvovik.internal.content.screen

import com.velvovik.internal.content.nativead.AdUnitData
import com.velvovik.mediation.core.AdContentCallback
import com.velvovik.mediation.core.AdLoadCallback
import com.velvovik.mediation.core.AdRequestCallback
import com.velvovik.mediation.core.MediationAd as LoadedAd
import com.velvovik.sdk.AdFormat
import app.util.TaggedWorker

class ScreenAdData(
    format: AdFormat,
    casId: String
) : AdUnitData(format, casId), AdLoadCallback,
    AdContentCallback, AdRequestCallback {

    @JvmField
    var pluginListener: TaggedWorker? = null

    init {
        // Screen units start with refreshInterval 0.
        refreshInterval = 0
    }

    override fun onAdReceived(ad: LoadedAd) {
        onLoadResult(ad, null)
    }
}
