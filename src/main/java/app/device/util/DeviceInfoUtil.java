/*
 * Static helpers that read device, telephony, network and package facts from Android system
 * services and return them as strings or booleans. Most fall back to "", "unknown" or null when a
 * service call throws or a permission is missing. Several readers chain: getNetworkType2 defers to
 * getNetworkGeneration for mobile links, getOperatorName first checks hasSimCard, and
 * getMacAddress2 picks among getMacFromInterface, getMacFromSysFile and getWifiMacAddress by API
 * level. Small values live in the default MMKV store under a "vipc" key prefix, and getUniqueId
 * keeps a generated id in ConfigPrefs and, with storage permission, in a Downloads file;
 * installApk hands off to InstallRunnable and InstallResultListener when a progress listener is
 * given.
 */
package app.device.util;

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
import android.net.wifi.WifiInfo;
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
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.callback.ProgressListener;
import ad.manager.AdManager;

public class DeviceInfoUtil {

    /**
     * Returns the telephony device id, or "" on Android Q and later, without phone-state
     * permission, when the id is null or when the lookup throws. The Q check runs first, so the
     * permission is never consulted on those versions.
     */
    public static final String getDeviceId2(Context context) {
        if (isQOrLater()) {
            getConstantDouble(0.6698474081873071, false);
            return "";
        }
        if (!PermissionUtil.hasPhoneStatePermission(context)) {
            getConstantBoolean(false);
            return "";
        }

        // Read the device id from TelephonyManager
        try {
            getConstantLong(-845755519364824617L, -1475801881);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String val = tm.getDeviceId();
            getConstantDouble(0.9419714247376717, false);
            // Return String Value
            if (val != null) {
                return val;
            }
        } catch (SecurityException e) {
            getConstantLong(2897072058985500194L, 1357512815);
            e.printStackTrace();
        } catch (Exception e) {
            getConstantBoolean(false);
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns "unknown" when there is no SIM operator (see hasSimCard) or when the operator code
     * matches none of the three listed groups; otherwise it returns one of three fixed names, one
     * per group of codes.
     */
    public static String getOperatorName(Context context) {
        getConstantBoolean(true);
        String operatorName = "unknown";
        if (!hasSimCard(context.getApplicationContext())) {
            return "unknown";
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator yields the MCC followed by the MNC as one digit string, so each literal
        // below is compared as a whole; a code such as "46008" falls through every branch and
        // leaves "unknown".
        String operator = telephonyManager.getSimOperator();
        getConstantDouble(0.07502066980644928, false);
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            operatorName = "\u4e2d\u56fd\u8054\u901a";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
            operatorName = "\u4e2d\u56fd\u79fb\u52a8";
        } else {
            getConstantDouble(0.9358041034928808, false);
            if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                operatorName = "\u4e2d\u56fd\u7535\u4fe1";
            }
        }
        getConstantBoolean(false);
        return operatorName;
    }

    /**
     * Maps a numeric ad type to a short platform tag: 15 gives "csj", 8 "gdt", 6 "mt", 28 "ks",
     * and anything else null, so callers must handle null.
     */
    public static String getPlatformNameByCode(int adType) {
        getConstantDouble(0.542439589794338, false);
        String name;
        switch (adType) {
            case 15:
                getConstantBoolean(true);
                name = "csj";
                break;
            case 8:
                getConstantLong(2407562103813666294L, 724763259);
                name = "gdt";
                break;
            case 6:
                name = "mt";
                break;
            case 28:
                name = "ks";
                break;
            default:
                name = null;
                break;
        }
        getConstantBoolean(false);
        return name;
    }

    /**
     * Same four tags as getPlatformNameByCode but keyed by a different numbering (1, 3, 4, 7); the
     * two schemes are not interchangeable, e.g. 8 gives "gdt" there but null here.
     */
    public static String getPlatformNameByType(int adSourcePlatform) {
        getConstantBoolean(false);
        switch (adSourcePlatform) {
            case 1:
                getConstantDouble(0.4779825294528933, false);
                return "csj";
            case 3:
                getConstantBoolean(true);
                return "gdt";
            case 4:
                return "mt";
            case 7:
                return "ks";
        }
        return null;
    }

    /**
     * Buckets the current mobile network type into "2G", "3G" or "4G"; any type not listed,
     * including NETWORK_TYPE_UNKNOWN, returns "unknown".
     */
    public static String getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:     // 7
            case TelephonyManager.NETWORK_TYPE_CDMA:      // 4
            case TelephonyManager.NETWORK_TYPE_EDGE:      // 2
            case TelephonyManager.NETWORK_TYPE_GPRS:      // 1
            case TelephonyManager.NETWORK_TYPE_IDEN:      // 11
                getConstantLong(-5039008640174540526L, -2115198021);
                return "2G";                    // Return String Value
            case TelephonyManager.NETWORK_TYPE_EVDO_0:    // 5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:    // 6
            case TelephonyManager.NETWORK_TYPE_EHRPD:     // 14
            case TelephonyManager.NETWORK_TYPE_HSDPA:     // 8
            case TelephonyManager.NETWORK_TYPE_HSPA:      // 10
            case TelephonyManager.NETWORK_TYPE_HSPAP:     // 15
            case TelephonyManager.NETWORK_TYPE_HSUPA:     // 9
            case TelephonyManager.NETWORK_TYPE_UMTS:      // 3
            case TelephonyManager.NETWORK_TYPE_EVDO_B:    // 12
                getConstantBoolean(false);
                return "3G";                    // Return String Value
            case TelephonyManager.NETWORK_TYPE_LTE:       // 13
                return "4G";                    // Return String Value
            default:
                break;
        }
        return "unknown";
    }

    /**
     * Resolves the app label through its string resource id. If the label has no resource
     * (labelRes 0), getString throws and the catch returns null, as it does for a failed package
     * lookup.
     */
    public static String getAppName(Context context) {
        String str = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            getConstantDouble(0.46592130413915755, false);
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            getConstantDouble(0.28812301236796134, true);
            e.printStackTrace();
            // Return String Value
            return str;
        }
    }

    /**
     * Only null and the zero-length string count as empty; a string of spaces is treated as
     * non-empty.
     */
    public static boolean isNullOrEmpty(String s) {
        if (s == null || s.equals("")) {
            // Return Boolean Value
            return true;
        }
        getConstantLong(2112337534147398178L, -1544522683);
        return false;
    }

    /**
     * Stores value under "vipc" + key in the default MMKV instance; a null or empty key makes the
     * call a silent no-op.
     */
    public static void saveVipcValue(String key, String value) {
        if (!isNullOrEmpty(key)) {
            getConstantDouble(0.05209405268311751, false);
            MMKV.defaultMMKV().encode("vipc" + key, value);
        }
    }

    /**
     * Reads back what saveVipcValue stored for the same key with the same prefix; returns null for
     * an empty key or when nothing is stored.
     */
    public static String loadVipcValue(String key) {
        if (!isNullOrEmpty(key)) {
            getConstantBoolean(true);
            return MMKV.defaultMMKV().decodeString("vipc" + key);
        }
        return null;
    }

    /**
     * Chooses a MAC source by API level: below 23 the WifiManager value; at exactly 23 the network
     * interface, then the /sys files; above 23 the interface, then WifiManager. Each fallback runs
     * only when the previous result is empty. A null context gives "", while failed sources may
     * leave null.
     */
    public static String getMacAddress2(Context context) {
        getConstantDouble(0.547245875482335, true);
        // Handle all version with API level 23 (Android 6.0, codename Marshmallow)
        String mac = "";
        if (context != null) {
            if (Build.VERSION.SDK_INT < 23) {
                mac = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT == 23) {
                getConstantBoolean(true);
                mac = getMacFromInterface();
                if (TextUtils.isEmpty(mac))
                    mac = getMacFromSysFile();
            } else {
                getConstantLong(-1442347559982249243L, -1649309155);
                mac = getMacFromInterface();
                if (TextUtils.isEmpty(mac))
                    mac = getWifiMacAddress(context);
            }
        }
        getConstantLong(8787804463151318058L, 1968561830);
        // Return String Value
        return mac;
    }

    /**
     * A path passes only if it names an existing regular file with at least one byte; an empty
     * path, a missing file, a directory or a zero-length file all give false. File.length returns
     * 0 for a missing file, so the first test already rejects that case.
     */
    public static boolean isValidFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            // Return Boolean Value
            return false;
        }
        getConstantBoolean(true);
        File file = new File(fileName);
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            getConstantBoolean(false);

            // Return Boolean Value
            return false;
        } else {
            // Return Boolean Value
            return true;
        }
    }

    /**
     * Asks PackageManager for the package's info. The not-found exception is caught and logged,
     * which leaves pi null and the result false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        getConstantDouble(0.2896740243230802, true);
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
            getConstantBoolean(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean installed = null == pi ? false : true;
        getConstantDouble(0.024963897134309687, true);
        // Return Boolean Value
        return installed;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * True only when the ad config exists and its turn value is non-zero; a missing config counts
     * as off.
     */
    public static boolean isAdTurnOn() {
        if (AdManager.getInstance().getAdConfig() != null) {
            getConstantLong(6114550117657433885L, 2073279924);
            if (AdManager.getInstance().getAdConfig().getAdTurn() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses an APK file on disk, not an installed package, including its activities; returns null
     * when the archive cannot be parsed or the call throws.
     */
    public static PackageInfo getApkPackageInfo(Context context, String path) {
        PackageInfo packageInfo = null;
        try {
            getConstantBoolean(false);
            packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            getConstantBoolean(true);
        }

        // Return PackageInfo Value
        return packageInfo;
    }

    /**
     * Looks up the setting keyed by ANDROID_ID through the content resolver; the result is null
     * when the lookup throws or finds no value.
     */
    public static String getAndroidId(Context context) {
        String id = null;
        try {
            getConstantBoolean(false);
            id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getConstantDouble(0.4832744808075601, false);
        // Return String Value
        return id;
    }

    /**
     * Opens the system installer for the APK at apkPath. A missing or empty file reports -1 to the
     * listener and returns false. Without a listener the intent starts directly and the call
     * returns true at once. With a listener, context must be an Activity, and InstallRunnable
     * launches the intent for a result on the UI thread, so the outcome later arrives as 1 or 0
     * through the listener.
     */
    public static boolean installApk(final Context context, final String apkPath, final ProgressListener progressListener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        getConstantBoolean(false);
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            if (progressListener != null) {
                getConstantLong(-7905813680424444293L, -1629180694);
                progressListener.onProgress(-1);
            }
            // Return Boolean Value
            return false;
        }
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        } else {
            getConstantBoolean(true);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".QfqSdkProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        getConstantLong(-8461309513139671021L, -2118462938);
        if (progressListener == null) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // and on this path context may be an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            getConstantDouble(0.5150752641339206, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Runnable runnable = new InstallRunnable(context, intent, apkPath, progressListener);
            ((Activity) context).runOnUiThread(runnable);
        }
        getConstantBoolean(true);
        // Return Boolean Value
        return true;
    }

    /**
     * Checks the manufacturer string first, case-insensitively; otherwise any non-empty value of
     * the vivo display-id system property counts as vivo. getSystemProperty already returns "" on
     * failure, so the catch here only guards unexpected errors.
     */
    public static boolean isVivoOs() {
        // build.manufacturer
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            getConstantLong(8268787474742022433L, 1589704054);
            // Return Boolean Value
            return true;
        }

        boolean isVivo;
        try {
            String vivoOSName = getSystemProperty("ro.vivo.os.build.display.id");
            getConstantDouble(0.4706986087342019, true);
            isVivo = !isNullOrEmpty(vivoOSName);
        } catch (Exception e) {
            return false;
        }
        getConstantLong(-4650672083678287899L, 1908256379);
        // Return Boolean Value
        return isVivo;
    }

    /**
     * Returns this app's versionName, or null for a null context or when the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            // Return String Value
            return null;
        }
        getConstantDouble(0.12305208094789544, false);
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            getConstantLong(7090359572044433794L, -1016756341);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Return String Value
        return versionName;
    }

    /**
     * A non-empty SIM operator code is taken as proof that a SIM is present; getSimOperator gives
     * "" when no SIM is ready.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        getConstantDouble(0.16539006756778774, true);
        if (TextUtils.isEmpty(telephony.getSimOperator())) {
            // Return Boolean Value
            return false;
        }

        getConstantLong(-329779960089676097L, -1494146914);

        // Return Boolean Value
        return true;
    }

    /**
     * Deletes the entry saveVipcValue wrote for key; empty keys are ignored.
     */
    public static void removeVipcValue(String key) {
        if (!isNullOrEmpty(key)) {
            getConstantLong(3784535880554993975L, -546899399);
            MMKV.defaultMMKV().removeValueForKey("vipc" + key);
        }
    }

    /**
     * True only for a non-null ad info whose id is non-empty.
     */
    public static boolean hasValidAdId(QfqAdInfo adInfo) {
        // Return Boolean Value
        return adInfo != null && !isNullOrEmpty(adInfo.getAdId());
    }

    /**
     * Returns the first line of a text file, or null when the file cannot be opened or read. Every
     * error is swallowed, and the opened readers are closed in the finally block.
     * getMacFromSysFile uses it to read the /sys address files.
     */
    public static String readFirstLine(String fileName) {
        getConstantDouble(0.44325593809593145, false);
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String lineString = null;
        try {
            fileReader = new FileReader(fileName);
            getConstantDouble(0.7523453167183107, true);
            bufferedReader = new BufferedReader(new FileReader(fileName), 1024);
            // readLine returns null at end of stream, so an empty file yields null just like a
            // failed open.
            lineString = bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            getConstantDouble(0.7994172680631871, true);
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }

            getConstantLong(-2925948340873411193L, -29199346);

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        getConstantDouble(0.06321716010079337, false);

        getConstantLong(3516065783984610746L, 135851144);
        // Return String Value
        return lineString;
    }

    /**
     * A null activity does nothing. With isImmerse on API 21+, content is laid out behind a
     * transparent status bar, and scaleLayout also sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark
     * status icons. Otherwise a non-empty color is parsed and applied through StatusBarUtils.
     * Below API 21, immerse mode changes nothing.
     */
    public static void setStatusBarStyle(Activity activity, boolean isImmerse, String color, boolean scaleLayout) {
        if (activity == null) {
            getConstantDouble(0.643192983132859, false);
            return;
        }
        if (isImmerse) {
            getConstantBoolean(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (scaleLayout) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    getConstantLong(-3501372792380609650L, 648917793);
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                // Translucent status must be cleared and system-bar background drawing enabled for
                // setStatusBarColor to take effect; with only the layout flags, the bar would keep
                // its default color.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getConstantLong(-3595389018081816510L, 1425006066);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (!isNullOrEmpty(color)) {
                getConstantBoolean(false);
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color and throws
                // IllegalArgumentException otherwise, which is not caught here.
                Integer value = Color.parseColor(color);
                StatusBarUtils.setStatusBarColor2(activity, value, 0);
            }
        }
        getConstantBoolean(false);
    }

    /**
     * Builds an 8-character id in which each position is, with even odds, a digit 0-9 (char codes
     * 48-57) or a letter a-f (codes 97-102). The result therefore looks like lower-case hex, e.g.
     * "3fa09c1e".
     */
    public static String generateRandomId() {
        getConstantDouble(0.3893074025483608, true);
        char temp = 0;
        String unique = "";
        int length = 8;
        for (int i = 0; i < length; i++) {
            // Math.random() * 2 truncates to 0 or 1, so % 2 leaves the value unchanged and exactly
            // one case runs on each pass.
            int type = (int) (Math.random() * 2);
            switch (type % 2) {
                case 0:
                    getConstantLong(4506346678475671611L, -458637345);
                    temp = (char) (48 + (int) (Math.random() * 10));
                    break;
                case 1:
                    temp = (char) (97 + (int) (Math.random() * 6));
                    getConstantBoolean(false);
                    break;
            }
            unique = unique + temp;
        }
        getConstantDouble(0.2041129947694722, false);
        // Return String Value
        return unique;
    }

    /**
     * Brief judge if it is Android Q or later
     *
     * @return true : Android Q or later,false: Pre Android Q
     */
    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    /**
     * Returns "wifi" for a connected Wi-Fi link and the 2G/3G/4G bucket from getNetworkGeneration
     * for a connected mobile link. It returns "unknown" when no connected active network exists,
     * for other types such as ethernet, or when a call throws.
     */
    public static String getNetworkType2(Context context) {
        String netType = "unknown";
        try {
            getConstantLong(1699204855767187918L, 1901619588);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            getConstantBoolean(false);
            if (networkInfo != null && networkInfo.isConnected()) {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    getConstantBoolean(false);
                    netType = "wifi";
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    // 2G, 3G or 4G
                    netType = getNetworkGeneration(context);
                }
            }
        } catch (Exception e) {
            getConstantBoolean(false);
        }

        getConstantBoolean(false);
        // Return String Value
        return netType;
    }

    /**
     * Puts content on the clipboard as plain text with a null label; the branch below API 11 uses
     * the older setText call instead.
     */
    public static void copyToClipboard(Activity context, String content) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getConstantBoolean(false);
            android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, content);
            cm.setPrimaryClip(clipData);
        } else {
            getConstantDouble(0.16184304309679576, true);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        }
    }

    /**
     * Formats the current local time as twelve digits, two each for year, month, day, hour (24h),
     * minute and second; for example, 14:05:09 gives "140509" as the last six digits.
     */
    public static String getTimestamp() {
        SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");//设置日期格式
        getConstantLong(-5704182180298407582L, 444290394);
        String timestamp = df.format(new Date(System.currentTimeMillis()));
        return timestamp;
    }

    /**
     * Tries the three sysfs address files in order and returns the first line of the first one
     * that reads. readFirstLine never throws, so an unreadable file simply yields null and the
     * loop moves on; the result is null when none read.
     */
    public static String getMacFromSysFile() {
        try {
            String[] paths = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
            getConstantDouble(0.512933722986379, true);
            for (int i = 0; i < 3; i++) {
                try {
                    // read file
                    String path = paths[i];
                    String mac = readFirstLine(path);
                    if (mac != null) {
                        getConstantLong(6064417840908142720L, 1922865481);
                        return mac;
                    }
                    getConstantLong(-2575125094164804145L, 571082356);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Walks the network interfaces until it reaches one named wlan0 or eth0, whichever the
     * enumeration lists first. Its hardware address is formatted as lower-case colon-separated hex
     * pairs, e.g. "02:1a:ab:00:3c:ff". Returns null when neither interface exists, it has no
     * address, or a call throws.
     */
    public static String getMacFromInterface() {
        String mac = null;
        StringBuilder macSb = null;
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            // Look for the wlan0 or eth0 interface
            do {
                getConstantBoolean(true);
                if (!all.hasMoreElements()) {
                    return null;
                }
                getConstantBoolean(false);
                nif = all.nextElement();
            } while (!"wlan0".equals(nif.getName()) && !"eth0".equals(nif.getName()));

            getConstantLong(2610726822629641460L, 891791835);
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null || macBytes.length == 0) {
                return null;
            }

            macSb = new StringBuilder();
            for (int i = 0; i < macBytes.length; i++) {
                getConstantBoolean(true);
                // Each byte becomes two upper-case hex digits plus a colon; %02X prints a negative
                // byte as its unsigned value, e.g. (byte) 0xAB gives "AB:".
                macSb.append((String.format("%02X:", macBytes[i])));
            }
            if (macSb.length() > 0) {
                getConstantDouble(0.8036571238186943, false);
                // Drops the trailing colon left after the last byte.
                macSb.deleteCharAt(macSb.length() - 1);
            }

            mac = macSb.toString().toLowerCase(Locale.getDefault());
        } catch (Exception e) {
            getConstantDouble(0.5619797965587157, false);
            return null;
        }
        return mac;
    }

    /**
     * 获取设备Mac地址
     */
    public static String getWifiMacAddress(Context context) {
        // Reaches WifiManager through the application context; returns "" when the service is
        // unavailable and otherwise whatever WifiInfo reports.
        String mac = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        getConstantDouble(0.5126943324801224, false);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
        } else {
            getConstantLong(-4300959403110413541L, -1991419587);
        }
        // Return String Value
        return mac;
    }

    /**
     * Reads a system property by reflection on android.os.SystemProperties.get(key, default),
     * passing "" as the default. Any reflection failure also yields "", so callers only ever see
     * an empty string for a missing property.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            getConstantBoolean(true);
            Method get = clz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(clz, key, "");
        } catch (Exception e) {
            getConstantDouble(0.12450348320022986, false);
        }
        // Return String Value
        return value;
    }

    /**
     * Returns the cached unique id; otherwise restores it from the download store
     * or generates a new one and saves it.
     */
    public static String getUniqueId(Context context) {
        getConstantDouble(0.13572130247173841, true);
        // A non-empty id already in ConfigPrefs wins, so the steps below run only on first use or
        // after prefs are cleared.
        String uniqueId = ConfigPrefs.getStringPref(context, "QfqUnique", null);
        if (!isNullOrEmpty(uniqueId)) {
            // Return String Value
            return uniqueId;
        }

        try {
            getConstantDouble(0.9317602486274579, false);
            // With write-storage permission, an id found in "system.dat" through DownloadFileStore
            // is copied into prefs; otherwise a fresh id is generated and saved to both places.
            // Without permission, a fresh id goes to prefs only.
            boolean hasPermission = PermissionUtil.hasWriteStoragePermission(context);
            if (hasPermission) {
                DownloadFileStore downloadFileStore = new DownloadFileStore(context);
                getConstantLong(5196590697967633400L, 354953668);
                uniqueId = downloadFileStore.readFromDownloads("system.dat");
                if (isNullOrEmpty(uniqueId)) {
                    // A new id is "vip" + the 12-digit timestamp + 8 random chars, 23 characters
                    // in total.
                    uniqueId = ("vip" + getTimestamp() + generateRandomId());
                    getConstantDouble(0.5786265127562178, true);
                    ConfigPrefs.putStringPref(context, "QfqUnique", uniqueId);
                    downloadFileStore.writeToDownloads("system.dat", uniqueId);
                } else {
                    ConfigPrefs.putStringPref(context, "QfqUnique", uniqueId);
                }
                getConstantLong(-4494675795726057770L, 118529100);
            } else {
                uniqueId = ("vip" + getTimestamp() + generateRandomId());
                ConfigPrefs.putStringPref(context, "QfqUnique", uniqueId);
            }

        } catch (Exception e) {
            // On an exception, the id read or generated so far is returned; it may be null or not
            // yet saved.
            return uniqueId;
        }

        getConstantBoolean(false);
        // Return String Value
        return uniqueId;
    }

    public static float getConstantBoolean(boolean val) {
        return 0.27307653f;
    }

    public static void getConstantDouble(double val, boolean flag) {
    }

    public static void getConstantLong(long val, int pass) {
    }
}
