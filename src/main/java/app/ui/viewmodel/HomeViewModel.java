package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import api.ApiRepository;

import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;
import app.feature.media.MfuApiUseCase;
import app.feature.media.MfuPackageUseCase;
import app.feature.media.StringPairInput;
import app.feature.media.ToggleFavoriteInput;

import com.app.data.model.MorePkgModel;
import com.app.data.model.NMVideoModel;
import com.app.domain.entity.AppResponse;
import com.app.domain.entity.AppResult;

import io.reactivex.Observable;

import usecase.PageInput;

import java.util.ArrayList;

import javax.inject.Inject;

import livedata.CombinedLiveData;

import repository.Repository;

/**
 * Home feed plus more-for-you loading, decryption and favorite toggles. Each one reports through
 * its own LiveData.
 */
public final class HomeViewModel extends PageViewModel {
	public final MfuApiUseCase moreForYouUseCase;

	public final MfuPackageUseCase decryptUseCase;

	public final FavoriteVideoUseCase favoriteUseCase;

	public final ToggleFavoriteInput favoriteRequest;

	public MutableLiveData<NMVideoModel> moreForYouState;

	public MutableLiveData<AppResponse> combinedState;

	public MutableLiveData<AppResult<MorePkgModel>> decryptState;

	public MutableLiveData<AppResult<MorePkgModel>> recentState;

	public final CombinedLiveData moreForYouResult;

	public final CombinedLiveData combinedResult;

	public final CombinedLiveData recentResult;

	@Inject
	public HomeViewModel(
		CachedPagingSource pageModelUserCase, MfuApiUseCase moreForYouUserCase,
			MfuPackageUseCase decryptUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase);

		this.moreForYouState = new MutableLiveData<>();

		this.moreForYouUseCase = moreForYouUserCase;
		this.decryptUseCase = decryptUserCase;
		this.favoriteUseCase = favoriteUserCase;
		this.favoriteRequest = new ToggleFavoriteInput(null, false, 3, null);

		// Favorite toggles also report through this (see updateFavorite), so moreForYouState
		// carries toggle results too.
		this.moreForYouResult = new CombinedLiveData(this.moreForYouState, null);

		this.decryptState = new MutableLiveData<>();
		this.recentState = new MutableLiveData<>();
		// loadRecent publishes into recentState through this result, not into moreForYouState.
		this.recentResult = new CombinedLiveData(this.recentState, null);
		this.combinedState = new MutableLiveData<>();
		// Decryption results go through this pairing of decryptState and combinedState.
		this.combinedResult = new CombinedLiveData(this.decryptState, this.combinedState);

		// loadRecent sends this same page input, so it also asks for 12 items.
		this.getPageInput().setLimit(12);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		this.moreForYouUseCase.clear();
		this.decryptUseCase.clear();
	}

	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		return fetchHome((ApiRepository)baseRepository, pageRequest);
	}

	public final void decrypt(StringPairInput request) {
		this.decryptUseCase.execute(request, this.combinedResult);
	}

	public final MutableLiveData getDecryptState() {
		return this.decryptState;
	}

	public final void loadRecent() {
		this.moreForYouUseCase.execute(this.getPageInput(), this.recentResult);
	}

	public Observable fetchHome(
			ApiRepository repository, PageInput request) {
		// Only offset and limit are sent; any query on the input is ignored.
		return repository
				.fetchHome(request.getOffset(), request.getLimit());
	}

	public final MutableLiveData getCombinedState() {
		return this.combinedState;
	}

	public final MutableLiveData getMoreForYouState() {
		return this.moreForYouState;
	}

	public final MutableLiveData getRecentState() {
		return this.recentState;
	}

	/**
	 * The result goes to moreForYouResult, which is the same channel the more-for-you state uses.
	 */
	public final void updateFavorite(NMVideoModel model, boolean isFav) {
		this.favoriteRequest.setVideo(model);
		this.favoriteRequest.setFavorite(isFav);
		this.favoriteUseCase.execute(this.favoriteRequest, this.moreForYouResult);
	}

	public final int countFavorites(ArrayList list, Long id, boolean isFav) {
		return this.favoriteUseCase.setFavoriteInList(list, id, isFav);
	}

	public final void updateFavorites(ArrayList list) {
		this.favoriteUseCase.refreshFavorites(list);
	}
}
