/*
 * Dagger-style factory for RemoveFromBundleUseCase; get resolves the database repository and
 * preference store providers on each call, casts them to DbRepository and PreferenceStore, and
 * builds a new use case through newInstance. create and newInstance let callers build from
 * providers or from resolved dependencies.
 */
package app.feature.media;

import dagger.internal.Factory;
import app.storage.PreferenceStore;
import db.DbRepository;
import javax.inject.Provider;

public final class RemoveFromBundleUseCaseFactory implements Factory {
    public final Provider dbRepositoryProvider;
    public final Provider sharedPrefProvider;

    public RemoveFromBundleUseCaseFactory(Provider dbRepositoryProvider, Provider sharedPrefProvider) {
        this.dbRepositoryProvider = dbRepositoryProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public RemoveFromBundleUseCase get() {
        return newInstance(
                (DbRepository) dbRepositoryProvider.get(),
                (PreferenceStore) sharedPrefProvider.get()
        );
    }

    public static RemoveFromBundleUseCaseFactory create(Provider dbRepositoryProvider, Provider sharedPrefProvider) {
        return new RemoveFromBundleUseCaseFactory(dbRepositoryProvider, sharedPrefProvider);
    }

    public static RemoveFromBundleUseCase newInstance(DbRepository dbRepository, PreferenceStore sharedPrefStorage) {
        return new RemoveFromBundleUseCase(dbRepository, sharedPrefStorage);
    }
}
