/*
 * Callback taking an updated video model and a change flag.
 */
package app.feature.media;

import com.app.data.model.NMVideoModel;

public interface VideoUpdateListener {

    void onVideoUpdated(NMVideoModel item, boolean changeFlag);
}
