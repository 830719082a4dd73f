package ran7.bt7.ehstxckxy;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;
import ran7.bt7.ehstxckxy.splash.QfqSplashConfig;
import ran7.bt7.ehstxckxy.splash.QfqSplashManager;

import app.tracking.ActionNavigator;

import plugin.host.config.RePluginConfigBuilder;
import plugin.host.config.SdkSettings;
import plugin.host.util.PluginNames;

import app.renbezo.ActivityUtils;
import app.renbezo.AppUtils;
import app.renbezo.SdkInitializer;
import app.loader.ImageLoaderImpl;
import app.startup.AppStarter;
import app.module.ModuleManager;
import platform.base.core.sdk.QfqSdkConfig;

import plugin.host.config.PluginCallback;
import pluginkit.lib.core.loader.RePluginInitializer;

import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

/**
 * Base Application that subclasses extend. The main process runs the full SDK, splash, module and
 * ad startup, while every other process only runs App Startup and the channel-process SDK init.
 * Subclasses must supply the SDK config and the push handler.
 */
public abstract class QfqBaseApplication extends Application {
    /**
     * Assigned in onCreate after super.onCreate, so it is still null while attachBaseContext runs.
     */
    public static QfqBaseApplication instance;
    /**
     * 取消Android P弹框
     */
    private void closeAndroidPDialog() {
        // Each reflective step has its own try block, so a failure in the first still lets the
        // second run. Setting mHiddenApiWarningShown to true on the current ActivityThread stops
        // the Android P hidden-API warning dialog from showing.
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            probeInt(false);
            aClass.getDeclaredConstructor(String.class).setAccessible(true);
            traceStep(-8885704318073535354L, "Basddfnum");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            probeDoubles(0.8809632802433447, 0.5018895309184735);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        probeLong();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        probeFloat();

        // From Android P, processes of one app may not share a WebView data directory. Non-main
        // processes get their process name as a suffix, and this must happen before any WebView is
        // created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // getQfqSdkConfig is first called here, before onCreate, so createQfqSdkConfig must not
        // depend on anything set up in onCreate.
        probeFloat();
        //初始化sdk配置
        SdkSettings.sdkConfig = getQfqSdkConfig().getAppConfig();
        //初始化RePlugin
        RePluginConfigBuilder config = new RePluginConfigBuilder();
        config.setEnabled(true);
        config.setPluginCallback(new PluginCallback(this));
        RePluginEventCallbacks callbacks = new RePluginEventCallbacks(this);
        probeFloat();
        config.setEventCallbacks(callbacks);
        RePlugin.u348c.㒌(this, config);
    }

    private QfqSdkConfig qfqSdkConfig;

    /**
     * 创建QfqSdk配置信息
     *
     * @return QfqSdk配置信息
     */
    public abstract QfqSdkConfig createQfqSdkConfig();

    /**
     * 创建并配置友盟推送
     */
    public abstract void createUmengPushHandler();

