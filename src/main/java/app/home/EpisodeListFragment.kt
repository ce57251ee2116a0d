/*
 * Shows one season's episodes as a plain vertical list and opens a tapped episode as a playable
 * video. The season is read from the state bundle under the key "model" and written back under the
 * same key on save. The view model uses the season as its page input, and each click uses it to
 * build the video.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMSeasonModel
import com.soldelio.movie.movil.R
import app.ui.list.BaseListFragment
import app.adapter.BaseListAdapter
import app.adapter.EpisodeAdapter
import app.adapter.OnItemClickListener
import api.ApiRepository
import app.ui.viewmodel.PlaylistInput
import app.ui.viewmodel.PlaylistViewModel

class EpisodeListFragment : BaseListFragment<NMEpisodeModel, ApiRepository>() {
    private var season: NMSeasonModel? = null

    override fun getEmptyMessageRes(): Int {
        return R.string.empty_episodes
    }

    override fun initViewModel() {
        // The season id becomes the page input's seasonId, or 0L when no season is set, so
        // restoreState has to run before this.
        this.viewModel = ViewModelProvider(this, mainActivity.viewModeFactory)[PlaylistViewModel::class.java]
        (viewModel.pageInput as PlaylistInput).seasonId = this.season?.id ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no season is set, so re-creation restores null and the page input
        // falls back to seasonId 0L.
        if (this.season != null) {
            outState.putParcelable("model", this.season)
        }
    }

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        this.season = savedInstance.getParcelable<NMSeasonModel>("model")
    }

    override fun initListeners() {
        this.viewBinding.recyclerView.setUpRecyclerViewAsListView()
    }

    override fun createAdapter(list: ArrayList<NMEpisodeModel>?): BaseListAdapter {
        val adapter = EpisodeAdapter(this.mainActivity, list)
        adapter.setOnItemClickListener( object : OnItemClickListener<NMEpisodeModel> {
            override fun onItemClick(model: NMEpisodeModel) {
                // The description and image are then overwritten from the season, or set to empty
                // strings when there is none. The opened video therefore shows the season's text
                // and artwork, whatever convertToVideoModel filled in.
                val video = model.convertToVideoModel(season)
                video.des = season?.des ?: ""
                video.img = season?.img ?: ""
                mainActivity.openEntity(video)
            }
        })
        return adapter
    }
}
