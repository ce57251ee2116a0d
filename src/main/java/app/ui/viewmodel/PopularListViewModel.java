/*
 * Pages popular videos from an ApiRepository, using the favorite handling and default page input
 * of BaseFavoriteViewModel. loadPageData casts the repository, and fetchPopular passes offset,
 * limit and query through, returning the repository's Observable.
 */
package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import io.reactivex.Observable;

import usecase.PageInput;

import javax.inject.Inject;

import repository.Repository;

public final class PopularListViewModel extends BaseFavoriteViewModel {
	@Inject
	public PopularListViewModel(
		CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
	}

	/**
	 * Requires an ApiRepository; any other Repository makes the cast throw ClassCastException.
	 */
	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		return fetchPopular((ApiRepository)baseRepository, pageRequest);
	}

	/**
	 * With the default input, this sends offset 0, limit 21 and a null query.
	 */
	public Observable fetchPopular(ApiRepository repository, PageInput request) {
		return repository
				.fetchPopular(request.getOffset(), request.getLimit(), request.getQuery());
	}
}
