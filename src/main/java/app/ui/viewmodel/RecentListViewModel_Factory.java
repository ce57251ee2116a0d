/*
 * Dagger factory for RecentListViewModel that holds providers for the paging source and the
 * favorite use case. get asks both providers on every call, and newInstance passes the values to
 * the constructor in that order.
 */
package app.ui.viewmodel;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentListViewModel_Factory implements Factory<RecentListViewModel> {
	public final Provider<CachedPagingSource> pageModelUseCaseProvider;

	public final Provider<FavoriteVideoUseCase> favoriteUseCaseProvider;

	public RecentListViewModel_Factory(
		Provider<CachedPagingSource> pageModelUseCaseProvider,
			Provider<FavoriteVideoUseCase> favoriteUseCaseProvider)
	{
		this.pageModelUseCaseProvider = pageModelUseCaseProvider;
		this.favoriteUseCaseProvider = favoriteUseCaseProvider;
	}

	@Override
	public RecentListViewModel get() {
		// Paging source first and favorite use case second, matching the constructor.
		return newInstance(
				pageModelUseCaseProvider.get(),
				favoriteUseCaseProvider.get()
		);
	}

	/**
	 * Only wraps the providers; nothing is obtained from them until get.
	 */
	public static RecentListViewModel_Factory create(
			Provider<CachedPagingSource> pageModelUseCaseProvider,
			Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
	) {
		return new RecentListViewModel_Factory(pageModelUseCaseProvider, favoriteUseCaseProvider);
	}

	/**
	 * Builds the view model from ready instances, without providers.
	 */
	public static RecentListViewModel newInstance(
			CachedPagingSource pageModelUserCase,
			FavoriteVideoUseCase favoriteUserCase
	) {
		return new RecentListViewModel(pageModelUserCase, favoriteUserCase);
	}
}
