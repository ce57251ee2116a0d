/*
 * Extends RecyclerView with scroll-triggered paging and with setup helpers for grid, horizontal
 * and vertical list layouts. The scroll listener installed in init calls checkLoadMore each time
 * the view cannot scroll further toward its end. checkLoadMore uses allowLoadMore and
 * startAddingPage to ask the listener for the next page. startAddingPage stays true until the
 * caller clears it or calls resetLoadState, so a burst of scroll events at the end requests only
 * one page.
 */
package com.soldelio.movie.movil.libs.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewutils.DrawableDivider

class AppRecyclerView (context: Context, attrs: AttributeSet): RecyclerView(context, attrs){

    // region LOADMORE

    var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * When false, reaching the end only hides the load-more indicator and requests nothing.
     */
    var allowLoadMore = false
    var currentPage = 0
    /**
     * Set before loadNextPage is called; while true, further end-of-list scrolls only show the
     * indicator.
     */
    var startAddingPage = false

    init {
        addScrollListener()
    }


    interface OnLoadMoreListener{
        fun showLoadMoreIndicator()
        fun hideLoadMoreIndicator()
        fun loadNextPage()
    }

    interface ScrollListener


    fun addScrollListener(){

        addOnScrollListener(object : OnScrollListener(){

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                onScrollListener

                // RecyclerView also calls onScrolled with dy 0 when the visible range changes
                // after a layout, so requiring dy != 0 keeps a layout pass from triggering a page
                // load.
                if (!canScrollDown() && dy != 0)
                    checkLoadMore()

            }
        })
    }


    /**
     * Does nothing until both a listener and an adapter are set; the indicator is shown again on
     * every call while loading is allowed.
     */
    fun checkLoadMore(){
        if (onLoadMoreListener != null && adapter != null){
            if (allowLoadMore) {
                onLoadMoreListener!!.showLoadMoreIndicator()

                if (!startAddingPage) {
                    startAddingPage = true
                    onLoadMoreListener!!.loadNextPage()
                }
            }else
                onLoadMoreListener!!.hideLoadMoreIndicator()
        }
    }


    /**
     * Puts paging back to its starting state; passing true also detaches the adapter.
     */
    fun resetLoadState(checkAdapter:Boolean){
        currentPage = 0
        allowLoadMore = false
        startAddingPage = false

        if (checkAdapter)
            adapter = null
    }


    var onScrollListener: ScrollListener?
        get() = null
        set(o) {}

    // endregion

    fun canScrollDown(): Boolean {
        // Direction 1 means toward the end of the list. A reversed LinearLayoutManager
        // (GridLayoutManager included, as a subclass) has its end at the top, so the check flips
        // to -1.
        var direction = 1

        val lm = layoutManager
        if (lm is LinearLayoutManager)
            if (lm.reverseLayout)
                direction = -1

        return canScrollVertically(direction)
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes do not alter the view's own size. Each
     * divider given is passed to DrawableDivider as a separate item decoration.
     */
    fun setUpGridView(spanCount:Int, topDivider:Drawable? = null, bottomDivider:Drawable? = null){

        setHasFixedSize(true)

        val gridLayoutManager = GridLayoutManager(context, spanCount)
        layoutManager = gridLayoutManager

        if (topDivider != null)
            addItemDecoration(DrawableDivider(RecyclerView.VERTICAL, topDivider))

        if (bottomDivider != null)
            addItemDecoration(DrawableDivider(RecyclerView.HORIZONTAL, bottomDivider))

        // With spanCount 3, the load-more row gets span 3 and fills a row on its own, while each
        // normal item gets span 1, giving three per row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){

            // The load-more row (view type -1) spans the whole width
            override fun getSpanSize(position: Int): Int {
                return if (this@AppRecyclerView.adapter != null && this@AppRecyclerView.adapter!!.getItemViewType(position) == -1)
                    spanCount
                else
                    1
            }

        })

    }


    /**
     * Lays the items out in one horizontal row.
     */
    fun setUpLinearLayout(){
        setHasFixedSize(true)

        val lm = LinearLayoutManager(context)
        lm.orientation = RecyclerView.HORIZONTAL

        layoutManager = lm
    }

    /**
     * Lays the items out as a vertical list, with the optional divider between them.
     */
    fun setUpRecyclerViewAsListView(divider:Drawable?=null){

        if (divider != null)
            addItemDecoration(DrawableDivider(RecyclerView.VERTICAL, divider))

        setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.VERTICAL

        layoutManager = mLayoutManager
    }

}
