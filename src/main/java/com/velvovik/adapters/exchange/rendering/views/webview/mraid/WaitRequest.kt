package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.os.Handler
import android.view.View

/**
 * A metrics request: it waits for its [views], counting down [waitCount] in [countdownRunnable],
 * which runs on [handler].
 */
class WaitRequest(
    @JvmField val views: Array<View>,
    @JvmField val handler: Handler,
    @JvmField val countdownRunnable: Runnable
) {
    @JvmField
    var waitCount = 0
}
