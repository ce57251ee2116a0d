package modules;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class RepositoryHolderFactory implements Factory<OkHttpClient> {
    public final NetworkModule module;

    public RepositoryHolderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return this.module.provideRepositoryHolder();
    }

    public static RepositoryHolderFactory create(NetworkModule module) {
        return new RepositoryHolderFactory(module);
    }
}
