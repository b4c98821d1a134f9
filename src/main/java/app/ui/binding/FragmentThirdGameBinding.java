/*
 * Binds the fragment_third_game layout: a RelativeLayout root with a plain View under game_touch
 * and a ProgressWebView under game_webview. inflate creates the tree and passes its root to bind,
 * which requires both children before constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.ProgressWebView;

import yx.glo.pala.R;

public final class FragmentThirdGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Plain View type: bind applies no cast, so any view class under game_touch is accepted.
     */
    @NonNull
    public final View gameTouch;

    @NonNull
    public final ProgressWebView gameWebview;

    private FragmentThirdGameBinding(@NonNull RelativeLayout rootView, @NonNull View gameTouch,
            @NonNull ProgressWebView gameWebview) {
        this.rootView = rootView;
        this.gameTouch = gameTouch;
        this.gameWebview = gameWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here; attachToParent true requires a non-null parent, and
     * attachToRoot stays false so bind receives the inflated root.
     */
    @NonNull
    public static FragmentThirdGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_third_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThirdGameBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.game_touch;
            View gameTouch = ViewFinder.findChildViewById(rootView, id);
            if (gameTouch == null) {
                break missingId;
            }

            id = R.id.game_webview;
            ProgressWebView gameWebview = (ProgressWebView) ViewFinder.findChildViewById(rootView, id);
            if (gameWebview == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root is cast to RelativeLayout last.
            return new FragmentThirdGameBinding((RelativeLayout) rootView, gameTouch, gameWebview);
        }
        // Example: if game_touch is missing, id holds R.id.game_touch and game_webview is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
