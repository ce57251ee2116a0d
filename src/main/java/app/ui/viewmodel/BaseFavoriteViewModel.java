/*
 * Gives paging view models a shared favorite toggle. updateFavorite fills one reused
 * ToggleFavoriteInput and runs FavoriteVideoUseCase with favoriteResult, which wraps
 * favoriteState. Subclasses supply loadPageData, and the page input starts as a DefaultPageInput
 * with every default. onCleared clears the use case after the parent cleanup.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.ToggleFavoriteInput;

import com.app.data.model.NMVideoModel;

import usecase.PageInput;

import java.util.ArrayList;

import livedata.CombinedLiveData;

public abstract class BaseFavoriteViewModel extends PageViewModel {
	public final FavoriteVideoUseCase favoriteUseCase;

	public final ToggleFavoriteInput favoriteRequest;

	/**
	 * Returned by getPageInput. It is public and not final, so it can be replaced or edited in
	 * place.
	 */
	public PageInput input;

	public MutableLiveData<NMVideoModel> favoriteState;

	public final CombinedLiveData favoriteResult;

	@Override
	public PageInput getPageInput() {
		return this.input;
	}

	public final MutableLiveData getFavoriteState() {
		return this.favoriteState;
	}

	/**
	 * The same request object serves every call, so its video and flag are overwritten each time
	 * before execute.
	 */
	public final void updateFavorite(NMVideoModel model, boolean isFav) {
		this.favoriteRequest.setVideo(model);
		this.favoriteRequest.setFavorite(isFav);
		this.favoriteUseCase.execute(this.favoriteRequest, this.favoriteResult);
	}

	public final int setFavoriteInList(ArrayList list, Long id, boolean isFav) {
		return this.favoriteUseCase.setFavoriteInList(list, id, isFav);
	}

	public final void updateFavorites(ArrayList list) {
		this.favoriteUseCase.refreshFavorites(list);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		this.favoriteUseCase.clear();
	}

	public BaseFavoriteViewModel(CachedPagingSource cachedPagingSource, FavoriteVideoUseCase favoriteVideoUseCase) {
		super(cachedPagingSource);
		this.favoriteUseCase = favoriteVideoUseCase;
		this.favoriteRequest = new ToggleFavoriteInput(null, false, 3, null);
		this.favoriteState = new MutableLiveData<>();
		// The second argument is null, so favoriteResult is built on favoriteState alone.
		this.favoriteResult = new CombinedLiveData(this.favoriteState, null);
		// Mask 15 resets every argument, so paging starts at offset 0 with limit 21, no query and
		// category id 0.
		this.input = new DefaultPageInput(0, 0, null, 0L, 15, null);
	}
}
