// Stand-in for the emulator check of "antifake" (com.snail.antifake.jni.EmulatorDetectUtil), not
// served by Maven; the library runs a native probe. This one reads the build properties that an
// Android emulator image sets. isEmulator is also called under its shrunk name 㒌.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || product.startsWith("sdk_")
                || product.equals("sdk")
                || product.contains("emulator");
    }

    public static boolean 㒌(Context context) {
        return isEmulator(context);
    }
}
