package app.search

import androidx.appcompat.widget.SearchView
import app.base.BaseActivity
import app.util.NetworkChecker

/**
 * Drives one SearchView: reports its events to a [SearchListener] and, while it is open, stands as
 * the activity's overlayHandler, so a back press closes the search first.
 */
class SearchHelper(private val activity: BaseActivity) {
    private var searchView: SearchView? = null
    private var listener: SearchListener? = null
    private var hint: String? = null

    fun setHint(hint: String) {
        this.hint = hint
        searchView?.queryHint = hint
    }

    fun setSearchListener(listener: SearchListener?) {
        this.listener = listener
    }

    fun attachTo(searchView: SearchView) {
        this.searchView = searchView
        searchView.queryHint = hint
        searchView.setOnSearchClickListener {
            activity.overlayHandler = this
            listener?.onOpened()
        }
        searchView.setOnCloseListener {
            if (activity.overlayHandler === this) activity.overlayHandler = null
            listener?.onClosed()
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                NetworkChecker.hideKeyboard(activity, searchView)
                listener?.onQuerySubmit(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                listener?.onQueryChange(newText)
                return true
            }
        })
    }

    /** True while the search field is expanded. */
    fun isShowing(): Boolean = searchView?.isIconified == false

    /** Clears the query and folds the search field back to its icon. */
    fun collapse() {
        val view = searchView ?: return
        if (view.isIconified) return
        view.setQuery("", false)
        view.isIconified = true
    }

    /** Closes an open search; returns true when it did. */
    fun consumeBackPress(): Boolean {
        if (!isShowing()) return false
        collapse()
        return true
    }
}
