package com.velvovik.adapters.applovin

import com.velvovik.internal.content.screen.ScreenAd

/**
 * A deferred action on [target], chosen by [kind]. Kind 18 lets go of a screen ad's pending list.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 18) (target as ScreenAd).pendingList.c = null
    }
}
