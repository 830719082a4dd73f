/*
 * Receives the result of the SecurityDevice.init call made in RiskDeviceChecker.loadAd. Only code
 * 10000 continues: an InitRetryTask is posted to the checker's main-looper handler and starts
 * device collection 2000 ms later. Any other code ends the flow with onFailed(0) when a callback
 * exists.
 */
package app.ad.loader;

import android.content.Context;

import net.security.device.api.SecurityInitListener;

public class DeviceInitCallback implements SecurityInitListener {

    public final RiskDeviceChecker outer;
    public final AdLoader.ErrorCallback callback;
    public final Context context;

    public DeviceInitCallback(RiskDeviceChecker deviceChecker, Context context, AdLoader.ErrorCallback callback){
        this.outer = deviceChecker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(int code) {
        if (code == 10000){
            padLong(true, -152319139);
            RiskDeviceChecker.getMainHandler(outer).postDelayed(new InitRetryTask(this), 2000);
            return;
        }
        isFallback();
        if (callback != null){
            callback.onFailed(0);
        }
    }

    public static long padLong(boolean b, int i) {
        return 6238867051107503659L;
    }

    public static boolean isFallback(){
        return false;
    }
}
