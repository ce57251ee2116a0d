/*
 * Dagger factory for UriExistsUseCase: each get() reads the DbRepository provider and passes it to
 * newInstance, which constructs a new use case.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import db.DbRepository;

public final class UriExistsUseCaseFactory implements Factory<UriExistsUseCase> {
    public final Provider<DbRepository> provider;

    public UriExistsUseCaseFactory(Provider<DbRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UriExistsUseCase get() {
        return newInstance(this.provider.get());
    }

    public static UriExistsUseCaseFactory create(Provider<DbRepository> provider) {
        return new UriExistsUseCaseFactory(provider);
    }

    public static UriExistsUseCase newInstance(DbRepository dbRepository) {
        return new UriExistsUseCase(dbRepository);
    }
}
