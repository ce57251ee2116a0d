/*
 * Dagger-style factory for GroupNamesUseCase; get resolves the database repository from the
 * provider on each call, casts it, and passes it to newInstance, which builds a new use case.
 */
package app.feature.media;

import dagger.internal.Factory;
import db.DbRepository;
import javax.inject.Provider;

public final class GroupNamesUseCaseFactory implements Factory {
    public final Provider dbRepositoryProvider;

    public GroupNamesUseCaseFactory(Provider dbRepositoryProvider) {
        this.dbRepositoryProvider = dbRepositoryProvider;
    }

    @Override
    public GroupNamesUseCase get() {
        return newInstance(
                (DbRepository) dbRepositoryProvider.get()
        );
    }

    public static GroupNamesUseCaseFactory create(Provider dbRepositoryProvider) {
        return new GroupNamesUseCaseFactory(dbRepositoryProvider);
    }

    public static GroupNamesUseCase newInstance(DbRepository dbRepository) {
        return new GroupNamesUseCase(dbRepository);
    }
}
