package app.search

/**
 * Search events of a SearchView driven by SearchHelper. Every method has an empty default, so a
 * listener overrides only what it needs.
 */
interface SearchListener {
    fun onOpened() {}

    fun onClosed() {}

    fun onQueryChange(keyword: String) {}

    fun onQuerySubmit(keyword: String) {}
}
