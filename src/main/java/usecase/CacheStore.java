package usecase;

/**
 * The value a cache refresh emits once it is done.
 */
public final class CacheStore {
}
