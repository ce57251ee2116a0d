/*
 * Binds a video card: the constructor finds the five views and sets a click handler on the root,
 * and setModel writes title, genres and heart and keeps the model. The other accessors store the
 * listener, width and host so they can be read back later. The tap handler fetches model and
 * listener when the tap happens, so setModel and setListener may run in either order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMVideoModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_video.xml: a video card (artwork, title, subtitle = genres or date,
 * favourite heart); a tap on the card gives the
 * model to the listener (the heart is wired by the adapter).
 */
public class ItemVideoBinding extends ViewDataBinding {
    public final View container;
    public final ImageView imgView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView favoriteView;
    private NMVideoModel model;
    private OnItemClickListener listener;
    private int itemWidth;
    private String urlHost;

    public ItemVideoBinding(View root) {
        super(root);
        this.container = root.findViewById(R.id.container);
        this.imgView = root.findViewById(R.id.img_view);
        this.title = root.findViewById(R.id.title);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.favoriteView = root.findViewById(R.id.favorite_view);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemVideoBinding bind(View root) {
        return new ItemVideoBinding(root);
    }

    public NMVideoModel getModel() {
        return model;
    }

    /**
     * Requires a non-null model. The heart shows isFavorite only as of this call, so after that
     * flag changes, setModel must run again for the heart to match.
     */
    public void setModel(NMVideoModel model) {
        this.model = model;
        title.setText(model.getTitle());
        subtitle.setText(model.getGenres());
        favoriteView.setText(model.isFavorite() ? "\u2665" : "\u2661");
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * Only stored; changing itemWidth or urlHost does not resize or reload any view by itself.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public String getUrlHost() {
        return urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }
}
