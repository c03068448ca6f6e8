package com.velvovik.internal.content

import android.util.Log
import com.velvovik.internal.content.nativead.AdUnitData
import com.velvovik.mediation.core.MediationAd
import logging.AdLog

/**
 * The display of one loaded [ad] of [adUnit], with flags about it: 1 once it is shown.
 */
class AdImpression(
    @JvmField val adUnit: AdUnitData,
    @JvmField val ad: MediationAd
) {
    @JvmField
    var flags = 0

    fun hasFlag(flag: Int): Boolean = flags and flag != 0

    /** Marks the impression shown; true only the first time, and only for its own ad. */
    @Synchronized
    fun tryMarkShown(ad: MediationAd, controller: AdController): Boolean {
        if (ad !== this.ad || hasFlag(1)) return false
        flags = flags or 1
        AdLog.log(controller, "${ad.getSourceName()}: Shown", Log.INFO)
        return true
    }
}
