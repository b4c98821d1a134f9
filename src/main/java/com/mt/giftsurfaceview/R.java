package com.mt.giftsurfaceview;

/**
 * Wrapper for resources
 *
 */
public final class R {

    private R() {
    }

}
