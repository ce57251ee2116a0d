/*
 * Supplies an M3uRepository built from the Retrofit the provider gives, so that playlist downloads
 * run on that Retrofit's HTTP client.
 */
package modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import m3u.M3uRepository;
import retrofit2.Retrofit;

public final class M3uRepositoryFactory implements Factory<M3uRepository> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public M3uRepositoryFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public M3uRepository get() {
        // Throws ClassCastException if the Retrofit's call factory is not an OkHttpClient, because
        // the module casts it to one.
        return this.module.provideM3uRepository(this.retrofitProvider.get());
    }

    public static M3uRepositoryFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new M3uRepositoryFactory(module, retrofitProvider);
    }
}
