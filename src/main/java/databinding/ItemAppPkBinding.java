/*
 * Binds one recommended-package card. The constructor finds its views and installs a root click
 * handler once. setModel and setListener fill the two fields that the handler reads at click time.
 * A tap before setListener does nothing, and one before setModel passes null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.MorePkgModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_app_pk.xml: a recommended package card (picture, name); a tap gives the model to the listener.
 */
public class ItemAppPkBinding extends ViewDataBinding {
    public final View layoutContent;
    public final ImageView imgView;
    public final TextView tvTitle;
    private MorePkgModel model;
    private OnItemClickListener listener;

    public ItemAppPkBinding(View root) {
        super(root);
        this.layoutContent = root.findViewById(R.id.layout_content);
        this.imgView = root.findViewById(R.id.img_view);
        this.tvTitle = root.findViewById(R.id.tv_title);
        // The handler reads the fields when tapped, not when they are set, so a reused card
        // reports the model set last.
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemAppPkBinding bind(View root) {
        return new ItemAppPkBinding(root);
    }

    public void setModel(MorePkgModel model) {
        this.model = model;
        // Only the title is written; imgView is not touched here, and a null model throws on
        // getIvPttName.
        tvTitle.setText(model.getIvPttName());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
