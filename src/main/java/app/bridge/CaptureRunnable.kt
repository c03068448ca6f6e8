/*
 * Carries a mode, a string and three other values into a Runnable whose run makes one static call
 * picked by the mode. run returns nothing, so any result of that call is dropped. Modes 0 to 3
 * each call a different routine. Any other mode, which the four-argument constructor fixes as 4,
 * calls InMobiAdapter.e.
 */
package app.bridge

import android.content.Context

import com.ironsource.adapters.fyber.interstitial.FyberInterstitialAdapter
import com.ironsource.adapters.fyber.rewarded.FyberRewardedAdapter
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.adapters.inmobi.InMobiInitListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener

import kotlin.jvm.internal.z_2

import yads.ji1
import yads.qi1

class CaptureRunnable : Runnable {
    @JvmField val mode: Int
    @JvmField val first: String?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(mode: Int, first: String?, second: Any?, fourth: Any?, third: Any?) {
        // The general constructor takes fourth before third. Modes 0 through 3 all pass second,
        // fourth, first, third in that order.
        this.mode = mode
        this.second = second
        this.fourth = fourth
        this.first = first
        this.third = third
    }

    override fun run() {
        when (this.mode) {
            0 -> qi1.a(this.second as z_2?, this.fourth as qi1?, this.first, this.third as ji1?)
            1 -> FyberInterstitialAdapter.b(this.second as InterstitialAdListener?, this.fourth as FyberInterstitialAdapter?, this.first, this.third as String?)
            2 -> FyberRewardedAdapter.c(this.second as RewardedVideoAdListener?, this.fourth as FyberRewardedAdapter?, this.first, this.third as String?)
            // Mode 3 needs fourth to be a Context, while modes 1 and 2 need it to be the adapter
            // whose method is called.
            3 -> com.vungle.ads.internal.w2.a(this.second as com.vungle.ads.internal.w2?, this.fourth as Context?, this.first, this.third as X6.g_2?)
            else -> InMobiAdapter.e(this.second as Context?, this.first, this.fourth as InMobiAdapter?, this.third as InMobiInitListener?)
        }
    }

    /**
     * Fixes mode 4, whose call takes the Context first and the string second, unlike the other
     * modes.
     */
    constructor(second: Context?, first: String?, fourth: InMobiAdapter?, third: InMobiInitListener?) {
        this.mode = 4
        this.second = second
        this.first = first
        this.fourth = fourth
        this.third = third
    }
}
