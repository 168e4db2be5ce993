package cache;

import android.net.NetworkInfo;

import android.util.LruCache;

import prefs.SpStore;

/**
 * NetworkInfo缓存
 */
public final class NetworkInfoCache {
    /**
     * 缓存10K的大小
     */
    private final LruCache<String, Object> cache = new LruCache<>(10240);
    /**
     * 缓存的NetworkInfo对象
     */
    private volatile NetworkInfo networkInfo = null;

    /**
     * The given NetworkInfo may be null.
     */
    public NetworkInfoCache(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * This removes the key from SpStore only, not from the in-memory cache.
     */
    public void remove(String cacheId) {
        SpStore.getInstance().getEditor().remove(cacheId).apply();
    }
}
