/*
 * Singleton that starts the app's ad stack. init stores the config, opens MMKV and, when
 * permission is granted, starts analytics identification; that callback posts a device-info
 * request for the ad config. A successful reply is kept in fields and in MMKV, chooses which ad
 * SDKs start in initAdSdks, tells each pending SdkInitListener of success, and starts a timer that
 * refetches the config. A rejected or failed reply tells the listeners of the error instead.
 * Getters fall back to the MMKV copy or to AdConfig values when no server config is loaded, and
 * checkAdAllowed gates ads on a server match check for listed channels.
 */
package app.ads.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.weishu.reflection.Reflection;

import org.json.JSONObject;

import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqMatchInfo;
import com.client.app.tool.model.QfqUser;
import sdk.ads.client.tool.model.req.QfqReqInfo;
import sdk.ads.client.tool.model.req.QfqReqInit;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;
import ran9.qehd7.wadgunho.tool.receive.QfqActiveStateReceiver;
import mobile.reward.app.tool.view.GlobalAdapter;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.SdkInitListener;
import app.ads.sdk.core.analytics.AdBase;
import app.report.BoolCallback;
import app.ad.core.AnalyticsManager;
import app.ad.core.AnalyticsUploader;
import app.net.api.NetworkApi;
import app.ad.sdk.core.http.api.ApiRequest;
import app.ads.sdk.core.report.ReportUploader;
import app.tracking.ActionNavigator;
import app.tracking.SensorsTracker;
import ads.video.rewarded.AdDayTracker;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DelayedTaskScheduler;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.OaidLoader;
import ads.video.rewarded.PrefsStore;

import ui.adapter.global.core.AdapterRegistry;

public class AdSdkManager {

    /**
     * Cleared when a match check starts and set once its response or error arrives; the 2-second
     * fallback in requestMatchCheck leaves it false.
     */
    public static AtomicBoolean matchChecked=new AtomicBoolean(false);
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AdSdkManager instance=null;

