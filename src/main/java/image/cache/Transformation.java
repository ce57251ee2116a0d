package image.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for performing a transformation on a {@link Resource}.
 */
public interface Transformation extends Key {
    /**
     * Transform the provided resource and return the transformed result.
     *
     * @param context
     *            Any context.
     * @param resource
     *            The {@link Resource} to transform.
     * @param outWidth
     *            The target width.
     * @param outHeight
     *            The target height.
     */

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
