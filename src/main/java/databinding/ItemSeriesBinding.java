/*
 * Binds a series card: the constructor finds the layout's views and sets one click handler on the
 * root, setModel writes title and date and keeps the model, and the setters store the listener and
 * host. The tap handler reads model and listener at tap time, so they can be set in any order, and
 * a tap before setModel delivers null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMSeriesModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_series.xml: a series card (artwork, title, date); a tap gives the model to the listener.
 */
public class ItemSeriesBinding extends ViewDataBinding {
    public final View layoutContent;
    public final ImageView imgView;
    public final TextView tvTitle;
    public final TextView tvDate;
    private NMSeriesModel model;
    private OnItemClickListener listener;
    private String urlHost;

    public ItemSeriesBinding(View root) {
        super(root);
        this.layoutContent = root.findViewById(R.id.layout_content);
        this.imgView = root.findViewById(R.id.img_view);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvDate = root.findViewById(R.id.tv_date);
        // The handler sits on the root view; with no listener set, taps do nothing.
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemSeriesBinding bind(View root) {
        return new ItemSeriesBinding(root);
    }

    /**
     * Needs a non-null model, because getTitle is called on it straight away.
     */
    public void setModel(NMSeriesModel model) {
        this.model = model;
        tvTitle.setText(model.getTitle());
        tvDate.setText(model.getStrDate());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }
}
