package ad.adapter;

import android.app.Activity;
import android.os.SystemClock;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import ads.video.rewarded.AdDayTracker;
import ads.video.rewarded.AdSelector;
import tracker.state.core.base.impl.AdStateTracker;

/**
 * What every ad network adapter holds: the slot, the ad info the factory picked, the backup
 * channel, the activity; the event reporter (v1/eventreport), the per-channel show counter and,
 * for video ads, the load watchdog.
 */
public class BaseAdController {
    /** A video load with no show, close, skip or error by then is reported as timed out. */
    public static final long VIDEO_LOAD_TIMEOUT_MS = 30 * 1000;

    public final QfqAdSlot slot;
    private final QfqAdInfo adInfo;
    private final String adChannel;
    private final Activity activity;
    private final boolean isVideo;
    /** Set by the adapter when it starts a load: create(slot, type, adInfo). */
    public QfqEventReporter reporter;
    /** Video ads only: the load watchdog, set by scheduleTimeout. */
    public AdStateTracker adLoader;

    public BaseAdController(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity, boolean isVideo) {
        this(slot, adInfo, null, activity, isVideo);
    }

    /**
     * @param adChannel the backup channel to name when this ad fails, may be null
     * @param isVideo   reward and full-screen videos get a load watchdog
     */
    public BaseAdController(QfqAdSlot slot, QfqAdInfo adInfo, String adChannel, Activity activity, boolean isVideo) {
        this.slot = slot;
        this.adInfo = adInfo;
        this.adChannel = adChannel;
        this.activity = activity;
        this.isVideo = isVideo;
    }

    public Activity getActivity() {
        return activity;
    }

    public QfqAdInfo getAdInfo() {
        return adInfo;
    }

    /** The backup channel, or null when there is none. */
    public String getAdChannel() {
        return adChannel;
    }

    /**
     * Reports one ad event with the seconds since the load began.
     */
    public void reportEvent(String className, String methodName, String paramValue) {
        reportEventWithRequest(className, methodName, paramValue, null);
    }

    public void reportEventWithRequest(String className, String methodName, String paramValue, String requestId) {
        if (reporter == null) {
            return;
        }
        int loadSecond = (int) ((SystemClock.uptimeMillis() - reporter.getBeginTime()) / 1000);
        reporter.clone().className(className).methodName(methodName).paramValue(paramValue)
                .requestId(requestId).loadSecond(loadSecond).report();
    }

    /**
     * Counts a show on the channel for the ad type: the next request of that type on the channel
     * takes the next of its comma-separated ad ids; reward and full-screen shows also count
     * towards the day's video count.
     */
    public void recordShowResult(String channel, int type) {
        String key = "opr_" + channel + type;
        AdDayTracker.saveInt(key, AdDayTracker.getStoredInt(key) + 1);
        AdSelector.incrementVideoCount(type);
    }

    /**
     * Video ads: arms the load watchdog, replacing any earlier one.
     */
    public void scheduleTimeout() {
        if (!isVideo) {
            return;
        }
        if (adLoader != null) {
            adLoader.cancel();
        }
        adLoader = new AdStateTracker(() -> {
            adLoader = null;
            reportEvent(reporter != null && reporter.getType() == 5 ? "QFQFullScreenVideoAd" : "QFQRewardVideoAd",
                    "onTimeout", "");
        }, VIDEO_LOAD_TIMEOUT_MS);
    }

    /**
     * The host of the app's own ad server; empty means the API server itself.
     */
    public String getAdHost() {
        return "";
    }
}
