/*
 * Abstract BaseSource subclass that holds a key fixed at construction.
 */
package app.keyed;

import base.BaseSource;

public abstract class KeyedHolder<K, T> extends BaseSource<T> {

    final K key;

    protected KeyedHolder(K key) {
        super();
        this.key = key;
    }
}
