/*
 * Sets up the push SDK in two phases and reports the resulting device token to the app's server.
 * preInit reads the app key from the UMENG_APPKEY manifest meta-data and prepares PushAgent and
 * UMConfigure, and init then starts UMConfigure. Only when config.getContent() is non-empty does
 * init go on to install handlers, register with the push service and, in the main process,
 * register vendor channels and record app start. A successful registration flows through
 * reportDeviceToken into uploadDeviceToken, which posts the token and then caches it in MMKV under
 * UMENG_TOKEN.
 */
package app.push2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.renbezo.AppUtils;
import app.update.config.UpdateConfig;
import sdk.core.core.model.ApiConfig;

public class PushHelper {
    /**
     * 注册各厂商推送通道
     */
    public static void registerVendorPush(Application app, UpdateConfig config) {
        //小米插件
        if (!TextUtils.isEmpty(config.getLabel()) && !TextUtils.isEmpty(config.getHint())) {
            // Label and hint are passed as the two MiPushRegistar arguments; if either is empty
            // this channel is skipped without error.
            MiPushRegistar.register(app, config.getLabel(), config.getHint());
        }

        // Huawei and vivo take their credentials from manifest meta-data rather than from the
        // config, so adding or removing those entries turns the channel on or off.
        if (!TextUtils.isEmpty(AppUtils.getMetaDataString(app, "com.huawei.hms.client.appid"))) {
            HuaWeiRegister.register(app);
        }

        // Title and version feed OppoRegister, and both must be non-empty for it to be registered.
        if (!TextUtils.isEmpty(config.getTitle()) && !TextUtils.isEmpty(config.getVersion())) {
            //oppo插件
            OppoRegister.register(app, config.getTitle(), config.getVersion());
        }

        if (!TextUtils.isEmpty(AppUtils.getMetaDataString(app, "com.vivo.push.api_key"))
                && !TextUtils.isEmpty(AppUtils.getMetaDataString(app, "com.vivo.push.app_id"))) {
            //vivo插件
            VivoRegister.register(app);
        }
    }

    /**
     * A null handler is skipped, so the SDK keeps whatever handler it already had instead of
     * having it cleared.
     */
    public static void setHandlers(final Context context, UmengMessageHandler umengMessageHandler, UmengNotificationClickHandler notificationClickHandler) {
        PushAgent mPushAgent = PushAgent.getInstance(context);

        if (umengMessageHandler != null) {
            mPushAgent.setMessageHandler(umengMessageHandler);
        }

        if (notificationClickHandler != null) {
            mPushAgent.setNotificationClickHandler(notificationClickHandler);
        }

    }

    /**
     * 上传deviceToken到自己的服务器
     */
    public static void uploadDeviceToken(final String deviceToken) {
        // Posts the token as the deviceToken parameter to Home/UmengDeviceToken under the login
        // base URL; execute is callback based, so this method returns before the server answers.
        QfqHttpUtil util = QfqHttpUtil.newPost();
        util.setUrl(ApiConfig.getLoginBaseUrl());
        util.setPath("Home/UmengDeviceToken");
        util.addParam("deviceToken", deviceToken);
        util.execute(new QfqHttpUtil.HttpCallback<String>(String.class) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // 仅在本地保存的token变化时写入
                        if (!MMKV.defaultMMKV().decodeString("UMENG_TOKEN", "").equals(deviceToken)) {
                            MMKV.defaultMMKV().encode("UMENG_TOKEN", deviceToken);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                });
    }


    public static void preInit(Context context, UpdateConfig config) {
        String appKey = AppUtils.getMetaDataString(context, "UMENG_APPKEY");

        // isForced() also serves as the switch for SDK logging.
        UMConfigure.setLogEnabled(config.isForced());

        // config.getContent() is passed as the push message secret; init later checks the same
        // value to decide whether push runs at all.
        PushAgent.setup(context, appKey, config.getContent());

        // resolveApkUrl() is used as the channel here and again in init, so both phases report the
        // same channel.
        UMConfigure.preInit(context, appKey, config.resolveApkUrl());

    }


    /***
     * 初始化的注册逻辑
     */
    public static void init(final Application app, UpdateConfig config, UmengMessageHandler umengMessageHandler, UmengNotificationClickHandler notificationClickHandler) {
        String umengToken = config.getContent();

        // The app key is null here, so the SDK falls back to the key supplied in preInit from the
        // manifest. This call runs even when the push secret is empty, so the common SDK is always
        // initialized.
        UMConfigure.init(app, null, config.resolveApkUrl(), UMConfigure.DEVICE_TYPE_PHONE, umengToken);

        // An empty secret skips every push step below: no handlers, no registration and no vendor
        // channels.
        if (!TextUtils.isEmpty(umengToken)) {
            final PushAgent mPushAgent = PushAgent.getInstance(app);

            // 特殊包名，指定包名用
            if (!TextUtils.isEmpty(config.getApkName())) {
                // Overrides the package name the SDK uses to look up notification resources.
                mPushAgent.setResourcePackageName(config.getApkName());
            }

            // Handlers and registration run in every process that calls init, unlike the
            // main-process-only steps further down.
            setHandlers(app, umengMessageHandler, notificationClickHandler);

            // 注册处理
            mPushAgent.register(new UPushRegisterCallback() {
                /**
                 * 注册成功，上报deviceToken
                 */
                @Override
                public void onSuccess(String deviceToken) {
                    // Only uploads the token; the local MMKV copy changes once that upload
                    // succeeds.
                    reportDeviceToken(deviceToken);
                }

                /**
                 * 注册失败
                 */
                @Override
                public void onFailure(String code, String desc) {
                    // Failure is only logged, and nothing here retries the registration.
                    Log.e("UmengHelper", "register failure：--> " + "code:" + code + ",desc:" + desc);
                }
            });


            // 因为应用会在多个进程中被初始化,我们仅仅希望在主进程中执行集成代码。
            if (AppUtils.isMainProcess(app)) {
                registerVendorPush(app, config);
                //统计应用启动数据
                mPushAgent.onAppStart();
            }
        }
    }

    /**
     * Forwards to uploadDeviceToken and is the path the registration callback takes.
     */
    public static void reportDeviceToken(String deviceToken) {
        uploadDeviceToken(deviceToken);
    }
}
