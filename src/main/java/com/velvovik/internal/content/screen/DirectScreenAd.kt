/*
 * Picks the adapter for screen ads served straight from a configured request URL. createBridge is
 * the single decision point and shares the URL with the rest of the load through
 * ScreenAdData.directSource.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.util.Log
import com.velvovik.internal.main.AdsConfig
import com.velvovik.internal.mediation.AdapterBridge
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.internal.mediation.AdapterStatus
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import adtypes.AdError
import logging.AdLog
import textutil.TextMatcher

class DirectScreenAd(
    activity: Activity?,
    casId: String,
    format: AdFormat
) : ScreenAd(activity, casId, format) {

    /**
     * Returns a bridge only when all three checks pass: no unit is configured for this format in
     * formatUnits, requestURL contains a '/', and the direct adapter does not resolve to MISSING.
     * On success it stores requestURL as directSource. If the adapter is missing, it logs an error
     * and returns null. Every other case returns null silently.
     */
    override fun createBridge(config: AdsConfig): AdapterBridge? {
        val data = unitData as ScreenAdData
        val format = data.format
        if (config.formatUnits[format.index] == null) {
            val requestURL = config.requestURL
            if (requestURL != null && TextMatcher.containsChar(requestURL, '/')) {
                val library = AdapterInfo.directAdapter
                if (library.resolveStatus(true) != AdapterStatus.MISSING) {
                    val bridge = AdapterBridge(library, "Direct", 12)
                    data.directSource = requestURL
                    return bridge
                }
                AdLog.log(this, "Ads configuration requires integration of ${library.adapterName}" +
                        " adapter version ${library.version}. Please contact" +
                        " your account manager for support.", Log.ERROR)
            }
        }
        return null
    }

    override fun onAdReady(ad: MediationAd) {
        super.onAdReady(ad)
    }

    override fun onLoadFailed(error: AdError) {
        super.onLoadFailed(error)
    }
}
