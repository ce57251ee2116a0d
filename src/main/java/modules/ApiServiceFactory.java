package modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<Retrofit> {
    public final NetworkModule module;
    public final Provider<OkHttpClient> clientProvider;

    public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return this.module.provideApiService(this.clientProvider.get());
    }

    public static ApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiServiceFactory(module, clientProvider);
    }
}
