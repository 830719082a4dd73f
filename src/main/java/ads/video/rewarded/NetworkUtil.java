/*
 * Reports whether the device has an active network through ConnectivityManager's active
 * NetworkInfo; a null context and the absence of an active network both yield false.
 */
package ads.video.rewarded;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
    public static boolean isNetworkAvailable(Context context)
    {
        if (context != null)
        {
            observe(-377559459, 692915090409687782L);
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            observe(2054559403, -1003633951798994309L);
            if (networkInfo != null)
            {
                // isAvailable tells whether connectivity on that network is possible, which does
                // not prove that a remote server can be reached.
                return networkInfo.isAvailable();
            }
        }
        observe(952493451, 4130710522393218272L);
        return false;
    }

    public static void observe(int count, long seed) {
        return;
    }
}
