/*
 * Shows one video grid whose view model is picked from the config type when the fragment builds
 * it; the paging itself runs in the base list fragment. Before each load, the id of the genre in
 * category is written into the page input. A favourite toggle on a row goes to a
 * FavoriteViewModel, whose result the activity passes to every open grid through updateVideo, so
 * each copy of that video shows the same state. The genre set by setCategory is saved and restored
 * under the "model" key.
 */
package com.soldelio.movie.movil.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import api.ApiRepository
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.VideoListAdapter
import app.feature.media.VideoUpdateListener
import app.ui.list.BaseListFragment
import app.ui.viewmodel.DefaultPageInput
import app.ui.viewmodel.FavoritePageViewModel
import app.ui.viewmodel.FavoriteViewModel
import app.ui.viewmodel.FeaturedListViewModel
import app.ui.viewmodel.RecentListViewModel
import app.ui.viewmodel.RecentPageViewModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMVideoModel

/**
 * Grid of videos. The config type picks the source: 4 newest, 5 featured, 6 the videos of the
 * genre under "model", 7 the favourites (cache list 7), 8 the search results for the keyword.
 */
class FragmentVideos : BaseListFragment<NMVideoModel, ApiRepository>() {
    /**
     * Null until setCategory or restoreState sets it; loadData then pages with a category id of 0.
     */
    private var category: NMCategoryModel? = null
    private lateinit var favoriteViewModel: FavoriteViewModel

    fun setCategory(model: NMCategoryModel) {
        this.category = model
    }

    /**
     * The favourites list is read again; other lists only restyle the row holding that video.
     */
    fun updateVideo(model: NMVideoModel) {
        if (configModel?.type == 7) {
            refresh()
            return
        }
        // indexOfFirst gives -1 when no row has that id, and the elvis gives -1 when the list is
        // not loaded yet, so both leave the grid as it is. Example: rows with ids 3, 8 and 5 and a
        // model id of 8 give pos 1, and only row 1 is redrawn.
        val pos = dataList?.indexOfFirst { it.id == model.id } ?: -1
        if (pos >= 0) {
            dataList!![pos].isFavorite = model.isFavorite
            notifyItemAt(pos)
        }
    }

    override fun initViewModel() {
        val provider = ViewModelProvider(this, mainActivity.viewModeFactory)
        // Types 4, 5 and 8 each get their own view model; every other type, 6 and 7 included,
        // falls to FavoritePageViewModel.
        this.viewModel = when (configModel?.type) {
            4 -> provider[RecentListViewModel::class.java]
            5 -> provider[FeaturedListViewModel::class.java]
            8 -> provider[RecentPageViewModel::class.java]
            else -> provider[FavoritePageViewModel::class.java]
        }
        favoriteViewModel = provider[FavoriteViewModel::class.java]
        // Each favourite result is handed to the activity, which updates the home and every open
        // grid, this one included.
        favoriteViewModel.favoriteState.observe(this) {
            mainActivity.updateVideoInFragments(it)
        }
    }

    override fun loadData(reset: Boolean, showLoadingData: Boolean) {
        // The genre list pages by the genre id (the categoryId of its page input).
        (viewModel.pageInput as? DefaultPageInput)?.categoryId = category?.id ?: 0L
        // The id is written before super.loadData, so the request built there already carries it;
        // a page input of any other type is left untouched.
        super.loadData(reset, showLoadingData)
    }

    override fun initListeners() {
        viewBinding.recyclerView.setUpGridView(3)
    }

    override fun createAdapter(list: ArrayList<NMVideoModel>?): BaseListAdapter {
        // The url_endpoint value is read once, when the adapter is made.
        val adapter = VideoListAdapter(mainActivity, list, null, mainActivity.advertisement,
            mainActivity.sharedPrefStorage.get("url_endpoint", String::class))
        adapter.setOnItemClickListener(object : OnItemClickListener<NMVideoModel> {
            override fun onItemClick(item: NMVideoModel) {
                mainActivity.openEntity(item)
            }
        })
        adapter.setListener(object : VideoUpdateListener {
            override fun onVideoUpdated(model: NMVideoModel, isFavorite: Boolean) {
                // A heart tap only starts the change here; the grids hear of it when favoriteState
                // reports back.
                favoriteViewModel.updateFavorite(model, isFavorite)
            }
        })
        return adapter
    }

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        // Read under the same key that onSaveInstanceState writes; it stays null when nothing was
        // saved.
        this.category = savedInstance.getParcelable("model")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this.category != null) {
            outState.putParcelable("model", this.category)
        }
    }
}
