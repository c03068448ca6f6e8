package com.velvovik.plugin.unity

import com.velvovik.internal.content.AdImpression

/** An impression as the host receives it. */
class CASBridgeImpression(@JvmField val impression: AdImpression)
