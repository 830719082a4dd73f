/*
 * Keeps one cached ad per sdkName/page/codeId key in a static map that every AdCache instance
 * shares, and serves a FIFO queue of pending requests against it. requestAd queues a preload
 * request, whose LoadListener is told when an ad is ready. addListener queues a show request,
 * which consumes the cached ad through its delegate. Each enqueue calls callListener, which
 * handles the head of the queue and then reaches the next request by recursion or from a load
 * callback. Ads older than 50 minutes are dropped whenever the entry is read.
 */
package ad.adapter;

import app.callback.LoadListener;
import ads.video.rewarded.LogUtils;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description:广告缓存关键类
 * 三个作用：
 * 【一】生成锁缓存
 * 【二】担任中介者，分别调用广告供应商SDK请求广告，调用展示层展示广告
 * 【三】广告存活机制，过期广告（50分钟有效期）丢弃
 */
public class AdCache<TAd, TListener> {
    /**
     * Names the shared entry in cache, e.g. "sdk_3_abc" for sdkName "sdk", page 3 and codeId
     * "abc"; instances built with the same three values share one entry.
     */
    public final String key;
    public boolean stopped;

    // 广告加载与展示的委托，TAd 为加载得到的广告对象，供展示使用
    public interface AdDelegate<TAd, TListener> {
        /**
         * callListener clears the entry's loading flag and moves to the next request only inside
         * these callbacks, so requests queued behind a load wait until it calls back.
         */
        void loadAsync(LoadCallback<TAd> callback);
        void show(TAd ad, TListener listener);
        void reportError(int errorCode, String errorMessage, TListener listener);
    }

    public interface LoadCallback<TAd> {
        void onLoaded(String mCodeId, TAd ad);
        void onFailed(int errorCode, String errorMessage);
    }

    public AdCache(String sdkName, int whichPage, String codeId) {
        key = String.format("%s_%d_%s", sdkName, whichPage, codeId);
        stopped = false;
        // 全局缓存
        synchronized (cache) {
            // Only the first instance for a key creates the entry; later instances reuse its ad,
            // loading flag and queue.
            if (!cache.containsKey(key)) {
                cache.put(key, new CacheEntry<TAd>(null, System.currentTimeMillis()));
            }
        }
    }

    public static boolean isStale(long lastTimestamp) {
        return isStaleBy(lastTimestamp, 0);
    }

    public static boolean hasValidCache(String sdkName, int whichPage, String codeId) {
        String key = String.format("%s_%d_%s", sdkName, whichPage, codeId);
        if (cache.containsKey(key)) {
            CacheEntry<?> entry = cache.get(key);
            // Uses a 3000 ms margin, so an ad 49 min 58 s old already gives false here even though
            // isStale would still return false.
            if (entry != null && entry.ad != null && !isStaleBy(entry.timestamp, 3000)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStaleBy(long lastTimestamp, int eclipseMs) {
        // 广告缓存存活时间ms  50min
        int AD_EXPIRE_MS = 50 * 60 * 1000;
        // Stale once more than 50 min minus eclipseMs has passed; with eclipseMs 3000 the limit is
        // 3,000,000 - 3000 = 2,997,000 ms.
        return (System.currentTimeMillis() - lastTimestamp) > (AD_EXPIRE_MS - eclipseMs);
    }

    // 预加载广告
    public void requestAd(AdDelegate<TAd, TListener> delegate, LoadListener listener) {
        // 生成广告请求对象
        PendingRequest request = new PendingRequest(delegate, listener);
        getEntry(key).listeners.addLast(request);
        callListener();
    }

    public final CacheEntry<TAd> getEntry(String key) {
        // Unchecked cast from the raw map; the entry must exist, as the constructor ensures for
        // this key, because synchronizing on null throws NullPointerException.
        CacheEntry<TAd> entry = (CacheEntry<TAd>) cache.get(key);
        synchronized (entry) {
            // An expired ad reads as null, so callListener loads a fresh one instead of showing
            // it.
            if (isStale(entry.timestamp)) {
                entry.ad = null;
            }
            return entry;
        }
    }

    // 展示广告
    public void addListener(AdDelegate<TAd, TListener> delegate, TListener listener) {
        PendingRequest request = new PendingRequest(delegate, listener);
        getEntry(key).listeners.addLast(request);
        callListener();
    }

    public void stop() {
        stopped = true;
    }

    public final void callListener() {
        final CacheEntry<TAd> entry = getEntry(key);

        LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));
        if (entry.listeners.size() == 0) {
            LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
            return;
        }

        final PendingRequest request = entry.listeners.removeFirst();
        // 有广告则走展示流程
        if (entry.ad != null) {
            // 快速加载监听器，快速退出本次循环
            if (request.listener instanceof LoadListener) {
                // A preload is satisfied by the existing ad without consuming it, so the ad stays
                // for later show requests.
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((LoadListener) request.listener).onSuccess();
                // 处理下一个监听器
                callListener();
                return;

                // 展示广告
            } else {
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));
                // 执行广告展示过程
                TAd ad;
                // Take and clear the ad under the entry lock so each cached ad goes to only one
                // show request.
                synchronized (entry) {
                    ad = entry.ad;
                    entry.ad = null;
                }
                // 理论上应该不会...
                if (ad == null) {
                    entry.listeners.addFirst(request);
                    return;
                }
                // 调用广告展示逻辑
                request.delegate.show(ad, request.listener);
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));

