/*
 * Binds one section block: a title text, a more button and its own recycler of items, each found
 * by id inside the section's root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;
import com.soldelio.movie.movil.libs.view.AppRecyclerView;

/**
 * Hand-written binding of layout/section.xml: the views the code reads, found by id.
 */
public class SectionBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View moreButton;
    public final AppRecyclerView recyclerView;

    public SectionBinding(View root) {
        super(root);
        this.titleText = root.findViewById(R.id.title_text);
        this.moreButton = root.findViewById(R.id.more_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * Takes a view that is already inflated; unlike the screen bindings it has no inflate, so the
     * caller inflates section.xml itself.
     */
    public static SectionBinding bind(View root) {
        return new SectionBinding(root);
    }
}
