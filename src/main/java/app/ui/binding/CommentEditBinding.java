/*
 * Holds typed references to the views of the comment_edit_layout layout, so callers can reach them
 * without repeated lookups. A caller either passes an existing view tree to bind or lets inflate
 * build one from the layout and bind it. bind looks up six required children in a fixed order,
 * stops at the first lookup that returns null and throws a NullPointerException naming that view's
 * resource. If all six are found, it builds an instance whose fields never change afterwards. The
 * root itself must be a FrameLayout, and that one object backs both getRoot and the public
 * container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class CommentEditBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same object as container, because bind
     * casts the root view for both.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout topCommentLayout;

    @NonNull
    public final ImageView topAppFace;

    @NonNull
    public final TextView topCommentType;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final EditText editText;

    /**
     * Not a child lookup: this is the root view itself, so container and getRoot return the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Private, so an instance can come only from bind, which has already checked every argument
     * for null; the argument order must match the call in bind.
     */
    private CommentEditBinding(@NonNull FrameLayout root, @NonNull TextView title,
            @NonNull ConstraintLayout topCommentLayout, @NonNull ImageView topAppFace,
            @NonNull TextView topCommentType, @NonNull TextView sendButton,
            @NonNull EditText editText, @NonNull FrameLayout container) {
        this.root = root;
        this.title = title;
        this.topCommentLayout = topCommentLayout;
        this.topAppFace = topAppFace;
        this.topCommentType = topCommentType;
        this.sendButton = sendButton;
        this.editText = editText;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break from any failed lookup skips the return and falls through to the error path
        // below, with id still holding the last id tried. For example, if title is found but the
        // top layout is not, the message ends with id/dynamic_comment_top_layout.
        missingId: {
            id = R.id.dynamic_comment_layout_title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.dynamic_comment_layout_title);
            if (title == null) {
                break missingId;
            }
            id = R.id.dynamic_comment_top_layout;
            ConstraintLayout topCommentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.dynamic_comment_top_layout);
            if (topCommentLayout == null) {
                break missingId;
            }
            id = R.id.im_top_appface;
            ImageView topAppFace = (ImageView) ViewFinder.findChildViewById(rootView, R.id.im_top_appface);
            if (topAppFace == null) {
                break missingId;
            }
            id = R.id.im_top_comment_type;
            TextView topCommentType = (TextView) ViewFinder.findChildViewById(rootView, R.id.im_top_comment_type);
            if (topCommentType == null) {
                break missingId;
            }
            id = R.id.input_btn_send;
            TextView sendButton = (TextView) ViewFinder.findChildViewById(rootView, R.id.input_btn_send);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.input_edit_text;
            EditText editText = (EditText) ViewFinder.findChildViewById(rootView, R.id.input_edit_text);
            if (editText == null) {
                break missingId;
            }
            // Throws ClassCastException, not the missing-view error, if the layout's top view is
            // not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;
            return new CommentEditBinding((FrameLayout) rootView, title, topCommentLayout,
                    topAppFace, topCommentType, sendButton, editText, container
            );
        }
        // getResourceName turns the numeric id into a readable package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params, but
        // returns the new root instead of the parent, which is what bind needs; any attaching is
        // then done by hand.
        View root = inflater.inflate(R.layout.comment_edit_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
