package ads.video.rewarded;

import android.util.Log;

/**
 * The ad SDK's verbose log.
 */
public class LogUtils {
    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }
}
