/*
 * Keeps an ordered list of the fragments opened through goToFragment, each added to a container by
 * the given FragmentManager while chosen fragments beneath it are hidden. pop drops the top entry
 * and, for a BaseBindingFragment, has it remove itself and reveal the fragment named by its
 * config. peek and topTag read the top without changing the list. saveFragments and
 * restoreFragments carry the order across recreation as fragment tags, looked up again in the same
 * FragmentManager.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.base.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class FragmentStack {
    public static final Companion Companion = new Companion(null);
    public final BaseActivity activity;
    public ArrayList<Fragment> fragments;
    public final FragmentManager fragmentManager;

    public FragmentStack(BaseActivity activity, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
    }

    /**
     * Bit 8 of flags resets removeContainerId to 0, and bit 16 resets removeTag to null. A
     * non-null marker throws.
     */
    public static void goToFragment$default(FragmentStack stack, String tag, int containerId, String fragmentClass, int removeContainerId, String removeTag, Bundle bundle, int flags, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToFragment");
        }
        if ((flags & 8) != 0) {
            removeContainerId = 0;
        }
        if ((flags & 16) != 0) {
            removeTag = null;
        }
        stack.goToFragment(tag, containerId, fragmentClass, removeContainerId, removeTag, bundle);
    }

    public final void push(Fragment fragment) {
        if (fragment != null) {
            this.fragments.add(fragment);
        }
    }

    /**
     * Returns true only when the removed top was a BaseBindingFragment. Any other fragment leaves
     * the list but stays in the FragmentManager, and an empty stack returns false.
     */
    public final boolean pop() {
        if (this.fragments.size() > 0) {
            int count = this.fragments.size();
            Object remove = this.fragments.remove(count - 1);
            Intrinsics.checkNotNullExpressionValue(remove, "this.listFragments.removeAt(count - 1)");
            Fragment fragment = (Fragment) remove;
            if (fragment instanceof BaseBindingFragment) {
                // A flags value of 2 selects the default for the boolean, so the titles are
                // updated from the revealed fragment.
                BaseBindingFragment.backToHome$default((BaseBindingFragment) fragment, this.activity, false, 2, null);
                return true;
            }
        }
        return false;
    }

    public final Fragment peek() {
        int count = this.fragments.size();
        return count > 0 ? this.fragments.get(count - 1) : null;
    }

    public final int size() {
        return this.fragments.size();
    }

    /**
     * Returns null for an empty stack or when the top is not a BaseBindingFragment.
     */
    public final String topTag() {
        int count = this.fragments.size();
        if (count > 0) {
            Object fragment = this.fragments.get(count - 1);
            Intrinsics.checkNotNullExpressionValue(fragment, "listFragments[size - 1]");
            if (fragment instanceof BaseBindingFragment) {
                return ((BaseBindingFragment) fragment).getTag();
            }
        }
        return null;
    }

    /**
     * Returns the list itself, so changes made by the caller change the stack.
     */
    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    public final void goToFragment(
            String tag,
            int containerId,
            String fragmentClass,
            int removeContainerId,
            String removeTag,
            Bundle data
    ) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(fragmentClass, "fragmentName");
        Intrinsics.checkNotNullParameter(data, "bundle");

        // If the tag is already in use, append the stack position to make it unique.
        String addTag = tag;
        if (!TextUtils.isEmpty(tag) && this.fragmentManager.findFragmentByTag(tag) != null) {
            // Example: if tag "detail" is already in use with two fragments stacked, the new tag
            // is "detail3".
            addTag = tag + (this.fragments.size() + 1);
        }

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");

        Fragment fragment = this.fragmentManager.getFragmentFactory()
                .instantiate(this.activity.getClassLoader(), fragmentClass);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentManager.fragment\u2026lassLoader, fragmentName)");

        fragment.setArguments(data);
        // Pushed before the commit, so peek returns the new fragment at once even though the
        // transaction is applied later.
        push(fragment);
        transaction.add(containerId, fragment, addTag);
        // A removeContainerId of 0 and an empty removeTag skip hiding. Both can be used in the
        // same call.
        if (removeContainerId != 0) {
            Fragment containerFragment = this.fragmentManager.findFragmentById(removeContainerId);
            if (containerFragment != null) {
                transaction.hide(containerFragment);
            }
        }
        if (!TextUtils.isEmpty(removeTag)) {
            Fragment tagFragment = this.fragmentManager.findFragmentByTag(removeTag);
            if (tagFragment != null) {
                transaction.hide(tagFragment);
            }
        }
        transaction.commit();
    }

    /**
     * True if any stacked BaseBindingFragment reports hasPendingSearch.
     * BaseBindingFragment.consumeBackPress then does not pop.
     */
    public boolean containsSearchable() {
        if (this.fragments.size() > 0) {
            for (Fragment fragment : this.fragments) {
                if (!(fragment instanceof BaseBindingFragment) || !((BaseBindingFragment) fragment).hasPendingSearch()) continue;
                return true;
            }
        }
        return false;
    }

    /**
     * Appends to the current list without clearing it, and skips tags the FragmentManager no
     * longer knows. A null bundle or a missing key adds nothing.
     */
    public final void restoreFragments(Bundle bundle) {
        if (bundle != null) {
            ArrayList<String> tags = bundle.getStringArrayList("key_fragment_tags");
            if (tags != null && tags.size() > 0) {
                for (String tag : tags) {
                    Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        this.fragments.add(fragment);
                    }
                }
            }
        }
    }

    /**
     * Only fragments with a non-null getTag() are saved, in stack order. An empty stack writes no key,
     * and restoreFragments then adds nothing.
     */
    public final void saveFragments(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        if (this.fragments.size() > 0) {
            ArrayList<String> tagList = new ArrayList<>();
            for (Fragment fragment : this.fragments) {
                String tag = fragment.getTag();
                if (tag != null) {
                    tagList.add(tag);
                }
            }
            outState.putStringArrayList("key_fragment_tags", tagList);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
