/*
 * Shows a banner ad inside this RelativeLayout and reloads it on a fixed interval while the
 * hosting activity is resumed. Layout attributes set the interval (default 30 s), the ad code and
 * whether to load during construction. loadAd throttles calls using lastLoadTime, creates the ad
 * host once and attaches it to this view, then schedules itself again on the main-thread handler.
 * A lifecycle observer restarts loading on resume and cancels the pending reload on pause.
 * Detaching from the window cancels pending posts, unregisters the observer and resets the host,
 * and results reach an optional LoadListener.
 */
package app.home.widget.view;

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

import app.home.widget.R;

import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatAdSlot;

import app.tracking.AdDispatcher;
import adsdk.core.ads.api.BaseAdAdapter;
import adsdk.core.ads.api.BannerAdHost;

import app.ads.util.ScreenUtils;

public class AppCompatBannerAdView extends RelativeLayout {

    /**
     * Main-looper handler that holds the pending reload; every post is preceded by clearing all
     * its callbacks, so at most one reload is queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String bannerAdCode;
    /**
     * Uptime in ms of the last attach; 0 means nothing has loaded yet, which skips the throttle
     * check.
     */
    public long lastLoadTime;
    /**
     * Both the minimum gap between loads and the refresh period, in ms.
     */
    public long intervalMillis;
    public BannerAdHost bannerAd;
    public LoadListener callback;
    /**
     * Non-null exactly while registered on the activity lifecycle, so it is added at most once and
     * can be removed on detach.
     */
    public LifecycleEventObserver lifecycleObserver;

    public AppCompatBannerAdView(Context context) {
        this(context, null);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        intervalMillis = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        bannerAdCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoadBanner = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();
        // This runs before the view is attached; nothing loads unless the context is already a
        // FragmentActivity.
        if (autoLoadBanner) {
            loadAd();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Re-registers after a detach and re-attach, but only if an ad host already exists; the
        // first registration happens in loadAd.
        if (bannerAd != null && lifecycleObserver == null && context instanceof FragmentActivity) {
            lifecycleObserver = (source, event) -> onLifecycleEvent(source, event);
            ((FragmentActivity) context).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the periodic reload from firing for a view that is no longer shown.
        handler.removeCallbacksAndMessages(null);
        Context context = getContext();
        if (lifecycleObserver != null && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (bannerAd != null) {
            // The host is kept, not dropped, so a later loadAd reuses it.
            bannerAd.reset();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(LoadListener callback) {
        this.callback = callback;
    }

    public void loadAd() {
        long curTime = SystemClock.uptimeMillis();
        // 距上次加载未满间隔时间，则推迟到间隔结束再加载
        if (lastLoadTime != 0 && curTime - lastLoadTime < intervalMillis) {
            handler.removeCallbacksAndMessages(null);
            // Example: interval 30000, last load at 100000, now 110000; 10000 < 30000, so the
            // retry is posted after 30000 - 110000 + 100000 = 20000 ms.
            handler.postDelayed(this::loadAd, intervalMillis - curTime + lastLoadTime);
            return;
        }
        Context context = getContext();
        // Any other context type does nothing and never calls the listener.
        if (context instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context;
            // Returns without posting a reload, so periodic refresh ends with the activity.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (bannerAd == null) {
                // The slot asks for the full screen width and a height of 0.
                int screenWidth = ScreenUtils.getScreenWidth(activity.getApplicationContext());
                AppCompatAdSlot slot = new AppCompatAdSlot.Builder()
                        .adCode(bannerAdCode)
                        .adViewAcceptedSize(screenWidth, 0)
                        .userId(AdDispatcher.getUserId())
                        .build();
                bannerAd = BaseAdAdapter.getInstance().createBannerHost(slot, activity);
            }
            // Host creation failed: reported as a failed load, and no retry is scheduled.
            if (bannerAd == null) {
                if (callback != null) {
                    callback.onLoadResult(false);
                }
                return;
            }
            if (lifecycleObserver == null) {
                lifecycleObserver = (source, event) -> onLifecycleEvent(source, event);
                activity.getLifecycle().addObserver(lifecycleObserver);
            }
            // Recorded before attaching, so the throttle counts from this attempt whatever its
            // outcome.
            lastLoadTime = SystemClock.uptimeMillis();
            // Clears the previous ad before attaching a new one into this view.
            bannerAd.reset();
            bannerAd.attach(this, new BannerAdHost.BannerAdListener() {
                @Override
                public void onAdShow() {
                    // The field is read when the event fires, so a listener set after loadAd still
                    // gets the result.
                    if (callback != null) {
                        callback.onLoadResult(true);
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onLoadResult(false);
                    }
                }

                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onLoadResult(false);
                    }
                }
            });
            // 按间隔定时刷新
            handler.removeCallbacksAndMessages(null);
            // Next refresh one interval after this attempt; ON_PAUSE cancels it and ON_RESUME
            // calls loadAd, where the throttle may postpone it.
            handler.postDelayed(this::loadAd, intervalMillis);
        }
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives true only when an ad is shown; errors, closes and host creation failure give false.
     */
    public interface LoadListener {
        void onLoadResult(boolean success);

    }
}
