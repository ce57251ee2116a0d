package util

import io.reactivex.Observable

/**
 * Turns a function into an Observable of its result. The function runs anew on each subscription,
 * its value is emitted once and the stream completes; a thrown exception goes to onError.
 */
object Async {

    fun <T : Any> fromProducer(producer: () -> T): Observable<T> = Observable.fromCallable { producer() }
}
