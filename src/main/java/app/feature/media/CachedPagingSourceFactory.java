/*
 * Dagger factory that builds CachedPagingSource from a Repository provider and a CachedListUseCase
 * provider. Each get() reads both providers and passes their values to newInstance, which calls
 * the constructor, so every call yields a new source. create wraps two providers into a new
 * factory, and newInstance takes ready values.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import repository.Repository;

public final class CachedPagingSourceFactory implements Factory<CachedPagingSource> {
    public final Provider<Repository> repositoryProvider;
    public final Provider<CachedListUseCase> cacheUserCaseProvider;

    public CachedPagingSourceFactory(Provider<Repository> repositoryProvider, Provider<CachedListUseCase> cacheUserCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheUserCaseProvider = cacheUserCaseProvider;
    }

    @Override
    public CachedPagingSource get() {
        return newInstance(this.repositoryProvider.get(), this.cacheUserCaseProvider.get());
    }

    public static CachedPagingSourceFactory create(Provider<Repository> provider, Provider<CachedListUseCase> provider2) {
        return new CachedPagingSourceFactory(provider, provider2);
    }

    public static CachedPagingSource newInstance(Repository dataSource, CachedListUseCase cachedListUseCase) {
        return new CachedPagingSource(dataSource, cachedListUseCase);
    }
}
