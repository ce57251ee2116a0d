/*
 * Lists categories in a two-column grid and opens the tapped category through the main activity.
 * The view model's paging callback reposts data that did not come from the server as a result with
 * code 204, but only while the network is reported as connected.
 */
package app.home

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.CategoryAdapter
import app.ui.list.BaseListFragment
import app.ui.viewmodel.FirstPageViewModel
import app.util.Logger
import app.util.NetworkChecker
import com.app.data.model.NMCategoryModel
import com.app.domain.entity.AppResult
import api.ApiRepository
import com.soldelio.movie.movil.R
import livedata.PageListener

/**
 * Adapter creation, the view model and the grid setup are supplied to BaseListFragment through its
 * overridden hooks.
 */
class CategoryFragment : BaseListFragment<NMCategoryModel?, ApiRepository?>() {
    override fun createAdapter(datas: ArrayList<NMCategoryModel?>?): BaseListAdapter {
        val adap = CategoryAdapter(mainActivity, datas)
        adap.setOnItemClickListener(object : OnItemClickListener<NMCategoryModel> {
            override fun onItemClick(model: NMCategoryModel) {
                mainActivity.openEntity(model)
            }
        })
        return adap
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get<FirstPageViewModel>(
            FirstPageViewModel::class.java
        )
        (viewModel as FirstPageViewModel).pagingCallback = object : PageListener {
            override fun onPageLoaded(list: ArrayList<*>?, page: Int, fromServer: Boolean, hasNext: Boolean) {
                Logger.log("IPTV", "======>genres = " + fromServer + " size =" + list?.size)
                // Server pages are not reposted here; a non-server page is forwarded only when a
                // connection is present.
                if (!fromServer && NetworkChecker.isConnected(mainActivity)) {
                    val result = AppResult<Any?>(204, "read from cache")
                    result.datas = list as ArrayList<Any?>?
                    viewModel.pagesLiveData.postValue(result)
                }
            }
        }
    }

    override fun initListeners() {
        val gridSpacing: Int = mainActivity.getResources().getDimensionPixelOffset(R.dimen.grid_spacing)
        val inset: Int = mainActivity.getResources().getDimensionPixelOffset(R.dimen.grid_inset)
        val dividerDrawable: Drawable? = ContextCompat.getDrawable(mainActivity, R.drawable.grid_divider)
        // Two columns with the grid divider drawable; the padding below uses the inset for the
        // sides and the grid spacing for the top and bottom.
        viewBinding!!.recyclerView.setUpGridView(2, dividerDrawable)
        viewBinding!!.recyclerView.setPadding(inset, gridSpacing, inset, gridSpacing)
    }
}
