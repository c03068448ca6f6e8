/*
 * Sends one line to Android's log under the caller's tag and level.
 */
package com.velvovik.adapters.exchange

import android.util.Log

object LogUtil {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
    }
}
