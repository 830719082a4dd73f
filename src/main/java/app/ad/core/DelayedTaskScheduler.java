/*
 * Posts runnables to an Android Handler with a delay and records each one in a lock-guarded doubly
 * linked list. A later removeTask can then find the posted wrapper by the original runnable and
 * cancel it. wrapTask inserts a node right after an empty head node. Each node owns a WeakTask
 * that unlinks the node when it runs and then runs the runnable. One lock is shared by the head
 * and every node, so posting, running and removing change the list one at a time.
 */
package app.ad.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DelayedTaskScheduler {

    /**
     * Must be reentrant, because findEntry holds it while unlink locks it again.
     */
    public Lock lock;

    @VisibleForTesting
    public final TaskNode taskList;

    /**
     * The Handler's no-argument constructor binds it to the looper of the thread that builds the
     * scheduler, so tasks run on that thread.
     */
    public final CallbackHandler handler;

    public DelayedTaskScheduler() {
        this.lock = new ReentrantLock();
        // head of the task list; holds no task itself
        this.taskList = new TaskNode(lock, null);
        this.handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        // The wrapper is linked into the list before posting, so it is already there when it could
        // run.
        return handler.postDelayed(wrapTask(runnable), delayMillis);
    }

    public final void removeTask(Runnable runnable) {
        // findEntry unlinks the node it finds, so a second removeTask for the same runnable finds
        // nothing to cancel.
        WeakTask task = taskList.findEntry(runnable);
        if (task != null) {handler.removeCallbacks(task);}
    }

    public final WeakTask wrapTask(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, runnable);
        taskList.insertAfter(node);
        return node.entry;
    }

    public static class TaskNode {

        @NonNull
        public final Runnable runnable;

        @NonNull
        public Lock lock;

        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode previous;

        @NonNull
        public final WeakTask entry;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.entry = new WeakTask(new WeakReference<>(this.runnable), new WeakReference<>(this));
        }

        /**
         * Splices the node between this one and its current next. Called on the head, it puts the
         * newest task first, so head→A becomes head→B→A after inserting B.
         */
        public void insertAfter(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (next != null) {next.previous = node;}
                node.next = next;
                next = node;
                node.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * unlink this task from task list
         *
         * @return task node's entry
         */
        public WeakTask unlink() {
            lock.lock();
            try {
                // After the first call both links are null, so a second call, from WeakTask.run or
                // findEntry, changes nothing.
                if (previous != null) {previous.next = next;}
                if (next != null) {next.previous = previous;}
                previous = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return entry;
        }

        @Nullable
        public WeakTask findEntry(Runnable runnable) {
            lock.lock();
            try {
                // Starts after the head, whose runnable is null. Matching uses identity, and the
                // first hit is the most recent post of that runnable.
                TaskNode node = next;
                while (node != null) {
                    if (node.runnable == runnable) {return node.unlink();}
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    public static class WeakTask implements Runnable {

        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The node is unlinked before the runnable runs, so it leaves the list even if the
            // runnable throws. A removeTask made once it has started finds nothing.
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {node.unlink();}
            if (runnable != null) {runnable.run();}
        }

    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public CallbackHandler() {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The only constructor sets callbackRef to null, so this returns for every plain
            // message. Posted runnables are run by Handler's own dispatch and never reach
            // handleMessage.
            if (callbackRef == null) {return;}
            Callback callback = callbackRef.get();
            if (callback == null) {return;}
            callback.handleMessage(msg);
        }

    }

}
