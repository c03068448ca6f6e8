package com.velvovik.internal.main

import adservice.AdService
import com.velvovik.internal.services.MediationService
import com.velvovik.mediation.core.MediationAd

/**
 * Provides the ad service's configuration and the mediation manager that the controllers share.
 */
object MainAdsProvider {
    @JvmField
    val mediationManager = MediationService()

    val config: AdsConfig
        get() = AdService.config()

    /** The unit that [manager] handled last, or null before any. */
    fun getAdapter(manager: MediationService): MediationAd? = manager.units.lastOrNull()
}
