/*
 * Picks the base address for each remote service, choosing between a test host and a production
 * host through isTestEnv on every call. Nothing is cached, so a change to the SDK test-mode flag
 * takes effect on the next lookup. Each getter returns a full prefix ending in a slash, ready for
 * a relative path to be appended.
 */
package app.user;

import ran2.gh9.jtkikr.sdk.QfqManager;

/** API 接口地址配置 */
public class ApiUrls {
    public static String getBaseUrl() {
        return isTestEnv()
                ? "http://api-test.example/"
                : "https://api.example/";
    }

    public static String getApiV2Url() {
        return isTestEnv()
                ? "http://beta-service.example/"
                : "https://api.example/v2/";
    }

    /** 是否为测试在环境 */
    public static boolean isTestEnv() {
        return QfqManager.getInstance().getConfig().isTestMode();
    }

    public static String getWebUrl() {
        return isTestEnv() ? "http://web-test.example/" :
                "https://web.example/";
    }

    public static String getHongbaoUrl() {
        return  isTestEnv() ? "http://beta-reward.example/api/" :
                "https://api2.example/api/";

    }

    public static String getWeb3Url() {
        return  isTestEnv() ? "https://web3-test.example/" :
                "https://web3.example/";
    }

    /**
     * In production this returns the same address as getApiV2Url; only the test host differs.
     */
    public static String getYoumengUrl() {
        return  isTestEnv() ? "http://stats-service.example/" :
                "https://api.example/v2/";
    }

}
