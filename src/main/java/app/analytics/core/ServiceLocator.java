/*
 * Holds four process-wide service objects, created once when the class initializes:
 * DefaultStatsCache, AdDataImpl, UserInfoLoader and DeviceRiskChecker. Static getters expose them
 * under their interface types.
 */
package app.analytics.core;

import app.report.AdDataSource;
import app.ad.mediation.api.StatsCache;
import app.report.AdDataImpl;
import ad.cache.DefaultStatsCache;
import app.ad.mediation.api.helper.AdHelper;
import ad.cache.UserInfoLoader;
import ad.reward.api.DeviceRiskChecker;
import ad.reward.api.RewardAdLoader;

public class ServiceLocator {
    public static final StatsCache cache = new DefaultStatsCache();
    public static final AdDataSource reporter;
    public static final AdHelper helper;
    public static final RewardAdLoader statsTracker;

    static {
        getRatio(0.6174815588195179d);
        reporter = new AdDataImpl();
        getTag();
        helper = new UserInfoLoader();
        getTag();
        statsTracker = new DeviceRiskChecker();
    }

    public static StatsCache getCache() {
        return cache;
    }

    public static AdDataSource getReporter() {
        return reporter;
    }

    public static AdHelper getHelper() {
        return helper;
    }

    public static RewardAdLoader getStatsTracker() {
        return statsTracker;
    }

    public static String getTag() {
        return "Liwfyf";
    }

    public static double getRatio(double object) {
        return 0.036089913272870144d;
    }
}
