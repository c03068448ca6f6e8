package com.google.android.gms.ads.mediation

/** Stand-in for Google Mobile Ads' mediation callback, which Google's SDK hands in. */
interface MediationAdCallback {
    fun onAdOpened()
}
