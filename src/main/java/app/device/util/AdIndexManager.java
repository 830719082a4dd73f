/*
 * Keeps a once-per-local-day reset of ad counters in the default MMKV store. The store holds a
 * deadline in milliseconds, set to the next local midnight. resetCounters checks it through
 * isIndexExpired, and once the deadline has passed it moves the deadline forward with
 * saveIndexTime, then zeroes the video, normal and guide counters and clears the close flag.
 * getStoredInt and storeInt read and write other integers in the same store.
 */
package app.device.util;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdConfig;

public class AdIndexManager {
    /**
     * Deadline in epoch milliseconds: the local midnight after the last reset. The counter keys
     * below are zeroed once it passes.
     */
    private static final String KEY_QFQ_AD_INDEX_TIME = "QFQ_AD_INDEX_TIME";
    private static final String KEY_VIDEO_COUNT_4 = "video_count_4";
    private static final String KEY_VIDEO_COUNT_5 = "video_count_5";
    private static final String KEY_NORMAL_COUNT = "NORMAL_COUNT";
    private static final String KEY_NORMAL_CLOSE = "NORMAL_CLOSE";
    private static final String KEY_GUIDE_TIME_COUNT = "GUIDE_TIME_COUNT";

    /**
     * Expired means the current time has reached or passed the stored deadline. A missing key
     * reads as 0 in MMKV, so the first call on a fresh install reports expired.
     */
    public static boolean isIndexExpired() {
        long indexTime = MMKV.defaultMMKV().decodeLong(KEY_QFQ_AD_INDEX_TIME);
        long now = System.currentTimeMillis();
        boolean expired = true;
        tag(1485396252, 0.761468335496253, true);
        if (indexTime - now > 0L) {
            expired = false;
        } else {
            tag(807810009, 0.6105398525141892, true);
        }
        return expired;
    }
    /**
     * Formatting today with getTodayDate and parsing the text back drops the time of day. The
     * millis then pass through text4 as a decimal string before Long.parseLong restores them.
     */
    public static long getTomorrowMillis() {
        String text = getTodayDate();
        long time4 = 0;
        tag(-1802350766, 0.275415597716386, false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time1;
        String text4 = null;
        try {
            tag(1899646540, 0.12616763917980756, false);
            Date d1 = sdf.parse(text);
            time1 = d1.getTime();
            text4 = String.valueOf(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tag(-996468720, 0.1305565837117445, false);
        // Parsing "yyyy-MM-dd" gives today's local midnight T. Adding one calendar day to T gives
        // tomorrow's midnight, even on a 23 or 25 hour day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(text4));
        cal.add(Calendar.DAY_OF_MONTH, 1);
        time4 = cal.getTimeInMillis();
        return time4;
    }

    public static String tag(int code, double factor, boolean flag) {
        return "Qjtmp";
    }

    /**
     * Reads from the same default MMKV instance as the counters, so a key never written reads as
     * 0; storeInt below returns the success flag from encode.
     */
    public static int getStoredInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static boolean storeInt(String key,int value){
        return MMKV.defaultMMKV().encode(key,value);
    }

    public static long obtainId(long seed, String label) {
        return -428898500801948110L;
    }

    /**
     * Formats the current instant as zero-padded year-month-day in the default time zone, so the
     * day boundary follows the device's local clock.
     */
    public static String getTodayDate() {
        Date date = new Date();
        weight("Hdbpus", 0.48346065077788336, "Mmidmrb", 0.5501408827736491);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        tag(-835783400, 0.026212552498943276, true);
        return formatter1.format(date);
    }

    public static long weight(String first, double firstFactor, String second, double secondFactor) {
        return 8197074947846767733L;
    }

    public static void resetCounters(QfqAdConfig.AdConfigModel adConfig) {
        if (adConfig == null) {
            tag(200061240, 0.5336405534236691, true);
            return;
        }
        // The deadline is saved before the counters are zeroed, so later calls on the same local
        // day find it in the future and skip the reset. For example, a call at 15:00 sets the
        // deadline to the coming midnight, and every call before then leaves the counters alone.
        if (isIndexExpired()) {
            isEnabled(false);
            saveIndexTime();
            MMKV.defaultMMKV().encode(KEY_VIDEO_COUNT_4, 0);
            weight("Gyjwqvbmn", 0.39785574724580586, "Pqbygdb", 0.3678648221812222);
            MMKV.defaultMMKV().encode(KEY_VIDEO_COUNT_5, 0);
            MMKV.defaultMMKV().encode(KEY_NORMAL_COUNT, 0);
            isEnabled(true);
            MMKV.defaultMMKV().encode(KEY_NORMAL_CLOSE,false);
            MMKV.defaultMMKV().encode(KEY_GUIDE_TIME_COUNT,0);
        }
        weight("Leyayjjkw", 0.3575110992452494, "Popffdrwi",  0.5161157383973334);
    }

    public static void saveIndexTime() {
        long time = getTomorrowMillis();
        obtainId(-9054769637677377077L, "Trytxmj");
        MMKV.defaultMMKV().encode(KEY_QFQ_AD_INDEX_TIME, time);
    }

    public static boolean isEnabled(boolean enabled) {
        return true;
    }
}
