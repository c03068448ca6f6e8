package com.velvovik.internal.services

import java.lang.ref.WeakReference
import java.util.ArrayDeque

/**
 * What the screen ads share: the auto-show queue, guarded by [lock], and the earliest time of the
 * next show.
 */
class FullscreenState {
    @JvmField
    val lock = Any()

    @JvmField
    val autoShowQueue = ArrayDeque<WeakReference<*>>()

    @JvmField
    @Volatile
    var nextShowTime = 0L

    fun adQueueAdd(reference: WeakReference<*>) {
        autoShowQueue.addLast(reference)
    }
}
