/*
 * Dagger factory for HomeCacheRefreshUseCase that keeps one provider per dependency. Each get()
 * reads all three providers and constructs a new use case. That constructor registers its four
 * model types, so every get() repeats those registrations on whatever CacheManager the provider
 * returns. create and newInstance let generated code build the factory or the use case directly.
 */
package app.feature.media;

import javax.inject.Provider;

import cache.CacheManager;
import dagger.internal.Factory;
import db.DbRepository;
import app.storage.PreferenceStore;

public final class HomeCacheRefreshUseCaseFactory implements Factory<HomeCacheRefreshUseCase> {
    public final Provider<CacheManager> cacheManagerProvider;
    public final Provider<PreferenceStore> sharedPrefStorageProvider;
    public final Provider<DbRepository> dbRepositoryProvider;

    public HomeCacheRefreshUseCaseFactory(Provider<CacheManager> cacheManagerProvider, Provider<PreferenceStore> sharedPrefStorageProvider, Provider<DbRepository> dbRepositoryProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
        this.sharedPrefStorageProvider = sharedPrefStorageProvider;
        this.dbRepositoryProvider = dbRepositoryProvider;
    }

    @Override
    public HomeCacheRefreshUseCase get() {
        return newInstance(this.cacheManagerProvider.get(), this.sharedPrefStorageProvider.get(), this.dbRepositoryProvider.get());
    }

    public static HomeCacheRefreshUseCaseFactory create(Provider<CacheManager> provider, Provider<PreferenceStore> provider2, Provider<DbRepository> provider3) {
        return new HomeCacheRefreshUseCaseFactory(provider, provider2, provider3);
    }

    public static HomeCacheRefreshUseCase newInstance(CacheManager cacheManager, PreferenceStore sharedPrefStorage, DbRepository dbRepository) {
        return new HomeCacheRefreshUseCase(cacheManager, sharedPrefStorage, dbRepository);
    }
}
