package com.velvovik.internal.services

import android.graphics.Bitmap
import android.widget.ImageView
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.sdk.base.TaskDispatcher
import java.lang.ref.WeakReference

/**
 * Loads one image into [view]. The view is tagged with the loader, so a later loader of the same
 * view takes it over and this one's bitmap is dropped.
 */
class ImageLoader(view: ImageView) {
    @JvmField
    val imageViewRef: WeakReference<ImageView>? = WeakReference(view)

    init {
        view.setTag(2131362020, this)
    }

    /** Hands the decoded bitmap to the view on the main thread, as op 15. */
    fun deliverBitmap(bitmap: Bitmap?) {
        TaskDispatcher.post(DispatchRunnable(15, this, bitmap))
    }
}
