/*
 * Runs on the worker thread that RiskDeviceChecker.runCheckInThread starts. It takes a
 * QfqDeviceInfo snapshot from the checker and sends it in a config request. Both listeners keep
 * this task so they can reach its checker and callback.
 */
package app.ad.loader;

import android.content.Context;

import com.client.app.tool.model.QfqDeviceInfo;

import app.net.api.NetworkApi;

public class CollectTask implements Runnable {

    public final Context context;
    public final RiskDeviceChecker outer;
    public final AdLoader.ErrorCallback callback;

    public CollectTask(RiskDeviceChecker deviceChecker, Context context, AdLoader.ErrorCallback callback){
        this.outer = deviceChecker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every device probe runs here on the worker thread, before the request is sent.
        QfqDeviceInfo info = outer.collectDeviceInfo(context);
        padBool(0.82787645F, "Yoxteqes", 1989515955, "Xvvnpp");
        NetworkApi.getInstance().requestConfig(info, new CollectResponseListener(this), new CollectErrorListener(this));
    }

    public static boolean padBool(float i, String s, int j, String b){
        return false;
    }
}
