// Stand-in for the TopOn/AnyThink mediation SDK (com.anythink), not a class of the SDK: the hook
// through which a test plays the network and the user, and the helpers its ads share. No network.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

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

    /** Answers a load on the main looper: ok when filled, else no with the "no fill" error. */
    public static void load(Runnable ok, Consumer<AdError> no) {
        if (answer) post(fill ? ok : () -> no.accept(new AdError("4001", "no fill")));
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
}
