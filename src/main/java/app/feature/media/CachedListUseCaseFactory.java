/*
 * Dagger-style factory that builds CachedListUseCase from the cache manager provider; get fetches
 * the manager on each call and newInstance constructs directly, so each built use case has its own
 * bundle and refreshing state.
 */
package app.feature.media;

import dagger.internal.Factory;
import cache.CacheManager;
import javax.inject.Provider;

public final class CachedListUseCaseFactory implements Factory {
    public final Provider cacheManagerProvider;

    public CachedListUseCaseFactory(Provider cacheManagerProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public CachedListUseCase get() {
        return newInstance(
                (CacheManager) cacheManagerProvider.get()
        );
    }

    public static CachedListUseCaseFactory create(Provider cacheManagerProvider) {
        return new CachedListUseCaseFactory(cacheManagerProvider);
    }

    public static CachedListUseCase newInstance(CacheManager cacheManager) {
        return new CachedListUseCase(cacheManager);
    }
}
