package com.applovin.impl

import adtypes.AdError
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenAdAgent
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.TaskDispatcher
import java.lang.ref.WeakReference

/**
 * A deferred step on [target], chosen by [kind]. Despite the package, kind 2 is the screen ad's
 * own show step; [flag] says whether it reports a refused show.
 */
class DeferredStep(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        if (kind == 2) showScreen(target as ScreenAd)
    }

    /** Displays the ready ad on the tracked activity, unless another ad is on screen. */
    private fun showScreen(ad: ScreenAd) {
        val content = ad.readyAd
        val activity = ServiceLocator.sdkContext.activityTracker.activityRef?.get()
        val error = when {
            content == null || content.isExpired -> AdError(1, "No ad is ready to show")
            ScreenAd.activeScreen != null -> AdError(12, "Another screen ad is being displayed")
            activity == null -> AdError(13, "No activity to show the ad on")
            else -> null
        }
        if (error != null) {
            if (flag) ad.notifyShowFailed(error, null)
            return
        }
        ScreenAd.activeScreen = ad
        ad.agent = ScreenAdAgent(WeakReference(activity!!))
        // The network must report the ad shown within SHOW_TIMEOUT; onAdShown cancels this.
        val session = CancellableTask { ad.onShowFailed(content!!, AdError(0, "The ad was not shown in time")) }
        ScreenAd.activeSession = session
        TaskDispatcher.main.schedule(SHOW_TIMEOUT, session)
        content!!.show(activity, ad)
    }

    companion object {
        const val SHOW_TIMEOUT = 10_000L
    }
}
