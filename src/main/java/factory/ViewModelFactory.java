/*
 * Creates a view model by looking up the provider registered for the exact requested class and
 * returning what that provider yields, cast to the caller's type.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds each requested view model with the provider mapped to its class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The key is the exact class: a subclass or interface not in the map is not matched and
        // ends in IllegalArgumentException.
        Provider<ViewModel> provider = this.providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
        }
        return (T) provider.get();
    }
}
