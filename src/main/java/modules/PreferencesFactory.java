package modules;

import android.content.Context;

import cache.CacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<CacheManager> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheManager get() {
        return this.module.providePreferences(this.contextProvider.get());
    }

    public static PreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
        return new PreferencesFactory(module, contextProvider);
    }
}
