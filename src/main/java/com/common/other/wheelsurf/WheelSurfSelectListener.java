/*
 * Callback run when a cell's selection flash finishes.
 */
package com.common.other.wheelsurf;

public interface WheelSurfSelectListener {

    void onSelectFinished();
}
