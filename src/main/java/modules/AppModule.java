package modules;

import android.content.Context;

import cache.CacheManager;

/**
 * Application-wide objects that need no network.
 */
public final class AppModule {

    public CacheManager provideCacheManager(Context context) {
        return new CacheManager(context);
    }
}
