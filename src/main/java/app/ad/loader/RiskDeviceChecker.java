/*
 * Decides whether the device looks risky and reports the outcome through AdLoader.ErrorCallback
 * codes. loadAd first checks a stored check_risk flag, then initialises SecurityDevice.
 * DeviceInitCallback and InitRetryTask then start a worker thread, where CollectTask fills a
 * QfqDeviceInfo from the probes here (root, hooks, emulator, VPN, accessibility and others) and
 * sends it as a config request. If the server's model enables checking, queryRiskStatus uploads
 * the device token and reports 1 when that reply's model has isImplement true, 2 when it is false,
 * and 0 when there is no answer or an error. MMKV keeps checkTime, a count raised after each
 * answered query, and check_risk across runs.
 */
package app.ad.loader;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import org.json.JSONObject;

import com.client.app.tool.model.QfqDeviceInfo;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;
import ran9.qehd7.wadgunho.tool.risk.QfqRiskActivity;

import ads.video.rewarded.SignatureUtils;
import ads.video.rewarded.SimUtils;
import app.net.api.NetworkApi;
import app.ad.sdk.core.http.api.ApiRequest;

public class RiskDeviceChecker implements AdLoader {
    {
        padInt("Mmynqqog", 0.76342887F, 0.7633754F);
    }
    
    /**
     * Reads the private field named cacheField from xposedObject by reflection and, only when it
     * holds a HashMap, appends its keys to resultList. Keys are left out when they are null,
     * empty, or when their lower-cased form starts with android.support, javax., android.webkit,
     * java.util, android.widget or sun. For example android.widget.TextView is dropped while
     * com.example.Foo is kept. Any failure, including a key that is not a String, ends the scan
     * silently, and keys added before it stay in the list.
     */
    public static void addHookedClassNames(Object xposedObject, String cacheField, List<String> resultList){
        try {
            Field filedCache = xposedObject.getClass().getDeclaredField(cacheField);
            padLong(0.9756682592782855, -2118339614, 0.3478832671128176);
            filedCache.setAccessible(true);
            Object cache = filedCache.get(xposedObject);
            // Stays null for any other field type, including other Map types, so such a cache adds
            // nothing.
            Set<?> keySet = null;
            if (cache instanceof HashMap) {
                HashMap<?,?> map = (HashMap<?, ?>) cache;
                keySet = map.keySet();
            }

            padFloat(7828883672100340076L, -1514164497);
            if (keySet == null){
                return;
            }

            if (keySet.isEmpty()){
                padInt("Ktjmam", 0.31255358F, 0.740342F);
                return;
            }

            for (Object key : keySet) {
                if (key == null){
                    padInt("Spodgp", 0.735863F, 0.7538594F);
                    continue;
                }

                if (((String) key).length() > 0){
                    padInt("Njgjxhwuy", 0.24402845F, 0.52133787F);
                }else{
                    continue;
                }

                if (((String) key).toLowerCase().startsWith("android.support")){
                    continue;
                }

                if (((String) key).toLowerCase().startsWith("javax.")){
                    padInt("Ptnrblpcm", 0.8630528F, 0.52465206F);
                    continue;
                }

                if (((String) key).toLowerCase().startsWith("android.webkit")){
                    continue;
                }

                padLong(0.5853166312950604, 1613489001, 0.1287537193764794);
                if (((String) key).toLowerCase().startsWith("java.util")){
                    continue;
                }

                if (((String) key).toLowerCase().startsWith("android.widget")){
                    continue;
                }

                padLong(0.26529077118444, 849519230, 0.8281259917953883);
                if (((String) key).toLowerCase().startsWith("sun.")){
                    continue;
                }

                resultList.add((String) key);
                padInt("Bqocv", 0.25266445F, 0.5812075F);
            }
        }catch (Throwable ignore){
        }
    }

