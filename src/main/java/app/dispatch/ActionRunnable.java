/*
 * Packs one deferred call into a Runnable. An integer kind, fixed at construction, picks which
 * entry point run() invokes, and up to three untyped slots carry that call's inputs, cast in run()
 * to the types that kind expects. Most kinds forward straight to a single SDK or adapter method.
 * Kinds 4, 5, 10 and 11 hold their logic inline. Kind 10 schedules an event through a named
 * transport backend and reports the outcome to a ScheduleCallback, and kind 11 starts emoji font
 * loading on a supplied executor.
 */
package app.dispatch;

import backends.TransportBackend;

import callbacks.CallbackAdapter;
import callbacks.ScheduleCallback;

import emoji.FontConfigs;

import events.EmojiLoader;
import events.Event;
import events.EventContext;

import listeners.CompletionListener;

import locking.SectionGuard;

import scheduling.EventScheduler;

import source.EventTarget;
import source.LoadInfo;
import source.SourceEventListener;

import storage.EventDatabase;

import tasks.QueuedTask;

import transport.DefaultBackend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.applovin.impl.a1;
import com.applovin.impl.g1_2;
import com.applovin.impl.g3_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.h2;
import com.applovin.impl.i2_2;
import com.applovin.impl.k4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q7_2;
import com.applovin.impl.q8;
import com.applovin.impl.s8;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.l_2;
import com.applovin.impl.sdk.network.e_2;
import com.applovin.impl.w0_2;
import com.applovin.impl.x4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;
import com.ironsource.adapters.pangle.banner.PangleBannerListener;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import com.ironsource.adapters.yandex.interstitial.YandexInterstitialAdapter;
import com.ironsource.adapters.yandex.rewarded.YandexRewardedAdapter;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2;
import com.vungle.ads.internal.model.i3_2;
import com.vungle.ads.internal.network.o_2;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import io.appmetrica.analytics.idsync.impl.G_2;
import io.appmetrica.analytics.idsync.impl.J_2;
import io.appmetrica.analytics.idsync.impl.q_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * Every field except callback is final, so a task's kind and inputs cannot change after
 * construction, and running it twice repeats the same call.
 */
public final class ActionRunnable implements Runnable {

    /* Selects the action performed by run(). */
    public final int kind;
    /**
     * These are argument slots whose types depend on kind. The only check is the cast in run(), so
     * a slot of the wrong type throws ClassCastException there, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /* Kind 10's completion callback; the other kinds leave it null. */
    private ScheduleCallback callback;

    /**
     * Always builds the kind 10 task, which schedules an event and tells the callback how that
     * ended.
     */
    public ActionRunnable(EventScheduler scheduler, EventContext context, ScheduleCallback callback, Event event) {
        // Kind 10 tasks must come from this constructor. It is the only one that sets callback,
        // and case 10 calls callback on every path.
        this.kind = 10;
        this.first = scheduler;
        this.second = context;
        this.third = event;
        this.callback = callback;
    }

    /**
     * Fills the kind 4 slots in the order case 4 reads them: map first, context second, completion
     * callback third.
     */
    public ActionRunnable(MintegralMediationAdapter mintegralMediationAdapter, Map map, Context context, InitializationCompleteCallback initializationCompleteCallback) {
        this.kind = 4;
        this.first = map;
        this.second = context;
        this.third = initializationCompleteCallback;
    }

