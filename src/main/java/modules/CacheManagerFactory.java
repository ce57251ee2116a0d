/*
 * Supplies a CacheManager: each get() fetches the context from its provider and lets AppModule
 * build a new CacheManager from it, so two calls give two separate managers.
 */
package modules;

import android.content.Context;

import cache.CacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheManagerFactory implements Factory<CacheManager> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public CacheManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheManager get() {
        return this.module.provideCacheManager(this.contextProvider.get());
    }

    public static CacheManagerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new CacheManagerFactory(module, contextProvider);
    }
}
