package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

import com.velvovik.internal.content.AdController
import com.velvovik.mediation.core.MediationAd

/**
 * Keeps the client that is ready and its adapter, for the device data it sends.
 */
class DeviceDataManager {
    @JvmField
    var client: AdController? = null

    @JvmField
    var adapter: MediationAd? = null

    fun onClientReady(client: AdController, adapter: MediationAd?) {
        this.client = client
        this.adapter = adapter
    }
}
