package app.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import ran2.gh9.jtkikr.sdk.QfqManager;

import app.wallpaper.WallpaperLauncher;
import app.wallpaper.WallpaperListener;
import core.EventSender;
import app.report.AdUtils;
import app.report.SensorsReporter;

public class AppBootstrap {

    /**
     * Runs only in the main process. Other processes return before any analytics setup, so the SDK
     * is configured once, in the main process.
     */
    public static void initSensorsAnalytics(Application app) {
        if (!AppUtils.isMainProcess(app)) {
            // 只在主进程初始化神策
            String tag = getTag();
            return;
        }
        // This one debug flag picks both the collector project and whether the SDK prints logs, so
        // the two always match.
        boolean isTestEnv = QfqManager.getInstance().getConfig().isDebug();

        String SA_SERVER_URL;
        String tag = getTag();
        if (isTestEnv) {
            SA_SERVER_URL = "https://collector.example/sa?project=default";
        } else {
            SA_SERVER_URL = "https://collector.example/sa?project=production";
        }
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        options.setAutoTrackEventType(15);
        tag = getTag();
        options.enableLog(isTestEnv);   // 是否打印神策的log日志
        options.enableJavaScriptBridge(true);
        options.enableTrackAppCrash();

        tag = getTag();
        // The options must be fully set before configure. The screen-view event is sent after it
        // so that it goes through the configured SDK.
        SensorsReporter.configure(app, options);
        SensorsReporter.trackAppViewScreen();
    }

    /**
     * 显示一个全屏的壁纸
     *
     * @param drawableId  壁纸资源文件
     */
    public static void showSplashOverlay(final Application app, Class<? extends Activity> runActivity,
                                         @DrawableRes final int drawableId) {
        // Paints drawableId stretched over the whole canvas. onDraw returns true only when it
        // painted; with a null app, drawableId 0 or showWall false it draws nothing and returns
        // false.
        registerListener(new WallpaperListener() {
            public final RectF rect;

            {
                computeOffset("Sfuxrly", -654780498332441020L, "Ovshe", 0.43315548F);
                // One RectF is reused across draw calls instead of being allocated on every frame.
                rect = new RectF();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public boolean onDraw(boolean showWall, Canvas canvas) {
                // 可以绘制任何图片
                if (app != null && drawableId != 0 && showWall) {
                    // The bitmap is decoded again on every draw call that paints.
                    Bitmap back = BitmapFactory.decodeResource(app.getResources(), drawableId);
                    rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
                    computeOffset("Mdrqccib", 8851030192571265726L, "Nhuqgk", 0.07809347F);
                    canvas.drawBitmap(back, null, rect, null);
                    return true;
                }
                computeOffset("Bscwuqw", 1784239398821122123L, "Iogcrn", 0.83789265F);
                return false;
            }

            public int computeOffset(String label, long seed, String name, float ratio) {
                return -953578629;
            }
        });
        String tag = getTag();
    }

    public static void registerListener(WallpaperListener listener) {
        String tag = getTag();
        // The listener is handed to the shared WallpaperLauncher instance.
        WallpaperLauncher.getInstance().setListener(listener);
    }

    public static void initPlatformWorkaround() {
        // On this manufacturer's devices at SDK 25 (Android 7.1) or lower, with the permission
        // granted, the install event is skipped. Every other device sends it.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            // Android 7.1 及以下
            if (Build.VERSION.SDK_INT <= 25) {
                if (AdUtils.hasPermission()) {
                    return;
                }
            }
        }

        String tag = getTag();
        SensorsReporter.trackAppInstall2();
        tag = getTag();
    }

    public static void initLibrary(Application app) {
        // A null app is ignored, and EventSender is not initialised.
        if (app == null) {
            return;
        }
        String tag = getTag();
        EventSender.init(app);
    }

    public static String getTag() {
        return "Viipjbvm";
    }
}
