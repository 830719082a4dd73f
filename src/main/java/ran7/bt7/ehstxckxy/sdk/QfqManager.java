/*
 * Coordinates startup of an ad and user SDK in an Android app. init() fills the shared
 * QfqSdkConfig from manifest meta-data and resources, builds the init listener and records whether
 * storage permission is held. initAdSdk() then starts AdManager in limited or full mode, and
 * requestPermission() can later switch it to full mode. On AdManager success the listener starts
 * push setup, logs in with or without a cached WeChat openId, and registers mini-program
 * launching; login success loads user data, broadcasts a QfqSdkInfo and settles initResult for
 * addCallback listeners. init() must run before initAdSdk(), requestPermission(), getWeChatAppId()
 * or bindShareCode(), which all read appConfig or sdkInitListener.
 */
package ran7.bt7.ehstxckxy.sdk;

import android.Manifest;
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

import qfqapp.host.module.R;
import ran7.bt7.ehstxckxy.loader.QfqAdLoaderImpl;
import ran7.bt7.ehstxckxy.loader.QfqDataLoaderImpl;
import ran7.bt7.ehstxckxy.loader.QfqNetworkLoaderImpl;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import com.client.app.tool.model.QfqTemplate;
import com.client.app.tool.model.QfqUserInfo;

import adsdk.core.ad.api.AdConfig;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.SdkInitListener;
import adsdk.core.ad.api.UserApi;
import app.tracking.ActionNavigator;
import app.tracking.SensorsTracker;
import app.tracking.ServiceLocator;

import app.renbezo.AppUtils;
import app.renbezo.ToastUtils;
import app.loader.StatisticsSender;
import app.update.config.BooleanListener;
import app.update.config.UpdateConfig;
import app.update.callback.IntentCallback;
import sdk.core.core.model.UserInfoModel;
import sdk.core.core.model.UserCenterViewModel;
import sdk.core.core.model.ApiConfig;
import appsdk.core.engine.loader.AdLoader;
import app.module.ModuleManager;
import app.push2.PushHelper;
import platform.base.core.sdk.QfqSdkConfig;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * Qfq SDK 门面类。
 *
 * <p>管理 SDK 初始化、登录状态、权限处理、分享码绑定和微信信息绑定。
 *
 * <p><strong>使用流程：</strong>
 * <pre>{@code
 * QfqManager.getInstance().init(app, updateConfig);
 * }</pre>
 *
 * <p><strong>内部流程：</strong>
 * <ol>
 *   <li>init() → 补全应用配置、创建 SDK 初始化监听器并准备 SDK 引导</li>
 *   <li>initAdSdk() → 按权限标记初始化广告 SDK</li>
 *   <li>用户同意隐私后 → requestPermission() 补充授予权限</li>
 *   <li>SDK 初始化成功 → 启动 SDK 引导并登录</li>
 *   <li>登录成功 → notifyInitResult(true) 通知监听者</li>
 * </ol>
 *
 * <p><strong>权限分级初始化：</strong>
 * <ul>
 *   <li>未获得权限 → 以受限模式初始化</li>
 *   <li>已获得权限 → 以全功能模式初始化</li>
 * </ul>
 */
public class QfqManager {

    /** 日志标签。 */
    private static final String TAG = QfqManager.class.getSimpleName();

    /** 单例实例（饿汉式，类加载时初始化）。 */
    public static final QfqManager INSTANCE = new QfqManager();


    /** 应用配置，由 init() 传入并补全应用名、渠道号、QFQ_APP_ID 与 QFQ_APP_MD5。 */
    private QfqSdkConfig appConfig;

    /** 是否已具备权限（隐私弹窗已展示且已申请或授予存储权限）。 */
    private boolean permissionGranted;

    /** SDK 内部使用的 IntentCallback。 */
    private IntentCallback sdkHandler;

    /**
     * SDK 初始化结果状态：
     * <ul>
     *   <li>{@code null} = 变更中（初始化开始 / 登录流程尚未完成）</li>
     *   <li>{@code true} = 初始化 + 登录成功（SDK 完全就绪）</li>
     *   <li>{@code false} = 初始化失败或登录失败</li>
     * </ul>
     */
    private Boolean initResult = null;

