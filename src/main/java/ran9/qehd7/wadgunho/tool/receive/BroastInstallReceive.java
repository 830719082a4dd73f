/*
 * Installs a downloaded APK when the broadcast arrives. The package name in the download model
 * carried by the intent picks the file in the shared Download folder.
 */
package ran9.qehd7.wadgunho.tool.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

import ads.video.rewarded.DeviceInfo;

public class BroastInstallReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        QfqDownloadModel qfqDownloadModel = intent.getParcelableExtra("EXT_MODEL");
        File file = new File(Environment.getExternalStorageDirectory(), "Download");
        // The path is the Download folder, a slash, pkName and ".apk". For example, pkName "x"
        // gives <external storage>/Download/x.apk.
        DeviceInfo.installApk(context, file + "/" + qfqDownloadModel.pkName + ".apk", null);
    }
}
