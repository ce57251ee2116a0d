package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating {@link r0.e_2} implementations that use {@link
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
   * Used by FactoryPool.a on each instance handed back, before the wrapped pool receives it.
   */
  public interface Resetter<T> {

    /**
     * Called with the object prior to the object being returned in a {@link r0.e_2}.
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
  public static <T> r0.e_2<T> create(r0.e_2<T> pool, Factory<T> factory) {
    return createWithResetter(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  /**
   * Like create, but the given resetter runs on every instance handed back through the returned
   * pool.
   */
  public static <T> r0.e_2<T> createWithResetter(r0.e_2<T> pool, Factory<T> factory,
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
   * @see #create(r0.e_2, Factory)
   */
  public static <T> r0.e_2<T> createSized(int size, Factory<T> factory) {
    return create(new r0.g_2<T>(size), factory);
  }

  /**
   * Shorthand for createListPool(20).
   */
  public static <T extends List> r0.e_2<T> createDefault() {
    return createListPool(20);
  }

  public static <T extends List> r0.e_2<T> createListPool(int max) {
    return createWithResetter(new r0.g_2<T>(max),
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
  public static final class FactoryPool<T> implements r0.e_2<T> {

    public final r0.e_2<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(r0.e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T b() {
      T result = pool.b();
      // A null from the wrapped pool is the only case that calls the factory.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          // the message is built but never written to the log
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      // Runs for reused and newly created objects alike, so both leave marked as not released.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean a(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setReleased(true);
      }
      // Reset and the released flag happen before the wrapped pool is asked, so they apply even
      // when pool.a returns false.
      resetter.reset(instance);

      return pool.a(instance);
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
