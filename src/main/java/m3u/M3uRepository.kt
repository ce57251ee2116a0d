package m3u

import com.app.data.repository.database.model.LocalM3uModel
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads M3U playlists: #EXTINF:<duration> <attributes>,<title> followed by the entry's URI line.
 */
class M3uRepository @JvmOverloads constructor(private val client: OkHttpClient = OkHttpClient()) {
    private val attribute = Regex("([\\w-]+)=\"([^\"]*)\"")

    /**
     * The entries of the text, or null when it is not an M3U list (no #EXTM3U header). A one-line
     * URL (a stored package's uri, as the packages list reloads it) is downloaded first.
     */
    fun parseM3u(text: String?): ArrayList<LocalM3uModel>? {
        val trimmed = text?.trim()
        if (trimmed != null && trimmed.isNotEmpty() && !trimmed.contains('\n') && !trimmed.startsWith("#")) return loadByUri(trimmed)
        return parseText(text)
    }

    private fun parseText(text: String?): ArrayList<LocalM3uModel>? {
        val lines = text?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return null
        if (lines.firstOrNull()?.startsWith("#EXTM3U") != true) return null
        val items = ArrayList<LocalM3uModel>()
        var item: LocalM3uModel? = null
        for (line in lines) {
            if (line.startsWith("#EXTINF:")) {
                val info = line.substring(8)
                // The title follows the first comma outside the quoted attribute values.
                var comma = -1
                var quoted = false
                for (i in info.indices) {
                    if (info[i] == '"') quoted = !quoted else if (info[i] == ',' && !quoted) { comma = i; break }
                }
                val head = if (comma < 0) info else info.substring(0, comma)
                val attrs = attribute.findAll(head).associate { it.groupValues[1] to it.groupValues[2] }
                item = LocalM3uModel().apply {
                    duration = head.substringBefore(' ').toLongOrNull() ?: -1
                    logo = attrs["tvg-logo"]
                    groupTitle = attrs["group-title"]
                    name = if (comma < 0) null else info.substring(comma + 1).trim()
                }
            } else if (!line.startsWith("#")) {
                items.add((item ?: LocalM3uModel()).apply { uri = line })
                item = null
            }
        }
        return items
    }

    /** Downloads the list at uri and parses it; empty when it can't be fetched or parsed. */
    fun loadByUri(uri: String?): ArrayList<LocalM3uModel> = try {
        val url = uri.orEmpty().let { if (it.contains("://")) it else "http://$it" }
        client.newCall(Request.Builder().url(url).build()).execute().use {
            (if (it.isSuccessful) parseText(it.body()?.string()) else null) ?: ArrayList()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ArrayList()
    }
}
