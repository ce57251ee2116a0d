/*
 * Reads and writes a cached list keyed by the type of the current ConfigModel bundle. setBundle
 * must run before loadList, since the producer reads the bundle when it runs; the refreshing flag,
 * set by callers, stops cache reads for bundles that are not offline data. loadList always yields
 * a list, empty when the cache is skipped or holds nothing.
 */
package app.feature.media;

import io.reactivex.Observable;
import app.ui.ConfigModel;
import cache.CacheManager;
import java.util.ArrayList;
import usecase.NoInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import util.Async;

public final class CachedListUseCase extends UseCase {
    public final CacheManager cacheManager;
    public ConfigModel bundle;
    public boolean refreshing;

    public CachedListUseCase(final CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public Observable loadList(final NoInput input) {
        return loadList();
    }

    public final ConfigModel getBundle() {
        return bundle;
    }

    /**
     * Returns null when no bundle is set. When the first read for the type is null, that type is
     * cleared and read once more, and the second result is returned even if it is still null.
     */
    public final ArrayList getCachedList() {
        if (bundle != null) {
            int type = bundle.getType();
            ArrayList cachedList = cacheManager.getList(type);
            if (cachedList == null) {
                cacheManager.clear(type);
                cachedList = cacheManager.getList(type);
            }
            return cachedList;
        }
        return null;
    }

    public final Observable loadList() {
        return Async.INSTANCE.fromProducer(() -> {
            ArrayList cachedList = null;
            if (getBundle().isOfflineData()) {
                cachedList = getCachedList();
            } else {
                // Example: a bundle that allows cache reads but has type 0 still gives an empty
                // list, because only positive types are read here.
                if (!isRefreshing() && getBundle().isAllowReadCache()) {
                    if (getBundle().getType() > 0) {
                        cachedList = getCachedList();
                    }
                }
            }
            return cachedList == null ? new ArrayList() : cachedList;
        });
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public final void setBundle(final ConfigModel value) {
        this.bundle = value;
    }

    public final void saveList(final ArrayList listModels) {
        if (bundle != null) {
            cacheManager.saveList(bundle.getType(), listModels);
        }
    }

    public final void setRefreshing(final boolean value) {
        this.refreshing = value;
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return loadList((NoInput)input);
    }
}
