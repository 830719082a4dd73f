// Stand-in for the Baidu ad SDK (com.baidu.mobads), not a class of the SDK: the hook through which
// a test plays the network and the user. Nothing goes to a network.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** The user's side of an ad on screen. */
    public interface User { void click(); void skip(); void close(); }

    /** False: requests answer with an error, as when the network has no content. */
    public static boolean fill = true;
    /** False: requests never answer, as when the network hangs. */
    public static boolean answer = true;
    /** The ad shown last. */
    public static User shown;

    public static void click() { shown.click(); }
    public static void skip() { shown.skip(); }
    public static void close() { shown.close(); }

    private StandIn() {}

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
