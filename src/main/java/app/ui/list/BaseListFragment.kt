/*
 * Base fragment that shows a paged list in a RecyclerView, with swipe-to-refresh, an empty layout,
 * a full-screen loading view, an optional search toolbar and a load-more footer. initViews wires
 * the views, then calls initViewModel, observeViewModel and initListeners in that order. The view
 * model's loading-state LiveData drives the spinners through handleResponseState. Its page
 * LiveData goes to handleResult before any pages exist and to appendResult afterwards. dataList is
 * the list handed to the adapter: setUpInfo replaces it, appendResult grows it in place, and
 * loadNextPage uses its size when asking for more.
 */
package app.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.databinding.FragmentListBinding
import app.databinding.ToolbarSearchBinding
import app.resids.LayoutIds
import app.resids.StringIds
import app.resids.TextIds
import app.resids.XmlIds
import app.search.SearchListener
import app.ui.BaseBindingFragment
import app.ui.viewmodel.PageViewModel
import app.util.NetworkChecker
import app.util.TextFormatter
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.soldelio.movie.movil.R
import com.soldelio.movie.movil.libs.view.AppRecyclerView
import com.soldelio.movie.movil.ui.main.MainActivity

/**
 * Base Fragment for displaying a list of data with optional loading more and search, manage all list behaviors by [PageViewModel] and [BaseListAdapter]
 */
