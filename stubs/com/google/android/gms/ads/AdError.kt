package com.google.android.gms.ads

/** Stand-in for Google Mobile Ads' error: its code, message and domain. */
class AdError(@JvmField val code: Int, @JvmField val message: String, @JvmField val domain: String)