                // 顺便加载下一条广告
                if (stopped) {
                    callListener();
                    return;
                }

                // 开始异步请求下一条广告
                entry.setLoading(true);
                // Refill the cache with the showing request's delegate; the result is only stored,
                // and the callback's callListener serves waiting requests with it.
                request.delegate.loadAsync(new LoadCallback<TAd>() {
                    // 这个异步回调中只加载下一条广告，不作其他展示
                    @Override
                    public void onLoaded(String mCodeId, TAd ad) {
                        entry.setLoading(false);
                        entry.ad = ad;
                        entry.timestamp = System.currentTimeMillis();
                        LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "cache->delegate.loadAdAsync success"));
                        callListener();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // 出错当然不缓存
                        entry.setLoading(false);
                        LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s %s", key, "cache->delegate.loadAdAsync error ", errorMessage));
                        callListener();
                    }
                });
                return;
            }
        }

        // No ad is cached here. Checking and setting loading under the lock keeps one load in
        // flight per entry; a request that finds a load running goes back to the head and is
        // retried when that load calls back.
        synchronized (entry) {
            // 无广告则走加载过程
            if (entry.loading) {
                // 放回等待队列中
                entry.listeners.addFirst(request);
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                return;
            }
            entry.setLoading(true);
        }
        LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
        // 【启动加载】
        request.delegate.loadAsync(new LoadCallback<TAd>() {
            @Override
            public void onLoaded(String mCodeId, TAd ad) {
                entry.setLoading(false);
                entry.ad = ad;
                entry.timestamp = System.currentTimeMillis();
                // A preload is answered at once; a show request returns to the head so the
                // following callListener shows the new ad. Example: queue [P, S], no ad: P starts
                // a load, S sees loading and returns to the head, then onLoaded notifies P and the
                // next call shows the ad to S.
                if (request.listener instanceof LoadListener) {
                    ((LoadListener) request.listener).onSuccess();
                } else {
                    entry.listeners.addFirst(request);
                }
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s", key, "current->delegate.loadAdAsync success"));
                callListener();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                entry.setLoading(false);
                // Nothing is cached on failure and the request is dropped: preloads get onError,
                // show requests are reported through their delegate.
                if (request.listener instanceof LoadListener) {
                    ((LoadListener) request.listener).onError(errorCode, errorMessage);
                } else {
                    request.delegate.reportError(errorCode, errorMessage, request.listener);
                }
                LogUtils.logVerbose("QfqAdCacheTrigger", String.format("%s %s %s", key, "current->delegate.loadAdAsync error ", errorMessage));
                callListener();
            }
        });
    }

    /**
     * Per-key state: ad is null when nothing usable is cached, timestamp is the creation time or
     * the time of the last successful load, and listeners holds pending requests in arrival order.
     */
    public static class CacheEntry<TAd> {
        public TAd ad;
        public long timestamp;
        public boolean loading;
        public final LinkedList<PendingRequest> listeners;

        public CacheEntry(TAd ad, long timestamp) {
            this.ad = ad;
            this.timestamp = timestamp;
            this.loading = false;
            this.listeners = new LinkedList<>();
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }

    /**
     * listener is an Object because it holds either a LoadListener (preload) or a TListener
     * (show); callListener tells them apart with instanceof.
     */
    public static class PendingRequest {
        public final AdDelegate delegate;
        public final Object listener;

        public PendingRequest(AdDelegate delegate, Object listener) {
            this.delegate = delegate;
            this.listener = listener;
        }
    }

    public static Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

}
