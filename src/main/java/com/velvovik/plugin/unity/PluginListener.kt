package com.velvovik.plugin.unity

/** Hears the plugin events of one ad: a [tag], its object and a code. */
interface PluginListener {
    fun handleWork(tag: Int, obj: Any?, code: Int)
}
