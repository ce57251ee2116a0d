/*
 * Looks up the back button, title text and action button under the given root once, in the
 * constructor, and keeps them in final fields. bind is a static shorthand for the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/toolbar_action.xml: the views the code reads, found by id.
 */
public class ToolbarActionBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleView;
    public final View actionButton;

    public ToolbarActionBinding(View root) {
        super(root);
        // findViewById gives null when root has no view with this id, so any of these fields can
        // be null.
        this.backButton = root.findViewById(R.id.back_button);
        this.titleView = root.findViewById(R.id.title_view);
        this.actionButton = root.findViewById(R.id.action_button);
    }

    public static ToolbarActionBinding bind(View root) {
        return new ToolbarActionBinding(root);
    }
}
