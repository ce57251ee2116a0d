package api

import com.app.data.model.LinkModel
import com.app.data.model.MorePkgModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * HTTP calls of the content API, the "more for you" API and package descriptors. Every call takes
 * its absolute address: the base URL is a setting that changes with the current package. Null
 * query values are left out of the request.
 */
interface ApiService {
    @GET
    fun home(@Url url: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<AppResult<NMHomeModel>>

    @GET
    fun videos(
        @Url url: String, @Query("list") list: String?, @Query("genre") genre: Long?,
        @Query("offset") offset: Int?, @Query("limit") limit: Int?, @Query("query") query: String?
    ): Observable<AppResult<NMVideoModel>>

    @GET
    fun genres(@Url url: String): Observable<AppResult<NMCategoryModel>>

    @GET
    fun series(
        @Url url: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("query") query: String?
    ): Observable<AppResult<NMSeriesModel>>

    @GET
    fun seasons(
        @Url url: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("query") query: String?
    ): Observable<AppResult<NMSeasonModel>>

    @GET
    fun episodes(
        @Url url: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("query") query: String?
    ): Observable<AppResult<NMEpisodeModel>>

    @GET
    fun link(@Url url: String, @Query("url") link: String?): Observable<AppResult<LinkModel>>

    @GET
    fun raw(@Url url: String): Observable<ResponseBody>

    @GET
    fun morePackages(@Url url: String, @Query("offset") offset: Int, @Query("query") query: String?): Observable<AppResult<MorePkgModel>>

    @GET
    fun morePackage(@Url url: String, @Query("host") host: String?, @Query("data") data: String?): Observable<AppResult<MorePkgModel>>

    @GET
    fun bundle(@Url url: String): Observable<AppResult<PackageModel>>
}

/**
 * Joins a stored base address and a path. The base may lack a scheme (package addresses are
 * stored without one), so "http://" is put in front of it.
 */
internal fun absoluteUrl(base: String?, path: String): String {
    var root = base.orEmpty().trim()
    if (!root.contains("://")) root = "http://$root"
    if (path.isEmpty()) return root
    if (!root.endsWith("/")) root += "/"
    return root + path
}

/**
 * A failed request becomes a result without data: its HTTP status, or STATUS_RESULT_OFFLINE when
 * the server could not be reached. The paging code shows its load-failed/no-connection text or
 * falls back to the cache for any status other than 200.
 */
internal fun <T> Observable<AppResult<T>>.orFailure(): Observable<AppResult<T>> =
    onErrorReturn { AppResult(if (it is HttpException) it.code() else AppResult.STATUS_RESULT_OFFLINE, null, null) }
