package com.velvovik.plugin.unity

import android.app.Activity
import android.os.Looper
import com.velvovik.sdk.AdFormat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The example: it does the host's part. It starts an activity, loads and shows an interstitial
 * twice, the second time at once, waits out the 10 s between shows, then loads and shows a
 * rewarded ad, all through the start, and prints every action its callback receives.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenAdExample : CASCallback {
    override fun onCASAction(action: Int, type: Int, error: Int, message: String?, impression: CASBridgeImpression?) {
        println("onCASAction(action=$action, type=$type, error=$error, message=$message, impression=${impression != null})")
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val interstitial = ScreenAdPlugin(activity, "demo", AdFormat.INTERSTITIAL, this)
        loadAndShow(interstitial, activity, "interstitial")
        loadAndShow(interstitial, activity, "interstitial again at once")
        interstitial.destroy()
        Thread.sleep(10_000)
        loadAndShow(ScreenAdPlugin(activity, "demo", AdFormat.REWARDED, this), activity, "rewarded")
    }

    private fun loadAndShow(plugin: ScreenAdPlugin, activity: Activity, title: String) {
        println("-- $title")
        plugin.load()
        shadowOf(Looper.getMainLooper()).idle()
        plugin.show(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
    }
}
