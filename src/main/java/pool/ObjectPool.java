package pool;

import java.util.ArrayList;

/**
 * A bounded pool of reusable objects (views of the gift and rank layouts): release keeps an
 * object for later reuse while there is room, acquire hands back the most recently kept one.
 */
public class ObjectPool<T> {
  private final int maxSize;
  private final ArrayList<T> items;

  public ObjectPool(int maxSize) {
    this.maxSize = maxSize;
    this.items = new ArrayList<>(maxSize);
  }

  /** The most recently released object, or null when the pool is empty. */
  public T acquire() {
    int last = items.size() - 1;
    return last < 0 ? null : items.remove(last);
  }

  /** Keeps the object for reuse; false when the pool is full or already holds it. */
  public boolean release(T instance) {
    for (T item : items) {
      if (item == instance) {
        return false;
      }
    }
    if (items.size() >= maxSize) {
      return false;
    }
    items.add(instance);
    return true;
  }

  public void clear() {
    items.clear();
  }
}
