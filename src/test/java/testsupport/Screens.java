package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soldelio.movie.movil.ui.main.MainActivity;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the app's screens as a user reaches them and reads and taps what they show. */
public final class Screens {
    private Screens() {}

    /** Starts the app from the launcher (splash, terms agreed) and opens the main screen the splash goes on to. */
    public static MainActivity openMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) ((AlertDialog) terms).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppRun.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20);
        assertNotNull("the splash goes on to the main screen", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.waitFor(() -> null, 1);
        return main;
    }

    /** The texts of the views shown under [view], in layout order. */
    public static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The shown TextView under [view] whose text is [text], or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown row, card or button under [view] holding [text], then lets the app work for a second. */
    public static void click(View view, String text) {
        View target = find(view, text);
        assertNotNull(text, target);
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
        AppRun.waitFor(() -> null, 1);
    }

    /** The first fragment of [type] the manager holds. */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
