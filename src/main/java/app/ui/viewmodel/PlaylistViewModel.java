/*
 * Pages the episodes of one season from an ApiRepository. The page input is a PlaylistInput whose
 * seasonId stays 0 until set. fetchPlaylist casts the request back to PlaylistInput and sends
 * seasonId, offset, limit and query.
 */
package app.ui.viewmodel;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;

import io.reactivex.Observable;

import usecase.PageInput;

import javax.inject.Inject;

import repository.Repository;

public final class PlaylistViewModel extends PageViewModel {

	/**
	 * Mask 15 gives every default: offset 0, limit 21, no query, and seasonId 0 until it is set.
	 */
	public PageInput input = new PlaylistInput(0, 0, null, 0L, 15, null);

	@Inject
	public PlaylistViewModel(CachedPagingSource cachedPagingSource) {
		super(cachedPagingSource);
	}

	@Override
	public PageInput getPageInput() {
		return this.input;
	}

	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		return fetchPlaylist((ApiRepository)baseRepository, pageRequest);
	}

	public Observable fetchPlaylist(
			ApiRepository repository,
			PageInput request
	) {
		// request must be a PlaylistInput, or the cast throws ClassCastException. The input field
		// holds one.
		return repository
				.fetchPlaylist(
						((PlaylistInput)request).getSeasonId(), request.getOffset(),
						request.getLimit(), request.getQuery()
				);
	}
}
