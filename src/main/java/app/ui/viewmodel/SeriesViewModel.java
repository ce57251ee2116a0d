/*
 * Hands the paging source and favourite use case to BaseFavoriteViewModel. loadPageData asks an
 * ApiRepository for one page of series using the page input's offset, limit and query.
 */
package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.GroupNamesUseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

import repository.Repository;

import usecase.PageInput;

/**
 * Pages the series grid from the API.
 */
public final class SeriesViewModel extends BaseFavoriteViewModel {
	public final GroupNamesUseCase groupNamesUseCase;

	/**
	 * Dagger builds this from the three injected dependencies.
	 */
	@Inject
	public SeriesViewModel(
		GroupNamesUseCase groupNamesUseCase, CachedPagingSource pageModelUserCase,
			FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase, favoriteUserCase);
		this.groupNamesUseCase = groupNamesUseCase;
	}

	/**
	 * Requires an ApiRepository; any other Repository makes the cast throw ClassCastException.
	 */
	@Override
	public Observable loadPageData(Repository repository, PageInput pageRequest) {
		// Offset, limit and query pass through unchanged to fetchSeries, and its Observable is
		// returned as is.
		return ((ApiRepository) repository)
				.fetchSeries(pageRequest.getOffset(), pageRequest.getLimit(), pageRequest.getQuery());
	}
}
