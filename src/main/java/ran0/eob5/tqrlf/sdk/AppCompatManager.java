/*
 * Runs SDK start-up in the main process. init fills in a SettingsData from manifest meta-data and
 * builds a consent callback. configureSdk then passes an AdInitConfig to BaseAdAdapter, and a
 * granted consent starts push, WeChat login and mini-program launching. Login outcomes go through
 * notifySdkInitResult, which records initSuccess and replays it to the BaseAd listeners queued by
 * addCallback, while a byte status field tracks login progress. init must run before configureSdk
 * and onPermissionGranted, which throw when config or initCallback is still null. A separate path
 * for the ":channel" process only prepares push.
 */
package ran0.eob5.tqrlf.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.main.R;
import app.core.main.splash.AppCompatPrivacyActivity;
import app.core.main.storage.AppCompatBaseDataModel;
import app.core.main.util.AppCompatHttpUtil;

import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatTemplate;
import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatUserInfo;

import adsdk.core.api.base.AdConsentCallback;
import adsdk.core.api.base.AdInitConfig;
import adsdk.core.api.base.AdInitConfig.AdCache;
import adsdk.core.api.base.AdUnitBase;
import adsdk.core.api.base.BaseAdAdapter;
import app.tracking.AdDispatcher;
import adsdk.core.api.base.state.AppOpenState;
import app.tracking.SensorsTracker;

import appsdk.core.base.user.ApiConfig;
import appsdk.core.base.user.UserManager;
import appsdk.core.base.user.UserProfile;
import appsdk.core.base.login.CounterStore;

import app.ads.util.AppInfoUtil;
import app.ads.util.ToastUtil;
import app.wechat.LoginStateHolder;
import appsdk.core.base.config.BaseAd;
import app.config.SettingsData;
import app.ads2.AdLoaderImpl;
import appsdk.core.base.loader.DataLoaderImpl;
import app.ads2.NetworkLoaderImpl;
import appsdk.core.base.loader.StatisticsImpl;
import app.push.PushHelper;
import appsdk.core.base.template.TemplateStore;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * SDK 紧凑型版本管理器，负责SDK初始化、登录及相关网络业务。
 */
public class AppCompatManager {
    public static final String TAG = AppCompatManager.class.getSimpleName();

    /**
     * Shared instance returned by getInstance; the constructor is public, so it does not stop
     * other instances from being made.
     */
    public static final AppCompatManager INSTANCE = new AppCompatManager();
    // SDK是否初始化成功
    public Boolean initSuccess = null;
    /**
     * Despite its name, this is driven only by the process lifecycle observer (true in foreground,
     * false in background), not by the SDK init result held in initSuccess.
     */
    public static final MutableLiveData<Boolean> initStatus = new MutableLiveData<>();

    /**
     * Inside this class it is only ever set to null, by resetState, and read back through
     * getLoginModel.
     */
    public CounterStore loginModel;

    // 本应用的配置
    public SettingsData config;
    // 专门做积累的，给那些等待初始化成功的回调
    public final List<BaseAd> callbacks = new ArrayList<>();

    // 友盟相关
    public UmengMessageHandler umengMessageHandler;
    public UmengNotificationClickHandler umengClickHandler;

    /**
     * Built by init; configureSdk and onPermissionGranted throw IllegalArgumentException while it
     * is still null.
     */
    public AdConsentCallback initCallback;

    public AppCompatManager() {
    }
    /**
     * 登录状态值
     */
    static final byte STATUS_READY = 0;
    /**
     * STATUS_PROCESSING, STATUS_PROCESSING_WX_INFO and STATUS_STOP all count as "in progress" for
     * isLoginInProgress. STATUS_READY is restored on consent failure, and STATUS_SUCCESS is set
     * just before a login request is sent.
     */
    static final byte STATUS_PROCESSING = 1;
    static final byte STATUS_PROCESSING_WX_INFO = 2;
    static final byte STATUS_STOP = 3;
    static final byte STATUS_SUCCESS = 4;

    /**
     * 当前的登录状态
     */
    public byte status = STATUS_READY;

    // 标记是否已经拥有了文件存储的权限
    public boolean permissionGranted;
    // 绑定微信信息失败后的重试次数
    public int counter = 0;

