/*
 * Tests that a DispatchRunnable built from an op number, a target and an argument sends each op to
 * the matching action on its target. Each test builds a real or recording target, runs the
 * runnable directly and then reads what the target recorded. Some ops post their work to the main
 * looper, so those tests first check that nothing happened yet and then drain the looper with
 * idle(). The activity tracker, the app context, the mediation manager's units and R5.last are
 * shared singletons, and reset() clears them around every test so that one op's writes never reach
 * another test.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.*
import com.inmobi.ads.*
import com.inmobi.media.*
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.DeviceDataManager
import com.velvovik.adapters.google.wrapper.GoogleAdWrapper
import com.velvovik.internal.content.UnexpectedError
import com.velvovik.internal.content.nativead.NativeAdLoader
import com.velvovik.internal.content.screen.DirectScreenAd
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.integration.IntegrationItem
import com.velvovik.internal.integration.IntegrationPage
import com.velvovik.internal.main.MainAdsProvider
import com.velvovik.internal.mediation.BidRequest
import com.velvovik.internal.mediation.BiddingUnit
import com.velvovik.internal.services.ImageLoader
import com.velvovik.internal.services.LifecycleService
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationLoader
import com.velvovik.mediation.core.NativeAdContent
import com.velvovik.mediation.core.NativeMediationLoader
import com.velvovik.sdk.AdFormat
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.ref.WeakReference

/** Checks that each op of [DispatchRunnable] reaches its target with its argument. */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    /**
     * RecordingWebView keeps every script handed to evaluateJavascript as a string and runs none
     * of them, so tests compare the exact JS calls in order; it never invokes the result callback.
     */
    private class RecordingWebView(context: Context) : WebView(context) {
        val scripts = mutableListOf<String>()
        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            scripts += script
        }
        /**
         * Measures to exactly the size in each spec and writes the bounds fields directly in
         * setFrame, so the laid-out web view is the 300 by 200 pixels its layout params ask for.
         */
        override fun onMeasure(widthSpec: Int, heightSpec: Int) =
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec))
        override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
            mLeft = left; mTop = top; mRight = right; mBottom = bottom
            return true
        }
    }

    /**
     * Recorder appends each callback it receives to events as a string, so a test checks both
     * which calls arrived and their order as one list.
     */
    private abstract class Recorder : MediationAdCallback {
        val events = mutableListOf<String>()
        override fun onAdOpened() { events += "opened" }
        fun onAdFailedToShow(error: AdError) { events += "failed:" + error.message }
    }

    /**
     * Plain has only the base callback type, while AppOpen, Interstitial and Rewarded each add one
     * format's callback type; op 3 and op 4 pick their calls by the callback's type, and these
     * classes exercise each branch.
     */
    private class Plain : Recorder()
    private class AppOpen : Recorder(), MediationAppOpenAdCallback
    private class Interstitial : Recorder(), MediationInterstitialAdCallback
    private class Rewarded : Recorder(), MediationRewardedAdCallback {
        override fun onVideoStart() { events += "videoStart" }
    }

    /**
     * FakeUnit never expires, and its show and destroy do nothing; tests use it only to compare
     * the identity of the unit op 14 recorded last.
     */
    private class FakeUnit : MediationAd() {
        override val isExpired = false
        override fun getSourceName() = "unit"
        override fun show(activity: Activity, listener: ScreenAd) {}
        override fun destroy() {}
    }

    /**
     * The tracker is SDK-wide and outlives a single test; reset() nulls its activity.
     */
    private val tracker = ServiceLocator.sdkContext.activityTracker
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A fresh DispatchRunnable is built for each call and run on the calling thread, so any effect
     * visible before idle() happened synchronously.
     */
    private fun run(op: Int, target: Any?, argument: Any?) = DispatchRunnable(op, target, argument).run()

    /**
     * Runs both before and after each test, so state an op leaves in the singletons cannot leak
     * into a later test in either direction.
     */
    @Before
    @After
    fun reset() {
        tracker.activityRef = null
        ServiceLocator.sdkContext.appContext = null
        MainAdsProvider.mediationManager.units.clear()
        R5.last = null
    }

    /**
     * The xhdpi qualifier gives a density of 2, so the positions and sizes sent to JS are the
     * pixel values halved: the 300 by 200 web view is reported as 150 by 100, and the 400 by 300
     * container as 200 by 150.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun metricsOpsMeasureTheAdAndTellItsJs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = RecordingWebView(activity)
        val container = FrameLayout(activity)
        container.addView(web, FrameLayout.LayoutParams(300, 200).apply { leftMargin = 10; topMargin = 20 })
        activity.setContentView(container, FrameLayout.LayoutParams(400, 300).apply { leftMargin = 30; topMargin = 40 })
        // The content root's parent is padded by 20 below, which moves the root off the screen
        // origin, so rootViewRect must come from the root's real screen location.
        val root = activity.findViewById<View>(android.R.id.content)!!
        (root.parent as View).setPadding(20, 0, 0, 0)
        // Lets the activity lay out every view before anything is measured.
        idle()
        val watcher = ScreenMetricsWatcher(web, container)
        // op 1 fills this metrics object in place, so it is only read after that op runs.
        val m = watcher.screenMetrics

        val visible = Rect()
        // Op 0 fills the given Rect with the web view's visible area; the whole view is on screen,
        // so its full 300 by 200 comes back.
        run(0, watcher, visible)
        assertEquals(300, visible.width())
        assertEquals(200, visible.height())

        val rootLoc = IntArray(2).also { root.getLocationOnScreen(it) }
        val webLoc = IntArray(2).also { web.getLocationOnScreen(it) }
        val defLoc = IntArray(2).also { container.getLocationOnScreen(it) }
        // The watcher's wait queue is filled by hand: first a request on the web view alone, then
        // next, on both views.
        val queue = watcher.metricsWaiter.requests
        val handler = Handler(Looper.getMainLooper())
        var counted = false
        val next = WaitRequest(arrayOf(web, container), handler) { counted = true }
        queue.add(WaitRequest(arrayOf(web), handler) {})
        queue.add(next)
        var sizeWhenCallbackRan = -1
        // Op 1 measures, sends the metrics to JS and runs this Runnable while both queued requests
        // are still present, which is why it sees a size of 2.
        run(1, watcher, Runnable { sizeWhenCallbackRan = queue.size })

        // rootViewRect stays in pixels at the root's screen location, while currentMaxSizeRect
        // starts at 0,0 and holds half the root's size.
        assertEquals(Rect(rootLoc[0], rootLoc[1], rootLoc[0] + root.width, rootLoc[1] + root.height), m.rootViewRect)
        assertEquals(Rect(0, 0, root.width / 2, root.height / 2), m.currentMaxSizeRect)
        val dm = activity.resources.displayMetrics
        // Each position is the view's screen location divided by 2; with the root at x 20, the
        // container's margin of 30 puts it at x 50, sent as 25, and the web view's extra 10 puts
        // it at x 60, sent as 30.
        assertEquals(
            listOf(
                "mraid.setScreenSize(${dm.widthPixels / 2}, ${dm.heightPixels / 2});",
                "mraid.setMaxSize(${root.width / 2}, ${root.height / 2});",
                "mraid.setCurrentPosition(${webLoc[0] / 2}, ${webLoc[1] / 2}, 150, 100);",
                "mraid.setDefaultPosition(${defLoc[0] / 2}, ${defLoc[1] / 2}, 200, 150);",
                "mraid.onSizeChange(300, 200);"
            ),
            web.scripts
        )
        // After op 1 the head request is gone and next heads the queue with a wait count of 2, one
        // for each of its views.
        assertEquals(2, sizeWhenCallbackRan)
        assertEquals(listOf(next), queue.toList())
        assertEquals(2, next.waitCount)
        // The callback of next has been posted to the main looper rather than run, so it fires
        // only on idle().
        assertFalse(counted)
        idle()
        assertTrue(counted)

        // Op 2 quotes the string argument into nativeCallComplete.
        run(2, watcher, "close")
        assertEquals("mraid.nativeCallComplete(\"close\");", web.scripts.last())
    }

    /**
     * Op 3 always calls onAdOpened, and before it calls onVideoStart only when the wrapper's
     * format is REWARDED and the callback is the rewarded type; either mismatch leaves just
     * "opened".
     */
    @Test
    fun showCallbacksGetOpenedVideoStartAndFailures() {
        val rewarded = Rewarded()
        run(3, GoogleAdWrapper(AdFormat.REWARDED), rewarded)
        assertEquals(listOf("videoStart", "opened"), rewarded.events)
        val wrongFormat = Rewarded()
        run(3, GoogleAdWrapper(AdFormat.INTERSTITIAL), wrongFormat)
        assertEquals(listOf("opened"), wrongFormat.events)
        val wrongCallback = Interstitial()
        run(3, GoogleAdWrapper(AdFormat.REWARDED), wrongCallback)
        assertEquals(listOf("opened"), wrongCallback.events)

        // Op 4 gives the AdError to onAdFailedToShow for app-open, interstitial and rewarded
        // callbacks; Plain is none of these, so it records nothing.
        val error = AdError(1, "boom", "test")
        for (callback in listOf(AppOpen(), Interstitial(), Rewarded())) {
            run(4, callback, error)
            assertEquals(listOf("failed:boom"), callback.events)
        }
        val plain = Plain()
        run(4, plain, error)
        assertEquals(emptyList<String>(), plain.events)
    }

    @Test
    fun bidSetsPriceAndSucceeds() {
        val unit = BiddingUnit()
        // Op 5 copies the response's price, 1.5 here, into the unit and marks its bid as won.
        run(5, unit, BidRequest(BidRequest.Response(1.5)))
        assertEquals(1.5, unit.price, 0.0)
        assertTrue(unit.bidWon)
    }

    /**
     * Op 8 checks in this order: with no tracked activity it fails with code 0; with an argument
     * that is not a NativeMediationLoader, the ClassCastException is wrapped in an
     * UnexpectedError; with an activity, it delivers the content later on the main looper.
     */
    @Test
    fun nativeRenderReportsContentOrErrors() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = NativeAdContent("headline")
        val native = NativeMediationLoader(content)

        val noActivity = NativeAdLoader("p")
        // reset() left the tracker empty, so this run takes the path that has no activity.
        run(8, noActivity, native)
        assertEquals("Required context (Activity) not found", noActivity.error?.message)
        assertEquals(0, noActivity.error?.code)

        val wrongLoader = NativeAdLoader("p")
        run(8, wrongLoader, object : MediationLoader() {})
        val unexpected = wrongLoader.error as UnexpectedError
        assertEquals("Loader UI exception", unexpected.message)
        assertTrue(unexpected.cause is ClassCastException)

        tracker.activityRef = WeakReference(activity)
        val empty = NativeAdLoader("")
        val loader = NativeAdLoader("p")
        run(8, empty, native)
        run(8, loader, native)
        // The native ad is delivered through the main looper, so it is still null right after the
        // op.
        assertNull(loader.nativeAd)
        idle()
        assertSame(content, loader.nativeAd?.content)
        assertNull(loader.error)
        assertNull(empty.nativeAd)
        assertNull(empty.error)
    }

    /**
     * Op 14 records each unit it is given; op 9 takes the DirectScreenAd out of the Ref.ObjectRef
     * as the manager's client and the last recorded unit as its adapter, so of the two units the
     * second wins.
     */
    @Test
    fun clientReadyGetsLastHandledUnit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = DirectScreenAd(activity, "id", AdFormat.INTERSTITIAL)
        val first = FakeUnit()
        val last = FakeUnit()
        run(14, MainAdsProvider.mediationManager, first)
        run(14, MainAdsProvider.mediationManager, last)
        val manager = DeviceDataManager()
        run(9, Ref.ObjectRef<DirectScreenAd>().apply { element = ad }, manager)
        assertSame(ad, manager.client)
        assertSame(last, manager.adapter)
    }

    @Test
    fun pageAddsItem() {
        val page = IntegrationPage()
        val item = IntegrationItem("item")
        // Op 12 appends the item to the page's items.
        run(12, page, item)
        assertEquals(listOf(item), page.items)
    }

    @Test
    fun imageLoadDecodesFileIntoCurrentView() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK app context is set before op 16 runs, and reset() clears it afterwards.
        ServiceLocator.sdkContext.appContext = app
        val file = File.createTempFile("img", ".png")
        // A real 4 by 3 PNG is written so that the decoded bitmap's exact size can be checked.
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)

        val view = ImageView(app)
        run(16, ImageLoader(view), uri)
        // The decoded image is only applied on the main looper, so the view is still empty here.
        assertNull(view.drawable)
        idle()
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertEquals(4, shown.width)
        assertEquals(3, shown.height)
        assertNull(view.getTag(2131362020))

        // Two loaders are made for one view, but only the older one runs; afterwards the view
        // shows nothing and its tag still holds the newer loader, so the older loader's result is
        // not applied.
        val retagged = ImageView(app)
        val older = ImageLoader(retagged)
        val newer = ImageLoader(retagged)
        run(16, older, uri)
        idle()
        assertNull(retagged.drawable)
        assertSame(newer, retagged.getTag(2131362020))
        file.delete()
    }

    @Test
    fun lifecycleRegistrationTracksResumedActivity() {
        // Op 17 registers on the application, so an activity created and resumed afterwards by
        // setup() becomes the tracker's activity.
        run(17, LifecycleService, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, tracker.activityRef?.get())
    }

    /**
     * Ops 18 to 29 each only check that the argument reached the target; for ops 22 to 24 the
     * first value is the one later found in R5.last, and the context is the argument.
     */
    @Test
    fun inMobiOpsReachTheirStandIns() {
        val context = RuntimeEnvironment.getApplication()
        var invoked = false
        run(18, InMobiBanner(), k7.a_2 { invoked = true; null })
        assertTrue(invoked)
        val part = H1_2()
        run(19, context, part)
        assertSame(context, part.context)
        val owner = N2_2()
        val kc = Kc()
        run(20, owner, kc)
        assertSame(owner, kc.owner)
        val view = bk()
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        run(21, view, bitmap)
        assertSame(bitmap, view.bitmap)
        run(22, 7, context)
        assertEquals(7, R5.last)
        val insets = WindowInsets.Builder().build()
        run(23, insets, context)
        assertSame(insets, R5.last)
        val map = LinkedHashMap<String, Int>()
        run(24, map, context)
        assertSame(map, R5.last)
        val listener = a2()
        val audio = InMobiAudio()
        run(25, listener, audio)
        assertSame(audio, listener.audio)
        val cl = cl()
        // Ops 26 to 29 all go to the same cl object with four different event types, and after
        // each run it must hold that run's event last.
        for ((op, event) in listOf(26 to Fk(), 27 to InMobiAdRequestStatus(), 28 to "msg", 29 to Z1())) {
            run(op, cl, event)
            assertSame(event, cl.last)
        }
    }
}
