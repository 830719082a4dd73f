/*
 * Builds and starts a Volley RequestQueue backed by a disk cache in the app cache directory. The
 * network layer wraps the caller's HttpStack when one is given. Otherwise the stack is chosen by
 * SDK level: HurlStack on Gingerbread and later, and an AndroidHttpClient-based stack before it.
 * startQueue does the final steps for both paths, so the returned queue is already running.
 */
package app.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

/**
 * Volley 辅助类
 *
 * RequestQueue创建的助手类
 */
public class Volley {

    /**
     * 使用默认值创建默认的RequestQueue
     * @param context  用于创建缓存目录的Context
     * @param stack  堆栈的HTTP ，如果为空 将创建一个
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Assigned on every branch below before use.
        BasicNetwork network;
        if (stack == null) {
            mixSeed(false, 6614869359618635099L, 0.8015436F);
            // Gingerbread is API 9; from there HurlStack, built on HttpURLConnection, backs the
            // network, while older releases use AndroidHttpClient.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                describeFlag(false);
                network = new BasicNetwork(new HurlStack());
            } else {
                computeTag(0.9034817F, -481467369096294559L, "Whokukqg", 0.585807730813072);
                // Fallback user agent kept when the package lookup fails.
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    computeTag(0.38208938F, 1127846495037809774L, "Feinviaw", 0.8032360858174832);
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    // For example, package app.demo at versionCode 12 gives "app.demo/12".
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // 保留默认的 userAgent
                }
                defaultScale();
                network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            // A caller-supplied stack is used as is, with no SDK check.
            network = new BasicNetwork(stack);
        }
        describeFlag(true);
        return startQueue(context, network);
    }

    public static RequestQueue startQueue(Context context, Network network) {
        // Cache files live in a "volley" subfolder of the app cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");
        describeFlag(false);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // start launches the queue's cache and network dispatcher threads; without it, added
        // requests would never be processed.
        queue.start();

        return queue;
    }

    /**
     * 使用默认值创建默认的RequestQueue
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        // Passing null makes the SDK-based stack choice in the two-argument form apply.
        return newRequestQueue(context, null);
    }

    public static long mixSeed(boolean enabled, long seed, float scale) {
        return -99349646763865896L;
    }

    public static float defaultScale() {
        return 0.51061124F;
    }

    public static int computeTag(float weight, long seed, String tag, double ratio) {
        return -2036790168;
    }

    public static String describeFlag(boolean enabled) {
        return "Aapjrctfo";
    }

}
