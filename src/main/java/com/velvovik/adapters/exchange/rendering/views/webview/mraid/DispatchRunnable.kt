/*
 * Defers a fixed set of actions behind one Runnable: the constructor stores an integer selector
 * and two untyped slots, and run() casts those slots to the types that selector expects and
 * performs one action. Cases 0 to 2 serve the MRAID screen-metrics watcher by measuring views in
 * pixels, converting them to dips, pushing the results into the ad's JavaScript and advancing a
 * queue of pending measurement requests. Later cases relay ad lifecycle events to mediation
 * callbacks, bidding units, the Unity bridge, loaders and image views, or forward straight to
 * static helpers. A selector paired with objects of other types fails with ClassCastException when
 * run.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import com.velvovik.adapters.exchange.LogUtil
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.DeviceDataManager
import com.velvovik.adapters.google.wrapper.GoogleAdWrapper
import com.velvovik.internal.content.AdController as AdClient
import com.velvovik.internal.content.AdImpression as AdContentInfo
import com.velvovik.internal.content.UnexpectedError
import com.velvovik.internal.content.nativead.NativeAdLoader
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenAdAgent
import com.velvovik.internal.integration.IntegrationItem
import com.velvovik.internal.integration.IntegrationNativeAd
import com.velvovik.internal.integration.IntegrationPage
import com.velvovik.internal.main.MainAdsProvider
import com.velvovik.internal.mediation.BidRequest
import com.velvovik.internal.mediation.BiddingUnit
import com.velvovik.internal.services.ImageLoader
import com.velvovik.internal.services.LifecycleService
import com.velvovik.internal.services.MediationService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.MediationAd as MediationUnit
import com.velvovik.mediation.core.NativeAdContent
import com.velvovik.mediation.core.NativeMediationLoader
import com.velvovik.plugin.unity.CASBridgeImpression
import com.velvovik.plugin.unity.UnityBridge
import com.velvovik.sdk.AdFormat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Fk
import com.inmobi.media.H1_2
import com.inmobi.media.Kc
import com.inmobi.media.Kj
import com.inmobi.media.N2_2
import com.inmobi.media.R5
import com.inmobi.media.Z1
import com.inmobi.media.a2
import com.inmobi.media.bk
import com.inmobi.media.cl
import adtypes.AdError as LoadError
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import logging.AdLog

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] with [argument].
 */
