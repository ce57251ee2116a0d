package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {

    /**
     * Re-formats an API date ("yyyy-MM-dd", optionally followed by a time) with [pattern]. A date
     * that does not parse is returned as it is.
     */
    @JvmStatic
    fun format(date: String, pattern: String): String = try {
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)
        if (parsed == null) date else SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** The name some adapters call [format] by. */
    @JvmStatic
    fun formatDate(date: String, pattern: String): String = format(date, pattern)
}
