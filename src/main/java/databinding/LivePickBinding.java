package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import yx.glo.pala.R;

/**
 * Binds R.layout.live_pick: the live picks screen: back and change buttons, the loading view and
 * four seats, each with its video, room background, labels and the overlay shown when the host
 * leaves.
 */
public final class LivePickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout livePickLayout1;

    @NonNull
    public final ConstraintLayout livePickLayout2;

    @NonNull
    public final ConstraintLayout livePickLayout3;

    @NonNull
    public final ConstraintLayout livePickLayout4;

    @NonNull
    public final ConstraintLayout livePickVideo1;

    @NonNull
    public final ConstraintLayout livePickVideo2;

    @NonNull
    public final ConstraintLayout livePickVideo3;

    @NonNull
    public final ConstraintLayout livePickVideo4;

    @NonNull
    public final ImageView livePickRoomBg1;

    @NonNull
    public final ImageView livePickRoomBg2;

    @NonNull
    public final ImageView livePickRoomBg3;

    @NonNull
    public final ImageView livePickRoomBg4;

    @NonNull
    public final ImageView livePickStar1;

    @NonNull
    public final ImageView livePickStar2;

    @NonNull
    public final ImageView livePickStar3;

    @NonNull
    public final ImageView livePickStar4;

    @NonNull
    public final ImageView livePickRealPerson1;

    @NonNull
    public final ImageView livePickRealPerson2;

    @NonNull
    public final ImageView livePickRealPerson3;

    @NonNull
    public final ImageView livePickRealPerson4;

    @NonNull
    public final ImageView livePickStarBadge1;

    @NonNull
    public final ImageView livePickStarBadge2;

    @NonNull
    public final ImageView livePickStarBadge3;

    @NonNull
    public final ImageView livePickStarBadge4;

    @NonNull
    public final TextView livePickNickname1;

    @NonNull
    public final TextView livePickNickname2;

    @NonNull
    public final TextView livePickNickname3;

    @NonNull
    public final TextView livePickNickname4;

    @NonNull
    public final ImageView livePickTag1;

    @NonNull
    public final ImageView livePickTag2;

    @NonNull
    public final ImageView livePickTag3;

    @NonNull
    public final ImageView livePickTag4;

    @NonNull
    public final TextView livePickSexAge1;

    @NonNull
    public final TextView livePickSexAge2;

    @NonNull
    public final TextView livePickSexAge3;

    @NonNull
    public final TextView livePickSexAge4;

    @NonNull
    public final View livePickClick1;

    @NonNull
    public final View livePickClick2;

    @NonNull
    public final View livePickClick3;

    @NonNull
    public final View livePickClick4;

    @NonNull
    public final ConstraintLayout livePickLeave1;

    @NonNull
    public final ConstraintLayout livePickLeave2;

    @NonNull
    public final ConstraintLayout livePickLeave3;

    @NonNull
    public final ConstraintLayout livePickLeave4;

    @NonNull
    public final ImageView livePickLeaveBg1;

    @NonNull
    public final ImageView livePickLeaveBg2;

    @NonNull
    public final ImageView livePickLeaveBg3;

    @NonNull
    public final ImageView livePickLeaveBg4;

    @NonNull
    public final ImageView livePickLeaveAvatar1;

    @NonNull
    public final ImageView livePickLeaveAvatar2;

    @NonNull
    public final ImageView livePickLeaveAvatar3;

    @NonNull
    public final ImageView livePickLeaveAvatar4;

    @NonNull
    public final ImageView livePickLeaveTag1;

    @NonNull
    public final ImageView livePickLeaveTag2;

    @NonNull
    public final ImageView livePickLeaveTag3;

    @NonNull
    public final ImageView livePickLeaveTag4;

    @NonNull
    public final TextView livePickLeaveNickname1;

    @NonNull
    public final TextView livePickLeaveNickname2;

    @NonNull
    public final TextView livePickLeaveNickname3;

    @NonNull
    public final TextView livePickLeaveNickname4;

    @NonNull
    public final ImageView livePickTitleBack;

    @NonNull
    public final ImageView livePickRightChange;

    @NonNull
    public final ProgressBar livePickLoading;

    @NonNull
    public final LinearLayout livePickContent;

    private LivePickBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout livePickLayout1, @NonNull ConstraintLayout livePickLayout2, @NonNull ConstraintLayout livePickLayout3, @NonNull ConstraintLayout livePickLayout4, @NonNull ConstraintLayout livePickVideo1, @NonNull ConstraintLayout livePickVideo2, @NonNull ConstraintLayout livePickVideo3, @NonNull ConstraintLayout livePickVideo4, @NonNull ImageView livePickRoomBg1, @NonNull ImageView livePickRoomBg2, @NonNull ImageView livePickRoomBg3, @NonNull ImageView livePickRoomBg4, @NonNull ImageView livePickStar1, @NonNull ImageView livePickStar2, @NonNull ImageView livePickStar3, @NonNull ImageView livePickStar4, @NonNull ImageView livePickRealPerson1, @NonNull ImageView livePickRealPerson2, @NonNull ImageView livePickRealPerson3, @NonNull ImageView livePickRealPerson4, @NonNull ImageView livePickStarBadge1, @NonNull ImageView livePickStarBadge2, @NonNull ImageView livePickStarBadge3, @NonNull ImageView livePickStarBadge4, @NonNull TextView livePickNickname1, @NonNull TextView livePickNickname2, @NonNull TextView livePickNickname3, @NonNull TextView livePickNickname4, @NonNull ImageView livePickTag1, @NonNull ImageView livePickTag2, @NonNull ImageView livePickTag3, @NonNull ImageView livePickTag4, @NonNull TextView livePickSexAge1, @NonNull TextView livePickSexAge2, @NonNull TextView livePickSexAge3, @NonNull TextView livePickSexAge4, @NonNull View livePickClick1, @NonNull View livePickClick2, @NonNull View livePickClick3, @NonNull View livePickClick4, @NonNull ConstraintLayout livePickLeave1, @NonNull ConstraintLayout livePickLeave2, @NonNull ConstraintLayout livePickLeave3, @NonNull ConstraintLayout livePickLeave4, @NonNull ImageView livePickLeaveBg1, @NonNull ImageView livePickLeaveBg2, @NonNull ImageView livePickLeaveBg3, @NonNull ImageView livePickLeaveBg4, @NonNull ImageView livePickLeaveAvatar1, @NonNull ImageView livePickLeaveAvatar2, @NonNull ImageView livePickLeaveAvatar3, @NonNull ImageView livePickLeaveAvatar4, @NonNull ImageView livePickLeaveTag1, @NonNull ImageView livePickLeaveTag2, @NonNull ImageView livePickLeaveTag3, @NonNull ImageView livePickLeaveTag4, @NonNull TextView livePickLeaveNickname1, @NonNull TextView livePickLeaveNickname2, @NonNull TextView livePickLeaveNickname3, @NonNull TextView livePickLeaveNickname4, @NonNull ImageView livePickTitleBack, @NonNull ImageView livePickRightChange, @NonNull ProgressBar livePickLoading, @NonNull LinearLayout livePickContent) {
        this.rootView = rootView;
        this.livePickLayout1 = livePickLayout1;
        this.livePickLayout2 = livePickLayout2;
        this.livePickLayout3 = livePickLayout3;
        this.livePickLayout4 = livePickLayout4;
        this.livePickVideo1 = livePickVideo1;
        this.livePickVideo2 = livePickVideo2;
        this.livePickVideo3 = livePickVideo3;
        this.livePickVideo4 = livePickVideo4;
        this.livePickRoomBg1 = livePickRoomBg1;
        this.livePickRoomBg2 = livePickRoomBg2;
        this.livePickRoomBg3 = livePickRoomBg3;
        this.livePickRoomBg4 = livePickRoomBg4;
        this.livePickStar1 = livePickStar1;
        this.livePickStar2 = livePickStar2;
        this.livePickStar3 = livePickStar3;
        this.livePickStar4 = livePickStar4;
        this.livePickRealPerson1 = livePickRealPerson1;
        this.livePickRealPerson2 = livePickRealPerson2;
        this.livePickRealPerson3 = livePickRealPerson3;
        this.livePickRealPerson4 = livePickRealPerson4;
        this.livePickStarBadge1 = livePickStarBadge1;
        this.livePickStarBadge2 = livePickStarBadge2;
        this.livePickStarBadge3 = livePickStarBadge3;
        this.livePickStarBadge4 = livePickStarBadge4;
        this.livePickNickname1 = livePickNickname1;
        this.livePickNickname2 = livePickNickname2;
        this.livePickNickname3 = livePickNickname3;
        this.livePickNickname4 = livePickNickname4;
        this.livePickTag1 = livePickTag1;
        this.livePickTag2 = livePickTag2;
        this.livePickTag3 = livePickTag3;
        this.livePickTag4 = livePickTag4;
        this.livePickSexAge1 = livePickSexAge1;
        this.livePickSexAge2 = livePickSexAge2;
        this.livePickSexAge3 = livePickSexAge3;
        this.livePickSexAge4 = livePickSexAge4;
        this.livePickClick1 = livePickClick1;
        this.livePickClick2 = livePickClick2;
        this.livePickClick3 = livePickClick3;
        this.livePickClick4 = livePickClick4;
        this.livePickLeave1 = livePickLeave1;
        this.livePickLeave2 = livePickLeave2;
        this.livePickLeave3 = livePickLeave3;
        this.livePickLeave4 = livePickLeave4;
        this.livePickLeaveBg1 = livePickLeaveBg1;
        this.livePickLeaveBg2 = livePickLeaveBg2;
        this.livePickLeaveBg3 = livePickLeaveBg3;
        this.livePickLeaveBg4 = livePickLeaveBg4;
        this.livePickLeaveAvatar1 = livePickLeaveAvatar1;
        this.livePickLeaveAvatar2 = livePickLeaveAvatar2;
        this.livePickLeaveAvatar3 = livePickLeaveAvatar3;
        this.livePickLeaveAvatar4 = livePickLeaveAvatar4;
        this.livePickLeaveTag1 = livePickLeaveTag1;
        this.livePickLeaveTag2 = livePickLeaveTag2;
        this.livePickLeaveTag3 = livePickLeaveTag3;
        this.livePickLeaveTag4 = livePickLeaveTag4;
        this.livePickLeaveNickname1 = livePickLeaveNickname1;
        this.livePickLeaveNickname2 = livePickLeaveNickname2;
        this.livePickLeaveNickname3 = livePickLeaveNickname3;
        this.livePickLeaveNickname4 = livePickLeaveNickname4;
        this.livePickTitleBack = livePickTitleBack;
        this.livePickRightChange = livePickRightChange;
        this.livePickLoading = livePickLoading;
        this.livePickContent = livePickContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePickBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.live_pick_layout1;
            ConstraintLayout livePickLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLayout1 == null) {
                break missingId;
            }

            id = R.id.live_pick_layout2;
            ConstraintLayout livePickLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLayout2 == null) {
                break missingId;
            }

            id = R.id.live_pick_layout3;
            ConstraintLayout livePickLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLayout3 == null) {
                break missingId;
            }

            id = R.id.live_pick_layout4;
            ConstraintLayout livePickLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLayout4 == null) {
                break missingId;
            }

            id = R.id.live_pick_video1;
            ConstraintLayout livePickVideo1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickVideo1 == null) {
                break missingId;
            }

            id = R.id.live_pick_video2;
            ConstraintLayout livePickVideo2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickVideo2 == null) {
                break missingId;
            }

            id = R.id.live_pick_video3;
            ConstraintLayout livePickVideo3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickVideo3 == null) {
                break missingId;
            }

            id = R.id.live_pick_video4;
            ConstraintLayout livePickVideo4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickVideo4 == null) {
                break missingId;
            }

            id = R.id.live_pick_room_bg1;
            ImageView livePickRoomBg1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRoomBg1 == null) {
                break missingId;
            }

            id = R.id.live_pick_room_bg2;
            ImageView livePickRoomBg2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRoomBg2 == null) {
                break missingId;
            }

            id = R.id.live_pick_room_bg3;
            ImageView livePickRoomBg3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRoomBg3 == null) {
                break missingId;
            }

            id = R.id.live_pick_room_bg4;
            ImageView livePickRoomBg4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRoomBg4 == null) {
                break missingId;
            }

            id = R.id.live_pick_star1;
            ImageView livePickStar1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStar1 == null) {
                break missingId;
            }

            id = R.id.live_pick_star2;
            ImageView livePickStar2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStar2 == null) {
                break missingId;
            }

            id = R.id.live_pick_star3;
            ImageView livePickStar3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStar3 == null) {
                break missingId;
            }

            id = R.id.live_pick_star4;
            ImageView livePickStar4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStar4 == null) {
                break missingId;
            }

            id = R.id.live_pick_real_person1;
            ImageView livePickRealPerson1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRealPerson1 == null) {
                break missingId;
            }

            id = R.id.live_pick_real_person2;
            ImageView livePickRealPerson2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRealPerson2 == null) {
                break missingId;
            }

            id = R.id.live_pick_real_person3;
            ImageView livePickRealPerson3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRealPerson3 == null) {
                break missingId;
            }

            id = R.id.live_pick_real_person4;
            ImageView livePickRealPerson4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickRealPerson4 == null) {
                break missingId;
            }

            id = R.id.live_pick_star_badge1;
            ImageView livePickStarBadge1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStarBadge1 == null) {
                break missingId;
            }

            id = R.id.live_pick_star_badge2;
            ImageView livePickStarBadge2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStarBadge2 == null) {
                break missingId;
            }

            id = R.id.live_pick_star_badge3;
            ImageView livePickStarBadge3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStarBadge3 == null) {
                break missingId;
            }

            id = R.id.live_pick_star_badge4;
            ImageView livePickStarBadge4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickStarBadge4 == null) {
                break missingId;
            }

            id = R.id.live_pick_nickname1;
            TextView livePickNickname1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickNickname1 == null) {
                break missingId;
            }

            id = R.id.live_pick_nickname2;
            TextView livePickNickname2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickNickname2 == null) {
                break missingId;
            }

            id = R.id.live_pick_nickname3;
            TextView livePickNickname3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickNickname3 == null) {
                break missingId;
            }

            id = R.id.live_pick_nickname4;
            TextView livePickNickname4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickNickname4 == null) {
                break missingId;
            }

            id = R.id.live_pick_tag1;
            ImageView livePickTag1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickTag1 == null) {
                break missingId;
            }

            id = R.id.live_pick_tag2;
            ImageView livePickTag2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickTag2 == null) {
                break missingId;
            }

            id = R.id.live_pick_tag3;
            ImageView livePickTag3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickTag3 == null) {
                break missingId;
            }

            id = R.id.live_pick_tag4;
            ImageView livePickTag4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickTag4 == null) {
                break missingId;
            }

            id = R.id.live_pick_sex_age1;
            TextView livePickSexAge1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickSexAge1 == null) {
                break missingId;
            }

            id = R.id.live_pick_sex_age2;
            TextView livePickSexAge2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickSexAge2 == null) {
                break missingId;
            }

            id = R.id.live_pick_sex_age3;
            TextView livePickSexAge3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickSexAge3 == null) {
                break missingId;
            }

            id = R.id.live_pick_sex_age4;
            TextView livePickSexAge4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickSexAge4 == null) {
                break missingId;
            }

            id = R.id.live_pick_click1;
            View livePickClick1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickClick1 == null) {
                break missingId;
            }

            id = R.id.live_pick_click2;
            View livePickClick2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickClick2 == null) {
                break missingId;
            }

            id = R.id.live_pick_click3;
            View livePickClick3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickClick3 == null) {
                break missingId;
            }

            id = R.id.live_pick_click4;
            View livePickClick4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickClick4 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave1;
            ConstraintLayout livePickLeave1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeave1 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave2;
            ConstraintLayout livePickLeave2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeave2 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave3;
            ConstraintLayout livePickLeave3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeave3 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave4;
            ConstraintLayout livePickLeave4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeave4 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_bg1;
            ImageView livePickLeaveBg1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveBg1 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_bg2;
            ImageView livePickLeaveBg2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveBg2 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_bg3;
            ImageView livePickLeaveBg3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveBg3 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_bg4;
            ImageView livePickLeaveBg4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveBg4 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_avatar1;
            ImageView livePickLeaveAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveAvatar1 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_avatar2;
            ImageView livePickLeaveAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveAvatar2 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_avatar3;
            ImageView livePickLeaveAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveAvatar3 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_avatar4;
            ImageView livePickLeaveAvatar4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveAvatar4 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_tag1;
            ImageView livePickLeaveTag1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveTag1 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_tag2;
            ImageView livePickLeaveTag2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveTag2 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_tag3;
            ImageView livePickLeaveTag3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveTag3 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_tag4;
            ImageView livePickLeaveTag4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveTag4 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_nickname1;
            TextView livePickLeaveNickname1 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveNickname1 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_nickname2;
            TextView livePickLeaveNickname2 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveNickname2 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_nickname3;
            TextView livePickLeaveNickname3 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveNickname3 == null) {
                break missingId;
            }

            id = R.id.live_pick_leave_nickname4;
            TextView livePickLeaveNickname4 = ViewBindings.findChildViewById(rootView, id);
            if (livePickLeaveNickname4 == null) {
                break missingId;
            }

            id = R.id.live_pick_title_back;
            ImageView livePickTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (livePickTitleBack == null) {
                break missingId;
            }

            id = R.id.live_pick_right_change;
            ImageView livePickRightChange = ViewBindings.findChildViewById(rootView, id);
            if (livePickRightChange == null) {
                break missingId;
            }

            id = R.id.live_pick_loading;
            ProgressBar livePickLoading = ViewBindings.findChildViewById(rootView, id);
            if (livePickLoading == null) {
                break missingId;
            }

            id = R.id.live_pick_content;
            LinearLayout livePickContent = ViewBindings.findChildViewById(rootView, id);
            if (livePickContent == null) {
                break missingId;
            }

            return new LivePickBinding((LinearLayout) rootView, livePickLayout1, livePickLayout2, livePickLayout3, livePickLayout4, livePickVideo1, livePickVideo2, livePickVideo3, livePickVideo4, livePickRoomBg1, livePickRoomBg2, livePickRoomBg3, livePickRoomBg4, livePickStar1, livePickStar2, livePickStar3, livePickStar4, livePickRealPerson1, livePickRealPerson2, livePickRealPerson3, livePickRealPerson4, livePickStarBadge1, livePickStarBadge2, livePickStarBadge3, livePickStarBadge4, livePickNickname1, livePickNickname2, livePickNickname3, livePickNickname4, livePickTag1, livePickTag2, livePickTag3, livePickTag4, livePickSexAge1, livePickSexAge2, livePickSexAge3, livePickSexAge4, livePickClick1, livePickClick2, livePickClick3, livePickClick4, livePickLeave1, livePickLeave2, livePickLeave3, livePickLeave4, livePickLeaveBg1, livePickLeaveBg2, livePickLeaveBg3, livePickLeaveBg4, livePickLeaveAvatar1, livePickLeaveAvatar2, livePickLeaveAvatar3, livePickLeaveAvatar4, livePickLeaveTag1, livePickLeaveTag2, livePickLeaveTag3, livePickLeaveTag4, livePickLeaveNickname1, livePickLeaveNickname2, livePickLeaveNickname3, livePickLeaveNickname4, livePickTitleBack, livePickRightChange, livePickLoading, livePickContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
