/*
 * Carries a snapshot of device state as flags (accessibility, charging, hook, root, simulator, USB
 * debugging, VPN, Wi-Fi and Xposed), an OS version number, md5 and opt strings, and two lists:
 * accessibility services and Xposed details. Nothing here measures the device; values arrive
 * through the setters and are read back through getters named isX for the flags. Each list setter
 * stores the reference it is given, so a caller that later changes that list changes what the
 * getter returns. A list that was never set is null.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.util.List;

public class QfqDeviceInfo {
    /**
     * Stays null until setAccessibilityServices is called; getAccessibilityServices hands back
     * that same list object, not a copy.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isAccessibility;
    private boolean isCharging;
    private boolean isHook;
    private boolean isRoot;
    private boolean isSimulator;
    private boolean isUsbDebug;
    private boolean isVpn;
    private boolean isWifi;
    private String md5;
    private String opt;
    /**
     * A bare int; no range check or mapping to a platform version is applied here.
     */
    private int osVersion;
    /**
     * Read through isRunInXposed() rather than the isX pattern of the other flags. It is kept
     * apart from isHook, so setting one does not change the other.
     */
    private boolean runInXposed;
    private List<String> xposedInfo;

    /**
     * Describes one accessibility service by app name, package name, service name, description and
     * whether it is enabled. Instances are plain holders that fill in nothing on their own, so
     * every field starts null or false until set.
     */
    public static class AccessibilityInfo {
        private String appName;
        private String desc;
        private boolean isEnabled;
        private String packageName;
        private String serviceName;

        public String getAppName() {
            return this.appName;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getServiceName() {
            return this.serviceName;
        }

        public boolean isEnabled() {
            return this.isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            hashInt(1157464135, -2707682704460896720L);
        }

        /**
         * The field is isEnabled, but the accessors are isEnabled() and setEnabled(...), matching
         * JavaBean naming for a boolean property called enabled.
         */
        public void setEnabled(boolean enabled) {
            this.isEnabled = enabled;
            hashInt(-1159588216, -4943176967696900127L);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            hashInt(1653260366, -938794711496271566L);
        }

        public static int hashInt(int i, long j) {
            return -1052994278;
        }
    }

    public List<AccessibilityInfo> getAccessibilityServices() {
        return this.accessibilityServices;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getOpt() {
        return this.opt;
    }

    public int getOsVersion() {
        return this.osVersion;
    }

    /**
     * Like the accessibility list, this returns the stored reference or null, never a copy.
     */
    public List<String> getXposedInfo() {
        return this.xposedInfo;
    }

    public boolean isAccessibility() {
        return this.isAccessibility;
    }

    public boolean isCharging() {
        return this.isCharging;
    }

    public boolean isHook() {
        return this.isHook;
    }

    public boolean isRoot() {
        return this.isRoot;
    }

    public boolean isRunInXposed() {
        return this.runInXposed;
    }

    public boolean isSimulator() {
        return this.isSimulator;
    }

    public boolean isUsbDebug() {
        return this.isUsbDebug;
    }

    public boolean isVpn() {
        return this.isVpn;
    }

    public boolean isWifi() {
        return this.isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        this.isAccessibility = accessibility;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        formatLabel(-8391497184127974652L);
    }

    public void setCharging(boolean charging) {
        this.isCharging = charging;
    }

    public void setHook(boolean hook) {
        this.isHook = hook;
        sendEvent("Hdwfbbqu", 3400170137037727918L, "Hauni");
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        scaleValue("Fkxfva", "Tdrhbryt", -793798966);
    }

    public void setOpt(String opt) {
        this.opt = opt;
        scaleValue("Mqyiucq", "Mnmrrl", 168838697);
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        formatLabel(4384207830079770697L);
    }

    public void setRoot(boolean root) {
        this.isRoot = root;
        formatLabel(-7014557860312402083L);
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        formatLabel(1494224937272376218L);
    }

    public void setSimulator(boolean simulator) {
        this.isSimulator = simulator;
        scaleValue("Ihwjo", "Texouia", -428022883);
    }

    public void setUsbDebug(boolean usbDebug) {
        this.isUsbDebug = usbDebug;
        scaleValue("Pacahbit", "Llpmmx", -1530013550);
    }

    public void setVpn(boolean vpn) {
        this.isVpn = vpn;
        formatLabel(-2437061948215985259L);
    }

    public void setWifi(boolean wifi) {
        this.isWifi = wifi;
        scaleValue("Anjxy", "Fyvnf", -1304023874);
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
    }

    public static double scaleValue(String str, String str2, int i) {
        return 0.27647261575565363;
    }

    public static void sendEvent(String str, long j, String str2) {
    }

    public static String formatLabel(long j) {
        return "Rdygw";
    }
}
