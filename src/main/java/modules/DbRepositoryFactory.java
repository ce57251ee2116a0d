/*
 * Supplies the local database helper: each get() takes a context from the provider, and
 * NetworkModule builds a new DbRepository on it, so callers that should share one helper must
 * reuse one returned instance.
 */
package modules;

import android.content.Context;

import dagger.internal.Factory;
import db.DbRepository;
import javax.inject.Provider;

public final class DbRepositoryFactory implements Factory<DbRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public DbRepositoryFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DbRepository get() {
        return this.module.provideDbRepository(this.contextProvider.get());
    }

    public static DbRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new DbRepositoryFactory(module, contextProvider);
    }
}
