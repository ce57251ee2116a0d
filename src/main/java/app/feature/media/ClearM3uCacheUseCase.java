/*
 * Refreshes cached state by clearing the API repository cache and replacing cache lists 1, 3 and 9
 * with empty lists.
 */
package app.feature.media;

import api.ApiRepository;
import cache.CacheManager;
import com.app.data.model.NMVideoModel;
import java.util.ArrayList;

public final class ClearM3uCacheUseCase extends CacheRefreshUseCase {
    public final CacheManager cacheManager;
    public final ApiRepository repository;

    public ClearM3uCacheUseCase(final CacheManager cacheManager, final ApiRepository repository) {
        super();
        this.cacheManager = cacheManager;
        this.repository = repository;
    }

    @Override
    public void refreshCache() {
        repository.clearCache();
        cacheManager.saveList(1, new ArrayList());
        cacheManager.saveList(3, new ArrayList());
        cacheManager.saveList(9, new ArrayList());
        // List 7, the key FavoriteVideoUseCase stores favorites under, is rewritten to hold only
        // the items whose isM3u() is true; when it reads as null it is left untouched.
        final Iterable removeGroupItem = cacheManager.getList(7);
        if (removeGroupItem != null) {
            final ArrayList filteredItems = new ArrayList();

            for (final NMVideoModel item : (Iterable<NMVideoModel>)removeGroupItem) {
                if (item.isM3u()) {
                    filteredItems.add(item);
                }
            }

            cacheManager.saveList(7, filteredItems);
        }
    }
}
