/*
 * Runs a device risk check and reports a status code to a RewardCallback: 0 when the check is
 * skipped, disabled or fails, 1 when the server asks for a lock, and 2 when it does not. The flow
 * starts on the caller's thread in showAd, waits for the security SDK's init callback, then waits
 * two seconds on the main Handler. It then collects device facts on a new thread and posts them to
 * a config endpoint. The reply decides whether a second, token-based request is made, and that
 * request produces the final status. MMKV holds the shared state between runs: a stored check
 * count and a stored risk flag.
 */
package ad.reward.api;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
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

import ad.reward.http.listener.NetCallbacks;
import app.net.api.ApiClient;
import app.device.util.SignatureUtils;
import app.device.util.SimInfoUtils;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqDeviceInfo;
import app.sdk.core.tool.outer.net.QfqVolleyError;
import app.sdk.core.tool.risk.QfqRiskActivity;

/**
 * 设备风险检测实现
 * 
 * 工作流程：
 * 1. 初始化安全设备SDK
 * 2. 收集设备信息（ROOT、模拟器、Xposed等）
 * 3. 请求配置并判断是否需要风险锁定
 * 4. 根据结果回调告知调用方
 */
public class AdLoader implements RewardAdLoader {

    // 主线程Handler，用于延迟启动检测
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 执行风险检测，结果为1时跳转到风险提示页面
     * @param context 上下文
     */
    @Override
    public void loadAd(Context context, String code) {
        // Wraps showAd so that only status 1 leads anywhere; statuses 0 and 2 are dropped
        // silently.
        showAd(context, code, new RewardCallback() {
            @Override
            public void onResult(int status) {
                // status==1表示需要风险锁定
                if (status == 1) {
                    // Uses the original context, not the application context, so the risk page
                    // opens from whatever the caller passed in.
                    QfqRiskActivity.open(context);
                }
            }
        });
    }

    /**
     * 风险检测入口方法
     * 执行完整的风险检测流程
     * @param context 上下文
     * @param code SDK初始化密钥
     * @param callback 结果回调
     */
    @Override
    public void showAd(final Context context, final String code, final RewardCallback callback) {
        // A null context ends the call without invoking the callback, so a caller waiting on a
        // result gets none here, unlike the empty-code case below, which reports 0.
        if (context == null) return;
        if (TextUtils.isEmpty(code)) {
            if (callback != null) callback.onResult(0);
            return;
        }
        // The application context goes to the SDK, while the caller's context is kept for the
        // later checks and for opening the page.
        Context app = context.getApplicationContext();
        // 检查缓存结果，避免重复检测
        int result = MMKV.defaultMMKV().decodeInt("check_risk");
        // Only a stored 1 short-circuits; any other stored value repeats the whole flow, including
        // the SDK init and the network calls.
        if (result == 1) {
            // 之前已判定需要风险锁定，直接返回
            if (callback != null) callback.onResult(result);
            // Skips SDK init entirely, so no device token or collected info is produced on this
            // path.
            return;
        }
        // 初始化安全设备SDK，获取设备信息
        SecurityDevice.getInstance().init(app, code,
                new SecurityInitCallback(this, context, callback));
    }

    /**
     * 安全SDK初始化回调类
     * 处理SDK初始化结果，决定是否继续风险检测流程
     */
    static class SecurityInitCallback implements SecurityInitListener {
        /**
         * Carries the loader, context and callback across the asynchronous SDK init so the delayed
         * task can start the check with the same arguments.
         */
        private final AdLoader loader;
        private final Context context;
        private final RewardCallback callback;

        SecurityInitCallback(AdLoader loader, Context context, RewardCallback callback) {
            this.loader = loader;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onInitFinish(int code) {
            // Only the code 10000 continues the flow; every other init code ends it with status 0
            // and no network traffic.
            if (code == 10000) {
                // 初始化成功，延迟2秒后开始风险检测
                AdLoader.getMainHandler(loader).postDelayed(new InitRetryTask(this), 2000L);
            } else {
                // 初始化失败，回调错误结果
                if (callback != null) callback.onResult(0);
            }
        }
    }

    /**
     * 延迟任务类
     * 延迟结束后启动检测线程
     */
    static class InitRetryTask implements Runnable {
        /**
         * Reads the loader, context and callback through the enclosing init callback instead of
         * copying them.
         */
        private final SecurityInitCallback outer;

        InitRetryTask(SecurityInitCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Runs on the main thread after the two-second delay and only starts the worker
            // thread, so the slow collection never blocks the UI.
            AdLoader.startCheckThreadFor(outer.loader, outer.context, outer.callback);
        }
    }

