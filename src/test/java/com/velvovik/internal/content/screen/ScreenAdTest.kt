/*
 * Drives interstitial and rewarded screen ads end to end through ScreenAdPlugin, with the test
 * class itself as the CASCallback that records each action code and ad type. Loads and shows do
 * their work on the main looper, so tests drain it with idle(), passing seconds so that a
 * displayed ad's delayed tasks run. Stats events go through TaskDispatcher, so an empty task is
 * submitted and awaited before AdService.events is read. The active screen, the next show time,
 * the auto-show queue and the event log are shared, and they are reset before each test.
 */
package com.velvovik.internal.content.screen

import adservice.AdService
import adtypes.AdError
import android.app.Activity
import android.os.Looper
import com.velvovik.internal.main.AdsConfig
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.plugin.unity.CASBridgeImpression
import com.velvovik.plugin.unity.CASCallback
import com.velvovik.plugin.unity.ScreenAdPlugin
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.TaskDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Screen ads driven through the start, as the host drives them. */
@RunWith(RobolectricTestRunner::class)
class ScreenAdTest : CASCallback {
    private val actions = ArrayList<String>()
    private val types = ArrayList<Int>()
    private lateinit var activity: Activity

    /**
     * Records the action alone, or "action:error" when error is not 0, so a failed load with code
     * 12 reads "2:12"; types is kept in the same order.
     */
    override fun onCASAction(action: Int, type: Int, error: Int, message: String?, impression: CASBridgeImpression?) {
        actions.add(if (error != 0) "$action:$error" else "$action")
        types.add(type)
    }

