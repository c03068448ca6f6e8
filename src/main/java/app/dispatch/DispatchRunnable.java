/*
 * Packs one deferred call into a Runnable. An integer kind picks the action, and up to two untyped
 * arguments are cast in run() to the types that kind expects. Most kinds forward straight to one
 * SDK or adapter method. The inline branches mostly update playback state: kind 9 applies seek
 * info to a stream period and finishes its preparation, and kinds 21 to 23 pass output events,
 * decoder counters and track formats to the player's listeners and event collector. Kind 28 passes
 * a string from a Message to a handler, and the default branch samples video position for a
 * creative view.
 */
package app.dispatch;

import analytics.EventCollector;
import analytics.EventStamp;

import core.DeviceInfo;
import core.TypeObserver;

import decoder.CounterSet;
import decoder.ReuseResult;

import font.TypefaceHolder;

import functions.ValueCallback;

import lists.ListConsumer;
import lists.ListSource;

import observers.TypeListener;

import output.OutputCallbacks;
import output.OutputInfo;

import playback.EventAction;
import playback.ListenerEvent;
import playback.PlayerCore;
import playback.PlayerHandle;
import playback.TrackFormat;

import seeking.SeekInfo;
import seeking.UnseekableInfo;

import source.PeriodId;
import source.StreamPeriod;

