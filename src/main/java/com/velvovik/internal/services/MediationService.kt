package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/**
 * The mediation manager: the units it was handed, in order.
 */
class MediationService {
    @JvmField
    val units = ArrayList<MediationAd>()

    fun handleUnit(unit: MediationAd) {
        units.add(unit)
    }
}