    /**
     * Set true when analytics identification finishes, or in setPermissionGranted when a stored
     * config exists; set false there while identification runs again.
     */
    public static AtomicBoolean readyFlag = new AtomicBoolean(false);
    /**
     * Pending init listeners. notifyListeners removes each one after calling it, so a listener
     * hears one result per registration.
     */
    private final List<SdkInitListener> listeners=new ArrayList<>();
    /**
     * Server config model, loaded lazily from MMKV by getAdConfigModel and replaced by each
     * accepted fetch.
     */
    private QfqAdConfig.AdConfigModel adConfigModel;
    private Application application;
    public AdConfig sdkConfig;
    private QfqUser user;
    /**
     * firstLaunch turns only the first requestAdConfig call into a no-op.
     */
    private boolean permissionGranted,firstLaunch=true;
    /**
     * adConfigJson holds the raw text of the last accepted reply; evCache is filled lazily from
     * the MMKV key ev.
     */
    private String adConfigJson,deviceId,oaid,evCache;
    private OaidLoader deviceHelper;
    private DelayedTaskScheduler timer;
    private Handler handler;

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public static AdSdkManager getInstance() {
        if (instance== null) {
            synchronized (AdSdkManager.class) {
                if (instance== null) {
                    instance=new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public AdSdkManager(){}

    /**
     * Must run before the other methods, since it sets application and sdkConfig, which most of
     * them dereference. Without permission the listener only gets the error and is not kept, so
     * setPermissionGranted must pass it again.
     */
    public void init(Application mApplication, AdConfig params, boolean permissionGranted, SdkInitListener listener) {
        application = mApplication;
        this.sdkConfig = params;
        this.permissionGranted = permissionGranted;
        
        // MMKV has to be initialized before any defaultMMKV() call, and getOaid inside
        // initDeviceHelper is the first such call.
        MMKV.initialize(application);
        Reflection.unseal(application);

        // An OaidLoader is created only when no oaid is held in memory or in MMKV.
        initDeviceHelper();

        if (permissionGranted) {
            addListener(listener);
            requestIdentifier();
        } else {
            if (listener != null) {
                listener.onError("尚未执行权限申请");
            }
        }
    }

    /**
     * Hands the server's dimension map to ATSDK as a custom map, dropping entries with empty
     * values and skipping the call when none remain; e.g. {a:"1", b:""} sends only {a:"1"}. Errors
     * while reading the map are swallowed, so ATSDK.init still runs with the top_un id and key.
     */
    private void initAtSdk() {
        try {
            if (getAdConfigModel().getDimension()!=null&&getAdConfigModel().getDimension().size()>0) {
                Map<String, String> datas = new HashMap();
                Iterator iterator = getAdConfigModel().getDimension().entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry<String, String> next = (Map.Entry)iterator.next();
                    if (!TextUtils.isEmpty((CharSequence)next.getValue())) {
                        datas.put((String)next.getKey(), (String)next.getValue());
                    }
                }
                if (datas.size()>0) {
                    ATSDK.initCustomMap(datas);
                }
            }
        } catch (Exception ignored) {}
        ATSDK.integrationChecking(application);
        final String appId= AdSelector.getPlatformId("top_un"),appKey=AdSelector.getPlatformAppKey("top_un");
        ATSDK.init(application, appId, appKey);
    }

    /**
     * The CSJ init runs on the main thread: called there it runs at once, otherwise it is posted
     * to the main Looper.
     */
    private void runInitOnMain() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsjSdk();
        } else {
            Handler handler =new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    initCsjSdk();
                }
            });
        }
    }

    private void preloadSdk() {
        try {
            AnalyticsUploader.scheduleIdCheck();
        } catch (Exception ignored) {}
    }

    /**
     * Does nothing when no csj platform id is configured; the init callback ignores both success
     * and failure.
     */
    private void initCsjSdk() {
        final String AppID = AdSelector.getPlatformId("csj");
        if (!DeviceInfo.isEmptyString(AppID)){
            TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppID)
                .useTextureView(true)
                .appName(sdkConfig.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(sdkConfig.isDebug())
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .build();
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {}
                @Override
                public void fail(int code, String msg) {}
            });
        }
    }

    /**
     * Returns the in-memory value first, then the MMKV key qfq_oaid, and may stay null.
     */
    public String getOaid() {
        if (oaid==null){
            oaid= MMKV.defaultMMKV().getString("qfq_oaid",null);
        }
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getEvCache() {
        if (DeviceInfo.isEmptyString(evCache)){
            evCache=MMKV.defaultMMKV().decodeString("ev");
        }
        return evCache;
    }

    /**
     * GDT init is skipped when its platform id is blank.
     */
    private void initGdtSdk() {
        final String appId= AdSelector.getPlatformId("gdt");
        if (!JsonUtil.isBlank(appId)) {
            GDTADManager.getInstance().initWith(application.getApplicationContext(), appId);
        }
    }

    /**
     * Null unless a user with an ext object and a non-empty token is set.
     */
    public String getToken2() {
        return user != null && user.getExt() != null && !DeviceInfo.isEmptyString(user.getExt().getToken())
            ? user.getExt().getToken() : null;
    }

    /**
     * Null without permission. The id is computed once and kept; if computing it throws, the field
     * stays empty and the next call tries again.
     */
    public String getDeviceId() {
        if (!isPermissionGranted()) {
            return null;
        } else {
            if (DeviceInfo.isEmptyString(deviceId)) {
                try {
                    if (application != null) {
                        synchronized (this) {
                            deviceId = DeviceInfo.getUniqueId(application);
                        }
                    }
                } catch (Exception ignored) {}
            }
            return deviceId;
        }
    }

    private void runAdFlow() {
        // On vivo devices at API level 25 or lower, a config with turn 0 starts
        // no ad SDK at all.
        if (DeviceInfo.getSdkVersion() <= 25 && DeviceInfo.isVivo()) {
            if (getInstance().getAdConfigModel() != null && getInstance().getAdConfigModel().getTurn() == 0) {
                return;
            }
        }
        initAdSdks();
    }

    public String getSdkAppKey() {
        return sdkConfig != null && !DeviceInfo.isEmptyString(sdkConfig.getAppKey()) ? sdkConfig.getAppKey() : null;
    }

    /**
     * Sent after an accepted config and on both failure paths of fetchAdConfig, with a new
     * QfqReqInit and no listeners.
     */
    private void sendInitRequest() {
        QfqReqInit info = new QfqReqInit();
        NetworkApi.getInstance().requestInit(info, null, null);
    }

    private void initDeviceHelper() {
        if (getOaid() == null) {
            deviceHelper =new OaidLoader();
            deviceHelper.init(application);
        }
    }

    /**
     * Falls back to the copy that fetchAdConfig and requestAdConfig save in MMKV. Parse errors are
     * swallowed and return null, and the read is retried on every call while the field is null.
     */
    public QfqAdConfig.AdConfigModel getAdConfigModel() {
        if (adConfigModel == null) {
            synchronized (this) {
                try {
                    String adConfigString = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if (!DeviceInfo.isEmptyString(adConfigString)) {
                        QfqAdConfig model = new Gson().fromJson(adConfigString, QfqAdConfig.class);
                        if (model != null && model.getModel() != null) {
                            adConfigModel = model.getModel();
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
        return adConfigModel;
    }

    /**
     * Only the first call builds the timer, so repeated accepted fetches do not stack timers. The
     * delay is 1,800,000 ms, i.e. 30 minutes, and the task refetches the config and sends the
     * active broadcast.
     */
    private void startRefreshTimer() {
        if (timer == null) {
            final Runnable task = new Runnable() {
                public void run() {
                    requestAdConfig();
                    QfqActiveStateReceiver.sendActiveBroadcast(application);
                }
            };
            timer = new DelayedTaskScheduler(new Handler(Looper.getMainLooper()));
            timer.post(task, 1800000L, true);
        }
    }

    /**
     * Null when no user is set or the model id is empty.
     */
    public String getUserId() {
        return user != null && !DeviceInfo.isEmptyString(user.getModel().getId()) ? user.getModel().getId() : null;
    }

    /**
     * Synchronized with addListener. Removing through the iterator after each call empties the
     * list, and the listener callbacks run while the lock is held.
     */
    private synchronized void notifyListeners(boolean iSuccess, String msg) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();
            while(iterator.hasNext()) {
                SdkInitListener listener = (SdkInitListener)iterator.next();
                if (iSuccess) {
                    listener.onSuccess();
                } else {
                    listener.onError(msg);
                }
                iterator.remove();
            }
        }
    }

    public String getSdkAppName() {
        return sdkConfig != null && !DeviceInfo.isEmptyString(sdkConfig.getAppName()) ? sdkConfig.getAppName() : null;
    }

    /**
     * Null listeners and listeners already in the list are ignored.
     */
    private synchronized void addListener(SdkInitListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The identify callback is the only route from init to fetchAdConfig; it marks the manager
     * ready and passes the cached oaid.
     */
    private void requestIdentifier() {
        SensorsTracker.initSensors(application, sdkConfig.isDebug(), sdkConfig.getAppKey(), new SensorsTracker.IdentifyCallback() {
            public void identify() {
                getReadyFlag().set(true);
                fetchAdConfig(getOaid());
            }
        });
    }

    /**
     * A reply is accepted only when it parses, has a model and has status 0. Config state is
     * stored and persisted before runAdFlow, because initAdSdks reads getAdConfigModel; listeners
     * are told of success only after the SDK init calls.
     */
    public void fetchAdConfig(String oaid) {
        QfqReqInfo reqInfo = new QfqReqInfo();
        if (!DeviceInfo.isEmptyString(oaid)) {
            reqInfo.setOaid(oaid);
        }
        NetworkApi.getInstance().postInfo(reqInfo, new ApiRequest.JsonResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Gson gson = new Gson();
                    QfqAdConfig adConfig = gson.fromJson(response.toString(), QfqAdConfig.class);
                    if (adConfig != null && adConfig.getModel() != null && adConfig.getStatus() == 0) {
                        adConfigJson = response.toString();
                        adConfigModel = adConfig.getModel();
                        // The turn values are also written to PrefsStore for code that reads them
                        // there.
                        PrefsStore.saveInt(application, "qfq_turn", adConfig.getModel().getTurn());
                        PrefsStore.saveInt(application, "qfq_ad_turn", adConfig.getModel().getAdTurn());
                        savePopSwitch(adConfig.getModel().getAdPopConfirm());
                        // This MMKV copy lets getAdConfigModel restore the config after a restart,
                        // before any new fetch.
                        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                        AdDayTracker.resetAdCounters(adConfig.getModel());
                        runAdFlow();
                        AnalyticsManager.getInstance().init(application);
                        AdapterRegistry.setAdapter(new GlobalAdapter());
                        SensorsTracker.trackAppInstall2();
                        notifyListeners(true, null);
                        preloadSdk();
                        sendInitRequest();
                        QfqActiveStateReceiver.register(application);
                        startRefreshTimer();
                        AdBase.getInstance().init(application);
                        // Pending reports are flushed only when reporting is enabled in AdConfig.
                        if (sdkConfig.isReportEnabled()){
                            ReportUploader.flushReport();
                        }
                    } else {
                        // A rejected reply still sends the init request, as the network error path
                        // does.
                        notifyListeners(false, "QfqAdConfig对象实例有错，服务器返回出错");
                        sendInitRequest();
                    }
                }
            }, new ApiRequest.ErrorListener() {
                @Override
                public void onError(QfqVolleyError error) {
                    notifyListeners(false, error.getMessage());
                    sendInitRequest();
                }
            });
    }

    public Context getContext() {
        return application;
    }

    /**
     * Uses the server appId when it is positive, e.g. 1234 gives "1234"; otherwise the AdConfig
     * app key, which may be null.
     */
    public String getAppId() {
        return adConfigModel != null && adConfigModel.getAppId() > 0 ? adConfigModel.getAppId() + "" : getSdkAppKey();
    }

    public void onPermissionUpdated(boolean permissionGranted) {
        // No action taken.
    }

    public void onPrivacyUpdated(boolean privacyConfirmed) {
        // No action taken.
    }

    /**
     * With a stored config, granting permission starts the ad SDKs and notifies listeners at once.
     * Without one, identification runs again and listeners hear back after fetchAdConfig. A denial
     * tells every pending listener of the error and clears them.
     */
    public void setPermissionGranted(boolean permissionGranted, SdkInitListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        this.permissionGranted = permissionGranted;
        if (permissionGranted) {
            if (getInstance().getAdConfigModel() != null) {
                readyFlag.set(true);
                runAdFlow();
                notifyListeners(true, null);
            } else {
                readyFlag.set(false);
                requestIdentifier();
            }
        } else {
            notifyListeners(false, "尚未执行权限申请");
        }
    }

    /**
     * Fixed version string reported by the SDK, not read from any config.
     */
    public String getSdkVersion() {
        return "3.7.0.3-SENSORS";
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * KS init is skipped when its platform id is blank.
     */
    private void initKsSdk() {
        final String appId= AdSelector.getPlatformId("ks");
        if (!JsonUtil.isBlank(appId)){
            SdkConfig kSdkConfig = new SdkConfig.Builder()
                .appId(appId).showNotification(true)
                .build();
            KsAdSDK.init(application.getApplicationContext(), kSdkConfig);
        }
    }

    public QfqUser getUser() {
        return user;
    }

    public void setUser(QfqUser user) {
        this.user = user;
    }

    /**
     * The server is asked only when the configured channel list contains the default channel;
     * otherwise the callback gets true at once. E.g. channels [a, b] with default b calls
     * requestMatchCheck, while default c gives true.
     */
    public void checkAdAllowed(final BoolCallback callback) {
        if (sdkConfig.getChannels() != null && sdkConfig.getChannels().size() > 0) {
            if (sdkConfig.getChannels().contains(getDefaultChannel())) {
                requestMatchCheck(callback);
            } else {
                callback.onResult(true);
            }
        } else {
            callback.onResult(true);
        }
    }

    public String getDefaultChannel() {
        return sdkConfig != null && !DeviceInfo.isEmptyString(sdkConfig.getDefaultChannel()) ? sdkConfig.getDefaultChannel() : null;
    }

    /**
     * Prefers the server channel and falls back to the default channel from AdConfig.
     */
    public String getChannel() {
        return adConfigModel != null && !DeviceInfo.isEmptyString(adConfigModel.getChannel()) ?
            adConfigModel.getChannel() : getDefaultChannel();
    }

    public String getSdkSubKey() {
        return sdkConfig != null && !DeviceInfo.isEmptyString(sdkConfig.getSubKey()) ? sdkConfig.getSubKey() : null;
    }

    /**
     * With no config or a null top_unEnable, the united loader starts alone when a csj_un id
     * exists; otherwise CSJ, GDT and KS each start if their own id is set. Any non-null
     * top_unEnable takes the ATSDK path, with direct download set from ActionNavigator.
     */
    private void initAdSdks() {
        if (getAdConfigModel() == null || getAdConfigModel().getTop_unEnable() == null) {
            final String mediaId= AdSelector.getPlatformId("csj_un");
            if (!DeviceInfo.isEmptyString(mediaId)) {
                AdLoader.loadUnited(getContext().getApplicationContext(), sdkConfig.getAppName(), mediaId, sdkConfig.isDebug());
            } else {
                runInitOnMain();
                initGdtSdk();
                initKsSdk();
            }
        } else {
            TTATInitManager.getInstance().setIsOpenDirectDownload(!ActionNavigator.isDirectDownloadDisabled());
            initAtSdk();
        }
    }

    /**
     * Timer task. Unlike fetchAdConfig, an accepted reply only updates and persists the config,
     * resets day counters and registers the receiver: it does not restart SDKs, notify listeners
     * or save the pop switch. Errors are dropped, and the oaid sent is the field as held in
     * memory.
     */
    private void requestAdConfig() {
        if (firstLaunch) {
            firstLaunch = false;
            return;
        }
        QfqReqInfo reqInfo = new QfqReqInfo();
        if (!DeviceInfo.isEmptyString(oaid)) {
            reqInfo.setOaid(this.oaid);
        }
        NetworkApi.getInstance().postInfo(reqInfo, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                QfqAdConfig model = gson.fromJson(response.toString(), QfqAdConfig.class);
                if (model != null && model.getModel() != null && model.getStatus() == 0) {
                    adConfigJson = response.toString();
                    adConfigModel = model.getModel();
                    PrefsStore.saveInt(application, "qfq_turn", model.getModel().getTurn());
                    PrefsStore.saveInt(application, "qfq_ad_turn", model.getModel().getAdTurn());
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdDayTracker.resetAdCounters(model.getModel());
                    QfqActiveStateReceiver.register(application);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // Ignored network errors
            }
        });
    }

    public static AtomicBoolean getReadyFlag() {
        return readyFlag;
    }

    /**
     * Stores the inverse of the flag under dd: a positive adPopConfirm gives 0, and zero or a
     * negative value gives 1.
     */
    private void savePopSwitch(int isEnable) {
        int dd = 0;
        if (isEnable > 0) {
            dd = 0;
        } else {
            dd = 1;
        }
        MMKV.defaultMMKV().encode("dd", dd);
    }

    public String getAdConfigJson() {
        return adConfigJson;
    }

    /**
     * The response, the error and a 2-second timer race to claim reported, so the callback fires
     * at most once per check. Whichever path claims it first decides the result.
     */
    private void requestMatchCheck(final BoolCallback callback) {
        matchChecked.set(false);
        final AtomicBoolean reported = new AtomicBoolean(false);
        NetworkApi.getInstance().fetchWithParams("CheckIsMatch", new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Claiming the per-request flag on any response or error stops the 2-second
                // fallback from calling back once the check has finished, and vice versa.
                matchChecked.set(true);
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                // A reply without a model counts as allowed.
                QfqMatchInfo qfqMatchInfo = new Gson().fromJson(response.toString(), QfqMatchInfo.class);
                if (qfqMatchInfo != null && qfqMatchInfo.getModel() != null) {
                    boolean result = qfqMatchInfo.getModel().isMatch();
                    callback.onResult(result);
                } else {
                    callback.onResult(true);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                matchChecked.set(true);
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                callback.onResult(true);
            }
        });
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        handler = new Handler();
        // Fall back to allowing ads if no match result arrives within 2 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reported.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        }, 2000L);
    }

    public static AtomicBoolean getMatchChecked() {
        return matchChecked;
    }
}
