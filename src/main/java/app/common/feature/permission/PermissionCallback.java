package app.common.feature.permission;

/**
 * Receives the outcome of one request; grantResults lines up index by index with permissions.
 */
public interface PermissionCallback {

    /**
     * 权限处理结果
     *
     * @param permissions 需要请求的权限
     * @param grantResults 权限处理的结果，长度和permissions一致
     */
    void onPermissionResult(String[] permissions, int[] grantResults);

}
