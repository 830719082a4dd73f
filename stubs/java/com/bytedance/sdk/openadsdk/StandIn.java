// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), not a class of the SDK: the hook
// through which a test plays the network and the user. Nothing goes to a network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class StandIn {
    /** The user's side of an ad on screen. */
    public interface User { void click(); void skip(); void close(); }

    /** False: loads answer with an error, as when the network has no ad. */
    public static boolean fill = true;
    /** False: loads never answer, as when the network hangs. */
    public static boolean answer = true;
    /** The ad shown last. */
    public static User shown;

    public static void click() { shown.click(); }
    public static void skip() { shown.skip(); }
    public static void close() { shown.close(); }

    private StandIn() {}

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Answers a load on the main looper: ok when filled, else no. */
    static void load(Runnable ok, Runnable no) {
        if (answer) post(fill ? ok : no);
    }

    static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }

    /** Runs r on the main looper once the view is on screen (attached to a window). */
    static void whenShown(View view, final Runnable r) {
        if (view.isAttachedToWindow()) { post(r); return; }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { post(r); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }
}
