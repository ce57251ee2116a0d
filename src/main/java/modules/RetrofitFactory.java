/*
 * Supplies the Retrofit: each get() takes a client from its provider, and NetworkModule passes it
 * to ApiRepository.createRetrofit. The M3U download path later reads this Retrofit's call factory
 * back as its HTTP client.
 */
package modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    public final NetworkModule module;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return this.module.provideRetrofit(this.clientProvider.get());
    }

    public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module, clientProvider);
    }
}
