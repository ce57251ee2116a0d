package api

import app.storage.PreferenceStore
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import okhttp3.OkHttpClient
import repository.Repository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content API of the current package, at the stored "url_endpoint". Lists are paged by item
 * offset and limit; a query narrows them by title. Each call emits one AppResult: status 200 with
 * the server's data, or a failure status without data (see orFailure).
 */
class ApiRepository(retrofit: Retrofit, private val prefs: PreferenceStore) : Repository {
    private val client = retrofit.callFactory() as OkHttpClient
    private val service = retrofit.create(ApiService::class.java)

    private fun url(path: String) = absoluteUrl(prefs.get("url_endpoint", String::class), path)

    fun fetchHome(offset: Int, limit: Int): Observable<AppResult<NMHomeModel>> =
        service.home(url("home"), offset, limit).orFailure()

    fun fetchFeatured(offset: Int, limit: Int, query: String?): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos"), "featured", null, offset, limit, query).orFailure()

    /** Every video, most viewed first. */
    fun fetchPopular(offset: Int, limit: Int, query: String?): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos"), "popular", null, offset, limit, query).orFailure()

    /** Newest videos first. */
    fun fetchRecent(offset: Int, limit: Int, query: String?): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos"), "recent", null, offset, limit, query).orFailure()

    /** Every video, newest first: with a query these are the search results. */
    fun getRecentPage(offset: Int, limit: Int, query: String?): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos"), "all", null, offset, limit, query).orFailure()

    /** Videos of one genre. */
    fun fetchGenreVideos(genreId: Long, offset: Int, limit: Int, query: String?): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos"), "all", genreId, offset, limit, query).orFailure()

    /** All genres in one page. */
    fun fetchGenres(): Observable<AppResult<NMCategoryModel>> =
        service.genres(url("genres")).orFailure()

    fun fetchSeries(offset: Int, limit: Int, query: String?): Observable<AppResult<NMSeriesModel>> =
        service.series(url("series"), offset, limit, query).orFailure()

    /** Seasons of one series. */
    fun fetchSeasons(seriesId: Long, offset: Int, limit: Int, query: String?): Observable<AppResult<NMSeasonModel>> =
        service.seasons(url("series/$seriesId/seasons"), offset, limit, query).orFailure()

    /** Episodes of one season. */
    fun fetchPlaylist(seasonId: Long, offset: Int, limit: Int, query: String?): Observable<AppResult<NMEpisodeModel>> =
        service.episodes(url("seasons/$seasonId/episodes"), offset, limit, query).orFailure()

    fun fetchVideoDetail(id: Long): Observable<AppResult<NMVideoModel>> =
        service.videos(url("videos/$id"), null, null, null, null, null).orFailure()

    /** Every episode of one series, as videos. */
    fun fetchVideoList(seriesId: Long): Observable<AppResult<NMVideoModel>> =
        service.videos(url("series/$seriesId/videos"), null, null, null, null, null).orFailure()

    /** Asks the server whether the link is one it serves; 200 gives the link to play. */
    fun verifyLink(link: LinkModel?): Observable<AppResult<LinkModel>> =
        service.link(url("link"), link?.url).orFailure()

    /** Plain GET of any address; the body text is the only element of the result. */
    fun fetch(uri: String): Observable<AppResult<String>> =
        service.raw(absoluteUrl(uri, ""))
            .map { AppResult(AppResult.STATUS_RESULT_ONLINE_OK, null, arrayListOf(it.string())) }
            .orFailure()

    /** Drops the client's kept-alive connections, so the next call connects afresh. */
    fun clearCache() {
        client.connectionPool().evictAll()
    }

    companion object {
        /** The client every repository shares: Gson for the JSON bodies, RxJava 2 for the calls. */
        @JvmStatic
        fun createRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
            // Never used: every call passes its own absolute address.
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
