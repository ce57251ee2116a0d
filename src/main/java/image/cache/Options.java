/*
 * Holds Option-to-value entries that form part of a cache key. set and putAll store values, get
 * falls back to an option's default, and updateDiskCacheKey feeds each entry through its option's
 * updater into the digest.
 */
package image.cache;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A data class holding a map of {@link Option} keys to values for those keys.
 */
public final class Options implements Key {
  public final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  public static <T> void updateEntry(Option<T> option, Object value, MessageDigest md) {
    option.updateDigest(value, md);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);
      updateEntry(option, value, messageDigest);
    }
  }

  public Object get(Option option) {
    // A stored null still wins over the default because containsKey is checked, not the value.
    // Options with equal key strings are equal, so they share one entry.
    return values.containsKey(option) ? values.get(option) : option.getValue();
  }

  public void putAll(Options options) {
    values.putAll(options.values);
  }

  public Options set(Option option, Object value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
