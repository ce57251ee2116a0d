package app.util

import android.app.Activity

object ScreenSizeHelper {

    /** The screen size in pixels: [0] is the width, [1] the height. */
    @JvmStatic
    fun getScreenSize(activity: Activity): IntArray? {
        val metrics = activity.resources.displayMetrics ?: return null
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
