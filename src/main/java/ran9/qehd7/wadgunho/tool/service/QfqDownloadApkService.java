/*
 * Downloads an APK on a background thread and reports progress through in-app broadcasts, ending
 * with 100 or with -1 on failure. startDownload puts the model in the intent, and onStartCommand
 * reads it back and starts one thread per command. When the file is complete, it is handed to the
 * install receiver unless auto-install is turned off. The progress field of the shared model
 * records the last value sent, and the loop compares against it so that unchanged values are not
 * broadcast again.
 */
package ran9.qehd7.wadgunho.tool.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sdk.ads.client.tool.model.deliver.QfqDownloadModel;
import ran9.qehd7.wadgunho.tool.receive.BroastInstallReceive;

/**
 * Downloads an APK that a web page or an ad asked for into Download/&lt;pkName&gt;.apk, tells
 * the page its progress (local broadcast qufenqian.sdk.ad:action_download_broad_cast with the
 * model as download_apk_info; -1 when it fails), then hands the file to BroastInstallReceive to
 * install unless disAutoInstall is 1.
 */
public class QfqDownloadApkService extends Service {

    public static void startDownload(Activity activity, QfqDownloadModel model) {
        Intent intent = new Intent(activity, QfqDownloadApkService.class);
        intent.putExtra("EXT_MODEL", model);
        activity.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final QfqDownloadModel model = intent == null ? null : intent.getParcelableExtra("EXT_MODEL");
        // A missing intent, model or URL ends this command at once.
        if (model == null || model.pkUrl == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Each command gets its own thread, so several downloads can run at the same time.
        new Thread(() -> {
            download(model);
            // stopSelf(startId) stops the service only if no later command has started, so when an
            // earlier download finishes it does not stop one that is still running.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void download(QfqDownloadModel model) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File file = new File(dir, model.pkName + ".apk");
        // A package name that contains a separator is refused before any network use, so the file
        // stays inside Download. A null name gives "null.apk".
        if (model.pkName != null && model.pkName.contains(File.separator)) {
            sendProgress(model, -1);
            return;
        }
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(model.pkUrl).openConnection();
            // This is -1 when the server sends no length, and then progress stays 0 until the
            // final 100.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, with a length of 2,000,000 and 1,000,000 bytes done, progress
                    // is 50. The long product avoids int overflow.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // 100 is held back until the stream is fully written and closed, so it is sent
                    // only once, after the loop.
                    if (progress != model.progress && progress < 100) {
                        sendProgress(model, progress);
                    }
                }
            }
            sendProgress(model, 100);
            if (model.disAutoInstall != 1) {
                sendBroadcast(new Intent(this, BroastInstallReceive.class).putExtra("EXT_MODEL", model));
            }
        } catch (Exception e) {
            // The partial file is removed so that a broken APK is not left behind.
            file.delete();
            sendProgress(model, -1);
        }
    }

    private void sendProgress(QfqDownloadModel model, int progress) {
        // This update is the value the download loop compares against.
        model.progress = progress;
        Intent intent = new Intent("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("download_apk_info", model);
        // The broadcast is delivered only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
