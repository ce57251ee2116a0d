/*
 * Hosts the home fragment and a stack of pages pushed by openPage, each given a Bundle with its
 * config, its model and an optional keyword. The stack is created in initComponents and restored
 * from the saved state after super.onCreate returns. LinkResolverViewModel drives three flows
 * observed in initViews: loading dialogs, cache resets that refresh the home, and link checks
 * whose good result an external player opens. Favourite changes enter through
 * updateVideoInFragments and go out to the home and to every open video grid.
 */
package com.soldelio.movie.movil.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import api.ApiRepository
import app.ads.AdBaseActivity
import app.base.BaseActivity
import app.home.AddPlaylistFragment
import app.home.EpisodeListFragment
import app.home.SeasonListFragment
import app.home.SeriesListFragment
import app.home.VideoDetailFragment
import app.ui.ConfigModel
import app.ui.FragmentStack
import app.ui.dialog.DialogManager
import app.ui.viewmodel.LinkResolverViewModel
import cache.CacheManager
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.app.domain.entity.BaseEntity
import com.soldelio.movie.movil.R
import com.soldelio.movie.movil.ui.fragment.FragmentHome
import com.soldelio.movie.movil.ui.fragment.FragmentVideos
import databinding.ActivityMainBinding
import db.DbRepository

/**
 * The main screen: FragmentHome in the main container, and the pages opened from it pushed on
 * [navigator] over it (each hides the one below; back removes it and shows that one again).
 */
