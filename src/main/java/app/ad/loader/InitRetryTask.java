/*
 * Posted by DeviceInitCallback to the main handler. When run, it starts the collection thread with
 * that callback's checker, context and callback.
 */
package app.ad.loader;

public class InitRetryTask implements Runnable {

    public final DeviceInitCallback outer;

    public InitRetryTask(DeviceInitCallback initCallback){
        this.outer = initCallback;
    }

    @Override
    public void run() {
        RiskDeviceChecker.runCheckStatic(outer.outer, outer.context, outer.callback);
    }
}
