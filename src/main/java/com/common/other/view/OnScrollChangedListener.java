package com.common.other.view;

/**
 * Listener that ObservableScrollView takes for its scroll changes.
 */
public interface OnScrollChangedListener {
}
