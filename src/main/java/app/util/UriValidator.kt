package app.util

import java.net.URI
import java.net.URISyntaxException

object UriValidator {

    /** True when [uri] is a URL with a host; the scheme may be left out. */
    @JvmStatic
    fun isValid(uri: String): Boolean = parse(uri)?.host?.isNotEmpty() == true

    /** The last path segment when it has an extension ("…/list.m3u" gives "list.m3u"), else null. */
    @JvmStatic
    fun extractFileName(uri: String): String? {
        val name = parse(uri)?.path?.substringAfterLast('/') ?: return null
        return if (name.contains('.')) name else null
    }

    private fun parse(uri: String): URI? = try {
        URI(if (uri.contains("://")) uri else "http://$uri")
    } catch (e: URISyntaxException) {
        null
    }
}