    /**
     * 静态辅助方法：启动后台检测线程
     */
    public static void startCheckThreadFor(AdLoader loader, Context context, RewardCallback callback) {
        // Static bridge used by the delayed task; it adds no logic of its own.
        loader.startCheckThread(context, callback);
    }

    /**
     * 启动后台检测线程
     * 在新线程中收集设备信息并发起风险检测请求
     */
    public final void startCheckThread(final Context context, final RewardCallback callback) {
        // Starts an unmanaged thread for each check, so overlapping showAd calls each run their
        // own collection and requests.
        new Thread(new CheckRunnable(this, context, callback)).start();
    }

    /**
     * 检测线程执行类
     * 负责收集设备信息并提交到服务器检测
     */
    static class CheckRunnable implements Runnable {
        private final AdLoader loader;
        private final Context context;
        private final RewardCallback callback;

        CheckRunnable(AdLoader loader, Context context, RewardCallback callback) {
            this.loader = loader;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {
            // 收集设备信息
            QfqDeviceInfo mEntity = loader.collectDeviceInfo(context);
            // Both network listeners receive this runnable, which lets them reach the same loader
            // and callback; which thread runs them is decided by ApiClient.
            ApiClient.getInstance().fetchDefenceBrushConfig(mEntity,
                    new CheckResponseHandler(this),
                    new CheckErrorHandler(this));
        }
    }

    /**
     * 检测响应处理类
     * 处理服务器返回的检测结果
     */
    static class CheckResponseHandler implements NetCallbacks.JsonResponseListener<JSONObject> {
        private final CheckRunnable outer;

        CheckResponseHandler(CheckRunnable outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(JSONObject response) {
            // A missing or non-object "model" counts the same as isImplement being false, and both
            // report 0.
            JSONObject model = response.optJSONObject("model");
            // 判断服务器是否启用风险检测
            if (model != null && model.optBoolean("isImplement")) {
                // A checkTime of -1 or a missing one means no limit: count stays -1 and nothing is
                // recorded later. Otherwise the stored count is compared with the limit. For
                // example, with a limit of 3 and a stored count of 2 one more request is made; at
                // a stored count of 3 the flow stops here and reports 0, as with checking off.
                int showTime = model.optInt("checkTime", -1);
                // -1 means no limit; fetchRiskConfig uses that value to decide whether to write an
                // incremented count.
                int count = -1;
                if (showTime > -1) {
                    // 获取已检测次数，如果已达到上限则不再检测
                    count = MMKV.defaultMMKV()
                            .decodeInt("checkTime", 0);
                    // The count is only written after a successful second request, so failed
                    // requests do not use up the allowed number of checks.
                    if (count >= showTime) {
                        if (outer.callback != null) outer.callback.onResult(0);
                        return;
                    }
                }
                // 请求风险判定
                fetchRiskConfigFor(outer.loader, outer.callback, count);
            } else {
                // 服务器未启用检测，回调0
                if (outer.callback != null) outer.callback.onResult(0);
            }
        }
    }

    /**
     * 静态辅助方法：请求风险判定
     */
    public static void fetchRiskConfigFor(AdLoader loader, RewardCallback callback, int showTime) {
        // The third argument is the stored count, not the limit, despite the parameter name;
        // fetchRiskConfig stores it plus one.
        loader.fetchRiskConfig(callback, showTime);
    }

    /**
     * 检测错误处理类
     * 网络请求失败时的处理
     */
    static class CheckErrorHandler implements NetCallbacks.ErrorListener {
        private final CheckRunnable outer;

        CheckErrorHandler(CheckRunnable outer) {
            this.outer = outer;
        }

        @Override
        public void onError(QfqVolleyError error) {
            // 网络错误时返回异常状态（0）
            if (outer.callback != null) outer.callback.onResult(0);
        }
    }

    /**
     * 获取主线程Handler
     * @return 主线程Handler实例
     */
    public static Handler getMainHandler(AdLoader loader) {
        // Lets the static nested callbacks reach the instance's main-thread Handler.
        return loader.mainHandler;
    }

