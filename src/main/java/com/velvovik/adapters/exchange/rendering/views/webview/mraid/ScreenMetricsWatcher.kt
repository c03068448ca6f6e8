package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView

/**
 * Watches where an MRAID ad's [adView] lies on screen and tells its JS, through ops 0 to 2.
 */
class ScreenMetricsWatcher(
    @JvmField val adView: WebView,
    @JvmField val defaultAdContainer: View
) {
    @JvmField
    val context: Context? = adView.context

    @JvmField
    val screenMetrics = ScreenMetrics(adView.resources.displayMetrics.density)

    @JvmField
    val jsExecutor = JsExecutor(adView)

    @JvmField
    val metricsWaiter = MetricsWaiter()

    /** The activity's content view, or the top of the ad view's tree outside an activity. */
    fun findRootView(): View? =
        (context as? Activity)?.findViewById(android.R.id.content) ?: adView.rootView
}
