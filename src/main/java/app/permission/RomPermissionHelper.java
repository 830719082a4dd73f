/*
 * Subclass that inherits the static permission helpers and adds only a log tag constant.
 */
package app.permission;

/**
 * 权限工具类
 */
public class RomPermissionHelper extends PermissionUtils {
    public static final String logTag = "و";
}
