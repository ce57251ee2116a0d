/*
 * Binds the add-playlist form: a toolbar, address and name fields and a submit button, each looked
 * up once by id when the binding is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.databinding.ViewDataBinding;
import com.soldelio.movie.movil.R;

/**
 * Hand-written binding of layout/fragment_add_playlist.xml: the views the code reads, found by id.
 */
public class FragmentAddPlaylistBinding extends ViewDataBinding {
    public final ToolbarActionBinding toolbar;
    public final EditText edUri;
    public final EditText edName;
    public final View submitButton;

    public FragmentAddPlaylistBinding(View root) {
        super(root);
        // The toolbar is an included layout, so it gets its own binding over the view with id
        // toolbar.
        this.toolbar = ToolbarActionBinding.bind(root.findViewById(R.id.toolbar));
        this.edUri = root.findViewById(R.id.ed_uri);
        this.edName = root.findViewById(R.id.ed_name);
        this.submitButton = root.findViewById(R.id.submit_button);
    }

    public static FragmentAddPlaylistBinding bind(View root) {
        return new FragmentAddPlaylistBinding(root);
    }

    public static FragmentAddPlaylistBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied; the caller
        // attaches the view itself.
        return bind(inflater.inflate(R.layout.fragment_add_playlist, null, false));
    }
}
