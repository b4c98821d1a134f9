/*
 * Gives typed access to the views of the item_rank_layout layout, whose root is a RelativeLayout.
 * bind looks up ten children in a fixed order, stops at the first lookup that returns null and
 * throws a NullPointerException naming that view's resource. inflate takes a parent so the root
 * can receive that parent's layout params, and it attaches only when asked. An instance is created
 * only through bind, so each public field is non-null and final.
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
import com.google.android.material.imageview.ShapeableImageView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class RankItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it comes from casting the root view, not from an id lookup.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ShapeableImageView appFace;

    @NonNull
    public final ConstraintLayout faceLayout;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final ImageView ivScore;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView rankNum;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final TextView userNameplate;

    /**
     * Private: bind is the only caller and passes only views it has checked for null. The eleven
     * parameters are positional, so their order must match the call in bind.
     */
    private RankItemBinding(@NonNull RelativeLayout root, @NonNull ShapeableImageView appFace, @NonNull ConstraintLayout faceLayout, @NonNull HeaderView headerView, @NonNull ImageView ivScore, @NonNull LinearLayout infoLayout, @NonNull TextView nickname, @NonNull TextView rankNum, @NonNull TextView tvScore, @NonNull TextView userLevel, @NonNull TextView userNameplate) {
        this.root = root;
        this.appFace = appFace;
        this.faceLayout = faceLayout;
        this.headerView = headerView;
        this.ivScore = ivScore;
        this.infoLayout = infoLayout;
        this.nickname = nickname;
        this.rankNum = rankNum;
        this.tvScore = tvScore;
        this.userLevel = userLevel;
        this.userNameplate = userNameplate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any missing view breaks out of this block before the constructor runs. For example, if
        // appface and face_layout exist but header_view does not, the remaining seven lookups are
        // skipped, and the message names header_view.
        missingId: {
            id = R.id.appface;
            // The cast requires the layout to declare this id as a ShapeableImageView or a
            // subclass of it; otherwise a ClassCastException is thrown here.
            ShapeableImageView appFace = (ShapeableImageView) ViewFinder.findChildViewById(rootView, R.id.appface);
            if (appFace == null) {
                break missingId;
            }
            id = R.id.face_layout;
            ConstraintLayout faceLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.face_layout);
            if (faceLayout == null) {
                break missingId;
            }
            id = R.id.header_view;
            // HeaderView is a custom view from a common library; only its type is relied on here.
            HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, R.id.header_view);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.iv_score;
            ImageView ivScore = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_score);
            if (ivScore == null) {
                break missingId;
            }
            // The field infoLayout is bound to the id ln1, so the layout id and the field name
            // differ; search by ln1 when editing the layout.
            id = R.id.ln1;
            LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ln1);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = (TextView) ViewFinder.findChildViewById(rootView, R.id.nickname);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.rank_num;
            TextView rankNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.rank_num);
            if (rankNum == null) {
                break missingId;
            }
            id = R.id.tv_score;
            TextView tvScore = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_score);
            if (tvScore == null) {
                break missingId;
            }
            id = R.id.user_level;
            TextView userLevel = (TextView) ViewFinder.findChildViewById(rootView, R.id.user_level);
            if (userLevel == null) {
                break missingId;
            }
            id = R.id.user_nameplate;
            TextView userNameplate = (TextView) ViewFinder.findChildViewById(rootView, R.id.user_nameplate);
            if (userNameplate == null) {
                break missingId;
            }
            // All ten lookups succeeded. Casting the root throws ClassCastException if the
            // layout's top view is not a RelativeLayout.
            return new RankItemBinding((RelativeLayout) rootView, appFace, faceLayout, headerView,
                    ivScore, infoLayout, nickname, rankNum, tvScore, userLevel, userNameplate
            );
        }
        // getResourceName gives a package:type/entry string, so a missing user_level yields a
        // message ending in id/user_level.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only this three-argument form exists here, so callers always decide the parent and whether
     * to attach.
     */
    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the layout's own root instead of the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.item_rank_layout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
