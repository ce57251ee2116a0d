/*
 * Resolves links and related requests through five use cases, each with a MutableLiveData for its
 * own results and a CombinedLiveData passed to execute. Every one of those CombinedLiveData takes
 * loadingState as its second argument, so each use case is handed the same loading LiveData.
 * resolveLink, checkLowCost and resetCache fill a reused input object and run the matching use
 * case. onCleared clears all five use cases.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.feature.media.CheckLinkUseCase;
import app.feature.media.ClearM3uCacheUseCase;
import app.feature.media.FetchApiUseCase;
import app.feature.media.FetchVideoDetailUseCase;
import app.feature.media.FetchVideoListUseCase;
import app.feature.media.IdInput;
import app.feature.media.LinkInput;

import com.app.data.model.LinkModel;
import com.app.domain.entity.AppResponse;
import com.app.domain.entity.AppResult;

import usecase.CacheStore;
import usecase.UriInput;
import usecase.UserInput;

import javax.inject.Inject;

import livedata.CombinedLiveData;

public final class LinkResolverViewModel extends ViewModel {
	public final CheckLinkUseCase resolveLinkUseCase;

	public final FetchVideoListUseCase resolveSeriesIdUseCase;

	public final FetchVideoDetailUseCase resolveVidIdUseCase;

	public final ClearM3uCacheUseCase resetCacheUseCase;

	public final FetchApiUseCase lowCostUseCase;

	/**
	 * The state fields are raw MutableLiveData. Their getters add element types, such as
	 * AppResult<LinkModel> for resolveLinkState, through an unchecked conversion with no check at
	 * run time.
	 */
	public MutableLiveData resetCacheState;

	/**
	 * Second argument of all five CombinedLiveData built in the constructor, so loading updates
	 * from every use case share this one LiveData.
	 */
	public MutableLiveData loadingState;

	public MutableLiveData resolveLinkState;

	public MutableLiveData lowCostState;

	public MutableLiveData resolveSeriesIdState;

	public MutableLiveData resolveVidIdState;

	public LinkInput linkRequest;

	public IdInput cacheRequest;

	/**
	 * checkLowCost sets the url on this object before each run.
	 */
	public UriInput urlInput;

	/**
	 * resetCache sends this object as built, and nothing in this class sets any of its fields.
	 */
	public UserInput cacheInput;

	public final CombinedLiveData resetCacheResult;

	public final CombinedLiveData resolveLinkResult;

	public final CombinedLiveData lowCostResult;

	public final CombinedLiveData resolveSeriesIdResult;

	public final CombinedLiveData resolveVidIdResult;

	@Inject
	public LinkResolverViewModel(
		CheckLinkUseCase resolveLinkUserCase, ClearM3uCacheUseCase resetCacheUserCase,
			FetchApiUseCase lowCostUserCase, FetchVideoDetailUseCase resolveVidIdUserCase,
			FetchVideoListUseCase resolveSeriesIdUserCase)
	{
		super();
		this.resolveLinkUseCase = resolveLinkUserCase;
		this.resolveVidIdUseCase = resolveVidIdUserCase;
		this.resolveSeriesIdUseCase = resolveSeriesIdUserCase;
		this.resetCacheUseCase = resetCacheUserCase;
		this.lowCostUseCase = lowCostUserCase;
		this.linkRequest = new LinkInput(null, 1, null);
		this.cacheRequest = new IdInput(0L, 1, null);
		this.urlInput = new UriInput("");
		this.cacheInput = new UserInput();
		this.resolveLinkState = new MutableLiveData<>();
		this.resetCacheState = new MutableLiveData<>();
		this.lowCostState = new MutableLiveData<>();
		this.loadingState = new MutableLiveData<>();
		this.resolveVidIdState = new MutableLiveData<>();
		this.resolveSeriesIdState = new MutableLiveData<>();
		// Each result pairs its own state with the shared loadingState.
		this.resolveLinkResult = new CombinedLiveData(this.resolveLinkState, this.loadingState);
		this.resetCacheResult = new CombinedLiveData(this.resetCacheState, this.loadingState);
		this.lowCostResult = new CombinedLiveData(this.lowCostState, this.loadingState);
		this.resolveVidIdResult = new CombinedLiveData(this.resolveVidIdState, this.loadingState);
		this.resolveSeriesIdResult = new CombinedLiveData(this.resolveSeriesIdState,
					this.loadingState);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		this.resolveLinkUseCase.clear();
		this.resetCacheUseCase.clear();
		this.lowCostUseCase.clear();
		this.resolveSeriesIdUseCase.clear();
		this.resolveVidIdUseCase.clear();
	}

	/**
	 * urlInput is shared, so a second call replaces the url in the same object before its execute
	 * runs.
	 */
	public final void checkLowCost(String url) {
		this.urlInput.setUrl(url);
		this.lowCostUseCase.execute(this.urlInput, this.lowCostResult);
	}

	public final MutableLiveData<CacheStore> getResetCacheState() {
		return this.resetCacheState;
	}

	public final MutableLiveData<AppResponse> getLoadingState() {
		return this.loadingState;
	}

	public final MutableLiveData<AppResult<LinkModel>> getResolveLinkState() {
		return this.resolveLinkState;
	}

	public final MutableLiveData<AppResult<String>> getLowCostState() {
		return this.lowCostState;
	}

	public final MutableLiveData getResolveSeriesIdState() {
		return this.resolveSeriesIdState;
	}

	public final MutableLiveData getResolveVidIdState() {
		return this.resolveVidIdState;
	}

	/**
	 * Sends cacheInput as it was built in the constructor, with no per-call data.
	 */
	public final void resetCache() {
		this.resetCacheUseCase.execute(this.cacheInput, this.resetCacheResult);
	}

	/**
	 * Only the link changes between calls. The other fields of linkRequest keep their constructor
	 * values.
	 */
	public final void resolveLink(LinkModel linkModel) {
		this.linkRequest.setLink(linkModel);
		this.resolveLinkUseCase.execute(this.linkRequest, this.resolveLinkResult);
	}
}
