package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

/** Stand-in for Google Mobile Ads' mediation callback of a interstitial ad, which Google's SDK hands in. */
interface MediationInterstitialAdCallback : MediationAdCallback {
    fun onAdFailedToShow(error: AdError)
}
