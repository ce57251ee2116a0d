// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not built here):
// the base of the hand-written binding classes, with only the members the app calls.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** The hand-written bindings set their views at once, so nothing is pending. */
    public void executePendingBindings() {
    }
}
