/*
 * Binds the empty-state block: a Lottie animation and a message text, looked up by id inside the
 * given root. The list and home screen bindings hold it as a nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/layout_empty.xml: the views the code reads, found by id.
 */
public class LayoutEmptyBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView messageText;

    /**
     * The root is the included view that the outer binding found, and it must not be null.
     */
    public LayoutEmptyBinding(View root) {
        super(root);
        this.animationView = root.findViewById(R.id.animation_view);
        this.messageText = root.findViewById(R.id.message_text);
    }

    public static LayoutEmptyBinding bind(View root) {
        return new LayoutEmptyBinding(root);
    }
}
