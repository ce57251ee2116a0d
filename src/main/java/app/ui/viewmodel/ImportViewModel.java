/*
 * Runs uri import work. Each action method either fills the shared UriInput with a uri string or
 * takes an M3uSaveInput, then runs one use case with a combined LiveData. Every combined LiveData
 * pairs a result-specific MutableLiveData with the shared validateResult, and observers read both
 * through the getters.
 */
package app.ui.viewmodel;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.app.data.model.PackageModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.app.domain.entity.AppResponse;
import com.app.domain.entity.AppResult;
import java.util.ArrayList;
import usecase.UriInput;
import livedata.CombinedLiveData;
import livedata.PageCombinedLiveData;
import app.feature.media.BundleDetailUseCase;
import app.feature.media.LocalBundleIdUseCase;
import app.feature.media.M3uListUseCase;
import app.feature.media.M3uSaveInput;
import app.feature.media.SaveM3uUseCase;
import app.feature.media.UriExistsUseCase;

public final class ImportViewModel extends ViewModel {
   public final UriExistsUseCase checkUserCase;
   public final BundleDetailUseCase validatorUserCase;
   public final M3uListUseCase m3uUserCase;
   public final SaveM3uUseCase addM3uUserCase;
   public final LocalBundleIdUseCase addUserCase;
   /**
    * checkUri, validateUri and importM3uUri all share this one UriInput. Each call overwrites the
    * uri that the previous call set on it.
    */
   public UriInput uriInput;
   /**
    * validateResult is the second argument of all four combined LiveData built in the constructor,
    * so every action is wired to it.
    */
   public MutableLiveData<AppResponse> validateResult;
   public MutableLiveData<AppResult<PackageModel>> pageResult;
   public MutableLiveData<ArrayList<LocalM3uModel>> checkResult;
   public MutableLiveData<Long> addResult;
   public MutableLiveData<Long> addM3uResult;
   public final PageCombinedLiveData validatorLiveData;
   public final CombinedLiveData m3uLiveData;
   public final CombinedLiveData addLiveData;
   public final CombinedLiveData addM3uLiveData;

   /**
    * The ViewModel framework calls this when the owner is finished for good. After that, this
    * instance is not reused.
    */
   @Override
   public void onCleared() {
      super.onCleared();
      this.addUserCase.dispose();
      this.checkUserCase.dispose();
      this.validatorUserCase.dispose();
      this.m3uUserCase.dispose();
   }

   /**
    * Takes a ready M3uSaveInput rather than a string, so the shared uriInput is left untouched.
    * The result is routed through addM3uLiveData.
    */
   public final void addM3uUri(M3uSaveInput input) {
      this.addM3uUserCase.execute(input, this.addM3uLiveData);
   }

   /**
    * Uses the same input type as addM3uUri but runs the LocalBundleIdUseCase. The result goes
    * through addLiveData, which pairs addResult with validateResult.
    */
   public final void addUri(M3uSaveInput input) {
      this.addUserCase.execute(input, this.addLiveData);
   }

   /**
    * The uri is set before execute because the use case receives the shared uriInput object
    * itself, not a copy made here.
    */
   public final void checkUri(String uri) {
      this.uriInput.setUri(uri);
      this.checkUserCase.execute(this.uriInput, this.addLiveData);
   }

   /**
    * The getters hand out the MutableLiveData itself as a raw type, so callers can post to it as
    * well as observe it.
    */
   public final MutableLiveData getCheckResult() {
      return this.checkResult;
   }

   public final MutableLiveData getPageResult() {
      return this.pageResult;
   }

   public final MutableLiveData getValidateResult() {
      return this.validateResult;
   }

   public final MutableLiveData getAddResult() {
      return this.addResult;
   }

   public final MutableLiveData getAddM3uResult() {
      return this.addM3uResult;
   }

   public final void validateUri(String uri) {
      this.uriInput.setUri(uri);
      this.validatorUserCase.execute(this.uriInput, this.validatorLiveData);
   }

   /**
    * Routes through m3uLiveData, which pairs checkResult with validateResult.
    */
   public final void importM3uUri(String uri) {
      this.uriInput.setUri(uri);
      this.m3uUserCase.execute(this.uriInput, this.m3uLiveData);
   }

   @Inject
   public ImportViewModel(UriExistsUseCase checkUserCase, BundleDetailUseCase validatorUserCase, M3uListUseCase m3uUserCase, SaveM3uUseCase addM3uUserCase, LocalBundleIdUseCase addUserCase) {
      super();
      this.checkUserCase = checkUserCase;
      this.validatorUserCase = validatorUserCase;
      this.m3uUserCase = m3uUserCase;
      this.addM3uUserCase = addM3uUserCase;
      this.addUserCase = addUserCase;
      this.uriInput = new UriInput("");
      this.validateResult = new MutableLiveData();
      this.pageResult = new MutableLiveData();
      this.checkResult = new MutableLiveData();
      this.addResult = new MutableLiveData();
      this.addM3uResult = new MutableLiveData();
      // The combined LiveData are built after the plain ones, so each wraps an already created
      // object rather than null.
      this.validatorLiveData = new PageCombinedLiveData(this.pageResult, this.validateResult);
      this.m3uLiveData = new CombinedLiveData(this.checkResult, this.validateResult);
      this.addLiveData = new CombinedLiveData(this.addResult, this.validateResult);
      this.addM3uLiveData = new CombinedLiveData(this.addM3uResult, this.validateResult);
   }
}