class MainActivity : AdBaseActivity<ActivityMainBinding>(), BaseActivity.NetworkListener {
    /**
     * Reading any of these lateinit fields before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LinkResolverViewModel
    lateinit var cacheManager: CacheManager
    lateinit var dbRepository: DbRepository
    lateinit var apiRepository: ApiRepository
    lateinit var dialogManager: DialogManager
    /**
     * Looked up again by TAG_HOME after recreation, so the instance the fragment manager restored
     * is reused.
     */
    private var homeFragment: FragmentHome? = null

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun getAdContainer(): RelativeLayout? = binding.adContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips the restore when navigator is still null at this point.
        navigator?.restoreFragments(savedInstanceState)
    }

    override fun initComponents() {
        mainComponent.injectMainActivity(this)
        super.initComponents()
        // navigator is only created here, so any navigator?. call made before this does nothing.
        navigator = FragmentStack(this, supportFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        // After recreation the fragment manager has already restored the home under TAG_HOME;
        // adding another would put a second home in main_container.
        homeFragment = supportFragmentManager.findFragmentByTag(TAG_HOME) as FragmentHome?
        if (homeFragment == null) {
            val home = FragmentHome()
            supportFragmentManager.beginTransaction().add(R.id.main_container, home, TAG_HOME).commit()
            homeFragment = home
        }
        // Each drawer entry calls toggleDrawer and then switches the home tab or opens the add
        // page.
        binding.menuHome.setOnClickListener { toggleDrawer(); homeFragment?.selectFirstTab() }
        binding.menuRecent.setOnClickListener { toggleDrawer(); homeFragment?.selectVideosTab() }
        binding.menuPackages.setOnClickListener { toggleDrawer(); homeFragment?.selectPackagesTab() }
        binding.menuAddPackage.setOnClickListener { toggleDrawer(); openAddPackage() }

        // A cache reset refreshes the home. A checked link is played only when the result is
        // online-ok and holds a LinkModel; otherwise link_unavailable is shown.
        viewModel.getLoadingState().observe(this) { dialogManager.handleResponse(it as AppResponse) }
        viewModel.getResetCacheState().observe(this) { homeFragment?.refresh() }
        viewModel.getResolveLinkState().observe(this) {
            val result = it as AppResult<*>
            val link = result.firstModel() as LinkModel?
            if (result.isResultOnlineOk && link != null) playLink(link.url) else showMessage(R.string.link_unavailable)
        }
        registerNetworkListener(this)
        initAds()
        if (sharedPrefStorage.isShowAds()) showAd()
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        if (!isConnected) showMessage(R.string.no_internet_connection)
    }

    /** Back first goes to the top page, then pops it; false when nothing is left to close. */
    override fun handleBackPress(): Boolean {
        // The base handler gets the press first; only when it returns false is the top page
        // popped. A null navigator or a failed pop gives false.
        if (super.handleBackPress()) return true
        return navigator?.pop() == true
    }

    /** Opens the page of an entity, after the pop-up ad its click may bring. */
    fun openEntity(entity: BaseEntity) {
        // The page opens inside the callback, so it waits for any pop-up ad; an entity of any
        // other type opens nothing.
        checkShowPopUpAds(entity) {
            when (entity) {
                is NMVideoModel -> openPage(VideoDetailFragment::class.java, ConfigModel.Builder(false, false), entity)
                is NMCategoryModel -> openPage(FragmentVideos::class.java,
                    ConfigModel.Builder.presets.createRefreshList(6).setTitle(entity.name), entity)
                is NMSeriesModel -> openPage(SeasonListFragment::class.java,
                    ConfigModel.Builder.presets.createRefreshList(10).setTitle(entity.title), entity)
                is NMSeasonModel -> openPage(EpisodeListFragment::class.java,
                    ConfigModel.Builder.presets.createRefreshList(11).setTitle(entity.title), entity)
            }
        }
    }

    /** The full list of a home row: 5 featured, 4 newest, 9 series. */
    fun openListFragment(@StringRes titleRes: Int, routeType: Int) {
        // Route 9 gets the series list; every other route, 4 and 5 included, gets a video grid
        // whose view model FragmentVideos picks from that same type.
        val page = if (routeType == 9) SeriesListFragment::class.java else FragmentVideos::class.java
        openPage(page, ConfigModel.Builder.presets.createRefreshList(routeType).setTitle(getString(titleRes)), null)
    }

    fun openSearchResults(keyword: String) {
        // Type 8 makes FragmentVideos choose RecentPageViewModel; the keyword goes into the
        // arguments under "keyword".
        openPage(FragmentVideos::class.java, ConfigModel.Builder(false, false, true, true, false).setType(8), null, keyword)
    }

    fun openAddPackage() {
        openPage(AddPlaylistFragment::class.java, ConfigModel.Builder(false, false), null)
    }

    /** Closes the drawer when it is open, opens it otherwise. */
    fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /** After a package change: the caches of the old package are reset, then the home reloads. */
    fun reloadData() {
        // Only the reset starts here; the home reloads when getResetCacheState fires, through the
        // observer set in initViews.
        viewModel.resetCache()
    }

    /** A favourite change reaches the home tabs and every open video list. */
    fun updateVideoInFragments(model: NMVideoModel) {
        // The home is told first, then each FragmentVideos on the stack; pages of other types are
        // skipped by the safe cast.
        homeFragment?.propagateModel(model)
        navigator?.getFragments()?.forEach { (it as? FragmentVideos)?.updateVideo(model) }
    }

    /** Lets the user pick one of the video's links, which is checked and then played. */
    fun showLinkPicker(video: NMVideoModel) {
        val links = video.links
        // Null and empty link lists both show no_links and open no dialog.
        if (links.isNullOrEmpty()) {
            showMessage(R.string.no_links)
            return
        }
        // Each row shows the link's name, or its url when the name is null. The tapped index picks
        // the same entry from links, and the check's result arrives through getResolveLinkState.
        AlertDialog.Builder(this)
            .setTitle(R.string.choose_link)
            .setItems(links.map { it.name ?: it.url.orEmpty() }.toTypedArray()) { _, which ->
                viewModel.resolveLink(links[which])
            }
            .show()
    }

    fun shareEntity(video: NMVideoModel) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, video.title)
        // The text is the title (empty when null) with the app name on the next line.
        intent.putExtra(Intent.EXTRA_TEXT, "${video.title.orEmpty()}\n${getString(R.string.app_name)}")
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }

    fun showMessage(@StringRes resId: Int? = null, message: String? = null) {
        // Nothing shows when there is neither a resource id nor non-empty text; a null message
        // reaches showToast as an empty string.
        if (resId == null && message.isNullOrEmpty()) return
        showToast(resId, message.orEmpty())
    }

    /** The player app named by the remote settings plays the link; without it any video app may. */
    private fun playLink(url: String?) {
        // A null url becomes an empty string before parsing.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url.orEmpty()), "video/*")
        val player = sharedPrefStorage.get("player_pkg", String::class)
        if (player.isNotEmpty()) intent.setPackage(player)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When the named player is not installed, the package is cleared and a chooser of the
            // remaining video apps is shown.
            startActivity(Intent.createChooser(intent.setPackage(null), getString(R.string.choose_player)))
        }
    }

    /** Pushes [page] over the current top; its config names the page that back shows again. */
    private fun openPage(page: Class<*>, config: ConfigModel.Builder, model: Parcelable?, keyword: String? = null) {
        // The current top page's tag becomes the new page's back tag, or TAG_HOME when the stack
        // is empty or null. Example: a genre opened from the home gets TAG_FRAGMENT_HOME, and a
        // video opened from that genre gets the genre page's tag.
        val backTag = navigator?.topTag() ?: TAG_HOME
        val args = Bundle()
        // setTag runs before build, so the built config carries the back tag.
        args.putParcelable("configure_model", config.setTag(backTag).build())
        args.putBoolean("tool_bar", true)
        if (model != null) args.putParcelable("model", model)
        if (keyword != null) args.putString("keyword", keyword)
        // Both names come from the page class, so two open pages of one class, such as two genre
        // grids, share page.simpleName.
        navigator?.goToFragment(page.simpleName, R.id.main_container, page.name, 0, backTag, args)
    }

    companion object {
        /**
         * Used both to find the home after recreation and as the back tag of a page pushed onto an
         * empty stack.
         */
        private const val TAG_HOME = "TAG_FRAGMENT_HOME"
    }
}
