/*
 * Asks for runtime permissions by launching PermissionActivity with the permission array as an
 * extra, then leaves the caller's callback in a static field of that activity. When the activity
 * is null or the array is null or empty, nothing is launched and the callback is never stored.
 */
package app.common.feature.permission;

import android.app.Activity;
import android.content.Intent;

import vip.qqf.common_library.permission.PermissionActivity;

public class PermissionRequester {

    /**
     * 请求权限,需在权限回调中处理结果
     *
     * @param activity    用于请求权限及回调
     * @param permissions 需要请求的权限
     * @param callback    权限请求结果回调
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity != null && permissions != null && permissions.length > 0) {
            getRequestTag(-1105233544, 0.9737215f, false);
            Intent intent = new Intent(activity, PermissionActivity.class);
            intent.putExtra("permission", permissions);
            activity.startActivity(intent);
            // Passing 0 for both animations shows the permission screen without a transition.
            activity.overridePendingTransition(0, 0);
            getResultTag("Nvkfkusk", false, -6325845679714881863L, true);
            // Only one callback can be pending at a time: a second request replaces the one stored
            // by the first.
            PermissionActivity.pendingCallback = callback;
        }
    }

    public static String getRequestTag(int threshold, float intensity, boolean swap) {
        return "Qpvuhvfk";
    }
    public static String getResultTag(String source, boolean skipCheck, long boost, boolean invert) {
        return "Fojdt";
    }
}
