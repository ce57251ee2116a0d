/*
 * Dagger-style factory for FetchVideoListUseCase; each get resolves the repository from the
 * provider, casts it to ApiRepository and hands it to newInstance, which constructs a fresh use
 * case.
 */
package app.feature.media;

import dagger.internal.Factory;
import api.ApiRepository;
import javax.inject.Provider;

public final class FetchVideoListUseCaseFactory implements Factory {
    public final Provider apiRepositoryProvider;

    public FetchVideoListUseCaseFactory(Provider apiRepositoryProvider) {
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public FetchVideoListUseCase get() {
        return newInstance(
                (ApiRepository) apiRepositoryProvider.get()
        );
    }

    public static FetchVideoListUseCaseFactory create(Provider apiRepositoryProvider) {
        return new FetchVideoListUseCaseFactory(apiRepositoryProvider);
    }

    public static FetchVideoListUseCase newInstance(ApiRepository apiRepository) {
        return new FetchVideoListUseCase(apiRepository);
    }
}
