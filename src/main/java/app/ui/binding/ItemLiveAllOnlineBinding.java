/*
 * Gives code typed references to the views of the item_live_all_online_layout layout, so no caller
 * has to look views up by id. inflate builds the view tree from that layout, adds it to a parent
 * if asked, and passes the new root to bind. bind finds twenty-two child views by resource id in a
 * fixed order, and only when all are present does it call the private constructor, which stores
 * them in public final fields. A missing child stops bind with a NullPointerException that names
 * its id. getRoot hands back the RelativeLayout the tree was bound from.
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
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.HeaderView;
import com.google.android.material.imageview.ShapeableImageView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientTextView;

/**
 * Implements the AndroidX ViewBinding interface, whose one method getRoot lets generic code reach
 * the bound root without knowing this concrete class.
 */
public final class ItemLiveAllOnlineBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the interface's View return
     * type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Like every public field below, this is set once by the constructor from a lookup that bind
     * has already checked for null, so it stays non-null for the life of the binding and callers
     * can use it without checks.
     */
    @NonNull
    public final TextView btRemove;
    /**
     * LiveAudioTopBinding resolves the same header_view id, but each binding holds the instance
     * found in its own view tree, so the two never share a view.
     */
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final LinearLayout honorLinearLayout;
    @NonNull
    public final ImageView ivHonorBg;
    @NonNull
    public final ImageView liveUserCustomAuth;
    @NonNull
    public final TextView liveUserLevel;
    @NonNull
    public final TextView liveUserNoblePlate;
    @NonNull
    public final TextView liveUserSex;
    @NonNull
    public final ImageView liveUserVip;
    @NonNull
    public final LinearLayout llHonorLayout;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final LinearLayout menuManagerLayout;
    @NonNull
    public final TextView seatNum;
    @NonNull
    public final LinearLayout seatView;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvAwit;
    @NonNull
    public final TextView tvNotApply;
    /**
     * This field and userName are declared with narrower types than ImageView and TextView, so
     * bind's casts fail with ClassCastException if the layout declares plain widgets under these
     * ids.
     */
    @NonNull
    public final ShapeableImageView userAppface;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final GradientTextView userName;
    @NonNull
    public final LinearLayout userTipLayout;

    /**
     * Private, so instances come only from bind, directly or through inflate. Many parameters
     * share a type, so a swapped pair in bind's final call would still compile but would store the
     * wrong views in these fields.
     */
    private ItemLiveAllOnlineBinding(@NonNull RelativeLayout rootView, @NonNull TextView btRemove,
                                     @NonNull HeaderView headerView, @NonNull LinearLayout honorLinearLayout,
                                     @NonNull ImageView ivHonorBg, @NonNull ImageView liveUserCustomAuth,
                                     @NonNull TextView liveUserLevel, @NonNull TextView liveUserNoblePlate,
                                     @NonNull TextView liveUserSex, @NonNull ImageView liveUserVip,
                                     @NonNull LinearLayout llHonorLayout, @NonNull LinearLayout menuLayout,
                                     @NonNull LinearLayout menuManagerLayout, @NonNull TextView seatNum,
                                     @NonNull LinearLayout seatView, @NonNull TextView tvAgree,
                                     @NonNull TextView tvApply, @NonNull TextView tvAwit, @NonNull TextView tvNotApply,
                                     @NonNull ShapeableImageView userAppface, @NonNull LinearLayout userInfoLayout,
                                     @NonNull GradientTextView userName, @NonNull LinearLayout userTipLayout) {
        // Plain assignments with no checks: the non-null promise rests entirely on bind having
        // rejected every null lookup before it calls the constructor.
        this.rootView = rootView;
        this.btRemove = btRemove;
        this.headerView = headerView;
        this.honorLinearLayout = honorLinearLayout;
        this.ivHonorBg = ivHonorBg;
        this.liveUserCustomAuth = liveUserCustomAuth;
        this.liveUserLevel = liveUserLevel;
        this.liveUserNoblePlate = liveUserNoblePlate;
        this.liveUserSex = liveUserSex;
        this.liveUserVip = liveUserVip;
        this.llHonorLayout = llHonorLayout;
        this.menuLayout = menuLayout;
        this.menuManagerLayout = menuManagerLayout;
        this.seatNum = seatNum;
        this.seatView = seatView;
        this.tvAgree = tvAgree;
        this.tvApply = tvApply;
        this.tvAwit = tvAwit;
        this.tvNotApply = tvNotApply;
        this.userAppface = userAppface;
        this.userInfoLayout = userInfoLayout;
        this.userName = userName;
        this.userTipLayout = userTipLayout;
    }

    /**
     * Nests one null check per lookup, so control reaches the constructor only when all twenty-two
     * children are found under rootView. rootView should be the root of a tree inflated from
     * item_live_all_online_layout.
     */
    @NonNull
    public static ItemLiveAllOnlineBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and never after a failed one. When a check fails, it
        // still holds the id that was not found, which the error message after the nest relies on.
        int id = R.id.bt_remove;
        // The cast is not checked at compile time. If a view with this id exists but is not a
        // TextView, a ClassCastException is thrown here rather than the NullPointerException used
        // for absent views.
        TextView btRemove = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (btRemove != null) {
            id = R.id.header_view;
            HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
            if (headerView != null) {
                id = R.id.honor_linear_layout;
                LinearLayout honorLinearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (honorLinearLayout != null) {
                    id = R.id.iv_honor_bg;
                    ImageView ivHonorBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
                    if (ivHonorBg != null) {
                        id = R.id.live_user_custom_auth;
                        ImageView liveUserCustomAuth = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (liveUserCustomAuth != null) {
                            id = R.id.live_user_level;
                            TextView liveUserLevel = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (liveUserLevel != null) {
                                // The resource id is live_user_noble_nameplate while the field is
                                // liveUserNoblePlate, so searching the layout for the field's name
                                // will not find this view.
                                id = R.id.live_user_noble_nameplate;
                                TextView liveUserNoblePlate = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (liveUserNoblePlate != null) {
                                    id = R.id.live_user_sex;
                                    TextView liveUserSex = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (liveUserSex != null) {
                                        id = R.id.live_user_vip;
                                        ImageView liveUserVip = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (liveUserVip != null) {
                                            id = R.id.ll_honor_layout;
                                            LinearLayout llHonorLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (llHonorLayout != null) {
                                                id = R.id.menu_layout;
                                                LinearLayout menuLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (menuLayout != null) {
                                                    id = R.id.menu_manager_layout;
                                                    LinearLayout menuManagerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                    if (menuManagerLayout != null) {
                                                        id = R.id.seat_num;
                                                        TextView seatNum = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (seatNum != null) {
                                                            id = R.id.seat_view;
                                                            LinearLayout seatView = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                            if (seatView != null) {
                                                                id = R.id.tv_agree;
                                                                TextView tvAgree = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (tvAgree != null) {
                                                                    id = R.id.tv_apply;
                                                                    TextView tvApply = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (tvApply != null) {
                                                                        id = R.id.tv_awit;
                                                                        TextView tvAwit = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (tvAwit != null) {
                                                                            id = R.id.tv_not_apply;
                                                                            TextView tvNotApply = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (tvNotApply != null) {
                                                                                id = R.id.user_appface;
                                                                                ShapeableImageView userAppface = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
                                                                                if (userAppface != null) {
                                                                                    id = R.id.user_info_layout;
                                                                                    LinearLayout userInfoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                    if (userInfoLayout != null) {
                                                                                        id = R.id.user_name;
                                                                                        GradientTextView userName = (GradientTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                        if (userName != null) {
                                                                                            id = R.id.user_tip_layout;
                                                                                            LinearLayout userTipLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                            if (userTipLayout != null) {
                                                                                                // Reached only after the last check passes. The root
                                                                                                // itself is cast to RelativeLayout, so a tree whose
                                                                                                // root is another view type can pass every child
                                                                                                // lookup and then fail here with ClassCastException.
                                                                                                return new ItemLiveAllOnlineBinding((RelativeLayout) rootView, btRemove, headerView, honorLinearLayout, ivHonorBg, liveUserCustomAuth, liveUserLevel, liveUserNoblePlate, liveUserSex, liveUserVip, llHonorLayout, menuLayout, menuManagerLayout, seatNum, seatView, tvAgree, tvApply, tvAwit, tvNotApply, userAppface, userInfoLayout, userName, userTipLayout);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if every lookup through tv_agree succeeds and tv_apply returns null, id still
        // equals R.id.tv_apply, and getResourceName turns it into its full package:type/entry name
        // for the message. Only the first missing view is reported, even when later ones are
        // absent too.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static ItemLiveAllOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given. The parent only supplies
        // layout params for the new root, and the call returns that root rather than the parent,
        // which is the view bind must search and cast to RelativeLayout.
        View root = inflater.inflate(R.layout.item_live_all_online_layout, parent, false);
        if (attachToParent) {
            // Adding the view by hand attaches it as the parent's last child, using the layout
            // params built during inflation.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception is thrown while the
        // root is already part of parent's hierarchy.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance on every call: the view given to bind, not any parent it was
        // added to.
        return rootView;
    }
}
