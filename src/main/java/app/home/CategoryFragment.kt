package app.home

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.CategoryAdapter
import app.data.ApiRepository
import app.helper.NetworkChecker
import app.resids.DimenIds
import app.resids.DrawableIds
import app.ui.list.BaseListFragment
import app.ui.paging.PageListener
import app.ui.viewmodel.FirstPageViewModel
import app.util.Logger
import com.app.data.model.NMCategoryModel
import com.app.domain.entity.AppResult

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

    override fun initViews2() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get<FirstPageViewModel>(
            FirstPageViewModel::class.java
        )
        (viewModel as FirstPageViewModel).pagingCallback = object : PageListener {
            override fun onPageLoaded(list: ArrayList<*>?, page: Int, fromServer: Boolean, hasNext: Boolean) {
                Logger.log("IPTV", "======>genres = " + fromServer + " size =" + list?.size)
                // Pages from the server are not re-posted. A cached page is posted again with code
                // 204 only while the device is connected.
                if (!fromServer && NetworkChecker.isConnected(mainActivity)) {
                    val result = AppResult<Any?>(204, "read from cache")
                    result.datas = list
                    viewModel.pagesLiveData.setValue(result)
                }
            }
        }
    }

    override fun initListeners() {
        val gridSpacing: Int = mainActivity.getResources().getDimensionPixelOffset(DimenIds.grid_spacing)
        val inset: Int = mainActivity.getResources().getDimensionPixelOffset(DimenIds.grid_inset)
        val dividerDrawable: Drawable? = ContextCompat.getDrawable(mainActivity, DrawableIds.grid_divider)
        // This sets up a grid with two columns.
        viewBinding!!.recyclerView.setUpGridViewDefaults(2, dividerDrawable)
        // The horizontal edges use the inset, and the top and bottom use the grid spacing.
        viewBinding!!.recyclerView.setPadding(inset, gridSpacing, inset, gridSpacing)
    }
}
