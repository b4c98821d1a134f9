/*
 * Callback for a refresh layout moving from one RefreshState to another, receiving the layout and
 * both the old and the new state.
 */
package refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnStateListener {

    /**
     * Lint flags calls from outside the library or its subclasses; nothing enforces this at run
     * time.
     */
    @RestrictTo(value={RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
