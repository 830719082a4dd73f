/*
 * Reports which vendor ROM the device runs. Each vendor check compares Build.MANUFACTURER with
 * fixed names, ignoring case, and some also accept a non-empty vendor system property.
 * isResourceCutout reads a framework string resource instead.
 */
package app.window.statusbar;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the phone maker's ROM from the build manufacturer and the makers' system properties.
 */
public class RomUtils {
    public static RomUtils instance;

    public static RomUtils getInstance() {
        if (instance == null) {
            // The second null test inside the lock lets a thread that waited on the lock reuse the
            // instance made by the thread ahead of it.
            synchronized (RomUtils.class) {
                if (instance == null) {
                    instance = new RomUtils();
                }
            }
        }
        return instance;
    }

    public boolean isHuawei() {
        // A Honor device, or any device with a non-empty EMUI version property, counts as Huawei.
        return isManufacturer("huawei") || isManufacturer("honor") || hasProperty("ro.build.version.emui");
    }

    public boolean isSamsung() {
        return isManufacturer("samsung");
    }

    public boolean isVivo() {
        return isManufacturer("vivo") || hasProperty("ro.vivo.os.version");
    }

    public boolean isOppo() {
        return isManufacturer("oppo") || hasProperty("ro.build.version.opporom");
    }

    /**
     * True when the ROM declares its display cutout in the framework resource
     * config_mainBuiltInDisplayCutout.
     */
    public boolean isResourceCutout() {
        int id = Resources.getSystem().getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        // getIdentifier returns 0 when the resource does not exist, and getString(0) would throw.
        // An empty string means no cutout is declared.
        return id > 0 && !TextUtils.isEmpty(Resources.getSystem().getString(id));
    }

    private static boolean isManufacturer(String name) {
        // The match ignores case, so "Samsung" and "SAMSUNG" both match "samsung". A null
        // manufacturer gives false.
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean hasProperty(String key) {
        // Both a null and an empty value count as absent.
        return !TextUtils.isEmpty(SystemPropertyReader.getInstance().getProperty(key));
    }
}
