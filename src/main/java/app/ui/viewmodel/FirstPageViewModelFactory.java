/*
 * Creates FirstPageViewModel instances for Dagger from one CachedPagingSource provider. get asks
 * the provider anew each time and passes the result through newInstance to the constructor.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.CachedPagingSource;

public final class FirstPageViewModelFactory implements Factory<FirstPageViewModel> {
  public final Provider<CachedPagingSource> pageModelUserCaseProvider;

  public FirstPageViewModelFactory(Provider<CachedPagingSource> pageModelUserCaseProvider) {
    this.pageModelUserCaseProvider = pageModelUserCaseProvider;
  }

  @Override
  public FirstPageViewModel get() {
    return newInstance(pageModelUserCaseProvider.get());
  }

  public static FirstPageViewModelFactory create(
      Provider<CachedPagingSource> pageModelUserCaseProvider) {
    return new FirstPageViewModelFactory(pageModelUserCaseProvider);
  }

  /**
   * Static, so the view model can be built from a ready CachedPagingSource without a factory
   * instance.
   */
  public static FirstPageViewModel newInstance(CachedPagingSource pageModelUserCase) {
    return new FirstPageViewModel(pageModelUserCase);
  }
}
