/*
 * ViewPager2 adapter that serves pages from a list given by the caller. createFragment returns the
 * existing instance stored at that position, and the page count is the list size.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PageAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public PageAdapter(BaseActivity baseActivity, ArrayList arrayList) {
        super(baseActivity);
        Intrinsics.checkNotNullParameter(baseActivity, "frActivity");
        Intrinsics.checkNotNullParameter(arrayList, "listFragments");
        this.fragments = arrayList;
    }

    @Override
    public Fragment createFragment(int i) {
        Object obj = fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listFragments[position]");
        return (Fragment) obj;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
