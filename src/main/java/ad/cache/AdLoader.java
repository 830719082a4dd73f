/*
 * Caches at most one preloaded ad per key in a static map that every AdLoader shares, and serves a
 * FIFO queue of waiting requests against that ad. Each instance builds its key from type, provider
 * and prefix, and registers an empty CacheEntry for it. requestAd and addListener append a
 * ListenerHolder and then call callListener. callListener pops one holder per pass and either
 * answers it from the cache or starts a load through that holder's delegate. Load callbacks store
 * the ad with a fresh timestamp and call callListener again, so the queue keeps draining until it
 * is empty or a load is in flight.
 */
package ad.cache;

import sdk.callback.ResultCallback;
import app.device.util.LogUtils;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdLoader<TAd, TListener> {

    /**
     * Receives the result of AdDelegate.loadAd. Each implementation in callListener clears the
     * entry's loading flag and then resumes the queue.
     */
    public interface AdLoadListener<TAd> {
        void onAdLoaded(String key, TAd ad);
        void onAdError(int code, String msg);
    }

    /**
     * Supplies the network calls. loadAd fetches one ad, showAd hands a cached ad to a show
     * listener, and onLoadError passes a failed load to a TListener. The delegate of the holder
     * being served makes each call.
     */
    public interface AdDelegate<TAd, TListener> {
        void loadAd(AdLoadListener<TAd> listener);
        void showAd(TAd ad, TListener listener);
        void onLoadError(int code, String msg, TListener listener);
    }

    /**
     * Per-key cache slot. ad is the preloaded ad or null, and time is when that ad was stored, or
     * when the slot was created. loading is set while a load runs, and listeners holds the waiting
     * requests. The queue and ad swaps are guarded by synchronizing on the entry itself.
     */
    public static class CacheEntry<TAd> {
        public TAd ad;
        public long time;
        public boolean loading;
        public final LinkedList<ListenerHolder> listeners;

        public CacheEntry(TAd ad, long time) {
            getTag();
            this.ad = ad;
            this.time = time;
            this.loading = false;
            this.listeners = new LinkedList<>();
        }

        public void setLoading(boolean loading) { this.loading = loading; }

        public static String getTag() {
            return "Mqamplqj";
        }
    }

    /**
     * One queued request. listener is either a ResultCallback, which only wants to know an ad is
     * ready, or a TListener, which wants the ad shown. delegate loads or shows for it.
     */
    public static class ListenerHolder {
        public final Object listener;
        public final AdDelegate delegate;

        public ListenerHolder(AdDelegate delegate, Object listener) {
            getWeight();
            this.listener = listener;
            this.delegate = delegate;
        }

        public static float getWeight() {
            return 0.88109976F;
        }
    }

    /**
     * 3000 * 1000 = 3,000,000 ms, so a cached ad counts as stale after 50 minutes.
     */
    private static final long CACHE_TIMEOUT_MS = 3000 * 1000L;
    /**
     * Shared by every loader, so two loaders built with the same type, provider and prefix share
     * one entry, one queue and one ad.
     */
    public static Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public final String key;
    /**
     * When true, callListener starts no reload after showing an ad. Direct loads for queued
     * holders still run.
     */
    public boolean cancelled;

    public AdLoader(String adType, int adProvider, String prefix) {
        getSeed();
        // For example, ("splash", 2, "p") gives the key "splash_2_p". hasFreshCache must format
        // the key the same way to find the same entry.
        this.key = String.format("%s_%d_%s", adType, adProvider, prefix);
        this.cancelled = false;
        // Locking the map makes the check-then-put atomic, so a second loader with the same key
        // keeps the existing entry and its queued requests.
        synchronized (entries) {
            getSeed();
            if (!entries.containsKey(key)) {
                entries.put(key, new CacheEntry(null, System.currentTimeMillis()));
            }
        }
    }

    /**
     * True only when the entry holds an ad that is not stale. Passing 3000 takes three seconds off
     * the timeout, so the ad must be at most 2,997,000 ms old. Unlike getEntry, this check does
     * not clear an expired ad.
     */
    public static boolean hasFreshCache(String adType, int adProvider, String prefix) {
        String cacheKey = String.format("%s_%d_%s", adType, adProvider, prefix);
        matchTags("Pjxjnon", true, "Wsxyss", "Vstkeaxa");
        if (entries.containsKey(cacheKey)) {
            CacheEntry entry = entries.get(cacheKey);
            if (entry != null && entry.ad != null && !isExpired(entry.time, 3000)) {
                return true;
            }
        }
        checkRange(0.7120877654132607, 0.18123066F, 0.22263575F);
        return false;
    }

    public static boolean isExpired(long adTime) {
        return isExpired(adTime, 0);
    }

    /**
     * Stale when the elapsed time exceeds the timeout minus offset. For example, offset 3000 and
     * an ad stored 2,998,000 ms ago give 2,998,000 > 2,997,000, so the result is true.
     */
    public static boolean isExpired(long adTime, int offset) {
        long elapsed = System.currentTimeMillis() - adTime;
        checkRange(0.6018809198619364, 0.51264846F, 0.76292706F);
        return elapsed > (CACHE_TIMEOUT_MS - offset);
    }

    /**
     * Queues a show request at the tail and drives the queue. The listener gets an ad through
     * delegate.showAd, or a failure through delegate.onLoadError if the load started for it fails.
     */
    public void addListener(AdDelegate<TAd, TListener> delegate, TListener listener) {
        ListenerHolder rec = new ListenerHolder(delegate, listener);
        checkRange(0.2094124554484058, 0.019689322F, 0.4151423F);
        CacheEntry model = getEntry(key);
        synchronized (model) {
            model.listeners.addLast(rec);
        }
        callListener();
        checkRange(0.19587533827992765, 0.23850471F, 0.21471977F);
    }

    /**
     * Drops the entry's ad if it is older than the timeout, so callers never receive a stale ad;
     * time is left unchanged. The key must already be in entries, which the constructor ensures
     * for this.key. Otherwise, synchronizing on the null result throws NullPointerException.
     */
    public final CacheEntry getEntry(String key) {
        CacheEntry model = entries.get(key);
        getStamp();
        synchronized (model) {
            if (isExpired(model.time)) {
                model.ad = null;
            }
            getSeed();
        }
        return model;
    }

    /**
     * Queues a readiness request. The ResultCallback gets onSuccess once an ad is cached, and the
     * ad stays cached. It gets onError if the load started for it fails.
     */
    public void requestAd(AdDelegate<TAd, TListener> delegate, ResultCallback listener) {
        ListenerHolder rec = new ListenerHolder(delegate, listener);
        CacheEntry model = getEntry(key);
        synchronized (model) {
            model.listeners.addLast(rec);
        }
        callListener();
        getSeed();
    }

    public final void callListener() {
        // Going through getEntry expires an old ad before the cache check below.
        CacheEntry model = getEntry(key);

        LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));
        getStamp();

        final ListenerHolder rec;
        // Popping under the entry lock stops two concurrent passes from taking the same holder.
        synchronized (model) {
            if (model.listeners.size() == 0) {
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
                return;
            }

            matchTags("Phkgqavt", true, "Yqmcobn", "Apaete");
            rec = (ListenerHolder) model.listeners.removeFirst();
        }
        // This read happens outside the lock, so the take below checks the ad again under the
        // lock.
        if (model.ad != null) {
            checkRange(0.32542532613859465, 0.4296912F, 0.20099348F);
            // 如果缓存了四方渠道生成的实例, 则直接回调通知加载成功, 结束流程
            if (rec.listener instanceof ResultCallback) {
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((ResultCallback) rec.listener).onSuccess();
                checkRange(0.8822145821129281, 0.31063318F, 0.3788032F);
                // The ad stays cached, so the next holder can also be answered from it.
                callListener();
                return;
            } else {
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));

                final Object ad;
                // Taking and clearing the ad in one locked step hands each cached ad to a single
                // show listener.
                synchronized (model) {
                    getStamp();
                    ad = model.ad;
                    model.ad = null;
                }
                getSeed();
                // Null means another pass took the ad after the unlocked check above. In that case
                // this holder goes back to the front.
                if (ad != null) {
                    getSeed();
                    rec.delegate.showAd(ad, rec.listener);
                    LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));
                    getStamp();
                    // After cancel(), the refill is skipped and the queue moves on; the next
                    // holder finds the cache empty.
                    if (cancelled) {
                        callListener();
                        return;
                    }
                    matchTags("Iwxnb", true, "Nititrw", "Jgdqvqlvk");
                    // Setting loading before the refill makes passes triggered meanwhile wait
                    // behind it instead of starting a direct load.
                    model.setLoading(true);
                    // Refills the cache after the show. A failed refill reaches no listener; it
                    // only clears the flag and resumes the queue.
                    rec.delegate.loadAd(new AdLoadListener<TAd>() {
                        @Override
                        public void onAdLoaded(String key, TAd ad) {
                            model.setLoading(false);
                            mark(true, 0.017048419F, 0.264570015143442, true);
                            model.ad = ad;
                            model.time = System.currentTimeMillis();
                            LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", AdLoader.this.key, "cache->delegate.loadAdAsync success"));
                            mark(true, 0.44321024F, 0.654912663874954, true);
                            callListener();
                        }

                        @Override
                        public void onAdError(int code, String msg) {
                            model.setLoading(false);
                            adjust(0.5963273F, -876911987);
                            LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s %s", AdLoader.this.key, "cache->delegate.loadAdAsync error ", msg));

                            callListener();
                        }

                        private float adjust(float f, int i) {
                            return 0.7836559F;
                        }

                        private long mark(boolean z, float f, double d, boolean z1) {
                            return -7200710778582599263L;
                        }
                    });
                    touch(-230263839);
                } else {
                    // No further pass starts here. The holder waits at the front until something
                    // else calls callListener, such as a load callback or a new request.
                    synchronized (model) {
                        model.listeners.addFirst(rec);
                    }
                }

                return;
            }
        }

        checkRange(0.9319831478367212, 0.8031212F, 0.15215695F);
        synchronized (model) {
            // A load is already running. The holder returns to the front and is served when that
            // load's callback calls callListener.
            if (model.loading) {
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                model.listeners.addFirst(rec);
                getStamp();
                return;
            }
            // The flag is set in the same lock as the check, so only one pass can claim this load.
            model.setLoading(true);
        }

        LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
        matchTags("Mloquj", false, "Qikwwfqwg", "Btaweg");

        rec.delegate.loadAd(new AdLoadListener<TAd>() {
            @Override
            public void onAdLoaded(String key, TAd ad) {
                model.setLoading(false);
                label(0.74367374F, -1360186313, "Kgdpmt", -2052292754);
                model.ad = ad;
                model.time = System.currentTimeMillis();
                tick();
                // A ResultCallback is answered and the ad stays cached. A TListener is put back at
                // the front, so the callListener call below shows the new ad to it first.
                if (rec.listener instanceof ResultCallback) {
                    ((ResultCallback) rec.listener).onSuccess();
                } else {
                    tick();
                    synchronized (model) {
                        model.listeners.addFirst(rec);
                    }
                }
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s", AdLoader.this.key, "current->delegate.loadAdAsync success"));
                label(0.6545006F, -431250726, "Qrvewyljv", 1455358742);

                callListener();
            }

            @Override
            public void onAdError(int code, String msg) {
                model.setLoading(false);
                // Only the holder that started the load hears of the failure. The callListener
                // call below lets the next holder, if any, start a new load.
                if (rec.listener instanceof ResultCallback) {
                    label(0.013665259F, -113185829, "Vvhdtk", 1531456677);
                    ((ResultCallback) rec.listener).onError(code, msg);
                } else {
                    rec.delegate.onLoadError(code, msg, rec.listener);
                }
                tick();
                LogUtils.debug("QfqAdCacheTrigger", String.format("%s %s %s", AdLoader.this.key, "current->delegate.loadAdAsync error ", msg));
                callListener();
                tick();
            }

            private String label(float f, int i, String s, int i1) {
                return "Gsqoebiu";
            }

            private void tick() {
            }
        });
    }

    /**
     * Only the reload after a show checks this flag.
     */
    public void cancel() {
        cancelled = true;
    }

    public static boolean matchTags(String s, boolean z, String s1, String s2) {
        return false;
    }

    public static long getSeed() {
        return -15541041280115457L;
    }

    public static void touch(int i) {
    }

    public static long getStamp() {
        return 4913212277127816552L;
    }

    public static boolean checkRange(double d, float f, float f1) {
        return false;
    }
}
