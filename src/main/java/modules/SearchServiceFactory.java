package modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import m3u.M3uRepository;
import retrofit2.Retrofit;

public final class SearchServiceFactory implements Factory<M3uRepository> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public SearchServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public M3uRepository get() {
        return this.module.provideSearchService(this.retrofitProvider.get());
    }

    public static SearchServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new SearchServiceFactory(module, retrofitProvider);
    }
}