class DispatchRunnable(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * All casts happen here rather than in the constructor, so a wrong pairing of opcode and
     * objects only surfaces when run() executes.
     */
    override fun run() {
        when (opcode) {
            // The Rect passed in argument is the output: it is filled with the ad view's visible
            // area in global coordinates, so the caller must keep a reference to read the result.
            0 -> (target as ScreenMetricsWatcher).adView.getGlobalVisibleRect(argument as Rect)
            1 -> {
                val tracker = target as ScreenMetricsWatcher
                val context = tracker.context
                val metrics = tracker.screenMetrics
                // Without a context the screen rect keeps whatever values it held before, and the
                // later mraid.setScreenSize call still runs with those old dips.
                if (context != null) {
                    val outMetrics: DisplayMetrics = context.resources.displayMetrics
                    val width = outMetrics.widthPixels
                    val height = outMetrics.heightPixels
                    val screenRect = metrics.screenRect
                    screenRect.set(0, 0, width, height)
                    metrics.convertToDips(screenRect, metrics.screenRectDips)
                }
                // One two-slot buffer is reused for every getLocationOnScreen call, and x and y
                // are copied out before the next call overwrites them.
                val buf = IntArray(2)
                // When findRootView returns null the root rects stay unchanged, and the max size
                // below is still derived from the previous rootViewRectDips.
                val parent = tracker.findRootView()
                if (parent != null) {
                    parent.getLocationOnScreen(buf)
                    val x = buf[0]
                    val y = buf[1]
                    val width = parent.width
                    val height = parent.height
                    val parentRect = metrics.rootViewRect
                    parentRect.set(x, y, x + width, y + height)
                    metrics.convertToDips(parentRect, metrics.rootViewRectDips)
                }
                // A view at screen position (100, 200) measuring 300x250 pixels gives
                // currentAdRect (100, 200, 400, 450) before conversion to dips.
                val view = tracker.adView
                view.getLocationOnScreen(buf)
                val x = buf[0]
                val y = buf[1]
                val width = view.width
                val height = view.height
                val currentRect = metrics.currentAdRect
                currentRect.set(x, y, x + width, y + height)
                val currentPosition = metrics.currentAdRectDips
                metrics.convertToDips(currentRect, currentPosition)
                val default = tracker.defaultAdContainer
                default.getLocationOnScreen(buf)
                val defX = buf[0]
                val defY = buf[1]
                val defWidth = default.width
                val defHeight = default.height
                val defaultRect = metrics.defaultAdRect
                defaultRect.set(defX, defY, defX + defWidth, defY + defHeight)
                val defaultPosition = metrics.defaultAdRectDips
                metrics.convertToDips(defaultRect, defaultPosition)
                // Max size uses only the root view's dip width and height with origin 0,0, so a
                // root rect of (0, 24, 360, 640) in dips gives a 360x616 max size.
                val maxSize = metrics.rootViewRectDips
                metrics.currentMaxSizeRect = Rect(0, 0, maxSize.width(), maxSize.height())
                val js = tracker.jsExecutor
                val screenSize = metrics.screenRectDips
                // Each property is pushed as a separate JavaScript statement in this order with
                // dip values, except onSizeChange, which receives the pixel size of currentAdRect.
                js.executeJs("mraid.setScreenSize(${screenSize.width()}, ${screenSize.height()});")
                js.executeJs("mraid.setMaxSize(${maxSize.width()}, ${maxSize.height()});")
                js.executeJs(
                    "mraid.setCurrentPosition(${currentPosition.left}, ${currentPosition.top}, " +
                            "${currentPosition.width()}, ${currentPosition.height()});"
                )
                js.executeJs(
                    "mraid.setDefaultPosition(${defaultPosition.left}, ${defaultPosition.top}, " +
                            "${defaultPosition.width()}, ${defaultPosition.height()});"
                )
                val sizeRect = metrics.currentAdRect
                js.executeJs("mraid.onSizeChange(${sizeRect.width()}, ${sizeRect.height()});")
                (argument as Runnable?)?.run()
                // The head of the queue is taken to be the request that just finished, so it is
                // removed unconditionally, and the deque must not be empty here.
                val queue = tracker.metricsWaiter.requests
                queue.removeFirst()
                val next = queue.peekFirst()
                LogUtil.log(
                    Log.VERBOSE, "zx", "Request finished. Queue size: " + queue.size
                )
                // The next waiting request is started by resetting its countdown to the number of
                // views it covers and posting its countdown task to its own handler.
                if (next != null) {
                    next.waitCount = next.views.size
                    val task = next.countdownRunnable
                    next.handler.post(task)
                }
            }

            2 -> (target as ScreenMetricsWatcher).jsExecutor.runCommand(argument as String)

            3 -> {
                val wrapper = target as GoogleAdWrapper
                val callback = argument as MediationAdCallback
                // For rewarded ads the video-start callback fires before onAdOpened; other
                // formats, or a rewarded wrapper whose callback is not the rewarded kind, only get
                // onAdOpened.
                if (wrapper.format == AdFormat.REWARDED && callback is MediationRewardedAdCallback) {
                    callback.onVideoStart()
                }
                callback.onAdOpened()
            }

            4 -> {
                val callback = target as MediationAdCallback
                val e = argument as AdError
                // The three callback interfaces each declare their own onAdFailedToShow, so the
                // type is matched explicitly, and any other callback type receives nothing.
                if (callback is MediationAppOpenAdCallback) {
                    callback.onAdFailedToShow(e)
                } else if (callback is MediationInterstitialAdCallback) {
                    callback.onAdFailedToShow(e)
                } else if (callback is MediationRewardedAdCallback) {
                    callback.onAdFailedToShow(e)
                }
            }

            5 -> {
                val request = argument as BidRequest
                val adapter = target as BiddingUnit
                // The price is set first so the unit already carries the response's CPM when
                // onBidSuccess runs.
                adapter.setPrice(request.response.cpm)
                adapter.onBidSuccess()
            }

            6 -> {
                val screenAd = target as ScreenAd
                val info = argument as AdContentInfo
                // Exceptions from the Unity event, which is sent as code 3 with the impression
                // wrapped, are logged against the ad rather than propagated.
                try {
                    val callback = screenAd.pluginListener
                    if (callback != null) {
                        UnityBridge.sendEvent(callback, 3, CASBridgeImpression(info), 0)
                    }
                    val agent = screenAd.agent as ScreenAdAgent
                } catch (e: Throwable) {
                    AdLog.log(screenAd, "On Ad Shown " + Log.getStackTraceString(e), Log.ERROR)
                }
            }

            // Sends event code 7 with no payload, and only when a plugin listener is attached.
            7 -> (target as ScreenAd).pluginListener?.let { UnityBridge.sendEvent(it, 7, null, 0) }

            8 -> {
                val that = target as NativeAdLoader
                val loader = argument as MediationLoader
                try {
                    // An empty placement id skips rendering without reporting a failure; a loader
                    // that is not a NativeMediationLoader throws ClassCastException, which is
                    // reported as an unexpected error.
                    if (that.placementId.isNotEmpty()) {
                        (loader as NativeMediationLoader).renderNative(that)
                    }
                } catch (e: ActivityNotFoundException) {
                    // A missing Activity is reported as load error code 0 with a fixed message,
                    // while any other throwable is wrapped as an unexpected error.
                    that.onLoadFailed(LoadError(0, "Required context (Activity) not found"))
                } catch (e: Throwable) {
                    that.onLoadFailed(UnexpectedError("Loader UI exception", e))
                }
            }

            9 -> {
                // The client arrives inside a Ref.ObjectRef, so its element is read when this
                // runs, not when the runnable was built.
                val clientRef = target as Ref.ObjectRef<*>
                val adapter = MainAdsProvider.getAdapter((clientRef.element as AdClient).client.mediationManager)
                (argument as DeviceDataManager).onClientReady(clientRef.element as AdClient, adapter)
            }

            10 -> {
                val error = argument as LoadError
                val that = target as AdClient
                // State 5 is held while the failure handler runs; if the handler leaves it at 5 it
                // is reset to 0, but any other state the handler sets is kept.
                that.state = 5
                try {
                    that.handleAdFailed(error)
                } catch (e: Throwable) {
                    AdLog.log(that, "On Ad Failed " + Log.getStackTraceString(e), Log.ERROR)
                }
                if (that.state == 5) that.state = 0
            }

            11 -> {
                val that = target as AdClient
                val info = argument as AdContentInfo
                try {
                    // Errors from impression handling are logged and swallowed, as on the failure
                    // path above.
                    that.handleAdImpression(info)
                } catch (e: Throwable) {
                    AdLog.log(that, "On Ad Impression " + Log.getStackTraceString(e), Log.ERROR)
                }
            }

            12 -> (target as IntegrationPage).addItem(argument as IntegrationItem)

            // The raw content is wrapped before being handed to the loader, with null passed as
            // the second argument.
            13 -> (target as NativeAdLoader).onNativeLoaded(IntegrationNativeAd(argument as NativeAdContent), null)

            14 -> {
                (target as MediationService).handleUnit(argument as MediationUnit)
            }

            15 -> {
                val loader = target as ImageLoader
                val bitmap = argument as Bitmap?
                if (bitmap != null) {
                    val ref = loader.imageViewRef
                    if (ref != null) {
                        val view = ref.get()
                        // The identity check on the tag applies the bitmap only if this loader is
                        // still the one recorded on the view, so a view re-bound to another
                        // request is not overwritten; the tag is cleared after use.
                        if (view != null && view.getTag(2131362020) === loader) {
                            view.setImageBitmap(bitmap)
                            view.setTag(2131362020, null)
                        }
                    }
                }
            }

            16 -> {
                val uri = argument as Uri
                val that = target as ImageLoader
                // A null stream from openInputStream, or a stream decodeStream cannot decode,
                // yields null, and thrown errors are logged and also turned into null; use closes
                // the stream in every case.
                val bitmap = try {
                    ServiceLocator.sdkContext.getContext().applicationContext.contentResolver.openInputStream(uri)
                        ?.use {
                            BitmapFactory.decodeStream(it)
                        }
                } catch (e: Throwable) {
                    AdLog.log(that, "Failed load file " + Log.getStackTraceString(e), Log.ERROR)
                    null
                }
                // The result is delivered even when it is null, so the consumer must handle a null
                // bitmap.
                that.deliverBitmap(bitmap)
            }

            // Registration needs the Application object itself, which is passed in argument.
            17 -> LifecycleService.registerCallbacks(target as LifecycleService, argument as Application)

            // Opcodes 18 to 28 only cast both slots and forward them to static helpers, so the
            // objects supplied must match the types each opcode casts to.
            18 -> InMobiBanner.a(target as InMobiBanner, argument as k7.a_2)

            19 -> H1_2.a(target as Context, argument as H1_2)

            20 -> Kc.a(target as N2_2, argument as Kc)

            21 -> Kj.a(target as bk, argument as Bitmap)

            // Three R5 overloads are selected by the target's type, which is an Int, a
            // WindowInsets or a LinkedHashMap, each paired with a Context.
            22 -> R5.a(target as Int, argument as Context)

            23 -> R5.b(target as WindowInsets, argument as Context)

            24 -> R5.a(target as LinkedHashMap<*, *>, argument as Context)

            25 -> a2.a(target as a2, argument as InMobiAudio)

            // Four cl.a overloads differ only by argument type; any opcode not matched above,
            // including negative ones, falls through to the last, which expects a Z1.
            26 -> cl.a(target as cl, argument as Fk)

            27 -> cl.a(target as cl, argument as InMobiAdRequestStatus)

            28 -> cl.a(target as cl, argument as String)

            else -> cl.a(target as cl, argument as Z1)
        }
    }
}
