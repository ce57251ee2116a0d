package image.cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying some data. Key implementations should implement
 * {@link #equals(Object)} and {@link #hashCode()} to define equality as two keys that represent the
 * same data return true for equality checks and the same values when calling
 * {@link #hashCode()}.
 */
public interface Key {

  /**
   * UTF-8 encodes a string key to the same bytes on every platform, unlike the platform default
   * charset.
   */
  public static final Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Digests all of the important identifying data for this object.
   */
  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
