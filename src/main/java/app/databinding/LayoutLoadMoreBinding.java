package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/layout_load_more.xml: the views the code reads, found by id.
 */
public class LayoutLoadMoreBinding extends ViewDataBinding {

    public LayoutLoadMoreBinding(View root) {
        super(root);
    }

    public static LayoutLoadMoreBinding bind(View root) {
        return new LayoutLoadMoreBinding(root);
    }
}
