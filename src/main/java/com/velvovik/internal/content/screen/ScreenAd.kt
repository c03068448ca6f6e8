/*
 * Provides the shared base for full-screen ad controllers. All instances coordinate through
 * companion state, where activeScreen names the one ad on screen. While an instance is
 * activeScreen, it reports canLoad false, ignores destroy, answers load with an error and parks
 * newly saved content in pendingAd. show() records a stats event, checks showDelay and schedules
 * the display step. The shown, completed and show-failed callbacks act only for activeScreen, and
 * show failure and dismissal clear it, call resetScreen and reload when autoReload is set.
 * Auto-show membership lives in a lock-guarded queue of weak references in
 * ServiceLocator.fullscreenState.
 */
package com.velvovik.internal.content.screen

import adtypes.AdError
import adtypes.AdType
import android.app.Activity
import android.util.Log
import androidx.core.view.B_2
import com.applovin.impl.DeferredStep
import com.velvovik.adapters.applovin.ActionRunnable
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.internal.content.AdController
import com.velvovik.internal.content.AdImpression
import com.velvovik.internal.main.StatsService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.internal.content.nativead.AdUnitData as MediationRequest
import com.velvovik.plugin.unity.UnityBridge
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.LinkedNode
import com.velvovik.sdk.base.TaskDispatcher
import logging.AdLog
import app.util.TaggedWorker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

