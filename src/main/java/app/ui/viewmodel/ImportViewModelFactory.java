/*
 * Dagger factory for ImportViewModel. create stores five providers, one per use case. get asks
 * each provider for an instance and passes all five to newInstance, which calls the @Inject
 * constructor in the same order.
 */
package app.ui.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.feature.media.BundleDetailUseCase;
import app.feature.media.LocalBundleIdUseCase;
import app.feature.media.M3uListUseCase;
import app.feature.media.SaveM3uUseCase;
import app.feature.media.UriExistsUseCase;

public final class ImportViewModelFactory implements Factory<ImportViewModel> {
  /**
   * Each provider field matches exactly one constructor parameter type, so a swapped argument
   * fails to compile instead of wiring the wrong use case.
   */
  public final Provider<UriExistsUseCase> checkUserCaseProvider;

  public final Provider<BundleDetailUseCase> validatorUserCaseProvider;

  public final Provider<M3uListUseCase> m3uUserCaseProvider;

  public final Provider<SaveM3uUseCase> addM3uUserCaseProvider;

  public final Provider<LocalBundleIdUseCase> addUserCaseProvider;

  public ImportViewModelFactory(Provider<UriExistsUseCase> checkUserCaseProvider,
      Provider<BundleDetailUseCase> validatorUserCaseProvider,
      Provider<M3uListUseCase> m3uUserCaseProvider,
      Provider<SaveM3uUseCase> addM3uUserCaseProvider,
      Provider<LocalBundleIdUseCase> addUserCaseProvider) {
    this.checkUserCaseProvider = checkUserCaseProvider;
    this.validatorUserCaseProvider = validatorUserCaseProvider;
    this.m3uUserCaseProvider = m3uUserCaseProvider;
    this.addM3uUserCaseProvider = addM3uUserCaseProvider;
    this.addUserCaseProvider = addUserCaseProvider;
  }

  @Override
  public ImportViewModel get() {
    // All five providers are called on every get, in constructor order: check, validator, m3u,
    // addM3u, then add.
    return newInstance(checkUserCaseProvider.get(), validatorUserCaseProvider.get(), m3uUserCaseProvider.get(), addM3uUserCaseProvider.get(), addUserCaseProvider.get());
  }

  /**
   * Has the same effect as the constructor and serves as the static entry point of Dagger's
   * generated-factory pattern.
   */
  public static ImportViewModelFactory create(
      Provider<UriExistsUseCase> checkUserCaseProvider,
      Provider<BundleDetailUseCase> validatorUserCaseProvider,
      Provider<M3uListUseCase> m3uUserCaseProvider,
      Provider<SaveM3uUseCase> addM3uUserCaseProvider,
      Provider<LocalBundleIdUseCase> addUserCaseProvider) {
    return new ImportViewModelFactory(checkUserCaseProvider, validatorUserCaseProvider, m3uUserCaseProvider, addM3uUserCaseProvider, addUserCaseProvider);
  }

  /**
   * Static and provider-free, so a caller holding the five use cases can build the view model
   * without a factory.
   */
  public static ImportViewModel newInstance(UriExistsUseCase checkUserCase,
      BundleDetailUseCase validatorUserCase, M3uListUseCase m3uUserCase, SaveM3uUseCase addM3uUserCase,
      LocalBundleIdUseCase addUserCase) {
    return new ImportViewModel(checkUserCase, validatorUserCase, m3uUserCase, addM3uUserCase, addUserCase);
  }
}