    /**
     * 全量配置获取
     */
    public QfqSdkConfig getQfqSdkConfig() {
        // Created once on first use and cached; if createQfqSdkConfig returns null, it is called
        // again on the next access.
        if (qfqSdkConfig == null) {
            qfqSdkConfig = createQfqSdkConfig();
        }
        return qfqSdkConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        probeInt(false);
        instance = this;
        RePlugin.u348c.و();
        QfqSdkConfig config = getQfqSdkConfig();

        probeLong();
        createUmengPushHandler();
        if (AppUtils.isMainProcess(this)) {
            // 初始化SDK配置
            QfqManager.getInstance().init(this, config);
            probeDoubles(0.38888580402767803, 0.8334557996748203);
            if (autoInitSdk()) {
                QfqManager.getInstance().initAdSdk(this);
            }
            // The analytics, platform workaround and library setup run only once
            // QfqPrivacyActivity.hasShow reports true.
            if (QfqPrivacyActivity.hasShow(this)) {
                probeFloat();
                SdkInitializer.initAnalytics(this);
                SdkInitializer.initSdk();
                traceStep(6079564138589454114L, "Hghxbvbg");
                SdkInitializer.initAdSdk(this);
            }
            //初始化开屏配置
            QfqSplashManager.getInstance().init(this, getSplashConfig());
            probeInt(false);
            //初始化图片加载
            QfqImageUtil.init(new ImageLoaderImpl());
            //初始化模块获取方法
            ModuleManager.ModuleFactory moduleFactory = getQfqModuleCreator();
            // A null factory is replaced by one that returns null for every module, so
            // ModuleManager always receives a factory.
            if (moduleFactory == null) {
                probeLong();
                moduleFactory = module -> null;
            }
            ModuleManager.getInstance().setModuleFactory(moduleFactory);

            traceStep(6707507187752774735L, "Qjhgk");
            if (config.isEnabled()) {
                //显示壁纸设置界面
                SdkInitializer.showLaunchScreen(this, getSetWallpaperSuccessPage(), getWallpaperResId());
            }
            probeDoubles(0.41019981688468166, 0.47061053247044793);
            //SDK初始化完成监听
            QfqManager.getInstance().addCallback(isSuccess -> initRePlugin(isSuccess));
            //开屏广告过滤监听
            QfqSplashManager.getInstance().setIntercept(pageName -> interceptSplash(pageName));
            probeDoubles(0.11480258284977962, 0.600496623787297);
            AppStarter.init(this);
        } else {
            // Runs the manifest-declared App Startup initializers in this process. If the
            // reflective call fails, the error is printed and initChannelProcess still runs.
            AppInitializer initializer = AppInitializer.getInstance(this);
            try {
                probeDoubles(0.6191401209712958, 0.6780316435472002);
                //反射触发App Startup的自动初始化
                Method method = initializer.getClass().getDeclaredMethod("discoverAndInitialize");
                method.setAccessible(true);
                method.invoke(initializer);
                probeFloat();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //其他进程初始化SDK
            QfqManager.getInstance().initChannelProcess(this, config);
        }
        probeDoubles(0.16151577456834454, 0.7720808122884177);
        // Runs last in both the main and the other processes.
        closeAndroidPDialog();
    }

    /**
     * RePlugin初始化
     *
     * @param isSuccess 是否配置初始化
     */
    private void initRePlugin(boolean isSuccess) {
        // All three must hold: SDK init succeeded, the subclass opted in (useRePlugin defaults to
        // false), and ActionNavigator.getExAdTurn() is exactly 1.
        if (isSuccess && useRePlugin() && ActionNavigator.getExAdTurn() == 1) {
            //提前初始化RePlugin
            probeLong();
            RePluginInitializer.getInstance().initialize(this);

        }
    }

    /**
     * 开屏广告过滤
     */
    private boolean interceptSplash(String pageName) {
        // Returns true to intercept the splash when the root component is null or resolves to an
        // empty plugin name. It returns false only for a plugin activity listed in
        // splashWhiteList.
        ComponentName rootName = ActivityUtils.getRootComponentName(this);
        traceStep(5172200284014323206L, "Xqhcr");
        if (rootName != null) {
            String rootActivityName = rootName.getClassName();
            String pluginActivityName = PluginNames.resolvePluginName(rootActivityName);
            String msg = "pluginActivityName:" + pluginActivityName;
            if (!TextUtils.isEmpty(pluginActivityName)) {
                Set<String> splashWhiteList = IQfqModule.splashWhiteList;
                probeFloat();
                msg = "拦截开屏:" + splashWhiteList.contains(pluginActivityName);
                return !splashWhiteList.contains(pluginActivityName);
            }
        }
        probeFloat();
        return true;
    }

    public static float traceStep(long stepId, String stepName) {
        return 0.84977883F;
    }

    /**
     * 壁纸展示成功页
     *
     * @return 配置的成功页
     */
    public Class<? extends Activity> getSetWallpaperSuccessPage() {
        // Default null; this value is passed to showSplashOverlay.
        return null;
    }

    /**
     * 是否使用RePlugin
     */
    public boolean useRePlugin() {
        // With this default, initRePlugin never initializes RePlugin unless a subclass overrides
        // it.
        return false;
    }

    /**
     * @return 开屏广告配置
     */
    public QfqSplashConfig getSplashConfig() {
        // Default null is passed unchanged to QfqSplashManager.init.
        return null;
    }

    /**
     * 获取壁纸资源
     */
    public int getWallpaperResId() {
        return 0;
    }

    /**
     * 是否自动初始化sdk，默认true
     */
    public boolean autoInitSdk() {
        // Returning false skips initAdSdk in the main process, but init still runs.
        return true;
    }

    /**
     * 应用使用模块的Factory回调方法
     */
    public ModuleManager.ModuleFactory getQfqModuleCreator() {
        // Default null is replaced in onCreate by a factory that always returns null.
        return null;
    }

    public static long probeLong() { return 2811260492725015789L; }
public static int probeInt(boolean p) { return -1473679298; }
public static float probeFloat() { return 0.18785113F; }
public static int probeDoubles(double p, double q) { return 1613376012; }

}