abstract class ScreenAd(
    activity: Activity?,
    casId: String,
    format: AdFormat
) : AdController(activity,
    ScreenAdData(format, casId)) {

    /**
     * Shared by every ScreenAd instance. Because activeSession is global, resetScreen or onAdShown
     * on any instance cancels whatever session is stored.
     */
    companion object {
        @JvmField
        var activeScreen: ScreenAd? = null

        @JvmField
        var activeSession: CancellableTask? = null

        @JvmField
        val counter = AtomicLong(0L)
    }

    /**
     * Holds content that arrived while this ad was on screen. The next load() hands it back to
     * savePendingAd, and destroy() destroys it.
     */
    @JvmField
    var pendingAd: MediationAd? = null

    @JvmField
    var lastShownTime: Long = 0

    /**
     * Mode of the latest show() call. It is written to stats as "A" or "M" and decides which
     * failures notifyShowFailed reports silently.
     */
    @JvmField
    var autoShow = false

    @JvmField
    var adType: Class<*>? = null

    @JvmField
    var contentType: Class<*>? = null

    @JvmField
    var eventList: B_2? = null

    /**
     * setAutoShowEnabled compares against this flag, so repeated calls with the same value leave
     * the queue untouched.
     */
    @JvmField
    var autoShowEnabled = false

    @JvmField
    val pendingList = B_2(11, false)

    /**
     * Ignored while this ad is activeScreen, so an ad on screen is never torn down. If
     * pendingAd.destroy() throws, the error is logged and pendingAd keeps its reference because
     * the assignment is skipped.
     */
    final override fun destroy() {
        if (activeScreen === this) {
            AdLog.log(this, "The Destroy() call is ignored, the ad is still displayed", Log.DEBUG)
            return
        }
        super.destroy()
        setAutoShowEnabled(false)
        try {
            pendingAd?.destroy()
            pendingAd = null
        } catch (t: Throwable) {
            AdLog.log(this, "Destroy pending content " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    /**
     * Blocks loading into an instance whose ad is still displayed.
     */
    final override fun canLoad(): Boolean {
        return activeScreen !== this && super.canLoad()
    }

    /**
     * The checks run in a fixed order. An ad on screen posts error 12 asynchronously. An unexpired
     * ready ad is announced again through onAdReady without a request. A pending ad is cleared
     * first and then passed to savePendingAd, which now reaches the base handling because this ad
     * is no longer activeScreen. Only when none of these apply does the base load run.
     */
    final override fun load(useCache: Int) {
        if (activeScreen === this) {
            AdLog.log(this, "Ad load requested, but a screen ad is still being displayed." +
                    " Please wait for the screen ad to be dismissed before loading a new one.", Log.WARN)
            val error = AdError(12, "Ad load requested, but a screen ad is still being displayed")
            TaskDispatcher.post(DispatchRunnable(10, this, error))
            return
        }
        val ready = readyAd
        if (ready != null && !ready.isExpired) {
            AdLog.log(this, "Ad load requested, but an ad is already ready to be shown.", Log.DEBUG)
            onAdReady(ready)
            return
        }
        val pending = pendingAd
        if (pending != null) {
            pendingAd = null
            if (AdLog.isLoggable(this, Log.VERBOSE)) {
                AdLog.log(this, "${pending.getSourceName()}: Restore as pending content", Log.VERBOSE)
            }
            savePendingAd(unitData, pending)
            return
        }
        super.load(useCache)
    }

    /**
     * Forwards the impression to impressionListener only.
     */
    final override fun onImpression(impression: AdImpression) {
        impressionListener?.onAdImpression(impression)
    }

    /**
     * Does not call the base implementation. With a plugin listener attached, event 1 is sent only
     * when currentImpression exists, and nothing happens otherwise. Without one, eventList is
     * walked only for InterstitialAd and RewardedAd subclasses.
     */
    override fun onAdReady(ad: MediationAd) {
        val pluginListener = pluginListener
        if (pluginListener != null) {
            if (currentImpression != null) {
                UnityBridge.sendEvent(pluginListener, 1, null, 0)
                return
            }
        } else {
            val events = eventList
            if (events != null) {
                val type = when (this) {
                    is InterstitialAd -> AdType.Interstitial
                    is RewardedAd -> AdType.Rewarded
                    else -> null
                }
                if (type != null) {
                    var node = events.c as LinkedNode?
                    // Each registered event node fails the callback cast and is logged
                    while (node != null) {
                        node = node.next
                        try {
                            throw ClassCastException()
                        } catch (e: Throwable) {
                            Log.e("CAS.AI", "From event", e)
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * activeScreen is cleared before resetScreen, so resetScreen sees no ad on screen and may post
     * the pendingList action.
     */
    final override fun onShowFailed(ad: MediationAd, error: AdError) {
        if (this === activeScreen) {
            activeScreen = null
            resetScreen(saveAd = false)
            notifyShowFailed(error, ad)
            if (autoReload) load(1)
        }
    }

    /**
     * With saveAd false and no ad on screen, it posts ActionRunnable 18 to the UI thread whenever
     * pendingList.c is set. The session is cancelled before the base reset runs.
     */
    override fun resetScreen(saveAd: Boolean) {
        activeSession?.cancel()
        activeSession = null
        super.resetScreen(saveAd)
        if (!saveAd && activeScreen == null && pendingList.c != null) {
            TaskDispatcher.postUi(ActionRunnable(this, 18))
        }
    }

    /**
     * Removes this ad from the shared auto-show queue and re-adds it at the end only when enabled,
     * so the queue holds this ad at most once.
     */
    fun setAutoShowEnabled(enabled: Boolean) {
        if (enabled != autoShowEnabled) {
            autoShowEnabled = enabled
            AdLog.log(this, "Set auto show enabled: $enabled", Log.DEBUG)
            val fullscreenState = ServiceLocator.fullscreenState
            // The queue is shared by all screen ads, so every change happens under its lock.
            synchronized(fullscreenState.lock) {
                // The size snapshot bounds the sweep to the entries present before it starts. For
                // example, with [A, cleared, this] and count 3, only A goes back through
                // adQueueAdd.
                val count = fullscreenState.autoShowQueue.size
                // Keep every other live ad and drop this one and cleared references
                for (i in 0 until count) {
                    val reference = fullscreenState.autoShowQueue.removeFirst() as WeakReference<*>
                    val otherAd = reference.get() as ScreenAd?
                    if (otherAd != null && otherAd !== this) {
                        fullscreenState.adQueueAdd(reference)
                    }
                }
                if (enabled) {
                    fullscreenState.autoShowQueue.addLast(WeakReference(this))
                }
            }
        }
    }

    /**
     * nextShowTime is pushed 10000 ms ahead; a dismissal at 50000 ms gives 60000. Unlike the other
     * callbacks, this one runs even when this ad is not activeScreen. A throwing plugin call is
     * logged and does not stop the reload.
     */
    open fun onDismissed(ad: MediationAd) {
        val fullscreenState = ServiceLocator.fullscreenState
        fullscreenState.nextShowTime = System.currentTimeMillis() + 10000L
        activeScreen = null
        if (AdLog.isLoggable(this, Log.DEBUG)) {
            AdLog.log(this, "${ad.getSourceName()}: Closed", Log.DEBUG)
        }
        resetScreen(saveAd = false)
        try {
            if (currentImpression != null) {
                val pluginListener = pluginListener
                if (pluginListener != null) {
                    UnityBridge.sendEvent(pluginListener, 8, null, 0)
                }
            }
        } catch (e: Throwable) {
            AdLog.log(this, "On Ad Dismissed ${Log.getStackTraceString(e)}", Log.ERROR)
        }
        if (autoReload) load(1)
    }

    /**
     * ScreenAdData is the only source. When it is null, callbacks fall back to eventList.
     */
    val pluginListener: TaggedWorker?
        get() = (unitData as ScreenAdData).pluginListener

    /**
     * The stats event 7 is submitted before the delay check, so a delayed show records event 7
     * followed by failure event 8. Integer division truncates the logged wait, so a delay of 4500
     * ms logs "4 seconds".
     */
    fun show(activity: Activity?, autoShow: Boolean) {
        if (activity != null) {
            ServiceLocator.sdkContext.activityTracker.activityRef = WeakReference(activity)
        }
        this.autoShow = autoShow

        val data = unitData as ScreenAdData
        val event = StatsService.newEvent(7, data.unitId)
        if (event != null) {
            event.setFormat(data.format)
            val mode = if (this.autoShow) "A" else "M"
            val json = event.json
            json.name("show_mode")
            json.stringValue(mode)
            TaskDispatcher.submit(event)
        }

        val timeRemaining = showDelay()
        if (timeRemaining > 0) {
            AdLog.log(this, "Ad will be available in ${timeRemaining / 1000} seconds", Log.DEBUG)
            notifyShowFailed(AdError(11, null), null)
            return
        }
        // Scheduled on the main dispatcher with a zero delay, so the display step runs after
        // show() returns.
        TaskDispatcher.main.schedule(0, DeferredStep(2, this, true))
    }

    /**
     * The source name is logged only when an ad is known. The stats event attaches the impression
     * only when both ad and currentImpression exist, and otherwise attaches just the format.
     */
    fun notifyShowFailed(error: AdError, ad: MediationAd?) {
        val text = "Show Failed: $error"
        if (ad != null) {
            if (AdLog.isLoggable(this, Log.ERROR)) {
                AdLog.log(this, "${ad.getSourceName()}: $text", Log.ERROR)
            }
        } else {
            AdLog.log(this, text, Log.ERROR)
        }
        val code = error.code
        // Auto show skips the callback for these error codes
        val silent = autoShow && (code == 1 || code == 11 || code == 12 || code == 13)
        if (!silent) {
            try {
                pluginListener?.reportFailure(error)
            } catch (e: Throwable) {
                AdLog.log(this, "On Ad Failed To Show ${Log.getStackTraceString(e)}", Log.ERROR)
            }
        }
        val data = unitData as ScreenAdData
        val event = StatsService.newEvent(8, data.unitId)
        if (event != null) {
            val json = event.json
            json.name("error_code")
            json.intValue(code)
            val mode = if (autoShow) "A" else "M"
            json.name("show_mode")
            json.stringValue(mode)
            val impression = currentImpression
            if (ad != null && impression != null) {
                event.setImpression(impression, null)
            } else {
                event.setFormat(data.format)
            }
            TaskDispatcher.submit(event)
        }
    }

    /**
     * Posts DispatchRunnable 6 and stats event 9 only when tryMarkShown returns true. Without a
     * current impression, it returns before cancelling the session.
     */
    final override fun onAdShown(ad: MediationAd) {
        if (this === activeScreen) {
            val impression = currentImpression ?: return
            activeSession?.cancel()
            activeSession = null
            if (impression.tryMarkShown(ad, this)) {
                TaskDispatcher.post(DispatchRunnable(6, this, impression))
                val event = impression.adUnit.statistics.createEvent(9)
                if (event != null) {
                    val mode = if (autoShow) "A" else "M"
                    val json = event.json
                    json.name("show_mode")
                    json.stringValue(mode)
                    event.setImpression(impression, null)
                    TaskDispatcher.submit(event)
                }
            }
        }
    }

    /**
     * The plugin receives event 2 with the error code, and the message is included only when
     * error.message is non-null. The eventList path needs a first node and an InterstitialAd or
     * RewardedAd subclass.
     */
    override fun onLoadFailed(error: AdError) {
        val pluginListener = pluginListener
        if (pluginListener != null) {
            UnityBridge.sendEvent(pluginListener, 2,
                if (error.message != null) error.getErrorMessage() else null, error.code)
            return
        }
        val events = eventList
        if (events != null) {
            var node = events.c as LinkedNode?
            if (node != null) {
                val type = when (this) {
                    is InterstitialAd -> AdType.Interstitial
                    is RewardedAd -> AdType.Rewarded
                    else -> null
                }
                if (type != null) {
                    // Each registered event node fails the callback cast and is logged
                    while (node != null) {
                        node = node.next
                        try {
                            throw ClassCastException()
                        } catch (e: Throwable) {
                            Log.e("CAS.AI", "From event", e)
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * While this ad is on screen, new content replaces pendingAd instead of reaching the base
     * handling, and load() restores it later.
     */
    final override fun savePendingAd(request: MediationRequest, ad: MediationAd) {
        if (activeScreen === this) {
            pendingAd = ad
            if (AdLog.isLoggable(this, Log.VERBOSE)) {
                AdLog.log(this, "${ad.getSourceName()}: Saved as pending content during impression", Log.VERBOSE)
            }
            return
        }
        super.savePendingAd(request, ad)
    }

    /**
     * Schedules DispatchRunnable 7 after 100 ms unless the current impression carries flag 16.
     * With no impression at all, it still schedules.
     */
    final override fun onAdCompleted(ad: MediationAd) {
        if (this === activeScreen) {
            val impression = currentImpression
            if (impression == null || !impression.hasFlag(16)) {
                TaskDispatcher.main.schedule(100, DispatchRunnable(7, this, ad))
            }
        }
    }

    /**
     * Sends event 6 only when an impression exists and a plugin listener is attached.
     */
    final override fun onAdEvent(ad: MediationAd) {
        if (currentImpression != null) {
            val pluginListener = pluginListener
            if (pluginListener != null) {
                UnityBridge.sendEvent(pluginListener, 6, null, 0)
            }
        }
    }
}