    /** SDK 初始化监听器，由 init() 创建。 */
    private SdkInitListener sdkInitListener;

    /** 友盟通知点击处理器（由应用设置）。 */
    private UmengNotificationClickHandler clickHandler;


    /**
     * 登录步骤编码。由 {@link #setLoginStep(byte)} 及登录流程设置。
     * <ul>
     *   <li>{@code 0} = 初始状态 / SDK 初始化失败</li>
     *   <li>{@code 1} = 本地没有缓存的 openId</li>
     *   <li>{@code 3} = 登录失败</li>
     *   <li>{@code 4} = 登录进行中</li>
     * </ul>
     */
    private byte loginStep = 0;

    /** 绑定微信信息失败时的重试次数（只重试 1 次）。 */
    private int retryCount = 0;


    /** App 前后台状态 LiveData（前台为 true，后台为 false）。 */
    private static final MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    /** 待通知的结果监听列表（初始化成功后通知并清空）。 */
    private final List<BooleanListener> callbacks = new ArrayList<>();

    /** 友盟消息处理器（由应用设置）。 */
    private UmengMessageHandler messageHandler;

    /** 获取单例实例。 */
    public static QfqManager getInstance() {
        // Returns the eagerly created INSTANCE; the constructor is public too, and a separately
        // constructed object keeps its own state apart from this one.
        return INSTANCE;
    }

    /** 获取 App 前后台状态的 LiveData。 */
    public static LiveData<Boolean> getLoginState() {
        // The LiveData is static and has no value until the first ON_START after
        // registerLifecycleObserver() runs; despite its name it carries foreground state, not
        // login state.
        return loginState;
    }

    public QfqManager() {
    }

