/*
 * Binds one banner slide whose image needs both a video and a host to build its artwork URL.
 * setModel and setUrlHost each store their value and call loadImage, which does nothing until both
 * are present. The two may therefore come in either order, and the image loads as soon as the
 * second arrives. Setting either again reloads it, and taps pass the current model to the
 * listener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.image.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import androidx.databinding.ViewDataBinding;
import app.adapter.OnItemClickListener;
import com.app.data.model.NMVideoModel;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/item_editor_choice.xml: a banner slide (artwork and title); a tap gives the model to the listener.
 */
public class ItemEditorChoiceBinding extends ViewDataBinding {
    public final ImageView imgView;
    public final TextView title;
    private NMVideoModel model;
    private OnItemClickListener listener;
    private String urlHost;

    public ItemEditorChoiceBinding(View root) {
        super(root);
        this.imgView = root.findViewById(R.id.img_view);
        this.title = root.findViewById(R.id.title);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public static ItemEditorChoiceBinding bind(View root) {
        return new ItemEditorChoiceBinding(root);
    }

    public NMVideoModel getModel() {
        return model;
    }

    public void setModel(NMVideoModel model) {
        this.model = model;
        // A null model throws on getTitle, before loadImage is reached.
        title.setText(model.getTitle());
        loadImage();
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getUrlHost() {
        return urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
        loadImage();
    }

    private void loadImage() {
        // Example: setUrlHost followed by setModel makes the first call find model null and skip,
        // and the second load the image. It is centre-cropped and requested with img_placeholder.
        if (model != null && urlHost != null) {
            ImageLoader.load(imgView.getContext(), imgView, model.getArtWork(urlHost), new CenterCrop(),
                    R.drawable.img_placeholder);
        }
    }
}
