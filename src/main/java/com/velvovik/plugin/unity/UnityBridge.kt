package com.velvovik.plugin.unity

/**
 * Hands plugin events to the plugin listener, which passes them on to the host.
 */
object UnityBridge {
    @JvmStatic
    fun sendEvent(listener: PluginListener, tag: Int, obj: Any?, code: Int) {
        listener.handleWork(tag, obj, code)
    }
}
