// Stand-in for Google Play services' Task (the SDK is not served here): a task that is already
// complete when it is handed out, as the Firebase Remote Config stand-in returns it.
package com.google.android.gms.tasks

class Task<T>(val isSuccessful: Boolean) {

    /** The task is complete, so the listener runs at once. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}
