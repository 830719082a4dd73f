/*
 * Answers the QfqDataLoader queries by returning AdUtils static results unchanged: the cached ad
 * info string as config, plus two flags for install expiry and manual ads. It keeps no state of
 * its own.
 */
package ran2.gh9.jtkikr.loader;

import app.report.AdUtils;

import vip.qqf.common.loader.QfqDataLoader;

public class QfqDataLoaderImpl implements QfqDataLoader {
    @Override
    public String getConfig() {
        return AdUtils.getCachedAdInfo();
    }

    @Override
    public boolean isInstallExpired() {
        return AdUtils.isInstallActiveReached();
    }

    @Override
    public boolean isManualAdOpen() {
        return AdUtils.isAdLoaded();
    }

    // Returns a fixed value; the arguments are ignored
    public static int constantIntFromFlags(long value, boolean first, boolean second, boolean third) {
        return -1046694780;
    }

    // Does nothing
    public static void noOp(double first, double second, boolean flag, long value) {}
}
