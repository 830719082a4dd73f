/*
 * Keeps one process-wide object that brings up ad networks only after privacy consent, and tells
 * registered callbacks the outcome once. The path runs init or onPrivacyResult, then identifyUser,
 * whose analytics-ready callback sets the ready flag and calls loadAdConfig. A good config is held
 * in memory and cached in MMKV. It then starts the ad SDKs, notifies and clears callbacks, and
 * starts a timer whose runs refresh the config through requestAdConfig. getAdConfig falls back to
 * the MMKV cache, so a restarted process can initialise SDKs in onPrivacyResult without waiting
 * for the network.
 */
package ad.manager;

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

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdConfig;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqMatchInfo;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqUser;
import plugin.ads.sdk.tool.model.req.QfqReqInfo;
import plugin.ads.sdk.tool.model.req.QfqReqInit;
import plugin.ads.sdk.tool.outer.net.QfqVolleyError;
import plugin.ads.sdk.tool.receive.QfqActiveStateReceiver;
import ran9.jmcjlg0.uvpdioji.tool.view.GlobalAdapter;

import app.ads.sdk.core.AdCallback;
import app.ads.sdk.core.AppConfig;
import app.analytics.core.GuideDownloader;
import app.analytics.core.SdkManager;
import app.analytics.core.SensorsUploader;
import app.net.api.ApiClient;
import app.ads.sdk.core.net.http.NetCallbacks;
import app.report.AdUtils;
import app.report.BoolCallback;
import app.report.SensorsReporter;
import app.ad.status.AdStatusReport;
import app.device.util.AdIndexManager;
import app.device.util.AdSelector;
import app.device.util.ConfigPrefs;
import app.device.util.DelayedTaskRunner;
import app.device.util.DeviceInfoUtil;
import app.device.util.JsonHelper;
import app.device.util.OaidInitializer;

import widget.loading.core.base.LoadingHelper;

public class AdManager {

    /**
     * 单例实例
     */
    public static volatile AdManager instance = null;
    /**
     * 全局上下文（Application）
     */
    public Application application;
    /**
     * 全局配置
     */
    public AppConfig appConfig;
    /**
     * 广告配置
     */
    public QfqAdConfig.AdConfigModel adConfig;
    /**
     * Raw JSON of the last accepted config reply, set by loadAdConfig and requestAdConfig; null
     * until one arrives in this process, even when adConfig was filled from cache.
     */
    public String configJson;
    /**
     * 用户
     */
    public QfqUser user;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * Filled lazily by getEventId from the MMKV key "ev".
     */
    public String eventId;
    /**
     * oaid
     */
    public String oaid;

    /**
     * Created by initHelper only when no OAID is known yet.
     */
    public OaidInitializer helper;
    /**
     * 用户是否同意隐私
     */
    public boolean agreed;

    /**
     * Pending listeners waiting for the one success or failure result; notifyCallbacks removes
     * each one after calling it.
     */
    public final List<AdCallback> callbacks;

    /**
     * SDK 广告.服务器是否已经准备好
     */
    public static AtomicBoolean sReady = new AtomicBoolean(false);
    /**
     * Reset to false when a match check starts and set true by its reply or error, never by the
     * 2000 ms fallback.
     */
    public static AtomicBoolean sTimeoutFired = new AtomicBoolean(false);
    /**
     * Replaced on every requestMatchCheck call.
     */
    public Handler handler;

    public AdManager() {

        //相关回调通知的容器初始化
        callbacks = new ArrayList<>();
    }

    //双检锁/双重校验锁（DCL，即 double-checked locking）
    public static AdManager getInstance() {
        // The unsynchronised check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public final void initHelper() {
        // Uses getOaid, so an OAID already in MMKV under "qfq_oaid" skips the asynchronous lookup.
        if(getOaid() == null) {
            //异步查询OAID
            helper = new OaidInitializer();
            helper.initOaid(application);
        }
    }

    public void init(Application context, AppConfig appConfig, boolean agreed, AdCallback callback) {
        this.application = context;
        this.appConfig = appConfig;
        this.agreed = agreed;
        // MMKV must be initialised before any defaultMMKV call, including the one inside getOaid
        // made by initHelper.
        MMKV.initialize(context);
        Reflection.unseal(context);

        //初始化OAID
        initHelper();

        // Without consent the callback is never stored, so a later onPrivacyResult must pass it
        // again to be notified.
        if (agreed) {
            addCallback(callback);
            //初始化Sensors SDK并获取广告配置
            identifyUser();

        } else if (callback != null) {
            callback.onFailure("尚未执行权限申请");
        }
    }

