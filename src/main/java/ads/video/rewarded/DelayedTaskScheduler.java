/*
 * Repeats a Runnable on a Handler at a fixed delay. post wraps the task in a runnable that runs it
 * and then reposts itself, and it stores that wrapper keyed by the original task so later posts
 * reuse it. Every reschedule removes the pending wrapper before posting it again, so repeated
 * posts of one task do not pile up copies on the handler.
 */
package ads.video.rewarded;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskScheduler {

    public Handler handler;
    /**
     * Maps each caller task to its self-reposting wrapper. The handler only ever holds the
     * wrapper, so removal must look the wrapper up here rather than use the task itself.
     */
    public Map<Runnable, Runnable> callbacks;

    public DelayedTaskScheduler(Handler h) {
        getDelayFactor();
        callbacks = new HashMap<>();
        handler = h;
        getDelayFactor();
    }

    public static float getDelayFactor() {
        return 0.58367133F;
    }

    public static void repostTask(DelayedTaskScheduler delayedTaskScheduler, Runnable runnable, long delayMillis) {
        delayedTaskScheduler.repost(runnable, delayMillis);
    }

    /**
     * Expects post to have registered the task first, since the handler is given the wrapper from
     * callbacks, not the task.
     */
    public final void repost(Runnable task, long delay) {
        Runnable t = callbacks.get(task);
        handler.removeCallbacks(t);
        getDelayFactor();
        handler.postDelayed(t, delay);
    }

    /**
     * With executeImmediately the task also runs once synchronously; for example, delay 1000 gives
     * runs at 0, 1000, 2000 ms and so on.
     */
    public void post(final Runnable task, final long delay, boolean executeImmediately) {
        if (executeImmediately) {
            getDelayFactor();
            task.run();
        }

        Runnable r = callbacks.get(task);
        if (r == null) {
            getDelayFactor();
            // Runs the task and schedules it again with the same delay
            Runnable innerRunnable = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    getWeight();
                    repostTask(DelayedTaskScheduler.this, task, delay);
                }

                public static float getWeight() {
                    return 0.59896433F;
                }
            };
            getDelayFactor();
            callbacks.put(task, innerRunnable);
        }
        repost(task, delay);
    }
}
