/*
 * Base fragment that builds a data-binding view, restores a config model and keyword from its
 * arguments or saved state, and controls when data loads and how search runs. onCreateView builds
 * the binding and marks the view as created. Once per instance, onActivityCreated restores state,
 * runs readActivityConfig and initViews, and may call loadIfReady. loadIfReady calls loadData at
 * most once until setKeyword, refresh or clearKeyword clears searchPending. A SearchHelper made by
 * initSearch sends queries through SearchCallback to the top fragment of the shared FragmentStack.
 * Back presses pass through dispatchBackPress and consumeBackPress before that stack is popped.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.search.SearchHelper;
import app.search.SearchListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {
    /**
     * Set by setConfigModel or restoreState. It supplies the container id or tag for
     * findFragmentByConfig, the titles and the isTab flag.
     */
    public ConfigModel configModel;
    public String keyword;
    public T viewBinding;
    /**
     * Copied from configModel in restoreState. When true, onActivityCreated skips the first load
     * unless needsReload or dataLoaded is already true.
     */
    public boolean isTab;
    /**
     * Shared stack whose top fragment receives search queries and back presses. It can be null,
     * and every use here checks for that.
     */
    public FragmentStack stack;
    public boolean viewCreated;
    /**
     * Set by every loadIfReady call, even when loadData is skipped, so a tab fragment that was
     * asked to load earlier still loads in onActivityCreated.
     */
    public boolean dataLoaded;
    /**
     * Holds the saved-state bundle only when the fragment was recreated; it stays null on a first
     * creation.
     */
    public Bundle savedArgs;
    public SearchHelper searchHelper;
    /**
     * Takes the value of BaseActivity.isRtl() in readActivityConfig, and stays false for any other
     * activity.
     */
    public boolean hideToolbar;
    /**
     * Stops loadData from running twice. loadIfReady sets it, and setKeyword, refresh and
     * clearKeyword clear it so that the next load goes through.
     */
    public boolean searchPending;
    public boolean viewDestroyed;
    public boolean superCreated;
    public boolean needsReload;
    /**
     * Makes the restore, initViews and first-load block in onActivityCreated run once per
     * instance.
     */
    public boolean argsHandled;

    public final void setConfigModel(ConfigModel model) {
        this.configModel = model;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!this.argsHandled) {
            this.argsHandled = true;
            // A null savedInstanceState means a first creation, so state comes from the arguments.
            // Otherwise the saved bundle is used and the arguments are ignored.
            if (savedInstanceState == null) {
                // requireArguments() throws when the fragment has no arguments, so it is only
                // reached when getArguments() returns non-null.
                if (getArguments() != null) {
                    Bundle args = requireArguments();
                    Intrinsics.checkNotNullExpressionValue(args, "requireArguments()");
                    restoreState(args);
                }
            } else {
                this.savedArgs = savedInstanceState;
                restoreState(savedInstanceState);
            }
            readActivityConfig();
            initViews();
            // Example: a tab fragment with isTab true and both needsReload and dataLoaded false
            // skips loading here. A later loadIfReady, such as one from search or refresh, starts
            // the load.
            if (!this.isTab || this.needsReload || this.dataLoaded) {
                loadIfReady();
            }
        }
        // Set on every call, after the one-time block.
        this.superCreated = true;
    }

    public final void setViewDestroyed(boolean z) {
        this.viewDestroyed = z;
    }

    public final void setNeedsReload(boolean z) {
        this.needsReload = z;
    }

    public final void setStack(FragmentStack stack) {
        this.stack = stack;
    }

    public final void setViewBinding(T viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "<set-?>");
        this.viewBinding = viewDataBinding;
    }

    public void onSearchStateChanged(boolean isOpen) {
    }

    /**
     * Before onCreateView, viewCreated is false, so the call only records dataLoaded and
     * onActivityCreated loads later. Example: two calls in a row run loadData once, because the
     * first call sets searchPending.
     */
    public void loadIfReady() {
        this.dataLoaded = true;
        if (!this.searchPending && this.viewCreated) {
            this.searchPending = true;
            loadData();
        }
    }

    /**
     * An empty query is ignored unless isEmptyQuery is true, which is how onClosed resets the
     * list. Nothing happens when getActivity() returns null, and exceptions are printed and swallowed.
     */
    public void search(String query, boolean isEmptyQuery) {
        Intrinsics.checkNotNullParameter(query, "keyword");
        try {
            if (getActivity() != null && (!TextUtils.isEmpty(query) || isEmptyQuery)) {
                setKeyword(query);
                loadIfReady();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses. In this class it is called only from loadIfReady.
     */
    public void loadData() {
    }

    /**
     * Any exception while reading the activity is printed and ignored, and hideToolbar keeps its
     * previous value.
     */
    public final void readActivityConfig() {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                this.hideToolbar = ((BaseActivity) activity).isRtl();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A positive container id takes priority over the tag. Example: a config with containerId 0
     * and a tag set looks the fragment up by tag. A null config gives id 0 and a null tag, so the
     * result is null.
     */
    public final Fragment findFragmentByConfig(FragmentActivity activity) {
        int containerId = 0;
        if (this.configModel != null) {
            containerId = this.configModel.getContainerId();
        }
        if (containerId <= 0) {
            String tag = this.configModel != null ? this.configModel.getTag() : null;
            return !TextUtils.isEmpty(tag) ? activity.getSupportFragmentManager().findFragmentByTag(tag) : null;
        } else {
            return activity.getSupportFragmentManager().findFragmentById(containerId);
        }
    }

    public boolean hasKeyword() {
        return !TextUtils.isEmpty(this.keyword);
    }

    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Clears searchPending so the following loadIfReady reloads with the new keyword. It does not
     * start a load by itself.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.searchPending = false;
    }

    public final ConfigModel getConfigModel() {
        return this.configModel;
    }

    public final FragmentStack getStack() {
        return this.stack;
    }

    public final Bundle getSavedArgs() {
        return this.savedArgs;
    }

    public String getSecondaryTitle() {
        return this.configModel != null ? this.configModel.getSubtitle() : null;
    }

    /**
     * Returns null when no config is set. backToHome reads this and getSecondaryTitle from the
     * fragment it reveals.
     */
    public String getPrimaryTitle() {
        return this.configModel != null ? this.configModel.getTitle() : null;
    }

    public final SearchHelper getSearchHelper() {
        return this.searchHelper;
    }

    /**
     * Always false here. FragmentStack.containsSearchable checks it, and a true result stops
     * consumeBackPress from popping the stack.
     */
    public boolean hasPendingSearch() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The subclass supplies the binding. It is stored before getViewBinding is called below,
        // which would throw otherwise.
        T binding = createBinding(inflater, container);
        setViewBinding(binding);
        // This must be true before loadIfReady can call loadData. Nothing here resets it, even
        // after onDestroyView sets viewDestroyed.
        this.viewCreated = true;
        View root = getViewBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Set before the framework's onDestroyView runs. Only setViewDestroyed can change it back
        // to false.
        this.viewDestroyed = true;
        super.onDestroyView();
    }

    public final boolean isViewDestroyed() {
        return this.viewDestroyed;
    }

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Forces a reload: clearing searchPending lets loadIfReady call loadData again even if it
     * already ran.
     */
    public void refresh() {
        this.searchPending = false;
        loadIfReady();
    }

    public abstract void initViews();

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if called before onCreateView stores
     * the binding, so the trailing return is never reached.
     */
    public final T getViewBinding() {
        T binding = this.viewBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        return null;
    }

    /**
     * Removes this fragment and shows the fragment found by config in one transaction. Any
     * exception, including the cast below failing, is printed and swallowed, and then commit() is
     * not reached.
     */
    public final void backToHome(BaseActivity mContext, boolean isUpdateTitles) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        try {
            FragmentManager fragmentManager = mContext.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "mContext.supportFragmentManager");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");
            // The remove and the show below share one transaction, so both take effect together on
            // commit.
            fragmentTransaction.remove(this);
            Fragment fragment = findFragmentByConfig(mContext);
            if (fragment != null) {
                if (isUpdateTitles) {
                    String title = ((BaseBindingFragment) fragment).getPrimaryTitle();
                    // An empty title or subtitle leaves the activity's current text as it is
                    // rather than clearing it.
                    if (!TextUtils.isEmpty(title)) {
                        mContext.setTitleText(title);
                    }
                    String subtitle = ((BaseBindingFragment) fragment).getSecondaryTitle();
                    if (!TextUtils.isEmpty(subtitle)) {
                        mContext.setSubtitleText(subtitle);
                    }
                }
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when the keyword is already null or empty; otherwise it drops the keyword and
     * reloads. dispatchBackPress still reports the back press as handled in the empty case.
     */
    public void clearKeyword() {
        if (hasKeyword()) {
            this.keyword = null;
            this.searchPending = false;
            loadIfReady();
        }
    }

    /**
     * Default-argument bridge: bit 8 of flags resets searchOnSubmit to false, and bit 16 resets
     * listener to null. Example: flags 24 applies both defaults. A non-null marker throws.
     */
    public static void initSearch$default(BaseBindingFragment baseBindingFragment, BaseActivity activity, SearchView searchView, int hintRes, boolean searchOnSubmit, SearchListener listener, int flags, Object apiFuncMarker) {
        if (apiFuncMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initSearch");
        }
        if ((flags & 8) != 0) {
            searchOnSubmit = false;
        }
        if ((flags & 16) != 0) {
            listener = null;
        }
        baseBindingFragment.initSearch(activity, searchView, hintRes, searchOnSubmit, listener);
    }

    /**
     * Each call replaces searchHelper with a new one attached to searchView. The hint is a string
     * resource id resolved through context. The callback keeps this fragment so it can find the
     * stack top on every event.
     */
    public void initSearch(BaseActivity context, SearchView searchView, int hint, boolean searchOnSubmit, SearchListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchView, "searchView");
        this.searchHelper = new SearchHelper(context);
        String string = context.getString(hint);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(hintIdRes)");
        SearchHelper searchHelper = this.searchHelper;
        if (searchHelper != null) {
            searchHelper.setHint(string);
        }
        SearchHelper searchHelper2 = this.searchHelper;
        if (searchHelper2 != null) {
            searchHelper2.attachTo(searchView);
        }
        SearchHelper searchHelper3 = this.searchHelper;
        if (searchHelper3 != null) {
            searchHelper3.setSearchListener(new SearchCallback(listener, searchOnSubmit, this));
        }
    }

    /**
     * Bit 2 of i resets z to true. FragmentStack.pop passes false with i set to 2, so the titles
     * are still updated.
     */
    public static void backToHome$default(BaseBindingFragment baseBindingFragment, BaseActivity baseActivity, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: backToHome");
        }
        if ((2 & i) != 0) {
            z = true;
        }
        baseBindingFragment.backToHome(baseActivity, z);
    }

    /**
     * Keys match onSaveInstanceState. A missing config entry sets configModel to null and isTab to
     * false, replacing any model that setConfigModel gave earlier.
     */
    public void restoreState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstance");
        this.configModel = (ConfigModel) savedInstanceState.getParcelable("configure_model");
        this.keyword = savedInstanceState.getString("keyword");
        this.isTab = this.configModel != null ? this.configModel.isTab() : false;
    }

    /**
     * The back press goes first to the parent fragment when it is a BaseBindingFragment. The
     * activity handles it when the parent is not one or does not consume it.
     */
    public void onBackPressed(BaseActivity context) {
        boolean consumed;
        Intrinsics.checkNotNullParameter(context, "context");
        Fragment fragment = getParentFragment();
        BaseBindingFragment<?> bindingFragment = fragment instanceof BaseBindingFragment ? (BaseBindingFragment) fragment : null;
        consumed = bindingFragment != null ? bindingFragment.consumeBackPress() : false;
        if (consumed) {
            return;
        }
        context.handleBackPress();
    }

    /**
     * Search and nested stacks get the back press first. The stack is popped only when no stacked
     * fragment reports hasPendingSearch. If a pop empties the stack, onSearchStateChanged(false)
     * runs. A null stack gives false.
     */
    public boolean consumeBackPress() {
        if (dispatchBackPress()) {
            return true;
        }
        FragmentStack fragmentStack = this.stack;
        if (fragmentStack == null || !fragmentStack.containsSearchable()) {
            FragmentStack fragmentStack2 = this.stack;
            if (fragmentStack2 == null ? false : fragmentStack2.pop()) {
                FragmentStack fragmentStack3 = this.stack;
                if ((fragmentStack3 != null ? fragmentStack3.size() : 0) <= 0) {
                    onSearchStateChanged(false);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * An open search is closed by clearing the keyword, and that counts as handled. Otherwise the
     * call passes to the top fragment of the stack, which repeats the same check down through its
     * own stack.
     */
    public boolean dispatchBackPress() {
        SearchHelper searchHelper = this.searchHelper;
        if (searchHelper != null && searchHelper.isShowing()) {
            clearKeyword();
            return true;
        }
        FragmentStack fragmentStack = this.stack;
        Fragment fragment = fragmentStack == null ? null : fragmentStack.peek();
        BaseBindingFragment<?> baseBindingFragment = fragment instanceof BaseBindingFragment ? (BaseBindingFragment) fragment : null;
        return baseBindingFragment != null ? baseBindingFragment.dispatchBackPress() : false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Nothing is written when there is no config, so the keyword is dropped too. An empty
        // keyword is not saved and restores as null.
        if (this.configModel != null) {
            outState.putParcelable("configure_model", this.configModel);
            if (hasKeyword()) {
                outState.putString("keyword", this.keyword);
            }
        }
    }

    /**
     * Listener installed on the SearchHelper. Each event first runs SearchListener's default
     * implementation, then the optional caller listener, and then acts on the top fragment of the
     * owner's stack rather than on the owner itself.
     */
    public static final class SearchCallback implements SearchListener {
        public final SearchListener listener;
        public final boolean searchOnSubmit;
        public final BaseBindingFragment<?> fragment;

        public SearchCallback(SearchListener searchListener, boolean z, BaseBindingFragment<?> baseBindingFragment) {
            this.listener = searchListener;
            this.searchOnSubmit = z;
            this.fragment = baseBindingFragment;
        }

        @Override
        public void onOpened() {
            SearchListener.DefaultImpls.onOpened(this);
            SearchListener searchListener = this.listener;
            if (searchListener != null) {
                searchListener.onOpened();
            }
        }

        @Override
        public void onClosed() {
            SearchListener.DefaultImpls.onClosed(this);
            SearchListener searchListener = this.listener;
            if (searchListener != null) {
                searchListener.onClosed();
            }
            // Closing the search runs an empty query with isEmptyQuery true, which search accepts.
            // setKeyword clears searchPending, so the top fragment reloads without a keyword.
            FragmentStack stack = this.fragment.getStack();
            Fragment target = stack == null ? null : stack.peek();
            BaseBindingFragment<?> baseFragment = target instanceof BaseBindingFragment ? (BaseBindingFragment) target : null;
            if (baseFragment != null) {
                baseFragment.search("", true);
            }
        }

        @Override
        public void onQueryChange(String keyword) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            SearchListener.DefaultImpls.onQueryChange(this, keyword);
            SearchListener searchListener = this.listener;
            if (searchListener != null) {
                searchListener.onQueryChange(keyword);
            }
            // Live search: each text change queries the top fragment. Empty text is ignored by
            // search because isEmptyQuery is false here.
            if (!this.searchOnSubmit) {
                FragmentStack stack = this.fragment.getStack();
                Fragment target = stack != null ? stack.peek() : null;
                BaseBindingFragment<?> baseFragment = target instanceof BaseBindingFragment ? (BaseBindingFragment) target : null;
                if (baseFragment != null) {
                    baseFragment.search(keyword, false);
                }
            }
        }

        @Override
        public void onQuerySubmit(String keyword) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            SearchListener.DefaultImpls.onQuerySubmit(this, keyword);
            SearchListener searchListener = this.listener;
            if (searchListener != null) {
                searchListener.onQuerySubmit(keyword);
            }
            // When searchOnSubmit is true, only submitting runs the search and typing does not.
            if (this.searchOnSubmit) {
                FragmentStack stack = this.fragment.getStack();
                Fragment target = stack == null ? null : stack.peek();
                BaseBindingFragment<?> baseFragment = target instanceof BaseBindingFragment ? (BaseBindingFragment) target : null;
                if (baseFragment != null) {
                    baseFragment.search(keyword, false);
                }
            }
        }
    }

}
