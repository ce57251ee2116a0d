/*
 * Builds the home screen (a genre chip row, an auto-advancing banner pager with dot indicators and
 * horizontally scrolling sections) from an NMHomeModel, and rebuilds it whenever a new result
 * arrives. initViews wires the views and FragmentStack, then creates HomeViewModel, whose loading
 * state, pagesLiveData and paging callback flow into updateLoadingState and handleResult, which
 * end in bindHomeModel. bindHomeModel first clears adapters, child views and pending handler
 * callbacks, so it can run any number of times. A second flow on ImportViewModel carries a tapped
 * more-packages item through decrypt, checkUri or validateUri and addUri, sharing localPackage,
 * packageModel and pendingStatus between observers; once it succeeds, reloadPackage replaces the
 * stored package and reloads the activity.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.EditorChoiceAdapter
import app.adapter.MorePkgAdapter
import app.adapter.SeriesAdapter
import app.adapter.VideoListAdapter
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.databinding.HomeFragmentBinding
import app.databinding.SectionBinding
import app.feature.media.M3uSaveInput
import app.feature.media.StringPairInput
import app.feature.media.VideoUpdateListener
import app.resids.AnimIds
import app.resids.DimenIds
import app.resids.DrawableIds
import app.resids.LayoutIds
import app.resids.StringIds
import app.resids.TextIds
import app.resids.ViewIds
import app.resids.XmlIds
import app.ui.BaseBindingFragment
import app.ui.ConfigModel
import app.ui.FragmentStack
import app.ui.viewmodel.HomeViewModel
import app.ui.viewmodel.ImportViewModel
import app.util.NetworkChecker
import com.app.data.model.MorePkgModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalPackageModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.soldelio.movie.movil.libs.view.AppRecyclerView
import com.soldelio.movie.movil.ui.fragment.FragmentVideos
import com.soldelio.movie.movil.ui.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import livedata.PageListener

/**
 * initViews must run before any observer or loadData call, because the lateinit context and
 * viewModel are first assigned there.
 */
class HomeFragment : BaseBindingFragment<HomeFragmentBinding>() {
    private lateinit var viewModel: HomeViewModel

    // Adapters
    private var featuredAdapter: VideoListAdapter?=null
    private var newestAdapter: VideoListAdapter?=null
    private var seriesAdapter: SeriesAdapter?=null
    var morePkgAdapter: MorePkgAdapter?=null

    /**
     * Set in initViews and passed to every adapter. With a 1080 px screen and 16 px spacing it is
     * (1080 - 48) / 2.5 = 412 px, so about two and a half items fit across a row.
     */
    private var itemWidth: Int = 0
    /**
     * The model currently on screen. bindHomeModel calls onDestroy on the old one before replacing
     * it, and the banner timer, selectChip and notifyVideoChanged all read from it.
     */
    var homeModel:NMHomeModel?=null
    lateinit var addPkgVm: ImportViewModel

    // Recyclers
    var featuredRecycler: AppRecyclerView? = null
    var newestRecycler: AppRecyclerView? = null
    var seriesRecycler: AppRecyclerView? = null
    var morePkgRecycler: AppRecyclerView? = null

    private val handler = Handler(Looper.getMainLooper())
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    /**
     * One mutable record reused for every package import. saveAndAddPackage sets its name and uri,
     * and the pageResult observer adds apiKey, sha1 and versionCode before addUri is called with
     * localPackageState.
     */
    private val localPackage= LocalPackageModel()
    private val localPackageState= M3uSaveInput(localPackage)
    private var packageModel: PackageModel?=null
    //Cache kode status add
    private var pendingStatus=0L
    private lateinit var context:MainActivity

