/*
 * Hands the dialog manager to SplashActivity through its setter and passes the argument on
 * unchecked, null included.
 */
package splash;

import app.ui.dialog.DialogManager;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

/**
 * Sets the injected members of SplashActivity.
 */
public final class SplashActivityMembersInjector {

    public static void injectDialogManager(SplashActivity instance, DialogManager dialogManager) {
        instance.setDialogManager(dialogManager);
    }
}
