/*
 * Supplies the content API repository: get() takes a context, a Retrofit and the preference store
 * from the providers and passes them to NetworkModule.provideApiRepository, which returns a new
 * ApiRepository each time.
 */
package modules;

import android.content.Context;

import app.storage.PreferenceStore;
import api.ApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RepositoryFactory implements Factory<ApiRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;

    public RepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public ApiRepository get() {
        // provideApiRepository builds the repository from the Retrofit and the preference store
        // only, yet the context provider is still called on every get().
        return this.module.provideApiRepository(this.contextProvider.get(), this.retrofitProvider.get(), this.preferenceStoreProvider.get());
    }

    public static RepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        return new RepositoryFactory(module, contextProvider, retrofitProvider, preferenceStoreProvider);
    }
}
