/*
 * Finds the back button, title text and search field under root once, in the constructor, and
 * keeps them in final fields. bind is a static shorthand for the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/toolbar_search.xml: the views the code reads, found by id.
 */
public class ToolbarSearchBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final SearchView searchView;

    public ToolbarSearchBinding(View root) {
        super(root);
        this.backButton = root.findViewById(R.id.back_button);
        this.titleText = root.findViewById(R.id.title_text);
        // The view with this id must be the androidx.appcompat SearchView, or the assignment
        // throws ClassCastException.
        this.searchView = root.findViewById(R.id.search_view);
    }

    public static ToolbarSearchBinding bind(View root) {
        return new ToolbarSearchBinding(root);
    }
}
