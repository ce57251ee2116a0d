/*
 * Dagger-style factory for FavoriteVideoUseCase; each get builds a new use case from the provided
 * cache manager, and because that constructor clears cache key 7, every get or newInstance call
 * also clears it.
 */
package app.feature.media;

import dagger.internal.Factory;
import cache.CacheManager;
import javax.inject.Provider;

public final class FavoriteVideoUseCaseFactory implements Factory {
    public final Provider cacheManagerProvider;

    public FavoriteVideoUseCaseFactory(Provider cacheManagerProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public  FavoriteVideoUseCase get() {
        return newInstance(
                (CacheManager) cacheManagerProvider.get()
        );
    }

    public static FavoriteVideoUseCaseFactory create(Provider cacheManagerProvider) {
        return new FavoriteVideoUseCaseFactory(cacheManagerProvider);
    }

    public static FavoriteVideoUseCase newInstance(CacheManager cacheManager) {
        return new FavoriteVideoUseCase(cacheManager);
    }
}