    /**
     * 获取当前充电状态
     * @param context 上下文
     * @return 是否正在充电
     */
    public final boolean isCharging(Context context) {
        try {
            // Passing a null receiver reads the sticky battery broadcast once without registering
            // anything that would need unregistering.
            Intent batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryChanged != null) {
                int status = batteryChanged.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // EXTRA_PLUGGED is 0 on battery and a plug-type constant otherwise, so any nonzero
                // value reads as charging.
                return status != 0;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 获取风险检测配置
     * 向服务器请求是否需要锁定App的配置
     * @param callback 回调
     * @param checkTime 当前检测次数
     */
    public final void fetchRiskConfig(final RewardCallback callback, final int checkTime) {
        // The token comes from the SDK that was initialised in showAd; this call relies on that
        // init having finished with code 10000.
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        ApiClient.getInstance().riskConfig(token,
                new NetCallbacks.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optInt gives 0 for a missing "status", so a reply without that field but
                        // with a model object still goes through this branch.
                        if (response.optInt("status") == 0) {
                            JSONObject model = response.optJSONObject("model");
                            if (model != null) {
                                // 记录检测次数
                                if (checkTime > -1) {
                                    // Example: with a stored count of 2 passed in, 3 is written;
                                    // on the next run, with a limit of 3, CheckResponseHandler
                                    // stops before this request.
                                    MMKV.defaultMMKV()
                                            .encode("checkTime", checkTime + 1);
                                }
                                // 判断是否需要锁定App
                                if (model.optBoolean("isImplement")) {
                                    // The callback runs before the flag is stored, so work that
                                    // loadAd starts from here happens before the MMKV write.
                                    if (callback != null) callback.onResult(1);
                                    // 标记需要锁定
                                    MMKV.defaultMMKV()
                                            .encode("check_risk", true);
                                } else {
                                    // Status 2 marks a completed check with no lock, which loadAd
                                    // ignores.
                                    if (callback != null) callback.onResult(2);
                                }
                                // Returning here keeps the fall-through 0 below for replies with a
                                // nonzero status or no model.
                                return;
                            }
                        }
                        // Reached when the status is nonzero or the model object is missing.
                        if (callback != null) callback.onResult(0);
                    }
                }, new NetCallbacks.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // A failed risk request neither counts as a check nor changes the stored
                        // flag.
                        if (callback != null) callback.onResult(0);
                    }
                });
    }

    /**
     * 检测是否被ROOT
     * 通过检查常见su文件是否存在且可执行来判断
     * @return 是否已ROOT
     */
    public final boolean isRooted() {
        // Each directory is joined with "su", so a binary is found only at one of these six exact
        // paths and not elsewhere on PATH.
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                // The binary must exist and be executable by this process; a present but
                // non-executable file is not counted.
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            // Any file-system exception, such as a security exception, reports not rooted.
            return false;
        }
    }

    /**
     * 收集设备完整信息
     * 包括硬件信息、系统信息、风险评估等信息
     * @param context 上下文
     * @return 设备信息实体
     */
    public QfqDeviceInfo collectDeviceInfo(Context context) {
        // Every check below catches its own failures and falls back to false or null, so one
        // failing probe does not stop the others or the request.
        QfqDeviceInfo deviceInfo = new QfqDeviceInfo();
        // Records the app's signing digest under MD5 together with SIM info, so the server can
        // compare the package signature with the device data.
        deviceInfo.setMd5(SignatureUtils.getSignatureDigest(context, "MD5"));
        deviceInfo.setOpt(SimInfoUtils.getSimInfo(context));
        // 系统版本
        deviceInfo.setOsVersion(Build.VERSION.SDK_INT);
        // 框架级别Hook检测
        deviceInfo.setHook(isHookedByFramework());
        // ROOT状态
        deviceInfo.setRoot(isRooted());
        // 充电状态
        deviceInfo.setCharging(isCharging(context));
        // USB调试状态
        deviceInfo.setUsbDebug(isUsbDebugEnabled(context));
        // WiFi连接状态
        deviceInfo.setWifi(isWifiConnected(context));
        // VPN状态
        deviceInfo.setVpn(isVpnActive());
        // 模拟器检测
        deviceInfo.setSimulator(isEmulator(context));
        // 无障碍服务状态
        deviceInfo.setAccessibility(isAccessibilityEnabled(context));
        // 无障碍服务列表
        deviceInfo.setAccessibilityServices(getAccessibilityServices(context));
        // Xposed框架信息
        collectXposedInfo(deviceInfo);
        // Called on the worker thread; the probes here read system services, files and reflection
        // and may take time.
        return deviceInfo;
    }

