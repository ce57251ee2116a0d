/*
 * Dagger factory for FetchApiUseCase: each get() reads the ApiRepository provider and builds a
 * fresh use case through newInstance, while create wraps a provider in a new factory.
 */
package app.feature.media;

import javax.inject.Provider;

import api.ApiRepository;
import dagger.internal.Factory;

public final class FetchApiUseCaseFactory implements Factory<FetchApiUseCase> {
    public final Provider<ApiRepository> provider;

    public FetchApiUseCaseFactory(Provider<ApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public FetchApiUseCase get() {
        return newInstance(this.provider.get());
    }

    public static FetchApiUseCaseFactory create(Provider<ApiRepository> provider) {
        return new FetchApiUseCaseFactory(provider);
    }

    public static FetchApiUseCase newInstance(ApiRepository apiRepository) {
        return new FetchApiUseCase(apiRepository);
    }
}