    /**
     * 当前渠道在AppConfig的渠道列表中时，才发起渠道匹配检测
     */
    public void checkIsMatch(BoolCallback callback) {
        //开启检测
        if (appConfig.getChannelList() != null && appConfig.getChannelList().size() > 0) {
            // getConfigChannel returns null when no channel is set, so the check then runs only if
            // the list contains null.
            if (appConfig.getChannelList().contains(getConfigChannel())) {
                requestMatchCheck(callback);
            } else {
                callback.onResult(true);
            }
        } else {
            //未配置渠道列表时直接放行
            callback.onResult(true);
        }
    }

    /**
     * Answers the callback once: a parsed reply gives the server flag, while an error, a malformed
     * reply or no answer within 2000 ms gives true.
     */
    public final void requestMatchCheck(BoolCallback callback) {
        final AtomicBoolean answered = new AtomicBoolean(false);
        getTimeoutFlag().set(false);
        ApiClient.getInstance().sendGet("CheckIsMatch", new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both the reply and the error set this shared flag, so the 2000 ms fallback below
                // answers only when neither has arrived. Each request resets it to false, and only
                // the first of reply, error or fallback answers the callback.
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                getTimeoutFlag().set(true);
                // If the reply parses but carries no model, the result falls back to true.
                QfqMatchInfo matchInfo = new Gson().fromJson(response.toString(), QfqMatchInfo.class);
                if (matchInfo != null && matchInfo.getModel() != null) {
                    boolean isMatch = matchInfo.getModel().isMatch();
                    callback.onResult(isMatch);
                } else {
                    //接口返回异常时放行
                    callback.onResult(true);
                }

            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                getTimeoutFlag().set(true);
                //发生错误则不进行控制
                callback.onResult(true);
            }
        });

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, usually the main thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //2秒内未收到检测结果则直接放行
                if (answered.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        }, 2000);
    }

    /**
     * 初始化Sensors SDK
     */
    public final void identifyUser() {
        // The callback runs once analytics identification is done; only then is the config
        // requested, so a config request is never made before that point.
        SensorsReporter.init(application, appConfig.isDebug(), appConfig.getAppId(), new SensorsReporter.IdentifyCallback() {
            @Override
            public void identify() {
                //初始化完成后的操作
                getReadyFlag().set(true);
                // Passes the OAID known at this moment; a lookup still running from initHelper is
                // not waited for.
                loadAdConfig(getOaid());
            }
        });
    }

    public QfqUser getUser() {
        return user;
    }

    public void setUser(QfqUser user) {
        this.user = user;
    }

    /**
     * 保存广告弹窗确认开关：大于0时存0，否则存1
     */
    public final void saveAdPopConfirm(int adPopConfirm) {
        // Inverts the server value: 3 stores 0, while 0 or -1 stores 1.
        int value = adPopConfirm > 0 ? 0 : 1;
        MMKV.defaultMMKV().encode("dd", value);
    }

    /**
     * First full config load; unlike requestAdConfig it starts the ad SDKs and answers the pending
     * callbacks on every outcome.
     */
    public void loadAdConfig(String oaid) {
        QfqReqInfo qfqReqInfo = new QfqReqInfo();
        if (!DeviceInfoUtil.isNullOrEmpty(oaid)) {
            qfqReqInfo.setOaid(oaid);
        }

        ApiClient.getInstance().sendInfo(qfqReqInfo, new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                QfqAdConfig adConfig = new Gson().fromJson(response.toString(), QfqAdConfig.class);
                // A reply counts as valid only with a model and status 0; any other status is
                // treated as a server error.
                if (adConfig != null && adConfig.getModel() != null && adConfig.getStatus() == 0) {
                    AdManager.this.configJson = response.toString();
                    AdManager.this.adConfig = adConfig.getModel();

                    //轮询次数
                    ConfigPrefs.putIntPref(application, "qfq_turn", adConfig.getModel().getTurn());
                    ConfigPrefs.putIntPref(application, "qfq_ad_turn", adConfig.getModel().getAdTurn());
                    saveAdPopConfirm(adConfig.getModel().getAdPopConfirm());

                    //保存数据到本地
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("QFQ_AD_INFO_367", response.toString());

                    //重置
                    AdIndexManager.resetCounters(adConfig.getModel());

                    //初始化广告SDK
                    initWithChecks();
                    SdkManager.getInstance().init(application);
                    LoadingHelper.setDefaultAdapter(new GlobalAdapter());
                    SensorsReporter.onConfigReady();

                    //通知回调
                    notifyCallbacks(true, null);
                    startUploader();
                    reportInit();

                    //重启广播重新计时广播
                    QfqActiveStateReceiver.restartTimer(application);

                    // Guarded by timer == null, so repeat config loads never stack extra timers.
                    startActiveTimer();
                    GuideDownloader.getInstance().init(application);
                    if (appConfig.isReportEnabled()) {
                        AdStatusReport.report();
                    }
                } else {
                    // Failure also empties the callback list, so a later retry needs the callbacks
                    // added again.
                    notifyCallbacks(false,
                            "QfqAdConfig\u5bf9\u8c61\u5b9e\u4f8b\u6709\u9519\uff0c\u670d\u52a1\u5668\u8fd4\u56de\u51fa\u9519");
                    reportInit();
                }
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                notifyCallbacks(false, error.getMessage());
                // The init report is sent on success, on a bad reply and on a network error alike.
                reportInit();
            }
        });
    }

    /**
     * 是否为首次轮询（首次轮询跳过请求）
     */
    public boolean firstRequest = true;

    /**
     * Refreshes stored config values and counters only; it does not restart SDKs or notify
     * callbacks, and network errors are ignored.
     */
    public final void requestAdConfig() {
        if (firstRequest) {
            firstRequest = false;
            return;
        }
        QfqReqInfo qfqReqInfo = new QfqReqInfo();
        if (!DeviceInfoUtil.isNullOrEmpty(oaid)) {
            qfqReqInfo.setOaid(oaid);
        }
        ApiClient.getInstance().sendInfo(qfqReqInfo, new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                QfqAdConfig adConfig = new Gson().fromJson(response.toString(), QfqAdConfig.class);
                if (adConfig != null && adConfig.getModel() != null && adConfig.getStatus() == 0) {
                    AdManager.this.configJson = response.toString();
                    AdManager.this.adConfig = adConfig.getModel();

                    //轮询次数
                    ConfigPrefs.putIntPref(application, "qfq_turn", adConfig.getModel().getTurn());
                    ConfigPrefs.putIntPref(application, "qfq_ad_turn", adConfig.getModel().getAdTurn());


                    //保存数据到本地
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());

                    //重置
                    AdIndexManager.resetCounters(adConfig.getModel());


                    //重启广播重新计时广播
                    QfqActiveStateReceiver.restartTimer(application);

                }
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
            }
        });
    }

    //上报初始化
    public final void reportInit() {
        // Sent with null listeners, so its result is not observed here.
        ApiClient.getInstance().initConfig(new QfqReqInit(), null, null);
    }

    public String getConfigAppId() {
        if (appConfig != null && !DeviceInfoUtil.isNullOrEmpty(appConfig.getAppId())) {
            return appConfig.getAppId();
        }
        return null;
    }

    public String getConfigKey() {
        if (appConfig != null && !DeviceInfoUtil.isNullOrEmpty(appConfig.getKey())) {
            return appConfig.getKey();
        }
        return null;
    }

    public String getConfigChannel() {
        if (appConfig != null && !DeviceInfoUtil.isNullOrEmpty(appConfig.getChannel())) {
            return appConfig.getChannel();
        }
        return null;
    }

    public String getConfigAppName() {
        if (appConfig != null && !DeviceInfoUtil.isNullOrEmpty(appConfig.getAppName())) {
            return appConfig.getAppName();
        }
        return null;
    }

    /**
     * Server config wins when its numeric id is positive, for example 123 becomes "123"; otherwise
     * the AppConfig id is used, which may be null.
     */
    public String getAppId() {
        if (adConfig != null && adConfig.getAppId() > 0) {
            return adConfig.getAppId() + "";
        } else {
            return getConfigAppId();
        }
    }

    public String getChannel() {
        if (adConfig != null && !DeviceInfoUtil.isNullOrEmpty(adConfig.getChannel())) {
            return adConfig.getChannel();
        } else {
            return getConfigChannel();
        }
    }

    public String getDeviceId() {

        // Returns null before consent, so no identifier is generated or cached without it.
        if (!isAgreed()) {
            //未授权情况下不生成deviceId
            return null;
        }

        if (DeviceInfoUtil.isNullOrEmpty(deviceId)) {
            try {
                if (application != null) {
                    synchronized (this) {
                        // The lock covers only the assignment, so two threads can both compute an
                        // id; the last one written is kept.
                        deviceId = DeviceInfoUtil.getUniqueId(application);
                    }
                }
            } catch (Exception e) {
                // On an exception the existing value, possibly null or empty, is returned and the
                // next call tries again.
                return deviceId;
            }

        }
        return deviceId;
    }

    public String getToken2() {
        if (user != null && user.getExt() != null && !DeviceInfoUtil.isNullOrEmpty(user.getExt().getToken())) {
            return user.getExt().getToken();
        }
        return null;
    }

    public String getUserId() {
        if (user != null && !DeviceInfoUtil.isNullOrEmpty(user.getModel().getId())) {
            return user.getModel().getId();
        }
        return null;
    }

    public String getEventId() {

        // Only an empty or null value triggers the read, so a missing key is looked up again on
        // every call.
        if (DeviceInfoUtil.isNullOrEmpty(eventId)) {
            eventId = MMKV.defaultMMKV().decodeString("ev");
        }

        return eventId;
    }

    public String getSdkVersion() {
        return "3.7.0.3-SENSORS";
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public String getOaid() {
        // Only null triggers the cache read, so an empty string, once set, is kept.
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }

    public QfqAdConfig.AdConfigModel getAdConfig() {
        // Lazy fallback to the cached JSON, so callers can get a config before any network reply
        // in this process.
        if (adConfig == null) {
            synchronized (this) {
                try {
                    String adInfo = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if (!DeviceInfoUtil.isNullOrEmpty(adInfo)) {
                        //从本地缓存反序列化配置
                        QfqAdConfig builder = new Gson().fromJson(adInfo, QfqAdConfig.class);
                        if (builder != null && builder.getModel() != null) {
                            adConfig = builder.getModel();
                        }
                    }
                } catch (Exception e) {
                    //缓存解析失败时忽略
                }
            }
        }
        return adConfig;
    }

    public String getConfigJson() {
        return configJson;
    }

    public boolean isAgreed() {
        return agreed;
    }

    /**
     * 用户隐私授权调用
     */
    public void onPrivacyResult(boolean agreed, AdCallback callback) {
        // Unlike addCallback this path is not synchronized, though it also skips null and
        // duplicates.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        //存储用户控制的结果
        this.agreed = agreed;
        if (agreed) {

            //之前没有获取过配置
            if (getInstance().getAdConfig() == null) {
                getReadyFlag().set(false);
                //注册用户以及获取广告配置表
                identifyUser();
            } else {
                getReadyFlag().set(true);
                initWithChecks();
                //通知回调
                notifyCallbacks(true, null);
            }

        } else {
            notifyCallbacks(false, "尚未执行权限申请");
        }
    }

    public final void initWithChecks() {
        // Skips SDK start-up only when all three hold: API level 25 or lower, a vivo OS, and a
        // turn value of 0; a missing config still starts the SDKs.
        if (DeviceInfoUtil.getSdkVersion() <= 25 && DeviceInfoUtil.isVivoOs()) {
            //vivo 25及以下设备，turn为0时不初始化SDK
            if (getInstance().getAdConfig() != null && getInstance().getAdConfig().getTurn() == 0) {
                return;
            }
        }
        //初始化广告SDK
        initAdNetworks();
    }

    public final void initAdNetworks() {
        // A non-null top_unEnable in config picks the mediation path; otherwise a csj_un id picks
        // AdLoader, and only if both are absent are the three networks started directly.
        if (getAdConfig() != null && getAdConfig().getTop_unEnable() != null) {
            // Direct download is turned on only when AdUtils.hasPermission returns false.
            TTATInitManager.getInstance().setIsOpenDirectDownload(!AdUtils.hasPermission());
            initTopOnSdk();
        } else {
            String appId = AdSelector.getPlatformId("csj_un");
            if (!DeviceInfoUtil.isNullOrEmpty(appId)) {
                AdLoader.startDownload(application.getApplicationContext(), appConfig.getAppName(), appId, appConfig.isDebug());
            } else {
                //没有csj_un时初始化穿山甲、广点通和快手SDK
                postInitCsjSdk();
                initGdtSdk();
                initKsSdk();
            }
        }
    }

    public final void initCsjSdk() {
        String appId = AdSelector.getPlatformId("csj");
        // With no csj id, nothing is initialised and no error is reported.
        if (!DeviceInfoUtil.isNullOrEmpty(appId)) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(appConfig.isDebug());
            builder.directDownloadNetworkType(4, 3);

            TTAdConfig config = builder.supportMultiProcess(true).build();
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {
                }
            });
        }
    }

    public final void initTopOnSdk() {
        try {
            //设置自定义维度
            if (getAdConfig().getDimension() != null && getAdConfig().getDimension().size() > 0) {
                Map<String, String> pandoraMap = new HashMap<String, String>();
                for (Map.Entry<String, String> entry : getAdConfig().getDimension().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        pandoraMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (pandoraMap.size() > 0) {
                    ATSDK.initCustomMap(pandoraMap);
                }
            }
        } catch (Exception e) {
            //自定义维度设置失败时忽略
        }

        //设置SDK的初始化检测模式
        ATSDK.integrationChecking(application);
        String appId = AdSelector.getPlatformId("top_un");
        String appKey = AdSelector.getAppKey("top_un");
        // Runs even if the dimension step failed; the id and key come from the same top_un
        // platform entry.
        ATSDK.init(application, appId, appKey);
    }

    public final void initGdtSdk() {
        String appId = AdSelector.getPlatformId("gdt");
        // Each of these networks is started only when its own id is non-blank, so a missing one
        // leaves the others unaffected.
        if (!JsonHelper.isBlank(appId)) {
            GDTADManager.getInstance().initWith(application.getApplicationContext(), appId);
        }
    }

    public final void initKsSdk() {
        String appId = AdSelector.getPlatformId("ks");
        if (!JsonHelper.isBlank(appId)) {
            SdkConfig config = new SdkConfig.Builder().appId(appId).showNotification(true).build();
            KsAdSDK.init(application.getApplicationContext(), config);
        }
    }

    public void onDebugChanged(boolean debug) {
    }

    public void onConsentChanged(boolean consented) {
    }

    /**
     * These accessors return the static flags, so all instances share them.
     */
    public static AtomicBoolean getReadyFlag() {
        return sReady;
    }

    public static AtomicBoolean getTimeoutFlag() {
        return sTimeoutFired;
    }

    public final void postInitCsjSdk() {
        //穿山甲SDK需在主线程初始化
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsjSdk();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCsjSdk();
                }
            });
        }
    }

    /**
     * 通知并移除所有回调
     */
    public final synchronized void notifyCallbacks(boolean success, String message) {
        // Synchronized with addCallback; removing through the iterator empties the list as it
        // goes, so each callback hears the result once.
        if (callbacks != null && callbacks.size() > 0) {
            for (Iterator<AdCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                AdCallback next = iterator.next();
                if (success) {
                    next.onSuccess();
                } else {
                    next.onFailure(message);
                }
                iterator.remove();
            }
        }
    }

    public final synchronized void addCallback(AdCallback callback) {
        // Null is ignored, and the contains check keeps one entry per callback, going by equals.
        if (callback == null) {
            return;
        }
        //去重处理
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void startUploader() {
        try {
            // Failures are swallowed so the rest of loadAdConfig still runs.
            SensorsUploader.start();
        } catch (Exception e) {
            //启动失败时忽略
        }
    }

    /**
     * 轮询任务，轮询广告请求
     */
    public DelayedTaskRunner timer;

    public final void startActiveTimer() {
        if (timer == null) {
            // The delay is 30 * 60000 = 1,800,000 ms; the first run only clears firstRequest in
            // requestAdConfig and still records active time.
            timer = new DelayedTaskRunner(new Handler(Looper.getMainLooper()));
            //每30分钟轮询一次
            timer.post(new Runnable() {
                @Override
                public void run() {
                    requestAdConfig();
                    QfqActiveStateReceiver.addActiveTime(application);
                }
            }, 30 * 60000, true);
        }
    }
}
