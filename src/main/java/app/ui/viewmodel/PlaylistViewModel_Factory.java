/*
 * Dagger factory for PlaylistViewModel. get takes a CachedPagingSource from the stored provider on
 * each call, and newInstance passes it to the constructor.
 */
package app.ui.viewmodel;

import app.feature.media.CachedPagingSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
	public final Provider<CachedPagingSource> pageModelUseCaseProvider;

	public PlaylistViewModel_Factory(
			Provider<CachedPagingSource> pageModelUseCaseProvider
	) {
		this.pageModelUseCaseProvider = pageModelUseCaseProvider;
	}

	@Override
	public PlaylistViewModel get() {
		return newInstance(pageModelUseCaseProvider.get());
	}

	public static PlaylistViewModel_Factory create(
			Provider<CachedPagingSource> pageModelUseCaseProvider
	) {
		// Stores the provider only; no paging source is obtained until get.
		return new PlaylistViewModel_Factory(pageModelUseCaseProvider);
	}

	public static PlaylistViewModel newInstance(CachedPagingSource pageModelUserCase) {
		return new PlaylistViewModel(pageModelUserCase);
	}
}
