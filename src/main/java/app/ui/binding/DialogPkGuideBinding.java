/*
 * Wraps the dialog_pk_guide layout, whose root must be a RelativeLayout, in typed references to
 * four required child views. inflate builds the tree and passes its root to bind, which looks up
 * the children in order and throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * The root is reachable only through getRoot; none of the four public fields is the root itself.
 */
public final class DialogPkGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout pkGuideButton;

    @NonNull
    public final ImageView pkGuideClose;

    @NonNull
    public final LinearLayout pkGuideLayout;

    @NonNull
    public final MediumTextView pkGuideText;

    private DialogPkGuideBinding(@NonNull RelativeLayout root, @NonNull LinearLayout pkGuideButton,
            @NonNull ImageView pkGuideClose, @NonNull LinearLayout pkGuideLayout,
            @NonNull MediumTextView pkGuideText) {
        this.root = root;
        this.pkGuideButton = pkGuideButton;
        this.pkGuideClose = pkGuideClose;
        this.pkGuideLayout = pkGuideLayout;
        this.pkGuideText = pkGuideText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPkGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same contract as the gift dialog's inflate: the inflater is never told to attach, and the
     * root is added to parent here only when attachToParent is true.
     */
    @NonNull
    public static DialogPkGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pk_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPkGuideBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // With four lookups, the error path can name only dialogPKGuideBt, dialogPKGuideClose, ll1
        // or tv1. The RelativeLayout cast happens in the return, after all four lookups have
        // succeeded.
        missingId: {
            id = R.id.dialogPKGuideBt;
            LinearLayout pkGuideButton = ViewFinder.findChildViewById(rootView, id);
            if (pkGuideButton == null) {
                break missingId;
            }

            id = R.id.dialogPKGuideClose;
            ImageView pkGuideClose = ViewFinder.findChildViewById(rootView, id);
            if (pkGuideClose == null) {
                break missingId;
            }

            // Field names differ from IDs here: ll1 feeds pkGuideLayout and tv1 feeds pkGuideText.
            id = R.id.ll1;
            LinearLayout pkGuideLayout = ViewFinder.findChildViewById(rootView, id);
            if (pkGuideLayout == null) {
                break missingId;
            }

            id = R.id.tv1;
            MediumTextView pkGuideText = ViewFinder.findChildViewById(rootView, id);
            if (pkGuideText == null) {
                break missingId;
            }

            return new DialogPkGuideBinding((RelativeLayout) rootView, pkGuideButton, pkGuideClose,
                    pkGuideLayout, pkGuideText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
