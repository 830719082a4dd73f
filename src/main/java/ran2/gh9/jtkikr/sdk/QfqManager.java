/*
 * Coordinates SDK startup, login, push and WeChat setup for the app through one process-wide
 * shared instance. init must run first in the main process: it resets state, applies defaults from
 * manifest meta-data to the UpdateConfig and builds the AdCallback. initSdk or startSdkIfPermitted
 * then start EventSender with that callback, and both throw IllegalArgumentException if init was
 * skipped. When EventSender reports that it is ready, the callback starts push setup, logs in and
 * registers the WeChat mini-program launcher. A login ends by fetching the user, publishing
 * QfqSdkInfo and passing true or false to the listeners added through addCallback. The class also
 * exposes foreground and background state as LiveData, driven by the process lifecycle.
 */
package ran2.gh9.jtkikr.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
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

import qfq.app.main.R;
import ran2.gh9.jtkikr.loader.QfqAdLoaderImpl;
import ran2.gh9.jtkikr.loader.QfqDataLoaderImpl;
import ran2.gh9.jtkikr.loader.QfqNetworkLoaderImpl;
import ran2.gh9.jtkikr.splash.QfqPrivacyActivity;
import ran2.gh9.jtkikr.storage.QfqBaseDataModel;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqTemplate;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqUserInfo;

import qfq.account.core.api.AdHelper;
import qfq.account.core.api.AppConfig;
import qfq.account.core.api.AdCallback;
import qfq.account.core.api.EventSender;
import app.report.AdUtils;
import app.report.SensorsReporter;
import app.report.UpdateServiceHolder;