    /**
     * 检测USB调试是否开启
     * @param context 上下文
     * @return 是否开启USB调试
     */
    public final boolean isUsbDebugEnabled(Context context) {
        try {
            // Reads the global adb_enabled secure setting, defaulting to 0 when absent; any
            // positive value counts as enabled.
            return Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 检测当前WiFi是否连接
     * @param context 上下文
     * @return 是否已连接WiFi
     */
    public final boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connMgr = context.getSystemService(ConnectivityManager.class);
            // getActiveNetworkInfo returns null when offline, and the NullPointerException that
            // follows is caught, so no network reads as false.
            NetworkInfo network = connMgr.getActiveNetworkInfo();
            // Only the active network is checked, so Wi-Fi that is connected but not the default
            // route reads as false.
            return network.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 检测是否已开启VPN
     * 通过检查tun0或ppp0虚拟网卡是否启用来判断
     * @return VPN是否激活
     */
    public final boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface
                    .getNetworkInterfaces();
            for (Enumeration<NetworkInterface> en = niList; en
                    .hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                // An interface counts only if it is up and has at least one address; a tun0 that
                // exists but is down or has no address is ignored.
                if (nif.isUp()
                        && nif.getInterfaceAddresses().size() != 0) {
                    // Matches only the exact names tun0 and ppp0; other tunnel names such as tun1
                    // are not treated as a VPN.
                    if ("tun0".equals(nif.getName())
                            || "ppp0".equals(nif.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
        return false;
    }

    /**
     * 检测无障碍服务是否开启
     * @param context 上下文
     * @return 无障碍服务是否启用
     */
    public final boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            // isEnabled is true when any accessibility service is on; it does not say which one.
            return accessibilityManager.isEnabled();
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 获取所有无障碍服务列表
     * 过滤掉系统应用，只返回第三方应用
     * @param context 上下文
     * @return 无障碍服务信息列表，出错时为null
     */
    public static List<QfqDeviceInfo.AccessibilityInfo> getAccessibilityServices(Context context) {
        // Starts as null so that any exception, even after some entries were added, returns null
        // instead of a partial list.
        List<QfqDeviceInfo.AccessibilityInfo> result = null;
        try {
            result = new ArrayList<>();
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            // 获取已启用的无障碍服务
            List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            // 获取所有已安装的无障碍服务
            List<AccessibilityServiceInfo> installAccessibilityServiceList = accessibilityManager.getInstalledAccessibilityServiceList();
            for (AccessibilityServiceInfo accessibilityServiceInfo : installAccessibilityServiceList) {
                String id = accessibilityServiceInfo.getId();
                // Ids have the form "package/service", e.g. "pkg.a/.Svc" splits into "pkg.a" and
                // ".Svc"; an id with no slash gives index -1, substring throws, and the whole list
                // becomes null.
                int index = id.indexOf("/");
                id = id.substring(0, index);
                // 过滤系统应用
                if (isSystemApp(context, id)) continue;
                QfqDeviceInfo.AccessibilityInfo accessibilityInfo = new QfqDeviceInfo.AccessibilityInfo();
                accessibilityInfo.setPackageName(id);
                // Takes the text after the slash from the original id, because the id variable now
                // holds only the package part.
                accessibilityInfo.setServiceName(accessibilityServiceInfo.getId().substring(index + 1));
                accessibilityInfo.setDesc(accessibilityServiceInfo.getDescription());
                // The label can be null when the package lookup fails; the entry is still added.
                accessibilityInfo.setAppName(getAppLabel(context, id));
                // 判断是否已启用
                boolean enabled = false;
                // An installed service is marked enabled only if its full id matches one in the
                // enabled list, which holds services of every feedback type.
                for (AccessibilityServiceInfo tmp : enabledAccessibilityServiceList) {
                    // Compares full ids, so two services from the same package are matched
                    // separately.
                    if (TextUtils.equals(tmp.getId(), accessibilityServiceInfo.getId())) {
                        enabled = true;
                        break;
                    }
                }
                accessibilityInfo.setEnabled(enabled);
                result.add(accessibilityInfo);
            }
        } catch (Throwable ignored) {
            result = null;
        }
        return result;
    }

    /**
     * 获取应用名称
     * @param context 上下文
     * @param pkg 包名
     * @return 应用名称
     */
    public static String getAppLabel(Context context, String pkg) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Flag 0 asks only for base package data; a package that is not installed throws and
            // yields null.
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            // loadLabel falls back to the package name when no label resource is set.
            return info.applicationInfo.loadLabel(pm).toString();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * 判断是否为系统应用
     * @param context 上下文
     * @param pkg 包名
     * @return 是否为系统应用
     */
    public static boolean isSystemApp(Context context, String pkg) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            int flags = info.applicationInfo.flags;
            // An updated system app keeps FLAG_UPDATED_SYSTEM_APP without necessarily having
            // FLAG_SYSTEM, so both flags are tested.
            return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 检测是否模拟器
     * @param context 上下文
     * @return 是否为模拟器
     */
    public static boolean isEmulator(Context context) {
        try {
            // Delegates entirely to the native emulator check library; any exception or linkage
            // error from it reads as not an emulator.
            boolean emulator = EmulatorDetectUtil.㒌(context);
            return emulator;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 检测框架级别Hook
     * 通过检查堆栈跟踪中是否存在Hook框架特征
     * @return 是否被Hook
     */
    public static boolean isHookedByFramework() {
        try {
            // 抛出异常获取堆栈信息
            throw new Exception("findhook");
        } catch (Exception e) {
            // The stack of an exception thrown and caught here is the current thread's call chain,
            // so it shows which frames sit beneath this call.
            StackTraceElement[] stackTrace = e.getStackTrace();
            // Counts ZygoteInit frames seen so far across the whole trace.
            int count = 0;
            // 检测各种Hook框架的特征
            for (StackTraceElement value : stackTrace) {
                // ZygoteInit出现两次视为被注入
                if (value.getClassName().equals("com.android.internal.os.ZygoteInit") && ++count == 2) {
                    return true;
                }
                // 检测Substrate
                if (value.getClassName().equals("com.saurik.substrate.MS$2") && value.getMethodName().equals("invoked")) {
                    return true;
                }
                // 检测Xposed Bridge
                if (value.getClassName().equals("de.robv.android.xposed.XposedBridge") && value.getMethodName().equals("main")) {
                    return true;
                }
                // 检测Xposed Hook
                if (value.getClassName().equals("de.robv.android.xposed.XposedBridge") && value.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            // Reached only when the whole trace has fewer than two ZygoteInit frames and no marker
            // frame.
            return false;
        }
    }

    /**
     * 收集Xposed框架信息
     * 通过反射检测Xposed hook痕迹
     * @param deviceInfo 设备信息实体
     */
    public static void collectXposedInfo(QfqDeviceInfo deviceInfo) {
        // A null entity skips all reflection, leaving the Xposed fields unset.
        if (deviceInfo == null) return;
        try {
            // 加载Xposed相关类
            Class<?> cls = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers");
            // Needs an accessible no-argument constructor; if that fails, the Throwable is caught
            // before the flag is set.
            Object obj = cls.newInstance();
            // Set before any cache is read, so a later failure still reports running under the
            // framework, with no name list.
            deviceInfo.setRunInXposed(true);
            List<String> result = new ArrayList<>();
            // 收集field cache
            collectHookedNames(obj, "fieldCache", result);
            // 收集method cache
            collectHookedNames(obj, "methodCache", result);
            // 收集constructor cache
            collectHookedNames(obj, "constructorCache", result);
            // An empty list is not stored, so the info field stays unset instead of holding an
            // empty list.
            if (!result.isEmpty())
                deviceInfo.setXposedInfo(result);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 收集Xposed Hook的方法/字段名称
     * @param obj Xposed辅助对象
     * @param name 要检查的缓存字段名
     * @param result 结果列表
     */
    public static void collectHookedNames(Object obj, String name, List<String> result) {
        try {
            // getDeclaredField finds only fields declared on the class itself; a missing field
            // throws, is caught, and adds nothing.
            Field declaredField = obj.getClass().getDeclaredField(name);
            declaredField.setAccessible(true);
            // A null obj argument is accepted, which covers a static field.
            Object fieldCache = declaredField.get(obj);
            Set hooks = null;
            // 获取key集合
            if (fieldCache instanceof HashMap) {
                hooks = ((HashMap) fieldCache).keySet();
            }
            // Returns early for a null or empty key set, leaving result unchanged.
            if (hooks == null) return;
            if (hooks.isEmpty()) return;
            // 过滤掉常见库的类
            for (Object hook : hooks) {
                if (hook == null) continue;
                // Each key is cast to String; a key of another type throws ClassCastException,
                // which ends the loop and keeps the names added before it.
                if (((String) hook).length() <= 0) continue;
                // Prefixes are compared in lower case, so "Android.Widget..." is filtered as well;
                // entries from other libraries are kept.
                if (((String) hook).toLowerCase().startsWith("android.support")) continue;
                if (((String) hook).toLowerCase().startsWith("javax.")) continue;
                if (((String) hook).toLowerCase().startsWith("android.webkit")) continue;
                if (((String) hook).toLowerCase().startsWith("java.util")) continue;
                if (((String) hook).toLowerCase().startsWith("android.widget")) continue;
                if (((String) hook).toLowerCase().startsWith("sun.")) continue;
                // 添加到结果列表
                result.add((String) hook);
            }
        } catch (Throwable ignored) {
        }
    }
}
