/*
 * Wraps one private SharedPreferences file. Values are read back by the Kotlin class the caller
 * names and written by their runtime type, and values of any other type are stored as their
 * toString() text.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass

data class SharedPrefStorage(val context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE)


    /**
     * Any class other than Boolean, Float, Int or Long is read as a string. A default of the wrong
     * type falls back to that type's zero value (false or 0) or to an empty string.
     */
    fun get(key: String, type: KClass<*>, default: Any? = null): Any? = when (type) {
        Boolean::class -> prefs.getBoolean(key, default as? Boolean ?: false)
        Float::class -> prefs.getFloat(key, default as? Float ?: 0f)
        Int::class -> prefs.getInt(key, default as? Int ?: 0)
        Long::class -> prefs.getLong(key, default as? Long ?: 0)
        else -> prefs.getString(key, default as? String ?: "")
    }

    fun put(key: String, value: Any?) {
        try {
            prefs.edit().apply {
                when (value) {
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    else -> putString(key, value.toString())
                }

                // apply() updates the in-memory values at once but writes to disk asynchronously.
                // Errors thrown while building the edit are printed and not rethrown.
                apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toString(): String = "BaseSharedPrefStorage(context=$context)"


}