    /**
     * Shared by the banner adapter and both video adapters. Items are cast to NMVideoModel before
     * being opened in the activity.
     */
    private val videoClickListener = object : OnItemClickListener<Any> {
        override fun onItemClick(item: Any) {
            val model=item as NMVideoModel
            context.openEntity(model)
        }
    }
    /**
     * Favorite toggles from the video adapters go to the view model. Its favoriteState result is
     * later sent to the activity in initViewModel, and the activity spreads it to other fragments.
     */
    private val favoriteListener = object : VideoUpdateListener {
        override fun onVideoUpdated(model: NMVideoModel, isFavorite: Boolean) {
            viewModel.updateFavorite(model, isFavorite)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding = HomeFragmentBinding.inflate(inflater)

    /**
     * context is assigned first because every later line needs it. The view model comes last, so
     * its observers find the stack and itemWidth already set.
     */
    override fun initViews() {
        context=activity as MainActivity
        viewBinding.swipeRefresh.setOnRefreshListener {  onRefreshRequested() }
        viewBinding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, StringIds.refreshColor))
        viewBinding.swipeRefresh.isEnabled=true

        viewBinding.errorLayout.animationView.setAnimation(XmlIds.loadingAnimation)
        // Banner indicators
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            // Only the dot whose index equals the new page gets the active drawable. If
            // updateIndicators added no dots (a single slide), the loop never runs.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    val childCount = viewBinding.indicatorLayout.childCount
                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            val drawable =
                                if (i == position)  DrawableIds.indicatorActive
                                else DrawableIds.indicatorInactive
                            viewBinding.indicatorLayout.getChildAt(i)
                                .setBackgroundResource(drawable)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        viewBinding.bannerPager.registerOnPageChangeCallback(pageChangeListener!!)
        // The listener returns true for every event, so the blocker consumes all touches and
        // nothing beneath it receives them.
        viewBinding.touchBlocker.setOnTouchListener { _, _ -> true }
        // Restoring from savedArgs brings back any genre fragment that was in the container before
        // the fragment was recreated.
        stack= FragmentStack(context,childFragmentManager)
        stack?.restoreFragments(savedArgs)
        val pdd= context.resources.getDimensionPixelOffset(DimenIds.spacingNormal)
        itemWidth=((context.screenWidth-(pdd*3f))/2.5f).toInt()
        initViewModel()
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(
            this@HomeFragment,
            context.viewModeFactory
        )[HomeViewModel::class.java]

        // The page config is handed over before the observers and before any loadPages call, which
        // reads it through viewModel.pageConfig.
        viewModel.setPageConfig(configModel)

        viewModel.loadingState.observe(this@HomeFragment) {
            updateLoadingState(it)
        }

        viewModel.pagesLiveData.observe(this@HomeFragment) {
            handleResult(it)
        }
        // The more-packages section is added only when the result has a non-null first item. A
        // null result is ignored.
        viewModel.morePackagesState.observe(this@HomeFragment){
            if(it==null)return@observe
            val pkg=it.firstModel() as MorePkgModel?
            if(pkg!=null)showMorePackages(it.datas!!)
        }
        viewModel.favoriteState.observe(this@HomeFragment) {
            context.updateVideoInFragments(it)
        }

        // Runs after each page load. It refreshes the favorite flags on the first home model's
        // featured and newest lists before the list may be re-posted below.
        viewModel.setPagingCallback(object : PageListener {
            override fun onPageLoaded(list: ArrayList<*>?, page: Int,
                                      success: Boolean, morePage: Boolean) {
                //Set favorit
                val datas = list
                if (datas != null) {
                    val first = datas.firstOrNull() as NMHomeModel?
                    if (first != null) {
                        viewModel.updateFavorites(first.featuredMovies)
                        viewModel.updateFavorites(first.newestMovies)
                    }
                }
                //Paging data offline
                if (!success && NetworkChecker.isConnected(context)) {
                    // Unless the page loaded successfully, and only while connected, the
                    // paged list is wrapped in a result with code 204 and pushed through
                    // pagesLiveData, so handleResult binds it like any other page.
                    val result = AppResult<Any>(204,"read from cache")
                    // The unchecked cast moves the raw page list into the result, and handleResult
                    // later reads its first model as an NMHomeModel.
                    result.datas=datas as ArrayList<Any>?
                    viewModel.pagesLiveData.postValue(result)
                }
            }
        })
        observeViewModels()
    }

