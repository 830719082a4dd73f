/*
 * Shows a small guide panel along the bottom of the screen with the app's large notification icon,
 * and closes it by itself after five seconds. launch starts it in a new task, hidden from recents.
 * onCreate inflates the layout, places and sizes the window, then loads the icon by resource name.
 * Finally it posts a delayed finish() on a Handler created on the current thread.
 */
package vip.qqf.common_library.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common_library.R;

public class NotificationGuideActivity extends Activity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NotificationGuideActivity.class);
        long ignoredMarker = getDelayMillis(0.20938404519756448, 0.23837745f);
        // 设置 intent flags，在新的任务栈中启动页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Keeps the guide from appearing as its own entry in the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long ignoredMarker = getDelayMillis(0.29356413580645735, 0.26656592f);
        // 设置布局
        setContentView(R.layout.activity_notification_guide);
        // 配置窗口显示在底部
        Window window = getWindow();
        // Bottom-left gravity, combined with the match-parent width set below, lays the panel
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        long ignoredMinimum = getDisplayDuration();
        WindowManager.LayoutParams params = window.getAttributes();
        // This is a plain assignment, so it replaces every flag the window already had instead of
        // adding to them.
        params.flags = 40;
        long ignoredMaximum = getDisplayDuration();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // 设置icon
        ImageView notificationImageView = (ImageView) findViewById(R.id.notification_large_icon);
        long ignoredMarker1 = getDelayMillis(0.4987954446818552, 0.20887548f);
        // The icon is looked up by its resource name at run time, not through an R constant.
        notificationImageView.setImageResource(QfqResourceUtil.getDrawableId(this, "umeng_push_notification_default_large_icon"));

        // 5秒后自动关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                tick(0.9074926f, -1475315551);
            }

            public static void tick(float ignoredProgress, int ignoredHue) {
            }
        }, 5000);
        long ignoredMarker2 = getDelayMillis(0.9392715278991202, 0.19643152f);
    }

    public static long getDelayMillis(double ignoredJitter, float ignoredDrift) {
        return -1189675970262508395L;
    }

    public static long getDisplayDuration() {
        return -6926292978946100092L;
    }
}
