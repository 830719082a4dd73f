/*
 * Supplies the A/B test config, handing back an unexpired copy from memory or MMKV at once and
 * otherwise fetching it from the server while queuing callers. Callbacks collect in the shared
 * static list until the request's onFinish passes the config to each one and clears the list.
 * isRequesting keeps later calls from starting a second request. A successful response is kept in
 * bagConfig and persisted as JSON with a 12-hour expiry. Whenever a config is applied, the splash
 * maximum timeout is taken from its splash2Time.
 */
package app.abtest;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.splash.QfqSplashConfig;
import ran7.bt7.ehstxckxy.splash.QfqSplashManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import sdk.core.core.model.ApiConfig;

import vip.qqf.common.utils.QfqStringUtil;

public class AbTestManager {

    /**
     * Callers waiting on the in-flight request; contains skips duplicates, so a callback is
     * notified once per request.
     */
    public static final List<ConfigCallback> callbacks = new ArrayList<>();
    public static volatile ABTestConfig bagConfig;
    /**
     * True from starting the HTTP request to the end of onFinish; callers arriving meanwhile are
     * only enqueued.
     */
    public static boolean isRequesting = false;

    public static void requestConfig(ConfigCallback callback) {
        // A valid cache skips the network: the callback fires synchronously and is never added to
        // the pending list.
        ABTestConfig bagConfig = loadCacheConfig();
        if (bagConfig != null) {
            if (callback != null) {
                callback.onConfigLoaded(bagConfig);
            }
            return;
        }
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        // The callback was queued above, so a caller arriving during a request is still notified
        // when that request finishes.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        QfqHttpUtil.get(ApiConfig.getLoginBaseUrl(), "Home/PullUpAppConfigConfig")
                .execute(new QfqHttpUtil.HttpCallback<ABTestConfig>(ABTestConfig.class) {
                    @Override
                    public void onSuccess(ABTestConfig response) {
                        super.onSuccess(response);
                        setConfig(response);
                        persist(getConfig());
                    }

                    @Override
                    public void onFinish(boolean isOk) {
                        super.onFinish(isOk);
                        // If bagConfig is still null when the request ends, callers get an empty
                        // ABTestConfig rather than null; it is not persisted.
                        if (getConfig() == null) {
                            setConfig(new ABTestConfig());
                        }
                        // Each queued callback is notified before the list is cleared and the flag
                        // reset, so none is dropped.
                        for (ConfigCallback callback : (List<ConfigCallback>) getPendingCallbacks()) {
                            callback.onConfigLoaded(getConfig());
                        }

                        refreshSplashTimeout();

                        getPendingCallbacks().clear();
                        setRequesting(false);
                    }
                });
    }


    public static ABTestConfig getConfig() {
        return bagConfig;
    }

    public static ABTestConfig setConfig(ABTestConfig bagConfig) {
        AbTestManager.bagConfig = bagConfig;
        return bagConfig;
    }

    /**
     * Reads memory first, then the MMKV key saveConfig writes. A config saved at time T expires at
     * T + 43,200,000 ms and is rejected from that exact moment, because the check uses <=.
     */
    public synchronized static ABTestConfig loadCacheConfig() {
        ABTestConfig bagConfig = getConfig();
        if (bagConfig == null) {
            MMKV mmkv = MMKV.defaultMMKV();
            String cacheConfigString = mmkv.decodeString("PullUpAppConfigConfig");
            bagConfig = QfqStringUtil.fromJson(cacheConfigString, ABTestConfig.class);
        }

        if (bagConfig == null || bagConfig.getExpiredAt() <= System.currentTimeMillis()) {
            return null;
        }

        // Keeps the parsed copy in memory so later calls skip MMKV.
        setConfig(bagConfig);
        applySplashTimeout();
        return bagConfig;
    }

    /**
     * The expiry is written onto the passed object itself, so the in-memory config carries the
     * same expiredAt as the stored JSON.
     */
    public static void saveConfig(ABTestConfig bagConfig) {
        if (bagConfig == null) {
            return;
        }
        // 缓存 12 小时后过期
        bagConfig.setExpiredAt(System.currentTimeMillis() + 12 * 60 * 60 * 1000);
        String jsonConfig = QfqStringUtil.toJson(bagConfig);
        // An empty serialization is not written, so any earlier cached value stays.
        if (!TextUtils.isEmpty(jsonConfig)) {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("PullUpAppConfigConfig", jsonConfig);
        }
    }

    public static void applySplashTimeout() {
        if (bagConfig == null) {
            return;
        }
        QfqSplashConfig splashConfig = QfqSplashManager.getInstance().getSplashConfig();
        if (splashConfig == null) {
            splashConfig = new QfqSplashConfig();
        }
        // splash2Time is in seconds; a value of 5 gives a 5000 ms maximum timeout.
        splashConfig.setMaxTimeout((bagConfig.getSplash2Time()) * 1000);
    }

    public static boolean setRequesting(boolean requesting) {
        isRequesting = requesting;
        return requesting;
    }

    public static List getPendingCallbacks() {
        return callbacks;
    }

    public static void persist(ABTestConfig bagConfig) {
        saveConfig(bagConfig);
    }

    public static void refreshSplashTimeout() {
        AbTestManager.applySplashTimeout();
    }
}
