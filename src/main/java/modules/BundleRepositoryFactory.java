/*
 * Supplies a BundleRepository on demand: get() asks each of the three providers for its value and
 * passes them to NetworkModule.provideBundleRepository, which builds a new repository on every
 * call. create() is the static form of the constructor.
 */
package modules;

import android.content.Context;

import app.storage.PreferenceStore;
import bundle.BundleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BundleRepositoryFactory implements Factory<BundleRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;

    public BundleRepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public BundleRepository get() {
        // All three providers are called, although provideBundleRepository builds the repository
        // from the Retrofit alone; if any provider throws, this call throws too.
        return this.module.provideBundleRepository(this.contextProvider.get(), this.retrofitProvider.get(), this.preferenceStoreProvider.get());
    }

    public static BundleRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        return new BundleRepositoryFactory(module, contextProvider, retrofitProvider, preferenceStoreProvider);
    }
}
