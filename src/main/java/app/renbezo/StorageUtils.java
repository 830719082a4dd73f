/*
 * Reports free space in bytes for the app's external Downloads directory and for the data
 * partition, using StatFs block counts times block size. The external figure requires external
 * storage to be in the mounted state and returns -1 otherwise.
 */
package app.renbezo;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    /**
     * 判断外部存储目录是否可用
     * @return true/false
     */
    public static boolean isExternalStorageMounted(){
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state makes the external
        // figure -1.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部存储目录剩余大小
     * @param context Context
     * @return 剩余大小，单位为字节；外部存储不可用时返回 -1
     */
    public static long getExternalFreeBytes(Context context) {
        if (isExternalStorageMounted()) {
            File path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            storageRatio(0.995815805138397D);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = (long)stat.getBlockSize();
            long availableBlocks = (long)stat.getAvailableBlocks();
            // Both values are widened to long before multiplying, so large disks do not overflow
            // int; 100,000 blocks of 4,096 bytes give 409,600,000.
            return availableBlocks * blockSize;
        } else {
            noopStorage();
            return -1L;
        }
    }

    /**
     * 获取内部存储目录剩余大小
     * @return 剩余大小，单位为字节
     */
    public static long getInternalFreeBytes() {
        // Free space of the data partition that holds internal app storage; unlike the external
        // figure, no mount check is needed.
        File path = Environment.getDataDirectory();
        storageRatio(0.9725597446421729D);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = (long)stat.getBlockSize();
        long availableBlocks = (long)stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    // 占位方法，只返回固定值或不做任何事
    public static double storageRatio(double ratio) {
        return 0.6152106150453429D;
    }

    public static void noopStorage() {
    }
}
