/*
 * Reads the "appurl" extra, downloads that file on a background thread, then on the main thread
 * passes the saved path to DeviceInfo.installApk and stops this start id. With no URL the service
 * stops at once. START_NOT_STICKY means a killed service is not restarted with a null intent.
 */
package ran7.bt7.ehstxckxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.video.rewarded.DeviceInfo;

/**
 * Downloads the new version that UpdateDialog offers (extra "appurl") into
 * Download/&lt;package&gt;.apk, then hands it to the installer through QfqFileProvider.
 * A failed download leaves no file behind.
 */
public class QfqUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent and a missing or empty extra are treated alike.
        final String url = intent == null ? null : intent.getStringExtra("appurl");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            File apk = download(url);
            // Install and stopSelf run on the main looper; stopSelf(startId) runs whether or not
            // the download succeeded, so the service always ends.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (apk != null) {
                    DeviceInfo.installApk(getApplicationContext(), apk.getPath(), null);
                }
                stopSelf(startId);
            });
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File file = new File(dir, getPackageName() + ".apk");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Streams the body in 8 KB chunks over any earlier Download/<package>.apk;
            // try-with-resources closes both streams before the file is returned.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            // Any exception reaches here, including the IOException that getInputStream throws for
            // an HTTP error status, so null is returned and nothing is installed.
            file.delete();
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
