/*
 * Finds the back, share and favourite views under root once, in the constructor. Callers then read
 * them as fields instead of searching the view tree again, and bind only wraps the constructor.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.like.LikeButton;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/toolbar_detail.xml: the views the code reads, found by id.
 */
public class ToolbarDetailBinding extends ViewDataBinding {
    public final View btnBack;
    public final View btnShare;
    public final LikeButton btnFavorite;

    public ToolbarDetailBinding(View root) {
        super(root);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnShare = root.findViewById(R.id.btnShare);
        // There is no explicit cast, but the generic return of findViewById is inferred as
        // LikeButton. If another view type has this id, construction fails here with
        // ClassCastException.
        this.btnFavorite = root.findViewById(R.id.btn_favorite);
    }

    public static ToolbarDetailBinding bind(View root) {
        return new ToolbarDetailBinding(root);
    }
}
