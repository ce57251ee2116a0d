package utils

object AppOpenAdState {

    /** Whether an app-open ad may be shown; the splash switches it off. */
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
