/*
 * Binds one episode row. The constructor finds the title and date views and sets a root click
 * handler once, and setModel writes the episode's title and date text. The handler reads model and
 * listener at tap time, so it reports the latest model set and ignores taps until a listener is
 * set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMEpisodeModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_episode.xml: an episode row (title, date); a tap gives the model to the listener.
 */
public class ItemEpisodeBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView date;
    private NMEpisodeModel model;
    private OnItemClickListener listener;

    public ItemEpisodeBinding(View root) {
        super(root);
        this.title = root.findViewById(R.id.title);
        this.date = root.findViewById(R.id.date);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemEpisodeBinding bind(View root) {
        return new ItemEpisodeBinding(root);
    }

    public NMEpisodeModel getModel() {
        return model;
    }

    public void setModel(NMEpisodeModel model) {
        this.model = model;
        title.setText(model.getTitle());
        // The date is shown exactly as getStrDate returns it; no formatting is done here.
        date.setText(model.getStrDate());
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
