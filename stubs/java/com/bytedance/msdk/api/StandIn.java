// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), not a class of the SDK: the hook
// through which a test plays the network and the user, and the part every ad shares. No network.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public final class StandIn {
    /** The user's side of an ad on screen. */
    public interface User { void click(); void skip(); void close(); }

    /** False: loads answer with an error, as when no network has an ad. */
    public static boolean fill = true;
    /** False: loads never answer, as when the network hangs. */
    public static boolean answer = true;
    /** The ad shown last. */
    public static User shown;

    public static void click() { shown.click(); }
    public static void skip() { shown.skip(); }
    public static void close() { shown.close(); }

    private StandIn() {}

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Answers a load on the main looper: ok when filled, else no with the "no ad" error. */
    public static void load(Runnable ok, java.util.function.Consumer<AdError> no) {
        if (answer) post(fill ? ok : () -> no.accept(new AdError(20005, "no ad")));
    }

    public static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }

    /** Runs r on the main looper once the view is on screen (attached to a window). */
    public static void whenShown(View view, final Runnable r) {
        if (view.isAttachedToWindow()) { post(r); return; }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { post(r); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    /** What every mediated ad tells of itself: served through network 1 under its own unit id. */
    public abstract static class Ad implements User {
        private final String unitId;
        private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo("0", UUID.randomUUID().toString());

        protected Ad(String unitId) { this.unitId = unitId; }

        public int getAdNetworkPlatformId() { return 1; }
        public String getAdNetworkRitId() { return unitId; }
        public String getPreEcpm() { return ecpm.getPreEcpm(); }
        public GMAdEcpmInfo getShowEcpm() { return ecpm; }
    }
}