import android.app.Activity;
import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.Message;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.Z_2;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.velvovik.adapters.exchange.rendering.models.d_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter;
import com.ironsource.adapters.yandex.banner.YandexBannerAdapter;
import com.ironsource.adapters.yandex.interstitial.YandexInterstitialAdapter;
import com.ironsource.adapters.yandex.rewarded.YandexRewardedAdapter;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.vungle.ads.internal.j1_2;
import com.vungle.ads.internal.load.g_2;
import com.vungle.ads.internal.load.j_2;
import com.vungle.ads.internal.network.w_2;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.yandex.mobile.ads.common.AdRequest;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.idsync.impl.G_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    /* Selects the action performed by run(). */
    public final int kind;
    /**
     * These are argument slots whose types depend on kind. A mismatch surfaces as
     * ClassCastException inside run(), not at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * General form. Unlike ActionRunnable's general constructor, it takes kind as the first
     * argument.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 23 task, which records the format on the player and reports it to the
     * collector.
     */
    public DispatchRunnable(OutputCallbacks callbacks, TrackFormat format, ReuseResult reuseResult) {
        this.kind = 23;
        this.first = callbacks;
        this.second = format;
    }

    @Override
    public final void run() {
        // Each branch casts the slots for its kind and returns after its action.
        switch (this.kind) {
            case 0:
                com.vungle.ads.internal.load.c_2.a((g_2) this.first, (com.vungle.ads.internal.model.b_2) this.second);
                return;
            case 1:
                com.vungle.ads.internal.load.i.a((j_2) this.first, (Throwable) this.second);
                return;
            case 2:
                ((TypefaceHolder) this.first).applyTypeface((Typeface) this.second);
                return;
            case 3:
                PangleInterstitialAdapter.a((PangleInterstitialAdapter) this.first, (Activity) this.second);
                return;
            case 4:
                PangleRewardedAdapter.b((PangleRewardedAdapter) this.first, (Activity) this.second);
                return;
            case 5:
                FilePreferences.a((FilePreferences) this.first, (HashMap) this.second);
                return;
            case 6: {
                // Reads the source's item list when the task runs, not when it was created, and
                // hands it to the consumer.
                List items = ((ListSource) this.first).state.items;
                ListConsumer._access$300((ListConsumer) this.second, items);
                return;
            }
            case 7:
                VungleBannerAdapter.a((JSONObject) this.first, (VungleBannerAdapter) this.second);
                return;
            case 8:
                com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) this.first, (w_2) this.second);
                return;
            case 9: {
                StreamPeriod period = (StreamPeriod) this.first;
                boolean z = false;
                IcyHeaders icyHeaders = period.icyHeaders;
                SeekInfo seekInfo = (SeekInfo) this.second;
                // When icy headers are present, the period stores an unseekable info with the
                // sentinel duration instead of the supplied seek info. The duration and
                // seekability used below still come from the supplied info.
                period.seekInfo = icyHeaders == null ? seekInfo : new UnseekableInfo(-9223372036854775807L);
                period.durationUs = seekInfo.getDurationUs();
                // Duration counts as unknown only when the period has no known length and the seek
                // info returns this same sentinel. Example: hasLength false and getDurationUs()
                // returning -9223372036854775807 gives durationUnknown true and dataType 7. A
                // duration of 5000000 gives false and dataType 1.
                if (!period.hasLength && seekInfo.getDurationUs() == -9223372036854775807L) {
                    z = true;
                }
                period.durationUnknown = z;
                period.dataType = z ? 7 : 1;
                // Listeners receive the new duration on every run, whether or not the period is
                // already prepared.
                period.listener.onTimelineChanged(period.durationUs, seekInfo.isSeekable(), period.durationUnknown);
                // finishPrepare runs only while prepared is false. Otherwise the update only
                // refreshes the timeline.
                if (period.prepared) {
                    return;
                }
                period.finishPrepare();
                return;
            }
            case 10:
                com.vungle.ads.internal.session.b_2.a((com.vungle.ads.internal.session.b_2) this.first, (String) this.second);
                return;
            case 11:
                YandexBannerAdapter.a((YandexBannerAdapter) this.first, (AdRequest) this.second);
                return;
            case 12:
                YandexInterstitialAdapter.a((YandexInterstitialAdapter) this.first, (Activity) this.second);
                return;
            case 13:
                YandexRewardedAdapter.a((YandexRewardedAdapter) this.first, (Activity) this.second);
                return;
            case 14:
                com.vungle.ads.internal.util.p_2.a((String) this.first, (ValueCallback) (j1_2) this.second);
                return;
            case 15:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.first, (IronSourceError) this.second);
                return;
            case 16:
                io.appmetrica.analytics.billing.impl.j_2.a((io.appmetrica.analytics.billing.impl.j_2) this.first, (ProductInfo) this.second);
                return;
            case 17:
                com.mbridge.msdk.config.component.pipeline.a_2.c((com.mbridge.msdk.config.component.pipeline.a_2) this.first, (com.mbridge.msdk.config.component.base.b_2) this.second);
                return;
            case 18:
                io.appmetrica.analytics.idsync.impl.q_2.a((io.appmetrica.analytics.idsync.impl.q_2) this.first, (G_2) this.second);
                return;
            case 19: {
                // The type is read when the task runs, not when it was created, and is then handed
                // to the listener.
                int type = ((TypeObserver) this.first).getType();
                ((TypeListener) this.second).onTypeChanged(type);
                return;
            }
            case 20: {
                int ignored = JobInfoSchedulerService.b;
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            }
            case 21: {
                OutputCallbacks callbacks = (OutputCallbacks) this.first;
                // getClass() only forces a NullPointerException when the callbacks slot is null.
                callbacks.getClass();
                int sdkLevel = DeviceInfo.SDK_LEVEL;
                PlayerHandle handle = callbacks.owner;
                PlayerCore player = handle.player;
                player.getClass();
                // Wraps the output info in a ListenerEvent and sends it to the player's listeners
                // under event code 25.
                ListenerEvent event = new ListenerEvent((OutputInfo) this.second);
                player.listeners.sendEvent(25, event);
                return;
            }
            case 22: {
                OutputCallbacks callbacks = (OutputCallbacks) this.first;
                CounterSet counters = (CounterSet) this.second;
                callbacks.getClass();
                // waits for pending counter updates before they are reported
                synchronized (counters) {
                }
                PlayerHandle handle = callbacks.owner;
                int sdkLevel = DeviceInfo.SDK_LEVEL;
                PlayerCore player = handle.player;
                EventCollector collector = player.collector;
                // The stamp is taken for the period at the queue's reading id, so the counters are
                // attributed to whichever period is being read when the task runs.
                PeriodId periodId = (PeriodId) collector.periodQueue.readingId;
                EventStamp stamp = collector.stampFor(periodId);
                // Reports under code 1020 with a payload built from the stamp and the counters,
                // then clears the player's track format, undoing what kind 23 set.
                collector.report(stamp, 1020, new d_2(stamp, counters, 21));
                player.trackFormat = null;
                return;
            }
            case 23: {
                OutputCallbacks callbacks = (OutputCallbacks) this.first;
                callbacks.getClass();
                int sdkLevel = DeviceInfo.SDK_LEVEL;
                PlayerHandle handle = callbacks.owner;
                TrackFormat format = (TrackFormat) this.second;
                PlayerCore player = handle.player;
                // Stores the format on the player. Kind 22 later sets this field back to null.
                player.trackFormat = format;
                EventCollector collector = player.collector;
                // Reported against the collector's current stamp, unlike kind 22, which stamps by
                // the reading period.
                collector.report(collector.currentStamp(), 1017, new EventAction(12));
                return;
            }
            case 24:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.first, (Long) this.second);
                return;
            case 25:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.first, (r2_2) this.second);
                return;
            case 26:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.first, (AppLovinNativeAdImpl) this.second);
                return;
            case 27:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;
            case 28: {
                Message message = (Message) this.second;
                com.velvovik.adapters.exchange.rendering.mraid.handler.a_2 handler = (com.velvovik.adapters.exchange.rendering.mraid.handler.a_2) ((androidx.localbroadcastmanager.content.a_2) this.first).b;
                try {
                    // Reads the "value" entry from the message's data bundle. Bundle.getString
                    // returns null for a missing key, and that null is passed on as is. Any
                    // exception, whether from reading the bundle or from the handler's own call,
                    // goes to the handler's error method instead.
                    handler.a(message.getData().getString("value"));
                    return;
                } catch (Exception e) {
                    handler.b(e);
                    return;
                }
            }
            default: {
                com.velvovik.adapters.exchange.rendering.video.b_2 creativeView = (com.velvovik.adapters.exchange.rendering.video.b_2) this.second;
                com.velvovik.adapters.exchange.rendering.video.m_2 tracker = (com.velvovik.adapters.exchange.rendering.video.m_2) this.first;
                try {
                    com.velvovik.adapters.exchange.rendering.video.d_2 videoPlayerView = creativeView.getVideoPlayerView();
                    // A creative with no player view is skipped, and the recorded position stays
                    // as it was.
                    if (videoPlayerView == null) {
                        return;
                    }
                    long currentPosition = ((com.velvovik.adapters.exchange.rendering.video.f_2) videoPlayerView).getCurrentPosition();
                    long vastDuration = tracker.h;
                    long videoDuration = tracker.c;
                    // stops playback once the VAST duration limit has been reached
                    if (vastDuration != -1L && currentPosition >= vastDuration) {
                        com.velvovik.adapters.exchange.a_2.b(2,
                                com.velvovik.adapters.exchange.rendering.video.b_2.class.getName(),
                                "VAST duration reached, video interrupted. VAST duration:" + tracker.h
                                + " ms, Video duration: " + videoDuration + " ms");
                        com.velvovik.adapters.exchange.rendering.video.f_2 playerView = (com.velvovik.adapters.exchange.rendering.video.f_2) videoPlayerView;
                        playerView.s();
                        playerView.I.x();
                    }
                    // If the position reads 0 after a positive position was already recorded, the
                    // full video duration is stored instead of 0. Example: recorded 29800,
                    // position 0 and video duration 30000 leave 30000 recorded. In every other
                    // case the recorded value follows the current position.
                    if (currentPosition == 0L && tracker.a > 0L) {
                        tracker.a = videoDuration;
                        return;
                    }
                    tracker.a = currentPosition;
                    return;
                } catch (Exception e2) {
                    // Failures are logged with the exception and not rethrown, so nothing
                    // propagates out of run().
                    Z_2.u(e2, new StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "m");
                    return;
                }
            }
        }
    }
}
