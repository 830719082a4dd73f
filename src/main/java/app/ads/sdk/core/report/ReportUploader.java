package app.ads.sdk.core.report;

import android.util.Log;

import app.report.PlatformAdReport;
import app.report.Report;
import app.report.TurnStatusReport;
import app.report.UnitedAdReport;

/**
 * Writes the ad config's status (aggregated networks, each network's ad ids, the switches) to the
 * log, for the host app's developers.
 */
public class ReportUploader {
    private static final String TAG = "QfqAdConfigReport";

    public static void flushReport() {
        Report[] reports = {
                new UnitedAdReport("聚合广告"),
                new PlatformAdReport("渠道广告"),
                new TurnStatusReport("开关状态"),
        };
        for (Report report : reports) {
            Log.i(TAG, report.buildReport());
        }
    }
}
