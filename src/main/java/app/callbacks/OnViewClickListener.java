/*
 * Callback for a single view click, receiving the view that was clicked.
 */
package app.callbacks;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view);
}
