/*
 * Dagger-style factory for BundleDetailUseCase: get resolves the repository from the provider on
 * each call and passes it to newInstance, so every get yields a new use case, while create only
 * wraps the provider.
 */
package app.feature.media;

import dagger.internal.Factory;
import bundle.BundleRepository;
import javax.inject.Provider;

public final class BundleDetailUseCaseFactory implements Factory {
    public final Provider bundleRepositoryProvider;

    public BundleDetailUseCaseFactory(Provider bundleRepositoryProvider) {
        this.bundleRepositoryProvider = bundleRepositoryProvider;
    }

    @Override
    public BundleDetailUseCase get() {
        return newInstance(
                (BundleRepository) bundleRepositoryProvider.get()
        );
    }

    public static BundleDetailUseCaseFactory create(Provider bundleRepositoryProvider) {
        return new BundleDetailUseCaseFactory(bundleRepositoryProvider);
    }

    public static BundleDetailUseCase newInstance(BundleRepository bundleRepos) {
        return new BundleDetailUseCase(bundleRepos);
    }
}
