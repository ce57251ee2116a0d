/*
 * Drives the home screen by paging home data from an ApiRepository and running three other flows
 * beside it. loadMorePackages sends the same page input to MfuApiUseCase with morePackagesResult.
 * decrypt sends a StringPairInput to MfuPackageUseCase with combinedResult, which is built on
 * decryptState and combinedState. updateFavorite and the list helpers go through
 * FavoriteVideoUseCase with one reused request. Each flow has its own MutableLiveData, wrapped in
 * a CombinedLiveData that is handed to the use case.
 */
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

public final class HomeViewModel extends PageViewModel {
	public final MfuApiUseCase moreForYouUseCase;

	public final MfuPackageUseCase decryptUseCase;

	public final FavoriteVideoUseCase favoriteUseCase;

	public final ToggleFavoriteInput favoriteRequest;

	public MutableLiveData<NMVideoModel> favoriteState;

	/**
	 * combinedResult is the only result built on this, and decrypt is the only method that passes
	 * combinedResult.
	 */
	public MutableLiveData<AppResponse> combinedState;

	public MutableLiveData<AppResult<MorePkgModel>> decryptState;

	public MutableLiveData<AppResult<MorePkgModel>> morePackagesState;

	public final CombinedLiveData favoriteResult;

	public final CombinedLiveData combinedResult;

	public final CombinedLiveData morePackagesResult;

	@Inject
	public HomeViewModel(
		CachedPagingSource pageModelUserCase, MfuApiUseCase moreForYouUserCase,
			MfuPackageUseCase decryptUserCase, FavoriteVideoUseCase favoriteUserCase)
	{
		super(pageModelUserCase);

		this.favoriteState = new MutableLiveData<>();

		this.moreForYouUseCase = moreForYouUserCase;
		this.decryptUseCase = decryptUserCase;
		this.favoriteUseCase = favoriteUserCase;
		this.favoriteRequest = new ToggleFavoriteInput(null, false, 3, null);

		this.favoriteResult = new CombinedLiveData(this.favoriteState, null);

		this.decryptState = new MutableLiveData<>();
		this.morePackagesState = new MutableLiveData<>();
		this.morePackagesResult = new CombinedLiveData(this.morePackagesState, null);
		this.combinedState = new MutableLiveData<>();
		// Pairs decryptState with combinedState, while favoriteResult and morePackagesResult each
		// have a null second argument.
		this.combinedResult = new CombinedLiveData(this.decryptState, this.combinedState);

		// loadMorePackages sends this same page input, so it also asks for 12 items.
		this.getPageInput().setLimit(12);
	}

	@Override
	public void onCleared() {
		// Parent cleanup runs first, then the more-for-you use case and the decrypt use case are
		// cleared.
		super.onCleared();
		this.moreForYouUseCase.clear();
		this.decryptUseCase.clear();
	}

	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		// Requires an ApiRepository. Any other Repository makes the cast throw ClassCastException.
		return fetchHome((ApiRepository)baseRepository, pageRequest);
	}

	public final void decrypt(StringPairInput request) {
		this.decryptUseCase.execute(request, this.combinedResult);
	}

	public final MutableLiveData getDecryptState() {
		return this.decryptState;
	}

	public final void loadMorePackages() {
		// Sends whatever getPageInput returns at call time, with no copy made here, so offset or
		// query changes made on that object show up in this request too.
		this.moreForYouUseCase.execute(this.getPageInput(), this.morePackagesResult);
	}

	/**
	 * Only offset and limit are passed, so a query set on the page input has no effect on home
	 * data.
	 */
	public Observable fetchHome(
			ApiRepository repository, PageInput request) {
		return repository
				.fetchHome(request.getOffset(), request.getLimit());
	}

	public final MutableLiveData getCombinedState() {
		return this.combinedState;
	}

	public final MutableLiveData getFavoriteState() {
		return this.favoriteState;
	}

	public final MutableLiveData getMorePackagesState() {
		return this.morePackagesState;
	}

	/**
	 * Works like the favorite view models: one request is reused and overwritten on each call
	 * before execute.
	 */
	public final void updateFavorite(NMVideoModel model, boolean isFav) {
		this.favoriteRequest.setVideo(model);
		this.favoriteRequest.setFavorite(isFav);
		this.favoriteUseCase.execute(this.favoriteRequest, this.favoriteResult);
	}

	/**
	 * Returns the use case's int unchanged. How the list is updated is decided by
	 * FavoriteVideoUseCase.
	 */
	public final int setFavoriteInList(ArrayList list, Long id, boolean isFav) {
		return this.favoriteUseCase.setFavoriteInList(list, id, isFav);
	}

	public final void updateFavorites(ArrayList list) {
		this.favoriteUseCase.refreshFavorites(list);
	}
}
