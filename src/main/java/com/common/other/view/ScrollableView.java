/*
 * Contract for a view that accepts a ScrollListener for its scroll callbacks.
 */
package com.common.other.view;

public interface ScrollableView {

    void addScollListener(ScrollListener listener);

}
