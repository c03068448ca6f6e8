package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.webkit.WebView
import kotlinx.serialization.json.JsonPrimitive

/**
 * Runs JS in the ad's [webView].
 */
class JsExecutor(private val webView: WebView) {
    fun executeJs(script: String) {
        webView.evaluateJavascript(script, null)
    }

    /** Tells the ad's JS that the native side has finished [command]. */
    fun runCommand(command: String) {
        executeJs("mraid.nativeCallComplete(${JsonPrimitive(command)});")
    }
}
