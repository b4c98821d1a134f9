/*
 * Holds typed references to the five child views of an inflated screen layout whose root is a
 * LinearLayout. Either inflate overload funnels into bind. bind looks up the children by id in a
 * fixed order and returns a fully populated instance, or throws naming the first id it did not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class FindStartBinding implements ViewBinding {

    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final MediumTextView ivTitle;
    @NonNull
    public final MediumTextView meetTitle;
    @NonNull
    public final RelativeLayout rlTopLayout;
    /**
     * Private and reached through getRoot; bind casts the root to LinearLayout, so a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    private FindStartBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout flContent,
            @NonNull ImageView ivBack,
            @NonNull MediumTextView ivTitle,
            @NonNull MediumTextView meetTitle,
            @NonNull RelativeLayout rlTopLayout) {
        this.root = root;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.ivTitle = ivTitle;
        this.meetTitle = meetTitle;
        this.rlTopLayout = rlTopLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FindStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching while still letting parent supply layout params;
        // with attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_find_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindStartBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookup order decides which id is reported when several are absent. With both iv_back
        // and meet_title missing, the break happens at iv_back and meet_title is never checked.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewFinder.find(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.find(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_title;
            MediumTextView ivTitle = (MediumTextView) ViewFinder.find(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.meet_title;
            MediumTextView meetTitle = (MediumTextView) ViewFinder.find(rootView, id);
            if (meetTitle == null) {
                break missingId;
            }

            id = R.id.rl_top_layout;
            RelativeLayout rlTopLayout = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlTopLayout == null) {
                break missingId;
            }

            // Only reached when all five lookups returned non-null, so every field of the new
            // instance is set.
            return new FindStartBinding((LinearLayout) rootView, flContent, ivBack, ivTitle,
                    meetTitle, rlTopLayout);
        }
        // id still holds the value from the failing step, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
