/*
 * Dagger factory for M3uListUseCase: get() reads the M3uRepository provider and builds a new use
 * case through newInstance.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import m3u.M3uRepository;

public final class M3uListUseCaseFactory implements Factory<M3uListUseCase> {
    public final Provider<M3uRepository> provider;

    public M3uListUseCaseFactory(Provider<M3uRepository> provider) {
        this.provider = provider;
    }

    @Override
    public M3uListUseCase get() {
        return newInstance(this.provider.get());
    }

    public static M3uListUseCaseFactory create(Provider<M3uRepository> provider) {
        return new M3uListUseCaseFactory(provider);
    }

    public static M3uListUseCase newInstance(M3uRepository m3uRepository) {
        return new M3uListUseCase(m3uRepository);
    }
}
