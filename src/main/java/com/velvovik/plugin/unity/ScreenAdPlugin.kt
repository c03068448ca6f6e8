package com.velvovik.plugin.unity

import android.app.Activity
import app.util.TaggedWorker
import com.velvovik.internal.content.screen.DirectScreenAd
import com.velvovik.internal.content.screen.ScreenAdData
import com.velvovik.sdk.AdFormat

/**
 * The start: the game's Unity side creates one per ad [format] with its [callback], and calls
 * load, show, setAutoShowEnabled and destroy. Every event of the ad reaches the callback, with
 * format.index + 1 as its type.
 */
class ScreenAdPlugin(activity: Activity, casId: String, format: AdFormat, callback: CASCallback) {
    @JvmField
    val ad = DirectScreenAd(activity, casId, format)

    init {
        // Kind 8 is one that no other use of TaggedWorker takes.
        val listener = TaggedWorker(format.index + 1, 8, callback)
        (ad.unitData as ScreenAdData).pluginListener = listener
        ad.impressionListener = listener
    }

    fun load() = ad.load(0)

    fun show(activity: Activity?) = ad.show(activity, false)

    fun setAutoShowEnabled(enabled: Boolean) = ad.setAutoShowEnabled(enabled)

    fun destroy() = ad.destroy()
}
