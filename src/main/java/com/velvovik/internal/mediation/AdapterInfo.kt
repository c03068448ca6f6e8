package com.velvovik.internal.mediation

/**
 * An adapter of a network: its [adapterName], [version] and the class that must be present for it.
 */
class AdapterInfo(
    @JvmField val adapterName: String,
    @JvmField val version: String,
    @JvmField val className: String
) {
    private var status: AdapterStatus? = null

    /** Whether the adapter's class is present; looked up again when [refresh]. */
    fun resolveStatus(refresh: Boolean): AdapterStatus {
        if (refresh || status == null) {
            status = try {
                Class.forName(className)
                AdapterStatus.READY
            } catch (e: ClassNotFoundException) {
                AdapterStatus.MISSING
            }
        }
        return status!!
    }

    companion object {
        /** The adapter that direct sources load through. */
        @JvmField
        var directAdapter = AdapterInfo("Direct", "1.0.0", "adnetwork.DirectNetworkAd")
    }
}
