package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import id.f_2;

import input.PageInput;

import javax.inject.Inject;

import repository.BaseRepository;

public final class FeaturedListViewModel extends BaseFavoriteViewModel {
	@Inject
	public FeaturedListViewModel(
		CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
	}

	/**
	 * Requires an ApiRepository; any other BaseRepository makes the cast throw ClassCastException.
	 */
	@Override
	public f_2 loadPageData(BaseRepository baseRepository, PageInput pageRequest) {
		return fetchFeatured((ApiRepository)baseRepository, pageRequest);
	}

	/**
	 * Offset, limit and query come straight from the page input.
	 */
	public f_2 fetchFeatured(ApiRepository repository, PageInput request) {
		return repository
				.fetchFeatured(request.getOffset(), request.getLimit(), request.getQuery());
	}
}
