/*
 * Binds the pop_comment_input tree, whose root is a SmoothInputLayout, to an EditText, a
 * LinearLayout, a RecyclerView, a TextView and a plain View found by ID. inflate builds the tree
 * and hands it to bind. bind looks up the five children in order, throwing a NullPointerException
 * on the first missing one, casts the root, and then builds the binding. The root is published
 * both through getRoot and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.SmoothInputLayout;

import yx.glo.pala.R;

/**
 * Typed ViewBinding for {@code layout/pop_comment_input.xml}.
 */
public final class PopCommentInputBinding implements ViewBinding {

    /**
     * The same object as rootLayout. getRoot returns it typed as SmoothInputLayout, so holders of
     * this binding need no cast.
     */
    @NonNull
    private final SmoothInputLayout rootView;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * bind casts to the androidx RecyclerView, so the view under rl_quick_comment must be that
     * class or a subclass.
     */
    @NonNull
    public final RecyclerView rlQuickComment;

    /**
     * Assigned from the root view, not from an ID lookup, so it is always the same instance as
     * getRoot().
     */
    @NonNull
    public final SmoothInputLayout rootLayout;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final View viewTop;

    private PopCommentInputBinding(
        @NonNull SmoothInputLayout rootView,
        @NonNull EditText etComment,
        @NonNull LinearLayout llBottom,
        @NonNull RecyclerView rlQuickComment,
        @NonNull SmoothInputLayout rootLayout,
        @NonNull TextView tvSend,
        @NonNull View viewTop) {
        this.rootView = rootView;
        this.etComment = etComment;
        this.llBottom = llBottom;
        this.rlQuickComment = rlQuickComment;
        this.rootLayout = rootLayout;
        this.tvSend = tvSend;
        this.viewTop = viewTop;
    }

    @NonNull
    @Override
    public SmoothInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent or attachment. The root gets no parent-supplied layout params
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopCommentInputBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root for bind. Attachment happens only
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_comment_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PopCommentInputBinding bind(@NonNull View rootView) {
        // Each step resolves one ID and throws on null before the next runs. For example, with
        // both ll_bottom and tv_send absent, the message names ll_bottom, the earlier lookup.
        int id = R.id.et_comment;
        EditText etComment = (EditText) ViewFinder.findChild(rootView, id);
        if (etComment == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.ll_bottom;
        LinearLayout llBottom = (LinearLayout) ViewFinder.findChild(rootView, id);
        if (llBottom == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.rl_quick_comment;
        RecyclerView rlQuickComment = (RecyclerView) ViewFinder.findChild(rootView, id);
        if (rlQuickComment == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // The root cast sits between lookups. A root that is not a SmoothInputLayout throws
        // ClassCastException after three children were found and before tv_send and view_top are
        // checked.
        SmoothInputLayout rootLayout = (SmoothInputLayout) rootView;
        id = R.id.tv_send;
        TextView tvSend = (TextView) ViewFinder.findChild(rootView, id);
        if (tvSend == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.view_top;
        // Typed View, so there is no cast. Any view class under view_top passes as long as it
        // exists.
        View viewTop = ViewFinder.findChild(rootView, id);
        if (viewTop == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // rootLayout fills both the first and the fifth parameters, which become rootView and the
        // public rootLayout field.
        return new PopCommentInputBinding(rootLayout,
            etComment,
            llBottom,
            rlQuickComment,
            rootLayout,
            tvSend,
            viewTop);
    }
}