abstract class BaseListFragment<T, AR> : BaseBindingFragment<FragmentListBinding>(),
    AppRecyclerView.OnLoadMoreListener {
    /**
     * These flags are set from the bundle and configModel in restoreState and read in initViews,
     * so they take effect there only if restoreState has already run. refreshEnabled stays true
     * until then.
     */
    private var showToolbar = false
    private var loadMoreEnabled = false
    private var refreshEnabled = true
    /**
     * When true, an empty but non-null list still gets an adapter, and refreshAdapter and
     * setUpInfo never touch the empty layout.
     */
    private var singlePage = false
    lateinit var mainActivity: MainActivity
    lateinit var viewModel: PageViewModel
    /**
     * appendResult adds rows to this same list and notifies the adapter, instead of building a new
     * adapter.
     */
    var dataList: ArrayList<T>? = null
        private set

    open var adapter: BaseListAdapter? = null

    /**
     * When a subclass supplies this view, notifyItemAt shifts every data position by one.
     */
    open val emptyView: View? = null


    override fun onDestroyView() {
        // Set first so that a setUpInfo arriving during teardown returns early. In offline-data
        // mode the list and adapter are kept. Exceptions, including one from configModel!! when
        // configModel is null, are printed, and super still runs.
        setViewDestroyed(true)
        viewBinding.run {
            emptyLayout.animationView.pauseAnimation()
            try {
                if (!configModel!!.isOfflineData) {
                    swipeRefresh.setRefreshing(false)
                    swipeRefresh.setEnabled(false)
                    recyclerView.setAdapter(null)
                    dataList?.clear()
                    dataList = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListBinding {
        return FragmentListBinding.inflate(inflater)
    }


    /**
     * True while the list is being dragged or is settling. hasPendingSearch uses it.
     */
    fun isRecyclerScrolling(): Boolean {
        return viewBinding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
    }


    /**
     * Refreshes the adapter data and updates the empty state view.
     */
    open fun refreshAdapter() {
        adapter?.run {
            notifyDataSetChanged()
            // A single-page list leaves the empty layout alone.
            if (!singlePage) {
                updateEmptyState()
            }
        }
    }

    /**
     * Notifies the adapter that the item at the given position has changed.
     * If an empty view is present, increments the position by 1 to account for the header.
     *
     * @param pos The position of the item that has changed.
     */
    open fun notifyItemAt(pos: Int) {
        // For example, with an emptyView present, data item 0 is notified as adapter position 1.
        var pos = pos
        adapter?.run {
            if (emptyView != null) {
                pos += 1
            }
            notifyItemChanged(pos)
        }
    }

    open fun clearList() {
        viewBinding.run {
            // Detaches and drops the adapter every time. The list object itself is dropped only
            // when the config is not offline-data.
            recyclerView.setAdapter(null)
            adapter = null
            if (!configModel!!.isOfflineData) {
                dataList?.clear()
                dataList = null
            }
        }
    }

    /**
     * Load data from the ViewModel, handle loading states, and populate the list.
     * This method serves as a universal data loader with optional loading animations.
     *
     * @param reset     if true, this data starts at zero, otherwise, it append data at the end of list
     * @param showLoadingData if true, display a loading animation while fetching data
     */
    open fun loadData(reset: Boolean, showLoadingData: Boolean) {
        // The loading view is shown before the readiness check, so the else branch must hide it
        // again.
        resetListState(reset, showLoadingData)
        // Loads only when storage reports ready or the config is offline-data. Otherwise it stops
        // both spinners and calls setUpInfo(null), which leaves the empty state showing.
        if ((mainActivity.sharedPrefStorage.isReady() || configModel?.isOfflineData == true)) {
            // Before every load, the page config's enabled flag is set to match current
            // connectivity.
            viewModel.pageConfig?.isEnabled = NetworkChecker.isConnected(mainActivity)
            viewModel.loadPages(reset, showLoadingData, keyword)
        }else {
            viewBinding.swipeRefresh.setRefreshing(false)
            showLoading(false)
            setUpInfo(null, false)
        }
    }

    /**
     * To refresh existing list by asking for updated data
     */
    fun refreshData() {
        // A pull-to-refresh is ignored while the first-load view or the load-more footer is
        // showing. Only the swipe spinner is stopped, so the running load carries on alone.
        if (viewBinding.loadingView.visibility == View.VISIBLE
        ) {
            viewBinding.swipeRefresh.setRefreshing(false)
            return
        }
        if (loadMoreEnabled
            && viewBinding.loadMoreLayout.root
                .visibility == View.VISIBLE
        ) {
            viewBinding.swipeRefresh.setRefreshing(false)
            return
        }
        // reset=true starts over from the beginning without the full-screen loading view, because
        // the swipe spinner is already showing.
        loadData(true, false)
    }

    override fun hideLoadMoreIndicator() {
        viewBinding.loadMoreLayout.root.visibility = View.GONE
    }

    private fun resetListState(reset: Boolean, showLoadingData: Boolean) {
        if (reset)
            viewBinding.recyclerView.resetLoadState(false)
        if (showLoadingData) {
            // The list stays hidden until setUpInfo makes it visible again, which happens only
            // when data arrives.
            viewBinding.recyclerView.visibility = View.GONE
            showLoading(true)
        }
    }

    /**
     * State 0 means a request is running. In that state the footer is shown only once pages exist
     * and no pull-to-refresh is in progress. Any other state ends both spinners and hides the
     * footer once pages exist.
     */
    open fun handleResponseState(response: AppResponse) {
        val hasPages = viewModel.hasPages()
        // state 0: the request is still running
        if (response.state == 0) {
            if (!viewBinding.swipeRefresh.isRefreshing && hasPages) {
                showLoadMoreIndicator()
            }
        } else {
            showLoading(false)
            viewBinding.swipeRefresh.setRefreshing(false)
            if (hasPages) {
                hideLoadMoreIndicator()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun handleResult(resultModel: AppResult<*>) {
        try {
            // On a failed online result, a view not set to fall back on cache or offline data
            // shows the result's message if it is non-empty. Otherwise it shows a load-failed or
            // no-connection message, chosen by current connectivity.
            if (!resultModel.isResultOnlineOk) {
                if (!configModel!!.isFromCacheWhenNoData && !configModel!!.isOfflineData) {
                    resultModel.msg?.let {
                        if (it.isNotEmpty()) {
                            showResultMessage(msg = it)
                            return
                        }
                    }
                    showResultMessage(if (NetworkChecker.isConnected(mainActivity)) TextIds.loadFailed else TextIds.noConnection)
                    return
                }
                // Failure with fallback: whatever data came back is shown, with hasMore left at
                // false, so load-more is switched off.
                setUpInfo(resultModel.datas as ArrayList<T>?)
            }else {
                // 0 is passed as the existing count because this result is the first page.
                val canLoadMore = viewModel.canLoadMore(resultModel, 0)
                setUpInfo(resultModel.datas as ArrayList<T>?, canLoadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun appendResult(resultModel: AppResult<*>) {
        try {
            hideLoadMoreIndicator()
            val resultList = resultModel.datas
            val size = resultList?.size ?: 0
            // canLoadMore is judged against the size before the add. For example, with 20 items
            // held and more available, currentPage goes up by one and the new rows follow item 20.
            val canLoadMore = viewModel.canLoadMore(resultModel, dataList?.size ?: 0)
            viewBinding.recyclerView.allowLoadMore = canLoadMore
            if (canLoadMore)
                viewBinding.recyclerView.currentPage = viewBinding.recyclerView.currentPage + 1

            if (size > 0) {
                dataList!!.addAll(resultList as ArrayList<T>)
                adapter?.notifyDataSetChanged()
            }
            // This flag is cleared after every append, including an empty one.
            viewBinding.recyclerView.startAddingPage = false
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the whole list. Before the new list is stored, the old adapter is detached unless
     * the same list object arrives again.
     */
    open fun setUpInfo(list: ArrayList<T>?, hasMore: Boolean = false) {
        if (isViewDestroyed())
            return
        // A cached page also re-posted as 204 arrives twice as the same list; clearing it would empty it.
        if (list !== dataList) clearList()
        dataList = list
        // Examples: a list with items always gets a new adapter. An empty non-null list gets one
        // only in single-page mode. null never does, which leaves the recycler without an adapter
        // so updateEmptyState shows the empty layout.
        if ((list?.size ?: 0) > 0 || (singlePage && list!= null)) {
            viewBinding.recyclerView.visibility = View.VISIBLE
            adapter = createAdapter(dataList)
            adapter?.let { viewBinding.recyclerView.setAdapter(it) }
            if (loadMoreEnabled) {
                // hasMore also advances currentPage, just as appendResult does for later pages.
                viewBinding.recyclerView.allowLoadMore = hasMore
                if (hasMore) viewBinding.recyclerView.currentPage =
                    viewBinding.recyclerView.currentPage + 1
            }
        }
        if (!singlePage) {
            updateEmptyState()
        }
    }

    open fun setUpToolbar() {
        // The toolbar title is hidden while the search view is open. A submitted query calls
        // search(keyword, false).
        val toolbarBinding =
            DataBindingUtil.inflate<ToolbarSearchBinding>(
                layoutInflater,
                R.layout.toolbar_search,
                viewBinding.toolbarContainer,
                false
            )
        toolbarBinding.titleText.setText(TextFormatter.format(primaryTitle))
        toolbarBinding.backButton.setOnClickListener { onBackPressed(mainActivity) }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        viewBinding.toolbarContainer.addView(toolbarBinding.root, layoutParams)
        viewBinding.toolbarContainer.visibility = View.VISIBLE
        initSearch(
            mainActivity,
            toolbarBinding.searchView,
            R.string.search_hint,
            false,
            object : SearchListener {
                override fun onClosed() {
                    toolbarBinding.titleText.visibility = View.VISIBLE
                }

                override fun onQueryChange(s: String) {
                    super.onQueryChange(s)
                }

                override fun onOpened() {
                    toolbarBinding.titleText.visibility = View.GONE
                }

                override fun onQuerySubmit(keyword: String) {
                    super.onQuerySubmit(keyword)
                    search(keyword, false)
                }
            },
        )
    }

    /**
     * Binds the list to the page count and page results of the ViewModel.
     */
    open fun observeViewModel() {
        // The page config is passed to the view model before the observers attach.
        viewModel.setPageConfig(configModel)

        // Both observers use the fragment itself as the lifecycle owner, not the view's lifecycle
        // owner.
        viewModel.getLoadingState().observe(
            this
        ) { response: AppResponse ->
            handleResponseState(response)
        }

        viewModel.getPagesLiveData().observe(
            this
        ) { result ->
            if (viewModel.hasPages()) {
                appendResult(result)
            }else {
                handleResult(result)
            }
        }
    }

    abstract fun createAdapter(list: ArrayList<T>?): BaseListAdapter

    abstract fun initViewModel()

    abstract fun initListeners()

    fun showLoading(isShow: Boolean) {
        viewBinding.loadingView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            viewBinding.run {
                emptyLayout.animationView.pauseAnimation()
                emptyLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * A resource id takes priority over msg. With no adapter, the text goes into the empty layout.
     * With an adapter, the empty layout is hidden and mainActivity.showMessage receives both
     * values.
     */
    fun showResultMessage(@StringRes resStr: Int? = null, msg: String?= "") {
        viewBinding.emptyLayout.messageText.text = resStr?.let { mainActivity.getString(it) } ?: msg
        viewBinding.emptyLayout.root.visibility =
            if (adapter == null) View.VISIBLE else View.GONE
        if (null != adapter) mainActivity.showMessage(
            resStr, message = msg
        )
    }

    override fun showLoadMoreIndicator() {
        viewBinding.loadMoreLayout.root.visibility = View.VISIBLE
    }

    override fun hasPendingSearch(): Boolean {
        // Counts as busy while the full-screen loading view shows or the list is scrolling.
        return viewBinding.loadingView.visibility == View.VISIBLE || isRecyclerScrolling()
    }

    private fun updateEmptyState() {
        // Data counts as present only with an adapter whose itemCount is positive. Otherwise the empty
        // layout shows getEmptyMessageRes().
        val hasData = adapter != null && adapter!!.itemCount > 0
        //update empty state UI if no data
        viewBinding.emptyLayout.root
            .setVisibility(if (hasData) View.GONE else View.VISIBLE)
        if (!hasData) {
            viewBinding.emptyLayout.messageText.setText(
                getEmptyMessageRes()
            )
            // The animation plays only here. showLoading and onDestroyView pause it.
            viewBinding.emptyLayout.animationView.playAnimation()
        }
    }

    override fun loadNextPage() {
        // When offline, this clears the footer and the swipe spinner, shows a no-connection
        // message and resets startAddingPage without loading anything.
        val isNetworkAvailable = NetworkChecker.isConnected(mainActivity)
        if (!isNetworkAvailable) {
            hideLoadMoreIndicator()
            viewBinding.swipeRefresh.setRefreshing(false)
            mainActivity.showMessage(
                TextIds.noConnection
            )
            viewBinding.recyclerView.startAddingPage = false
            return
        }
        // The current list size is passed to loadPage, for example 40 after two pages of 20.
        val currentIdx = dataList?.size ?: 0
        viewModel.pageConfig?.isEnabled = NetworkChecker.isConnected(mainActivity)
        viewModel.loadPage(currentIdx)
    }

    override fun initViews(){
        // mainActivity is first set here, so every method that uses it depends on initViews having
        // run.
        mainActivity = requireActivity() as MainActivity
        viewBinding.swipeRefresh.setOnRefreshListener { refreshData() }
        viewBinding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(mainActivity, StringIds.refreshColor)
        )
        viewBinding.swipeRefresh.setEnabled(refreshEnabled)

        viewBinding.emptyLayout.animationView.setAnimation(
            XmlIds.loadingAnimation
        )
        if (showToolbar) {
            setUpToolbar()
        }
        // The fragment registers as the recycler's load-more listener only when load-more is
        // enabled.
        if (loadMoreEnabled) {
            viewBinding.recyclerView.onLoadMoreListener = this
        }

        // The view model must exist before observeViewModel subscribes to it.
        initViewModel()
        observeViewModel()
        initListeners()
    }

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        // Only the toolbar flag comes from the bundle. The other three come from configModel, and
        // each is false when configModel is null.
        showToolbar = savedInstance.getBoolean(BUNDLE_TOOLBAR, false)
        loadMoreEnabled = configModel?.isAllowLoadMore == true
        refreshEnabled = configModel?.isAllowRefresh == true
        singlePage = configModel?.isShowWhenNoData == true
    }

    @StringRes
    open fun getEmptyMessageRes() : Int {
        return R.string.no_data
    }

    override fun loadData() {
        super.loadData()
        // Starts a first load that does not reset, shown with the full-screen loading view.
        loadData(false, true)
    }

    companion object {
        private const val BUNDLE_TOOLBAR = "tool_bar"
    }

}
