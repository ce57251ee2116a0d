/*
 * Finds the five home toolbar views under root once, in the constructor. They cover menu, logo,
 * title, search and add, and only searchView is typed beyond View. bind wraps the constructor, so
 * each call builds a fresh lookup.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/toolbar_home.xml: the views the code reads, found by id.
 */
public class ToolbarHomeBinding extends ViewDataBinding {
    public final View buttonMenu;
    public final View imageLogo;
    public final View textTitle;
    public final SearchView searchView;
    public final View buttonAdd;

    public ToolbarHomeBinding(View root) {
        super(root);
        this.buttonMenu = root.findViewById(R.id.button_menu);
        this.imageLogo = root.findViewById(R.id.image_logo);
        this.textTitle = root.findViewById(R.id.text_title);
        // The id must belong to an androidx.appcompat SearchView; android.widget.SearchView or any
        // other type fails with ClassCastException at this assignment.
        this.searchView = root.findViewById(R.id.search_view);
        this.buttonAdd = root.findViewById(R.id.button_add);
    }

    public static ToolbarHomeBinding bind(View root) {
        return new ToolbarHomeBinding(root);
    }
}
