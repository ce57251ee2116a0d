/*
 * Dagger factory for PageModelViewModel. get takes a fresh value from the CachedPagingSource
 * provider on each call and passes it through newInstance to the constructor.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.CachedPagingSource;

public final class PageModelViewModelFactory implements Factory<PageModelViewModel> {
  public final Provider<CachedPagingSource> pageModelUserCaseProvider;

  public PageModelViewModelFactory(Provider<CachedPagingSource> pageModelUserCaseProvider) {
    this.pageModelUserCaseProvider = pageModelUserCaseProvider;
  }

  @Override
  public PageModelViewModel get() {
    return newInstance(pageModelUserCaseProvider.get());
  }

  public static PageModelViewModelFactory create(
      Provider<CachedPagingSource> pageModelUserCaseProvider) {
    return new PageModelViewModelFactory(pageModelUserCaseProvider);
  }

  /**
   * Static, letting a caller with a CachedPagingSource build the view model without a factory.
   */
  public static PageModelViewModel newInstance(CachedPagingSource pageModelUserCase) {
    return new PageModelViewModel(pageModelUserCase);
  }
}
