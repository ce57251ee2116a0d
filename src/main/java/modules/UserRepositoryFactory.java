package modules;

import android.content.Context;

import app.storage.PreferenceStore;
import mfu.MfuApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserRepositoryFactory implements Factory<MfuApiRepository> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;

    public UserRepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public MfuApiRepository get() {
        return this.module.provideUserRepository(this.contextProvider.get(), this.retrofitProvider.get(), this.preferenceStoreProvider.get());
    }

    public static UserRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        return new UserRepositoryFactory(module, contextProvider, retrofitProvider, preferenceStoreProvider);
    }
}
