package utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppInfo {

    /** The installed version code of this app. */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
