/*
 * Home screen that hosts a ViewPager2 of tab fragments and keeps it in step with a TabLayout. When
 * the preference store reports content, refreshTabs rebuilds both the tab titles and the fragment
 * list: videos, series and categories tabs come first only when a "url_endpoint" is stored, and
 * the packages and recent tabs are always added. Taps on the TabLayout and page changes in the
 * pager both go through selectTab, which tracks the current and previous positions and loads the
 * newly chosen page. Search goes to the series tab when that tab is showing, otherwise to
 * MainActivity's search results. initViews must run before loadData because it sets the context
 * that later steps use.
 */
package com.soldelio.movie.movil.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.home.CategoryFragment
import app.home.HomeFragment
import app.home.SeriesListFragment
import app.search.SearchListener
import app.ui.BaseBindingFragment
import app.ui.ConfigModel
import app.ui.PageAdapter
import databinding.FragmentHomeBinding
import com.app.data.model.NMVideoModel
import com.soldelio.movie.movil.R
import com.soldelio.movie.movil.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout

class FragmentHome : BaseBindingFragment<FragmentHomeBinding>(),
    View.OnClickListener {
    /**
     * Set in initViews; createTabs, search and refreshTabs all dereference it, so they must not
     * run earlier.
     */
    private lateinit var context: MainActivity
    /**
     * Order of entries must match the order of tab titles added in refreshTabs, since tab
     * positions and pager positions are used interchangeably.
     */
    private var tabFragments: ArrayList<BaseBindingFragment<*>>? =
        ArrayList()
    private var currentPosition = 0
    private var previousPosition = -1
    private var videosTabFragment: HomeFragment? = null
    private var seriesTabFragment: SeriesListFragment? = null
    private var packagesFragment: FragmentPackages? = null
    /**
     * Holds the FragmentVideos built for the recent tab, not the HomeFragment of the videos tab.
     */
    private var videosFragment: FragmentVideos? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    /**
     * Each tab fragment is created through the fragment factory and receives its own ConfigModel
     * under the "configure_model" argument. It returns an adapter over the rebuilt list.
     */
    private fun createTabs(withChildTabs: Boolean): PageAdapter {
        tabFragments = ArrayList()
        if (withChildTabs) {
            val videosArguments = Bundle()
            videosArguments.putParcelable("configure_model",
                ConfigModel.Builder.presets.createTabList(1)
                    .setAlwaysUpdate(true).setFromCacheWhenNoData(true)
                    .setMaxPage(0).build())
            val videosFragmentFactory =
                parentFragmentManager.fragmentFactory
            val videosFragment = videosFragmentFactory.instantiate(
                context.classLoader, HomeFragment::class.java.name) as HomeFragment
            videosFragment.arguments = videosArguments
            tabFragments?.add(videosFragment)
            videosTabFragment = videosFragment


            val seriesArguments = Bundle()
            seriesArguments.putParcelable(
                "configure_model", ConfigModel.Builder.presets.createFullFeatured(9)
                    .setAlwaysUpdate(true).setFromCacheWhenNoData(true)
                    .setMaxPage(0).build()
            )
            val seriesFragmentFactory =
                parentFragmentManager.fragmentFactory
            val seriesFragment = seriesFragmentFactory.instantiate(
                context.classLoader, SeriesListFragment::class.java.name) as SeriesListFragment
            seriesFragment.arguments = seriesArguments
            tabFragments?.add(seriesFragment)
            seriesTabFragment = seriesFragment


            val genresArguments = Bundle()
            genresArguments.putParcelable(
                "configure_model", ConfigModel.Builder.presets.createTabList(3)
                    .setAlwaysUpdate(true).setFromCacheWhenNoData(true)
                    .setAllowLoadMore(false).setMaxPage(0).build()
            )
            val genresFragmentFactory =
                parentFragmentManager.fragmentFactory
            val genresFragment = genresFragmentFactory.instantiate(
                context.classLoader, CategoryFragment::class.java.name) as CategoryFragment
            genresFragment.arguments = genresArguments
            tabFragments?.add(genresFragment)
        }

        // The packages and recent tabs are built whether or not child tabs were requested. This
        // gives 5 fragments with an endpoint and 2 without.
        val packagesArguments = Bundle()
        packagesArguments.putParcelable(
            "configure_model", ConfigModel.Builder.presets.createTabList(16)
                .setFromCacheWhenNoData(false).build()
        )
        val packagesFragmentFactory =
            parentFragmentManager.fragmentFactory
        val packagesFragment = packagesFragmentFactory.instantiate(
            context.classLoader, FragmentPackages::class.java.name) as FragmentPackages
        packagesFragment.arguments = packagesArguments
        tabFragments?.add(packagesFragment)
        this.packagesFragment = packagesFragment


        val recentArguments = Bundle()
        recentArguments.putParcelable(
            "configure_model", ConfigModel.Builder.presets.createSimpleList(7)
                .setAllowRefresh(false).setAllowLoadMore(false).build()
        )
        val recentFragmentFactory =
            parentFragmentManager.fragmentFactory
        val recentFragment = recentFragmentFactory.instantiate(
            context.classLoader, FragmentVideos::class.java.name) as FragmentVideos
        recentFragment.arguments = recentArguments
        tabFragments?.add(recentFragment)
        videosFragment = recentFragment
        return PageAdapter(context, tabFragments!!)
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentHomeBinding {
        // The config model is set before inflating, so it is in place before the base class uses
        // the binding.
        setConfigModel(ConfigModel.Builder.presets.createBasic(1)
            .setAlwaysUpdate(true).setFromCacheWhenNoData(true)
            .setMaxPage(0).build())
        return FragmentHomeBinding.inflate(inflater)
    }

    /**
     * Pushes an updated video model both to the recent tab and to the videos tab; either call is
     * skipped when that tab was not created.
     */
    fun propagateModel(model: NMVideoModel) {
        videosFragment?.updateVideo(model)
        videosTabFragment?.notifyVideoChanged(model)
    }

    override fun onDestroyView() {
        // The adapter is detached and the page callback unregistered before super.onDestroyView,
        // while viewBinding is still usable.
        viewBinding.emptyLayout.animationView.pauseAnimation()
        viewBinding.viewPager.adapter = null
        if (pageChangeListener != null) viewBinding.viewPager.unregisterOnPageChangeCallback( pageChangeListener!!)
        super.onDestroyView()
        if (tabFragments != null) tabFragments!!.clear()
        tabFragments = null
    }

    /**
     * Negative positions and an empty or null tab list are ignored. With smoothScroll the pager is
     * moved; without it the TabLayout tab is selected, which keeps both widgets pointing at the
     * same index.
     */
    fun selectTab(position: Int, smoothScroll: Boolean = false) {
        if (searchHelper != null) searchHelper!!.collapse()
        val fragmentsCount = if (tabFragments != null) tabFragments!!.size else 0
        if (position >= 0 && fragmentsCount > 0) {
            viewBinding.appBarLayout.setExpanded(true)
            // Clears the search keyword of the tab recorded as previous, if that index is still
            // inside the current list.
            if (previousPosition >= 0 && previousPosition < fragmentsCount) tabFragments!![previousPosition].clearKeyword()
            if (smoothScroll) viewBinding.viewPager.currentItem = position
            else {
                val tab = viewBinding.tabLayout.getTabAt(position)
                viewBinding.tabLayout.selectTab(tab)
            }
            // previousPosition takes the old currentPosition before currentPosition moves to the
            // new index.
            previousPosition = currentPosition
            tabFragments!![position].loadIfReady()
            currentPosition = position
        }
    }

    /**
     * Returns false when the pager is hidden. Because videosFragment is the recent tab, the target
     * index is 4 with an endpoint (5 tabs) and 1 without (2 tabs).
     */
    fun selectVideosTab(): Boolean {
        if (viewBinding.viewPager.visibility != View.VISIBLE) return false
        if (videosFragment != null && tabFragments != null) {
            val position = tabFragments!!.indexOf(videosFragment!!)
            viewBinding.viewPager.currentItem = position
            return true
        }
        return false
    }

    fun selectFirstTab() {
        if (viewBinding.viewPager.visibility == View.VISIBLE) viewBinding.viewPager.currentItem = 0
    }

    /**
     * Same pattern as selectVideosTab: the packages tab lands at index 3 with an endpoint and at
     * index 0 without.
     */
    fun selectPackagesTab(): Boolean {
        if (viewBinding.viewPager.visibility != View.VISIBLE) return false
        if (packagesFragment != null && tabFragments != null) {
            val position = tabFragments!!.indexOf(packagesFragment!!)
            viewBinding.viewPager.currentItem = position
            return true
        }
        return false
    }

    override fun search(keyword: String, clearChoice: Boolean) {
        if (tabFragments != null && !tabFragments!!.isEmpty()) {
            val selectedPosition = viewBinding.viewPager.currentItem
            // indexOfFirst yields -1 when the series tab is not in the list (no endpoint), so the
            // current page never matches and the keyword always goes to MainActivity's results.
            val seriesPosition = tabFragments?.indexOfFirst { it == seriesTabFragment }
            if (selectedPosition != seriesPosition) {
                if (searchHelper != null) searchHelper!!.collapse()
                context.openSearchResults(keyword)
            }
            else if (seriesTabFragment!=null)
                seriesTabFragment!!.search(keyword, clearChoice)
        }
    }

    /**
     * Only the series tab keeps an in-place keyword, so nothing is cleared on other pages.
     */
    override fun clearKeyword() {
        if (tabFragments != null && !tabFragments!!.isEmpty()) {
            val selectedPosition = viewBinding.viewPager.currentItem
            val seriesPosition = tabFragments?.indexOfFirst { it == seriesTabFragment }
            if (selectedPosition == seriesPosition && seriesTabFragment!=null) seriesTabFragment!!.clearKeyword()
        }
    }

    /**
     * While the search view is open, the logo and title are hidden. Closing it restores them and
     * clears the series keyword; submitting routes through search with clearChoice false.
     */
    private fun setupSearch() {
        initSearch(context,
            viewBinding.toolbarHome.searchView,
            R.string.search_hint,
            false,
            object : SearchListener {
                override fun onClosed() {
                    viewBinding.toolbarHome.imageLogo.visibility = View.VISIBLE
                    viewBinding.toolbarHome.textTitle.visibility = View.VISIBLE
                    this@FragmentHome.clearKeyword()
                }

                override fun onOpened() {
                    viewBinding.toolbarHome.imageLogo.visibility = View.GONE
                    viewBinding.toolbarHome.textTitle.visibility = View.GONE
                }

                override fun onQuerySubmit(keyword: String) {
                    this@FragmentHome.search(keyword, false)
                }
            })
    }

    /**
     * Rebuilds tabs from scratch on every call. The old adapter is detached and references to the
     * old packages and recent fragments are dropped before new ones are created.
     */
    private fun refreshTabs() {
        viewBinding.tabLayout.removeAllTabs()
        if (tabFragments != null) {
            viewBinding.viewPager.adapter = null
            tabFragments!!.clear()
            tabFragments = null
            videosFragment = null
            packagesFragment = null
        }
        // The stored "url_endpoint" decides both whether search is visible and whether the three
        // endpoint-based tabs are added.
        val urlEndpoint = context.sharedPrefStorage
            .get("url_endpoint", String::class) as String
        viewBinding.toolbarHome.searchView.visibility = if (urlEndpoint.isNotEmpty()) View.VISIBLE else View.GONE
        if (urlEndpoint.isNotEmpty()) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(
                R.string.tab_videos))
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(
                R.string.tab_series))
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(
                R.string.tab_categories))
        }
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(
            R.string.tab_packages))
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(
            R.string.tab_recent))
        currentPosition = 0
        val adapter = createTabs(urlEndpoint.isNotEmpty())
        viewBinding.viewPager.adapter = adapter
        // Keeping as many offscreen pages as there are tabs keeps every tab fragment alive rather
        // than letting the pager recreate them.
        viewBinding.viewPager.offscreenPageLimit = tabFragments!!.size
        // Selection restarts at index 0, and that first fragment is flagged to reload.
        tabFragments!![currentPosition].setNeedsReload(true)
        viewBinding.viewPager.currentItem = currentPosition
    }

    private fun setupTabLayout() {
        viewBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(context,
                R.color.tab_text),
            ContextCompat.getColor(context,
                R.color.text_color))
        viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        viewBinding.tabLayout.tabRippleColor = null
        // Only real selections are forwarded; reselecting the current tab does nothing.
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Passes smoothScroll true so the pager is moved to the tapped tab.
                if (tab != null) selectTab(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        ViewCompat.setElevation(
            viewBinding.tabLayout,
            0f)
    }

    private fun setupViewPager() {
        // A page change reported by the pager calls selectTab without smoothScroll, which syncs
        // the TabLayout to the pager.
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        }
        // Swiping is disabled, so pages change only through tabs or the select methods.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.registerOnPageChangeCallback( pageChangeListener!!)
    }

    /**
     * Without content, the pager, tabs and search are hidden, and the empty layout is shown with
     * its animation and the add-package button. With content, the reverse is shown and the tabs
     * are rebuilt.
     */
    private fun updateContentState() {
        val hasContent = context.sharedPrefStorage
            .hasContent()
        viewBinding.viewPager.visibility = if (hasContent) View.VISIBLE else View.GONE
        viewBinding.tabLayout.visibility = if (hasContent) View.VISIBLE else View.GONE
        viewBinding.emptyLayout.root.visibility = if (!hasContent) View.VISIBLE else View.GONE
        viewBinding.toolbarHome.searchView.visibility = if (!hasContent) View.GONE else View.VISIBLE
        if (!hasContent) {
            viewBinding.fabAddPackage.show()
            viewBinding.emptyLayout.animationView.playAnimation()
        } else {
            viewBinding.fabAddPackage.hide()
            viewBinding.emptyLayout.animationView.pauseAnimation()
            refreshTabs()
        }
    }

    override fun initViews() {
        context = requireActivity() as MainActivity
        viewBinding.toolbarHome.buttonMenu.setOnClickListener(this)
        viewBinding.toolbarHome.buttonAdd.setOnClickListener(this)
        viewBinding.fabAddPackage.setOnClickListener(this)
        setupTabLayout()
        setupSearch()
        setupViewPager()
    }

    override fun loadData() {
        super.loadData()
        // Every loadData rebuilds the tabs through refreshTabs whenever content exists.
        updateContentState()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.button_menu -> {
                context.toggleDrawer()
            }

            R.id.button_add -> {
                context.openAddPackage()
            }

            // The floating button and the toolbar add button both open the add-package screen.
            R.id.fab_add_package -> {
                context.openAddPackage()
            }
        }
    }
}
