/*
 * Keeps process-wide reporter and update checker instances, created at class load; the fields are
 * public, so the getters return whatever was last assigned.
 */
package app.report;

public class UpdateServiceHolder {
    public static AdDataSource reporter = new AdDataImpl();
    public static UpdateInfoProvider updateChecker = new AppUpdateChecker();

    public static AdDataSource getReporter() {
        return reporter;
    }

    public static UpdateInfoProvider getUpdateChecker() {
        return updateChecker;
    }
}
