/*
 * Adapts the suspending TopicsManager.getTopics call into a Guava ListenableFuture behind an
 * abstract repository, so callers without coroutines can request topics. create obtains the
 * manager from a Context and wraps it in the implementation.
 */
package app.topics

import android.content.Context
import kotlinx.coroutines.guava.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsRepository {

    abstract fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    class TopicsRepositoryImpl(
        private val mTopicsManager: TopicsManager,
    ) : TopicsRepository() {

        override fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // A fresh scope on the main dispatcher runs the call; asListenableFuture passes its
            // result or exception to the future, and cancelling the future cancels the Deferred.
            return CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        // Returns null when the topics API is not available on this device.
        @JvmStatic
        fun create(context: Context): TopicsRepository? {
            // Returns early with the wrapper; reaching the next line means obtain yielded null.
            TopicsManager.obtain(context)?.let {
                return TopicsRepositoryImpl(it)
            }
            return null
        }
    }
}
