/*
 * Shows a transparent page that asks the system for the permissions passed in the "permission"
 * string-array extra, and hands the outcome to the static pendingCallback. onCreate reads the
 * extra and closes at once if it is null or empty. Otherwise it pins the window to a full-width
 * strip at the top of the screen and sends the request with code 1. onRequestPermissionsResult
 * forwards the result and closes the page, and finish() clears the callback, so a caller must set
 * pendingCallback before starting the page. A touch outside the window closes it without ever
 * calling the callback.
 */
package vip.qqf.common_library.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.feature.permission.PermissionCallback;

import app.tracking.ActionNavigator;

public class PermissionActivity extends Activity {
    /**
     * Static, so it is shared by every instance. The caller sets it before launch and finish()
     * clears it, so it lives for only one request.
     */
    public static PermissionCallback pendingCallback;
    public String[] requestedPermissions;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An outside touch dismisses the request; finish() then drops the callback, and the caller
        // gets no result.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            String ignoredAnalyticsTag = getTagName(-634656155, -885122620, 0.3028546631503064, 0.8120128f);
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Cleared before closing so the static field does not keep holding the caller's callback,
        // and everything it references, after the page is gone.
        pendingCallback = null;
        super.finish();
        // Zero for both animations makes the page vanish with no exit transition.
        overridePendingTransition(0, 0);
        isAnimationEnabled(false, -2024273591328057497L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent(false);
        // 读取 Intent 中的参数
        Intent intent = getIntent();
        if (intent != null) {
            requestedPermissions = intent.getStringArrayExtra("permission");
        }
        // There is nothing to request, so the page closes straight away and the callback is never
        // invoked.
        if (requestedPermissions == null || requestedPermissions.length == 0) {
            finish();
            isAnimationEnabled(true, -9182981258525596361L);
            return;
        }

        // Passes a fully transparent ARGB colour for the status bar.
        ActionNavigator.setStatusBar(this, false, "#00000000", true);

        isAnimationEnabled(false, 8135914457418680020L);

        Window window = getWindow();
        if (window != null) {
            window.addFlags(262192);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Top-centre gravity with match-parent width and wrap-content height makes the page a
            // strip at the top rather than a full screen.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            double ignoredDepth = 0.8562327668131223;
            String ignoredPlacement = getTagName(1898876996, -1986211319, ignoredDepth, 0.2528786f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        // Request code 1 is never checked in onRequestPermissionsResult, so any result that
        // arrives is forwarded.
        requestPermissions(requestedPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String ignoredAnalyticsTag = getTagName(551180807, -11373785, 0.22488796636221065, 0.29221994f);

        // 通知调用者权限结果
        if (pendingCallback != null && permissions.length > 0) {
            pendingCallback.onPermissionResult(permissions, grantResults);
            finish();
        }
        isAnimationEnabled(false, -3993103484164589901L);
    }

    public static void setTransparent(boolean ignoringWindowBackground) {
    }

    public static boolean isAnimationEnabled(boolean ignoredFlag, long ignoredNonce) {
        return true;
    }

    public static String getTagName(int ignoredLeft, int ignoredRight, double ignoredYaw, float ignoredPitch) {
        return "Gjiybda";
    }

}
