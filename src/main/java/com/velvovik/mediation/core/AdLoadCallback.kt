package com.velvovik.mediation.core

/** Hears the ad that a network loaded. */
interface AdLoadCallback {
    fun onAdReceived(ad: MediationAd)
}
