/*
 * Binds the test_net layout, rooted in a LinearLayout, to its single Button. Both inflate
 * overloads end in bind, which throws a NullPointerException naming test_bt if the button is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class TestNetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button testButton;

    private TestNetBinding(@NonNull LinearLayout rootView, @NonNull Button testButton) {
        this.rootView = rootView;
        this.testButton = testButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestNetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so the inflater returns the new root. Attaching follows only if requested,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.test_net, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestNetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.test_bt;
            // The view under test_bt must be a Button, or the cast throws ClassCastException.
            Button testButton = (Button) ViewFinder.findView(rootView, R.id.test_bt);
            if (testButton == null) {
                break missingId;
            }

            // Reached only when the button was found. The root must be a LinearLayout for the
            // cast.
            return new TestNetBinding((LinearLayout) rootView, testButton);
        }
        // test_bt is the only ID that can reach this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
