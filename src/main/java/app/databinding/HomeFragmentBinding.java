/*
 * Binds the home screen: a pull-to-refresh wrapper, the content area, a banner pager with its
 * indicator row and touch blocker, a genre chip group, a section container, a genre container, an
 * error layout and a progress view. Each is looked up once by id when the binding is made, and a
 * view missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.chip.ChipGroup;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/home_fragment.xml: the views the code reads, found by id.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final View homeContent;
    public final View bannerLayout;
    public final ViewPager2 bannerPager;
    public final View touchBlocker;
    public final LinearLayout indicatorLayout;
    public final View genreLayout;
    public final ChipGroup genreChipGroup;
    public final LinearLayout sectionContainer;
    public final ViewGroup genreContainer;
    public final LayoutEmptyBinding errorLayout;
    public final View progressLayout;

    public HomeFragmentBinding(View root) {
        super(root);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.homeContent = root.findViewById(R.id.home_content);
        this.bannerLayout = root.findViewById(R.id.banner_layout);
        this.bannerPager = root.findViewById(R.id.banner_pager);
        this.touchBlocker = root.findViewById(R.id.touch_blocker);
        this.indicatorLayout = root.findViewById(R.id.indicator_layout);
        this.genreLayout = root.findViewById(R.id.genre_layout);
        this.genreChipGroup = root.findViewById(R.id.genre_chip_group);
        this.sectionContainer = root.findViewById(R.id.section_container);
        this.genreContainer = root.findViewById(R.id.genre_container);
        // The error area reuses the empty-state binding, so error_layout must exist and must hold
        // that layout's animation and message views.
        this.errorLayout = LayoutEmptyBinding.bind(root.findViewById(R.id.error_layout));
        this.progressLayout = root.findViewById(R.id.progress_layout);
    }

    public static HomeFragmentBinding bind(View root) {
        return new HomeFragmentBinding(root);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied; the caller
        // attaches the view itself.
        return bind(inflater.inflate(R.layout.home_fragment, null, false));
    }
}
