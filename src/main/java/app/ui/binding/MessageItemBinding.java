/*
 * Binds the chat message item layout R.layout.nim_message_item under a ConstraintLayout root. The
 * bound views are a checkbox, alert and progress views, a name row, a time label, a content frame,
 * left and right portrait and head views, and an included read-receipt block. bind looks up
 * eighteen ids in a fixed order and wraps the included read-receipt view in its own
 * NimReadReceiptBinding. It builds the instance only when every id resolves. inflate inflates the
 * layout detached, optionally attaches it to parent, then calls bind, so the same checks apply to
 * both entry points.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.imageview.HeadImageView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class MessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox chatMessageCheckbox;

    @NonNull
    public final ImageView messageItemAlert;

    @NonNull
    public final LinearLayout messageItemBody;

    @NonNull
    public final FrameLayout messageItemContent;

    /**
     * Left and right head images are both required fields. Both sides are always bound, so the
     * layout must define both or bind fails.
     */
    @NonNull
    public final ImageView messageItemHeadLeft;

    @NonNull
    public final ImageView messageItemHeadRight;

    @NonNull
    public final ImageView messageItemNameIcon;

    @NonNull
    public final LinearLayout messageItemNameLayout;

    @NonNull
    public final TextView messageItemNickname;

    /**
     * Each side has two portrait fields of different classes. messageItemPortraitLeft and
     * messageItemPortraitRight are HeadImageView, while the ...M fields are plain ImageView, and
     * each is cast from its own id.
     */
    @NonNull
    public final HeadImageView messageItemPortraitLeft;

    @NonNull
    public final ImageView messageItemPortraitLeftM;

    @NonNull
    public final HeadImageView messageItemPortraitRight;

    @NonNull
    public final ImageView messageItemPortraitRightM;

    @NonNull
    public final ProgressBar messageItemProgress;

    @NonNull
    public final TextView messageItemTime;

    @NonNull
    public final FrameLayout nimLeftHeadLayout;

    /**
     * A nested binding rather than a View. The included layout is bound separately, and its root
     * and views are reached through that binding object.
     */
    @NonNull
    public final NimReadReceiptBinding nimReadReceiptLayout;

    @NonNull
    public final FrameLayout nimRightHeadLayout;

    private MessageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox chatMessageCheckbox, @NonNull ImageView messageItemAlert,
            @NonNull LinearLayout messageItemBody, @NonNull FrameLayout messageItemContent,
            @NonNull ImageView messageItemHeadLeft, @NonNull ImageView messageItemHeadRight,
            @NonNull ImageView messageItemNameIcon, @NonNull LinearLayout messageItemNameLayout,
            @NonNull TextView messageItemNickname,
            @NonNull HeadImageView messageItemPortraitLeft,
            @NonNull ImageView messageItemPortraitLeftM,
            @NonNull HeadImageView messageItemPortraitRight,
            @NonNull ImageView messageItemPortraitRightM,
            @NonNull ProgressBar messageItemProgress, @NonNull TextView messageItemTime,
            @NonNull FrameLayout nimLeftHeadLayout,
            @NonNull NimReadReceiptBinding nimReadReceiptLayout,
            @NonNull FrameLayout nimRightHeadLayout) {
        this.rootView = rootView;
        this.chatMessageCheckbox = chatMessageCheckbox;
        this.messageItemAlert = messageItemAlert;
        this.messageItemBody = messageItemBody;
        this.messageItemContent = messageItemContent;
        this.messageItemHeadLeft = messageItemHeadLeft;
        this.messageItemHeadRight = messageItemHeadRight;
        this.messageItemNameIcon = messageItemNameIcon;
        this.messageItemNameLayout = messageItemNameLayout;
        this.messageItemNickname = messageItemNickname;
        this.messageItemPortraitLeft = messageItemPortraitLeft;
        this.messageItemPortraitLeftM = messageItemPortraitLeftM;
        this.messageItemPortraitRight = messageItemPortraitRight;
        this.messageItemPortraitRightM = messageItemPortraitRightM;
        this.messageItemProgress = messageItemProgress;
        this.messageItemTime = messageItemTime;
        this.nimLeftHeadLayout = nimLeftHeadLayout;
        this.nimReadReceiptLayout = nimReadReceiptLayout;
        this.nimRightHeadLayout = nimRightHeadLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every lookup, so breaking out of the labeled block leaves it naming
     * the first view that was not found. The order below is the order in which absence is
     * detected.
     */
    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chat_message_checkbox;
            CheckBox chatMessageCheckbox = (CheckBox) ViewFinder.find(rootView, id);
            if (chatMessageCheckbox == null) {
                break missingId;
            }

            id = R.id.message_item_alert;
            ImageView messageItemAlert = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemAlert == null) {
                break missingId;
            }

            id = R.id.message_item_body;
            LinearLayout messageItemBody = (LinearLayout) ViewFinder.find(rootView, id);
            if (messageItemBody == null) {
                break missingId;
            }

            id = R.id.message_item_content;
            FrameLayout messageItemContent = (FrameLayout) ViewFinder.find(rootView, id);
            if (messageItemContent == null) {
                break missingId;
            }

            id = R.id.message_item_head_left;
            ImageView messageItemHeadLeft = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemHeadLeft == null) {
                break missingId;
            }

            id = R.id.message_item_head_right;
            ImageView messageItemHeadRight = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemHeadRight == null) {
                break missingId;
            }

            id = R.id.message_item_name_icon;
            ImageView messageItemNameIcon = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemNameIcon == null) {
                break missingId;
            }

            id = R.id.message_item_name_layout;
            LinearLayout messageItemNameLayout = (LinearLayout) ViewFinder.find(rootView, id);
            if (messageItemNameLayout == null) {
                break missingId;
            }

            id = R.id.message_item_nickname;
            TextView messageItemNickname = (TextView) ViewFinder.find(rootView, id);
            if (messageItemNickname == null) {
                break missingId;
            }

            // Cast to HeadImageView. A plain ImageView under this id would throw
            // ClassCastException, not the missing-view exception.
            id = R.id.message_item_portrait_left;
            HeadImageView messageItemPortraitLeft = (HeadImageView) ViewFinder.find(rootView, id);
            if (messageItemPortraitLeft == null) {
                break missingId;
            }

            id = R.id.message_item_portrait_left_m;
            ImageView messageItemPortraitLeftM = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemPortraitLeftM == null) {
                break missingId;
            }

            id = R.id.message_item_portrait_right;
            HeadImageView messageItemPortraitRight = (HeadImageView) ViewFinder.find(rootView, id);
            if (messageItemPortraitRight == null) {
                break missingId;
            }

            id = R.id.message_item_portrait_right_m;
            ImageView messageItemPortraitRightM = (ImageView) ViewFinder.find(rootView, id);
            if (messageItemPortraitRightM == null) {
                break missingId;
            }

            id = R.id.message_item_progress;
            ProgressBar messageItemProgress = (ProgressBar) ViewFinder.find(rootView, id);
            if (messageItemProgress == null) {
                break missingId;
            }

            id = R.id.message_item_time;
            TextView messageItemTime = (TextView) ViewFinder.find(rootView, id);
            if (messageItemTime == null) {
                break missingId;
            }

            id = R.id.nim_left_head_layout;
            FrameLayout nimLeftHeadLayout = (FrameLayout) ViewFinder.find(rootView, id);
            if (nimLeftHeadLayout == null) {
                break missingId;
            }

            // The included read-receipt layout is first checked as a plain View, so its absence is
            // reported like any other id. Only then is it handed to NimReadReceiptBinding.bind.
            id = R.id.nim_read_receipt_layout;
            View viewNimReadReceiptLayout = ViewFinder.find(rootView, id);
            if (viewNimReadReceiptLayout == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here. It leaves this method
            // directly and skips the resource-name lookup at the end.
            NimReadReceiptBinding nimReadReceiptLayout = NimReadReceiptBinding.bind(viewNimReadReceiptLayout);

            // nim_right_head_layout is checked after the nested binding. A layout missing it
            // therefore fails only after the read-receipt binding has already been created.
            id = R.id.nim_right_head_layout;
            FrameLayout nimRightHeadLayout = (FrameLayout) ViewFinder.find(rootView, id);
            if (nimRightHeadLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eighteen lookups have
            // succeeded.
            return new MessageItemBinding((ConstraintLayout) rootView, chatMessageCheckbox,
                    messageItemAlert, messageItemBody, messageItemContent, messageItemHeadLeft,
                    messageItemHeadRight, messageItemNameIcon, messageItemNameLayout,
                    messageItemNickname, messageItemPortraitLeft, messageItemPortraitLeftM,
                    messageItemPortraitRight, messageItemPortraitRightM, messageItemProgress,
                    messageItemTime, nimLeftHeadLayout, nimReadReceiptLayout, nimRightHeadLayout);
        }
        // Only the break path reaches this. getResourceName maps the saved id to its resource
        // name, so the message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no one-argument overload here, so callers always pass parent and attachToParent. A
     * true flag with a null parent fails at addView.
     */
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nim_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
