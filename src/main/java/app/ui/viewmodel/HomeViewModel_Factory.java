/*
 * Dagger factory for HomeViewModel that holds one provider for each constructor dependency: the
 * paging source, the more-for-you use case, the decrypt use case and the favorite use case. create
 * only stores the four providers. get asks every provider for a value on each call and hands the
 * four values to newInstance, which calls the constructor directly.
 */
package app.ui.viewmodel;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.MfuApiUseCase;
import app.feature.media.MfuPackageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
	public final Provider<CachedPagingSource> pageModelUseCaseProvider;

	public final Provider<MfuApiUseCase> moreForYouUseCaseProvider;

	public final Provider<MfuPackageUseCase> decryptUseCaseProvider;

	public final Provider<FavoriteVideoUseCase> favoriteUseCaseProvider;

	public HomeViewModel_Factory(
		Provider<CachedPagingSource> pageModelUseCaseProvider,
		Provider<MfuApiUseCase> moreForYouUseCaseProvider,
		Provider<MfuPackageUseCase> decryptUseCaseProvider,
			Provider<FavoriteVideoUseCase> favoriteUseCaseProvider)
	{
		this.pageModelUseCaseProvider = pageModelUseCaseProvider;
		this.moreForYouUseCaseProvider = moreForYouUseCaseProvider;
		this.decryptUseCaseProvider = decryptUseCaseProvider;
		this.favoriteUseCaseProvider = favoriteUseCaseProvider;
	}

	@Override
	public HomeViewModel get() {
		// These four calls follow newInstance's parameter order. The four types all differ, so a
		// swap would fail to compile.
		return newInstance(
				pageModelUseCaseProvider.get(),
				moreForYouUseCaseProvider.get(),
				decryptUseCaseProvider.get(),
				favoriteUseCaseProvider.get()
		);
	}

	/**
	 * Only wraps the providers; nothing is taken from them until get runs.
	 */
	public static HomeViewModel_Factory create(
		Provider<CachedPagingSource> pageModelUseCaseProvider,
		Provider<MfuApiUseCase> moreForYouUseCaseProvider,
		Provider<MfuPackageUseCase> decryptUseCaseProvider,
			Provider<FavoriteVideoUseCase> favoriteUseCaseProvider
	) {
		return new HomeViewModel_Factory(
			pageModelUseCaseProvider,
				moreForYouUseCaseProvider,
				decryptUseCaseProvider,
				favoriteUseCaseProvider
		);
	}

	/**
	 * Builds the view model from instances already at hand, bypassing the providers.
	 */
	public static HomeViewModel newInstance(
		CachedPagingSource pageModelUserCase,
		MfuApiUseCase moreForYouUserCase,
		MfuPackageUseCase decryptUserCase,
		FavoriteVideoUseCase favoriteUserCase
	) {
		return new HomeViewModel(
				pageModelUserCase, moreForYouUserCase,
				decryptUserCase, favoriteUserCase
		);
	}
}
