package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import id.f_2;

import input.PageInput;

import javax.inject.Inject;

import repository.BaseRepository;

public final class PopularListViewModel extends BaseFavoriteViewModel {
	@Inject
	public PopularListViewModel(
		CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
	}

	/**
	 * Requires an ApiRepository; any other BaseRepository makes the cast throw ClassCastException.
	 */
	@Override
	public f_2 loadPageData(BaseRepository baseRepository, PageInput pageRequest) {
		return fetchPopular((ApiRepository)baseRepository, pageRequest);
	}

	/**
	 * Offset, limit and query are passed from the page input unchanged.
	 */
	public f_2 fetchPopular(ApiRepository repository, PageInput request) {
		return repository
				.fetchPopular(request.getOffset(), request.getLimit(), request.getQuery());
	}
}
