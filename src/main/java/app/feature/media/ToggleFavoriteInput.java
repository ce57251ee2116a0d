/*
 * Mutable input for FavoriteVideoUseCase.toggleFavorite holding the video to update and the wanted
 * favorite state; both can be changed through setters before execution.
 */
package app.feature.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.app.data.model.NMVideoModel;
import usecase.UseCaseBase.UseCaseInput;

public final class ToggleFavoriteInput extends UseCaseInput {
    public NMVideoModel video;
    public boolean favorite;

    public final NMVideoModel getVideo() {
        return this.video;
    }

    public final boolean getFavorite() {
        return this.favorite;
    }

    public final void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public ToggleFavoriteInput(final NMVideoModel video, final boolean favorite) {
        this.video = video;
        this.favorite = favorite;
    }

    // Kotlin default-arguments constructor: set bits in mask select the default values
    public ToggleFavoriteInput(NMVideoModel video, boolean favorite, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask defaults the video to null and bit 2 defaults favorite to false, so mask 3
        // gives (null, false) and mask 2 keeps the video with false.
        this((mask & 1) != 0 ? null : video, (mask & 2) != 0 ? false : favorite);
    }

    public final void setVideo(NMVideoModel video) {
        this.video = video;
    }
}
