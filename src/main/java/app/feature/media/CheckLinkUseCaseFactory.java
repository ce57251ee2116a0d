/*
 * Dagger-style factory for CheckLinkUseCase; get casts the provider's value to ApiRepository and
 * builds a new use case on each call, while create and newInstance let callers wrap a provider or
 * pass a repository directly.
 */
package app.feature.media;

import dagger.internal.Factory;
import api.ApiRepository;
import javax.inject.Provider;

public final class CheckLinkUseCaseFactory implements Factory {
    public final Provider apiRepositoryProvider;

    public CheckLinkUseCaseFactory(Provider apiRepositoryProvider) {
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public CheckLinkUseCase get() {
        return newInstance(
                (ApiRepository) apiRepositoryProvider.get()
        );
    }

    public static CheckLinkUseCaseFactory create(Provider apiRepositoryProvider) {
        return new CheckLinkUseCaseFactory(apiRepositoryProvider);
    }

    public static CheckLinkUseCase newInstance(ApiRepository apiRepository) {
        return new CheckLinkUseCase(apiRepository);
    }
}
