package app.di;

import com.soldelio.movie.movil.ui.main.MainActivity;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

import app.base.BaseActivity;

import activity.ActivityModule;

/**
 * Dependencies available for a single activity.
 */
public interface ActivityComponent {

  /**
   * activity must be called before build(), which checks that a module was supplied.
   */
  interface ComponentBuilder {
    ComponentBuilder activity(BaseActivity activity);
    ActivityComponent build();
  }

  void injectMainActivity(MainActivity mainActivity);

  /**
   * Fills only the members declared on BaseActivity.
   */
  void injectBaseActivity(BaseActivity baseActivity);

  void inject(SplashActivity splashActivity);
}
