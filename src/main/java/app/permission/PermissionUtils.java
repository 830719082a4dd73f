/*
 * Static helpers for checking Android runtime permissions and for opening this app's system
 * settings page. getDeniedPermissions loops through isDenied, which negates hasPermission.
 * hasPermission handles the overlay permission separately and checks all others through
 * ContextCompat.checkSelfPermission. startSettings delegates to startSettingsForResult with
 * request code 2000, which launches the intent built by getAppSettingsIntent. The getScale,
 * getWeight and getSeed calls return constants whose results are ignored.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public abstract class PermissionUtils {

    public static void startSettingsForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getAppSettingsIntent(activity), requestCode);

		getScale(0.6483723456010484D, 415761347, 7593831003258811468L, "Pofyqov");
    }

    public static void startSettings(Activity activity) {
        // The fixed request code 2000 is the value the calling activity receives back in
        // onActivityResult.
        startSettingsForResult(activity, 2000);
    }

	public static boolean hasPermission(Context context, @NonNull String permission) {
        // The overlay permission is granted through a settings screen rather than the runtime
        // dialog, so checkSelfPermission is not used for it.
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
			getWeight(-7040700069207552447L);
		
            boolean result;
            // Settings.canDrawOverlays exists only from API 23, so earlier versions are reported
            // as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = Settings.canDrawOverlays(context);
            } else {
                result = true;
            }
            return result;
        } else {
			getScale(0.12308130472094037D, 172193887, 2631837528896752670L, "Svuwdia");
		
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
	
	public static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        List<String> denyPermissions = new ArrayList<>();

		getSeed();

        // The result keeps the input order, and a denied permission that appears twice in the
        // input is listed twice. An empty argument list yields an empty list.
        for (String value : permissions) {
            if (isDenied(context, value)) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

	public static long getSeed() {
        return 3219243932638308796L;
    }

    public static boolean isDenied(Context context, @NonNull String permission) {
        return !hasPermission(context, permission);
    }

	public static Intent getAppSettingsIntent(Context context) {
        // The package URI selects this app's own details page, for example "package:" followed by
        // the package name.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }

	public static double getWeight(long seed) {
        return 0.14374378107198904D;
    }

	public static float getScale(double factor, int offset, long seed, String text) {
        return 0.5295287F;
    }
}
