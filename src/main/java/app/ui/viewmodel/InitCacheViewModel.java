/*
 * Starts a HomeCacheRefreshUseCase run and exposes its outcome. startLoading executes the use case
 * with a CombinedLiveData that pairs cacheCompleteLiveData with cacheLiveData, and observers read
 * these through getCacheState and getAppResponse.
 */
package app.ui.viewmodel;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.app.domain.entity.AppResponse;
import usecase.CacheStore;
import usecase.UserInput;
import livedata.CombinedLiveData;
import app.feature.media.HomeCacheRefreshUseCase;

public final class InitCacheViewModel extends ViewModel {
   public final HomeCacheRefreshUseCase initCacheUserCase;
   public UserInput cacheState;
   /**
    * Both LiveData fields are raw MutableLiveData. The getters return them under typed signatures,
    * CacheStore and AppResponse, by unchecked conversion.
    */
   public MutableLiveData cacheLiveData;
   public MutableLiveData cacheCompleteLiveData;
   public final CombinedLiveData cacheLiveDataHelper;

   public final MutableLiveData<CacheStore> getCacheState() {
      return this.cacheCompleteLiveData;
   }

   public final MutableLiveData<AppResponse> getAppResponse() {
      return this.cacheLiveData;
   }

   /**
    * Can be called repeatedly. Each call reuses cacheState and the same helper, so every run is
    * wired to the same two LiveData.
    */
   public final void startLoading() {
      this.initCacheUserCase.execute(this.cacheState, this.cacheLiveDataHelper);
   }

   @Inject
   public InitCacheViewModel(HomeCacheRefreshUseCase initCacheUserCase) {
      super();
      this.initCacheUserCase = initCacheUserCase;
      // One UserInput is reused for every startLoading call.
      this.cacheState = new UserInput();
      this.cacheLiveData = new MutableLiveData();
      this.cacheCompleteLiveData = new MutableLiveData();
      this.cacheLiveDataHelper = new CombinedLiveData(this.cacheCompleteLiveData, this.cacheLiveData);
   }
}
