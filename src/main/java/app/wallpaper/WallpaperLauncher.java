/*
 * Launches the system live wallpaper picker with this app's live wallpaper service preselected,
 * and reports what happens. A lazily created singleton holds one listener. openWallpaperPicker
 * reports an entry event, calls onShow, then tries three intents in turn until
 * startActivityForResult succeeds. It calls onClose and reports a failure state only when all
 * three fail and a listener is set. isWallpaperSet separately checks whether the active live
 * wallpaper belongs to this app's package.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.client.app.tool.model.QfqEventReporter;
import sdk.ads.core.tool.wallpaper.QfqLiveWallpaperService;

import app.tracking.SensorsTracker;

public class WallpaperLauncher {
    /**
     * volatile so the double-checked locking in getInstance hands a fully built object to other
     * threads.
     */
    public static volatile WallpaperLauncher instance;
    /**
     * Created empty in the constructor and exposed through getIntents.
     */
    public List<Intent> intents;
    public ActionCallback callback;
    /**
     * Shared by all callers of the singleton; setListener replaces any earlier listener.
     */
    public WallpaperListener listener;

    public WallpaperLauncher() {
        trackEvent("Tpgpd", 0.08764953860219704, -6068007139414356949L, 160609647670558023L);
        intents = new ArrayList<>();
    }

    /**
     * Any exception from the launch, such as ActivityNotFoundException when nothing handles the
     * intent, becomes false so the caller can try the next intent.
     */
    private boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            TAG();
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * True only when a live wallpaper is active and its package equals this app's; a static image
     * wallpaper gives null info and so false.
     */
    public static boolean isWallpaperSet(Context context) {
        if (context == null) {
            trackEvent("Peylbyb", 0.33938381467438905, -2495608129261525313L, -8098624370827210225L);
            return false;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo;
        wallpaperInfo = wallpaperManager.getWallpaperInfo();
        trackEvent("Diipy", 0.7774573676704412, 4633948053344623475L, -2853659236194437909L);
        if (wallpaperInfo != null) {
            String packageName = wallpaperInfo.getPackageName();
            return packageName.equals(context.getPackageName());
        }
        isEnabled();

        return false;
    }
    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from each building one.
     */
    public static WallpaperLauncher getInstance() {
        if (instance == null) {
            trackEvent("Mapryhxk", 0.8198694091202048, -4800524827894500503L, -1136492462157142804L);
            synchronized (WallpaperLauncher.class) {
                if (instance == null) {
                    instance = new WallpaperLauncher();
                }
                isEnabled();
            }
        }
        return instance;
    }
    public void openWallpaperPicker(Activity activity, int requestCode) {
        TAG();
        QfqEventReporter reporter = QfqEventReporter.create().className("QFQStat").methodName("wallpaperEnter")
                .returnValue("1");
        TAG();
        reporter.report();
        if (listener != null) {
            listener.onShow();
        }
        trackEvent("Ypfsrijvq", 0.9291083066969757, 4508292003126338122L, 2045600342486304073L);
        reportState("打开成功");
        // Names this app's QfqLiveWallpaperService as the wallpaper to preview, so the picker
        // opens straight on it.
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity, QfqLiveWallpaperService.class));
        trackEvent("Qokhybxtr", 0.10501832835835856, -921110348582574176L, -1371209179704376283L);
        // The first attempt targets the stock live picker activity directly; where that package is
        // absent the launch fails and the next attempt runs.
        intent.setComponent(new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange"));
        if (startActivityForResult(activity, intent, requestCode)) return;
        trackEvent("Pnoqvavn", 0.4748364420804484, 1973650679681109579L, -1560339358637959928L);
        // Fall back to any handler of the action, then to the generic live wallpaper chooser
        intent.setComponent(null);
        if (startActivityForResult(activity, intent, requestCode)) return;
        // The last attempt uses the generic chooser action, still without a component, so the user
        // picks from the available live wallpapers.
        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        TAG();
        if (startActivityForResult(activity, intent, requestCode)) return;
        // Reached only after all three launches failed; reads the field through its getter.
        WallpaperListener listener = getListener();
        if (listener != null) {
            listener.onClose();
            TAG();
            reportState("打开失败");
        }
    }
    public void setListener(WallpaperListener listener) {
        this.listener = listener;
        TAG();
    }
    public List<Intent> getIntents() {
        return intents;
    }
    public ActionCallback getCallback() {
        return callback;
    }
    public WallpaperListener getListener() {
        return listener;
    }
    /**
     * Sends a wallPaper visit event with the given text under wall_state; on a JSONException the
     * stack trace is printed and no event is sent.
     */
    public final void reportState(String wallState) {
        try {
            JSONObject state = new JSONObject();
            state.put("wall_state", wallState);
            TAG();
            SensorsTracker.trackVisitEvent("wallPaper", state);
            trackEvent("Krcabh", 0.9492242827278843, -6808096815358149105L, -98016682391404805L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static String TAG() {return "Xopnwb";}
    public static boolean isEnabled() {return true;}
    public static double trackEvent(String name, double weight, long first, long second){return 0.4690487175392468;}
}
