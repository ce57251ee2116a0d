/*
 * Dagger factory for LocalBundleIdUseCase: get() reads the DbRepository provider on each call and
 * passes it to newInstance, which constructs a new use case.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import db.DbRepository;

public final class LocalBundleIdUseCaseFactory implements Factory<LocalBundleIdUseCase> {
    public final Provider<DbRepository> provider;

    public LocalBundleIdUseCaseFactory(Provider<DbRepository> provider) {
        this.provider = provider;
    }

    @Override
    public LocalBundleIdUseCase get() {
        return newInstance(this.provider.get());
    }

    public static LocalBundleIdUseCaseFactory create(Provider<DbRepository> provider) {
        return new LocalBundleIdUseCaseFactory(provider);
    }

    public static LocalBundleIdUseCase newInstance(DbRepository dbRepository) {
        return new LocalBundleIdUseCase(dbRepository);
    }
}
