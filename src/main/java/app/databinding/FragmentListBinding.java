/*
 * Binds a list screen: a toolbar slot, a pull-to-refresh wrapper around the recycler, and empty,
 * load-more and loading views. Each is found once by id when the binding is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.soldelio.movie.movil.R;
import com.soldelio.movie.movil.libs.view.AppRecyclerView;

/**
 * Hand-written binding of layout/fragment_list.xml: the views the code reads, found by id.
 */
public class FragmentListBinding extends ViewDataBinding {
    public final ViewGroup toolbarContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppRecyclerView recyclerView;
    public final LayoutEmptyBinding emptyLayout;
    public final LayoutLoadMoreBinding loadMoreLayout;
    public final View loadingView;

    public FragmentListBinding(View root) {
        super(root);
        this.toolbarContainer = root.findViewById(R.id.toolbar_container);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // The empty and load-more areas are included layouts with bindings of their own.
        // empty_layout must be present, because its nested binding reads views inside the found
        // view.
        this.emptyLayout = LayoutEmptyBinding.bind(root.findViewById(R.id.empty_layout));
        this.loadMoreLayout = LayoutLoadMoreBinding.bind(root.findViewById(R.id.load_more_layout));
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    public static FragmentListBinding bind(View root) {
        return new FragmentListBinding(root);
    }

    public static FragmentListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied; the caller
        // attaches the view itself.
        return bind(inflater.inflate(R.layout.fragment_list, null, false));
    }
}
