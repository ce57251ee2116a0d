/*
 * Builds FeaturedListViewModel objects for Dagger. get reads a CachedPagingSource and a
 * FavoriteVideoUseCase from the stored providers and passes them, in that order, to newInstance.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

public final class FeaturedListViewModelFactory implements Factory<FeaturedListViewModel> {
  public final Provider<CachedPagingSource> modelProvider;

  public final Provider<FavoriteVideoUseCase> favoriteProvider;

  public FeaturedListViewModelFactory(Provider<CachedPagingSource> modelProvider,
      Provider<FavoriteVideoUseCase> favoriteProvider) {
    this.modelProvider = modelProvider;
    this.favoriteProvider = favoriteProvider;
  }

  @Override
  public FeaturedListViewModel get() {
    // Provider.get runs on each factory get, so every view model receives whatever the providers
    // return at that moment.
    return newInstance(modelProvider.get(), favoriteProvider.get());
  }

  public static FeaturedListViewModelFactory create(Provider<CachedPagingSource> modelProvider,
      Provider<FavoriteVideoUseCase> favoriteProvider) {
    return new FeaturedListViewModelFactory(modelProvider, favoriteProvider);
  }

  /**
   * Takes finished objects rather than providers, so a caller can construct the view model without
   * Dagger.
   */
  public static FeaturedListViewModel newInstance(CachedPagingSource modelUserCase,
      FavoriteVideoUseCase favoriteUserCase) {
    return new FeaturedListViewModel(modelUserCase, favoriteUserCase);
  }
}
