// Stand-in for Firebase Remote Config (the SDK is not served here). Defaults come from the XML
// resource the app sets (a <defaultsMap> of <entry><key/><value/></entry>). fetchAndActivate plays
// the server: it reads "key=value" lines from the file named by the system property
// "firebase.remoteconfig.file" and fails where that property or file is absent, as an unreachable
// server would. Fetched values win over defaults; a key in neither reads as "", false or 0. Tasks are
// Play services' real ones; the context is the default FirebaseApp's.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.util.Properties

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> if (key != null) defaults[key] = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") key = null
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty(SERVER_FILE_PROPERTY)?.let { File(it) }
        if (file == null || !file.isFile) return Tasks.forException(IOException("no remote config server"))
        val values = Properties()
        try {
            file.reader().use { values.load(it) }
        } catch (e: IOException) {
            return Tasks.forException(e)
        }
        active.clear()
        for (name in values.stringPropertyNames()) active[name] = values.getProperty(name)
        return Tasks.forResult(true)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean {
        val value = getString(key).trim()
        return value.equals("true", true) || value == "1"
    }

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    companion object {
        /** System property naming the file the stand-in fetches from. */
        const val SERVER_FILE_PROPERTY = "firebase.remoteconfig.file"

        private var instance: FirebaseRemoteConfig? = null

        /** One instance per application, as Firebase keeps one per FirebaseApp. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val context = FirebaseApp.getInstance().applicationContext
            val current = instance
            if (current != null && current.context === context) return current
            return FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
