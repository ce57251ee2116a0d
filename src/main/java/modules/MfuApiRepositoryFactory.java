/*
 * Supplies the recommended-packages repository: get() draws a context, a Retrofit and the
 * preference store from their providers and hands them to NetworkModule, which builds a new
 * MfuApiRepository per call.
 */
package modules;

import android.content.Context;

import app.storage.PreferenceStore;
import mfu.MfuApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MfuApiRepositoryFactory implements Factory<MfuApiRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;

    public MfuApiRepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public MfuApiRepository get() {
        // The module builds the repository from the Retrofit and the store alone. The store is
        // read each time a request URL is built, so a changed url_more_pkg setting takes effect
        // without a new repository.
        return this.module.provideMfuApiRepository(this.contextProvider.get(), this.retrofitProvider.get(), this.preferenceStoreProvider.get());
    }

    public static MfuApiRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        return new MfuApiRepositoryFactory(module, contextProvider, retrofitProvider, preferenceStoreProvider);
    }
}
