/*
 * Dagger factory for MfuApiUseCase: each get() reads the MfuApiRepository provider and builds a
 * new use case through newInstance.
 */
package app.feature.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import mfu.MfuApiRepository;

public final class MfuApiUseCaseFactory implements Factory<MfuApiUseCase> {
    public final Provider<MfuApiRepository> provider;

    public MfuApiUseCaseFactory(Provider<MfuApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public MfuApiUseCase get() {
        return newInstance(this.provider.get());
    }

    public static MfuApiUseCaseFactory create(Provider<MfuApiRepository> provider) {
        return new MfuApiUseCaseFactory(provider);
    }

    public static MfuApiUseCase newInstance(MfuApiRepository mfuApiRepository) {
        return new MfuApiUseCase(mfuApiRepository);
    }
}
