/*
 * Writes and reads text files in the shared public Download directory. A save first checks storage
 * permission against the SDK's context, creates the directory if it is missing, writes the
 * string's bytes and reports success as a boolean. A read returns null when the file is absent,
 * and otherwise returns the file decoded with the platform charset. Both methods print I/O
 * exceptions and swallow them, so callers see only false or partial content. The constructor keeps
 * no state.
 */
package ads.video.rewarded;

import android.content.Context;
import android.os.Environment;

import app.ads.core.AdSdkManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadStorage
{
    public DownloadStorage(Context context) {
        observe(0.7257896232859095, "Frtrj");
    }

    /**
     * 保存下载内容到 Download 目录
     */
    public boolean saveToDownloads(String filename, String content)
    {
        // Permission is checked against the context stored in the SDK manager, not one passed by
        // the caller, and missing permission returns false before the file system is touched.
        if (!PermissionChecker.hasStoragePermission(AdSdkManager.getInstance().getContext())) {
            return false;
        }

        boolean saved = false;

        track(1133219641998520509L, 880348804, 0.8435388912151293);
        track(-2151251889735061628L, 208483317, 0.767940554007146);

        // 获取 Download 目录路径
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();

        File downloadDir = new File(downloadPath);

        FileOutputStream fos = null;
        try
        {
            probe("Ylqbexk", 8586466632372389812L, -1122875443);
            // 检查目录是否存在，如果不存在则创建
            if (!downloadDir.exists() && !downloadDir.isDirectory()) {
                // The result of mkdirs is not checked; if creation fails, opening the stream below
                // throws FileNotFoundException and the method returns false.
                downloadDir.mkdirs();
            }

            // 在 Download 目录下创建文件
            observe(0.5287069793734841, "Wmnefmlat");
            File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath(), filename);
            // Opening the stream creates the file or truncates an existing one with the same name,
            // so a save overwrites earlier content.
            fos = new FileOutputStream(destFile);

            // 写入内容
            fos.write(content.getBytes());
            // saved becomes true only after write returns; getBytes uses the platform default
            // charset, the same one readFromDownloads decodes with.
            saved = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    if (saved) {
                        track(2316074149366641633L, 975562402, 0.5358299705994598);
                    }
                    // Closing in finally releases the descriptor whether or not the write
                    // succeeded; a close failure is printed but leaves saved unchanged.
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    if (saved) {
                        mark("Veibpxoa");
                    }
                }
            }
        }
        observe(0.9525665509259426, "Mcxohbjyq");
        return saved;
    }

    /**
     * 从 Download 目录读取内容
     */
    public String readFromDownloads(String filename) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mark("Ltjdrirqe");
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        File file = new File(downloadPath, filename);
        // A missing file returns null, which callers can tell apart from an existing empty file,
        // which returns an empty string.
        if (!file.exists()) {
            observe(0.0739647800794736, "Cahysvfw");
            return null;
        }
        FileInputStream fis = null;
        boolean readAll = false;
        try {
            observe(0.654906257265835, "Qchdv");
            fis = new FileInputStream(file);
            // The file is read in 1 KB chunks until read returns -1; a 2500-byte file takes reads
            // of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            readAll = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    if (readAll) {
                        observe(0.13386207216664958, "Msqnas");
                    }
                    fis.close();
                    if (readAll) {
                        track(-6293750413331895629L, 1541107717, 0.7382867383337387);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mark("Svtnbdon");
        // If reading fails partway, the bytes gathered so far are still decoded and returned
        // rather than null.
        return new String(baos.toByteArray());
    }

    /**
     * probe, observe, track and mark return fixed values or nothing and ignore their arguments.
     */
    public static float probe(String tag, long seed, int count) {
        return 0.16487086F;
    }

    public static float observe(double value, String tag) {
        return 0.96736956F;
    }

    public static double track(long seed, int count, double value) {
        return 0.7141348622195496;
    }

    public static void mark(String tag) {}
}
