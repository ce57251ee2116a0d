/*
 * Dagger-style factory for ClearM3uCacheUseCase with two providers; get resolves the cache manager
 * and the API repository, casts each, and passes them to newInstance in the constructor's
 * (cacheManager, repository) order. create and newInstance allow building without a factory
 * instance.
 */
package app.feature.media;

import dagger.internal.Factory;
import api.ApiRepository;
import cache.CacheManager;
import javax.inject.Provider;

public final class ClearM3uCacheUseCaseFactory implements Factory {
    public final Provider cacheManagerProvider;
    public final Provider repositoryProvider;

    public ClearM3uCacheUseCaseFactory(Provider cacheManagerProvider, Provider repositoryProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ClearM3uCacheUseCase get() {
        return newInstance(
                (CacheManager) cacheManagerProvider.get(),
                (ApiRepository) repositoryProvider.get()
        );
    }

    public static ClearM3uCacheUseCaseFactory create(Provider cacheManagerProvider, Provider repositoryProvider) {
        return new ClearM3uCacheUseCaseFactory(cacheManagerProvider, repositoryProvider);
    }

    public static ClearM3uCacheUseCase newInstance(CacheManager cacheManager, ApiRepository repository) {
        return new ClearM3uCacheUseCase(cacheManager, repository);
    }
}
