package modules;

import android.content.Context;

import dagger.internal.Factory;
import db.DbRepository;
import javax.inject.Provider;

public final class SessionFactory implements Factory<DbRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public SessionFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DbRepository get() {
        return this.module.provideSession(this.contextProvider.get());
    }

    public static SessionFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new SessionFactory(module, contextProvider);
    }
}
