package app.pool;

/**
 * The pool state of a {@link FactoryPools.Poolable} object: whether it has been handed back to
 * its pool.
 */
public class PoolState {

  private volatile boolean released;

  public void setReleased(boolean released) {
    this.released = released;
  }
}