    @Before
    fun reset() {
        ScreenAd.activeScreen = null
        // A next show time of 0 lets a show happen at once; a time in the future makes show fail
        // with code 11.
        ServiceLocator.fullscreenState.nextShowTime = 0
        ServiceLocator.fullscreenState.autoShowQueue.clear()
        // Waits on an empty TaskDispatcher task before clearing the event log, the same barrier
        // stats() uses before reading it.
        TaskDispatcher.submit {}.get()
        AdService.events.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs each task that falls due;
     * with 0 it runs only what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun loaded(format: AdFormat = AdFormat.INTERSTITIAL): ScreenAdPlugin {
        val plugin = ScreenAdPlugin(activity, "unit", format, this)
        plugin.load()
        idle()
        return plugin
    }

    /**
     * Each stats event is a JSON string that starts with its event id, so this prefix filter picks
     * out one id.
     */
    private fun stats(id: Int): List<String> {
        TaskDispatcher.submit {}.get()
        return AdService.events.filter { it.startsWith("{\"event\":$id,") }
    }

    @Test
    fun loadAnnouncesTheAdAndAReadyAdAgainWithoutANewLoad() {
        val plugin = loaded()
        val ad = plugin.ad.readyAd
        assertEquals("Direct", ad!!.getSourceName())
        // A second load while an unexpired ad is ready keeps the same ad and announces action 1
        // again.
        plugin.load()
        idle()
        assertSame(ad, plugin.ad.readyAd)
        assertEquals(listOf("1", "1"), actions)
    }

    @Test
    fun anExpiredReadyAdIsReplacedByANewLoad() {
        val plugin = loaded()
        // Swapping in an expired ready ad makes the next load fetch a new Direct ad instead of
        // reusing it.
        plugin.ad.readyAd = object : MediationAd() {
            override val isExpired = true
            override fun getSourceName() = "Old"
            override fun show(activity: Activity, listener: ScreenAd) {}
            override fun destroy() {}
        }
        plugin.load()
        idle()
        assertEquals("Direct", plugin.ad.readyAd!!.getSourceName())
    }

    @Test
    fun showRunsTheWholeDisplayOfARewardedAd() {
        val plugin = loaded(AdFormat.REWARDED)
        plugin.show(activity)
        idle()
        assertSame(plugin.ad, ScreenAd.activeScreen)
        assertTrue(plugin.ad.agent is ScreenAdAgent)
        val adView = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Clicks the ad's view, the first child of the content frame, before 7 s of looper time
        // let the display finish.
        adView.performClick()
        idle(7)
        assertEquals(listOf("1", "3", "4", "6", "7", "8"), actions)
        assertNull(ScreenAd.activeScreen)
        assertNull(plugin.ad.readyAd)
        // After the display ends, showDelay is between 9000 and 10000.
        assertTrue(plugin.ad.showDelay() in 9_000..10_000)
        // show() through the plugin gives show_mode M, while ad.show(activity, true) at the
        // failure test gives A.
        assertTrue(stats(7).single().contains("\"show_mode\":\"M\""))
        assertTrue(stats(9).single().contains("\"source\":\"Direct\""))
    }

    @Test
    fun withoutAPluginListenerTheShownStatsAreStillSent() {
        val plugin = loaded()
        (plugin.ad.unitData as ScreenAdData).pluginListener = null
        // The plugin listener was cleared after load, yet the host still receives 1 and 4, and
        // stat 9 is still sent.
        plugin.show(activity)
        idle()
        assertEquals(listOf("1", "4"), actions)
        assertTrue(stats(9).single().contains("\"show_mode\":\"M\""))
    }

    @Test
    fun anInterstitialHasNoCompletionAndAutoReloadLoadsAgainWithTheStateRule() {
        val plugin = loaded()
        plugin.ad.autoReload = true
        plugin.show(activity)
        idle(7)
        // 7 s is not enough to pass the wait between shows, so the next show time is zeroed to
        // allow the second show.
        ServiceLocator.fullscreenState.nextShowTime = 0
        plugin.show(activity)
        idle()
        assertEquals(listOf("1", "3", "4", "8", "1", "3", "4"), actions)
        // With autoReload, the first display's end is followed by a new load's action 1; the last
        // two callbacks carry type 5 instead of 1.
        assertEquals(listOf(1, 1, 1, 1, 1, 5, 5), types)
    }

    @Test
    fun completionIsSkippedForAnImpressionWithFlag16() {
        val plugin = loaded(AdFormat.REWARDED)
        plugin.ad.currentImpression!!.flags = 16
        plugin.show(activity)
        idle(7)
        assertFalse(actions.contains("7"))
    }

    @Test
    fun showFailuresGiveTheirCodesAndAutoShowSilencesThem() {
        // In order: showing an ad that was never loaded gives 5:1; after a load, a null activity
        // with no tracked one gives 5:13; another active screen gives 5:12; a future show time
        // gives 5:11.
        ScreenAdPlugin(activity, "unit", AdFormat.INTERSTITIAL, this).show(activity)
        idle()
        val plugin = loaded()
        ServiceLocator.sdkContext.activityTracker.activityRef = null
        plugin.show(null)
        idle()
        ScreenAd.activeScreen = DirectScreenAd(activity, "other", AdFormat.REWARDED)
        plugin.show(activity)
        idle()
        ScreenAd.activeScreen = null
        ServiceLocator.fullscreenState.nextShowTime = System.currentTimeMillis() + 5_000
        plugin.show(activity)
        // This auto show adds no host action, yet it is the fifth stat 8 event, carrying error 11
        // and show_mode A.
        plugin.ad.show(activity, true)
        idle()
        assertEquals(listOf("5:1", "1", "5:13", "5:12", "5:11"), actions)
        assertEquals(5, stats(8).size)
        assertTrue(stats(8).last().contains("\"error_code\":11,\"show_mode\":\"A\""))
    }

    @Test
    fun aNetworkShowFailureEndsTheDisplay() {
        val plugin = loaded()
        // A finished activity makes the show itself fail, which gives action 5 with no code and
        // ends the display.
        activity.finish()
        plugin.show(activity)
        idle()
        assertEquals(listOf("1", "5"), actions)
        assertNull(ScreenAd.activeScreen)
        assertNull(plugin.ad.readyAd)
    }

    @Test
    fun loadWhileDisplayedFailsWithCode12AndALateLoadIsParkedThenRestored() {
        val plugin = loaded()
        plugin.show(activity)
        idle()
        // A load while the ad is displayed fails with 2:12 and leaves state at 0.
        plugin.load()
        idle()
        assertEquals(0, plugin.ad.state)
        // An ad that arrives during the display is parked in pendingAd; the load after the display
        // ends moves it to readyAd and announces 1.
        val late = plugin.ad.readyAd!!
        (plugin.ad.unitData as ScreenAdData).onAdReceived(late)
        assertSame(late, plugin.ad.pendingAd)
        idle(7)
        plugin.load()
        assertNull(plugin.ad.pendingAd)
        assertSame(late, plugin.ad.readyAd)
        assertEquals(listOf("1", "3", "4", "2:12", "8", "1"), actions)
    }

    @Test
    fun loadFailuresReachTheHost() {
        // A load error with code 3 reaches the host as 2:3, and so does a direct adapter whose
        // class cannot be found, which also logs the required adapter's name and version.
        val plugin = ScreenAdPlugin(activity, "unit", AdFormat.INTERSTITIAL, this)
        (plugin.ad.unitData as ScreenAdData).onLoadResult(null, AdError(3, "No fill"))
        idle()
        AdapterInfo.directAdapter = AdapterInfo("Gone", "2.0", "no.such.Adapter")
        try {
            plugin.load()
            idle()
        } finally {
            AdapterInfo.directAdapter = AdapterInfo("Direct", "1.0.0", "adnetwork.DirectNetworkAd")
        }
        assertEquals(listOf("2:3", "2:3"), actions)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("requires integration of Gone adapter version 2.0") })
    }

    @Test
    fun createBridgeGivesTheDirectBridgeOnlyForADirectSource() {
        val ad = DirectScreenAd(activity, "unit", AdFormat.REWARDED)
        assertNull(ad.createBridge(AdsConfig(arrayOf(null, "mediated"), "http://localhost/direct")))
        assertNull(ad.createBridge(AdsConfig(arrayOf(null, null), "direct")))
        assertNull((ad.unitData as ScreenAdData).directSource)
        assertEquals("Direct", ad.createBridge(AdsConfig(arrayOf(null, null), "http://localhost/direct"))!!.name)
        assertEquals("http://localhost/direct", (ad.unitData as ScreenAdData).directSource)
    }

    @Test
    fun autoShowQueueKeepsOtherLiveAdsInOrder() {
        val first = DirectScreenAd(activity, "a", AdFormat.INTERSTITIAL)
        val second = DirectScreenAd(activity, "b", AdFormat.REWARDED)
        // Enabling auto show appends the ad to the queue and disabling it removes the ad, so
        // re-enabling first puts it behind second.
        first.setAutoShowEnabled(true)
        second.setAutoShowEnabled(true)
        first.setAutoShowEnabled(false)
        first.setAutoShowEnabled(true)
        assertEquals(listOf(second, first), ServiceLocator.fullscreenState.autoShowQueue.map { it.get() })
    }

    @Test
    fun destroyIsRefusedWhileDisplayedAndThenLeavesTheQueue() {
        val plugin = loaded()
        plugin.setAutoShowEnabled(true)
        plugin.show(activity)
        idle()
        // destroy() is ignored while the ad is displayed: the ready ad and the queue entry both
        // remain.
        plugin.destroy()
        assertNotNull(plugin.ad.readyAd)
        assertEquals(1, ServiceLocator.fullscreenState.autoShowQueue.size)
        plugin.ad.pendingAd = plugin.ad.readyAd
        idle(7)
        // Once the display has ended, destroy() clears pendingAd and removes the ad from the
        // auto-show queue.
        plugin.destroy()
        assertNull(plugin.ad.pendingAd)
        assertTrue(ServiceLocator.fullscreenState.autoShowQueue.isEmpty())
    }
}
