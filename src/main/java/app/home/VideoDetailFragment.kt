/*
 * Shows one video's detail screen: bound text, a masked header image, genre chips, back, share and
 * watch actions, and a favourite toggle. The video comes from the state bundle under "model" in
 * restoreState and is saved back under the same key. initViews always creates the
 * FavoriteViewModel, but binds views and installs listeners only when a video is present. Like and
 * unlike go to FavoriteViewModel.updateFavorite, and each favoriteState value is forwarded to the
 * activity's updateVideoInFragments.
 */
package app.home

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.app.data.model.NMVideoModel
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.soldelio.movie.movil.R
import com.soldelio.movie.movil.ui.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.like.LikeButton
import com.like.OnLikeListener
import databinding.FragmentVideoDetailBinding
import app.image.ImageLoader
import jp.wasabeef.glide.transformations.MaskTransformation
import app.ui.BaseBindingFragment
import app.ui.viewmodel.FavoriteViewModel

class VideoDetailFragment : BaseBindingFragment<FragmentVideoDetailBinding>(), View.OnClickListener {
    lateinit var viewModel: FavoriteViewModel
    /**
     * Assigned in initViews from requireActivity(), so every method here that reads it depends on
     * initViews having run first.
     */
    private lateinit var context: MainActivity
    /**
     * Stays null unless restoreState finds a parcel under "model"; while it is null, initViews
     * binds nothing and sets no listeners.
     */
    private var video: NMVideoModel? = null


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentVideoDetailBinding {
        return FragmentVideoDetailBinding.inflate(inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this.video != null) {
            outState.putParcelable("model", this.video)
        }
    }

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        this.video = savedInstance.getParcelable<NMVideoModel?>("model")
    }

    override fun initViews() {
        context = (requireActivity() as MainActivity)
        this.observeViewModel()
        if (this.video != null) {
            this.bindVideo()
            this.setupListeners()
        }
    }

    private fun observeViewModel() {
        this.viewModel = ViewModelProvider(this, context.viewModeFactory)[FavoriteViewModel::class.java]
        // LiveData delivers values only while the fragment is at least started, and it stops
        // observing once the fragment is destroyed.
        this.viewModel.favoriteState.observe(this) {
            this.context.updateVideoInFragments(it)
        }
    }

    private fun bindVideo() {
        this.viewBinding.setVideo(this.video)
        this.viewBinding.setListener(this)
        // Forces the bound video and click listener onto the views now rather than at the next
        // frame.
        this.viewBinding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        when {
            id == R.id.btnWatch -> {
                this.context.showLinkPicker(this.video!!)
            }

            id == R.id.btnBack -> this.onBackPressed(this.context)
            // Share checks for a video first, so the click does nothing when none is set.
            id == R.id.btnShare -> if (this.video != null) {
                this.context.shareEntity(this.video!!)
            }
        }
    }

    private fun setupListeners() {
        this.viewBinding.toolbar.btnShare.setOnClickListener(this)
        this.viewBinding.toolbar.btnBack.setOnClickListener(this)
        // Both callbacks send the current video together with the new favourite flag; any result
        // the view model publishes arrives through favoriteState, observed above.
        this.viewBinding.toolbar.btnFavorite.setOnLikeListener( object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                viewModel.updateFavorite(video!!,true)
            }

            override fun unLiked(likeButton: LikeButton) {
                viewModel.updateFavorite(video!!,false)
            }
        })
        this.loadHeaderImage()
        // Genres is a comma-separated string with no trimming, so "Drama, Comedy" gives a chip "
        // Comedy" with a leading space. An empty or missing value splits into one empty string,
        // which adds one blank chip.
        val genres = if (this.video != null) video?.genres ?: "" else ""
        for (genre in genres.split(",")) {
            this.addGenreChip(genre)
        }
    }

    private fun loadHeaderImage() {
        val screenWidth: Int = context.screenWidth
        // No image is loaded while the activity reports a screen width of zero or less.
        if (screenWidth <= 0) return

        // Glide applies the transformations in order: it center-crops first, then masks the
        // cropped bitmap with header_mask.
        val headerTransform = MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.header_mask))

        val imgUrl = video?.img ?: ""
        // Only values starting with "http" are loaded, which includes "https". The placeholder
        // background is set first so it shows while the request is in flight.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http")) {
            this.viewBinding.imgHeaderBg.setBackgroundResource(R.drawable.header_placeholder)
            ImageLoader.load(context, this.viewBinding.imgHeaderBg, imgUrl, headerTransform, placeholder = R.drawable.header_placeholder)
        }
    }

    private fun addGenreChip(genre: String) {
        // Each chip is display-only: no close, check or chip icons, not checkable, and no enforced
        // minimum touch target, so it sizes to its text.
        val chip = Chip(this.context)
        chip.isCloseIconVisible=false
        chip.isCheckedIconVisible = false
        chip.isChipIconVisible =false
        chip.setEnsureMinTouchTargetSize(false)
        chip.isCheckable =false
        chip.setText(genre)
        chip.chipStrokeWidth = this.context.resources.getDimensionPixelOffset(R.dimen.chip_stroke_width).toFloat()
        chip.typeface = ResourcesCompat.getFont(this.context, R.font.main_font)
        // The size is passed as pixels because getDimensionPixelOffset has already converted the
        // dimension; passing it as sp would scale it a second time.
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.resources.getDimensionPixelOffset(R.dimen.chip_text_size).toFloat())
        chip.chipEndPadding =this.context.resources.getDimensionPixelOffset(R.dimen.spacing_small).toFloat()
        chip.chipStartPadding = this.context.resources.getDimensionPixelOffset(R.dimen.spacing_small).toFloat()
        chip.setTextColor(ContextCompat.getColor(this.context, R.color.chip_foreground))
        chip.chipBackgroundColor = ContextCompat.getColorStateList(this.context, R.color.chip_background)
        chip.chipStrokeColor = ContextCompat.getColorStateList(this.context, R.color.chip_foreground)
        val params = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
        this.viewBinding.chipGroupGenre.addView(chip, params)
    }

}