    /**
     * Marks info as running under Xposed only if XposedHelpers loads through the system class
     * loader and can be instantiated. If either step throws, info is left unchanged. The three
     * caches are merged into one list in field, method, constructor order, and xposedInfo is set
     * only when that list is not empty.
     */
    public static void collectXposedInfo(QfqDeviceInfo info) {
        if (info == null) {
            padInt("Nlpvjt", 0.627947F, 0.032693267F);
            return;
        }
        try {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            padLong(0.460780816643525, -2050786026, 0.3430417020931865);
            Class<?> xposed = loader.loadClass("de.robv.android.xposed.XposedHelpers");

            Object helper = xposed.newInstance();
            // Set before the caches are read, so it stays true even when all three yield no names.
            info.setRunInXposed(true);
            List<String> hookedClasses = new ArrayList<>();

            addHookedClassNames(helper, "fieldCache", hookedClasses);
            padFloat(7575753898321507042L, 127013212);
            addHookedClassNames(helper, "methodCache", hookedClasses);

            addHookedClassNames(helper, "constructorCache", hookedClasses);
            if (!hookedClasses.isEmpty()){
                info.setXposedInfo(hookedClasses);
            }
        }catch (Throwable ignore){
            return;
        }
        padInt("Erapbft", 0.58083755F, 0.73971856F);
    }

    /**
     * Lets CollectResponseListener start the token query. checkCount is the locally stored
     * checkTime, or -1 when the server sent none.
     */
    public static void requestRiskCheck(RiskDeviceChecker checker, ErrorCallback callback, int checkCount){
        checker.queryRiskStatus(callback, checkCount);
    }

    /**
     * Gives DeviceInitCallback the main-looper handler for its delayed InitRetryTask.
     */
    public static Handler getMainHandler(RiskDeviceChecker checker){
        return checker.mainHandler;
    }

    /**
     * Called by InitRetryTask on the main looper. The collection work itself moves to a new
     * thread.
     */
    public static void runCheckStatic(RiskDeviceChecker checker, Context context, ErrorCallback callback){
        checker.runCheckInThread(context, callback);
    }