    fun observeViewModels() {
        // Scoped to this fragment, so import state lasts only as long as the fragment does.
        addPkgVm=ViewModelProvider(this, context.viewModeFactory)[ImportViewModel::class.java]
        // A positive code with a package already checked reloads straight away. Otherwise the uri
        // is validated, and that result arrives in the pageResult observer, which acts on the
        // value stored here.
        addPkgVm.addResult.observe(this){
            pendingStatus = it
            if (it > 0 && packageModel!=null) reloadPackage()
            else addPkgVm.validateUri(localPackage.uri!!)
        }
        addPkgVm.pageResult.observe(this){
            // Results that are not online-ok or are empty are dropped, which leaves packageModel
            // and localPackage unchanged.
            if (it == null  || !it.isResultOnlineOk || !it.isNotEmpty) return@observe
            packageModel = it.firstModel() as PackageModel?
            packageModel?.uri=localPackage.uri
            when {
                pendingStatus==-3L-> {
                    // For -3 the server-side keys are copied into localPackage so that addUri
                    // stores a complete record. Its outcome comes back through addResult.
                    localPackage.apiKey=packageModel!!.apiKey
                    localPackage.sha1=packageModel!!.sha1
                    localPackage.versionCode=packageModel!!.versionCode
                    addPkgVm.addUri(localPackageState)
                }
                pendingStatus==-1L-> {
                    reloadPackage()
                }
            }
        }
        //Check status
        viewModel.combinedState.observe(this@HomeFragment) {
            // State 0 shows the blocking progress dialog; any other state dismisses it.
            if (it.state == 0)
                context.dialogManager.showProgress()
            else context.dialogManager.dismissDialog()
        }
        viewModel.decryptState.observe(this@HomeFragment) {
            // The decrypted result's first model is treated as a MorePkgModel and starts the
            // import flow from its ivPttHost.
            it?.firstModel()?.let { onMorePkgSelected(it as MorePkgModel) }
        }
    }

    private fun onMorePkgSelected(model: MorePkgModel){
        // An item without a host shows a toast and never reaches the network check.
        var host = model.ivPttHost.orEmpty()
        if (host.isEmpty()) {
            context.showToast(TextIds.packageWithoutHost)
            return
        }
        saveAndAddPackage(host, model.ivPttName.orEmpty())
    }

    /**
     * Requires a connection. The uri check runs asynchronously, and its outcome reaches the
     * addResult observer.
     */
    private fun saveAndAddPackage(uri: String, name: String) {
        if (!NetworkChecker.isConnected(context)) {
            context.showToast(TextIds.noConnection)
            return
        }
        localPackage.apply {
            this.name = name
            this.uri = uri
        }
        addPkgVm.checkUri(localPackage.uri!!)
    }


    /**
     * Order matters: the database is cleared, then the new package is saved, then the activity
     * reloads its data. Nothing happens while packageModel is null.
     */
    private fun reloadPackage() {
        packageModel?.let {
            context.dbRepository.deleteAll()
            context.sharedPrefStorage.savePackage(it)
            context.reloadData()
        }
    }

    /**
     * Detaching the adapters releases the old lists before bindHomeModel removes the section
     * views. Recyclers of sections that were never created are null and are skipped.
     */
    fun clearAdapters() {
        //1. set adapter dilepas
        featuredRecycler?.setAdapter(null)
        newestRecycler?.setAdapter(null)
        viewBinding.bannerPager.setAdapter(null)
        seriesRecycler?.setAdapter(null)
        morePkgRecycler?.setAdapter(null)
    }

    /** Fungsi global untuk memuat data */
    fun loadData(force: Boolean, isFirst: Boolean) {
        // A forced load comes from swipe refresh, keeps the content visible and relies on the pull
        // spinner. A normal load hides the content and shows the progress layout.
        if(!force) {
            viewBinding.homeContent.visibility = View.GONE
            setLoading(true)
        }
        // Without a valid stored package and without offline config there is nothing to load, so
        // the spinners stop and binding null shows the error view.
        val isApk = context.sharedPrefStorage.isValid
        val isOfflineData=configModel?.isOfflineData==true
        if (!isApk && !isOfflineData){
            viewBinding.swipeRefresh.setRefreshing(false)
            setLoading(false)
            bindHomeModel(null)
            return
        }
        // Paging is enabled only while connected. When offline, loadPages can still serve what the
        // config allows.
        viewModel.pageConfig?.setEnabled(
            NetworkChecker.isConnected(context)
        )

        viewModel.loadPages(force, isFirst, keyword)
    }

    /**
     * The framework entry point: a non-forced first load.
     */
    override fun loadData() {
        super.loadData()
        loadData(false, true)
    }

