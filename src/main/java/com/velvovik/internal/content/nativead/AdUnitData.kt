package com.velvovik.internal.content.nativead

import adtypes.AdError
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.internal.content.AdController
import com.velvovik.internal.services.StatsCollector
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.TaskDispatcher

/**
 * What a load asks for: the [format] and the [unitId], and where the result goes.
 */
open class AdUnitData(
    @JvmField val format: AdFormat,
    @JvmField val unitId: String
) {
    @JvmField
    var refreshInterval = 30

    /** The request URL of the direct source, once a direct bridge serves this unit. */
    @JvmField
    var directSource: String? = null

    @JvmField
    var controller: AdController? = null

    @JvmField
    val statistics = StatsCollector(unitId)

    /** A loaded ad goes to the controller; a failure goes through the dispatcher as op 10. */
    fun onLoadResult(ad: MediationAd?, error: AdError?) {
        val controller = controller ?: return
        if (ad != null) {
            controller.savePendingAd(this, ad)
        } else {
            TaskDispatcher.post(DispatchRunnable(10, controller, error ?: AdError(0, null)))
        }
    }
}
