/*
 * Resolves resource ids by name in the app's own package and loads an icon bitmap through a chain
 * of fallbacks. The order is an optional cached file, a drawable with the given name, a mipmap
 * with the same name, a fixed default drawable name, and finally the application icon. A failure
 * at any step is caught and leaves the bitmap at whatever it held, possibly null.
 */
package app.renbezo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ResourceUtils {

    /**
     * Returns 0 for a null context, an unknown name or a lookup exception, and callers treat 0 as
     * not found.
     */
    private static int getIdentifier(Context context, final String name, final String defType) {
        try {
            if (context != null) {
                unusedDouble6(0.106128335F, -1589660320, 6066321169640293372L, 570989193);
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unusedDouble6(0.46817195F, 1830581828, -2622251148012186792L, -1051790540);
        return 0;
    }

    public static int getDrawableId(Context context, final String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getMipmapId(Context context, final String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static Bitmap loadIcon(Context context, String resName) {
        return loadIconBitmap(context, false, null, null, resName);
    }

    /**
     * loadIcon passes false, so the file step is skipped and only resources are tried.
     */
    public static Bitmap loadIconBitmap(Context context, boolean shouldReplaceImage, String iconImageDir, String url, String resName) {
        Bitmap bitmap = null;
        try {
            unusedDouble6(0.062489152F, -1812580791, -3466167466841458351L, 460074952);
            if (shouldReplaceImage) {
                // The file path is iconImageDir followed directly by the decimal hashCode of url
                // with no separator added, e.g. "/cache/icons/" and a hash of 12345 give
                // "/cache/icons/12345"; a null url here ends in the catch.
                bitmap = BitmapFactory.decodeFile(iconImageDir + String.valueOf(url.hashCode()));
            }
            unusedDouble6(0.12716144F, -753602188, 4443688889150872640L, -949477434);
            // Reached both when the file step is off and when decoding the file gave null.
            if (bitmap == null) {
                int iconResId = 0;
                if (!TextUtils.isEmpty(resName)) {
                    iconResId = getDrawableId(context, resName);
                    unusedDouble6(0.48627508F, 772001712, 2042455260667277779L, -992262433);
                    if (iconResId == 0) {
                        // Tried only when no drawable with that name exists.
                        iconResId = getMipmapId(context, resName);
                    }
                }
                if (iconResId == 0) {
                    iconResId = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                unusedDouble6(0.93988574F, 1342463197, 7915518530118097559L, -1451301342);
                if (iconResId == 0) {
                    // Last resort; if the package lookup throws, the catch returns a null bitmap.
                    iconResId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                if (iconResId != 0) {
                    unusedDouble6(0.12377137F, 1799189864, 6361610126777120712L, 810229816);
                    // decodeResource can still return null, for example for a resource that is not
                    // a bitmap such as a vector drawable.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return bitmap;
        }
        unusedDouble6(0.4478227F, -1810647580, 2207692836757677395L, -1878588665);
        return bitmap;
    }

    public static double unusedDouble6(float v, int i, long l, int i1) {
        return 0.05866237138043906;
    }
}
