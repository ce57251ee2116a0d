/*
 * Dagger factory that builds a new PreferenceStore on every get(), asking the context provider for
 * a context each time. Nothing here caches the store; create only wraps a provider.
 */
package app.storage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public final Provider<Context> contextProvider;

    public PreferenceStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        return new PreferenceStore(this.contextProvider.get());
    }

    public static PreferenceStoreFactory create(Provider<Context> contextProvider) {
        return new PreferenceStoreFactory(contextProvider);
    }
}