    public static AppCompatManager getInstance() {
        return AppCompatManager.INSTANCE;
    }

    /**
     * Exposes the same object as getInitStatus, but as read-only LiveData so observers cannot post
     * values.
     */
    public static LiveData<Boolean> observeInitStatus() {
        return initStatus;
    }

    public static MutableLiveData<Boolean> getInitStatus() {
        return initStatus;
    }

    /**
     * Must be set before consent is granted, because the handler is read when the push-init thread
     * is built.
     */
    public void setUmengMessageHandler(UmengMessageHandler umengMessageHandler) {
        this.umengMessageHandler = umengMessageHandler;
    }

    public void setUmengClickHandler(UmengNotificationClickHandler umengClickHandler) {
        this.umengClickHandler = umengClickHandler;
    }

    /**
     * 主进程初始化SDK
     *
     */
    public void init(Application application, SettingsData config) {
        // 初始化统计
        QfqStatistics.init(new StatisticsImpl());

        // Statistics are set up in every process; everything after this check runs only in the
        // main process.
        if (!AppInfoUtil.isMainProcess(application)) {
            return;
        }

        // config 不能为空
        if (config == null) {
            // The null check comes after the process check, so a null config never throws outside
            // the main process.
            throw new IllegalArgumentException();
        }

        // Clears queued listeners, initSuccess, retry counter and permission flag so a repeated
        // init starts from a blank state.
        resetState();
        // 监听进程前后台状态
        registerLifecycleObserver();

        this.config = config;

        // 【核心】开始设置初始化所需数据
        if (TextUtils.isEmpty(config.getUrl())) {
            // An empty URL falls back to the app_name string resource; getUrl is later sent as the
            // app name in both AdCache and QfqSdkInfo.
            this.config.setUrl(application.getString(R.string.app_name));
        }
        // May store null when the manifest channel lookup throws (see getUmengChannel).
        this.config.setDefaultTitle(getChannel(application));
        // [重点] 配置 App Id
        String fallbackId = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_ID");
        // Manifest meta-data overrides the configured value only when it is non-empty; otherwise
        // the caller's value stays.
        if (!TextUtils.isEmpty(fallbackId)) {
            this.config.setFallbackId(fallbackId);
        }
        // [重点] 配置 Primary Key
        String primaryKey = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(primaryKey)) {
            this.config.setPrimaryKey(primaryKey);
        }

        // [重点] 初始化结果回调
        this.initCallback = new AdConsentCallback() {
            @Override
            public void onConsentGranted() {
                // 在子线程中初始化消息推送
                new Thread(() -> PushHelper.init(application, config,
                        umengMessageHandler, umengClickHandler)).start();

                if (AppCompatManager.this.config.isCached()) {
                    restoreWechatLogin(application);
                } else {
                    AppCompatManager.this.status = STATUS_SUCCESS;
                    loginWithWechat(application, null);
                }

                initWeChat(application);
            }

            @Override
            public void onConsentFailed(String errorMsg) {
                // Failure reports false; since false results keep listeners queued, they will
                // still hear a later success.
                AppCompatManager.this.status = STATUS_READY;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifySdkInitResult(false);
            }
        };

        // 获取权限标记
        this.permissionGranted = checkPermissionRequested(application);

