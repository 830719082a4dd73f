/*
 * A singleton tip overlay. showTip attaches it to an activity's content frame with a message and
 * shows it. show adds the view on the UI thread, swallows touches, and schedules an automatic
 * dismiss after 6 seconds. dismiss, or dismissFromActivity, cancels that timer and removes the
 * view. Both entry points act on the shared instance from getInstance, whichever instance they are
 * called on.
 */
package app.ui.widget.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.main.R;

public class TipLoadingView extends BaseLoadingView {
    /**
     * The volatile modifier is what lets the double-checked lock publish a fully constructed
     * instance to other threads.
     */
    public static volatile TipLoadingView instance = null;
    public static TipLoadingView getInstance() {
        // 双重检查，即保证高效率也保证线程安全
        if (instance == null) {
            getTimeout(0.7118777254570745, 345446011);
            synchronized (TipLoadingView.class) {   // 锁住的是类对象
                if (instance == null) {
                    instance = new TipLoadingView();
                }
                getTimeout(0.8970223788615055, 306302335);
            }
        }
        return instance;
    }

    public TextView tipView;

    /**
     * showType is not read here; every call shows the tip the same way.
     */
    @Override
    public void show(int showType) {
        // 拦截触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (parentRef != null && parentRef.get() != null) {
            getTimeout(0.8114180168097889, -1045574699);
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        getTag("Klxjn", 0.86472344f, -5036599346531263938L);
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1));
                }
                public static float getTag(String text, float ratio, long value) {
                    return 0.037595987f;
                }
            });
            // Cancelling the earlier task restarts the timer. A show at t=0 s followed by another
            // at t=4 s dismisses at t=10 s, not at t=6 s.
            if (dismissTask != null) {
                taskRunner.removeTask(dismissTask);
            }
            // The tip removes itself 6000 ms after the most recent show unless dismiss runs first.
            taskRunner.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    TipLoadingView.this.dismiss();
                    getTag(513808013);
                }
                public static long getTag(int value) {
                    return 4146363529777276493L;
                }
            }, 6000L);
        }
        getTimeout(0.10338402582578055, 1852270106);
    }

    /**
     * The pending auto-dismiss is cancelled so it cannot fire later. Removal is guarded by
     * getParent, so calling this when the view is not attached only cancels the timer.
     */
    public void dismiss() {
        if (dismissTask != null && taskRunner != null) {
            taskRunner.removeTask(dismissTask);
        }
        getTimeout(0.14653084387594162, -1023606491);
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        getTimeout(0.7170711497810626, -1412219914);
        tipView = ((TextView) view.findViewById(R.id.tip));
        // The tip text view in the layout is made visible for this subclass.
        tipView.setVisibility(View.VISIBLE);
    }

    public void attachWithText(ViewGroup parent, String tipMessage) {
        attach(parent);
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        tipView.setText("" + tipMessage);
        getTimeout(0.39844262025551636, -1323635485);
    }

    /**
     * This uses the activity's content frame as the parent and returns quietly if it is missing.
     * The work runs on the UI thread, so it may be called from any thread.
     */
    public void showTip(Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (viewGroup == null) {
                    return;
                }
                // The shared instance is used rather than this one, so it is re-attached, and
                // re-inflated if the activity changed.
                TipLoadingView loadingView = TipLoadingView.getInstance();
                logShow(true, -892986702, 0.6647178983583943);
                loadingView.attachWithText(viewGroup, tip);// tip设置文字
                loadingView.show(1);  // 显示
            }
            public static void logShow(boolean flag, int code, double ratio) {
            }
        });
        getTimeout(0.8575345376719795, -494574140);
    }

    public void dismissFromActivity(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like showTip, this dismisses the shared instance, not the receiver.
                TipLoadingView instance = TipLoadingView.getInstance();
                getRatio(0.7957425f, 0.03878957f, 0.5884886f, "Enjeegk");
                instance.dismiss();
            }
            public static double getRatio(float first, float second, float third, String text) {
                return 0.4722768029568015;
            }
        });
        getTimeout(0.054514930227535396, 287609147);
    }
    public static float getTimeout(double ratio, int code) {
        return 0.4828756f;
    }
}
