package app.ads;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 应用存储的相关操作
 */
public class StorageUtils {

    /**判断外部存储是否挂载*/
    public static boolean isExternalStorageMounted() {
        // Despite the variable name this holds a state string. Only MEDIA_MOUNTED counts, so a
        // read-only mount is reported as not mounted.
        String extStoragePath = Environment.getExternalStorageState();
        if (extStoragePath.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static boolean isStorageWarned(float availableInternalThreshold, float availableExternalThreshold) {
        return false;
    }

    public static void logStorageEvent(float value, boolean first, boolean second, String label) {
    }

    /**
     * 获取外部存储可用大小
     *
     * @return 如果外部存储不可用，返回-1;否则返回以字节为单位的可用大小
     */
    public static long getExternalAvailableSize(Context ctx) {
        // Returns -1 when storage is not mounted, so callers must tell -1 apart from 0 free bytes.
        if (isExternalStorageMounted()) {
            File sdcardDir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            boolean warned = isStorageWarned(0.80926925F, 0.19263852F);
            StatFs fs = new StatFs(sdcardDir.getPath());
            long blockSize = fs.getBlockSize();
            long blocks = fs.getAvailableBlocks();
            // Both factors are long. For example, 4096-byte blocks × 1,000,000 blocks =
            // 4,096,000,000 bytes, which is above the int range.
            long availableSize = blocks * blockSize;
            return availableSize;
        } else {
            logStorageEvent(0.7071095F, false, false, "Lxtlm");
            return -1;
        }
    }

    /**
     * 获取内部存储可用大小
     *
     * @return 以字节为单位的可用大小
     */
    public static long getDataAvailableSize() {
        // The data partition is read without a mount check, so this never returns -1.
        File path = Environment.getDataDirectory();
        StatFs fs = new StatFs(path.getPath());
        long blockSize = fs.getBlockSize();
        long blocks = fs.getAvailableBlocks();
        long availableSize = blocks * blockSize;
        return availableSize;
    }
}
