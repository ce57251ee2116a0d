/*
 * Dagger-style factory for FetchVideoDetailUseCase; get casts the provider's value to
 * ApiRepository and constructs a new use case per call through newInstance, and create wraps a
 * provider so the graph can build the factory.
 */
package app.feature.media;

import dagger.internal.Factory;
import api.ApiRepository;
import javax.inject.Provider;

public final class FetchVideoDetailUseCaseFactory implements Factory {
    public final Provider apiRepositoryProvider;

    public FetchVideoDetailUseCaseFactory(Provider apiRepositoryProvider) {
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public FetchVideoDetailUseCase get() {
        return newInstance(
                (ApiRepository) apiRepositoryProvider.get()
        );
    }

    public static FetchVideoDetailUseCaseFactory create(Provider apiRepositoryProvider) {
        return new FetchVideoDetailUseCaseFactory(apiRepositoryProvider);
    }

    public static FetchVideoDetailUseCase newInstance(ApiRepository apiRepository) {
        return new FetchVideoDetailUseCase(apiRepository);
    }
}
