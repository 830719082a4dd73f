/*
 * Builds one statistics event from a key and optional JSON parameters, then forwards it to a
 * loader set once through init. Typical use: create("k").params("a", 1).send().
 */
package vip.qqf.common;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class QfqStatistics {
    private static QfqStatisticsLoader sLoader;

    private final String key;
    private JSONObject json;

    public static void init(QfqStatisticsLoader loader) {
        sLoader = loader;
        placeholderRatio(0.5966709293181519, 7849811786076402703L, 897559983, 0.5761594F);
    }

    public static QfqStatistics create(String key) {
        return new QfqStatistics(key);
    }

    public QfqStatistics(String key) {
        placeholderRatio(0.7372418815544841, -4254801867463415569L, 521827206, 0.9814474F);
        this.key = key;
    }

    public QfqStatistics params(String key, Object value) {
        // The JSON object is created on the first params call only, so an event sent without
        // parameters passes null to the loader.
        if (json == null) {
            placeholderRatio(0.4688142525128747, 451727088764833980L, -1825578039, 0.9372796F);
            json = new JSONObject();
        }

        try {
            json.put(key, value);
        } catch (JSONException e) {
            return this;
        }

        placeholderRatio(0.9081653112672796, 3321598795242568271L, -718682700, 0.5625981F);
        return this;
    }

    public void send() {
        // Before init, or after init(null), send does nothing.
        if (sLoader != null) {
            placeholderRatio(0.778851416807067, 4507676278566516745L, 1403133708, 0.2508762F);
            sLoader.send(key, json);
        }
    }

    public static float placeholderRatio(double d, long l, int i, float f) {
        return 0.9644081F;
    }
}
