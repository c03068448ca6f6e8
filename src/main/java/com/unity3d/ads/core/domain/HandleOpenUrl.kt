package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject
import kotlinx.coroutines.Deferred

/**
 * Asynchronously handles the intent targeting the specified uri,
 * given by params [adObject] and [url].
 * If params [useActivityForResult] is true, the intent is launched
 * as an activity for result.
 */
interface HandleOpenUrl {
    /**
     * The suspend call returns a Deferred, so callers must still await the outcome; action
     * defaults to ACTION_VIEW and extras may be null.
     */
    suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        useActivityForResult: Boolean = false
    ): Deferred<Boolean>
}
