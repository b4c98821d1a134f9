/*
 * Gives typed access to the views of one row of the live online VIP user list, built from
 * item_live_online_vip_user_layout. inflate inflates that layout and passes its root to bind. bind
 * resolves eighteen required children in a fixed order and passes them to the private constructor.
 * The first child that cannot be found stops bind with a NullPointerException naming its resource
 * id. Only the three-argument inflate exists here, so callers supply a parent, which may be null
 * when attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.HeaderView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LiveOnlineVipUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout faceLayout;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final LinearLayout honorLayout;

    /**
     * Bound from ll_honor_layout. It is a separate lookup from honorLayout (honor_layout) and
     * honorLinearLayout (honor_linear_layout), and each of the three refers to its own view.
     */
    @NonNull
    public final LinearLayout honorLayoutContainer;

    @NonNull
    public final ImageView honorBackground;

    @NonNull
    public final LinearLayout honorLinearLayout;

    @NonNull
    public final ImageView honorImage1;

    @NonNull
    public final ImageView honorImage2;

    @NonNull
    public final ImageView honorImage3;

    @NonNull
    public final ImageView customAuthImage;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView nobleNameplateText;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final LinearLayout userTipLayout;

    /**
     * Argument order follows the id order used in bind, not the field order above. Many parameters
     * share the ImageView, TextView or LinearLayout type, so a misplaced argument would compile
     * and assign the wrong view.
     */
    private LiveOnlineVipUserBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout faceLayout, @NonNull HeaderView headerView,
            @NonNull LinearLayout honorLayout, @NonNull LinearLayout honorLinearLayout,
            @NonNull ImageView honorImage1, @NonNull ImageView honorImage2,
            @NonNull ImageView honorImage3, @NonNull ImageView honorBackground,
            @NonNull ImageView customAuthImage, @NonNull TextView levelText,
            @NonNull TextView nobleNameplateText, @NonNull TextView sexText,
            @NonNull ImageView vipImage, @NonNull LinearLayout honorLayoutContainer,
            @NonNull ImageView userAvatar, @NonNull LinearLayout userInfoLayout,
            @NonNull TextView userNameText, @NonNull LinearLayout userTipLayout) {
        this.rootView = rootView;
        this.faceLayout = faceLayout;
        this.headerView = headerView;
        this.honorLayout = honorLayout;
        this.honorLinearLayout = honorLinearLayout;
        this.honorImage1 = honorImage1;
        this.honorImage2 = honorImage2;
        this.honorImage3 = honorImage3;
        this.honorBackground = honorBackground;
        this.customAuthImage = customAuthImage;
        this.levelText = levelText;
        this.nobleNameplateText = nobleNameplateText;
        this.sexText = sexText;
        this.vipImage = vipImage;
        this.honorLayoutContainer = honorLayoutContainer;
        this.userAvatar = userAvatar;
        this.userInfoLayout = userInfoLayout;
        this.userNameText = userNameText;
        this.userTipLayout = userTipLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Can also be called directly on a view inflated elsewhere, as long as that view contains
     * every id looked up below and its root is a RelativeLayout.
     */
    @NonNull
    public static LiveOnlineVipUserBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup jumps past this block with id still holding the failed lookup. For
        // example, if face_layout and header_view resolve but honor_layout does not, the message
        // names honor_layout and the remaining ids are never checked.
        missingId: {
            id = R.id.face_layout;
            ConstraintLayout faceLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (faceLayout == null) {
                break missingId;
            }

            id = R.id.header_view;
            // The cast requires the view under header_view to be a HeaderView or a subclass; any
            // other class throws ClassCastException.
            HeaderView headerView = (HeaderView) ViewFinder.findChildView(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.honor_layout;
            LinearLayout honorLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (honorLayout == null) {
                break missingId;
            }

            id = R.id.honor_linear_layout;
            LinearLayout honorLinearLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (honorLinearLayout == null) {
                break missingId;
            }

            id = R.id.iv_honor1;
            ImageView honorImage1 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (honorImage1 == null) {
                break missingId;
            }

            id = R.id.iv_honor2;
            ImageView honorImage2 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (honorImage2 == null) {
                break missingId;
            }

            id = R.id.iv_honor3;
            ImageView honorImage3 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (honorImage3 == null) {
                break missingId;
            }

            id = R.id.iv_honor_bg;
            ImageView honorBackground = (ImageView) ViewFinder.findChildView(rootView, id);
            if (honorBackground == null) {
                break missingId;
            }

            id = R.id.live_user_custom_auth;
            ImageView customAuthImage = (ImageView) ViewFinder.findChildView(rootView, id);
            if (customAuthImage == null) {
                break missingId;
            }

            id = R.id.live_user_level;
            TextView levelText = (TextView) ViewFinder.findChildView(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.live_user_noble_nameplate;
            TextView nobleNameplateText = (TextView) ViewFinder.findChildView(rootView, id);
            if (nobleNameplateText == null) {
                break missingId;
            }

            id = R.id.live_user_sex;
            TextView sexText = (TextView) ViewFinder.findChildView(rootView, id);
            if (sexText == null) {
                break missingId;
            }

            id = R.id.live_user_vip;
            ImageView vipImage = (ImageView) ViewFinder.findChildView(rootView, id);
            if (vipImage == null) {
                break missingId;
            }

            id = R.id.ll_honor_layout;
            LinearLayout honorLayoutContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (honorLayoutContainer == null) {
                break missingId;
            }

            id = R.id.user_appface;
            ImageView userAvatar = (ImageView) ViewFinder.findChildView(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_info_layout;
            LinearLayout userInfoLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userNameText = (TextView) ViewFinder.findChildView(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.user_tip_layout;
            LinearLayout userTipLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (userTipLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children are found. A root of
            // another type therefore shows up here as ClassCastException, not as a missing-view
            // error.
            return new LiveOnlineVipUserBinding((RelativeLayout) rootView, faceLayout, headerView, honorLayout, honorLinearLayout, honorImage1, honorImage2, honorImage3, honorBackground, customAuthImage, levelText, nobleNameplateText, sexText, vipImage, honorLayoutContainer, userAvatar, userInfoLayout, userNameText, userTipLayout);
        }
        // Reached only through a break; it turns the stored numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveOnlineVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the row's own root for bind to cast. When
        // attachToParent is true, the row is then added with addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_live_online_vip_user_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
