/*
 * Supplies FavoritePageViewModel instances through Dagger's Factory interface. create wraps two
 * providers. Each get call pulls a CachedPagingSource and a FavoriteVideoUseCase from them and
 * hands both to newInstance, which calls the constructor.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

public final class FavoritePageViewModelFactory implements Factory<FavoritePageViewModel> {
  public final Provider<CachedPagingSource> pageModelUserCaseProvider;

  public final Provider<FavoriteVideoUseCase> favoriteUserCaseProvider;

  public FavoritePageViewModelFactory(Provider<CachedPagingSource> pageModelUserCaseProvider,
      Provider<FavoriteVideoUseCase> favoriteUserCaseProvider) {
    this.pageModelUserCaseProvider = pageModelUserCaseProvider;
    this.favoriteUserCaseProvider = favoriteUserCaseProvider;
  }

  @Override
  public FavoritePageViewModel get() {
    // The providers are asked on every call, so whether two view models share a use case depends
    // on how the providers themselves are scoped.
    return newInstance(pageModelUserCaseProvider.get(), favoriteUserCaseProvider.get());
  }

  public static FavoritePageViewModelFactory create(
      Provider<CachedPagingSource> pageModelUserCaseProvider,
      Provider<FavoriteVideoUseCase> favoriteUserCaseProvider) {
    return new FavoritePageViewModelFactory(pageModelUserCaseProvider, favoriteUserCaseProvider);
  }

  public static FavoritePageViewModel newInstance(CachedPagingSource pageModelUserCase,
      FavoriteVideoUseCase favoriteUserCase) {
    return new FavoritePageViewModel(pageModelUserCase, favoriteUserCase);
  }
}
