package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * Sends one QfqStatistics event: its key and params (null when the event has none).
 */
public interface QfqStatisticsLoader {

    void send(String key, JSONObject params);
}
