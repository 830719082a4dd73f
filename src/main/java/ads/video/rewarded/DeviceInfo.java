/*
 * Static helpers for an ad SDK that gather device and network facts, store small values, and
 * launch APK installs. The identifier getters (IMEI, MAC, Android ID, generated unique ID) fall
 * back to an empty string or null instead of throwing, so callers must handle both. getUniqueId
 * keeps one generated ID in preferences and, when storage permission is granted, also writes it to
 * a system.dat file in Downloads. When installApk is given a ProgressListener, it hands the
 * install off to InstallRunnable and InstallResultCallback, so the result is reported after the
 * installer returns.
 */
package ads.video.rewarded;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.os.BuildCompat;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callback.ProgressListener;
import app.ads.core.AdSdkManager;
import com.client.app.tool.model.QfqAdInfo;

public class DeviceInfo {

    /**
     * Returns "" on Android Q or later, without the phone-state permission, when the device ID is
     * null, or when the lookup throws. Otherwise it returns the TelephonyManager device ID.
     */
    public static String getImei(Context context) {
        if (isAndroidQOrLater()) {
            return "";
        }
        if (PermissionChecker.hasPhoneStatePermission(context)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = "";
                String get_imei = tm.getDeviceId();
                if (get_imei != null) {
                    imei = get_imei;
                }
                return imei;
            } catch (SecurityException e) {
                e.printStackTrace();
                return "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * With no SIM operator code the result is "unknown". Otherwise the code is matched against
     * three fixed code groups, and each group returns its own carrier name. A code outside all
     * three groups also yields "unknown".
     */
    public static String getCarrierName(Context context) {
        if (!hasSimCard(context.getApplicationContext())) {
            return "unknown";
        }
        String op = ((TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        return ("46000".equals(op) || "46002".equals(op) || "46004".equals(op) || "46007".equals(op)) ?
                ("中国移动") :
                ("46001".equals(op) || "46006".equals(op) || "46009".equals(op)) ?
                        ("中国联通") : ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) ? ("中国电信") : ("unknown");
    }

    /**
     * Maps one set of node codes to short platform keys; any other code, including 0, returns
     * null. getAdSourceName maps a different set of codes to the same four keys, so the two tables
     * must not be mixed up.
     */
    public static String getAdPlatformName(int nodeCode) {
        String platform = null;
        switch (nodeCode) {
            case 1:
                platform = "csj";
                break;
            case 3:
                platform = "gdt";
                break;
            case 7:
                platform = "ks";
                break;
            case 4:
                platform = "mt";
                break;
        }
        return platform;
    }

    /**
     * Only the listed radio types are classified. LTE is the only 4G case, and any other type,
     * including NR, falls to "unknown". getNetworkType calls this only for mobile connections.
     */
    public static String getNetworkGeneration(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: // 2G (GPRS)
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2G (Edge, 2.75G)
            case TelephonyManager.NETWORK_TYPE_CDMA: // 2G (CDMA)
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G (1xRTT)
            case TelephonyManager.NETWORK_TYPE_IDEN: // 2G (iDEN)
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3G (UMTS)
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G (EVDO rev. 0)
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G (EVDO rev. A)
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G (HSDPA)
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G (HSPA)
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G (HSUPA)
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G (EVDO rev. B)
            case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G (EHRPD)
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G (HSPA+)
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE: // 4G (LTE)
                return "4G";
            default:
                return "unknown";
        }
    }

    /**
     * Resolves the app label through its resource ID. A label set as literal text has labelRes 0,
     * so getString throws and the method returns null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            int appPlat = info.applicationInfo.labelRes;
            return context.getResources().getString(appPlat);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isEmptyString(String string) {
        return string == null || string.equals("");
    }

    /**
     * Keys get a "vipc" prefix, so key "level" is stored as "vipclevel". A null or empty key
     * writes nothing. getVipData and removeVipData add the same prefix and also ignore empty keys.
     */
    public static void putVipData(String key, String value) {
        if (!isEmptyString(key)) {
            MMKV.defaultMMKV().encode(String.format("vipc%s", key), value);
        }
    }

    public static String getVipData(String key) {
        if (!isEmptyString(key)) {
            return MMKV.defaultMMKV().decodeString(String.format("vipc%s", key));
        }

        return null;
    }

    public static void removeVipData(String key) {
        if (!isEmptyString(key)) {
            MMKV.defaultMMKV().removeValueForKey(String.format("vipc%s", key));
        }
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * True only when the ad config has loaded and its ad switch is nonzero; a missing config
     * counts as disabled.
     */
    public static boolean isAdEnabled() {
        return AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0;
    }

    public static String getAdSourceName(int nodeCode) {
        String orgName = null;
        switch (nodeCode) {
            case 28:
                orgName = "ks";
                break;
            case 15:
                orgName = "csj";
                break;
            case 8:
                orgName = "gdt";
                break;
            case 6:
                orgName = "mt";
        }
        return orgName;
    }

    /**
     * The source depends on API level. Below 23 it uses WifiManager; on 23 it tries the network
     * interface, then the sysfs files; above 23 it tries the network interface, then WifiManager.
     * A null context returns "", and a level where every source fails gives "" or null.
     */
    public static String getDeviceMac(Context context) {
        String mac = "";
        if (context != null) {
            int version = android.os.Build.VERSION.SDK_INT;
            if (version < 23) {
                mac = getWifiMac(context);
            } else if (version == 23) { //6.0
                mac = getMacFromInterface();
                if (TextUtils.isEmpty(mac)) {
                    mac = getMacFromFile();
                }
            } else if (version > 23) {
                mac = getMacFromInterface();
                if (TextUtils.isEmpty(mac)) {
                    mac = getWifiMac(context);
                }
            }
        }
        return mac;
    }

    /**
     * Returns the first line of the file, or null if the file can't be opened or read or is empty.
     * Every failure is swallowed, and both readers are closed in finally.
     */
    public static String readFirstLine(String fileName) {
        String result = null;
        FileReader reader = null;
        BufferedReader bf = null;
        try {
            reader = new FileReader(fileName);
            bf = new BufferedReader(new FileReader(fileName), 1024);
            result = bf.readLine();
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * Tries the three paths in order and returns the first line of the first readable one, or null
     * when none can be read.
     */
    public static String getMacFromFile() {
        try {
            String wlanMacStr = null;
            String mStr;
            String mStrings[] = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
            for (int i = 0; i < mStrings.length; i++) {
                try {
                    mStr = readFirstLine(mStrings[i]);
                    if (mStr != null) {
                        wlanMacStr = mStr;
                        break;
                    }
                } catch (Exception e) {
                }
            }
            return wlanMacStr;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only wlan0 or eth0 is considered, and the first of them found decides the result: null if it
     * has no hardware address. Each byte is written as two hex digits plus a colon, the trailing
     * colon is removed and the text is lowercased, so {0x0A, 0xFF} gives "0A:FF:", then "0a:ff".
     * Negative bytes print as unsigned, so -1 becomes "FF". Any exception yields null.
     */
    public static String getMacFromInterface() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        return null;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns "" only when WifiManager is unavailable; otherwise it returns whatever the current
     * connection info reports.
     */
    public static String getWifiMac(Context context) {
        String macSerial = "";
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            return wifi.getConnectionInfo().getMacAddress();
        }
        return macSerial;
    }

    /**
     * Parses an APK file on disk, not an installed package. Returns null when the file can't be
     * parsed or the lookup throws. InstallResultCallback uses it to learn the package name of the
     * APK just offered for install.
     */
    public static PackageInfo getApkPackageInfo(Context context, String apkFilePath) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * The lookup exception for an absent package is caught, so any lookup failure reads as not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * A manufacturer of "vivo", in any letter case, decides at once. Otherwise the device counts
     * as vivo only when the vendor build property is non-empty.
     */
    public static boolean isVivo() {
        boolean vivo = true;
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            vivo = false;
            try {
                vivo = !isEmptyString(getSystemProperty("ro.vivo.os.build.display.id"));
            } catch (Exception ex) {

            }
        }
        return vivo;
    }

    /**
     * Reads a hidden system property by reflection with "" as the default, so a missing key and a
     * reflection failure both return "".
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) get.invoke(c, key, "");
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns null if the lookup throws.
     */
    public static String getAndroidId(Context context) {
        String android_id = null;
        try {
            android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * Returns null for a null context and when the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return null;
        }
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * In transparent mode on API 21 and up, content is laid out under a transparent status bar,
     * with the light-status-bar flag added when isLightStatusTextColor is true; below API 21
     * nothing changes. In opaque mode, a non-empty color string is parsed with Color.parseColor,
     * which throws on a malformed value, and applied through StatusBarUtil. An empty string leaves
     * the bar as it is.
     */
    public static void setStatusBarStyle(Activity activity, boolean transparent, String statusBarColorString, boolean isLightStatusTextColor) {//设置状态栏样式
        if (activity == null) {
            return;
        }
        if (transparent) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (isLightStatusTextColor) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // Clearing the translucent flag and enabling system bar backgrounds is what lets
                // setStatusBarColor take effect.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {//非透明状态栏
            if (!isEmptyString(statusBarColorString))
                StatusBarUtil.setTranslucentStatusBar(activity, Color.parseColor(statusBarColorString), 0);
        }
    }

    /**
     * Builds 8 characters. Each has even odds of being a digit from '0' (48) to '9' or a letter
     * from 'a' (97) to 'f', so the result is lowercase hex. For example, type 1 and a draw of 0.5
     * give 0.5 * 6 + 97 = 100, which is 'd'.
     */
    public static String generateRandomId() {
        String range = "";
        for (int i = 0; i < 8; i++) {
            char mm = 0;
            int type = (int) (Math.random() * 2);
            switch (type) {
                case 0:
                    mm = (char) (Math.random() * 10 + 48);
                    break;
                case 1:
                    mm = (char) (Math.random() * 6 + 97);
                default:
                    break;
            }
            range += mm;
        }
        return range;
    }

    /**
     * True for API levels above P, or when BuildCompat reports at least Q, which also covers
     * preview builds.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    /**
     * Lookup order is the cached preference, then system.dat in Downloads when storage permission
     * is held, then a new ID. A new ID is "vip", a 12-digit timestamp and 8 random hex characters,
     * 23 characters in all. A value found in the file while the cache is empty is copied into the
     * cache, so later calls return at the first check. Exceptions are swallowed, so if a step
     * fails before any value is set, the result can be null or empty.
     */
    public static String getUniqueId(Context context) {
        String unique = PrefsStore.loadString(context, "QfqUnique", null);
        // 第一优先级：本地缓存
        if (!isEmptyString(unique)) return unique;
        
        try {
            // 第二优先级：文件 system.dat
            if (PermissionChecker.hasStoragePermission(context)) {
                DownloadStorage downloadStorage = new DownloadStorage(context);
                unique = downloadStorage.readFromDownloads("system.dat");
                
                if (isEmptyString(unique)) {
                    // 第三优先级：生成新的唯一标识并同时写入本地缓存和文件
                    unique = "vip" + getTimestamp() + generateRandomId();
                    
                    PrefsStore.saveString(context, "QfqUnique", unique);
                    downloadStorage.saveToDownloads("system.dat", unique);
                } else {
                    // 文件中已存在标识，同步到本地缓存
                    PrefsStore.saveString(context, "QfqUnique", unique);
                }
            } else {
                // 无存储权限时，只生成并保存到本地缓存
                unique = "vip" + getTimestamp() + generateRandomId();
                PrefsStore.saveString(context, "QfqUnique", unique);
            }
        } catch (Exception ex) {
        }
        return unique;
    }

    /**
     * Runs from a two-digit year to seconds, always 12 digits, in the default time zone.
     */
    public static String getTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Returns "wifi" for Wi-Fi and the generation string for mobile. It returns "unknown" when
     * nothing is connected, for any other transport, and on an exception.
     */
    public static String getNetworkType(Context context) {
        String netWorkType = "unknown";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = "wifi";
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    netWorkType = getNetworkGeneration(context);
                }
            }
        } catch (Exception e) {
        }
        return netWorkType;
    }

    /**
     * Below Honeycomb the plain-text setText call is used; above it the ClipData carries a null
     * label.
     */
    public static void copyToClipboard(Activity activity,String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, data);
            clipboard.setPrimaryClip(clip);
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(data);
        }
    }

    /**
     * True only for an existing regular file with at least one byte.
     */
    public static boolean isValidFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return !(file.length() <= 0 || !file.exists() || !file.isFile());
    }

    public static boolean hasValidAdId(QfqAdInfo ad) {
        return ad != null && !DeviceInfo.isEmptyString(ad.getAdId());
    }

    /**
     * Treats a non-empty SIM operator code as proof that a SIM is present.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return !TextUtils.isEmpty(manager.getSimOperator());
    }

    public static boolean installApk(Context context, String path, final ProgressListener listener) {
        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
        final File file = new File(path);
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            if (listener != null) {
                listener.onProgress(-1);
            }
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent1.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        } else {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".QfqSdkProvider", file);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        if (listener == null) {
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else {
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).runOnUiThread(new InstallRunnable(context, intent1, path, listener));
        }
        return true;
    }
}
