package com.velvovik.sdk.base

/**
 * A task that does nothing once cancelled.
 */
class CancellableTask(private val task: Runnable) : Runnable {
    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    override fun run() {
        if (!cancelled) task.run()
    }
}
