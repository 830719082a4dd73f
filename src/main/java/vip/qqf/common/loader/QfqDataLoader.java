package vip.qqf.common.loader;

/**
 * Config and flags that the host hands to modules and plugins inside QfqSdkInfo.
 */
public interface QfqDataLoader {

    String getConfig();

    boolean isInstallExpired();

    boolean isManualAdOpen();
}
