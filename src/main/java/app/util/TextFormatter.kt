package app.util

import android.text.Html

object TextFormatter {

    /** A title as it is shown: HTML entities and tags from the API are rendered; null gives "". */
    @JvmStatic
    fun format(text: String?): CharSequence =
        if (text.isNullOrEmpty()) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
