package com.velvovik.internal.integration

import com.velvovik.mediation.core.NativeAdContent

/** A native ad as the integration page shows it. */
class IntegrationNativeAd(@JvmField val content: NativeAdContent)
