/*
 * Startup helpers that set up third-party SDKs: an install-tracking call, the web core, the
 * analytics SDK, and a splash listener that draws a launch logo. Each is a separate static call;
 * nothing here enforces an order between them. initAnalytics runs only in the main process and
 * picks the debug or production endpoint and log setting from the debug flag in QfqManager's app
 * config. showLaunchScreen hands an anonymous WallpaperListener to the WallpaperLauncher
 * singleton, which calls its onDraw with a canvas.
 */
package app.renbezo;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import ran7.bt7.ehstxckxy.sdk.QfqManager;

import app.wallpaper.WallpaperLauncher;
import app.wallpaper.WallpaperListener;
import app.tracking.ActionNavigator;
import app.tracking.SensorsTracker;

public class SdkInitializer {
    /**
     * 初始化 SDK
     */
    public static void initSdk(){
        // Only vivo devices on API 25 or lower can be skipped, and only when
        // ActionNavigator.isDirectDownloadDisabled() is true; every other device proceeds.
        boolean isOldVivo = "vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= 25;
        if (isOldVivo && ActionNavigator.isDirectDownloadDisabled()){
            return;
        } else {
            // checkSdkCode and checkSdkFlag only return constants; the install tracking call
            // between them is the only step with an effect.
            checkSdkCode(236648635, 0.1594782312650307D);
            SensorsTracker.trackAppInstall2();
            checkSdkFlag(true);
        }
    }

    /**
     * 初始化广告 SDK
     * @param application Application
     */
    public static void initAdSdk(Application application){
        // A null application skips the web core's init entirely.
        if (application == null){
            checkSdkFlag(true);
            return;
        } else {
            // The fully qualified name selects a different class that shares this class's simple
            // name.
            app.ad.core.SdkInitializer.initTbs(application);
        }
    }

    /**
     * 初始化神策分析 SDK（仅主进程）
     * @param application Application
     */
    public static void initAnalytics(Application application){
        // Any other process returns without configuring analytics, so those processes report
        // nothing through it.
        if (!AppUtils.isMainProcess(application)) {
            noopSdk();
            return;
        } else {
            boolean debug = QfqManager.getInstance().getAppConfig().isDebug();
            checkSdkCode(709941157, 0.613114242508277D);
            // Both endpoints differ only in their project parameter: debug builds report to the
            // default project, other builds to production.
            String url = debug ? "https://analytics.example/sa?project=default" : "https://analytics.example/sa?project=production";
            SAConfigOptions saConfigOptions = new SAConfigOptions(url);
            SAConfigOptions autoTrackOptions = saConfigOptions.setAutoTrackEventType(15);
            noopSdk();
            // Logging is enabled on the object returned by setAutoTrackEventType and switches on
            // only in debug.
            autoTrackOptions.enableLog(debug);
            saConfigOptions.enableJavaScriptBridge(true);
            saConfigOptions.enableTrackAppCrash();
            noopSdk();
            // All options are set before this call, which receives them along with the
            // application.
            SensorsTracker.configureSensors(application, saConfigOptions);
            SensorsTracker.trackFragmentView();
            return;
        }
    }
    /**
     * 注册 Splash 广告处理器
     * @param splashAdHandler Splash 广告处理器
     */
    public static void registerSplashHandler(WallpaperListener splashAdHandler){
        // The listener is stored in the WallpaperLauncher singleton; showLaunchScreen registers
        // its logo drawer through this method.
        WallpaperLauncher.getInstance().setListener(splashAdHandler);
    }
    /**
     * 注册在启动页上绘制 Logo 的处理器
     * @param application Application
     * @param flyActivity Activity
     * @param logoId 启动页 Logo 资源 ID
     */
    public static void showLaunchScreen(final Application application, Class<? extends Activity> flyActivity, @DrawableRes int logoId){
        registerSplashHandler(new WallpaperListener() {
            private final RectF bounds;

            {
                splashLabel(false, false);
                // One RectF is reused by every draw, so onDraw does not allocate a new rectangle
                // each time.
                bounds = new RectF();
            }

            @Override
            public boolean onDraw(boolean shouldShow, Canvas canvas) {
                // Draws only when application is non-null, logoId is not 0 (the invalid resource
                // ID) and shouldShow is true; the return value reports whether the logo was drawn.
                if (application != null && logoId != 0 && shouldShow){
                    Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), logoId);
                    bounds.set(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
                    splashLabel(false, true);
                    // A null source rectangle takes the whole bitmap and stretches it over the
                    // full canvas without keeping its aspect ratio; a 1080x1920 canvas gives
                    // bounds of 0,0,1080,1920.
                    canvas.drawBitmap(bitmap, null, bounds, null);
                    return true;
                } else {
                    splashLabel(false, true);
                    return false;
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }

        });
        checkSdkCode(1429413806, 0.26957592233500915D);
    }

    // 占位方法，只返回固定值或不做任何事
    public static boolean checkSdkFlag(boolean flag) {
        return false;
    }

    public static boolean checkSdkCode(int code, double ratio) {
        return true;
    }
    private static String splashLabel(boolean first, boolean second) {
        return "Rujfkfqtg";
    }

    public static void noopSdk() {
    }
}
