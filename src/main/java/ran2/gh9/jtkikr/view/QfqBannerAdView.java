/*
 * Shows a banner ad inside a RelativeLayout and reloads it every interval milliseconds using a
 * main-looper Handler that reposts loadAd. lastLoadTime throttles loads, so an early call is
 * deferred to the end of the current interval. On first load the view creates the ad through
 * EventSender's ad loader and registers a lifecycle observer: resume triggers a reload and pause
 * cancels the pending one. Detaching unregisters the observer, clears pending posts and releases
 * the ad. LoadCallback reports whether each load showed.
 */
package ran2.gh9.jtkikr.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import qfq.sdk.component.R;

import qfqads.sdk.adapter.tool.model.QfqAdSlot;

import qfqcore.sdk.common.api.EventSender;
import qfqcore.sdk.common.api.BannerAd;
import app.report.AdUtils;

import qfqbase.sdk.common.ui.AdWidthUtil;

public class QfqBannerAdView extends RelativeLayout {

    /**
     * Reload period in milliseconds, read from the qfq_interval attribute with a default of 30000.
     */
    public long interval;
    /**
     * Read from qfq_banner_ad_code; it is null when the attribute is absent.
     */
    public final String adCode;

    public interface LoadCallback {
        void onResult(boolean success);
    }

    public LoadCallback callback;
    public BannerAd bannerAd;

    /**
     * Bound to the main looper. Every scheduling path first calls
     * removeCallbacksAndMessages(null), so at most one reload is pending.
     */
    public final Handler handler;
    public LifecycleEventObserver lifecycleObserver;
    /**
     * uptimeMillis of the last load request; 0 means no load has happened, which disables the
     * throttle.
     */
    public long lastLoadTime;

    /**
     * The shorter constructors delegate down to the four-argument one, where all setup happens.
     */
    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        trace(0.3440075440344137, 0.3514973F, "Toftcvwm", true);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        trace(0.2315022736286917, 0.9508615F, "Wyussbe", true);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        trace(0.6997853292289431, 0.276887F, "Uhoxumxu", false);
        // Created before the autoLoad check because loadAd may post to it during construction.
        handler = new Handler(Looper.getMainLooper());

        trace(0.2825485425970411, 0.22751707F, "Jiwmn", false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        interval = ta.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        adCode = ta.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = ta.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        trace(0.8144127086909873, 0.19726795F, "Fmsclst", true);
        // The TypedArray is recycled only after all three attributes are read.
        ta.recycle();

        if (autoLoad) {
            loadAd();
        }
        trace(0.6323214110648973, 0.56429607F, "Gounrsqr", true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only re-registers an observer that loadAd has already created. LifecycleRegistry ignores
        // an observer that is already registered, so adding it again after loadAd's own
        // addObserver is harmless.
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        // Cancels the pending reload so the view does not try to reload after leaving the window.
        handler.removeCallbacksAndMessages(null);
        trace(0.15023525878874722, 0.2911604F, "Ilrwodp", true);
        if (bannerAd != null) {
            // The bannerAd reference is kept, so a later loadAd reuses the same instance instead
            // of creating a new one.
            bannerAd.release();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
        trace(0.9249652692596562, 0.60222137F, "Dfftss", false);
    }

    public void loadAd() {
        long now = SystemClock.uptimeMillis();

        trace(0.8017084218084773, 0.021266878F, "Vbwosjkn", false);
        // Too soon since the last load: reschedule for the rest of the interval
        if (lastLoadTime != 0 && now - lastLoadTime < interval) {
            handler.removeCallbacksAndMessages(null);
            // Delay is the time left in the interval. For example, with interval 30000,
            // lastLoadTime 10000 and now 25000, the delay is 30000 - 25000 + 10000 = 15000, so the
            // reload runs at 40000.
            handler.postDelayed(this::loadAd, interval - now + lastLoadTime);
            return;
        }

        Context context = getContext();
        trace(0.7403574592706936, 0.39966977F, "Laetm", false);
        // When the context is not a FragmentActivity, or the activity is finishing or destroyed,
        // loadAd returns without calling the callback and without scheduling a reload.
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // The ad object is created once and reused on every later load.
                if (bannerAd == null) {
                    trace(0.03095988362520996, 0.19032258F, "Jgfwyev", false);
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    int adWidth = AdWidthUtil.getWidth(fragmentActivity.getApplicationContext());
                    QfqAdSlot.Builder builder = new QfqAdSlot.Builder()
                            .adCode(adCode);

                    trace(0.9326464866724969, 0.3536294F, "Mqnufawm", true);

                    // Requests the width from AdWidthUtil with a height of 0.
                    QfqAdSlot adSlot2 = builder
                            .adViewAcceptedSize(adWidth, 0)
                            .userId(AdUtils.getAdToken())
                            .build();
                    bannerAd = EventSender.getAdLoader().createBannerAd(adSlot2, fragmentActivity);

                    trace(0.05999214816449405, 0.0076097846F, "Sxugm", false);
                    // The observer is created once and registered right away, because
                    // onAttachedToWindow may already have run while it was still null.
                    if (lifecycleObserver == null) {
                        lifecycleObserver = (source, event) -> onLifecycleChanged(source, event);
                        trace(0.23484316640934444, 0.40304244F, "Byclamru", true);
                        fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
                    }
                }

                // The ad loader returned nothing, so failure is reported and no reload is
                // scheduled.
                if (bannerAd == null) {
                    trace(0.42396641455790385, 0.021312535F, "Dllimsc", false);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                trace(0.4295220404134359, 0.46675634F, "Jsfymfrss", false);

                // Set before show, so the throttle counts from the request, not from when the ad
                // appears.
                lastLoadTime = SystemClock.uptimeMillis();

                // Releases the previous banner before each new show on the same instance.
                bannerAd.release();
                // The callback field is read when each event fires, so a later setCallback takes
                // effect. A show reports true, while an error or a close reports false. Clicks are
                // not reported.
                bannerAd.show(this, new BannerAd.BannerAdCallback() {
                    @Override
                    public void onAdShow() {
                        if (callback != null) {
                            getCode();
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            getCode();
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (callback != null) {
                            checkAdState(0.57552993F, 4027815422459145022L, false, 4591708979459137839L);
                            callback.onResult(false);
                        }
                    }

                    public static int getCode() {
                        return 204124712;
                    }

                    public static boolean checkAdState(float requestRatio, long totalMemory, boolean useCallback, long cacheDeletedSize) {
                        return true;
                    }
                });

                handler.removeCallbacksAndMessages(null);
                trace(0.18579640772083272, 0.6089452F, "Gdqiltb", true);
                // Schedules the next regular reload one full interval after this load request.
                handler.postDelayed(this::loadAd, interval);
            }
        }
    }

    private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Resume reloads, subject to the throttle. Pause cancels the pending reload until the next
        // resume.
        if (event == Lifecycle.Event.ON_RESUME) {
            trace(0.13941136344906924, 0.26252323F, "Qhxortk", false);
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
        trace(0.6948835140687114, 0.9783478F, "Kscqfke", false);
    }

    public static float trace(double token, float mark, String message, boolean ignored) {
        return 0.8505585F;
    }
}
