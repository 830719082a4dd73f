/*
 * Resolves app resources by name at runtime and builds notification icons from them. Every typed
 * getter goes through getIdentifier, which looks the name up in the Context's own package and
 * yields 0 when nothing matches. The notification icon methods chain several such lookups, falling
 * back to a fixed default drawable name and finally to the application icon. The styleable methods
 * read the generated R$styleable class by reflection instead of the resource table.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class QfqResourceUtil {
    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Returns 0 for a null Context, for a name with no match of that type, or for any exception
     * during lookup, so callers test for 0 rather than catching.
     */
    private static int getIdentifier(Context context, String name, String type) {
        if (context != null) {
            try {
                int i = context.getResources().getIdentifier(name, type, context.getPackageName());
                return  i;
            } catch (Exception e) {
                stubFloatFromIntAndFloat(1565536273, 0.0942564F);
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static Bitmap getNotificationLargeIcon(Context context, String iconName) {
        return getNotificationLargeIcon(context, false, null, null, iconName);
    }

    /**
     * Tries the given name as a drawable, then as a mipmap, then the fixed default small icon
     * drawable, then the app's launcher icon; each step runs only while the id is still 0. For
     * example, a name found only under mipmap resolves at the second step. If the final package
     * lookup throws, 0 is returned.
     */
    public static int getNotificationSmallIconId(Context context, String iconName) {
        int i = 0;
        try {
            stubFloatFromIntAndFloat(-760404483, 0.6850046F);
            if (!TextUtils.isEmpty(iconName)) {
                i = getDrawableId(context, iconName);
                if (i == 0) {
                    i = getMipmapId(context, iconName);
                }
            }
            stubFloatFromArgs(0.7051035332491372, 5403959532479054533L, "Cnyqaptd", -1157358081);
            if (i == 0) {
                i = getDrawableId(context, "umeng_push_notification_default_small_icon");
            }
            if (i == 0) {
                i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
        stubFloatFromArgs(0.48773817994769486, 2609196929653647748L, "Jyfihlmfc", -1897923455);
        return i;
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * Loads <package>.R$styleable by reflection and returns the named static int array; the class
     * is looked up under the Context's package name, and any failure, including a missing class or
     * field, gives null.
     */
    public static final int[] getStyleableIntArray(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            stubFloatFromIntAndFloat(-1576813322, 0.55240697F);
            Class<?> clz = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = clz.getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Uses the same reflective lookup but unboxes the field as an Integer, for the attribute index
     * constants; a field that is not an int, such as an array, fails the cast and yields 0.
     */
    public static final int getStyleableIntArrayIndex(Context context, String name) {
        if (context == null) {
            return 0;
        }
        try {
            Class<?> clz = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = clz.getDeclaredField(name);
            stubFloatFromArgs(0.6423281175819338, 2692203554873039933L, "Gotkfor", -1485605370);
            return (Integer) field.get(null);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * When loadFromFile is true, first decodes a cached file at filePrefix followed by fileKey's
     * hash code; for example prefix "/cache/icon_" and key "abc" give "/cache/icon_96354". Only if
     * that yields no bitmap does it walk the same resource chain as the small icon, using the
     * default large icon name, and decode the id it finds.
     */
    public static Bitmap getNotificationLargeIcon(Context context, boolean loadFromFile, String filePrefix, String fileKey, String iconName) {
        Bitmap bitmap = null;
        int i = 0;
        try {
            stubFloatFromArgs(0.8916554741019292, -8332730264111210483L, "Fpvaikln", -393031994);
            if (loadFromFile) {
                // A null fileKey throws here inside the try, which skips the resource fallback
                // entirely and returns null.
                bitmap = BitmapFactory.decodeFile(filePrefix + fileKey.hashCode());
            }
            stubFloatFromIntAndFloat(908657535, 0.9272811F);
            if (bitmap == null) {
                if (!TextUtils.isEmpty(iconName)) {
                    i = getDrawableId(context, iconName);
                    stubFloatFromIntAndFloat(-384547163, 0.015294611F);
                    if (i == 0) {
                        i = getMipmapId(context, iconName);
                    }
                }
                if (i == 0) {
                    stubFloatFromArgs(0.7674349412940451, 5592345498831979378L, "Qfssfw", 470361298);
                    i = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (i == 0) {
                    i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                // An id of 0 means every lookup missed, so nothing is decoded and null is
                // returned; decodeResource can also return null for resources that are not
                // bitmaps.
                if (i != 0) {
                    Bitmap decodedBitmap = BitmapFactory.decodeResource(context.getResources(), i);
                    bitmap = decodedBitmap;
                }
            }
        } catch (Exception e) {
            stubFloatFromArgs(0.42425061426360533, 281474660681197503L, "Gjplcp", 548023659);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns a fixed value; the arguments are not read.
     */
    public static float stubFloatFromIntAndFloat(int intValue, float floatValue) {
        return 0.13998711F;
    }

    public static float stubFloatFromArgs(double doubleValue, long longValue, String text, int intValue) {
        return 0.29381108F;
    }
}
