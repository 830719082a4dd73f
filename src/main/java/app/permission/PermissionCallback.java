/*
 * Callback reporting either that all requested permissions were granted or which permissions were
 * denied.
 */
package app.permission;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionCallback {
    void onAllGranted();
    void onPermissionsDenied(List<String> deniedPermissions);
}
