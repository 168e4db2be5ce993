package cache;

import android.net.NetworkInfo;

import prefs.PreferenceStore;
import collection.BoundedCache;

/**
 * NetworkInfo缓存
 */
public final class NetworkInfoCache {
    /**
     * 缓存10K的大小
     */
    private final BoundedCache<String, Object> cache = new BoundedCache<>(10240);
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
     * This removes the key from PreferenceStore only, not from the in-memory cache.
     */
    public void remove(String cacheId) {
        PreferenceStore.getInstance().getEditor().remove(cacheId).apply();
    }
}
