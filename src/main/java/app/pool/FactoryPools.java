package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating {@link Pools.Pool} implementations that use {@link
 * Factory} instances to create new objects.
 */
public abstract class FactoryPools {

  /**
   * Shared raw instance that ignores its argument, so one object can serve every element type
   * through getNoOpResetter.
   */
  public static final Resetter EMPTY_RESETTER = new Resetter() {
    @Override
    public void reset(Object object) {
    }
  };

  /**
   * Implemented by pooled objects whose {@link PoolState} is updated when they are acquired from
   * or released to a pool.
   */
  public interface Poolable {

    PoolState getPoolState();
  }

  /**
   * Used by FactoryPool.release on each instance handed back, before the wrapped pool receives it.
   */
  public interface Resetter<T> {

    /**
     * Called with the object prior to the object being returned in a {@link Pools.Pool}.
     */
    void reset(T object);
  }

  /**
   * Wraps the given pool so that new objects are created by the factory when the pool is empty.
   *
   * @param pool    The pool that stores released objects.
   * @param factory Used to create new instances of the objects in the pool.
   * @param <T>     The type of object that will be stored in the pool.
   */
  public static <T> Pools.Pool<T> create(Pools.Pool<T> pool, Factory<T> factory) {
    return createWithResetter(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  /**
   * Like create, but the given resetter runs on every instance handed back through the returned
   * pool.
   */
  public static <T> Pools.Pool<T> createWithResetter(Pools.Pool<T> pool, Factory<T> factory,
                                                 Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  /**
   * The unchecked cast holds because EMPTY_RESETTER never touches the object it is given.
   */
  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /**
   * Returns a pool of the given size that creates new objects with the factory when it is empty.
   *
   * @param size    The number of objects the pool will store.
   * @param factory Used to create new instances of the objects in the pool.
   * @param <T>     The type of object that will be stored in the pool.
   * @see #create(Pools.Pool, Factory)
   */
  public static <T> Pools.Pool<T> createSized(int size, Factory<T> factory) {
    return create(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Shorthand for createListPool(20).
   */
  public static <T extends List> Pools.Pool<T> createDefault() {
    return createListPool(20);
  }

  public static <T extends List> Pools.Pool<T> createListPool(int max) {
    return createWithResetter(new Pools.SynchronizedPool<T>(max),
            new Factory<T>() {
              @Override
              public T create() {
                return (T) new ArrayList();
              }
            },
            new Resetter<T>() {
              @Override
              public void reset(T object) {
                // Clearing here means a list taken again from the pool starts out empty.
                object.clear();
              }
            });
  }

  /**
   * Takes from the wrapped pool first and falls back to the factory, keeping PoolState in step for
   * Poolable objects.
   */
  public static final class FactoryPool<T> implements Pools.Pool<T> {

    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the wrapped pool is the only case that calls the factory.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Runs for reused and newly created objects alike, so both leave marked as not released.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setReleased(true);
      }
      // Reset and the released flag happen before the wrapped pool is asked, so they apply even
      // when pool.release returns false.
      resetter.reset(instance);

      return pool.release(instance);
    }
  }

  /**
   * Factory for producing new instances of the given type.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Factory<T> {
    /**
     * Returns a new instance of type {@link T} when there are no available cached instances.
     */
    T create();
  }
}
