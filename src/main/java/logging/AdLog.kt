package logging

import android.util.Log

/**
 * The SDK's log: each line under the tag "CAS.AI", prefixed with the name of the object that
 * wrote it. Levels are Android's, from 2 (verbose) to 7 (assert).
 */
object AdLog {
    /** Lines below this level are dropped. */
    @JvmField
    var minLevel = 3

    @JvmStatic
    fun isLoggable(source: Any, level: Int): Boolean = level >= minLevel

    @JvmStatic
    fun log(source: Any, message: String, level: Int) {
        if (isLoggable(source, level)) {
            Log.println(level, "CAS.AI", "${source.javaClass.simpleName}: $message")
        }
    }
}
