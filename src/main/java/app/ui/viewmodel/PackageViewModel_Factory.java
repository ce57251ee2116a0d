/*
 * Dagger factory for PackageViewModel. create stores providers for the delete use case, the M3U
 * reload use case and the paging source, and get takes one value from each on every call.
 * newInstance forwards them in the constructor's order, which puts the paging source last, while
 * the home, featured, popular and recent view models take it first.
 */
package app.ui.viewmodel;

import app.feature.media.CachedPagingSource;
import app.feature.media.M3uImportUseCase;
import app.feature.media.RemoveFromBundleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageViewModel_Factory implements Factory<PackageViewModel> {
    public final Provider<RemoveFromBundleUseCase> deletePackageUseCaseProvider;

    public final Provider<M3uImportUseCase> reloadM3uUseCaseProvider;

    public final Provider<CachedPagingSource> pageModelUseCaseProvider;

    public PackageViewModel_Factory(
            Provider<RemoveFromBundleUseCase> deletePackageUseCaseProvider,
            Provider<M3uImportUseCase> reloadM3uUseCaseProvider,
            Provider<CachedPagingSource> pageModelUseCaseProvider
    ) {
        this.deletePackageUseCaseProvider = deletePackageUseCaseProvider;
        this.reloadM3uUseCaseProvider = reloadM3uUseCaseProvider;
        this.pageModelUseCaseProvider = pageModelUseCaseProvider;
    }

    @Override
    public PackageViewModel get() {
        // The order is delete, reload, then paging source. Each has its own type, so a mix-up
        // fails to compile.
        return newInstance(
                deletePackageUseCaseProvider.get(),
                reloadM3uUseCaseProvider.get(),
                pageModelUseCaseProvider.get()
        );
    }

    public static PackageViewModel_Factory create(
            Provider<RemoveFromBundleUseCase> deletePackageUseCaseProvider,
            Provider<M3uImportUseCase> reloadM3uUseCaseProvider,
            Provider<CachedPagingSource> pageModelUseCaseProvider
    ) {
        return new PackageViewModel_Factory(
                deletePackageUseCaseProvider,
                reloadM3uUseCaseProvider,
                pageModelUseCaseProvider
        );
    }

    /**
     * Builds the view model from ready instances without going through providers.
     */
    public static PackageViewModel newInstance(
            RemoveFromBundleUseCase deletePackageUseCase,
            M3uImportUseCase reloadM3uUseCase,
            CachedPagingSource pageModelUserCase
    ) {
        return new PackageViewModel(deletePackageUseCase, reloadM3uUseCase, pageModelUserCase);
    }
}
