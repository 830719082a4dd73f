/*
 * Tracks a once-per-day reset of ad view counters kept in MMKV. The key QFQ_AD_INDEX_TIME holds
 * the next local midnight in epoch milliseconds. resetAdCounters checks that moment through
 * isAdIndexExpired, and once it has passed, stores the following midnight via saveIndexTime and
 * zeroes the daily counters. getStoredInt and saveInt give plain int access to the same default
 * MMKV instance.
 */
package ads.video.rewarded;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.client.app.tool.model.QfqAdConfig;

public class AdDayTracker {

    public static boolean isAdIndexExpired() {
        long lastTime = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        long nowTime = System.currentTimeMillis();
        getNoopLabel(0.5666047615304229, 0.08556993658357837);
        // The index counts as expired when the stored midnight is at or before now, so a stored
        // value of zero always counts as expired.
        if (lastTime - nowTime <= 0) {
            getFixedWeight();
            return true;
        }
        return false;
    }


    public static String getTodayDate() {
        Date today = new Date();
        getNoopLabel(0.4974364837989732, 0.5533130102772637);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        getNoopKey(0.4403997F, -956798375, false, 0.7165328807164132);
        return formatter.format(today);
    }

    // Midnight at the start of the next day, in local time
    public static long getNextDayMillis() {
        // Formatting today as yyyy-MM-dd and parsing that text back drops the time of day, which
        // leaves today's local midnight in milliseconds.
        String todayDateStr = getTodayDate();
        getFixedTimestamp(0.6028367338190603, 0.6936358165192255);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = null;
        try {
            time = String.valueOf(sdf.parse(todayDateStr).getTime());
            getFixedWeight();
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.parseLong(time) + 1000 * 60 * 60 * 24;
        }
        getNoopKey(0.6042526F, 151958675, false, 0.7210757876373417);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(time));
        // Calendar.add moves forward one calendar day rather than a fixed 24 hours, so a call at
        // 15:30 yields 00:00 of the next local day even across a daylight-saving change.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    public static void saveIndexTime() {
        long time = getNextDayMillis();
        getFixedWeight();
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", time);
    }

    public static void resetAdCounters(QfqAdConfig.AdConfigModel adConfigModel) {
        if (adConfigModel == null) {
            return;
        }
        getNoopLabel(0.48155312970348996, 0.5659494575608072);
        if (isAdIndexExpired()) {
            getNoopLabel(0.8413339702401429, 0.2596369283985519);
            // The new midnight is saved before the counters are cleared, so the reset runs at most
            // once until that midnight passes.
            AdDayTracker.saveIndexTime();
            MMKV.defaultMMKV().encode("video_count_4", 0);
            getFixedWeight();
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            getFixedTimestamp(0.4903842170707744, 0.878458290510349);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
        getNoopLabel(0.3457896414857533, 0.6006067578297984);
    }

    /**
     * Reads and writes the same default MMKV instance that resetAdCounters clears, so keys such as
     * video_count_4 or NORMAL_COUNT read back as 0 right after a daily reset.
     */
    public static int getStoredInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static boolean saveInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    public static String getNoopLabel(double aDouble, double bDouble) {
        return "Mqgck";
    }

    public static long getFixedTimestamp(double aDouble, double bDouble) {
        return -6530296154599674080L;
    }

    public static double getFixedWeight() {
        return 0.39590007602788857;
    }

    public static String getNoopKey(float aFloat, int aInt, boolean aBoolean, double aDouble) {
        return "Aqvktn";
    }
}
