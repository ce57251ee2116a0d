/*
 * Shows series in a three-column grid, with native ad rows inserted into each loaded page, and
 * opens a tapped series. initViewModel attaches a paging callback to SeriesViewModel and reads the
 * url_endpoint host from shared preferences. createAdapter hands that host and the activity's ad
 * config to SeriesAdapter, so it depends on initViewModel having run. createAdItem and
 * destroyAdItem build NMSeriesModel rows that carry a native ad and release that ad again.
 */
package app.home

import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.SeriesAdapter
import app.ui.list.BaseAdListFragment
import app.ui.viewmodel.SeriesViewModel
import app.util.NetworkChecker
import api.ApiRepository
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.data.model.NMSeriesModel
import com.app.domain.entity.AppResult
import com.soldelio.movie.movil.R
import livedata.PageListener

class SeriesListFragment : BaseAdListFragment<NMSeriesModel, ApiRepository>() {

    private lateinit var urlHost: String


    override fun getEmptyMessageRes(): Int {
        return R.string.empty_series
    }

    override fun initListeners() {
        // The grid gets rowMargin as left and right padding and thumbnailSpacing as top and bottom
        // padding.
        val rowMargin = mainActivity.resources.getDimensionPixelOffset(R.dimen.grid_padding_horizontal)
        val thumbnailSpacing = mainActivity.resources.getDimensionPixelOffset(R.dimen.spacing_small)
        val divider = ContextCompat.getDrawable(mainActivity, R.drawable.grid_divider)
        viewBinding.recyclerView.setUpGridView(3, divider)
        viewBinding.recyclerView.setPadding(
            rowMargin,
            thumbnailSpacing,
            rowMargin,
            thumbnailSpacing
        )
        super.initListeners()
    }

    override fun createAdapter(list: ArrayList<NMSeriesModel>?): BaseListAdapter {

        // urlHost is lateinit and only set in initViewModel; creating the adapter before that
        // throws UninitializedPropertyAccessException.
        val adapter = SeriesAdapter(mainActivity, list, adConfig = mainActivity.advertisement, urlHost = urlHost)
        adapter.setOnItemClickListener(object : OnItemClickListener<NMSeriesModel> {
            override fun onItemClick(model: NMSeriesModel) {
                mainActivity.openEntity(model)
            }
        })
        return adapter
    }

    override fun initViewModel() {
        this.viewModel = ViewModelProvider(this, mainActivity.viewModeFactory)[SeriesViewModel::class.java]
        (viewModel as SeriesViewModel).setPagingCallback(object : PageListener {
            override fun onPageLoaded(list: ArrayList<*>?, nextPage: Int, success: Boolean, morePage: Boolean) {
                // Every page passes through insertAdRows along with morePage, whether or not it
                // loaded successfully.
                insertAdRows(list as ArrayList<NMSeriesModel>?, morePage)
                // Only pages that failed to load while still connected are pushed out again,
                // wrapped as a 204 result; loaded pages are just appended.
                if (!success && NetworkChecker.isConnected(mainActivity)) {
                    // The result wraps the same list object this callback received, so
                    // pagesLiveData observers get that page under code 204.
                    val res = AppResult<NMSeriesModel>(204, "read from cache")
                    res.datas = list as ArrayList<NMSeriesModel>?
                    viewModel.pagesLiveData.postValue(res)
                }
            }

        })
        // The host is read once each time the view model is set up; a later change to the
        // preference is seen only on the next initViewModel.
        this.urlHost = mainActivity.sharedPrefStorage.get("url_endpoint", String::class)

    }

    /**
     * Using the row index as the model's constructor argument lets the ad item sit in the same
     * typed list as real series.
     */
    override fun createAdItem(index: Int, adType: String): NMSeriesModel {
        val series = NMSeriesModel(index)
        series.nativeAd = this.createNativeAd(adType)
        return series
    }

    override fun destroyAdItem(model: NMSeriesModel) {
        // Models without a native ad are skipped, so calling this on an ordinary series does
        // nothing.
        if (model.nativeAd != null) {
            model.nativeAd!!.onDestroyAds()
        }
    }
}
