/*
 * Dagger factory for RecentPageViewModel. get asks the CachedPagingSource provider for a value on
 * every call and builds the view model through newInstance.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.CachedPagingSource;

public final class RecentPageViewModelFactory implements Factory<RecentPageViewModel> {
  public final Provider<CachedPagingSource> pageModelUserCaseProvider;

  public RecentPageViewModelFactory(Provider<CachedPagingSource> pageModelUserCaseProvider) {
    this.pageModelUserCaseProvider = pageModelUserCaseProvider;
  }

  @Override
  public RecentPageViewModel get() {
    return newInstance(pageModelUserCaseProvider.get());
  }

  public static RecentPageViewModelFactory create(
      Provider<CachedPagingSource> pageModelUserCaseProvider) {
    return new RecentPageViewModelFactory(pageModelUserCaseProvider);
  }

  /**
   * Static, so a ready CachedPagingSource is enough to build the view model without a factory.
   */
  public static RecentPageViewModel newInstance(CachedPagingSource pageModelUserCase) {
    return new RecentPageViewModel(pageModelUserCase);
  }
}
