/*
 * Starts an ad request through AdUtils.showVideo and receives the outcome through
 * NotificationManager2. Results are keyed by an MD5 hex of a random 10-character request key.
 * loadAd first posts removal of the previous key's registration and resets both keys. It then
 * registers a receiver under a freshly derived cache key and passes the matching request key to
 * showVideo. The receiver turns "close" or "inherit" into onAdClosed and any other non-empty data
 * into onAdResult. release, also used by destroy, posts removal and drops the keys and the
 * listener.
 */
package ad.cache;

import android.app.Activity;

import java.util.Random;

import app.ads.mediation.base.AdLoader;
import app.analytics.core.NotificationManager2;
import app.report.AdUtils;
import app.device.util.DeviceInfoUtil;
import app.device.util.RequestSigner;

public class CachedAdLoader implements AdLoader {

    public String requestKey;
    public String cacheKey;
    public AdLoader.AdLoadCallback listener;

    @Override
    public void loadAd(Activity activity,int width, String id, AdLoader.AdLoadCallback listener) {
        if (cacheKey != null) {
            // The old cache key is removed here because clearKeys on the next line forgets it.
            NotificationManager2.getInstance().postRemoveDelayed(cacheKey);
        }
        clearKeys();
        requestCachedAd(listener);
        // getCacheKey in requestCachedAd has already generated the request key, so showVideo
        // receives the same key the receiver's cache key was derived from.
        AdUtils.showVideo(width, getRequestKey(), activity, id);
    }

    public final String getRequestKey() {
        // The key is generated lazily and regenerated after clearKeys or release reset it to null.
        if (requestKey == null) {
            requestKey = generateRandomKey(10);
        }
        return requestKey;
    }

    public final void release() {
        // On a loader with no keys, getCacheKey generates a fresh key here only to post its
        // removal.
        if (getCacheKey() != null) {
            NotificationManager2.getInstance().postRemoveDelayed(getCacheKey());
        }
        requestKey = null;
        cacheKey = null;
        listener = null;
    }

    public String getCacheKey() {
        if (cacheKey == null) {
            // The cache key depends on the request key, so it must be reset whenever the request
            // key is.
            cacheKey = RequestSigner.md5Hex(getRequestKey());
        }
        return cacheKey;
    }

    public final void requestCachedAd(AdLoader.AdLoadCallback listener) {
        this.listener = listener;
        NotificationManager2.getInstance().addListener(getCacheKey(), new NotificationManager2.Receiver() {
            @Override
            public void onResult(String data) {
                // Null or empty data is ignored without calling the listener.
                if(DeviceInfoUtil.isNullOrEmpty(data)){
                    return;
                }
                if(data.equals("close") || data.equals("inherit")){
                    if(CachedAdLoader.this.listener!=null){
                        CachedAdLoader.this.listener.onAdClosed();
                    }
                }else{
                    if(CachedAdLoader.this.listener!=null){
                        // This reads the current requestKey field, which is null after release and
                        // differs after a new loadAd.
                        CachedAdLoader.this.listener.onAdResult(requestKey,data);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        release();
    }

    public String generateRandomKey(int length) {
        // Each character comes from a 36-symbol alphabet, so a 10-character key has 36^10 possible
        // values.
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        String base = "abcdefghijklmnopqrstuvwxyz" + "0123456789";
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            buffer.append(base.charAt(number));
        }
        return buffer.toString();
    }

    public final void clearKeys() {
        // Only the keys are reset; the listener and any registration stay as they are.
        requestKey = null;
        cacheKey = null;
    }
}
