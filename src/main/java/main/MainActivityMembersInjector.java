/*
 * Hands each dependency to MainActivity through its setter, one static method per member. Each
 * method is a single setter call with no checks, so a null argument is passed on as is, and the
 * calls do not depend on one another's order.
 */
package main;

import api.ApiRepository;
import app.ui.dialog.DialogManager;
import app.ui.viewmodel.LinkResolverViewModel;
import cache.CacheManager;
import com.soldelio.movie.movil.ui.main.MainActivity;
import db.DbRepository;

/**
 * Sets the injected members of MainActivity.
 */
public final class MainActivityMembersInjector {

    public static void injectViewModel(MainActivity instance, LinkResolverViewModel viewModel) {
        instance.setViewModel(viewModel);
    }

    public static void injectCacheManager(MainActivity instance, CacheManager cacheManager) {
        instance.setCacheManager(cacheManager);
    }

    public static void injectDbRepository(MainActivity instance, DbRepository dbRepository) {
        instance.setDbRepository(dbRepository);
    }

    public static void injectApiRepository(MainActivity instance, ApiRepository apiRepository) {
        instance.setApiRepository(apiRepository);
    }

    public static void injectDialogManager(MainActivity instance, DialogManager dialogManager) {
        instance.setDialogManager(dialogManager);
    }
}
