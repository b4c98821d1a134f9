/*
 * Callback that reports a change in scroll state as one boolean flag.
 */
package com.common.other.view

interface ScrollStateListener {
    fun onScrollChanged(isScroll: Boolean)
}
