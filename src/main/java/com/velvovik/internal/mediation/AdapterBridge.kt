package com.velvovik.internal.mediation

import adnetwork.DirectNetworkAd
import com.velvovik.internal.content.nativead.AdUnitData
import com.velvovik.mediation.core.AdLoadCallback

/**
 * The way from a controller to the network of [library], under the source [name].
 */
class AdapterBridge(
    @JvmField val library: AdapterInfo,
    @JvmField val name: String,
    @JvmField val networkId: Int
) {
    /** Asks the network for an ad for [request]; it arrives through the request's load callback. */
    fun load(request: AdUnitData) {
        DirectNetworkAd.load(this, request.format, request as AdLoadCallback)
    }
}
