/*
 * Binds one genre tile. The constructor installs the root click handler once, and it reads model
 * and listener at tap time, so setModel and setListener may come in either order. A tap before
 * setListener is ignored; one before setModel passes null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMCategoryModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_category.xml: a genre tile (name on the genre's colour); a tap gives the model to the listener.
 */
public class ItemCategoryBinding extends ViewDataBinding {
    public final TextView title;
    private NMCategoryModel model;
    private OnItemClickListener listener;

    public ItemCategoryBinding(View root) {
        super(root);
        this.title = root.findViewById(R.id.title);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemCategoryBinding bind(View root) {
        return new ItemCategoryBinding(root);
    }

    public NMCategoryModel getModel() {
        return model;
    }

    public void setModel(NMCategoryModel model) {
        this.model = model;
        // A null model throws on getName before anything is changed.
        title.setText(model.getName());
        // getGenreColor is used as a colour value for the whole tile's background, not as a
        // resource id.
        getRoot().setBackgroundColor(model.getGenreColor());
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
