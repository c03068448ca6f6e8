/*
 * Keeps the SDK's activity tracker pointed at the most recently resumed activity, once it is
 * registered on an Application. The other lifecycle callbacks do nothing.
 */
package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the resumed activity, for ads to show on, once registered on the Application.
 */
object LifecycleService : Application.ActivityLifecycleCallbacks {
    @JvmStatic
    fun registerCallbacks(service: LifecycleService, application: Application) {
        application.registerActivityLifecycleCallbacks(service)
    }

    override fun onActivityResumed(activity: Activity) {
        // The activity is held weakly, so it can be collected after it finishes. When the screen
        // ad's show step then finds get() returns null, it refuses the show with error 13.
        ServiceLocator.sdkContext.activityTracker.activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
