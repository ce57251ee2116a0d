/*
 * Binds one stored-package row that shows its name. The constructor sets a root click handler
 * once, and a tap passes the current model to the listener when one is set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.PackageModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_package.xml: a stored package row (name); a tap gives the model to the listener.
 */
public class ItemPackageBinding extends ViewDataBinding {
    public final TextView tvTitle;
    private PackageModel model;
    private OnItemClickListener listener;
    private Object extraData;

    public ItemPackageBinding(View root) {
        super(root);
        this.tvTitle = root.findViewById(R.id.tv_title);
        // A tap before setModel passes null to the listener.
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemPackageBinding bind(View root) {
        return new ItemPackageBinding(root);
    }

    public void setModel(PackageModel model) {
        this.model = model;
        // A null model throws on getName.
        tvTitle.setText(model.getName());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
