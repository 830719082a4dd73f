/*
 * Sets up the Sensors analytics SDK and routes tracking events, profile fields and super
 * properties to it or to the app's own network API. initSensors must run first: it starts the SDK
 * on the main thread, identifies the user, registers super properties and enables fragment screen
 * tracking. The other static helpers rely on SensorsDataAPI.sharedInstance() afterwards. Events go
 * through trackEventOrQueue, which either sends them straight to the backend or queues them in
 * AnalyticsUploader until an identity and upload flag are ready.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ads.client.tool.model.req.QfqReqSensorsReport;

import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.PermissionChecker;
import app.ad.core.AnalyticsUploader;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import sdk.core.core.model.ApiConfig;

public class SensorsTracker {
    /**
     * Shared handler bound to the main looper, used by runOnMainThread to hand work to the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void reportUserProfile(boolean isOpenWeiXin) {
        try {
            String networkType = DeviceInfo.getNetworkType(AdSdkManager.getInstance().getContext());
            // wifi is true only when the reported network type is exactly "wifi".
            boolean wifi = !DeviceInfo.isEmptyString(networkType) && networkType.equals("wifi");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("os", "android");
            jsonObject.put("osversion", "" + Build.VERSION.SDK_INT);
            jsonObject.put("screen_height", "" + DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            jsonObject.put("screen_width", "" + DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            jsonObject.put("wifi", wifi);
            jsonObject.put("carrier", getCarrier(AdSdkManager.getInstance().getContext()));
            jsonObject.put("network_type", networkType);
            jsonObject.put("weixin", isOpenWeiXin);
            // profileSetOnce only sets profile properties that are not already set, so later calls
            // do not overwrite earlier values.
            SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void initSensors(final Application application, final boolean isDebug, final String serverUrl, final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The project query value is "default" in debug and "production" otherwise.
                String url = "https://sensorscollect.example/sa?project=";
                if (isDebug) {
                    url += "default";  //用于测试
                } else {
                    url += "production"; //正式环境
                }
                SAConfigOptions saConfigOptions = new SAConfigOptions(ApiConfig.resolve(url))
                        .setAutoTrackEventType(15)
                        .enableLog(isDebug);
                saConfigOptions.enableJavaScriptBridge(true);
                saConfigOptions.enableTrackAppCrash();

                // The SDK must be started here before sharedInstance() is used below.
                SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

                final SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                String deviceId = AdSdkManager.getInstance().getDeviceId();

                // An empty device id is logged and identify is skipped. The listener, super
                // properties and screen tracking are still set up.
                if (TextUtils.isEmpty(deviceId)) {
                    Log.w("SensorsTracker", "无法获取imei2");
                }

                // When the SDK fires identify, the supplied callback is run on the main thread
                // through identify2. The other listener events are ignored.
                sensorsDataAPI.addEventListener(new SAEventListener() {
                    @Override
                    public void identify() {
                        identify2(callback);
                    }

                    @Override
                    public void trackEvent(final JSONObject originEvent) {

                    }

                    @Override
                    public void login() {

                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void resetAnonymousId() {


                    }
                });

                if (!TextUtils.isEmpty(deviceId)) {
                    // The distinct id joins serverUrl and deviceId with an underscore, so
                    // serverUrl "abc" and device id "123" give "abc_123".
                    sensorsDataAPI.identify(serverUrl + "_" + deviceId);
                }

                registerDefaultProperties();

                trackFragmentView();

            }
        });
    }

    public static void identify2(final IdentifyCallback callback) {
        identifyWithCallback(callback);
    }

    public static void trackFragmentView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * Returns an empty string when the phone-state permission is missing or the carrier lookup
     * throws, so the profile field is never absent.
     */
    public static String getCarrier(Context context) {
        if (!PermissionChecker.hasPhoneStatePermission(context)) {
            return "";
        }
        try {
            return DeviceInfo.getCarrierName(context);
        } catch (Exception e) {

        }
        return "";
    }

    public static void trackVisitEvent(String event, JSONObject properties) {
        trackEventOrQueue(event, properties, false);
    }

    /**
     * A null callback is ignored.
     */
    public static void identifyWithCallback(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.identify();
                }
            }
        });
    }

    public interface IdentifyCallback {
        void identify();
    }

    public static void trackAppProcessVisit() {
        trackVisitEvent("appProcessVisitor", null);

    }

    public static void configureSensors(Application application, SAConfigOptions configOptions) {
    }

    public static void registerDefaultProperties() {
        registerSuperProperties2();
    }

    public static void registerSuperProperties2() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qfq_sv", ActionNavigator.getSdkVersion());
            String clientVersion = AdSdkManager.getInstance().sdkConfig.getConfigVersion();
            // A blank client version is stored as an empty string.
            jsonObject.put("qfq_cv", JsonUtil.isBlank(clientVersion) ? "" : clientVersion);

            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAppInstall2() {
        // On vivo devices at API 25 (N_MR1) or lower, install tracking is skipped when direct
        // download is disabled.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (ActionNavigator.isDirectDownloadDisabled()) {
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DownloadChannel", ActionNavigator.getDownloadChannel());
            SensorsDataAPI.sharedInstance().trackAppInstall(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With immediately false and a context available, the event is sent straight to the backend.
     * Otherwise it is queued when the distinct id is empty or the context is null. It is sent when
     * the uploaded flag is set. In the remaining case it is queued and uploadProfile is triggered.
     */
    public static void trackEventOrQueue(final String event, final JSONObject properties, boolean immediately) {
        if (!immediately && AdSdkManager.getInstance().getContext() != null) {
            trackEvent2(event, properties);
            return;
        }
        String identify = SensorsDataAPI.sharedInstance().getDistinctId();
        // 未识别或没有上下文时先入队，稍后再上传
        if (DeviceInfo.isEmptyString(identify) || AdSdkManager.getInstance().getContext() == null) {
            AnalyticsUploader.enqueue(event, properties);
        } else if (AnalyticsUploader.getUploadedFlag().get()) {
            trackEvent2(event, properties);
        } else {
            AnalyticsUploader.enqueue(event, properties);
            AnalyticsUploader.uploadProfile();
        }
    }

    /**
     * A null runnable is ignored. On the main thread the runnable runs at once; on any other
     * thread it is posted to mainHandler and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The event is reported through NetworkApi with null callbacks, not through the Sensors SDK,
     * so its result is not observed here.
     */
    public static void trackEvent2(String event, JSONObject properties) {
        QfqReqSensorsReport info = new QfqReqSensorsReport();
        info.setEventName(event);
        info.setSensorData(properties);
        NetworkApi.getInstance().reportSensors(info, null, null);
    }
}
