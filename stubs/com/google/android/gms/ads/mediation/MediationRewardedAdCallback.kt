package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

/** Stand-in for Google Mobile Ads' mediation callback of a rewarded ad, which Google's SDK hands in. */
interface MediationRewardedAdCallback : MediationAdCallback {
    fun onVideoStart()

    fun onAdFailedToShow(error: AdError)
}
