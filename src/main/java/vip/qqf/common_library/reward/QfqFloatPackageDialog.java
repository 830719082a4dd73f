/*
 * Shows a floating red-packet dialog. When it is opened, it plays a rewarded video, posts the ad
 * id to the float-packet award endpoint and shows a coin popup; closing that popup marks success
 * and finishes the dialog. The caller's PacketCloseCallback is handed over through a static field
 * that open() sets and onCreate captures, and onPacketClose reports whether the reward was
 * granted. In some configurations a strong shake also opens the packet, using an accelerometer
 * listener that is registered in onResume and removed in onStop or on the first qualifying shake.
 * Two static counters alternate feed scene names across successive dialogs in the process.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.storage.QfqRewardModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;
import app.renbezo.SettingsNavigator;

import app.renbezo.ToastUtils;

import vip.qqf.common_library.R;

public class QfqFloatPackageDialog extends QfqBasePackageDialog implements SensorEventListener {
    private boolean openPacketSuccess;
    private boolean hasOpenPacket;

    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * This is static, so each open() replaces the previous caller's callback. An instance clears
     * it in finish and onDestroy only while it still holds the callback that instance was opened with.
     */
    private static PacketCloseCallback sCallback;
    private PacketCloseCallback mCallback;

    /**
     * Static, so the alternation continues across instances for the life of the process, not per
     * dialog.
     */
    private static int homeEnvelopeFeedCount = 0;
    private static int homeGetCoinFeedCount  = 0;

    /**
     * Picks the test or production host from the app config's isTestEnv flag on every request.
     */
    private String getBaseUrl() {
        String baseUrl;
        if (QfqManager.getInstance().getAppConfig().isTestEnv()) {
            baseUrl = "http://beta.reward-api.example/";
        } else {
            baseUrl = "https://reward-api.example/";
        }

        return baseUrl;
    }

    /**
     * When ActionGuard blocks, nothing is started and the callback is never stored, so it is never
     * invoked.
     */
    public static void open(Context context, PacketCloseCallback callback) {
        if (ActionGuard.isBlocked(context)) {
            return;
        }

        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        // Stored before startActivity so the new instance's onCreate can capture it.
        sCallback = callback;
        if (!(context instanceof Activity)) {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        if (sCallback != null && sCallback == mCallback) {
            sCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured immediately so that a later open() overwriting the static field does not
        // redirect this instance's result.
        mCallback = sCallback;

        // The first dialog uses "home_envelope_feed", the second "home1_envelope_feed", the third
        // the first one again, and so on.
        if (homeEnvelopeFeedCount % 2 == 0) {
            loadFeed("home_envelope_feed");
        } else {
            loadFeed("home1_envelope_feed");
        }
        homeEnvelopeFeedCount ++;

        // The shake background and sensor are set up only under this condition; otherwise
        // sensorManager stays null and the register and unregister calls are skipped. A device
        // without an accelerometer leaves sensor null and is handled the same way.
        if (!SettingsNavigator.isNotificationEnabled(this) && !TextUtils.equals("0", String.valueOf(ActionNavigator.getTurn()))) {
            findViewById(R.id.bg_dialog).setBackgroundResource(R.mipmap.bg_float_package_shake);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float values[] = event.values;
            float x_acceleration = values[0];
            float y_acceleration = values[1];
            float z_acceleration = values[2];

            // All three axes must exceed 8 m/s² at once. A phone at rest such as (0.1, 9.8, 0.3)
            // carries gravity on one axis and fails, while (9, -10, 8.5) passes.
            if (Math.abs(x_acceleration) > 8 && Math.abs(y_acceleration) > 8 && Math.abs(z_acceleration) > 8) {
                // Together with the unregister call, this limits the shake to a single open even
                // if buffered events are still delivered.
                if (hasOpenPacket) {
                    return;
                }
                hasOpenPacket = true;

                if (sensorManager != null && sensor != null) {
                    sensorManager.unregisterListener(this, sensor);
                }
                onPacketOpen();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && sensor != null) {
            // Registered on resume and removed on stop, so shakes are only read while the dialog
            // is in the foreground.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the guard from finish for an instance that is destroyed without finish being
        // called.
        if (sCallback != null && sCallback == mCallback) {
            sCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPacketClose() {
        if (mCallback != null) {
            // A close that arrives once finish() is already under way is not reported;
            // openPacketSuccess is true only after the coin popup's callback.
            if (!isFinishing()) {
                mCallback.onPacketResult(openPacketSuccess);
            }
        }
    }

    @Override
    public void onPacketOpen() {
        // Reached from the shake handler as well; both routes play the "home_envelope_reward"
        // video.
        loadVideo("home_envelope_reward", (success, adId) -> onPacketVideoResult(success, adId));
    }

    private void onPacketVideoResult(boolean success, String adId) {
        if (success) {
            postReward(adId);
        } else {
            // 红包没领取，直接关闭
            finish();
        }
    }

    /**
     * Unlike the check-in screen, this request uses this class's own host choice. A null model
     * returns without finishing and leaves the dialog open.
     */
    private void postReward(String adId) {
        QfqHttpUtil util = QfqHttpUtil.newPost();
        util.setUrl(getBaseUrl());
        util.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        util.addParam("adcode", adId);
        util.execute(new QfqHttpUtil.HttpCallback<QfqRewardModel>(QfqRewardModel.class) {
                    @Override
                    public void onSuccess(QfqRewardModel model) {
                        super.onSuccess(model);
                        if (model == null) {
                            return;
                        }
                        String feedScene;
                        // Alternates like the envelope feed: an even count uses
                        // "home_get_coin_feed" and an odd count uses "home1_get_coin_feed".
                        if (homeGetCoinFeedCount % 2 == 0) {
                            feedScene = "home_get_coin_feed";
                        } else {
                            feedScene = "home1_get_coin_feed";
                        }
                        homeGetCoinFeedCount ++;
                        loadPopWindow(feedScene, model.coin, status -> {
                            // Set just before finish, so the close report carries true only when
                            // the popup completes.
                            openPacketSuccess = true;
                            QfqFloatPackageDialog.this.finish();
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShortToast(QfqFloatPackageDialog.this, msg);
                        }
                        QfqFloatPackageDialog.this.finish();
                    }
                });
    }

    /**
     * Receives true only when the reward request succeeded and its coin popup has finished.
     */
    public interface PacketCloseCallback {
        void onPacketResult(boolean openPacketSuccess);
    }
}
