/*
 * Binds the home layout by finding each view under the given root. The included toolbar and
 * empty-state views are wrapped in their own bindings. inflate inflates fragment_home with no
 * parent and passes the root to bind, which only calls the constructor, so both entry points do
 * the same lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.LayoutEmptyBinding;
import app.databinding.ToolbarHomeBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/fragment_home.xml: the views the code reads, found by id.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ToolbarHomeBinding toolbarHome;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final LayoutEmptyBinding emptyLayout;
    public final FloatingActionButton fabAddPackage;

    public FragmentHomeBinding(View root) {
        super(root);
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        // The included layouts are bound through their own bind methods, so their child views are
        // reached through toolbarHome and emptyLayout.
        this.toolbarHome = ToolbarHomeBinding.bind(root.findViewById(R.id.toolbar_home));
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.emptyLayout = LayoutEmptyBinding.bind(root.findViewById(R.id.empty_layout));
        this.fabAddPackage = root.findViewById(R.id.fab_add_package);
    }

    public static FragmentHomeBinding bind(View root) {
        return new FragmentHomeBinding(root);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes from the XML are dropped here.
        return bind(inflater.inflate(R.layout.fragment_home, null, false));
    }
}
