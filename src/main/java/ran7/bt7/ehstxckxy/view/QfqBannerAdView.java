/*
 * Hosts a banner ad that reloads on a fixed interval while its activity is in the foreground.
 * loadAd throttles calls against the last show time, creates the banner once through AdManager,
 * shows it in this layout and schedules the next reload on a main-thread handler. Activity resume
 * and pause events restart and cancel that schedule. Detaching from the window cancels the
 * schedule, drops the lifecycle observer and destroys the banner. The optional BannerCallback
 * receives true when the ad shows and false on failure or dislike.
 */
package ran7.bt7.ehstxckxy.view;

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

import app.client.main.R;

import com.client.app.tool.model.QfqAdSlot;

import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.BannerAdContract;
import app.tracking.ActionNavigator;

import app.renbezo.DisplayUtil;

public class QfqBannerAdView extends RelativeLayout {

    /**
     * Every scheduling call first clears all pending messages, so at most one reload is queued at
     * a time.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String adCode;
    /**
     * Reload period in milliseconds, 30000 unless the qfq_interval attribute sets it.
     */
    public long interval;
    public BannerCallback callback;
    public BannerAdContract bannerAd;
    public LifecycleEventObserver lifecycleObserver;
    /**
     * Uptime in milliseconds of the last show attempt; 0 means no show has happened yet, which
     * skips the throttle.
     */
    public long lastLoadTime;

    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        interval = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        adCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();
        // With qfq_auto_load_banner set, loading starts during construction, before the view is
        // attached.
        if (autoLoad) {
            loadAd();
        }
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        long now = SystemClock.uptimeMillis();

        // A call made within interval of the last show is deferred to the end of that window. With
        // interval 30000, last show at 10000 and now 25000, the reload is posted for 15000 ms
        // later.
        if (lastLoadTime != 0) {
            if (now - lastLoadTime < interval) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this::loadAd, interval - (now - lastLoadTime));
                return;
            }
        }
        Context context = getContext();
        // Unless the context is a FragmentActivity that is neither finishing nor destroyed, loadAd
        // does nothing and does not report to the callback.
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The banner and the lifecycle observer are created once and reused by later reloads;
            // the ad is requested at the screen width.
            if (bannerAd == null) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                int screenWidth = DisplayUtil.getScreenWidth(fragmentActivity.getApplicationContext());
                QfqAdSlot adSlot = new QfqAdSlot.Builder()
                        .adCode(adCode)
                        .adViewAcceptedSize(screenWidth, 0)
                        .userId(ActionNavigator.getUserId())
                        .build();
                bannerAd = AdManager.getInstance().loadBannerAd(adSlot, fragmentActivity);
                if (lifecycleObserver == null) {
                    lifecycleObserver = (source, event) -> onLifecycleEvent(source, event);
                    fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
                }
            }

            if (bannerAd == null) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            // The show time is stamped before showing, and the previous banner content is
            // destroyed before showBanner fills this layout again.
            lastLoadTime = SystemClock.uptimeMillis();
            bannerAd.destroy();
            bannerAd.showBanner(QfqBannerAdView.this, new BannerAdContract.BannerAdListener() {
                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onDislike() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });

            // Each show attempt queues the next reload one full interval away.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, interval);
        }
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        // Resume calls loadAd, whose throttle stops a quick return to the screen from reloading
        // early.
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) { // 在Activity或者Fragment的onPause中取消掉请求
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Re-registers the observer that detaching removed, but only once a banner exists, so
        // resume events reach loadAd again after re-attachment.
        if (bannerAd != null && lifecycleObserver == null && context instanceof FragmentActivity) {
            lifecycleObserver = (source, event) -> onLifecycleEvent(source, event);
            ((FragmentActivity) context).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending reloads are cancelled and the observer is unregistered before the banner is
        // destroyed, so no queued loadAd runs against a detached view.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDetachedFromWindow();
    }

    public interface BannerCallback {
        void onResult(boolean success);
    }
}
