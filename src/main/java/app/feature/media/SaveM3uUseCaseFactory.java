/*
 * Dagger factory for SaveM3uUseCase: get() reads the DbRepository provider and builds a new use
 * case through newInstance.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import db.DbRepository;

public final class SaveM3uUseCaseFactory implements Factory<SaveM3uUseCase> {
    public final Provider<DbRepository> provider;

    public SaveM3uUseCaseFactory(Provider<DbRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SaveM3uUseCase get() {
        return newInstance(this.provider.get());
    }

    public static SaveM3uUseCaseFactory create(Provider<DbRepository> provider) {
        return new SaveM3uUseCaseFactory(provider);
    }

    public static SaveM3uUseCase newInstance(DbRepository dbRepository) {
        return new SaveM3uUseCase(dbRepository);
    }
}
