/*
 * Binds the video detail layout by id and adds two setters that fill it. setVideo writes the
 * title, description and favourite heart from one video, and clears them for null; setListener
 * routes watch-button clicks. The heart sits in the included detail toolbar and is reached through
 * its own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.databinding.ToolbarDetailBinding;
import com.app.data.model.NMVideoModel;
import com.google.android.material.chip.ChipGroup;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/fragment_video_detail.xml: the views the code reads, found by id.
 */
public class FragmentVideoDetailBinding extends ViewDataBinding {
    public final ToolbarDetailBinding toolbar;
    public final ImageView imgHeaderBg;
    public final TextView titleText;
    public final ChipGroup chipGroupGenre;
    public final View btnWatch;
    public final TextView descriptionText;

    public FragmentVideoDetailBinding(View root) {
        super(root);
        // The included toolbar is bound through its own binding, which holds the favourite heart
        // that setVideo sets.
        this.toolbar = ToolbarDetailBinding.bind(root.findViewById(R.id.toolbar));
        this.imgHeaderBg = root.findViewById(R.id.img_header_bg);
        this.titleText = root.findViewById(R.id.title_text);
        this.chipGroupGenre = root.findViewById(R.id.chip_group_genre);
        this.btnWatch = root.findViewById(R.id.btnWatch);
        this.descriptionText = root.findViewById(R.id.description_text);
    }

    public static FragmentVideoDetailBinding bind(View root) {
        return new FragmentVideoDetailBinding(root);
    }

    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_video_detail, null, false));
    }

    /**
     * Shows the video's title, description and favourite state.
     */
    public void setVideo(NMVideoModel video) {
        // A null video empties both texts and shows the heart as not liked.
        this.titleText.setText(video != null ? video.getTitle() : null);
        this.descriptionText.setText(video != null ? video.getDes() : null);
        // isFavorite is read only after the null check, since && stops at a null video.
        this.toolbar.btnFavorite.setLiked(video != null && video.isFavorite());
    }

    /**
     * The watch button reports its clicks here.
     */
    public void setListener(View.OnClickListener listener) {
        // Only btnWatch gets the listener; a later call replaces the earlier one, and null removes
        // it.
        this.btnWatch.setOnClickListener(listener);
    }
}
