package com.velvovik.mediation.core

import android.content.ActivityNotFoundException
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.internal.content.nativead.NativeAdLoader
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.TaskDispatcher

/**
 * A network's loader of a native ad, which holds the loaded [content].
 */
class NativeMediationLoader(@JvmField val content: NativeAdContent) : MediationLoader() {
    /** Renders the content for [loader] on the tracked activity; the result comes as op 13. */
    fun renderNative(loader: NativeAdLoader) {
        ServiceLocator.sdkContext.activityTracker.activityRef?.get() ?: throw ActivityNotFoundException()
        TaskDispatcher.post(DispatchRunnable(13, loader, content))
    }
}