    /**
     * General form for every other kind, and it leaves callback null. A kind with no matching case
     * falls to the default branch, so an out-of-range value still casts the slots and runs that
     * branch.
     */
    public ActionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Each branch casts the slots for its kind and returns right after its single action, so
        // nothing runs after the switch.
        switch (this.kind) {
            case 0:
                com.vungle.ads.internal.load.i.a((com.vungle.ads.internal.load.j_2) this.first, (i3_2) this.second, (o_2) this.third);
                return;
            case 1:
                PangleBannerAdapter.a((String) this.first, (PAGBannerRequest) this.second, (PangleBannerListener) this.third);
                return;
            case 2:
                PangleInterstitialAdapter.b((String) this.first, (PAGInterstitialRequest) this.second, (PangleInterstitialAdapter) this.third);
                return;
            case 3:
                PangleRewardedAdapter.a((String) this.first, (PAGRewardedRequest) this.second, (PangleRewardedAdapter) this.third);
                return;
            case 4: {
                String str = MintegralMediationAdapter.TAG;
                MBridgeSDK mBridgeSDK = MintegralMediationAdapter.e;
                InitializationCompleteCallback initializationCompleteCallback = (InitializationCompleteCallback) this.third;
                Context context = (Context) this.second;
                // Initialises the SDK instance held statically by the adapter with the stored map
                // and context. The completion callback is wrapped in a kind 4 CallbackAdapter
                // together with that same context.
                mBridgeSDK.init((Map) this.first, context, new CallbackAdapter(4, context, initializationCompleteCallback));
                return;
            }
            case 5: {
                EventTarget target = (EventTarget) this.first;
                int index = target.index;
                LoadInfo info = (LoadInfo) this.third;
                ((SourceEventListener) this.second).onEvent(index, target.key, info);
                return;
            }
            case 6:
                YandexInterstitialAdapter.b((InterstitialAdLoader) this.first, (AdRequest) this.second, (YandexInterstitialAdapter) this.third);
                return;
            case 7:
                YandexRewardedAdapter.b((RewardedAdLoader) this.first, (AdRequest) this.second, (YandexRewardedAdapter) this.third);
                return;
            case 8:
                q_2.a((J_2) this.first, (q_2) this.second, (G_2) this.third);
                return;
            case 9:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.c((d_2) this.first, (String) this.second, this.third);
                return;
            // Looks up the backend named by the context, lets it decorate the event, and queues
            // the result for the store inside a guarded section, then tells the callback: null on
            // success, else the error.
            case 10: {
                EventContext context = (EventContext) this.second;
                String backendName = context.backendName;
                Event event = (Event) this.third;
                EventScheduler scheduler = (EventScheduler) this.first;
                // getClass() here only forces a NullPointerException when the scheduler slot is
                // null. Because it sits outside the try, that exception leaves run() instead of
                // reaching the callback.
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The lookup is inside the try, so an exception from the lookup, from
                    // decoration or from the guarded section is logged and handed to the callback
                    // instead of escaping run().
                    TransportBackend backend = scheduler.registry.get(backendName);
                    // An unregistered backend name logs a warning and fails the callback, and the
                    // event is not queued.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        this.callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The cast expects every registered backend to be a DefaultBackend. Any
                        // other implementation throws ClassCastException, which the catch below
                        // reports through the callback.
                        Event decorated = ((DefaultBackend) backend).decorate(event);
                        SectionGuard guard = scheduler.guard;
                        // The queued task carries the decorated event, not the original, along
                        // with the scheduler and context.
                        QueuedTask task = new QueuedTask(scheduler, context, decorated, 1);
                        ((EventDatabase) guard).runInSection(task);
                        this.callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    this.callback.onSchedule(e);
                }
                return;
            }
            case 11: {
                EmojiLoader loader = (EmojiLoader) this.first;
                android.support.v4.media.session.b_2 callback = (android.support.v4.media.session.b_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // getClass() only forces a NullPointerException when the loader slot is null. It
                // sits inside the try, so that case is routed to the catch below.
                loader.getClass();
                try {
                    // A null config means no font provider was found. It is turned into an
                    // exception so that it follows the same failure path as any other error.
                    androidx.emoji2.text.n_2 config = FontConfigs.fromProvider(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.m_2 metadataLoader = (androidx.emoji2.text.m_2) config.a;
                    // The executor is assigned while holding the loader's lock object, which
                    // orders this write with any other code that synchronises on the same object.
                    synchronized (metadataLoader.e) {
                        metadataLoader.g = threadPoolExecutor;
                    }
                    // Starts loading, with a wrapper built from the stored callback and the same
                    // executor receiving the result.
                    config.a.a(new androidx.emoji2.text.i(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any throwable goes to the stored callback, including the missing-provider
                    // case above. The executor is then shut down, so it accepts no further tasks.
                    callback.D(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 12:
                a1.b((a1) this.first, (w0_2) this.second, (Activity) this.third);
                return;
            case 13:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.first, (String) this.second, (String) this.third);
                return;
            case 14:
                g1_2.b((g1_2) this.first, (h1_2) this.second, (CompletionListener) this.third);
                return;
            case 15:
                g1_2.a((g1_2) this.first, (List) this.second, (CompletionListener) this.third);
                return;
            case 16:
                i2_2.b((i2_2) this.first, (h2) this.second, (List) this.third);
                return;
            case 17:
                k4_2.f((k4_2) this.first, (View) this.second, (List) this.third);
                return;
            case 18:
                k4_2.a((k4_2) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 19:
                MaxAdViewImpl.l((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a_2.a_3) this.second, (com.applovin.impl.i) this.third);
                return;
            case 20:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.first, (g3_2) this.second, (MaxAd) this.third);
                return;
            case 21:
                MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 22:
                q7_2.b((l_2) this.first, (String) this.second, (com.applovin.impl.sdk.ad.b_2) this.third);
                return;
            case 23:
                q8.d((q8) this.first, (e_2) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 24:
                s8.b((WebView) this.first, (String) this.second, (x4_2) this.third);
                return;
            case 25:
                // Unlike case 26, this branch takes the listener from the second slot and the ad
                // from the third. A kind 25 task must therefore be built with its slots in that
                // order.
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) this.first, (AppLovinAd) this.third, (AppLovinAdLoadListener) this.second);
                return;
            case 26:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.first, (AppLovinError) this.second, (AppLovinAdLoadListener) this.third);
                return;
            case 27:
                com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.first, (com.applovin.impl.sdk.ad.b_2) this.second, (com.applovin.impl.sdk.d_2.b_2) this.third);
                return;
            case 28:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.first, (com.applovin.impl.sdk.network.d_2) this.second, (AppLovinPostbackListener) this.third);
                return;
            default:
                // Reached by any kind above 28 or below 0. The third slot is passed on without a
                // cast.
                com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) this.first, (Long) this.second, this.third);
                return;
        }
    }
}
