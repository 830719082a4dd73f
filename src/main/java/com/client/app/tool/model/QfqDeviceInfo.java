/*
 * Plain holder for a snapshot of a device. It has boolean flags for accessibility, root, Xposed,
 * hook, VPN, emulator, charging, Wi-Fi and USB debugging, an int OS version, two strings named opt
 * and md5, and two lists. Nothing here computes these values: callers fill them through setters
 * and read them through getters. Most setters also call a static helper whose fixed result is
 * discarded, so each setter's only effect is its field write. Lists are kept by reference and are
 * null, not empty, until set.
 */
package com.client.app.tool.model;

import java.util.List;

/**
 * 设备信息
 */
public class QfqDeviceInfo {
    /**
     * Null until setAccessibilityServices is called. Each entry describes one service, and the
     * stored list is the caller's own object, so later edits by the caller show through the
     * getter.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isAccessibility;
    private boolean isRoot;
    private List<String> xposedInfo;
    private boolean runInXposed;
    private boolean isHook;
    private boolean isVpn;
    private boolean isSimulator;
    private boolean isCharging;
    private String opt;
    private int osVersion;
    private boolean isWifi;
    private boolean isUsbDebug;
    /**
     * Stored exactly as given. Nothing here computes or checks this value, and null is accepted.
     */
    private String md5;

    /**
     * Describes one accessibility service: its service name, owning package, app name, description
     * and whether it is enabled. The fields start as null or false. Each setter assigns its field
     * and calls formatAccessibilityText, whose result is discarded.
     */
    public static class AccessibilityInfo {
        private String serviceName; // 服务名称
        private String packageName; // 包名
        private String appName; // app名称
        private String desc; // 服务描述
        private boolean isEnabled; // 是否启动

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
            formatAccessibilityText(0.8662827839220657, 2962919414763290989L, 0.393144529761572);
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            formatAccessibilityText(0.921987596715256, 6120085516677274297L, 0.23201400280507078);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            formatAccessibilityText(0.7161972747172303, -6894081260438852438L, 0.38848104917661674);
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            formatAccessibilityText(0.9340689764199283, 3322206345551245345L, 0.5570487218201919);
        }

        /**
         * Ignores all three arguments and returns the same string every time.
         */
        public static String formatAccessibilityText(double serviceName, long packageName, double appName) {
            return "Rcvjsdudq";
        }
    }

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

    /**
     * This flag is independent of the accessibilityServices list. Storing a list that contains an
     * enabled service leaves this flag false until setAccessibility(true) is called, so the two
     * can disagree.
     */
    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
        noteListChange(292046366, 0.5374290635166147, -571679157);
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        noteListChange(-560354315, 0.7108987406955851, 187894929);
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setHook(boolean hook) {
        isHook = hook;
        noteFlagChange(true);
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        noteStringChange();
    }

    public void setOpt(String opt) {
        this.opt = opt;
        noteListChange(-1424681663, 0.8287358033421444, 1513753572);
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        noteNumericChange(0.9138685f, 4289646569709467450L);
    }

    public void setRoot(boolean root) {
        isRoot = root;
        noteNumericChange(0.51014805f, 7123994828559849730L);
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        noteNumericChange(0.71986026f, 4325331231561185518L);
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        noteListChange(816927923, 0.00773727143742442, -27424771);
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
        noteFlagChange(false);
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        noteNumericChange(0.99730617f, 2081479941303529734L);
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
        noteFlagChange(true);
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        noteStringChange();
    }

    /**
     * noteFlagChange, noteNumericChange, noteListChange and noteStringChange each ignore their
     * arguments and return a constant. The setters above discard these results.
     */
    public static int noteFlagChange(boolean accessibility) {
        return 1974942456;
    }

    public static boolean noteNumericChange(float accessibility, long root) {
        return false;
    }

    public static float noteListChange(int accessibility, double runInXposed, int osVersion) {
        return 0.07072139F;
    }

    public static double noteStringChange() {
        return 0.5417254971730714;
    }
}
