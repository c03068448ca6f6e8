package com.velvovik.internal.content.screen

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The agent of one display of a screen ad: the activity it is shown on.
 */
class ScreenAdAgent(@JvmField val activityRef: WeakReference<Activity>)
