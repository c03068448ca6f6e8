package com.velvovik.adapters.exchange.rendering.loading

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity that ads show on. */
class ActivityTracker {
    @JvmField
    var activityRef: WeakReference<Activity>? = null
}