import app.ads.AppUtils;
import app.ads.ToastUtils;
import app.loader.StatisticsSender;
import app.update.config.ResultListener;
import app.update.config.UpdateConfig;
import app.update.callback.IntentListener;
import app.user.UserInfo;
import app.user.UserCenterManager;
import app.user.ApiUrls;
import qfq.common.core.bind.AdLoader;
import app.push2.PushHelper;
import app.module.ModuleManager;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqManager {
    public static final String TAG;
    /**
     * Created eagerly when the class loads. The constructor is still public, so the static helpers
     * below take the instance to act on as an argument.
     */
    public static final QfqManager INSTANCE = new QfqManager();
    /**
     * Holds null until the first ON_START after observeAppLifecycle has registered its observer,
     * then true or false as the process enters the foreground or background.
     */
    public static final MutableLiveData<Boolean> foregroundLiveData = new MutableLiveData<>();

    /**
     * Listeners waiting for the init and login result. They stay registered after a false result
     * so they also hear a later one, and the list is cleared only after a true result.
     */
    public final List<ResultListener> callbacks = new ArrayList<>();
    public UpdateConfig config;

    public AdCallback initListener;
    public boolean permissionGranted;
    /**
     * Three states: null means a start or login is pending, and true or false is the last value
     * given to notifySdkInitResult.
     */
    public Boolean initSuccess = null;
    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler clickHandler;
    /**
     * Values set in this class are 0 (reset or init failed), 1 (no saved openid), 3 (logged out)
     * and 4 (login in progress).
     */
    public byte loginState = 0;
    /**
     * Counts extra attempts by bindWechatInfo after a failed bind. Only resetState sets it back to
     * zero.
     */
    public int bindRetryCount = 0;
    public IntentListener stateHolder;

    static {
        TAG = QfqManager.class.getSimpleName();
    }

    public QfqManager() {
    }

    public static QfqManager getInstance() {
        return INSTANCE;
    }

    public static LiveData<Boolean> getForegroundLiveData() {
        return foregroundLiveData;
    }

    /**
     * Returns the same object as getForegroundLiveData, but as the raw mutable type, so callers
     * can post values into it.
     */
    public static MutableLiveData getMutableForegroundLiveData() {
        return foregroundLiveData;
    }

    public void initSdk(Application app) {
        // Runs only in the main process. A false or pending result does not block another call;
        // only a completed success does.
        if (!AppUtils.isMainProcess(app) || isInitSuccess()) {
            return;
        }
        // Both fields are filled by init, so init must be called before this method.
        if (config == null || initListener == null) {
            throw new IllegalArgumentException();
        }
        AppConfig.Builder builder = new AppConfig.Builder();
        builder.setAppId(config.resolveVersion());
        builder.setAppName(config.getDownloadUrl());
        builder.setAppChannel(config.resolveChannel());
        builder.setVersion("4.2.0");
        builder.setPackageName(app.getPackageName());
        builder.setChannel(config.getChannel());
        builder.setDebug(config.getForced());
        builder.setMustUpdate(config.getMustUpdate());
        // Double-brace initialization builds an anonymous HashSet subclass that holds this single
        // entry.
        builder.setWhiteList(new HashSet<String>() {{
            add("20002");
        }});
        AppConfig appConfig = builder.build();
        // The result is marked pending before EventSender starts, so addCallback queues new
        // listeners instead of answering them with an old result.
        initSuccess = null;
        // The third argument carries the permission decision. When it is false,
        // startSdkIfPermitted can later call EventSender.start with true.
        if (!permissionGranted) {
            EventSender.init(app, appConfig, false, initListener);
        } else {
            EventSender.init(app, appConfig, true, initListener);
        }
    }

    public void initInChannelProcess(Application app, UpdateConfig par) {
        // Only the process whose name ends in ":channel" continues. Push setup for that process
        // happens here because init returns early outside the main process.
        if (!AppUtils.getCurrentProcessName(app).endsWith(":channel")) {
            return;
        }
        if (par == null) {
            throw new IllegalArgumentException();
        }
        // Applies the same defaults as init does. The two blocks must be kept alike so both
        // processes see the same config values.
        if (TextUtils.isEmpty(par.getDownloadUrl())) {
            par.setDownloadUrl(app.getString(R.string.app_name));
        }
        par.setDefaultTitle(getChannel(app));
        String versionCode = AppUtils.getMetaData(app, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(versionCode)) {
            par.setDefaultVersion(versionCode);
        }
        String md5 = AppUtils.getMetaData(app, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(md5)) {
            par.setChannel(md5);
        }
        PushHelper.preInit(app, par);
        PushHelper.init(app, par, messageHandler, clickHandler);
    }

    public void init(Application application, UpdateConfig par) {
        // Statistics are set up in every process, before the main-process check returns.
        QfqStatistics.init(new StatisticsSender());
        if (!AppUtils.isMainProcess(application)) {
            return;
        }
        if (par == null) {
            throw new IllegalArgumentException();
        }
        // Clears listeners, flags and counters. Any listener added before init is dropped here.
        resetState();
        // Every call to init registers one more lifecycle observer.
        this.observeAppLifecycle();
        // The config is stored before the defaults below are applied, so the stored object already
        // holds them because it is the same object.
        this.config = par;
        if (TextUtils.isEmpty(par.getDownloadUrl())) {
            par.setDownloadUrl(application.getString(R.string.app_name));
        }
        par.setDefaultTitle(getChannel(application));
        String versionCode = AppUtils.getMetaData(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(versionCode)) {
            par.setDefaultVersion(versionCode);
        }
        String md5 = AppUtils.getMetaData(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(md5)) {
            par.setChannel(md5);
        }
        // EventSender calls back into this listener once it has started or failed, from either
        // initSdk or startSdkIfPermitted.
        initListener = new AdCallback() {
            private void initPushHelper(Application app, UpdateConfig par) {
                //友盟推送
                PushHelper.init(app, par, messageHandler, clickHandler);
            }

            @Override
            public void onInit() {
                // Push setup runs on a new thread so that the rest of onInit does not wait for it.
                new Thread(() -> initPushHelper(application, par)).start();
                // Silent mode reuses a saved WeChat openid. Otherwise the state is set to 4 and
                // login is attempted with a null code.
                if (config.getSilent()) {
                    restoreLogin(application);
                } else {
                    applyLoginState(QfqManager.this, (byte) 0x04);
                    loginWith(QfqManager.this, application, null);
                }
                // The mini-program launcher is registered whatever the login outcome is.
                startWeChatInit(application);
            }

            @Override
            public void onInitFailed(String s) {
                // On failure the state returns to 0 and listeners receive false. They stay
                // registered for a later retry.
                applyLoginState(QfqManager.this, (byte) 0x00);
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + s + "]");
                notifyLoginResult(QfqManager.this, false);
            }
        };
        // The permission decision is made now, before initSdk reads it to choose how EventSender
        // starts.
        permissionGranted = ensurePermission(application);
        PushHelper.preInit(application, config);
    }

    public void startSdkIfPermitted(Context context) {
        if (!AppUtils.isMainProcess(context)) {
            return;
        }
        // Returns early when init already started EventSender with permission. Otherwise it needs
        // initListener from init and an unset reporter flag.
        if (permissionGranted) {
            return;
        }
        if (initListener == null) {
            throw new IllegalArgumentException();
        }
        if (UpdateServiceHolder.getReporter().hasReported()) {
            return;
        }
        permissionGranted = true;
        // Stores the flag so that ensurePermission returns true on later launches without checking
        // again.
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);
        initSuccess = null;
        EventSender.start(true, initListener);
    }

    public void addCallback(ResultListener cb) {
        //判断是否完成初始化
        if (initSuccess != null) {
            // Example: if initSuccess is false, cb is called with false and is still added below,
            // so it hears the next result. If it is true, cb is called once and not stored. If it
            // is null, cb is only stored.
            cb.onResult(isInitSuccess());
            if (isInitSuccess()) {
                return;
            }
        }
        // Duplicates are detected with contains, which relies on the listener's equals.
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void bindShareCode(Context context) {
        UserInfo userInfo = UserCenterManager.getInstance().getUserInfo();
        // Binding is attempted only when the autoDownload flag is on, user info exists and the
        // user is a new member.
        if (!config.getAutoDownload() || userInfo == null || !userInfo.isNewMember) {
            return;
        }
        String originShareCode = userInfo.shareCode;
        // Only a user without a share code triggers the call, and the share code comes from the
        // clipboard text that AppUtils validates.
        if (TextUtils.isEmpty(originShareCode)) {
            String shareCode = AppUtils.getValidClipboardText(context);
            if (!TextUtils.isEmpty(shareCode)) {
                QfqHttpUtil httpUtil = QfqHttpUtil.createSyncUrl(ApiUrls.getBaseUrl(), "v1/bindsharecode");
                httpUtil.addParam("shareCode", shareCode);
                httpUtil.send(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // On success the code is written into whatever user info UserCenterManager
                        // holds at that moment.
                        UserCenterManager.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    public void fetchUser(Context context) {
        // The fetched user replaces the stored one only when the response holds a non-null user.
        QfqHttpUtil.createRequest(ApiUrls.getBaseUrl(), "v1/getuser").send(new QfqHttpUtil.HttpCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                if (userInfo != null) {
                    UserCenterManager.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    public UpdateConfig getConfig() {
        return config;
    }

    public void restoreLogin(Context context) {
        // An empty saved openid sets state 1 and reports false, with no network call.
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginState = 1;
            notifySdkInitResult(false);
            return;
        }
        loginState = 4;
        // The saved openid is passed to login as its code argument.
        login(context, openId);
    }

    public final void login(Context context, String code) {
        // Login sends an empty JSON object as the extra payload.
        EventSender.getInstance().login(code, new JSONObject(), new AdHelper.Callback() {
            @Override
            public void onError(String errorMsg) {
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                notifyLoginResult(QfqManager.this, false);
            }

            @Override
            public void onSuccess(QfqUserInfo qfqUserInfo, String json) {
                SensorsReporter.setUserProfile(false);
                // In silent mode the stored WeChat profile is bound to the account after a
                // successful login.
                if (config.getSilent()) {
                    bindWechatInfo(context);
                }
                fetchUser(context);
                // Parses the raw response as QfqBaseDataModel of UserInfo. The user is replaced
                // only when both the wrapper and its model are non-null.
                QfqBaseDataModel baseDataModel = (QfqBaseDataModel) QfqStringUtil.fromJson(json,
                        new TypeToken<QfqBaseDataModel<UserInfo>>() {
                        }.getType());
                if (baseDataModel != null && baseDataModel.model != null) {
                    UserCenterManager.getInstance().setUserInfo((UserInfo) baseDataModel.model);
                }
                // The SDK info is published before listeners hear true, so they can rely on it
                // being available.
                syncSdkInfo(QfqManager.this);
                notifyLoginResult(QfqManager.this, true);
            }
        });
    }

    /**
     * Needs config to be set. It collects config and AdUtils values, passes them to
     * QfqBaseInitializer and also stores their JSON in the default MMKV store under the key
     * "QfqSdkInfo".
     */
    public final void reportSdkInfo() {
        QfqSdkInfo info = new QfqSdkInfo();
        info.setDebug(config.getForced());
        info.setAppId(config.resolveVersion());
        info.setAppName(config.getDownloadUrl());
        info.setAppChannel(config.resolveChannel());
        info.setTurn(AdUtils.getTurn());
        info.setAdTurn(AdUtils.getAdTurn());
        info.setExAdTurn(AdUtils.getExAdTurn());
        info.setAppOpen(UpdateServiceHolder.getReporter().getAppOpen());
        info.setMemberId(AdUtils.getAdToken());
        info.setCsjId(AdUtils.getCsjId());
        info.setQfqAdLoader(new QfqAdLoaderImpl());
        info.setQfqDataLoader(new QfqDataLoaderImpl());
        info.setQfqNetworkLoader(new QfqNetworkLoaderImpl());
        info.setAdPopConfirm(AdUtils.getAdPopConfirm());
        QfqBaseInitializer.notifySdkInitSuccess(info);
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));
    }

    public final void updateWechatUser(String avatar, String nickName) {
        // Does nothing when no user is loaded. Only the in-memory user is changed.
        if (UserCenterManager.getInstance().getUserInfo() != null) {
            UserCenterManager.getInstance().getUserInfo().wechat = 1;
            UserCenterManager.getInstance().getUserInfo().icon = avatar;
            UserCenterManager.getInstance().getUserInfo().nickname = nickName;
        }
    }

    public void bindWechatInfo(Context context) {
        String wxInfoJson = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean wxInfoBindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        // A previous successful bind, or no saved profile JSON, ends the call at once and still
        // reports false to AdLoader.
        if (wxInfoBindSuccess || TextUtils.isEmpty(wxInfoJson)) {
            AdLoader.getInstance().notifyResult(false);
            return;
        }
        JSONObject infoJsonObject = null;
        try {
            // If the JSON is malformed, infoJsonObject stays null and the method reports false
            // instead of sending the request.
            infoJsonObject = new JSONObject(wxInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (infoJsonObject == null) {
            AdLoader.getInstance().notifyResult(false);
            return;
        }
        String headImageUrl = infoJsonObject.optString("headimgurl");
        String nickName = infoJsonObject.optString("nickname");
        QfqHttpUtil httpUtil = QfqHttpUtil.createSyncUrl(ApiUrls.getBaseUrl(), "share/bindwechat");
        // The WeChat app id comes from getWeChatAppId, which may fill the config cache as a side
        // effect.
        httpUtil.addParam("wechatId", getWeChatAppId(context));
        httpUtil.addParam("openId", infoJsonObject.optString("openid"));
        httpUtil.addParam("unionId", infoJsonObject.optString("unionid"));
        httpUtil.addParam("nickname", infoJsonObject.optString("nickname"));
        // optInt gives 0 and optString gives an empty string when a field is absent, so the
        // request is still sent.
        httpUtil.addParam("sex", infoJsonObject.optInt("sex"));
        httpUtil.addParam("province", infoJsonObject.optString("province"));
        httpUtil.addParam("city", infoJsonObject.optString("city"));
        httpUtil.addParam("headImgUrl", infoJsonObject.optString("headimgurl"));
        httpUtil.addParam("country", infoJsonObject.optString("country"));
        httpUtil.addParam("language", infoJsonObject.optString("language"));
        QfqHttpUtil.HttpCallback httpCallback = new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The stored success flag makes later calls return early at the check above.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                updateWechatUser(headImageUrl, nickName);
                //请求最新数据
                fetchUser(context);
                AdLoader.getInstance().notifyResult(true);
            }

            @Override
            public void handleError(String msg) {
                super.handleError(msg);
                // An error whose text matches this exact server message is handled like a success:
                // the user is updated, the flag is stored and true is reported.
                if ("该微信号已绑定，无需重复绑定".equals(msg)) {
                    updateWechatUser(headImageUrl, nickName);
                    AdLoader.getInstance().notifyResult(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                } else {
                    // retry the binding once before reporting the failure
                    if (bindRetryCount == 0) {
                        bindRetryCount++;
                        bindWechatInfo(context);
                    } else {
                        ToastUtils.showShortToast(context, msg);
                        AdLoader.getInstance().notifyResult(false);
                    }
                }
                // Sent for every error, including the one that triggers the retry.
                QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + AdUtils.getAdToken() + " error:" + msg).send();
            }
        };
        httpUtil.send(httpCallback);
    }

    public void logout() {
        // Logout keeps the listeners, since a false result does not clear them.
        loginState = 3;
        notifySdkInitResult(false);
    }

    public boolean isLoggedIn() {
        // Only states 1, 2 and 3 count. State 0 after a reset or failure and state 4 during login
        // do not.
        return loginState == 1 || loginState == 2 || loginState == 3;
    }

    public byte getLoginState() {
        return loginState;
    }

    public void setLoginState(byte loginState) {
        this.loginState = loginState;
    }

    public IntentListener getStateHolder() {
        return stateHolder;
    }

    public boolean isInitSuccess() {
        // A pending null result counts as not successful.
        return initSuccess != null && initSuccess;
    }

    public static void syncSdkInfo(QfqManager impl) {
        impl.reportSdkInfo();
    }

    public static String getChannel(Context context) {
        String umengChannel = readUmengChannel(context);
        // A channel of "0" is replaced by HumeSDK's channel when that one is non-empty. A null
        // from readUmengChannel is returned unchanged.
        if ("0".equals(umengChannel)) {
            String jsonChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(jsonChannel)) {
                umengChannel = jsonChannel;
            }
        }
        return umengChannel;
    }

    // Reads the UMENG_CHANNEL meta-data; returns null if it cannot be read
    public static String readUmengChannel(Context context) {
        String umengChannel;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives null from get, which String.valueOf turns into the text "null",
            // not a null reference. A missing metaData bundle throws and is caught below.
            umengChannel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
        return umengChannel;
    }

    public static boolean ensurePermission(Context context) {
        // Until the privacy screen has been shown, the answer is false and nothing is stored.
        if (!QfqPrivacyActivity.hasShow(context)) {
            return false;
        }
        boolean hasRequest = QfqPreferencesUtil.getBoolean(context, "hasRequestPermission", false);
        // Once the flag is stored the check is skipped, so permissions revoked later are not
        // detected here.
        if (hasRequest) {
            return true;
        }
        boolean hasPermission = hasStoragePermission(context);
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", hasPermission);
        return hasPermission;
    }

    public static boolean hasStoragePermission(Context context) {
        // Below API 23 permissions are granted at install time, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static UmengNotificationClickHandler getClickHandler(QfqManager manager) {
        return manager.clickHandler;
    }

    public static UmengMessageHandler getMessageHandler(QfqManager manager) {
        return manager.messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public final void observeAppLifecycle() {
        // The observer listens to ProcessLifecycleOwner, which reports the app as a whole, not
        // single activities. Its callbacks run on the main thread, as setValue requires.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                foregroundLiveData.setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                foregroundLiveData.setValue(false);
            }
        });
    }

    public static int getBindRetryCount(QfqManager manager) {
        return manager.bindRetryCount;
    }

    public static void startWeChatInit(Context context) {
        initWeChat(context);
    }

    public static int incrementBindRetry(QfqManager manager) {
        // Post-increment returns the value from before the increment.
        return manager.bindRetryCount++;
    }

    public static void forwardWechatUser(QfqManager manager, String avatar, String nickName) {
        manager.updateWechatUser(avatar, nickName);
    }

    public static void loginWith(QfqManager impl, Context ctx, String code) {
        impl.login(ctx, code);
    }

    public static String getTag() {
        return TAG;
    }

    public static UpdateConfig readConfig(QfqManager manager) {
        return manager.config;
    }

    /**
     * Returns the byte it stored, so it can be used inside an expression.
     */
    public static byte applyLoginState(QfqManager impl, byte bArg) {
        impl.loginState = bArg;
        return bArg;
    }

    public static void notifyLoginResult(QfqManager impl, boolean res) {
        impl.notifySdkInitResult(res);
    }

    /**
     * Stores the result first, so addCallback calls made from inside a listener see it.
     */
    public final void notifySdkInitResult(boolean flag) {
        initSuccess = flag;
        for (ResultListener listener : callbacks) {
            listener.onResult(flag);
        }
        if (flag) {
            callbacks.clear();
        }
    }

    public final void resetState() {
        // Leaves config and the push handlers untouched. Only per-run state is cleared.
        callbacks.clear();
        initSuccess = null;
        loginState = 0;
        bindRetryCount = 0;
        permissionGranted = false;
        stateHolder = null;
    }

    public static void initWeChat(Context context) {
        AdHelper adHelper = EventSender.getInstance();
        String weiXinAppId = getInstance().getWeChatAppId(context);
        // Nothing is registered when no WeChat app id can be found.
        if (!TextUtils.isEmpty(weiXinAppId)) {
            adHelper.launchMiniProgram((originId, pageVal) -> {
                // Each launch request creates a new WeChat API object and opens the release build
                // of the mini-program.
                IWXAPI api = WXAPIFactory.createWXAPI(context, weiXinAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = originId;
                req.path = pageVal;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            });
        }
    }

    public String getWeChatAppId(Context context) {
        // getReleaseNotes serves as a cache for the WeChat app id. When it is empty it is filled
        // from the module template and written back into config; with no template, the empty value
        // is returned.
        String releaseNotes = config.getReleaseNotes();
        if (TextUtils.isEmpty(releaseNotes)) {
            QfqTemplate template = ModuleManager.getInstance().getTemplate();
            if (template != null) {
                releaseNotes = template.getWeChatAppID();
                config.setReleaseNotes(releaseNotes);
            }
        }
        return releaseNotes;
    }

}
