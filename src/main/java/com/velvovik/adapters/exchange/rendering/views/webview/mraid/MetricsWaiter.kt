package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import java.util.LinkedList

/** The queue of metrics requests; its head is the one being served. */
class MetricsWaiter {
    @JvmField
    val requests = LinkedList<WaitRequest>()
}
