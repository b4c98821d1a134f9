/*
 * Serializable callback interface that receives one event payload of type T.
 */
package yx.glo.pala.net.observer;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T data);
}
