/*
 * Lists stored packages from a DbRepository, and deletes or reloads one package by timestamp.
 * loadPageData casts the repository and returns an Observable built from a
 * PackagesSuccessSupplier. deletePackage and reloadM3u fill one reused TimedUriInput and run their
 * use cases with packageResult, which pairs reloadState with deleteState.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.feature.media.CachedPagingSource;
import app.feature.media.M3uImportUseCase;
import app.feature.media.RemoveFromBundleUseCase;
import app.feature.media.TimedUriInput;

import com.app.domain.entity.AppResponse;
import com.app.domain.entity.AppResult;

import db.DbRepository;

import io.reactivex.Observable;

import usecase.PageInput;

import javax.inject.Inject;

import livedata.CombinedLiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import repository.Repository;

import util.Async;

public final class PackageViewModel extends PageViewModel {
	public final RemoveFromBundleUseCase deletePackageUseCase;

	public final M3uImportUseCase reloadM3uUseCase;

	public MutableLiveData<AppResponse> deleteState;

	public MutableLiveData reloadState;

	public TimedUriInput packageRequest;

	public final CombinedLiveData packageResult;

	@Inject
	public PackageViewModel(
			RemoveFromBundleUseCase deletePackage, M3uImportUseCase reloadM3uPackage,
			CachedPagingSource pageModelUserCase) {
		super(pageModelUserCase);
		this.deletePackageUseCase = deletePackage;
		this.reloadM3uUseCase = reloadM3uPackage;
		this.packageRequest = new TimedUriInput(0L, null, 3, null);
		this.deleteState = new MutableLiveData<>();
		this.reloadState = new MutableLiveData<>();
		this.packageResult = new CombinedLiveData(this.reloadState, this.deleteState);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		this.deletePackageUseCase.clear();
		this.reloadM3uUseCase.clear();
	}

	@Override
	public Observable loadPageData(Repository baseRepository, PageInput pageRequest) {
		// Needs a DbRepository. Any other Repository makes the cast throw ClassCastException.
		return fetchPackage((DbRepository)baseRepository, pageRequest);
	}

	/**
	 * Only the timestamp is set, so a url left by an earlier reloadM3u stays in packageRequest.
	 */
	public final void deletePackage(long timestamp) {
		this.packageRequest.setTimestamp(timestamp);
		this.deletePackageUseCase.execute(this.packageRequest, this.packageResult);
	}

	public final MutableLiveData getDeleteState() {
		return this.deleteState;
	}

	public final MutableLiveData getReloadState() {
		return this.reloadState;
	}

	public Observable fetchPackage(
			DbRepository repository,
			PageInput pageRequest) {
		// getPackages is called inside invoke, not here, so the repository is read only when the
		// producer runs.
		return Async.INSTANCE.fromProducer(new PackagesSuccessSupplier(repository));
	}

	/**
	 * Timestamp and url are both set before execute, replacing whatever the previous delete or
	 * reload left in the request.
	 */
	public final void reloadM3u(long timestamp, String uri) {
		this.packageRequest.setTimestamp(timestamp);
		this.packageRequest.setUrl(uri);
		this.reloadM3uUseCase.execute(this.packageRequest, this.packageResult);
	}

	// Wraps the stored packages in a successful result
	public static final class PackagesSuccessSupplier extends Lambda implements Function0 {
		public final DbRepository repository;

		public PackagesSuccessSupplier(DbRepository dbRepository) {
			// Arity 0, matching the no-argument Function0 it implements.
			super(0);
			this.repository = dbRepository;
		}

		@Override
		public final AppResult invoke() {
			// Starts from the online-OK status, then fills in the package data and the message
			// Success.
			AppResult appResult = new AppResult(AppResult.STATUS_RESULT_ONLINE_OK, null, null);
			appResult.setDatas(this.repository.getPackages());
			appResult.setMsg("Success");
			return appResult;
		}
	}
}
