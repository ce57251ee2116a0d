/*
 * Each check compares Build.VERSION.SDK_INT with a named version code. It is true on that API
 * level and on every later one, and @JvmStatic lets Java call it directly.
 */
package app.device

import android.os.Build

object DeviceCheck {

    @JvmStatic
    fun isApi21(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun isApi23(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun isApi26(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun isApi30(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
