/*
 * Binds the msg_item_im_custom layout, whose root must be a LinearLayout, to eight typed child
 * views for a custom message item. Only the three-argument inflate is offered, so callers always
 * choose a parent and whether to attach. That method and direct calls to bind both end in bind,
 * which resolves each child by ID in a fixed order and throws on the first one it cannot find. The
 * resulting holder is immutable and keeps no state beyond the view references.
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

/**
 * 自定义消息
 */
public final class ImCustomMsgItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout to match the layout's root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dynamicParent;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView textBody;

    @NonNull
    public final View textBodyLine;

    @NonNull
    public final LinearLayout textBodyParent;

    @NonNull
    public final TextView textBodyTrans;

    @NonNull
    public final TextView textTranslate;

    @NonNull
    public final LinearLayout tipsLayout;

    /**
     * Private, so instances come only from bind after every reference has been checked for null.
     */
    private ImCustomMsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dynamicParent, @NonNull TextView tipsText, @NonNull TextView textBody, @NonNull View textBodyLine, @NonNull LinearLayout textBodyParent, @NonNull TextView textBodyTrans, @NonNull TextView textTranslate, @NonNull LinearLayout tipsLayout) {
        this.rootView = rootView;
        this.dynamicParent = dynamicParent;
        this.tipsText = tipsText;
        this.textBody = textBody;
        this.textBodyLine = textBodyLine;
        this.textBodyParent = textBodyParent;
        this.textBodyTrans = textBodyTrans;
        this.textTranslate = textTranslate;
        this.tipsLayout = tipsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImCustomMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the call returns the new root rather than the parent, while
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.msg_item_im_custom, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImCustomMsgItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // Lookups stop at the first null. For example, if tips_layout is the only missing view,
        // the seven earlier lookups succeed and the message names tips_layout.
        missingId: {
            id = R.id.message_item_dynamic_parent;
            LinearLayout dynamicParent = (LinearLayout) ViewFinder.findView(rootView, R.id.message_item_dynamic_parent);
            if (dynamicParent == null) {
                break missingId;
            }

            id = R.id.msg_item_dynamic_tips;
            TextView tipsText = (TextView) ViewFinder.findView(rootView, R.id.msg_item_dynamic_tips);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_body;
            TextView textBody = (TextView) ViewFinder.findView(rootView, R.id.nim_message_item_text_body);
            if (textBody == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_body_line;
            // No cast is applied to this lookup, so any view class carrying the ID is accepted and
            // the check fails only when the ID is absent.
            View textBodyLine = ViewFinder.findView(rootView, R.id.nim_message_item_text_body_line);
            if (textBodyLine == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_body_parent;
            LinearLayout textBodyParent = (LinearLayout) ViewFinder.findView(rootView, R.id.nim_message_item_text_body_parent);
            if (textBodyParent == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_body_trans;
            TextView textBodyTrans = (TextView) ViewFinder.findView(rootView, R.id.nim_message_item_text_body_trans);
            if (textBodyTrans == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_translate;
            TextView textTranslate = (TextView) ViewFinder.findView(rootView, R.id.nim_message_item_text_translate);
            if (textTranslate == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            LinearLayout tipsLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.tips_layout);
            if (tipsLayout == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root cast requires the layout's
            // top element to be a LinearLayout, or a ClassCastException follows.
            return new ImCustomMsgItemBinding((LinearLayout) rootView, dynamicParent, tipsText, textBody, textBodyLine, textBodyParent, textBodyTrans, textTranslate, tipsLayout);
        }
        // Converts the numeric ID that broke out of the block into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
