/*
 * Exposes app-wide objects (the API repository, the preference store and a per-activity component
 * builder) from a component that a factory creates from a Context.
 */
package app.di;

import android.content.Context;

import app.storage.PreferenceStore;

import api.ApiRepository;

/**
 * Dependencies available for the whole application.
 */
public interface AppComponent {

  interface ComponentFactory {
    AppComponent createComponent(Context context);
  }

  ActivityComponent.ComponentBuilder activityComponentBuilder();
  ApiRepository apiRepository();
  PreferenceStore preferenceStore();
}
