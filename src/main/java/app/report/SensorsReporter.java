/*
 * Connects the app to the Sensors analytics SDK. init runs SDK setup on the main thread,
 * identifying the user as prefix plus device id and registering super properties. Later events go
 * through track or trackOrQueue, which either send them to the ApiClient sensors endpoint or queue
 * them in SensorsUploader until the SDK has a distinct id and an upload has happened.
 * runOnMainThread and the shared mainHandler keep callbacks and setup on the main looper.
 */
package app.report;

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

import ad.manager.AdManager;
import app.analytics.core.SensorsUploader;
import app.device.util.DeviceInfoUtil;
import app.device.util.DisplayUtils;
import app.device.util.JsonHelper;
import app.device.util.PermissionUtil;
import app.device.util.PopWindowHelper;
import app.net.api.ApiClient;

import ran9.jmcjlg0.uvpdioji.tool.model.req.QfqReqSensorsReport;

public class SensorsReporter {
    public interface IdentifyCallback{
        void identify();
    }
    /**
     * Bound to the main looper at class load; runOnMainThread posts work here when called from
     * other threads.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void configure(Application application, SAConfigOptions config) {
        // no-op
    }

    /**
     * Registers qfq_sv from the app key and qfq_cv from the client version, using an empty string
     * when the version is blank, so every later SDK event carries both.
     */
    public static void registerCommonProperties() {
        try {
            JSONObject object = new JSONObject();
            object.put("qfq_sv", AdUtils.getAppKey());
            {
                String cv = AdManager.getInstance().appConfig.getClientVersion();
                object.put("qfq_cv", JsonHelper.isBlank(cv)?"":cv);
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void registerSuperProperties2() {
        registerCommonProperties();
    }

    /**
     * Sends one event to the server as a sensors report request; both callbacks are null, so the
     * result and any failure are not observed here.
     */
    public static void reportEvent(String event, JSONObject sensorData) {
        QfqReqSensorsReport req = new QfqReqSensorsReport();
        req.setEventName(event);
        req.setSensorData(sensorData);
        ApiClient.getInstance()
                .reportSensors(req, null, null);
    }

    /**
     * Chooses between sending directly and queueing. With uploadImmediately false and a context
     * present, the event goes straight to reportEvent. Otherwise it is queued when the SDK has no
     * distinct id or there is no context. When both are present it is sent directly once
     * SensorsUploader reports uploaded, or else queued and an upload started. For example,
     * uploadImmediately true, a distinct id set and uploaded false lead to addEvent and then
     * upload.
     */
    public static void trackOrQueue(String event, JSONObject properties, boolean uploadImmediately) {
        boolean requestRealTime = uploadImmediately || AdManager.getInstance().getContext() == null;
        if (!requestRealTime) {
            reportEvent(event, properties);
            return;
        }
        if (DeviceInfoUtil.isNullOrEmpty(SensorsDataAPI.sharedInstance().getDistinctId())
                    || AdManager.getInstance().getContext() == null) {
            SensorsUploader.addEvent(event, properties);
        } else {
            if (SensorsUploader.getUploadedState().get()) {
                reportEvent(event, properties);
            } else {
                SensorsUploader.addEvent(event, properties);
                SensorsUploader.upload();
            }
        }
    }
    public static void identifyUser(IdentifyCallback callback) {
        identifyOnMainThread(callback);
    }

    /**
     * The callback runs on the main thread; a null callback does nothing.
     */
    public static void identifyOnMainThread(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    callback.identify();
                }
            }
        });
    }

    public static void trackAppViewScreen() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * Runs inline when already on the main looper, so the work is done before this returns; from
     * another thread it is posted and runs later. Null is ignored.
     */
    public static void runOnMainThread(Runnable run) {
        if (run == null) {
            return;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * Sets device traits once through profileSetOnce. wifi is true only when the network type is
     * exactly wifi; screen sizes and the SDK level are sent as strings.
     */
    public static void setUserProfile(boolean isWXInstalled){
        try {
            String network_type = DeviceInfoUtil.getNetworkType2(AdManager.getInstance().getContext());
            boolean isWifi = !DeviceInfoUtil.isNullOrEmpty(network_type)
                    && network_type.equals("wifi");
            JSONObject data = new JSONObject();
            data.put("brand", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("os", "android");
            data.put("osversion", Build.VERSION.SDK_INT + "");
            data.put("screen_height", DisplayUtils.getScreenHeight(AdManager.getInstance().getContext()) + "");
            data.put("screen_width", DisplayUtils.getScreenWidth(AdManager.getInstance().getContext()) + "");
            data.put("wifi", isWifi);
            data.put("carrier", getCarrier(AdManager.getInstance().getContext()));
            data.put("network_type", network_type);
            data.put("weixin", isWXInstalled);
            SensorsDataAPI.sharedInstance().profileSetOnce(data);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
    /**
     * Returns an empty string when the phone state permission is missing or the operator lookup
     * throws.
     */
    public static String getCarrier(Context context) {
        String carrier = "";
        if (PermissionUtil.hasPhoneStatePermission(context)) {
            try {
                carrier = DeviceInfoUtil.getOperatorName(context);
            } catch (Exception e) {
            }
        }
        return carrier;
    }

    public static void trackAppProcessVisitor() {
        track("appProcessVisitor", null);
    }

    /**
     * Sends the install event with the session token as DownloadChannel; any exception is printed
     * and swallowed.
     */
    public static void trackAppInstall2() {
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
                && PopWindowHelper.isAdPopEnabled()) {
            // skipped on vivo devices up to Android 7.1 when the pop-up check holds
        } else {
            try {
                JSONObject data = new JSONObject();
                data.put("DownloadChannel", AdUtils.getSessionToken());
                SensorsDataAPI.sharedInstance().trackAppInstall(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes false, so with a context set the event bypasses the queue and goes to reportEvent.
     */
    public static void track(String event, JSONObject data) {
        trackOrQueue(event, data, false);
    }

    /**
     * Setup is wrapped in runOnMainThread, so when init is called off the main thread the setup
     * finishes after init returns. The project in the collection URL depends on debug.
     */
    public static void init(final Application application, final boolean debug, final String prefix,final SensorsReporter.IdentifyCallback callback) {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url = debug ? "https://sensorscollect.example/sa?project=default" : "https://sensorscollect.example/sa?project=production";
                SAConfigOptions configOptions = new SAConfigOptions(url);
                // 15: auto-track event type bit mask
                configOptions.setAutoTrackEventType(15)
                        .enableLog(debug);
                configOptions.enableJavaScriptBridge(true); //打开JS Bridge
                configOptions.enableTrackAppCrash();   //打开 Crash 采集
                SensorsDataAPI.startWithConfigOptions(application, configOptions);
                SensorsDataAPI sas = SensorsDataAPI.sharedInstance();
                // 注册事件监听
                String imei2 = AdManager.getInstance().getDeviceId();
                // An empty device id is logged and identify is skipped. The listener, super
                // properties and screen tracking are still set up.
                if (TextUtils.isEmpty(imei2)) {
                    Log.w("SensorsReporter", "无法获取imei2");
                }
                {
                    // On each SDK identify callback the given callback is run again on the main
                    // thread; the other listener hooks do nothing.
                    sas.addEventListener(new SAEventListener() {
                        @Override
                        public void identify() {
                            SensorsReporter.identifyUser(callback);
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

                        @Override
                        public void trackEvent(JSONObject event) {
                        }
                    });
                    if (!TextUtils.isEmpty(imei2)) {
                        // The distinct id has the form prefix_deviceId; for example, prefix app
                        // and device id 123 give app_123.
                        sas.identify(prefix+"_" + imei2);
                    }
                    // Super properties are registered after identify, when a device id exists.
                    SensorsReporter.registerSuperProperties2();
                    SensorsReporter.trackAppViewScreen();
                }
            }
        });
    }

}
