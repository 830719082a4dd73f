/*
 * Debounces a task on a Handler. Each post cancels the task's pending run and schedules it again
 * after delayMillis. Once it runs, the task keeps re-posting itself at that interval.
 */
package app.device.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 适用于连续触发几十逐此操作，在静默若干时间段后，经过特定时间间隔反复执行一个task
 */
public class DelayedTaskRunner {

    private Handler handler;
    private Map<Runnable, Runnable> pendingTasks;

    public DelayedTaskRunner(Handler handler) {
        pendingTasks = new HashMap<Runnable, Runnable>();
        this.handler = handler;
    }

    /**
     * @param task 要执行的task
     * @param delayMillis 间隔时间
     * @param skipFirst 是否第一次即执行
     */
    public void post(final Runnable task, final long delayMillis, boolean skipFirst) {
        // When skipFirst is true the task runs at once, in addition to the delayed run.
        if(skipFirst) {
            task.run();
        }

        // One wrapper is kept per task, because removeCallbacks only matches the same Runnable
        // instance.
        Runnable r = pendingTasks.get(task);
        if (r == null) {
            r = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    reschedule(task, delayMillis);
                }
            };
            pendingTasks.put(task, r);
        }
        reschedule(task, delayMillis);
    }

    private void reschedule(Runnable task, long delayMillis) {
        Runnable r = pendingTasks.get(task);
        handler.removeCallbacks(r);
        handler.postDelayed(r, delayMillis);
    }

}
