/*
 * Static setters that an injection component calls to give a BaseActivity its activity component,
 * preference store and view-model factory; each one only forwards the value to the matching
 * setter.
 */
package app.base;

import app.di.ActivityComponent;
import app.storage.PreferenceStore;
import factory.ViewModelFactory;

/**
 * Sets the injected members of BaseActivity.
 */
public final class BaseActivityInjector {

    public static void injectActivityComponent(BaseActivity instance, ActivityComponent mainComponent) {
        instance.setMainComponent(mainComponent);
    }

    public static void injectPreferenceStore(BaseActivity instance, PreferenceStore sharedPrefStorage) {
        instance.setSharedPrefStorage(sharedPrefStorage);
    }

    public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModeFactory) {
        instance.setViewModeFactory(viewModeFactory);
    }
}
