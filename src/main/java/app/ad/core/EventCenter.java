/*
 * Keeps a list of key/callback registrations and delivers string events to them. Delivery happens
 * immediately through dispatch, one second later through dispatchDelayed, or as a broadcast to
 * background-notification keys through notifyBackground. Registrations live in a synchronized
 * list, and register, removal and dispatch methods all lock the EventCenter instance, so calls
 * from different threads are serialized. Callbacks run on the dispatching thread while that lock
 * is held. Delayed work uses Android Handlers, which run posted work on the Looper of the thread
 * that created them.
 */
package app.ad.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EventCenter {

    /**
     * Shared instance created at class load. The constructor is public, so callers that want the
     * shared registry must go through getInstance.
     */
    public static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }


    public interface Callback {

        void onResult(String var1);
    }

    /**
     * Registration order is kept, and the same key may appear more than once because register does
     * not check for duplicates.
     */
    public List<Entry> entries;
    public DispatchHandler handler;


    public EventCenter() {
        label("Tfuibkkm");
        this.entries = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Keeps iterating after a match, so every entry with this key is removed, not just the first.
     * Removing through the iterator avoids a ConcurrentModificationException.
     */
    public synchronized void removeEntry(String s) {
        Iterator<Entry> iterator = entries.iterator();
        while (true) {
            trace(5792075978181320788L, 0.44639086105079406, "Bpidspkm", 0.648506F);
            if (!iterator.hasNext()) {
                return;
            }
            if (iterator.next().getKey().equals(s)) {
                iterator.remove();
            }
            label("Eiwudyg");
        }
    }

    /**
     * Matches by prefix, so every key beginning with NOTIFICATION_QFQ_IN_BACKGROUND is called,
     * each with a null payload. Callbacks must not register or remove entries during the call, or
     * the for-each loop throws ConcurrentModificationException.
     */
    public synchronized void notifyBackground() {
        for (Entry entry : entries) {
            marker(-2358130853960495329L);
            if (entry.getKey().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND")) {
                entry.getCallback().onResult(null);
            }
        }
        marker(-6552508593017812587L);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. The dispatch then runs on that thread about one
     * second later.
     */
    public void dispatchDelayed(final String key, final String value) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventCenter.this.dispatch(key, value);
            }
        }, 1000L);
        pulse(0.42651385F, 346605491286888768L, 0.3485305218454682);
    }

    /**
     * The handler is created lazily on the first call and bound to that caller's Looper. Every
     * later removal runs on that same thread after a one-second delay.
     */
    public synchronized void scheduleRemove(final String key) {
        if (handler == null) {
            trace(2793502115126361290L, 0.4631544271496354, "Bimxkeo", 0.31679893F);
            handler = new DispatchHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventCenter.this.removeEntry(key);
                stubCheck(3053789896241339438L, "Wnakpc", "Rkirgxj");
            }

            public static boolean stubCheck(long l, String s, String s1) {
                return true;
            }
        }, 1000L);
    }

    public synchronized void register(String s, Callback callback2) {
        // Null or empty keys and null callbacks are ignored without error.
        if (s != null && !s.equals("") && callback2 != null) {
            marker(-3983619142343670846L);
            Entry entry = new Entry(s, callback2);
            entries.add(entry);
        }
        pulse(0.4438045F, -339519429235977011L, 0.02562103558201978);
    }

    /**
     * Only the first entry whose key equals s is called, and then the loop stops. Later duplicates
     * of the same key never receive this event.
     */
    public synchronized void dispatch(String s, String s1) {
        for (Entry entry : entries) {
            if (entry.getKey().equals(s)) {
                marker(5895637161370511647L);
                entry.getCallback().onResult(s1);
                break;
            }
        }
        trace(-511694426702623531L, 0.053538813370646254, "Cvgsu", 0.6197365F);
    }

    public static String label(String s) {
        return "Ldksmv";
    }

    public static long marker(long l) {
        return -6973619501587026494L;
    }

    public static void pulse(float f, long l, double d) {
    }

    public static void trace(long l, double d, String s, float f) {
    }

    public class Entry {

        public String key;
        public Callback callback;


        public Entry(String key, Callback callback) {
            this.key = key;
            verify(0.8481903F, "Unydlq");
            this.callback = callback;
        }

        public Callback getCallback() {
            return callback;
        }

        public String getKey() {
            return key;
        }

        public static boolean verify(float f, String s) {
            return false;
        }
    }

    /**
     * Runnables given to postDelayed are run by the Handler directly, so handleMessage sees only
     * Message objects that are sent explicitly.
     */
    public static class DispatchHandler extends Handler {

        public DispatchHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            logCode(2111909212);
        }

        public static int logCode(int var0) {
            return -1924348859;
        }
    }
}
