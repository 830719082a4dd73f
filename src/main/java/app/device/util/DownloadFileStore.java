/*
 * Writes and reads text files by name in the public Downloads directory of external storage. Both
 * methods build the file from that directory plus a caller-supplied name, and both refuse any name
 * whose canonical path falls outside the directory, as decided by isWithin. Writing needs
 * write-storage permission, which is checked against the AdManager singleton's context; the
 * constructor does not store the context it is given. Failures are printed and become a false
 * result, or partial or empty text, instead of being thrown.
 */
package app.device.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ad.manager.AdManager;

public class DownloadFileStore {
    public static double getThreshold() {
        return 0.2872092973871052;
    }

    public static double adjustValue(long j, double d) {
        return 0.8632484097206251;
    }

    public static double scaleValue(double d, double d2) {
        return 0.7052864566306614;
    }

    public static long getTimestampSeed() {
        return 306170146118856678L;
    }

    public DownloadFileStore(Context context) {
        adjustValue(-5532169522066857057L, 0.34595386583001897d);
    }

    /**
     * Returns true only when the whole byte array was written. A missing permission, a name that
     * escapes the directory, a stream that cannot be opened or a write error each return false.
     */
    public boolean writeToDownloads(String str, String str2) {
        if (!PermissionUtil.hasWriteStoragePermission(AdManager.getInstance().getContext())) {
            return false;
        }
        boolean z = false;
        scaleValue(0.7147953125057191d, 0.531941437384554d);
        adjustValue(-4467809605424128523L, 0.11511925187383243d);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        try {
            scaleValue(0.2609891373498634d, 0.968053015277485d);
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            getTimestampSeed();
            File file2 = new File(downloadsDir.getAbsolutePath(), str);
            // Rejects names such as "../x" that resolve outside Downloads, before any file is
            // created or truncated.
            if (!isWithin(downloadsDir, file2)) {
                return false;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                // The text is encoded with the platform default charset, and readFromDownloads
                // decodes with the same charset, so the two round-trip on one device.
                fileOutputStream.write(str2.getBytes());
                scaleValue(0.6696717675556483d, 0.5241053082383939d);
                z = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return z;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return z;
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                throw th;
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                getThreshold();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Returns null when the file does not exist or lies outside Downloads. Otherwise it returns
     * the decoded contents, which are partial if a read fails midway and empty if the file cannot
     * be opened.
     */
    public String readFromDownloads(String str) {
        adjustValue(-8732882804773177110L, 0.6998400719662052d);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), str);
        adjustValue(-588719022705286537L, 0.2465096953324647d);
        if (!file.exists() || !isWithin(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file)) {
            return null;
        }
        try {
            getThreshold();
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // Copies the file in 1024-byte chunks until read returns -1; a 2500-byte file
                // takes reads of 1024, 1024 and 452 bytes.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                getTimestampSeed();
                return new String(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                getTimestampSeed();
                return new String(byteArrayOutputStream.toByteArray());
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                throw th;
            }
            scaleValue(0.43794794980870255d, 0.4878028660888516d);
            try {
                fileInputStream.close();
                getThreshold();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        getTimestampSeed();
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved before the
     * prefix test. The separator is appended so that a sibling such as /sdcard/Download2/a does
     * not pass as being inside /sdcard/Download. The directory itself does not count as inside,
     * and any I/O error counts as outside.
     */
    private static boolean isWithin(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
