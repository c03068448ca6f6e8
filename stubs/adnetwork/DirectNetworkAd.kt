package adnetwork

import adtypes.AdError
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.DispatchRunnable
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.mediation.AdapterBridge
import com.velvovik.mediation.core.AdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.TaskDispatcher

/**
 * Stand-in for the ad network behind the direct adapter; not the network. It fills each request
 * with a plain full-screen ad of [format], a solid view (blue for an interstitial, green for a
 * rewarded ad), and reports to the SDK as a network would: shown and its impression at once, a
 * click when the view is clicked, the reward after DISPLAY_MILLIS, and the close a second later.
 */
class DirectNetworkAd(private val bridge: AdapterBridge, private val format: AdFormat) : MediationAd() {
    override val isExpired: Boolean
        get() = false

    override fun getSourceName(): String = bridge.name

    override fun destroy() {}

    override fun show(activity: Activity, listener: ScreenAd) {
        if (activity.isFinishing) {
            listener.onShowFailed(this, AdError(0, "The activity is finishing"))
            return
        }
        val view = View(activity)
        view.setBackgroundColor(if (format == AdFormat.REWARDED) Color.rgb(46, 125, 50) else Color.rgb(21, 101, 192))
        view.setOnClickListener { listener.onAdEvent(this) }
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener.onAdShown(this)
        val impression = listener.currentImpression
        if (impression != null) TaskDispatcher.post(DispatchRunnable(11, listener, impression))
        val handler = Handler(Looper.getMainLooper())
        if (format == AdFormat.REWARDED) handler.postDelayed({ listener.onAdCompleted(this) }, DISPLAY_MILLIS)
        handler.postDelayed({
            (view.parent as ViewGroup?)?.removeView(view)
            listener.onDismissed(this)
        }, DISPLAY_MILLIS + 1000)
    }

    companion object {
        const val DISPLAY_MILLIS = 5000L

        /** Fills the request on the main thread, as the network answers. */
        fun load(bridge: AdapterBridge, format: AdFormat, callback: AdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdReceived(DirectNetworkAd(bridge, format)) }
        }
    }
}
