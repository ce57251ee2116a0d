/*
 * Dagger-style factory for M3uImportUseCase holding an M3U repository provider and a database
 * repository provider; get resolves both on every call, casts them, and passes them to newInstance
 * in constructor order. create and newInstance build without an existing factory.
 */
package app.feature.media;

import dagger.internal.Factory;
import db.DbRepository;
import javax.inject.Provider;
import m3u.M3uRepository;

public final class M3uImportUseCaseFactory implements Factory {
    public final Provider m3uRepositoryProvider;
    public final Provider dbRepositoryProvider;

    public M3uImportUseCaseFactory(Provider m3uRepositoryProvider, Provider dbRepositoryProvider) {
        this.m3uRepositoryProvider = m3uRepositoryProvider;
        this.dbRepositoryProvider = dbRepositoryProvider;
    }

    @Override
    public M3uImportUseCase get() {
        return newInstance(
                (M3uRepository) m3uRepositoryProvider.get(),
                (DbRepository) dbRepositoryProvider.get()
        );
    }

    public static M3uImportUseCaseFactory create(Provider m3uRepositoryProvider, Provider dbRepositoryProvider) {
        return new M3uImportUseCaseFactory(m3uRepositoryProvider, dbRepositoryProvider);
    }

    public static M3uImportUseCase newInstance(M3uRepository m3uRepository, DbRepository dbRepository) {
        return new M3uImportUseCase(m3uRepository, dbRepository);
    }
}
