package bundle

import api.ApiService
import api.absoluteUrl
import api.orFailure
import com.app.data.model.PackageModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Package descriptors: the address of an API package answers with the package itself.
 */
class BundleRepository(retrofit: Retrofit) {
    private val service = retrofit.create(ApiService::class.java)

    /** [url] may come without a scheme, as typed or as stored. */
    fun fetchBundle(url: String): Observable<AppResult<PackageModel>> =
        service.bundle(absoluteUrl(url, "")).orFailure()
}
