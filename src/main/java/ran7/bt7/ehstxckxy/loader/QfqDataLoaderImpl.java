/*
 * Answers each QfqDataLoader query with one static ActionNavigator call: config text,
 * install-expiry flag and saved manual-ad toggle, keeping no state of its own.
 */
package ran7.bt7.ehstxckxy.loader;

import app.tracking.ActionNavigator;

import vip.qqf.common.loader.QfqDataLoader;

public class QfqDataLoaderImpl implements QfqDataLoader {
    @Override
    public String getConfig() {
        return ActionNavigator.loadConfig();
    }

    @Override
    public boolean isInstallExpired() {
        return ActionNavigator.isInstallExpired();
    }

    @Override
    public boolean isManualAdOpen() {
        return ActionNavigator.getSavedToggle();
    }
}
