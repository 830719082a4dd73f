/*
 * Carries a snapshot of device state as plain fields. It holds the OS version, an md5 string, and
 * flags for root, hook, simulator, Xposed, VPN, Wi-Fi, charging and USB debugging. It also holds
 * lists of accessibility services and Xposed details. Every field has a getter and a setter and no
 * other logic, so whoever builds the object supplies all values. Each accessibility service is
 * described by the nested AccessibilityInfo.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.util.List;

public class AppCompatDeviceInfo {

    private String md5;
    /**
     * osVersion reads 0 until setOsVersion is called.
     */
    private int osVersion;
    /**
     * Every boolean flag defaults to false until its setter runs, so an unset flag reads the same
     * as a negative one.
     */
    private boolean isRoot;
    private boolean isAccessibility;
    /**
     * This list is null until setAccessibilityServices is called. The setter stores the caller's
     * list as passed, so later changes to that list show up here.
     */
    private List<AccessibilityInfo> accessibilityServices;
    /**
     * Like accessibilityServices, this list is null until set and is kept as the same list object
     * the caller passed.
     */
    private List<String> xposedInfo;
    private boolean isHook;
    private boolean isSimulator;
    private boolean runInXposed;
    private boolean isVpn;   //是否开启代理
    private boolean isWifi;
    private boolean isCharging;
    private String opt;
    private boolean isUsbDebug;

    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setHook(boolean hook) {
        isHook = hook;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
    }


    /**
     * Describes one accessibility service by its app name, package name, service name, description
     * and enabled flag. The class is static, so it can be created without an AppCompatDeviceInfo.
     */
    public static class AccessibilityInfo {
        private String appName;
        private String packageName;
        private boolean isEnabled;
        private String desc;
        private String serviceName;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