    /**
     * 注册进程生命周期监听，把前后台变化写入 LiveData。
     */
    private void registerLifecycleObserver() {

        // ProcessLifecycleOwner reports ON_START and ON_STOP for the whole process rather than per
        // activity, and it dispatches them on the main thread, which setValue requires. Each
        // init() call adds one more observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // 进入后台
                loginState.setValue(Boolean.FALSE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // 进入前台
                loginState.setValue(Boolean.TRUE);
            }
        });

    }

    /** 获取 SDK 内部 IntentCallback。 */
    public IntentCallback getSdkHandleIntent() {
        return sdkHandler;
    }

    /** 检查 SDK 是否已成功初始化（initResult == true）。 */
    public boolean isAvailable() {
        // Both null (still in progress) and false (failed) give false; only a settled success
        // gives true.
        return initResult != null && initResult;
    }


    /** 获取登录步骤编码（0-4）。 */
    public byte getLoginStep() {
        return loginStep;
    }

    /** 设置登录步骤编码。 */
    public void setLoginStep(byte step) {
        // Any byte is stored as given, with no range check.
        loginStep = step;
    }

    /** 登录失败时标记状态。 */
    public void markLoginFailed() {
        // Listeners are told false but stay registered, because notifyInitResult clears the list
        // only on success.
        loginStep = 3;
        notifyInitResult(false);
    }

    /** 检查登录步骤是否为 1、2 或 3。 */
    public boolean isLoggedIn() {
        // Codes 1, 2 and 3 give true; 0 and 4 give false. For example, autoLogin without a cached
        // openId sets 1, so this returns true although no login request ran.
        return loginStep == 1 || loginStep == 2 || loginStep == 3;
    }


    /** 注册 SDK 初始化结果监听器。初始化已完成时立即回调。 */
    public void addCallback(BooleanListener listener) {
        // Once a result is settled the listener is called synchronously. After a failure it is
        // still queued, so a later retry that ends in success can reach it; after success it is
        // called once and not stored.
        if (initResult != null) {
            // 初始化结果已确定，立即通知
            listener.onChanged(isAvailable());
            if (isAvailable()) {
                // SDK 已就绪（登录成功），无需再注册
                return;
            }
        }
        // 尚未确定 → 加入待通知列表（去重）
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    /** 设置友盟通知点击处理器（启动 SDK 引导时传入）。 */
    public void setClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** 设置友盟消息处理器。 */
    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * 初始化 SDK（仅在主进程生效）。
     *
     * @param app       Application 实例
     * @param appConfig 应用配置（由应用层构建）
     */
    public void init(Application app, QfqSdkConfig appConfig) {
        // Statistics are set up before the main-process check, so every process gets a sender,
        // even those that return right after.
        QfqStatistics.init(new StatisticsSender());
        if (!AppUtils.isMainProcess(app)) {
            return;
        }

        // Checked only after the main-process test, so a null config in another process is ignored
        // rather than rejected.
        if (appConfig == null) {
            throw new IllegalArgumentException();
        }

        // 重置所有内部状态
        resetState();

        // 注册进程生命周期
        registerLifecycleObserver();

        // 存储应用配置
        this.appConfig = appConfig;

        // 设置应用名（优先用传入值，空则取字符串资源 app_name）
        if (TextUtils.isEmpty(appConfig.getDownloadUrl())) {
            // Only when the caller left this value empty is the app_name string stored here;
            // initAdSdk and triggerSdkInfoReport later pass it on as the app name.
            this.appConfig.setDownloadUrl(app.getString(R.string.app_name));
        }
        // 注入运行时渠道号（读取 manifest 的 UMENG_CHANNEL，为 "0" 时改用 HumeSDK 渠道）
        this.appConfig.setDefaultUrl(getChannel(app));

        // 从 manifest meta-data 注入 QFQ_APP_ID / QFQ_APP_MD5
        String appId = AppUtils.getMetaDataString(app, "QFQ_APP_ID");
        // Meta-data replaces the caller's value only when present and non-empty; otherwise the
        // value passed in stays.
        if (!TextUtils.isEmpty(appId)) {
            this.appConfig.setFallbackUrl(appId);
        }
        String appMD5 = AppUtils.getMetaDataString(app, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMD5)) {
            this.appConfig.setTitle(appMD5);
        }

        // 创建 SDK 初始化监听器
        sdkInitListener = new SdkInitListener() {
            /** SDK 初始化成功：启动 SDK 引导 → 登录 → 初始化微信小程序跳转 */
            @Override
            public void onSuccess() {
                // Push setup runs on a new thread so the SDK callback returns at once.
                // messageHandler and clickHandler are read when that thread runs, so handlers must
                // be set before SDK success to take effect. appConfig here is the parameter, the
                // same object as the field.
                new Thread(() -> PushHelper.init(app,appConfig,messageHandler,clickHandler)).start();


                // 自动登录 & 微信初始化
                if(appConfig.isIgnorable()) {
                    // With isIgnorable() true, login depends on a cached openId; otherwise login
                    // starts at once with a null openId and step 4.
                    autoLogin(app);
                }else{
                    loginStep = 4;
                    loginWithOpenId(app, null);
                }

                // Runs right after login starts, without waiting for its result; the WeChat id
                // comes from config or from the template.
                initWeChat(app);
            }

            /** SDK 初始化失败：标记失败并通知结果。 */
            @Override
            public void onError(String errorMsg) {
                // Step 0 marks SDK init failure. Listeners receive false and stay queued for a
                // later attempt.
                loginStep = 0;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifyInitResult(false);
            }
        };

        // Decided once per init(); initAdSdk uses this flag to pick limited or full mode, and it
        // is false whenever the privacy dialog has not been shown.
        permissionGranted = checkPermissions(app);
        // Only the push pre-init happens here; full PushHelper.init waits until AdManager reports
        // success.
        PushHelper.preInit(app, this.appConfig);
    }

    /** 在 ":channel" 进程中补全应用配置并启动 SDK 引导。 */
    public void initChannelProcess(Application app, UpdateConfig config) {
        // Only a process whose name ends in ":channel" goes on; the main process and others return
        // at once.
        if (!AppUtils.getCurrentProcessName(app).endsWith(":channel")) {
            return;
        }
        // Unlike init(), this fills the passed UpdateConfig and starts push synchronously without
        // AdManager. Each process has its own memory, so the handlers are whatever this process's
        // singleton holds.
        if (config == null) {
            throw new IllegalArgumentException();
        }
        if (TextUtils.isEmpty(config.getDownloadUrl())) {
            config.setDownloadUrl(app.getString(R.string.app_name));
        }
        // Uses the same channel rule as init(): UMENG_CHANNEL, or the HumeSDK channel when that is
        // "0".
        config.setDefaultUrl(getChannel(app));
        String appId = AppUtils.getMetaDataString(app, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            config.setFallbackUrl(appId);
        }
        String appMD5 = AppUtils.getMetaDataString(app, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMD5)) {
            config.setTitle(appMD5);
        }
        PushHelper.preInit(app, config);
        PushHelper.init(app, config, messageHandler, clickHandler);
    }

    /** 有微信 AppID 时注册微信小程序跳转。 */
    private static void initWeChat(Context context) {
        // The user API is fetched before the id check, even if nothing is registered afterwards.
        UserApi userApi = AdManager.getUserApi();

        QfqManager qfqManager = QfqManager.getInstance();
        String wechatId = qfqManager.getWeChatAppId(context);
        // Without a WeChat id no launcher is registered, so mini-program launches are not handled
        // here.
        if (!TextUtils.isEmpty(wechatId)){
            userApi.launchMiniProgram((userName, path) -> {
                // A new IWXAPI is created for each launch request from the captured context and
                // id; the release type targets the published mini program.
                IWXAPI api = WXAPIFactory.createWXAPI(context, wechatId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                api.sendReq(req);
            });
        }
    }

    /**
     * 重置内部状态（init() 开始时调用）。
     * 清空监听列表、重置登录状态和重试计数、清除权限标记和回调。
     */
    private void resetState() {
        // Clearing drops listeners added before init(), so addCallback only lasts when called
        // after init().
        callbacks.clear();
        initResult = null;
        loginStep = 0;
        retryCount = 0;
        permissionGranted = false;
        sdkHandler = null;
    }

    /** 隐私弹窗已展示时：已申请过权限直接通过，否则检查存储权限并记录结果。 */
    public static boolean checkPermissions(Context context) {
        // Before the privacy dialog has been shown, permission counts as missing and nothing is
        // stored.
        if (!QfqPrivacyActivity.hasShow(context)){
            return false;
        }
        boolean hasRequestPermission = QfqPreferencesUtil.getBoolean(context, "hasRequestPermission", false);
        // A stored true skips the live check, so later calls return true without asking the system
        // again.
        if (hasRequestPermission){
            return true;
        }
        boolean permission = hasStoragePermission(context);
        // A false result is stored as well, but only true short-circuits, so the next call checks
        // again.
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", permission);
        return permission;
    }

    /** 检查存储权限是否已授予（SDK >= 23 时检查 WRITE + READ，否则自动通过）。 */
    public static boolean hasStoragePermission(Context context) {
        boolean flag = true;
        // SDK < 23 时 permission 是 install-time 权限，无需运行时检查
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // The &= chain needs both permissions; either one denied makes the result false.
            flag &= context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            flag &= context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return flag;
    }

    /** 清除保存的微信登录信息（openId + detailInfo + 绑定标记）。 */
    public void clearLoginInfo(Context context) {
        // These keys feed autoLogin and bindWechatInfo; after they are removed, autoLogin finds no
        // openId, sets step 1 and reports failure.
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }


    /** 用户需要且尚未绑定分享码时，读取本地分享码并提交到服务端。 */
    public void bindShareCode(Context context) {
        UserInfoModel userInfo = UserCenterViewModel.getInstance().getUserInfo();
        // All four must hold: this switch on in the config, user info already loaded, the server
        // asking for a share code, and none bound yet; otherwise nothing is sent.
        if(appConfig.isEnabled() && userInfo != null && userInfo.needsShareCode && TextUtils.isEmpty(userInfo.shareCode)){
            String shareCode = AppUtils.getClipboardIdentifier(context);
            // An empty identifier means no request; the request has no failure handling here, so a
            // failed bind leaves shareCode empty and a later call tries again.
            if (!TextUtils.isEmpty(shareCode)){
                QfqHttpUtil post = QfqHttpUtil.post(ApiConfig.getBaseUrl(), "v1/bindsharecode");
                post.addParam("shareCode", shareCode);
                post.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Storing the code locally makes the shareCode check above skip later
                        // calls.
                        UserCenterViewModel.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    /** 获取微信 AppID（优先用配置值，否则从模板读取并写回配置）。 */
    public String getWeChatAppId(Context context){
        // The config's getNotice value holds the WeChat app id here.
        String wechatId = appConfig.getNotice();
        if (TextUtils.isEmpty(wechatId)){
            QfqTemplate template = ModuleManager.getInstance().getTemplate();
            if (template != null){
                wechatId = template.getWeChatAppID();
                // The template value is written back so later calls skip the template; if it is
                // empty, the next call looks it up again.
                appConfig.setNotice(wechatId);
            }
        }
        return wechatId;
    }

    /** 把本地保存的微信用户信息绑定到服务端。 */
    public void bindWechatInfo(Context context){
        // Holds the raw WeChat profile JSON saved after WeChat login.
        String wxInfo = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean success = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        // Runs only when not bound yet and a profile exists; otherwise AdLoader is told false at
        // once.
        if (!success && !TextUtils.isEmpty(wxInfo)){
            JSONObject userInfo = null;
            try {
                userInfo = new JSONObject(wxInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON prints the exception and leaves userInfo null, so false is reported
            // and no request is sent.
            if (userInfo == null) {
                AdLoader.getInstance().notifyResult(false);
                return;
            }
            String headimgurl = userInfo.optString("headimgurl");
            String nickname = userInfo.optString("nickname");
            QfqHttpUtil post = QfqHttpUtil.post(ApiConfig.getBaseUrl(), "share/bindwechat");
            // An empty id from both config and template is still sent as is.
            String wechatId = getWeChatAppId(context);
            post.addParam("wechatId", wechatId);
            post.addParam("openId", userInfo.optString("openid"));
            post.addParam("unionId", userInfo.optString("unionid"));
            post.addParam("nickname", userInfo.optString("nickname"));
            // Missing keys become 0 for optInt and "" for optString, so absent profile fields are
            // sent as defaults.
            post.addParam("sex", userInfo.optInt("sex"));
            post.addParam("province", userInfo.optString("province"));
            post.addParam("city", userInfo.optString("city"));
            post.addParam("headImgUrl", userInfo.optString("headimgurl"));
            post.addParam("country", userInfo.optString("country"));
            post.addParam("language", userInfo.optString("language"));
            post.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    // The stored flag makes later calls skip binding. Local user info then gets
                    // icon and nickname, a fresh copy is requested from the server, and AdLoader
                    // is told success.
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                    applyUserInfo(headimgurl,nickname);
                    fetchUserInfo(context);
                    AdLoader.getInstance().notifyResult(true);
                }

                @Override
                public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);

                    // This exact server message counts as success, with the same local update and
                    // flag, but without fetching user info again.
                    if ("该微信号已绑定，无需重复绑定".equals(errorMsg)) {
                        applyUserInfo(headimgurl,nickname);
                        AdLoader.getInstance().notifyResult(true);
                        QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                    }else if (retryCount == 0){
                        retryCount++;
                        bindWechatInfo(context);
                    }else {
                        ToastUtils.showShortToast(context, errorMsg);
                        AdLoader.getInstance().notifyResult(false);
                    }
                    // Sent after every failure branch, including the already-bound case and the
                    // failure that triggers the retry.
                    QfqStatistics.create("wechatLogin")
                            .params("login_state","memberId:" + ActionNavigator.getMemberId() + " error:" + errorMsg)
                            .send();
                }
            });
        }else {
            AdLoader.getInstance().notifyResult(false);
        }
    }

    private void applyUserInfo(String headimgurl, String nickname) {
        // Does nothing if user info is not loaded yet; wechat = 1 marks the account as
        // WeChat-bound.
        if (UserCenterViewModel.getInstance().getUserInfo() != null){
            UserCenterViewModel.getInstance().getUserInfo().wechat = 1;
            UserCenterViewModel.getInstance().getUserInfo().icon = headimgurl;
            UserCenterViewModel.getInstance().getUserInfo().nickname = nickname;
        }
    }

    /**
     * 使用 openId 调用 SDK 登录接口（AdManager.getUserApi().requestWithParams）。
     */
    public void loginWithOpenId(Context context, String openId) {
        // The params object is always empty; openId is null on the path where isIgnorable() is
        // false.
        JSONObject params = new JSONObject();
        AdManager.getUserApi().requestWithParams(openId, params, new UserApi.UserCallback() {

            @Override
            public void onSuccess(QfqUserInfo userInfo, String authToken) {
                // 上报用户属性
                SensorsTracker.reportUserProfile(false);
                // Binding runs only in isIgnorable mode, where login used the cached openId.
                if (appConfig.isIgnorable()){
                    bindWechatInfo(context);
                }
                // The fetch is asynchronous: the model parsed from authToken below is set first
                // and may be replaced by the server copy when it arrives.
                fetchUserInfo(context);


                // 认证后流程
                QfqBaseDataModel<UserInfoModel> userInfoModel = QfqStringUtil.fromJson(authToken, new TypeToken<QfqBaseDataModel<UserInfoModel>>() {
                }.getType());


                if (userInfoModel!=null && userInfoModel.model!=null){
                    UserCenterViewModel.getInstance().setUserInfo(userInfoModel.model);
                }

                // The SDK info is broadcast and saved before listeners hear success, so they can
                // rely on it when notified.
                triggerSdkInfoReport();
                // 触发 SDK 初始化完成
                notifyInitResult(true);
            }

            /** 登录失败：通知初始化失败。 */
            @Override
            public void onError(String message) {
                // loginStep stays 4 here, unlike markLoginFailed(), which sets 3.
                Log.e(TAG, "loginFailed:[errorMsg=" + message + "]");
                notifyInitResult(false);
            }
        });
    }


    /** 从服务端拉取用户信息并保存。 */
    public void fetchUserInfo(Context context) {
        QfqHttpUtil get = QfqHttpUtil.get(ApiConfig.getBaseUrl(), "v1/getuser");
        get.execute(new QfqHttpUtil.HttpCallback<UserInfoModel>(UserInfoModel.class) {
            @Override
            public void onSuccess(UserInfoModel userInfo) {
                super.onSuccess(userInfo);
                // A null body is ignored, and there is no failure handler, so the previous user
                // info stays.
                if (userInfo !=null){
                    UserCenterViewModel.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * 用本地缓存的 openId 自动登录。
     * openId 为空时标记初始化失败。
     */
    public void autoLogin(Context context) {
        // The default "" makes a missing key and an empty value take the same branch.
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            // 未找到缓存的 openId（未做过微信登录或数据已清除）
            loginStep = 1;
            notifyInitResult(false);
        } else {
            loginStep = 4;
            loginWithOpenId(context, openId);
        }
    }


    /** 初始化结果最终确定：保存结果、遍历 callbacks 通知监听者，成功时清空列表。 */
    private void notifyInitResult(boolean success) {
        // Listeners run synchronously on the calling thread in the order they were added; a
        // failure keeps the list so a later success still reaches them.
        initResult = success;
        for (BooleanListener cb : callbacks) {
            cb.onChanged(success);
        }
        if (success){
            callbacks.clear();
        }
    }

    /** 构建 SDK 配置信息，通过 QfqBaseInitializer 广播并保存到 MMKV。 */
    private void triggerSdkInfoReport() {
        // The values are read from appConfig and ActionNavigator at call time, after login has
        // filled them.
        QfqSdkInfo eInfo = new QfqSdkInfo();
        eInfo.setDebug(appConfig.isForced());
        eInfo.setAppId(appConfig.resolveFallbackUrl());
        eInfo.setAppName(appConfig.getDownloadUrl());
        eInfo.setAppChannel(appConfig.resolveApkUrl());

        // Init module switches
        eInfo.setTurn(ActionNavigator.getTurn());
        eInfo.setAdTurn(ActionNavigator.getAdTurn());
        eInfo.setExAdTurn(ActionNavigator.getExAdTurn());
        eInfo.setAppOpen(ServiceLocator.getPlatformReport().getAppOpen());
        eInfo.setMemberId(ActionNavigator.getMemberId());
        eInfo.setCsjId(ActionNavigator.getCsjId());


        // Inject real loader implementations
        eInfo.setQfqAdLoader(new QfqAdLoaderImpl());
        eInfo.setQfqDataLoader(new QfqDataLoaderImpl());
        eInfo.setQfqNetworkLoader(new QfqNetworkLoaderImpl());
        eInfo.setAdPopConfirm(ActionNavigator.isDirectDownloadDisabled());
        QfqBaseInitializer.notifySdkInitSuccess(eInfo);
        // Stored as JSON under the key "QfqSdkInfo" in the default MMKV, replacing any earlier
        // copy.
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(eInfo));
    }

    /**
     * 初始化广告 SDK（AdManager.init）。
     *
     * <p><strong>逻辑：</strong>
     * <ol>
     *   <li>跳过非主进程</li>
     *   <li>若已初始化到 SDK（{@link #isAvailable()}）→ 直接返回</li>
     *   <li>未获得权限 → 受限初始化</li>
     *   <li>已获得权限 → 全功能初始化</li>
     * </ol>
     */
    public void initAdSdk(Application context) {
        // 跳过非主进程
        if (!AppUtils.isMainProcess(context)) {
            // Other processes return without checking the config.
            return;
        }
        // 已初始化到 SDK → 跳过
        if (isAvailable()) {
            // After a success, calls do nothing; a null or false result lets AdManager.init run
            // again, so a failed start can be retried.
            return;
        }
        if (appConfig == null || sdkInitListener == null){
            // Thrown when init() was not called in this process, or returned early, before this
            // call.
            throw new IllegalArgumentException();
        }

        // Built from the fields init() filled, with a fixed version string and a one-element tag
        // set.
        AdConfig adConfig = new AdConfig.Builder()
                .setAppId(appConfig.resolveFallbackUrl())
                .setAppName(appConfig.getDownloadUrl())
                .setAppChannel(appConfig.resolveApkUrl())
                .setVersion("4.2.6")
                .setPackageName(context.getPackageName())
                .setAppTitle(appConfig.getTitle())
                .setDebug(appConfig.isForced())
                .setShowDialog(appConfig.isShowDialog())
                .setTags(new HashSet<String>(){{
                    // A double-brace anonymous HashSet subclass adds this single tag.
                    add("20002");
                }}).build();
        // Setting null marks init in progress, so addCallback queues listeners until
        // sdkInitListener reports.
        initResult = null;
        // The third argument is the permission flag: false starts limited mode, true starts full
        // mode.
        if (!permissionGranted) {
            AdManager.init(context, adConfig, false, sdkInitListener);
        } else {
            AdManager.init(context, adConfig, true, sdkInitListener);
        }
    }

    /** 补充授予权限：记录已申请 → 重置初始化结果 → AdManager.setPermission。 */
    public void requestPermission(Context context) {
        if (!AppUtils.isMainProcess(context)) {
            // Other processes keep their own state, so only the main process upgrades permission.
            return;
        }
        // 权限已授予 → 跳过
        if (permissionGranted) {
            // After one upgrade, later calls return, because the flag is not reset until init().
            return;
        }
        if (sdkInitListener == null){
            throw new IllegalArgumentException();
        }
        // When the platform report is enabled the method returns without touching the flag or the
        // preference, so a later call can try again.
        if (ServiceLocator.getPlatformReport().isEnabled()){
            return;
        }
        // The flag and preference are set before AdManager is told; the listener passed is the one
        // from init(), so any success it reports runs the push and login flow again.
        permissionGranted = true;
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);
        initResult = null;
        AdManager.setPermission(true, sdkInitListener);
    }

    public QfqSdkConfig getAppConfig() {
        return appConfig;
    }

    /**
     * 获取渠道号：UMENG_CHANNEL 为 "0" 时改用 HumeSDK 的渠道号（非空时）。
     */
    public static String getChannel(Context context) {
        // For example, meta-data 0 gives "0", and a non-empty HumeSDK channel replaces it; an
        // empty one keeps "0", and a null from getUmengChannel is returned as null.
        String umengChannel = getUmengChannel(context);
        if ("0".equals(umengChannel)) {
            String channel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                umengChannel = channel;
            }
        }
        return umengChannel;
    }

    /**
     * 读取 manifest 的 UMENG_CHANNEL meta-data，失败时返回 null。
     */
    public static String getUmengChannel(Context context) {
        try {
            int flags = PackageManager.GET_META_DATA;
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), flags);
            // Numeric meta-data comes back as an Integer, which String.valueOf turns into "0". A
            // missing key yields the text "null", while a missing metaData Bundle throws and is
            // caught below.
            return String.valueOf(ai.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
        }
        return null;
    }


}
