/*
 * Thin wrappers over android.util.Log: log and debug both write at debug level, and info writes at
 * info level.
 */
package app.util

import android.util.Log

object Logger {

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
