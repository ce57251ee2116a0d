/*
 * Dagger factory for SeriesViewModel that takes providers for a GroupNamesUseCase, a
 * CachedPagingSource and a FavoriteVideoUseCase. create stores them, and get asks each provider
 * for a value on every call. newInstance passes the three values to the constructor with the
 * group-names use case first.
 */
package app.ui.viewmodel;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.GroupNamesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
    public final Provider<GroupNamesUseCase> seriesUseCaseProvider;

    public final Provider<CachedPagingSource> pageModelUseCaseProvider;

    public final Provider<FavoriteVideoUseCase> favoriteUseCaseProvider;

    public SeriesViewModel_Factory(
            Provider<GroupNamesUseCase> seriesUseCaseProvider,
            Provider<CachedPagingSource> pageModelUseCaseProvider,
            Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
    ) {
        this.seriesUseCaseProvider = seriesUseCaseProvider;
        this.pageModelUseCaseProvider = pageModelUseCaseProvider;
        this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    }

    @Override
    public SeriesViewModel get() {
        // The order is group-names use case, paging source, then favorite use case. It has to
        // match newInstance and the constructor, and the distinct types make a swap a compile
        // error.
        return newInstance(
                seriesUseCaseProvider.get(),
                pageModelUseCaseProvider.get(),
                favoriteUseCaseProvider.get()
        );
    }

    /**
     * Only wraps the three providers; nothing is obtained from them until get runs.
     */
    public static SeriesViewModel_Factory create(
            Provider<GroupNamesUseCase> seriesUseCaseProvider,
            Provider<CachedPagingSource> pageModelUseCaseProvider,
            Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
    ) {
        return new SeriesViewModel_Factory(
                seriesUseCaseProvider,
                pageModelUseCaseProvider,
                favoriteUseCaseProvider
        );
    }

    /**
     * Builds the view model from ready instances, without providers.
     */
    public static SeriesViewModel newInstance(
            GroupNamesUseCase seriesUseCase,
            CachedPagingSource pageModelUserCase,
            FavoriteVideoUseCase favoriteUserCase
    ) {
        return new SeriesViewModel(seriesUseCase, pageModelUserCase, favoriteUserCase);
    }
}
