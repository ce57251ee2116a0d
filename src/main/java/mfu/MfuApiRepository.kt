package mfu

import api.ApiService
import api.absoluteUrl
import api.orFailure
import app.storage.PreferenceStore
import com.app.data.model.MorePkgModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * "More for you": recommended packages served at the remote setting "url_more_pkg".
 */
class MfuApiRepository(retrofit: Retrofit, private val prefs: PreferenceStore) {
    private val service = retrofit.create(ApiService::class.java)

    private fun url(path: String) = absoluteUrl(prefs.get("url_more_pkg", String::class), path)

    /** One page of recommended packages from item offset [page]. */
    fun fetchPage(page: Int, query: String?): Observable<AppResult<MorePkgModel>> =
        service.morePackages(url("packages"), page, query).orFailure()

    /** The package a recommended card's link names; its ivPttHost is the package address. */
    fun fetchPackage(host: String?, data: String?): Observable<AppResult<MorePkgModel>> =
        service.morePackage(url("package"), host, data).orFailure()
}
