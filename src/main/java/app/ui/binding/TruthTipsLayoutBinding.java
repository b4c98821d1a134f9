/*
 * Binds the im_truth_tips_layout layout, rooted in a LinearLayout, to one TextView child found
 * under the ID im_msg_truth_tips_layout. Only the three-argument inflate is offered. It ends in
 * bind, which throws naming that ID if the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class TruthTipsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipsText;

    private TruthTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TruthTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the root itself comes back. With attachToParent true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.im_truth_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TruthTipsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.im_msg_truth_tips_layout;
            // The ID is expected on a TextView. A view of another class here raises
            // ClassCastException instead of the missing-view error.
            TextView tipsText = (TextView) ViewFinder.findView(rootView, R.id.im_msg_truth_tips_layout);
            if (tipsText == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout top element.
            return new TruthTipsLayoutBinding((LinearLayout) rootView, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
