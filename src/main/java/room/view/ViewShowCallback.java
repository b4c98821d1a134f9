/*
 * show displays data and reports its dismissal through the given DismissListener; inflateView
 * receives a ViewStub together with a dialog View.
 */
package room.view;

import android.view.View;
import android.view.ViewStub;

public interface ViewShowCallback<T> {
    void show(T data, DismissListener dismissListener);

    void inflateView(ViewStub view, View dialog);
}
