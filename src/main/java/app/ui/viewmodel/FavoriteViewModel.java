/*
 * Holds the favorite toggle on its own, without paging. updateFavorite writes the video and flag
 * into one reused ToggleFavoriteInput and runs FavoriteVideoUseCase with favoriteResult, which
 * wraps favoriteState and has no second source. Observers read favoriteState through
 * getFavoriteState, and onCleared clears the use case when the ViewModel is discarded.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.ToggleFavoriteInput;

import com.app.data.model.NMVideoModel;

import javax.inject.Inject;

import livedata.CombinedLiveData;

public final class FavoriteViewModel extends ViewModel {
	public final FavoriteVideoUseCase favoriteUseCase;

	public final ToggleFavoriteInput favoriteRequest;

	public MutableLiveData<NMVideoModel> favoriteState;

	public final CombinedLiveData favoriteResult;

	@Inject
	public FavoriteViewModel(
		FavoriteVideoUseCase favoriteUserCase)
	{
		super();

		this.favoriteState = new MutableLiveData<>();

		this.favoriteRequest = new ToggleFavoriteInput(null, false, 3, null);
		this.favoriteUseCase = favoriteUserCase;

		this.favoriteResult = new CombinedLiveData(this.favoriteState, null);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		this.favoriteUseCase.clear();
	}

	public final MutableLiveData getFavoriteState() {
		return this.favoriteState;
	}

	/**
	 * Both setters run before execute, so the request holds the new video and flag together when
	 * the use case is called.
	 */
	public final void updateFavorite(NMVideoModel model, boolean isFav) {
		this.favoriteRequest.setVideo(model);
		this.favoriteRequest.setFavorite(isFav);
		this.favoriteUseCase.execute(this.favoriteRequest, this.favoriteResult);
	}
}
