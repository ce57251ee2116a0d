/*
 * Concrete CacheRefreshUseCase whose refresh step works on a CacheManager, a database and a
 * preference store. The constructor registers four model-array types on the CacheManager.
 * refreshCache, run through the parent's Async flow, refreshes the manager and then stores whether
 * the database holds any items. The count is taken after refresh returns, so the flag reflects the
 * database at that point.
 */
package app.feature.media;

import com.app.data.model.NMCategoryModel;
import com.app.data.model.NMHomeModel;
import com.app.data.model.NMSeriesModel;
import com.app.data.model.NMVideoModel;

import cache.CacheManager;
import db.DbRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.storage.PreferenceStore;

public final class HomeCacheRefreshUseCase extends CacheRefreshUseCase {
    public final CacheManager cacheManager;
    /**
     * Not final, unlike the other two dependencies, so it can be reassigned after construction.
     */
    public PreferenceStore sharedPrefStorage;
    public final DbRepository dbRepository;

    public HomeCacheRefreshUseCase(CacheManager cacheManager, PreferenceStore sharedPrefStorage, DbRepository dbRepository) {
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        Intrinsics.checkNotNullParameter(sharedPrefStorage, "sharedPrefStorage");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.cacheManager = cacheManager;
        this.sharedPrefStorage = sharedPrefStorage;
        this.dbRepository = dbRepository;
        // Runs in the constructor, so every instance registers these four keys on the given
        // CacheManager before any refresh. The null and 0 arguments are the declared defaults.
        cacheManager.register(1, Reflection.getOrCreateKotlinClass(NMHomeModel[].class), null, 0);
        cacheManager.register(7, Reflection.getOrCreateKotlinClass(NMVideoModel[].class), null, 0);
        cacheManager.register(3, Reflection.getOrCreateKotlinClass(NMCategoryModel[].class), null, 0);
        cacheManager.register(9, Reflection.getOrCreateKotlinClass(NMSeriesModel[].class), null, 0);
    }

    @Override
    public void refreshCache() {
        this.cacheManager.refresh();
        int itemCount = this.dbRepository.countItems();
        // Example: a count of 0 stores false, and 1 or more stores true.
        this.sharedPrefStorage.setHasLocalData(itemCount > 0);
    }
}
