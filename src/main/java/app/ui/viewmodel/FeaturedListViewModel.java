/*
 * Pages featured videos from an ApiRepository, reusing the favorite handling and default page
 * input of BaseFavoriteViewModel. loadPageData casts the repository, and fetchFeatured forwards
 * offset, limit and query.
 */
package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import io.reactivex.Observable;

import usecase.PageInput;

import javax.inject.Inject;

import repository.Repository;

public final class FeaturedListViewModel extends BaseFavoriteViewModel {
	@Inject
	public FeaturedListViewModel(
		CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
	}

	/**
	 * Requires an ApiRepository; any other Repository makes the cast throw ClassCastException.
	 */
	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		return fetchFeatured((ApiRepository)baseRepository, pageRequest);
	}

	/**
	 * With the inherited default input, this sends offset 0, limit 21 and a null query.
	 */
	public Observable fetchFeatured(ApiRepository repository, PageInput request) {
		return repository
				.fetchFeatured(request.getOffset(), request.getLimit(), request.getQuery());
	}
}
