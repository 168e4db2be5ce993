package cache;

import android.content.Context;

/**
 * The DiskCache spelling of the app's key cache; it works on the same store as CacheHelper.
 */
public final class DiskCache {

    private final Context context;

    private DiskCache(Context context) {
        this.context = context;
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(context);
    }

    /** Drops the cached value under key. */
    public void remove(String key) {
        CacheHelper.getInstance(context).remove(key);
    }
}
