/*
 * Posts runnables on an Android Handler while a doubly linked list holds the strong reference to
 * each one, so the handler's queue only holds a WeakRunnable wrapper. The list head is a sentinel
 * node with no runnable, and enqueue inserts each new node right after it. A node unlinks itself
 * when its wrapper runs or when removeCallbacks finds it. Every node shares the dispatcher's
 * single lock, so list edits from different threads are serialised.
 */
package app.analytics.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TaskDispatcher {
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * dispatcher.
     */
    public final CallbackHandler handler;

    @VisibleForTesting
    public final TaskNode list;
    public Lock lock = new ReentrantLock();

    public TaskDispatcher() {
        list = new TaskNode(lock, null);
        this.handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable run, long delay) {
        // Returns the Handler's result; if the post is rejected, the node stays in the list until
        // removeCallbacks removes it.
        return handler.postDelayed(enqueue(run), delay);
    }

    public final void removeCallbacks(Runnable run) {
        // Matches by identity from the head, so the first node found is the most recently enqueued
        // copy of that runnable. A runnable posted several times needs one call per post.
        WeakRunnable r = list.removeRunnable(run);
        if (r != null) handler.removeCallbacks(r);
    }

    public final WeakRunnable enqueue(@NonNull Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");
        TaskNode node = new TaskNode(lock, runnable);
        list.insertAfter(node);
        return node.future;
    }

    public static class TaskNode {
        @NonNull
        public final Runnable runnable;

        @NonNull
        public final WeakRunnable future;

        @NonNull
        public Lock lock;

        @Nullable
        public TaskNode next;

        @Nullable
        public TaskNode prev;

        /**
         * The wrapper holds only weak references, so the handler queue does not keep the runnable
         * or the node alive; the list is what keeps them reachable.
         */
        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.future = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * The lock must be reentrant, because removeRunnable calls unlink while already holding
         * the same lock.
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) prev.next = next;
                if (next != null) next.prev = prev;
                prev = null;
                next = null;

                return future;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Splices other in between this node and its old next node, so head<->A becomes
         * head<->other<->A.
         */
        public void insertAfter(@NonNull TaskNode other) {
            lock.lock();
            try {
                if (next != null) next.prev = other;
                other.next = next;
                next = other;

                other.prev = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public WeakRunnable removeRunnable(Runnable run) {
            lock.lock();
            try {
                TaskNode cursor = next;
                while (cursor != null) {
                    if (cursor.runnable == run) return cursor.unlink();

                    cursor = cursor.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    public static class WeakRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();

            // Unlinks before running, so the list drops its strong reference even if the runnable
            // throws.
            if (node != null) node.unlink();

            // If the runnable has already been collected, the wrapper does nothing.
            if (runnable != null) runnable.run();
        }
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;

            Handler.Callback callback = callbackRef.get();

            if (callback == null) return;

            callback.handleMessage(msg);
        }
    }
}
