/*
 * Binds a season row: the constructor finds the title and date views and puts one click handler on
 * the root, setModel writes both texts and keeps the model, and setListener stores the callback.
 * The handler reads model and listener only when a tap happens, so they may be set in any order
 * after binding. A tap before setModel passes null to the listener.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMSeasonModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_season.xml: a season row (title, date); a tap gives the model to the listener.
 */
public class ItemSeasonBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvDate;
    private NMSeasonModel model;
    private OnItemClickListener listener;

    public ItemSeasonBinding(View root) {
        super(root);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvDate = root.findViewById(R.id.tv_date);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemSeasonBinding bind(View root) {
        return new ItemSeasonBinding(root);
    }

    /**
     * The model must be non-null, since getTitle is called on it at once.
     */
    public void setModel(NMSeasonModel model) {
        this.model = model;
        tvTitle.setText(model.getTitle());
        tvDate.setText(model.getStrDate());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
