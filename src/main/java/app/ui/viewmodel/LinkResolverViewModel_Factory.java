/*
 * Dagger factory for LinkResolverViewModel that holds one provider for each of the five use cases
 * the constructor takes. create stores the providers, and get asks each provider for a value on
 * every call. newInstance passes the values in the constructor's parameter order:
 * CheckLinkUseCase, ClearM3uCacheUseCase, FetchApiUseCase, FetchVideoDetailUseCase, then
 * FetchVideoListUseCase.
 */
package app.ui.viewmodel;

import app.feature.media.CheckLinkUseCase;
import app.feature.media.ClearM3uCacheUseCase;
import app.feature.media.FetchApiUseCase;
import app.feature.media.FetchVideoDetailUseCase;
import app.feature.media.FetchVideoListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkResolverViewModel_Factory implements Factory<LinkResolverViewModel> {
    public final Provider<CheckLinkUseCase> resolveLinkUseCaseProvider;

    public final Provider<ClearM3uCacheUseCase> resetCacheUseCaseProvider;

    public final Provider<FetchApiUseCase> lowCostUseCaseProvider;

    /**
     * The view model declares its fields in a different order, but both the constructor and
     * newInstance take the detail use case before the list use case.
     */
    public final Provider<FetchVideoDetailUseCase> resolveVidIdUseCaseProvider;

    public final Provider<FetchVideoListUseCase> resolveSeriesIdUseCaseProvider;

    public LinkResolverViewModel_Factory(
            Provider<CheckLinkUseCase> resolveLinkUseCaseProvider,
            Provider<ClearM3uCacheUseCase> resetCacheUseCaseProvider,
            Provider<FetchApiUseCase> lowCostUseCaseProvider,
            Provider<FetchVideoDetailUseCase> resolveVidIdUseCaseProvider,
            Provider<FetchVideoListUseCase> resolveSeriesIdUseCaseProvider
    ) {
        this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
        this.resetCacheUseCaseProvider = resetCacheUseCaseProvider;
        this.lowCostUseCaseProvider = lowCostUseCaseProvider;
        this.resolveVidIdUseCaseProvider = resolveVidIdUseCaseProvider;
        this.resolveSeriesIdUseCaseProvider = resolveSeriesIdUseCaseProvider;
    }

    @Override
    public LinkResolverViewModel get() {
        // Each call to get asks all five providers again. Whether that yields new use case
        // instances depends on how they are bound.
        return newInstance(
                resolveLinkUseCaseProvider.get(),
                resetCacheUseCaseProvider.get(),
                lowCostUseCaseProvider.get(),
                resolveVidIdUseCaseProvider.get(),
                resolveSeriesIdUseCaseProvider.get()
        );
    }

    /**
     * Only wraps the five providers; no use case is obtained until get runs.
     */
    public static LinkResolverViewModel_Factory create(
            Provider<CheckLinkUseCase> resolveLinkUseCaseProvider,
            Provider<ClearM3uCacheUseCase> resetCacheUseCaseProvider,
            Provider<FetchApiUseCase> lowCostUseCaseProvider,
            Provider<FetchVideoDetailUseCase> resolveVidIdUseCaseProvider,
            Provider<FetchVideoListUseCase> resolveSeriesIdUseCaseProvider
    ) {
        return new LinkResolverViewModel_Factory(
                resolveLinkUseCaseProvider,
                resetCacheUseCaseProvider,
                lowCostUseCaseProvider,
                resolveVidIdUseCaseProvider,
                resolveSeriesIdUseCaseProvider
        );
    }

    /**
     * Builds the view model straight from given use cases, without providers. Each parameter has
     * its own type, so a swapped argument fails to compile.
     */
    public static LinkResolverViewModel newInstance(
            CheckLinkUseCase resolveLinkUserCase,
            ClearM3uCacheUseCase resetCacheUserCase,
            FetchApiUseCase lowCostUserCase,
            FetchVideoDetailUseCase resolveVidIdUserCase,
            FetchVideoListUseCase resolveSeriesIdUserCase
    ) {
        return new LinkResolverViewModel(
                resolveLinkUserCase, resetCacheUserCase, lowCostUserCase,
                resolveVidIdUserCase, resolveSeriesIdUserCase
        );
    }
}
