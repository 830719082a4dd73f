/*
 * Holds one external ad's data in public mutable fields, with a nested AppInfo for the advertised
 * app. toString gives a one-line text summary of the app fields, title and adTag. The static
 * helpers ignore their arguments and return fixed values.
 */
package com.client.app.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {

    public String adTag;
    public String title;
    /**
     * May be null; toString checks it before reading any AppInfo field.
     */
    public AppInfo app;
    public String source;
    public String targetUrl;//广告的目标链接
    public String imageUrl; //广告图片链接

    @NonNull
    @Override
    public String toString() {
        // When app is null its fields print as "null"; null strings print as
        // "null". source, targetUrl and imageUrl are left out.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app == null ? null : app.appName, app == null ? null : app.appVersion,
                app == null ? null : app.appDownloadUrl, app == null ? null : app.appPackageName, title, adTag);
    }

    /**
     * Only appName, appVersion, appDownloadUrl and appPackageName appear in the outer toString;
     * appDeveloperName is never printed.
     */
    public static class AppInfo {

        public String appName;
        public String appDeveloperName;
        public String appDownloadUrl;
        public String appPackageName;
        public String appVersion;

        public static void reportStats(long payload, boolean dry, int width, int mask) {}

        public static void logInstall(String note, String installer, boolean maxRetries, int duration) {}

        /**
         * Returns true for any resource, including null.
         */
        public static boolean isAllowed(String resource) {
            return true;
        }

        /**
         * Returns the same constant on every call; nothing here counts retries.
         */
        public static int getRetryCount() {
            return -1613358041;
        }

    }

    /**
     * Always returns true, whatever the arguments are.
     */
    public static boolean isEnabled(long stamp, double bias, float factor) {
        return true;
    }

    public static long nextDelay(float factor, int count) {
        return -1270676768105970779L;
    }

    public static boolean isValid(boolean flag) {
        return true;
    }
}