        // 预初始化推送
        PushHelper.preInit(application, this.config);
    }
    /**
     * 检查是否同意了隐私协议并拥有存储权限
     */
    public static boolean checkPermissionRequested(Context context) {
        // Returns false until the privacy screen has been shown. After that, a stored true flag
        // short-circuits; otherwise the live permission result is checked and saved. Example:
        // permissions denied on the first check store false, so each later call checks again until
        // one passes.
        if (!AppCompatPrivacyActivity.hasShow(context)) {
            return false;
        }

        boolean permissionFlag = QfqPreferencesUtil.getBoolean(context, "hasRequestPermission", false);
        if (permissionFlag) {
            return true;
        }

        permissionFlag = hasStoragePermission(context);
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", permissionFlag);
        return permissionFlag;
    }

    public static boolean hasStoragePermission(Context context) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Before API 23 storage permissions are granted at install time, so true is returned; from
        // 23 on, both storage permissions must be granted.
        if (sdk >= 23) {
            int readPermission = context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int writePermission = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");

            return (readPermission == PackageManager.PERMISSION_GRANTED)
                    && (writePermission == PackageManager.PERMISSION_GRANTED);
        } else {
            // 如果系统低于Android M，则不需要运行时权限
            return true;
        }
    }

    /**
     * 主进程配置SDK_Core的信息
     *
     */
    public void configureSdk(Application application) {
        // Does nothing if the SDK already succeeded; a null or false initSuccess lets a fresh
        // attempt run.
        if (!AppInfoUtil.isMainProcess(application) || isInitialized()) {
            return;
        }

        if (this.config == null || this.initCallback == null) {
            throw new IllegalArgumentException();
        }

        AdCache cache = new AdCache();
        cache.setAppId(this.config.resolveFallbackId());
        cache.setAppName(this.config.getUrl());
        cache.setChannel(this.config.resolveTitle());
        cache.setVersion("4.5.3-COMPAT");
        cache.setPackageName(application.getPackageName());
        cache.setKey(this.config.getPrimaryKey());
        cache.setDebug(this.config.isVisible());
        boolean isLoggedIn = this.config.isLoggedIn();
        cache.setLoggedIn(isLoggedIn);
        // The tag set holds one fixed entry, built with an anonymous HashSet subclass.
        cache.setTags(
                new HashSet<String>() {{
                    add("20002");
                }}
        );

        AdInitConfig dispatcher = cache.build();
        // Reset to null so addCallback queues listeners until the new attempt reports, instead of
        // replaying an earlier failure.
        this.initSuccess = null;
        // The only difference between the two calls is the permission flag passed to initAds.
        if (!this.permissionGranted) {
            BaseAdAdapter.initAds(application, dispatcher, false, this.initCallback);
        } else {
            BaseAdAdapter.initAds(application, dispatcher, true, this.initCallback);
        }
    }

    /**
     * 权限已授予后重新初始化SDK
     *
     * @param context 上下文
     */
    public void onPermissionGranted(Context context) {
        if (!AppInfoUtil.isMainProcess(context)) {
            return;
        }
        // Already-granted returns before the initCallback check, so the exception fires only when
        // permission is new and init never ran.
        if (this.permissionGranted) {
            return;
        }
        if (this.initCallback == null) {
            throw new IllegalArgumentException();
        }
        // Once the app-open state has started, re-initialisation is skipped and the permission
        // flag is left false.
        if (AppOpenState.getInstance().isStarted()) {
            return;
        }
        // Sets the flag in memory and in preferences, clears initSuccess, then re-initialises with
        // permission set to true and the same consent callback.
        this.permissionGranted = true;
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);
        this.initSuccess = null;
        BaseAdAdapter.reinit(true, this.initCallback);
    }

    /**
     * 在子进程中实现 SDK 初始化
     *
     * @param application 这个的上下文
     * @param config      上层传来的配置整包
     */
    public void initInChannelProcess(Application application, SettingsData config) {
        String processName = AppInfoUtil.getCurrentProcessName(application);
        // Only process names ending in ":channel" continue.
        if (!processName.endsWith(":channel")) {
            // 仅在 :channel 进程中初始化
            return;
        }

        if (config == null) {
            throw new IllegalArgumentException();
        }

        // Applies the same defaults and meta-data overrides as init, but to the passed config
        // only; this.config is not touched.
        if (TextUtils.isEmpty(config.getUrl())) {
            config.setUrl(application.getString(R.string.app_name));
        }

        config.setDefaultTitle(getChannel(application));
        // [重点] 配置 App Id
        String fallbackId = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(fallbackId)) {
            config.setFallbackId(fallbackId);
        }
        // [重点] 配置 Primary Key
        String primaryKey = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(primaryKey)) {
            config.setPrimaryKey(primaryKey);
        }

        PushHelper.preInit(application, config);
        // Unlike the main process, push init runs on the calling thread, using whatever Umeng
        // handlers are set at this moment.
        PushHelper.init(application, config, umengMessageHandler, umengClickHandler);
    }

    public void restoreWechatLogin(Context context) {
        // An empty stored openid sets status to PROCESSING and reports false; a non-empty one sets
        // SUCCESS and logs in with it.
        String wxOpenId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(wxOpenId)) {
            this.status = STATUS_PROCESSING;
            notifySdkInitResult(false);
        } else {
            this.status = STATUS_SUCCESS;
            loginWithWechat(context, wxOpenId);
        }
    }


    /**
     * 用户登录
     *
     * @param context 上下文
     * @param openId  用户id
     */
    public final void loginWithWechat(Context context, String openId) {
        JSONObject params = new JSONObject();
        BaseAdAdapter.getInstance().login(openId, params, new AdUnitBase.UserErrorCallback() {
            @Override
            public void onError(String errorMsg) {
                // A login error is reported as a failed SDK init, so queued listeners stay queued.
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                notifySdkInitResult(false);
            }

            @Override
            public void onSuccess(AppCompatUserInfo user, String json_model) {
                // Success order: device report, WeChat binding for cached configs, user fetch,
                // profile parse, SDK info publish, and finally the true result. Listeners hear
                // success only after QfqSdkInfo has been published.
                SensorsTracker.reportDeviceInfo(false);

                if (AppCompatManager.this.config.isCached()) {
                    bindWechatInfo(context);
                }
                // The fetched profile replaces the current user when its callback runs, so it may
                // overwrite the one parsed below.
                fetchUserInfo(context);

                // json_model is parsed as AppCompatBaseDataModel<UserProfile>; a null result or
                // null model leaves the current user unchanged.
                AppCompatBaseDataModel<UserProfile> user_base = (AppCompatBaseDataModel<UserProfile>) QfqStringUtil.fromJson(json_model,
                        new TypeToken<AppCompatBaseDataModel<UserProfile>>() {
                        }.getType());
                if (user_base != null) {
                    if (user_base.model != null) {
                        UserManager.getInstance().setUser(user_base.model);
                    }
                }

                reportSdkInfo();
                notifySdkInitResult(true);
            }
        });
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public CounterStore getLoginModel() {
        return this.loginModel;
    }

    public void resetLoginState() {
        // STATUS_STOP counts as in progress for isLoginInProgress, while listeners are told the
        // init failed.
        this.status = STATUS_STOP;
        notifySdkInitResult(false);
    }

    public SettingsData getConfig() {
        return config;
    }

    /**
     * Removes only the stored openid and WeChat profile keys; status, initSuccess and the
     * permission flag are left as they are.
     */
    public void clearLoginInfo(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    public boolean isInitialized() {
        // Null (not yet known) and false (failed) both give false here.
        return this.initSuccess != null && this.initSuccess;
    }

    /**
     * 用户处于登录中状态
     *
     * @return true代表用户正在登录中，其他状态为false
     */
    public boolean isLoginInProgress() {
        if (status == STATUS_PROCESSING || status == STATUS_PROCESSING_WX_INFO || status == STATUS_STOP) {
            return true;
        }
        return false;
    }

    /**
     * 获取渠道
     *
     * @param context 上下文
     * @return 获取渠道号
     */
    public static String getChannel(Context context) {
        // A manifest channel of "0" triggers the HumeSDK lookup, which is used only when
        // non-empty. Example: UMENG_CHANNEL "0" and an empty HumeSDK channel still return "0".
        String channel = getUmengChannel(context);
        if ("0".equals(channel)) {
            String apkChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(apkChannel)) {
                channel = apkChannel;
            }
        }

        return channel;
    }

    /**
     * 获取友盟渠道
     *
     * @param context 上下文
     * @return 获取提供的渠道号
     */
    public static String getUmengChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a numeric meta-data value into its decimal text and a missing
            // key into the text "null". A null metaData bundle throws and is caught below.
            return String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
    }

    /** 通知SDK初始化成功并缓存SDK信息 */
    public final void reportSdkInfo() {
        // Needs config to be set, as every config getter here dereferences it.
        QfqSdkInfo info = new QfqSdkInfo();
        info.setDebug(config.isVisible());
        info.setAppId(config.resolveFallbackId());
        info.setAppName(config.getUrl());
        info.setAppChannel(config.resolveTitle());
        info.setTurn(AdDispatcher.getTurn());
        info.setAdTurn(AdDispatcher.getAdTurn());
        info.setExAdTurn(AdDispatcher.getExAdTurn());
        info.setAppOpen(AppOpenState.getInstance().getAppOpen());
        info.setMemberId(AdDispatcher.getMemberId());
        info.setCsjId(AdDispatcher.getCsjId());
        info.setQfqAdLoader(new AdLoaderImpl());
        info.setQfqDataLoader(new DataLoaderImpl());
        info.setQfqNetworkLoader(new NetworkLoaderImpl());

        info.setAdPopConfirm(AdDispatcher.getAdPopConfirm());

        // The info object goes to QfqBaseInitializer; the same object is then stored as JSON in
        // default MMKV under "QfqSdkInfo".
        QfqBaseInitializer.notifySdkInitSuccess(info);

        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));
    }

    public void bindWechatInfo(Context context) {
        String userInfoJson = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean hasInfo = !TextUtils.isEmpty(userInfoJson);
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        // Already bound, or no stored WeChat profile: the login state is marked false and no
        // request is made.
        if (bindSuccess || !hasInfo) {
            LoginStateHolder.getInstance().setLoginState(false);
            return;
        }

        JSONObject workJson = null;
        try {
            workJson = new JSONObject(userInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An unparsable stored profile is treated the same as a missing one.
        if (workJson == null) {
            LoginStateHolder.getInstance().setLoginState(false);
            return;
        }

        // Captured before the request so the callbacks can pass them to setLoginInfo.
        String headimgurl = workJson.optString("headimgurl");
        String nickname = workJson.optString("nickname");

        String user_url = "share/bindwechat";
        // POSTs to share/bindwechat with the WeChat app id plus the fields of the stored WeChat
        // profile.
        AppCompatHttpUtil request = AppCompatHttpUtil.newPostRequest(ApiConfig.getBaseUrl(), user_url);
        request.addParam("wechatId", getWeChatAppId(context));
        request.addParam("openId", workJson.optString("openid"));
        request.addParam("unionId", workJson.optString("unionid"));
        request.addParam("nickname", workJson.optString("nickname"));
        request.addParam("sex", workJson.optInt("sex"));
        request.addParam("province", workJson.optString("province"));
        request.addParam("city", workJson.optString("city"));
        request.addParam("headImgUrl", workJson.optString("headimgurl"));
        request.addParam("country", workJson.optString("country"));
        request.addParam("language", workJson.optString("language"));
        request.execute(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject content) {
                super.onSuccess(content);
                // Persisting the bind flag makes later calls return early at the first check.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                setLoginInfo(headimgurl, nickname);
                fetchUserInfo(context);
                LoginStateHolder.getInstance().setLoginState(true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);

                // The server's "already bound" message is handled like success: profile set, state
                // true, flag persisted.
                if ("该微信号已绑定，无需重复绑定".equals(error)) {
                    setLoginInfo(headimgurl, nickname);
                    LoginStateHolder.getInstance().setLoginState(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                } else {
                    // Any other error is retried once. counter is only reset by resetState, so the
                    // retry happens once per init. Example: counter 0 leads to a retry with
                    // counter 1; a second error shows a toast and sets the state false.
                    if (counter == 0) {
                        counter++;
                        bindWechatInfo(context);
                    } else {
                        ToastUtil.showShortToast(context, error);
                        LoginStateHolder.getInstance().setLoginState(false);
                    }
                }

                // Runs for every error, including the already-bound case, tagging it with the
                // member id.
                QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + AdDispatcher.getMemberId() + " error:" + error).send();
            }
        });
    }

    /**
     * Does nothing when no user is loaded; otherwise sets loginType 1 and writes the two arguments
     * into openId and unionId.
     */
    public final void setLoginInfo(String openid, String unionId) {
        UserProfile userProfile = UserManager.getInstance().getUser();
        if (userProfile != null) {
            userProfile.loginType = 1;
            userProfile.openId = openid;
            userProfile.unionId = unionId;
        }
    }

    /**
     * 注册打开微信小程序的回调
     *
     */
    public static void initWeChat(Context context) {
        AdUnitBase adUnit = BaseAdAdapter.getInstance();
        String appId = getInstance().getWeChatAppId(context);
        // The launcher is registered only when an app id resolves. Each launch builds a WeChat API
        // client and sends a release-type mini-program request with the given user name and path.
        if (!TextUtils.isEmpty(appId)) {
            adUnit.openMiniProgram((userName, path) -> {
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req launchReq = new WXLaunchMiniProgram.Req();
                launchReq.userName = userName;
                launchReq.path = path;
                launchReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                api.sendReq(launchReq);
            });
        }
    }

    public String getWeChatAppId(Context context) {
        // The config title comes first; when it is empty, the template's value is used and written
        // back to config so later calls skip the lookup. With no template, the empty title is
        // returned.
        String weChatAppID = this.config.getTitle();
        if (TextUtils.isEmpty(weChatAppID)) {
            AppCompatTemplate template = TemplateStore.getInstance().getTemplate();
            if (template != null) {
                weChatAppID = template.getWeChatAppID();
                this.config.setTitle(weChatAppID);
            }
        }

        return weChatAppID;
    }

    /**
     * 上报分享码到后台
     */
    public void bindShareCode(Context context) {
        UserProfile user = UserManager.getInstance().getUser();
        // Skips when the feature is off, no user is loaded, the user may not bind, or a share code
        // already exists.
        if (!this.config.isEnabled()
                || user == null
                || !user.canBindShareCode
                || !TextUtils.isEmpty(user.shareCode)) {
            return;
        }

        // A channel-derived share code is sent only when non-empty.
        final String shareCode = AppInfoUtil.getValidChannel(context);
        if (TextUtils.isEmpty(shareCode)) {
            return;
        }

        AppCompatHttpUtil request = AppCompatHttpUtil.newPostRequest(ApiConfig.getBaseUrl(), "v1/bindsharecode");
        request.addParam("shareCode", shareCode);
        request.execute(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject content) {
                super.onSuccess(content);
                // The current user is looked up again when the response arrives and given the
                // code, so a later guard check returns early.
                UserManager.getInstance().getUser().shareCode = shareCode;
            }
        });
    }

    public void fetchUserInfo(Context context) {
        // GETs v1/getuser; a null body leaves the current user untouched.
        AppCompatHttpUtil request = AppCompatHttpUtil.newGetRequest(ApiConfig.getBaseUrl(), "v1/getuser");
        request.execute(new AppCompatHttpUtil.JsonCallback<UserProfile>(UserProfile.class) {
            @Override
            public void onSuccess(UserProfile content) {
                super.onSuccess(content);
                if (content != null) {
                    UserManager.getInstance().setUser(content);
                }
            }
        });
    }

    public void addCallback(BaseAd ad) {
        // A known result is delivered at once. After success the listener is not queued; after
        // failure it is also queued so it hears the next result. Example: initSuccess false calls
        // onInitResult(false) and then adds the listener.
        if (this.initSuccess != null) {
            ad.onInitResult(isInitialized());
            if (isInitialized()) {
                return;
            }
        }

        // Duplicates, judged by equals, are queued only once.
        if (callbacks.contains(ad)) {
            return;
        }

        callbacks.add(ad);
    }

    public final void notifySdkInitResult(boolean success) {
        // Every queued listener is called, but the queue is cleared only on success, so after a
        // failure the same listeners are called again on the next result.
        this.initSuccess = success;

        for (BaseAd callback : callbacks) {
            callback.onInitResult(success);
        }

        if (success) {
            callbacks.clear();
        }
    }

    /** 重置初始化与登录相关的状态 */
    public final void resetState() {
        // Clearing the queue drops any listeners waiting from an earlier attempt without calling
        // them.
        callbacks.clear();
        this.initSuccess = null;
        this.status = STATUS_READY;
        this.counter = 0;
        this.permissionGranted = false;
        this.loginModel = null;
    }

    /**
     * 监听生命周期状态
     *
     */
    public final void registerLifecycleObserver() {
        // Each call adds one more observer to the process lifecycle, and every observer writes to
        // the same initStatus.
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        getInitStatus().setValue(true);
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onBackground() {
                        getInitStatus().setValue(false);
                    }
                });
    }
}
