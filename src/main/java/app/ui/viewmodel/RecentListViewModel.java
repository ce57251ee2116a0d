package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

import id.f_2;

import input.PageInput;

import javax.inject.Inject;

import repository.BaseRepository;

public final class RecentListViewModel extends BaseFavoriteViewModel {
	@Inject
	public RecentListViewModel(
		CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
	}

	/**
	 * Requires an ApiRepository; any other BaseRepository makes the cast throw ClassCastException.
	 */
	@Override
	public f_2 loadPageData(BaseRepository baseRepository, PageInput pageRequest) {
		return fetchRecent((ApiRepository)baseRepository, pageRequest);
	}

	/**
	 * Offset, limit and query are passed from the page input unchanged.
	 */
	public f_2 fetchRecent(ApiRepository repository, PageInput request) {
		return repository
				.fetchRecent(request.getOffset(), request.getLimit(), request.getQuery());
	}
}
