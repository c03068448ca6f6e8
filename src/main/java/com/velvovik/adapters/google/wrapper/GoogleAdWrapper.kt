package com.velvovik.adapters.google.wrapper

import com.velvovik.sdk.AdFormat

/** A full-screen ad that Google's mediation shows through this SDK, of [format]. */
class GoogleAdWrapper(@JvmField val format: AdFormat)