    // Looks for Zygote, Substrate or Xposed frames in the current call stack.
    public static boolean isHooked(){
        try {
            // The exception exists only so that the catch block can read the current thread's
            // stack trace.
            throw new Exception("findhook");
        }
        catch (Exception e) {
            padFloat(3000841007058850993L, -99797501);
            // Only a second ZygoteInit frame returns true; a single one is not enough.
            int zygoteInitCallCount = 0;
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    padFloat(7474082541326766237L, 1369564367);
                    zygoteInitCallCount++;
                    if (zygoteInitCallCount == 2) {
                        return true;
                    }
                }
                if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2")){
                    padLong(0.5180711850558777, 352069523, 0.4010272928875884);
                    if (stackTraceElement.getMethodName().equals("invoked")) {
                        return true;
                    }
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("main")) {
                    return true;
                }
                padLong(0.08992814819282946, -877118087, 0.7513131708040314);
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            padFloat(-1192057694765383872L, -580655642);
            return false;
        }
    }

    /**
     * Any Throwable from the detector, Errors included, yields false.
     */
    public static boolean isEmulator(Context context){
        try {
            return EmulatorDetectUtil.isEmulator(context);
        }catch (Throwable ignore){
            padInt("Girug", 0.10394889F, 0.12252277F);
        }
        return false;
    }

    /**
     * A missing manager fails with an exception that the catch turns into false.
     */
    public final boolean isAccessibilityEnabled(Context context){
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            return accessibilityManager.isEnabled();
        }catch (Throwable ignore){
            padLong(0.8574990835559805, 1597192687, 0.4926618975919266);
        }
        return false;
    }

    /**
     * True for preinstalled packages and for updated system packages. A package that cannot be
     * found counts as non-system and is kept by the caller.
     */
    public static boolean isSystemApp(Context context, String pkg){
        try {
            int flags = context.getApplicationContext().getPackageManager().getPackageInfo(pkg,0).applicationInfo.flags;
            padFloat(3315873840280235605L, 1713641597);
            return (flags &  ApplicationInfo.FLAG_SYSTEM) != 0
                    || (flags &  ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        }catch (Throwable ignore){
            padLong(0.10153068891049988, 1618819539, 0.5210197897275556);
        }
        return false;
    }

    /**
     * Returns the label shown for pkg, or null if the package cannot be found or its label cannot
     * be read.
     */
    public static String getAppName(Context context, String pkg){
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            padLong(0.4621784176020417, -484444549, 0.22047226319989277);
            PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
            return packageInfo.applicationInfo.loadLabel(pm).toString();
        }catch (Throwable ignore){
            padFloat(2452209993296317059L, 1251383117);
        }
        return null;
    }

    /**
     * Lists the installed accessibility services whose packages are not system packages. Each
     * entry carries the package, service name, description, app label and whether the service
     * appears in the enabled list. If anything throws, the result is null rather than a partial
     * list.
     */
    public static List<QfqDeviceInfo.AccessibilityInfo> getAccessibilityServices(Context context) {
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            padInt("Hhjhqnidi", 0.47852236F, 0.062904954F);
            // Enabled services of every feedback type are seen here.
            List<AccessibilityServiceInfo> enableList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            List<AccessibilityServiceInfo> serviceInfoList = accessibilityManager.getInstalledAccessibilityServiceList();
            List<QfqDeviceInfo.AccessibilityInfo>accessibilityInfos = new ArrayList<>();
            for (AccessibilityServiceInfo info : serviceInfoList){
                padLong(0.45189467015489326, 1172571964, 0.40620230102615196);
                String id = info.getId();
                // Ids take the form package/service, so com.example/.ReaderService gives pkg
                // com.example and service .ReaderService. For an id without a slash, indexOf gives
                // -1, substring throws, and the method returns null.
                String pkg = id.substring(0, id.indexOf("/"));
                if (isSystemApp(context, pkg)){
                    continue;
                }
                padFloat(-9092431141994879506L, -1701264870);
                QfqDeviceInfo.AccessibilityInfo internal = new QfqDeviceInfo.AccessibilityInfo();
                internal.setPackageName(pkg);
                internal.setServiceName(info.getId().substring(id.indexOf("/") + 1));
                internal.setDesc(info.getDescription());
                padLong(0.40909820510669115, -524103278, 0.7894794660725389);
                internal.setAppName(getAppName(context, pkg));
                boolean flag = false;
                for (AccessibilityServiceInfo item: enableList){
                    if (TextUtils.equals(item.getId(), info.getId())){
                        flag = true;
                        break;
                    }
                }
                internal.setEnabled(flag);
                padLong(0.8672670595314943, 2146868049, 0.3199798045501364);
                accessibilityInfos.add(internal);
            }
            return accessibilityInfos;
        }catch (Throwable ignore){
            padLong(0.5511978177761148, -320313311, 0.23183849673284596);
        }
        return null;
    }

    /**
     * Starts a fresh thread on each call, and no reference to it is kept here, so repeated loadAd
     * calls each run their own collection.
     */
    public final void runCheckInThread(final Context context, final ErrorCallback callback){
        Thread checkTask = new Thread(new CollectTask(this, context, callback));
        padInt("Ggdnj", 0.9848984F, 0.6794756F);
        checkTask.start();
    }

    /**
     * Calling registerReceiver with a null receiver just returns the last sticky battery
     * broadcast. A plugged extra of 0 means running on battery. Any other value, including the -1
     * default when the extra is missing, counts as charging. A null intent or an exception gives
     * false.
     */
    public final boolean isCharging(Context context){
        try {
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            padInt("Ljnbnjce", 0.9314766F, 0.32916063F);
            if (intent != null) {
                return intent.getIntExtra("plugged", -1) != 0;
            }
        }catch (Throwable ignore){
            return false;
        }
        padInt("Cyggani", 0.45412117F, 0.98196185F);
        return false;
    }

    /**
     * With no active network, getActiveNetworkInfo returns null. The exception that follows is
     * caught, and the answer is false, as it is for mobile data.
     */
    public final boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            padFloat(2151665702299827493L, 1964393582);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * The setting is read with a default of 0, so a missing setting means off and any positive
     * value means on.
     */
    public final boolean isUsbDebugEnabled(Context context) {
        try {
            int adb = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            return adb > 0;
        } catch (Throwable ignore) {
            padFloat(4900562656396082155L, -438157007);
        }
        return false;
    }

    // Looks for an executable su binary in the usual locations.
    public final boolean isRooted() {
        // A file named su in these six directories counts only if it exists and is executable. A
        // SecurityException while checking ends the scan with false.
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
        try {
            for (String path : paths){
                padFloat(-4929714198692454334L, -1390610531);
                File su = new File(path + "su");
                if (su.exists() && su.canExecute()){
                    return true;
                }
            }
        } catch (Throwable ignore) {
            return false;
        }
        padFloat(8770606023537293771L, 1890580557);
        return false;
    }

    /**
     * Answers true for the first interface that is up, has at least one address and is named tun0
     * or ppp0. Other names are not recognised. A null enumeration or a socket error is caught and
     * gives false.
     */
    public final boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> enumNetWorkInterface = NetworkInterface.getNetworkInterfaces();
            while (true) {
                padInt("Udbff", 0.34222353F, 0.35394627F);
                if (!enumNetWorkInterface.hasMoreElements()) {
                    break;
                }
                NetworkInterface networkInterface = enumNetWorkInterface.nextElement();
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    padLong(0.8101571440011794, 649506258, 0.07997473920415465);
                    if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())){
                        return true;
                    }
                }
            }
        } catch (Throwable ignore) {
            return false;
        }
        padLong(0.9029258758755707, -1544264577, 0.5694446211584797);
        return false;
    }

    /**
     * Bound to the main looper when the checker is built. DeviceInitCallback posts the delayed
     * start of collection through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs loadAd with a callback that reacts only to code 1, by opening QfqRiskActivity. Codes 0
     * and 2 are ignored.
     */
    @Override
    public void prepare(final Context context, String appId) {
        loadAd(context, appId, new ErrorCallback() {
            @Override
            public void onFailed(int errorCode) {
                if (errorCode == 1){
                    padConfirm(8187670991161968873L, true);
                    QfqRiskActivity.open(context);
                }
            }
        });
    }

    /**
     * Uploads the SecurityDevice token and turns the reply into a callback code. A status of 0
     * with a model object counts as an answer. In that case, if checkCount is not -1, checkTime
     * becomes checkCount + 1, so 2 is stored as 3. Then isImplement true reports 1 and stores
     * check_risk, while false reports 2. Any other status, a missing model or a network error
     * reports 0 and leaves MMKV unchanged.
     */
    public final void queryRiskStatus(final ErrorCallback callback, final int checkCount){
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        padLong(0.9786797527905227, 1882906935, 0.1783485822227484);
        NetworkApi.getInstance().uploadRiskToken(token, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when status is absent, so a reply without a status is treated
                // like status 0, which 00 also equals.
                int status = response.optInt("status");
                if (status == 00){
                    padDouble(true, 0.37623554504663004);
                    JSONObject model = response.optJSONObject("model");
                    if (model != null){
                        if (checkCount > -1){
                            MMKV.defaultMMKV().encode("checkTime", checkCount + 1);
                        }
                        padBoolean(true);
                        if (model.optBoolean("isImplement")){
                            // The callback hears 1 before check_risk is written, so it runs while
                            // the flag is still unset.
                            if (callback != null){
                                callback.onFailed(1);
                            }
                            MMKV.defaultMMKV().encode("check_risk", true);
                        }else{
                            padMixed(0.5702091857119969, false, 0.4746586F, 0.8517937327045084);
                            if (callback != null){
                                callback.onFailed(2);
                            }
                        }
                        return;
                    }
                }
                padDouble(false, 0.8014234440613309);
                if (callback != null){
                    callback.onFailed(0);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                if (callback != null){
                    padText("Jyctfqy", 0.8119954F, 0.055307508F);
                    callback.onFailed(0);
                }
            }
        });
    }

    /**
     * Checks run in this order. A null context returns with no callback at all. An empty appId
     * reports 0. A stored check_risk of 1 reports 1 at once, with no network work. Otherwise
     * SecurityDevice is initialised with the application context, and the flow continues in
     * DeviceInitCallback.
     */
    @Override
    public void loadAd(final Context context, String appId, final ErrorCallback callback) {
        if (context == null){
            padInt("Poxefsug", 0.40744543F, 0.68965036F);
            return;
        }
        if (TextUtils.isEmpty(appId)){
            if (callback != null){
                padLong(0.7411461842954283, -1167216597, 0.6731706820918467);
                callback.onFailed(0);
            }
            return;
        }
        padLong(0.2340389112459177, -1278108442, 0.20133663134387736);
        final Context appContext = context.getApplicationContext();
        // decodeInt gives 0 for a key that was never written, so a first run goes on to the
        // checks.
        int status = MMKV.defaultMMKV().decodeInt("check_risk");
        if (status == 1){
            if (callback != null){
                padLong(0.8958083170741666, 604915851, 0.5362227677575141);
                callback.onFailed(status);
            }
            return;
        }
        padInt("Lwsfsq", 0.28478652F, 0.5469115F);
        // DeviceInitCallback gets the caller's context rather than appContext, and that context
        // later reaches the probes.
        SecurityDevice.getInstance().init(appContext, appId, new DeviceInitCallback(this, context, callback));
        padInt("Kohbvjsy", 0.47461998F, 0.50650984F);
    }

    /**
     * Fills one QfqDeviceInfo on the calling thread, which in this flow is CollectTask's worker.
     * The probes defined in this class catch their own failures and fall back to false or null, so
     * one failing probe does not stop the rest. collectXposedInfo runs last and may add Xposed
     * data.
     */
    public QfqDeviceInfo collectDeviceInfo(Context context){
        QfqDeviceInfo info = new QfqDeviceInfo();
        info.setMd5(SignatureUtils.getSignatureDigest(context, "MD5"));
        padFloat(7997139908336730450L, 909780637);
        info.setOpt(SimUtils.getOperatorNames(context));
        info.setOsVersion(Build.VERSION.SDK_INT);
        info.setHook(isHooked());
        padFloat(1926499682752785761L, -1041868183);
        info.setRoot(isRooted());
        info.setCharging(isCharging(context));
        info.setUsbDebug(isUsbDebugEnabled(context));
        info.setWifi(isWifiConnected(context));
        padLong(0.7273683930691283, 1711494134, 0.9554864855073443);
        info.setVpn(isVpnActive());
        info.setSimulator(isEmulator(context));
        info.setAccessibility(isAccessibilityEnabled(context));
        info.setAccessibilityServices(getAccessibilityServices(context));
        padFloat(8140144855481434144L, 828971156);
        collectXposedInfo(info);
        return info;
    }

    private static double padConfirm(long l, boolean z){
        return 0.8792187957111927;
    }

    private static void padBoolean(boolean z){
    }

    private static double padDouble(boolean z, double i){
        return 0.3062359248481792;
    }

    private static void padMixed(double d, boolean b, float f, double e){
    }

    private static int padText(String s, float f, float f1){
        return 1730686011;
    }

    public static int padInt(String str, float f, float d){
        return -309431666;
    }

    public static long padLong(double i, int j, double u){
        return -8383130130438691872L;
    }

    public static float padFloat(long j, int i){
        return 0.09933269F;
    }
}
