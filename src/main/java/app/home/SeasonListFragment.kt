/*
 * Shows the seasons of one series as a vertical list. The series comes back from saved state under
 * "model", and its id goes into the view model's page input. Tapping a season hands it to the main
 * activity to open.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import api.ApiRepository
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.SeasonAdapter
import app.ui.list.BaseListFragment
import app.ui.viewmodel.PageInput
import app.ui.viewmodel.PageModelViewModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel

/**
 * Vertical list of the seasons of one series (argument "model"); a season opens its episodes.
 */
class SeasonListFragment : BaseListFragment<NMSeasonModel, ApiRepository>() {
    private var series: NMSeriesModel? = null

    override fun initViewModel() {
        // The view model is scoped to this fragment. seriesId is copied from series once, here, so
        // a series set later never reaches the page input. With no series the id becomes 0.
        this.viewModel = ViewModelProvider(this, mainActivity.viewModeFactory)[PageModelViewModel::class.java]
        (viewModel.pageInput as PageInput).seriesId = this.series?.id ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no series, no "model" entry is written, and restoring then yields null.
        if (this.series != null) {
            outState.putParcelable("model", this.series)
        }
    }

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        // A missing key gives null, which leaves series null and the page input's seriesId at 0.
        this.series = savedInstance.getParcelable("model")
    }

    override fun initListeners() {
        // Lays the recycler out as a single-column list.
        this.viewBinding.recyclerView.setUpRecyclerViewAsListView()
    }

    override fun createAdapter(list: ArrayList<NMSeasonModel>?): BaseListAdapter {
        val adapter = SeasonAdapter(this.mainActivity, list)
        adapter.setOnItemClickListener(object : OnItemClickListener<NMSeasonModel> {
            override fun onItemClick(item: NMSeasonModel) {
                // The clicked season itself is passed on, and openEntity decides which screen
                // shows its episodes.
                mainActivity.openEntity(item)
            }
        })
        return adapter
    }
}
