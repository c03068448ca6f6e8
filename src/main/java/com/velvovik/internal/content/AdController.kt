package com.velvovik.internal.content

import adtypes.AdError
import android.app.Activity
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.internal.content.nativead.AdUnitData
import com.velvovik.internal.main.AdsConfig
import com.velvovik.internal.main.MainAdsProvider
import com.velvovik.internal.mediation.AdapterBridge
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.TaskDispatcher
import com.velvovik.sdk.ImpressionListener

/**
 * Base of the ad controllers: loads an ad for [unitData] through the bridge that createBridge
 * gives, keeps it as readyAd with its impression, and hears the network's callbacks about it.
 */
abstract class AdController(
    activity: Activity?,
    @JvmField val unitData: AdUnitData
) {
    /** 1 while a load is under way, 5 while a load failure is being handled, else 0. */
    @JvmField
    var state = 0

    @JvmField
    var readyAd: MediationAd? = null

    @JvmField
    var currentImpression: AdImpression? = null

    @JvmField
    var impressionListener: ImpressionListener? = null

    /** Whether a new ad is loaded after each display. */
    @JvmField
    var autoReload = false

    /** The agent of the current display, set by the show step. */
    @JvmField
    var agent: Any? = null

    val client: MainAdsProvider
        get() = MainAdsProvider

    init {
        unitData.controller = this
        if (activity != null) {
            ServiceLocator.sdkContext.appContext = activity.applicationContext
        }
    }

    abstract fun createBridge(config: AdsConfig): AdapterBridge?

    abstract fun onAdReady(ad: MediationAd)

    abstract fun onLoadFailed(error: AdError)

    abstract fun onImpression(impression: AdImpression)

    abstract fun onAdShown(ad: MediationAd)

    abstract fun onAdEvent(ad: MediationAd)

    abstract fun onAdCompleted(ad: MediationAd)

    abstract fun onShowFailed(ad: MediationAd, error: AdError)

    open fun canLoad(): Boolean = state != 1

    open fun load(useCache: Int) {
        if (!canLoad()) return
        state = 1
        val bridge = createBridge(MainAdsProvider.config)
        if (bridge == null) {
            TaskDispatcher.post(DispatchRunnable(10, this, AdError(3, "No ad source for ${unitData.format}")))
            return
        }
        bridge.load(unitData)
    }

    /** Takes a loaded ad as the one to show next. */
    open fun savePendingAd(request: AdUnitData, ad: MediationAd) {
        state = 0
        readyAd = ad
        currentImpression = AdImpression(request, ad)
        onAdReady(ad)
    }

    /** Ends a display; the ad that was shown is spent unless [saveAd]. */
    open fun resetScreen(saveAd: Boolean) {
        if (!saveAd) {
            readyAd?.destroy()
            readyAd = null
        }
    }

    open fun destroy() {
        readyAd?.destroy()
        readyAd = null
        currentImpression = null
    }

    /** Milliseconds left until a screen ad may be shown again. */
    fun showDelay(): Long = ServiceLocator.fullscreenState.nextShowTime - System.currentTimeMillis()

    fun handleAdFailed(error: AdError) = onLoadFailed(error)

    fun handleAdImpression(impression: AdImpression) = onImpression(impression)
}
