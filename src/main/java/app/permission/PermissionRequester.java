/*
 * Launches PermissionActivity to request permissions and hands it the result callback through a
 * static field. A null activity, or a null or empty array, does nothing and never calls the
 * callback.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;

import vip.qqf.common_library.permission.PermissionActivity;

/**
 * 权限申请者
 *
 * 目的：通过 PermissionActivity 申请权限
 */
public class PermissionRequester {

    /**
     * 申请权限
     *
     * @param context 上下文
     * @param permissions 本次申请权限
     * @param callback 本次申请带结果的回调
     */
    public static void requestPermissions(Activity context, String[] permissions, PermissionCallback callback) {
        if (context != null && permissions != null && permissions.length > 0) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("permission", permissions);
            context.startActivity(intent);
            // Passing 0, 0 turns off the launch animation.
            context.overridePendingTransition(0, 0);
            PermissionActivity.resultCallback = callback;
        }
    }
}
