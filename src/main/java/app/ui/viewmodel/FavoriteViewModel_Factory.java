/*
 * Dagger factory that builds FavoriteViewModel. create wraps a provider of FavoriteVideoUseCase,
 * and each get call takes one value from it and passes it to newInstance, which calls the
 * constructor.
 */
package app.ui.viewmodel;

import app.feature.media.FavoriteVideoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
    public final Provider<FavoriteVideoUseCase> favoriteUseCaseProvider;

    public FavoriteViewModel_Factory(
            Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
    ) {
        this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    }

    @Override
    public FavoriteViewModel get() {
        return newInstance(favoriteUseCaseProvider.get());
    }

    public static FavoriteViewModel_Factory create(
            Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
    ) {
        return new FavoriteViewModel_Factory(favoriteUseCaseProvider);
    }

    /**
     * Builds the view model straight from a use case that is already at hand, with no provider.
     */
    public static FavoriteViewModel newInstance(FavoriteVideoUseCase favoriteUserCase) {
        return new FavoriteViewModel(favoriteUserCase);
    }
}
