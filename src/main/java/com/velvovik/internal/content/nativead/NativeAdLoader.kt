package com.velvovik.internal.content.nativead

import adtypes.AdError
import com.velvovik.internal.integration.IntegrationNativeAd

/**
 * Loads a native ad for [placementId] and keeps the result: the ad or the error.
 */
class NativeAdLoader(@JvmField val placementId: String) {
    @JvmField
    var nativeAd: IntegrationNativeAd? = null

    @JvmField
    var error: AdError? = null

    fun onLoadFailed(error: AdError) {
        this.error = error
    }

    fun onNativeLoaded(ad: IntegrationNativeAd, error: AdError?) {
        nativeAd = ad
        this.error = error
    }
}
