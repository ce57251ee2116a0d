/*
 * Keeps favorites in cache list 7 and mirrors the favorite flag onto NMVideoModel objects.
 * toggleFavorite wraps updateFavorite in an Observable, isVideoFavorite and refreshFavorites read
 * list 7 by id, and setFavoriteInList updates an in-memory list without touching the cache. The
 * constructor and each updateFavorite call clear key 7 on the cache manager first.
 */
package app.feature.media;

import io.reactivex.Observable;
import cache.CacheManager;
import com.app.data.model.NMVideoModel;
import java.util.ArrayList;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class FavoriteVideoUseCase extends UseCase {
    public final CacheManager cacheManager;

    public FavoriteVideoUseCase(final CacheManager cacheManager) {
        super();
        this.cacheManager = cacheManager;
        cacheManager.clear(7);
    }

    public Observable toggleFavorite(final ToggleFavoriteInput input) {
        final Observable dataStream = Observable.create(emitter -> {
            try {
                // Success emits the input video; a false result, including one from a null video,
                // becomes an error with the message "Update favorite error". Exceptions are
                // printed and forwarded only while the emitter is not disposed.
                boolean updateResult = updateFavorite(input.getVideo(), input.getFavorite());
                if (!emitter.isDisposed()) {
                    if (updateResult && input.getVideo() != null) {
                        emitter.onNext(input.getVideo());
                    } else {
                        emitter.onError(new Exception("Update favorite error"));
                    }
                    emitter.onComplete();
                }
            }catch (Exception e){
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }

            }
        });

        return dataStream;
    }

    /**
     * Linear scan of list 7 by id; a null id, a missing or empty list, or an exception while
     * reading all give false.
     */
    public final boolean isVideoFavorite(final Long videoId) {
        if (videoId == null) return false;
        try {
            final ArrayList<NMVideoModel> favoriteList = cacheManager.getList(7);
            if (favoriteList != null && favoriteList.size() > 0) {
                for (NMVideoModel video: favoriteList) {
                    if (video.getId() == videoId.longValue()) {
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public final boolean updateFavorite(NMVideoModel video, boolean isFavorite) {
        if (video == null) return false;
        cacheManager.clear(7);
        if (!isFavorite) {
            // When removal fails the method returns false and leaves the video's flag unchanged.
            if (!cacheManager.removeItem(7, video)) return false;
            video.setFavorite(false);
        }
        else {
            // The clone, not the caller's object, is added with its flag set; the original is
            // flagged afterwards.
            final NMVideoModel videoCopy = video.clone();
            videoCopy.setFavorite(true);
            cacheManager.addItem(7, videoCopy);
            video.setFavorite(true);
        }
        return true;
    }

    /**
     * Returns the index of the first video whose id matches, e.g. ids [5, 8, 9] with videoId 8
     * give 1; a null or empty list, a null id or no match give -1.
     */
    public final int setFavoriteInList(ArrayList<NMVideoModel> videos, Long videoId, boolean isFavorite) {
        if (videos != null && videos.size() > 0) {
            if (videoId == null) return -1;
            for (NMVideoModel video: videos) {
                if (video.getId() == videoId.longValue()) {
                    video.setFavorite(isFavorite);
                    return videos.indexOf(video);
                }
            }
        }
        return -1;
    }

    public final void refreshFavorites(final ArrayList<NMVideoModel> videos) {
        if (videos != null && videos.size() > 0) {

            for (NMVideoModel video: videos) {
                boolean isFavorite = isVideoFavorite(video.getId());
                video.setFavorite(isFavorite);
            }
        }
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return toggleFavorite((ToggleFavoriteInput)input);
    }
}
