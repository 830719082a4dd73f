/*
 * A floating reward widget opens a reward dialog when it is tapped or when the device is shaken
 * hard. It decides whether to show through a chain: fetchFloatConfig requests the A/B config, then
 * reads or loads the withdraw list, and showFloatIfEligible checks both before asking the server,
 * which sets shouldShow. The packetOpened flag blocks a second open until the dialog fails or the
 * close animation ends, and both outcomes start the chain again. Shake input needs bindLifecycle
 * first, which registers the accelerometer on resume, and shakeEnabled, which only the server
 * callback sets.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.storage.QfqWithdrawListModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.withdraw.WithdrawManager;

import ads.video.rewarded.DensityUtil;
import app.tracking.ActionNavigator;
import app.tracking.ServiceLocator;

import app.renbezo.AccessibilityHelper;
import app.abtest.AbTestManager;
import app.renbezo.SettingsNavigator;
import app.renbezo.TimeUtils;

import vip.qqf.common_library.R;
import vip.qqf.common_library.reward.QfqFloatPackageDialog;

public class QfqFloatPacketView extends FrameLayout implements SensorEventListener {


    /**
     * The host is read again for each request, so a change to the beta flag applies to the next
     * request.
     */
    private String getBaseUrl() {
        if (QfqManager.getInstance().getAppConfig().isBeta()) {
            return "http://beta.api.example/";
        }
        return "https://api.example/";
    }


    /**
     * The clickable container that holds the static image and, once created, the looping shake
     * animation; hideFloat and refreshState pause and resume its movement.
     */
    public final QfqFloatLayout floatLayout;
    public LottieAnimationView closeAnimView;
    /**
     * Null means no server answer yet: refreshState then starts a fetch, and hideFloat does
     * nothing unless this is true.
     */
    public @Nullable Boolean shouldShow;
    public LottieAnimationView shakeAnimView;

    /**
     * Set when the dialog opens and cleared only after a failed result or after the close
     * animation ends, so a burst of shake events opens just one dialog.
     */
    public boolean packetOpened;


    public SensorManager sensorManager;
    public Sensor accelerometer;

    public LifecycleObserver lifecycleObserver;
    private Lifecycle boundLifecycle;
    public boolean shakeEnabled;

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The view starts GONE and stays hidden until showFloatIfEligible receives a true server
     * answer; setTranslationZ raises it above its siblings.
     */
    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        initCloseAnimView();
        setVisibility(GONE);

        setTranslationZ(10);

        floatLayout = findViewById(R.id.float_view);
        floatLayout.setOnClickListener(this::onFloatClick);

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        AccessibilityHelper.installAccessibilityDelegate(findViewById(R.id.iv_float_view));
    }

    /**
     * Added after the layout is inflated, so it is the last child and draws over the inflated
     * content.
     */
    public final void initCloseAnimView() {
        closeAnimView = new LottieAnimationView(getContext());
        closeAnimView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(closeAnimView);
    }

    private void onFloatClick(View v) {
        openPacketDialog();
    }

    /**
     * The container is hidden at once, so the widget disappears while the dialog is up.
     */
    public final void openPacketDialog() {
        if (packetOpened) return;

        packetOpened = true;
        floatLayout.setVisibility(GONE);

        QfqFloatPackageDialog.open(getContext(), this::handleDialogResult);
    }

    /**
     * On success the refetch waits until the close animation ends; on failure it runs at once and
     * opening is allowed again.
     */
    private void handleDialogResult(boolean success) {
        if (success) {
            playCloseAnimation();
        } else {
            fetchFloatConfig();
            packetOpened = false;
        }
    }

    /**
     * The animation view is built only on the first call at 92 by 112 dp and loops without end;
     * later calls replay the same view, and the static image is hidden while it plays.
     */
    public final void showShakePacket() {
        if (shakeAnimView == null) {
            shakeAnimView = new LottieAnimationView(getContext());
            shakeAnimView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(getContext(), 92), DensityUtil.dpToPx(getContext(), 112)));
            shakeAnimView.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimView.setAnimation("shake_packet.json");
            shakeAnimView.setImageAssetsFolder("lottie/images_shake_packet/");
            floatLayout.addView(shakeAnimView);
        }

        shakeAnimView.playAnimation();
        findViewById(R.id.iv_float_view).setVisibility(GONE);
    }

    /**
     * The paused animation view stays in the container; the static image is shown again.
     */
    public final void pauseShakePacket() {
        if (shakeAnimView != null) {
            shakeAnimView.pauseAnimation();
        }
        findViewById(R.id.iv_float_view).setVisibility(VISIBLE);
    }

    /**
     * The listener removes itself when it fires, so one listener is added per call and none build
     * up; on finish it clears the drawable, refetches the config and allows opening again.
     */
    public final void playCloseAnimation() {
        closeAnimView.setAnimation("close_float_packet.json");
        closeAnimView.playAnimation();
        closeAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                closeAnimView.removeAnimatorListener(this);
                closeAnimView.cancelAnimation();
                closeAnimView.setImageDrawable(null);

                fetchFloatConfig();
                packetOpened = false;
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are dropped while the view is not visible or shakes are off, even though the
        // listener stays registered until ON_PAUSE.
        if (getVisibility() == VISIBLE && shakeEnabled) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // A shake counts only when all three axes exceed the threshold
                if (Math.abs(x) > 8 && Math.abs(y) > 8 && Math.abs(z) > 8) {
                    // For example, a device lying still reads about (0, 0, 9.8) and fails on x and
                    // y, while a violent shake reading (9, -10, 8.5) passes and opens the dialog.
                    openPacketDialog();
                }

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Only the container is shown here; the outer view's visibility is left as it is, and a false
     * answer leaves everything unchanged.
     */
    public void refreshState() {
        if (this.shouldShow == null) {
            fetchFloatConfig();
            return;
        }
        if (!this.shouldShow) return;

        floatLayout.resumeMoving();
        floatLayout.setVisibility(VISIBLE);
    }

    public void fetchFloatConfig() {
        AbTestManager.requestConfig(this::loadWithdrawList);
    }

    /**
     * A cached withdraw list is used when present; otherwise the list is loaded and the same
     * config is carried into the callback.
     */
    private void loadWithdrawList(ABTestConfig config) {
        QfqWithdrawListModel withdrawList = WithdrawManager.getWithdrawList().getValue();
        if (withdrawList == null) {
            WithdrawManager.loadWithdrawList(model -> onWithdrawListLoaded(config, model));
        } else {
            showFloatIfEligible(config, withdrawList);
        }
    }

    private void onWithdrawListLoaded(ABTestConfig config, QfqWithdrawListModel model) {
        showFloatIfEligible(config, model);
    }

    /**
     * Any failed check hides the whole view, for example a null config, a disabled flag, an empty
     * list or a todayVideoTime of 0.
     */
    public final void showFloatIfEligible(ABTestConfig config, QfqWithdrawListModel model) {
        if (config == null || !config.isShowFloatPacket()) {
            setVisibility(GONE);
            return;
        }

        if (!ServiceLocator.getPlatformReport().isEnabled() ||
                model == null || model.list == null || model.list.isEmpty() || model.todayVideoTime <= 0) {
            setVisibility(GONE);
            return;
        }

        // The server is asked again only once the stored time has passed
        long lastShowShowFloatTime = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME");
        // decodeLong returns 0 when no time is stored, so the first check always asks. Before the
        // stored time the method returns and the view keeps its current visibility.
        if (System.currentTimeMillis() > lastShowShowFloatTime) {
            QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")

                    .execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            super.onSuccess(obj);
                            if (obj != null) {
                                try {
                                    // If the key is missing or not a boolean, shouldShow keeps its
                                    // earlier value.
                                    shouldShow =obj.getBoolean("isShowFloatHongBao");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            // This runs when the request ends, whether it succeeded or failed, so
                            // a failed request falls back to whatever shouldShow held before.
                            if (shouldShow != null && shouldShow) {
                                QfqFloatPacketView.this.setVisibility(VISIBLE);

                                QfqFloatPacketView.this.floatLayout.setVisibility(VISIBLE);

                                ImageView ivFloatView = QfqFloatPacketView.this.findViewById(R.id.iv_float_view);
                                ViewGroup.LayoutParams layoutParams = ivFloatView.getLayoutParams();

                                // The animated shake packet plays, and shakes are accepted, only
                                // while notifications are off and the app is out of review
                                // (turn not 0). Otherwise the static image is shown.
                                boolean show = !SettingsNavigator.isNotificationEnabled(getContext()) && !TextUtils.equals("0", String.valueOf(ActionNavigator.getTurn()));
                                if (!show) {
                                    QfqFloatPacketView.this.pauseShakePacket();
                                    shakeEnabled = false;
                                } else {
                                    QfqFloatPacketView.this.showShakePacket();
                                    shakeEnabled = true;
                                }

                                ivFloatView.setLayoutParams(layoutParams);
                            } else {
                                QfqFloatPacketView.this.setVisibility(GONE);
                                if (success) {
                                    // Only a successful request that answered no stores the end of
                                    // the day, which stops the server from being asked again until
                                    // then; failed requests are retried on the next call.
                                    MMKV.defaultMMKV().encode("REQUEST_SHOW_FLOAT_PACKET_TIME", TimeUtils.getEndOfDayMillis());
                                }
                            }

                        }
                    });
        }

    }

    /**
     * INVISIBLE keeps the container's layout space, and its movement is paused until refreshState
     * resumes it.
     */
    public void hideFloat() {
        if (shouldShow == null || !shouldShow) return;

        floatLayout.pauseMoving();
        floatLayout.setVisibility(INVISIBLE);
    }

    /**
     * A null lifecycle is still passed to floatLayout, but the observer is left unchanged.
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        if (floatLayout != null) {
            floatLayout.bindLifecycle(lifecycle);
            if (lifecycle != null) {
                // Removes the earlier observer from the lifecycle it was added to, so rebinding
                // doesn't register the accelerometer twice.
                if (lifecycleObserver != null) {
                    (boundLifecycle != null ? boundLifecycle : lifecycle).removeObserver(lifecycleObserver);
                    lifecycleObserver = null;
                }
                // Only one observer exists at a time, and boundLifecycle records its owner for the
                // next rebind.
                lifecycle.addObserver(lifecycleObserver = (LifecycleEventObserver) this::onLifecycleEvent);
                boundLifecycle = lifecycle;
            }
        }
    }


    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        // The accelerometer delivers events at the game rate only while the owner is resumed, and
        // it is released on pause.
        if (Lifecycle.Event.ON_RESUME == event) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        } else if (Lifecycle.Event.ON_PAUSE == event) {
            sensorManager.unregisterListener(this, accelerometer);
        }
    }
}
