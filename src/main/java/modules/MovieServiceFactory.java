package modules;

import android.content.Context;

import app.storage.PreferenceStore;
import bundle.BundleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MovieServiceFactory implements Factory<BundleRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;

    public MovieServiceFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public BundleRepository get() {
        return this.module.provideMovieService(this.contextProvider.get(), this.retrofitProvider.get(), this.preferenceStoreProvider.get());
    }

    public static MovieServiceFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        return new MovieServiceFactory(module, contextProvider, retrofitProvider, preferenceStoreProvider);
    }
}
