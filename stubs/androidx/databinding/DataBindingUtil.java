// Stand-in for androidx.databinding.DataBindingUtil: inflates a layout and hands it to the
// hand-written binding class named after the layout (item_video -> ItemVideoBinding.bind(View)).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final String[] PACKAGES = {"app.databinding", "databinding"};

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        String entry = inflater.getContext().getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String part : entry.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        // Packages are tried in order, and the first class found is used; the real library finds a
        // binding through its generated mapper, not by class name.
        for (String pkg : PACKAGES) {
            Class<?> cls;
            try {
                cls = Class.forName(pkg + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (T) cls.getMethod("bind", View.class).invoke(null, root);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind layout " + entry, e);
            }
        }
        throw new IllegalArgumentException("No binding class for layout " + entry);
    }
}
