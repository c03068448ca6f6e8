package com.velvovik.plugin.unity

/** Hears the plugin events of one ad: a [tag], its object and a code. */
interface d_2 {
    fun handleWork(tag: Int, obj: Any?, arg1: Int)
}
