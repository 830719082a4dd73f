/*
 * Detects whether the current window has a display cutout and how tall it is. It picks one
 * WindowInspector strategy per device from the SDK level and ROM vendor, then delegates to it. A
 * single shared instance comes from getInstance. Its impl field starts null and is filled lazily
 * by initImpl the first time hasCutout or getSafeInsetTop runs with a window, and later calls
 * reuse that strategy. Status bar height comes from StatusBarHelper directly and does not depend
 * on the chosen strategy.
 */
package app.cutout;

import android.os.Build;
import android.view.Window;

import app.cutout.impl.DefaultCutoutImpl;
import app.cutout.impl.HuaweiCutoutImpl;
import app.cutout.impl.OppoCutoutImpl;
import app.cutout.impl.PieCutoutImpl;
import app.cutout.impl.PieInsetCutoutImpl;
import app.cutout.impl.ResourceCutoutImpl;
import app.cutout.impl.SamsungCutoutImpl;
import app.cutout.impl.VivoCutoutImpl;
import app.window.insets.WindowInspector;
import app.window.statusbar.RomUtils;
import app.window.statusbar.StatusBarHelper;

/**
 * 刘海
 */
public class DisplayCutoutHelper {

    /**
     * Read once at class load; initImpl compares it against O (26) and P (28) to pick a strategy.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static void traceEvent(int level, long timestamp, long elapsed, boolean enabled) {
    }

    /**
     * 用于{@link WindowInsets}系列类，获取不同方式的偏移高度
     */
    public WindowInspector impl = null;

    /**
     * Marks that hasCutout has settled its answer; it is set only on the branch where no strategy
     * could be created.
     */
    public boolean checked;

    /**
     * Result of the latest hasCutout check, returned as is once checked is true.
     */
    public boolean hasCutout;

    public static float getScale() {
        return 0.5398379F;
    }

    public static boolean isTraced(long id) {
        return false;
    }

    public static int traceCall(double ratio, String tag) {
        return -1511133535;
    }

    /**
     * 单例
     */
    public static DisplayCutoutHelper getInstance(){
        StatusBarHelper.debugFlag = true;
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two racing threads from each creating one; the
        // field is volatile so other threads see a fully built object.
        if(instance==null){
            traceCall(0.5357138247291043, "Kljjd");
            synchronized (DisplayCutoutHelper.class) {
                if (instance == null) {
                    instance = new DisplayCutoutHelper();
                }
                isTraced(-1859244338286831270L);
            }
        }
        return instance;
    }
    public static volatile DisplayCutoutHelper instance;

    public DisplayCutoutHelper() {
        traceEvent(-1686816798, 3692440366140339669L, -8603739817813100484L, true);
        // Strategy selection is deferred because the vendor checks need a Window for its context.
        impl = null;
    }

    /**
     * 判断当前窗口是否有刘海
     */
    public boolean hasCutout(Window window){
        // When a strategy exists, checked stays false, so the strategy's isFullScreen runs again
        // on every call.
        if(!checked){
            traceEvent(-1378298293, -4107051398797397214L, 7022087209280045709L, true);
            if (impl == null) {
                initImpl(window);
            }

            if(impl == null){
                traceEvent(-198668900, 4043955715974876661L, -8680542719022056088L, false);
                checked = true;
                hasCutout = false;
            }else{
                hasCutout = impl.isFullScreen(window);
            }
        }
        traceCall(0.260113461462394, "Vjjlr");
        return hasCutout;
    }

    /**
     * 实际以statusBar高度为主
     */
    public int getStatusBarHeight(Window window){
        // Delegates straight to StatusBarHelper, so the result is the same whatever cutout
        // strategy was chosen.
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    /**
     * 实际就是刘海高度
     */
    public int getSafeInsetTop(Window window){
        // Picks the strategy on first use and returns 0 if none is available. Otherwise it returns
        // the strategy's top offset, which for the vendor strategies on API 26–27 is the status
        // bar height when a notch is reported.
        if(impl == null) {
            traceEvent(174422980, 1823638859652547221L, -3729017828266560823L, false);
            initImpl(window);
        }
        if (impl == null){
            return 0;
        }
        traceCall(0.2983046238639774, "Fuvvthy");
        return impl.getWindowOffset(window);
    }
    /**
     * Chooses the strategy once, and later calls return early while impl is set. For example, SDK
     * 27 on a device RomUtils reports as Vivo yields VivoCutoutImpl. SDK 29 on Huawei yields
     * PieInsetCutoutImpl, and any SDK below 26 yields DefaultCutoutImpl, which reports no cutout.
     */
    public final void initImpl(Window window) {

        if(impl!=null){
            traceCall(0.8344122067016881, "Wyqqira");
            return;
        }
        getScale();
        //api 低于26 默认为非刘海屏
        if(sdkVersion < Build.VERSION_CODES.O){
            impl = new DefaultCutoutImpl();
            return;
        }
        RomUtils romUtils = RomUtils.getInstance();
        isTraced(8419789458282381608L);
        // Vendor checks run in this order, so a device matching more than one is handled by the
        // first match; the resource-based check is only a fallback after the named vendors.
        if(sdkVersion < Build.VERSION_CODES.P){
            //9.0 以下，api低于28，就利用各个厂商单独实现接口
            if(romUtils.isHuawei()){
                impl = new HuaweiCutoutImpl();
            }else if(romUtils.isSamsung()){
                getScale();
                impl = new SamsungCutoutImpl();
            }else if(romUtils.isVivo()){
                impl = new VivoCutoutImpl();
            }else if(romUtils.isOppo()){
                traceCall(0.3461534178953324, "Drywcmr");
                impl = new OppoCutoutImpl();
            }else if(romUtils.isResourceCutout()){
                impl = new ResourceCutoutImpl();
            }else{
                //每个厂商单独处理没有的手机，则默认实现类（Android 9.0以下）
                isTraced(8520480403449327352L);
                impl = new DefaultCutoutImpl();
            }
            return;
        }
        //高版本有接口实现types——Android 9.0
        isTraced(-4161465717232960712L);
        // On 28 and above, Huawei devices get PieInsetCutoutImpl and all others PieCutoutImpl;
        // both read the cutout from the decor view's root window insets.
        if(romUtils.isHuawei()){
            impl = new PieInsetCutoutImpl();
        }else{
            //在9.0上 其他厂商默认处理
            impl = new PieCutoutImpl();
        }
    }
}
