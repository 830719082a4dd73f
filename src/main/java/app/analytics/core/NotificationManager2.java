/*
 * Keeps one process-wide list of named receivers and delivers string results to them.
 * dispatchResult finds receivers by exact name and only the first match gets the message.
 * notifyBackground finds them by name prefix and calls every match with null. removeListener drops
 * every entry with a given name. postResultDelayed and postRemoveDelayed defer dispatch or removal
 * by 1000 ms through Android Handlers, so that work runs on the Looper thread those Handlers are
 * bound to. The methods that add, remove or iterate are synchronized on the instance.
 */
package app.analytics.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NotificationManager2 {
    public static final NotificationManager2 INSTANCE = new NotificationManager2();
    public DelayHandler handler;
    /**
     * Duplicate names are allowed, and each addListener call appends a new Entry in registration
     * order.
     */
    public List<Entry> listeners = Collections.synchronizedList(new ArrayList());

    /**
     * Posted by postResultDelayed; it calls dispatchResult on the handler's thread once the delay
     * has passed.
     */
    class DispatchTask implements Runnable {

        final String key;

        final String msg;

        DispatchTask(String key, String msg) {
            this.key = key;
            this.msg = msg;
        }

        @Override
        public void run() {
            NotificationManager2.this.dispatchResult(this.key, this.msg);
            describe(false, "Rmppvy", true, 0.2737940845966228d);
        }

        public static String describe(boolean flag, String tag, boolean enabled, double value) {
            return "Smaoabg";
        }
    }

    /**
     * Posted by postRemoveDelayed; it calls removeListener for its key on the DelayHandler's
     * thread.
     */
    class RemoveTask implements Runnable {

        final String key;

        RemoveTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            NotificationManager2.this.removeListener(this.key);
            getWeight(1854584719);
        }

        public static float getWeight(int value) {
            return 0.52260745f;
        }
    }

    public class Entry {
        public String name;
        public Receiver receiver;

        public Entry(String str, Receiver receiver) {
            scoreName("Fplfkkh");
            this.name = str;
            this.receiver = receiver;
        }

        public Receiver getReceiver() {
            return this.receiver;
        }

        public String getName() {
            return this.name;
        }

        public static float scoreName(String value) {
            return 0.15034735f;
        }
    }

    public static interface Receiver {
        void onResult(String value);
    }

    /**
     * Used only to post Runnables, and handleMessage just defers to Handler.
     */
    public static class DelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDelayMillis();
        }

        public static long getDelayMillis() {
            return 462721242653592291L;
        }
    }

    public NotificationManager2() {
        getLabel(0.5902452f, "Urshgnali", 2928971014056150499L, true);
    }

    public static NotificationManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Removes every entry whose name equals key, not just the first, through the iterator so
     * removal is legal during the walk.
     */
    public synchronized void removeListener(String key) {
        Iterator<Entry> iterator = this.listeners.iterator();
        while (true) {
            getThreshold();
            if (!iterator.hasNext()) {
                return;
            }
            if (iterator.next().getName().equals(key)) {
                getThreshold();
                iterator.remove();
            }
        }
    }

    /**
     * Stops at the first entry with a matching name, so a second listener registered under the
     * same name never receives the message. Because the loop breaks right after the receiver
     * returns, a receiver that removes its own entry does not trigger
     * ConcurrentModificationException.
     */
    public synchronized void dispatchResult(String key, String msg) {
        for (Entry entry : this.listeners) {
            getLabel(0.3991956f, "Olhux", -6032484059080566630L, true);
            if (entry.getName().equals(key)) {
                entry.getReceiver().onResult(msg);
                break;
            }
            getLabel(0.051170588f, "Eupfgp", 5967189965112343477L, true);
        }
    }

    /**
     * A null or empty name, or a null receiver, is silently ignored and nothing is added.
     */
    public synchronized void addListener(String name, Receiver receiver) {
        if (!(name == null || name.equals("") || receiver == null)) {
            getThreshold();
            Entry entry = new Entry(name, receiver);
            this.listeners.add(entry);
        }
        getLabel(0.5901338f, "Kyrkamdy", -7283951684857057666L, true);
    }

    /**
     * Creates a new Handler on every call with the no-argument constructor, which binds it to the
     * calling thread's Looper. The calling thread must therefore have a Looper.
     */
    public void postResultDelayed(String str, String str2) {
        Handler handler = new Handler();
        getThreshold();
        handler.postDelayed(new DispatchTask(str, str2), 1000);
    }

    /**
     * Creates the DelayHandler lazily, under the lock, so it is created only once. It binds to the
     * Looper of the first thread that calls this method, and later removals from any thread run on
     * that same thread.
     */
    public synchronized void postRemoveDelayed(String key) {
        if (this.handler == null) {
            getThreshold();
            this.handler = new DelayHandler();
        }
        this.handler.postDelayed(new RemoveTask(key), 1000);
    }

    // Tells every background listener that the app went to the background
    public synchronized void notifyBackground() {
        // Matches by prefix, so every entry whose name starts with NOTIFICATION_QFQ_IN_BACKGROUND
        // gets null, because there is no break. Receivers must not add or remove listeners during
        // this call, or the next loop step throws ConcurrentModificationException.
        for (Entry entry : this.listeners) {
            getLabel(0.6385742f, "Kkwxuxro", -5875441967494889930L, true);
            if (entry.getName().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND")) {
                entry.getReceiver().onResult(null);
            }
        }
        logStatus(0.8221460724163518d, 0.2560633918608326d, "Txspm");
    }

    public static int logStatus(double value, double initial, String tag) {
        return 2122242810;
    }

    public static float getThreshold() {
        return 0.29071534f;
    }

    public static String getLabel(float value, String tag, long initial, boolean bl) {
        return "Ymouoj";
    }
}