    // Hanya update, tanpa bind ulang view
    private fun updateLoadingState(response: AppResponse) {
        // During a pull-to-refresh the full progress layout stays hidden, so two loading
        // indicators never show at once.
        if (response.state == 0) {
            if (!viewBinding.swipeRefresh.isRefreshing)
                setLoading(true)
        } else {
            setLoading(false)
            viewBinding.swipeRefresh.setRefreshing(false)
        }
    }

    /**
     * Binding hasil ke UI. Dibungkus try-catch untuk mencegah crash.
     */
    private fun handleResult(result: AppResult<*>) {
        try {
            // On a failed online result, configs that allow cache or offline data bind whatever
            // model came with it (null leads to the error view in bindHomeModel). Other configs
            // show the load error and leave the old content in place. Exceptions such as a failed
            // cast are only logged.
            if (!result.isResultOnlineOk) {
                if(configModel!!.isFromCacheWhenNoData
                    || configModel!!.isOfflineData) {
                    bindHomeModel(result.firstModel() as NMHomeModel?)
                    return
                }
                showError(getString(TextIds.loadFailed))
            } else {
                bindHomeModel(result.firstModel() as NMHomeModel?)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onRefreshRequested() {
        // A visible progress layout means a load is already running. The pull spinner is cancelled
        // instead of starting a second load.
        val progressing = viewBinding.progressLayout.getVisibility() == View.VISIBLE
        if (progressing) {
            viewBinding.swipeRefresh.setRefreshing(false)
            return
        }
        loadData(true, false)
    }

    // Reset UI (hapus view lama, matikan animasi, reset data).
    fun bindHomeModel(models: NMHomeModel?) {
        // Pending banner auto-scroll callbacks are removed first, so the old timer chain stops
        // before updateIndicators starts a new one.
        handler.removeCallbacksAndMessages(null)
        //Hapus adapter banner dan section
        clearAdapters()
        viewBinding.sectionContainer.removeAllViews( ) //Section vg
        viewBinding.indicatorLayout.removeAllViews( ) //Banner indikator
        viewBinding.genreChipGroup.removeAllViews( ) //Itu categori
        viewBinding.homeContent.visibility = View.VISIBLE
        // Every adapter built below receives this endpoint. The banner and video adapters get an
        // empty string when it is null.
        val endpoint = context.sharedPrefStorage.read("url_endpoint", String::class)
        //Generate ulang
        homeModel?.onDestroy( )
        homeModel=models
        if (models == null) {
            // The message tells apart a failed load on a valid package from invalid package data.
            showError(getString(if (context.sharedPrefStorage.isValid) TextIds.loadFailed
                    else TextIds.invalidPackageData))
            return
        }
        //Gambar floting genre
        addGenreChips(models.genres)
        //Banner atas
        showEditorChoices(homeModel?.editorChoices, endpoint)

        //List pilhan berdasarkan kategori
        featuredRecycler = createSection(TextIds.featured, 5, homeModel?.featuredMovies) {
            featuredAdapter = createVideoAdapter(it, endpoint)
            featuredAdapter
        }
        //Latest
        newestRecycler = createSection(TextIds.newest, 4, homeModel?.newestMovies) {
            newestAdapter = createVideoAdapter(it, endpoint)
            newestAdapter
        }
        //Series
        val series= homeModel?.series
        seriesRecycler = createSection(TextIds.series, 9, series) {
            seriesAdapter = SeriesAdapter(
                context,
                series,
                null,
                null,
                endpoint,
                itemWidth
            ).apply {
                setOnItemClickListener(object : OnItemClickListener<Any> {
                    override fun onItemClick(item: Any) {
                        val model = item as NMSeriesModel
                        this@HomeFragment.context.openEntity(model)
                    }
                })
            }
            seriesAdapter
        }
        // Requested only when online. The result arrives through morePackagesState and is inserted
        // above the other sections.
        if (NetworkChecker.isConnected(context)) {
            viewModel.loadMorePackages()
        }
    }

    override fun onDestroyView() {
        // Handler callbacks are removed and the pager callback is unregistered before super, while
        // viewBinding is still usable. isViewDestroyed lets a callback that is already running
        // exit early.
        viewBinding.errorLayout.animationView.pauseAnimation()
        handler.removeCallbacksAndMessages(null)
        if (pageChangeListener != null) {
            viewBinding.bannerPager.unregisterOnPageChangeCallback(pageChangeListener!!)
            pageChangeListener = null
        }
        super.onDestroyView()
        isViewDestroyed=true
        homeModel?.onDestroy()
        homeModel=null
    }

    /**
     * Leaves homeContent as it is; the error view is hidden again only by setLoading(true).
     */
    private fun showError(errorMessage: String) {
        viewBinding.errorLayout.messageText.text=errorMessage
        viewBinding.errorLayout.root.visibility=View.VISIBLE
        viewBinding.errorLayout.animationView.playAnimation()
    }

    fun setLoading(isLoading: Boolean) {
        viewBinding.progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            viewBinding.errorLayout.root.visibility=View.GONE
            viewBinding.errorLayout.animationView.pauseAnimation()
        }
    }

    /**
     * Id -1 is the Home chip: it shows the refresh layout and home content and hides the genre
     * container. Any other id does the reverse and opens or updates the genre fragment.
     */
    private fun updateCategoryVisibility(model: NMCategoryModel) {
        viewBinding.swipeRefresh.setVisibility(if (model.id==-1L) View.VISIBLE else View.GONE)
        viewBinding.homeContent.setVisibility(if (model.id==-1L) View.VISIBLE else View.GONE)
        viewBinding.genreContainer.setVisibility(if (model.id==-1L) View.GONE else View.VISIBLE)
        if (model.id != -1L) openGenreFragment(model)
    }

    /** Init banner slider */
    fun showEditorChoices( movies: ArrayList<NMVideoModel>?, endpoint: String?) {
        // Zero or null slides hide the banner. One slide shows it with no dots and no auto-scroll,
        // and three slides get three dots and the 10-second timer.
        if ((movies?.size ?: 0) <= 0) {
            viewBinding.bannerLayout.setVisibility(View.GONE)
            return
        }
        viewBinding.bannerLayout.setVisibility(View.VISIBLE)
        // Adapter
        val adapter = EditorChoiceAdapter(context, movies, endpoint.orEmpty())
        adapter.setOnItemClickListener(videoClickListener)
        viewBinding.bannerPager.setAdapter(adapter)
        // Jumlah slide dan indicator
        val size = movies?.size ?: 0
        updateIndicators(size)
    }

    fun updateIndicators(count: Int) {
        viewBinding.indicatorLayout.removeAllViews()
        if (count > 1) {
            // This dimension sets both width and height of each dot, and spacingNormal becomes the
            // gap to its left neighbour.
            val margin = resources.getDimensionPixelOffset(DimenIds.indicatorSize)
            val padding = resources.getDimensionPixelOffset(DimenIds.spacingNormal)
            for (i in 0 until count) {
                val view = View(context)
                val ll = LinearLayout.LayoutParams(margin,margin)
                view.setLayoutParams(ll)
                view.setBackgroundResource(
                    if (i == 0)  DrawableIds.indicatorActive
                    else DrawableIds.indicatorInactive
                )
                // The params object is already attached to the view, so changing its margin here
                // still takes effect when the layout runs.
                ll.leftMargin = if (i > 0) padding else 0
                viewBinding.indicatorLayout.addView(view)
            }
            // Auto scroll
            scheduleBannerAdvance()
        }
    }

    /**  init floatting chip genre satu per satu */
    fun addGenreChips( genreList: ArrayList<NMCategoryModel>?) {
        if ((genreList?.size ?: 0) <= 0) {
            viewBinding.genreLayout.setVisibility(View.GONE)
            return
        }
        viewBinding.genreLayout.setVisibility(View.VISIBLE)
        // Item genre (di index 0 untuk "Home")
        val genreHomeModel = NMCategoryModel(-1, context.getString(TextIds.genreHome))
        // This inserts the Home entry (id -1) into the caller's list at index 0, so each chip's
        // index matches its index in homeModel.genres. selectChip relies on that match. A model bound
        // twice (a cached page is also re-posted as 204) already holds it.
        if (genreList?.firstOrNull()?.id != -1L) genreList?.add(0, genreHomeModel)
        // Tambah ke container satu persatu
        genreList?.forEachIndexed { index, genre -> addGenreChip(genre, index == 0) }
    }

    // Di cobak tampilkan genre
    private fun addGenreChip( genreModel: NMCategoryModel, isSelected: Boolean) {
        // The chip at index 0 gets the selected padding and style. A click on a chip already
        // selected is ignored. Otherwise the chip marks its model selected, restyles the group and
        // switches the visible content.
        val chip = Chip(context)
        chip.isCloseIconVisible=false
        chip.isCheckedIconVisible=false
        chip.isChipIconVisible=false
        chip.setEnsureMinTouchTargetSize(false)
        chip.isCheckable=false
        chip.text=genreModel.name
        chip.chipStrokeWidth=context.resources.getDimensionPixelOffset(DimenIds.chipStrokeWidth).toFloat()
        chip.typeface= ResourcesCompat.getFont(context, AnimIds.mainFont)
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(DimenIds.chipTextSize).toFloat())
        val padding = if (isSelected)  DimenIds.chipPaddingSelected else DimenIds.chipPadding
        chip.setChipStartPadding(context.resources.getDimensionPixelOffset(padding).toFloat())
        chip.setChipEndPadding(context.resources.getDimensionPixelOffset(padding).toFloat())
        val lp = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
        viewBinding.genreChipGroup.addView(chip, lp)
        chip.setOnClickListener(View.OnClickListener { v: View? ->
            if (!genreModel.isSelected) {
                genreModel.isSelected = true
                selectChip(chip)
                updateCategoryVisibility(genreModel)
            }
        })
        styleChip(chip, isSelected)
    }

    /**
     * Child i of the chip group is matched to genres[i] to update isSelected. A failed cast or
     * missing index is logged for that chip only, and the loop goes on.
     */
    private fun selectChip(selectedChip: Chip) {
        val childCount = viewBinding.genreChipGroup.getChildCount()
        for (i in 0 until childCount) {
            try {
                val chip = viewBinding.genreChipGroup.getChildAt(i) as Chip
                styleChip(chip, chip == selectedChip)
                homeModel?.genres?.get(i)?.isSelected= chip == selectedChip
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Apply style ke chip berdasarkan seleksi
    private fun styleChip(chip: Chip, isSelected: Boolean) {
        // Text, background and stroke all switch together between the selected and unselected
        // resources.
        chip.setTextColor(
            ContextCompat.getColor(context,
                if (isSelected)  StringIds.chipTextSelected
                else  StringIds.chipTextUnselected
            ))
        chip.setChipBackgroundColor(
            ContextCompat.getColorStateList(context,
                if (isSelected)  StringIds.chipBackgroundSelected
                else  StringIds.chipBackgroundUnselected
            ))
        chip.setChipStrokeColor(
            ContextCompat.getColorStateList(context,
                if (isSelected)  StringIds.chipStrokeSelected
                else  StringIds.chipStrokeUnselected
            ))
    }

    private fun parseUriTarget(m: MorePkgModel): StringPairInput? {
        val source = m.abcXyz ?: return null
        try {
            val uriStr = source
            val uri = Uri.parse(uriStr)

            val key = uri.host ?: uri.authority ?: ""
            val value = (uri.query?.replace("data=", "") ?: "")

            if (key.isNotEmpty() && value.isNotEmpty()) {
                return StringPairInput(key,value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Inserted at index 0 with a top margin, above every other section, and without a more button.
     * bindHomeModel removes it together with the rest, and a new request adds it back.
     */
    private fun showMorePackages(data: ArrayList<MorePkgModel>) {
        val recycler = DataBindingUtil.inflate<SectionBinding>(
            layoutInflater,
            LayoutIds.section,
            viewBinding.sectionContainer, false
        )
        recycler.titleText.setText(TextIds.moreForYou)
        recycler.recyclerView.setUpLinearLayout()
        recycler.moreButton.setVisibility(View.GONE)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = context.resources.getDimensionPixelOffset(DimenIds.spacingNormal)
        viewBinding.sectionContainer.addView(recycler.root, 0, lp) //Diatas
        morePkgAdapter = MorePkgAdapter(
            context, data,itemWidth
        )
        morePkgAdapter!!.setOnItemClickListener(object : OnItemClickListener<Any> {
            override fun onItemClick(item: Any) {
                val model=item as MorePkgModel
                // A tap is decrypted only when parseUriTarget yields a pair. The result returns
                // through decryptState to onMorePkgSelected.
                val targetModel=parseUriTarget(model)
                targetModel?.let {
                    viewModel.decrypt(it)
                }
            }
        })
        recycler.recyclerView.setAdapter(morePkgAdapter)
        morePkgRecycler=recycler.recyclerView
    }


    private fun scheduleBannerAdvance() {
        // Every 10000 ms the pager moves one page forward and wraps to 0 at the slide count, so 3
        // slides cycle 0, 1, 2, 0. The chain ends when handler callbacks are removed, the view is
        // destroyed, or an exception skips the reschedule.
        handler.postDelayed({
            try {
                if(isViewDestroyed)return@postDelayed
                val slideCount = homeModel?.editorChoices?.size ?: 0
                val nextPage=viewBinding.bannerPager.getCurrentItem()+1
                viewBinding.bannerPager.setCurrentItem(if (nextPage<slideCount) nextPage else 0)
                scheduleBannerAdvance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 10000)
    }

    /** Generic helper buat section (featured, newest, etc) */
    private fun <T> createSection(titleRes: Int, routeType: Int,
                          items: ArrayList<T>?,
                          adapterFactory: (ArrayList<T> ) -> BaseListAdapter?): AppRecyclerView? {
        // An empty or null list adds no view and returns null, so the matching recycler field
        // stays null and clearAdapters skips it.
        if ((items?.size ?: 0) == 0) return null

        val recycler = DataBindingUtil.inflate<SectionBinding>(
            layoutInflater,
            LayoutIds.section,
            viewBinding.sectionContainer, false
        )
        recycler.titleText.setText(titleRes)
        recycler.recyclerView.setUpLinearLayout()

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        viewBinding.sectionContainer.addView(recycler.root, lp)

        // The more button appears only above 12 items: 12 hides it, 13 shows it.
        recycler.moreButton.setVisibility(
            if ((items?.size ?: 0) <= 12) View.GONE else View.VISIBLE
        )

        recycler.moreButton.setOnClickListener(View.OnClickListener { v: View? ->
            context.openListFragment(titleRes, routeType)
        })
        // The factory receives the list as non-null, and the adapter it returns is attached
        // directly.
        recycler.recyclerView.setAdapter(adapterFactory(items!!))
        return recycler.recyclerView
    }

    /** Load & isi pilihan berdasarkan kategori (featured, newest dll). */
    private fun createVideoAdapter(models: ArrayList<NMVideoModel>,endpoint:String?
    ): VideoListAdapter {
        // Both video sections share the click and favorite listeners and the activity's
        // advertisement object.
        val adapter = VideoListAdapter(
            context,
            models,
            null,
            context.advertisement,
            endpoint.orEmpty(),
            itemWidth
        )
        adapter.setOnItemClickListener(videoClickListener)
        adapter.setListener(favoriteListener)
        return adapter
    }

    private fun openGenreFragment(model: NMCategoryModel) {
        // With an empty stack a FragmentVideos is pushed into the genre container, carrying a
        // refresh-list config and the category. Otherwise the fragment on top is given the new
        // category and refreshed.
        val frag = stack?.peek()
        if(frag==null) {
            val extras = Bundle()
            extras.putParcelable(
                "configure_model",
                ConfigModel.Builder.presets.createRefreshList(6)
                    .setAlwaysUpdate(true)
                    .setMaxPage(0).build()
            )
            extras.putParcelable("model",model)
            stack?.goToFragment(
                "TAG_FRAGMENT_DETAIL_GENRE",
                ViewIds.genreContainer,
                FragmentVideos::class.java.name,0,null,extras)
            return
        }
        val genreFrag = frag as? FragmentVideos
        genreFrag?.setCategory(model)
        (frag as? FragmentVideos)?.refresh( )
    }

    /**
     * For each adapter that exists, setFavoriteInList returns the changed position. A negative
     * position means the video is not in that list, so no row is redrawn. Errors are logged and do
     * not stop the caller.
     */
    fun notifyVideoChanged(model: NMVideoModel) {
        try {
            if (featuredAdapter != null) {
                val pos = viewModel.setFavoriteInList(
                    homeModel?.featuredMovies,
                    model.id, model.isFavorite
                )
                if (pos >= 0)
                    featuredAdapter?.notifyItemChanged(pos)
            }
            if (newestAdapter != null) {
                val pos = viewModel.setFavoriteInList(
                    homeModel?.newestMovies,
                    model.id, model.isFavorite
                )
                if (pos >= 0)
                    newestAdapter?.notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
