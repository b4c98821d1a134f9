/*
 * Binds the dialog_vip_daily_reward layout to typed fields: a close icon, a content container, an
 * image, a title, description, content, tips and agreement texts, and a custom reward button. The
 * inflate overloads inflate the layout and call bind. bind resolves the nine children in a fixed
 * order and builds the binding only when every lookup succeeds. If any view is missing, it throws
 * a NullPointerException whose message gives the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

/**
 * View binding class for dialog_vip_daily_reward layout.
 */
public final class DialogVipDailyRewardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView btClose;

    /**
     * Found under the id ln1 and cast to RelativeLayout here, while DialogLiveBoxResultBinding
     * expects a LinearLayout under that same id; each layout must use the type its binding casts
     * to.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView agreement;

    /**
     * The cast to CustomButtonView requires the layout to declare this exact view class or a
     * subclass under vip_daily_reward_btn.
     */
    @NonNull
    public final CustomButtonView rewardButton;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView tips;

    @NonNull
    public final MediumTextView title;

    private DialogVipDailyRewardBinding(@NonNull RelativeLayout root, @NonNull ImageView btClose,
            @NonNull RelativeLayout contentLayout, @NonNull TextView agreement,
            @NonNull CustomButtonView rewardButton, @NonNull TextView content, @NonNull TextView desc,
            @NonNull ImageView img, @NonNull TextView tips, @NonNull MediumTextView title) {
        this.root = root;
        this.btClose = btClose;
        this.contentLayout = contentLayout;
        this.agreement = agreement;
        this.rewardButton = rewardButton;
        this.content = content;
        this.desc = desc;
        this.img = img;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVipDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs to receive.
        View root = inflater.inflate(R.layout.dialog_vip_daily_reward, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipDailyRewardBinding bind(@NonNull View rootView) {
        int id;
        // The id is reassigned before every lookup; after a failure it points at the view that was
        // not found, and the message is built from it.
        id = R.id.bt_close;
        ImageView btClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (btClose != null) {
            // A failure here means the close icon was found but the ln1 container was not, so ln1
            // is the name the exception reports.
            id = R.id.ln1;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.vip_daily_reward_agreement;
                TextView agreement = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (agreement != null) {
                    id = R.id.vip_daily_reward_btn;
                    CustomButtonView rewardButton = (CustomButtonView) ViewFinder.findChildViewById(rootView, id);
                    if (rewardButton != null) {
                        id = R.id.vip_daily_reward_content;
                        TextView content = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (content != null) {
                            id = R.id.vip_daily_reward_desc;
                            TextView desc = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (desc != null) {
                                id = R.id.vip_daily_reward_img;
                                ImageView img = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                if (img != null) {
                                    id = R.id.vip_daily_reward_tips;
                                    TextView tips = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (tips != null) {
                                        id = R.id.vip_daily_reward_title;
                                        MediumTextView title = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // Reached only when all nine lookups return non-null;
                                            // the root is cast to RelativeLayout, so any other
                                            // top-level type throws ClassCastException.
                                            return new DialogVipDailyRewardBinding((RelativeLayout) rootView, btClose, contentLayout, agreement, rewardButton, content, desc, img, tips, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every nested check; the id variable decides which view name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
