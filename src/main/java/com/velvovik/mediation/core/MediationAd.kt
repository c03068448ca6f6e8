package com.velvovik.mediation.core

import android.app.Activity
import com.velvovik.internal.content.screen.ScreenAd

/**
 * An ad that a network loaded through a bridge. It shows itself and reports to its listener.
 */
abstract class MediationAd {
    abstract val isExpired: Boolean

    abstract fun getSourceName(): String

    abstract fun show(activity: Activity, listener: ScreenAd)

    abstract fun destroy()
}
