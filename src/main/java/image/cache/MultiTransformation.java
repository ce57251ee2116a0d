package image.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A transformation that applies a list of transformations in the order each {@link Transformation}
 * is added, using the result of the last {@link Transformation} for each subsequent
 * {@link Transformation}.
 */
public class MultiTransformation implements Transformation {

  public final Collection<Transformation> transformations;

  public MultiTransformation(Transformation... transformations) {
    // An empty argument list is rejected, so a MultiTransformation always holds at least one step.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // A fixed-size list backed by the varargs array. Equality and hash depend on both the elements
    // and their order.
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Digests in the same order the steps are applied, so reordering the steps changes the cache
    // key.
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public Resource transform(Context context, Resource in, int width, int height) {
    Resource previous = in;

    for (Transformation transformation : transformations) {
      Resource transformed = transformation.transform(context, previous, width, height);
      // Recycle intermediate results that are neither the input nor the new result.
      if (previous != null && !previous.equals(in) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) object;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
