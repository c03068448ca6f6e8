package com.velvovik.internal.services

import android.content.Context
import com.velvovik.adapters.exchange.rendering.loading.ActivityTracker

/**
 * Holds the application context and the tracker of the activity that ads show on.
 */
class ContextService {
    @JvmField
    val activityTracker = ActivityTracker()

    @JvmField
    var appContext: Context? = null

    fun getContext(): Context = appContext ?: throw IllegalStateException("No application context yet")
}
