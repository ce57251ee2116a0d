/*
 * Dagger factory that builds InitCacheViewModel from a HomeCacheRefreshUseCase provider, querying
 * the provider on every get and constructing through newInstance.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.HomeCacheRefreshUseCase;

public final class InitCacheViewModelFactory implements Factory<InitCacheViewModel> {
  public final Provider<HomeCacheRefreshUseCase> initCacheUserCaseProvider;

  public InitCacheViewModelFactory(
      Provider<HomeCacheRefreshUseCase> initCacheUserCaseProvider) {
    this.initCacheUserCaseProvider = initCacheUserCaseProvider;
  }

  @Override
  public InitCacheViewModel get() {
    return newInstance(initCacheUserCaseProvider.get());
  }

  public static InitCacheViewModelFactory create(
      Provider<HomeCacheRefreshUseCase> initCacheUserCaseProvider) {
    return new InitCacheViewModelFactory(initCacheUserCaseProvider);
  }

  /**
   * Bypasses the provider, so a caller with a use case in hand can build the view model directly.
   */
  public static InitCacheViewModel newInstance(HomeCacheRefreshUseCase initCacheUserCase) {
    return new InitCacheViewModel(initCacheUserCase);
  }
}
