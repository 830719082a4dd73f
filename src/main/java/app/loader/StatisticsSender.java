package app.loader;

import org.json.JSONObject;

import app.tracking.SensorsTracker;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class StatisticsSender implements QfqStatisticsLoader {
    /**
     * 上报事件，由统计SDK上报
     */
    @Override
    public void send(String key, JSONObject params) {
        // Forwards key and params unchanged to SensorsTracker.
        SensorsTracker.trackVisitEvent(key, params);
    }
}
