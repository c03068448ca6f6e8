package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs tasks later on the thread of its looper; [main] is the main thread's. Stats go to one
 * background thread.
 */
class TaskDispatcher(private val looper: Looper) {
    fun schedule(delayMillis: Long, task: Runnable) {
        Handler(looper).postDelayed(task, delayMillis)
    }

    companion object {
        @JvmField
        val main = TaskDispatcher(Looper.getMainLooper())

        private val worker = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun post(task: Runnable) = main.schedule(0, task)

        @JvmStatic
        fun postUi(task: Runnable) = main.schedule(0, task)

        @JvmStatic
        fun submit(task: Runnable): Future<*> = worker.submit(task)
    }
}
