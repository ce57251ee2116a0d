package image.cache;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A keyed value that can be stored in {@link Options}. Options are equal when their keys are equal.
 *
 * @param <T> The type of the value held by this option.
 */
public final class Option<T> {
  /**
   * Writes nothing to the digest, so options created with ofKey or ofKeyValue add nothing to a
   * disk cache key.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final T value;
  public final CacheKeyUpdater<T> updater;
  public final String key;
  public volatile byte[] keyBytes;

  /**
   * Returns a new {@link Option} with the given key and null value.
   *
   * @param key The key that uniquely identifies this object (must be unique!).
   */
  public static <T> Option<T> ofKey(String key) {
    return new Option<>(key, null, Option.<T>getEmptyUpdater());
  }

  /**
   * Returns a new {@link Option} with the given key and the given value.
   *
   * @param key   The key that uniquely identifies this object (must be unique!).
   * @param value The value to be associated with the given key or null.
   */
  public static <T> Option<T> ofKeyValue(String key, T value) {
    return new Option<T>(key, value, Option.<T>getEmptyUpdater());
  }

  /**
   * Returns a new {@link Option} with the given key, value, and {@link CacheKeyUpdater}.
   *
   * @param key     The key that uniquely identifies this object (must be unique!).
   * @param value   The value to be associated with the given key or null.
   * @param updater A callback used to update key.
   */
  public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
    return new Option<T>(key, value, updater);
  }


  @SuppressWarnings("unchecked")
  public static <T> CacheKeyUpdater<T> getEmptyUpdater() {
    // A single shared instance serves every T, because its update ignores all arguments.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  @SuppressWarnings("unchecked")
  public Option(String key, T value, CacheKeyUpdater<T> updater) {
    // The key must be non-empty and the updater non-null. The value may be null.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = (CacheKeyUpdater<T>) Preconditions.checkNotNull(updater);
  }

  public T getValue() {
    return value;
  }

  public final byte[] getKeyBytes() {
    // Encoded lazily. Concurrent callers may each encode the key, and both results hold equal
    // bytes, so the last write wins without changing the content.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Only the key decides equality; the value and updater are ignored. Two options with the
      // same key but different defaults therefore occupy one slot as map keys.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public void updateDigest(Object value, MessageDigest digest) {
    // The cast is unchecked, so a value of the wrong type is not caught here. It can only fail
    // inside the updater.
    updater.update(getKeyBytes(), (T)value, digest);
  }

  /**
   * Used to include a unique cache key in the overall cache key for the object.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * Update the given digest with a unique cache key.
     *
     * @param keyBytes      Bytes representing the key and suitable for hashing.
     * @param value         The value associated with the key, null or the value passed in as the
     *                      default.
     * @param messageDigest The digest to update with cache key data.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
