package app.storage

import android.content.Context
import com.app.data.model.PackageModel
import kotlin.reflect.KClass

/**
 * The app's settings on SharedPrefStorage (file app_share_prefs): typed reads and writes, the
 * current package (url_endpoint and what the API needs) and the content flags.
 */
class PreferenceStore(context: Context) {
    private val storage = SharedPrefStorage(context)
    private val prefs = context.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE)

    /** A missing key gives default, else false, 0, 0L or "" for its type. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, type: KClass<T>, default: T? = null): T = storage.get(key, type, default) as T

    fun <T : Any> read(key: String, type: KClass<T>): T = get(key, type)

    fun <T : Any> getOrDefault(key: String, type: KClass<T>, default: T?): T = get(key, type, default)

    fun put(key: String, value: Any?) = storage.put(key, value)

    /** Waits until the values put so far are written to disk. */
    fun sync() {
        prefs.edit().commit()
    }

    /** A package with an API endpoint is set. */
    val isValid: Boolean
        get() = get("url_endpoint", String::class).isNotEmpty()

    /** Lists may load: there is content (the stored packages list needs no endpoint). */
    fun isReady(): Boolean = hasContent()

    /** There is something to show: an API package, a stored bundle or local items. */
    fun hasContent(): Boolean =
        isValid || get("has_bundle", Boolean::class) || get("has_local_data", Boolean::class)

    fun isShowAds(): Boolean = hasContent() || get("showing_ads_without_pkg", Boolean::class)

    fun isAdsEnabled(): Boolean = isShowAds()

    fun setHasLocalData(value: Boolean) = put("has_local_data", value)

    fun setHasBundle(value: Boolean) = put("has_bundle", value)

    /** Set once the banner ad has been turned on after the first package was added. */
    fun getFlag(): Boolean = get("banner_enabled", Boolean::class)

    fun setFlag(value: Boolean) = put("banner_enabled", value)

    /** Makes pkg the current package; url_endpoint gets http:// when its uri has no scheme. */
    fun savePackage(pkg: PackageModel) {
        val uri = pkg.uri.orEmpty()
        put("url_endpoint", if (uri.isEmpty() || uri.contains("://")) uri else "http://$uri")
        put("api_key", pkg.apiKey.orEmpty())
        put("sha1", pkg.sha1.orEmpty())
        put("version_code", pkg.versionCode)
        put("package_name", pkg.name.orEmpty())
    }
}
