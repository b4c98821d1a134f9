/*
 * Binds the live_video_prepare_layout tree to 29 public typed fields plus a private RelativeLayout
 * root. The fields include text and image views, an EditText, two ConstraintLayouts and a
 * LiveSeatLayout. inflate creates the tree and passes its root to bind. bind resolves 28 children
 * by ID one after another, casts each to its field type, and throws a NullPointerException on the
 * first ID that yields null. The remaining field, rootLayout, is the root itself. The private
 * constructor runs only after every lookup succeeds, so a returned binding carries no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.LiveSeatLayout;

import yx.glo.pala.R;

/**
 * Typed ViewBinding for {@code layout/live_video_prepare_layout.xml}.
 */
public final class LivePrepareBinding implements ViewBinding {

    /**
     * Returned by getRoot. The same object is also published as the public rootLayout field.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field declarations, constructor parameters and the argument list in bind all follow one
     * order. Arguments are matched by position only, so a new view must go in at the same place in
     * all three.
     */
    @NonNull
    public final TextView authFaceTipsBt;

    @NonNull
    public final LinearLayout authFaceTipsLayout;

    @NonNull
    public final TextView btnLiveTips;

    @NonNull
    public final TextView btnTips;

    /**
     * Typed ConstraintLayout, like topInfoLayout. The layout must hold that class or a subclass at
     * both IDs, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clStart;

    @NonNull
    public final RelativeLayout coverTipsLayout;

    /**
     * ivCoverTips and ivLiveTips share the type ImageView with seven other fields. Swapping two of
     * them in the constructor call would still compile but bind the wrong views.
     */
    @NonNull
    public final ImageView ivCoverTips;

    @NonNull
    public final ImageView ivLiveTips;

    @NonNull
    public final LinearLayout livePreHdLayout;

    @NonNull
    public final ImageView livePreHdSwitch;

    /**
     * Holds a LiveSeatLayout from com.common.other.view. bind casts to it, so the view under
     * live_seat must be that class or a subclass.
     */
    @NonNull
    public final LiveSeatLayout liveSeat;

    @NonNull
    public final TextView liveVideoPrePareCoverText;

    /**
     * The only EditText in the binding. bind casts to it, so a plain TextView under this ID would
     * fail with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final EditText liveVideoPrePareNameEdit;

    @NonNull
    public final ImageView liveVideoPrePareRandom;

    @NonNull
    public final RelativeLayout liveVideoTipsLayout;

    @NonNull
    public final ImageView toliveBack;

    @NonNull
    public final ImageView toliveBeautyBtn;

    /**
     * Typed LinearLayout, so the layout must keep a LinearLayout or a subclass under tolive_btn
     * for the cast in bind to succeed.
     */
    @NonNull
    public final LinearLayout toliveBtn;

    @NonNull
    public final TextView toliveBtnText;

    @NonNull
    public final ImageView toliveCamera;

    @NonNull
    public final ImageView toliveCover;

    /**
     * Not found by ID. bind fills it with the root view, so rootLayout and getRoot() return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout toliveReplaceCover;

    @NonNull
    public final ImageView toliveRoomBgBtn;

    @NonNull
    public final RelativeLayout toliveTopIconLayout;

    @NonNull
    public final ConstraintLayout topInfoLayout;

    @NonNull
    public final TextView tvChangeCoverTips;

    @NonNull
    public final TextView tvChangeLiveTips;

    /**
     * Filled from R.id.view1, not from an ID named after the field. Typed as plain View, so any
     * view class under view1 is accepted without a cast.
     */
    @NonNull
    public final View viewPlaceholder;

    /**
     * Takes 30 views and checks none of them. Being private, it is reached only from bind, which
     * has already rejected every null lookup. rootView and rootLayout receive the same object.
     */
    private LivePrepareBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView authFaceTipsBt,
        @NonNull LinearLayout authFaceTipsLayout,
        @NonNull TextView btnLiveTips,
        @NonNull TextView btnTips,
        @NonNull ConstraintLayout clStart,
        @NonNull RelativeLayout coverTipsLayout,
        @NonNull ImageView ivCoverTips,
        @NonNull ImageView ivLiveTips,
        @NonNull LinearLayout livePreHdLayout,
        @NonNull ImageView livePreHdSwitch,
        @NonNull LiveSeatLayout liveSeat,
        @NonNull TextView liveVideoPrePareCoverText,
        @NonNull EditText liveVideoPrePareNameEdit,
        @NonNull ImageView liveVideoPrePareRandom,
        @NonNull RelativeLayout liveVideoTipsLayout,
        @NonNull ImageView toliveBack,
        @NonNull ImageView toliveBeautyBtn,
        @NonNull LinearLayout toliveBtn,
        @NonNull TextView toliveBtnText,
        @NonNull ImageView toliveCamera,
        @NonNull ImageView toliveCover,
        @NonNull RelativeLayout rootLayout,
        @NonNull RelativeLayout toliveReplaceCover,
        @NonNull ImageView toliveRoomBgBtn,
        @NonNull RelativeLayout toliveTopIconLayout,
        @NonNull ConstraintLayout topInfoLayout,
        @NonNull TextView tvChangeCoverTips,
        @NonNull TextView tvChangeLiveTips,
        @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.authFaceTipsBt = authFaceTipsBt;
        this.authFaceTipsLayout = authFaceTipsLayout;
        this.btnLiveTips = btnLiveTips;
        this.btnTips = btnTips;
        this.clStart = clStart;
        this.coverTipsLayout = coverTipsLayout;
        this.ivCoverTips = ivCoverTips;
        this.ivLiveTips = ivLiveTips;
        this.livePreHdLayout = livePreHdLayout;
        this.livePreHdSwitch = livePreHdSwitch;
        this.liveSeat = liveSeat;
        this.liveVideoPrePareCoverText = liveVideoPrePareCoverText;
        this.liveVideoPrePareNameEdit = liveVideoPrePareNameEdit;
        this.liveVideoPrePareRandom = liveVideoPrePareRandom;
        this.liveVideoTipsLayout = liveVideoTipsLayout;
        this.toliveBack = toliveBack;
        this.toliveBeautyBtn = toliveBeautyBtn;
        this.toliveBtn = toliveBtn;
        this.toliveBtnText = toliveBtnText;
        this.toliveCamera = toliveCamera;
        this.toliveCover = toliveCover;
        this.rootLayout = rootLayout;
        this.toliveReplaceCover = toliveReplaceCover;
        this.toliveRoomBgBtn = toliveRoomBgBtn;
        this.toliveTopIconLayout = toliveTopIconLayout;
        this.topInfoLayout = topInfoLayout;
        this.tvChangeCoverTips = tvChangeCoverTips;
        this.tvChangeLiveTips = tvChangeLiveTips;
        this.viewPlaceholder = viewPlaceholder;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers reach the root
     * without a cast. This holds because bind has already cast the root.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Callers with no parent pass null and false. parent must be non-null whenever attachToParent
     * is true.
     */
    @NonNull
    public static LivePrepareBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the inflated root rather than parent, and bind
        // receives the right view. parent, if given, still supplies layout params. Attachment is
        // left to the addView call below.
        View root = inflater.inflate(R.layout.live_video_prepare_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LivePrepareBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first null. If tolive_btn is absent, the 18th
        // lookup throws and the ten after it are never tried, so the message names only that ID.
        int id = R.id.auth_face_tips_bt;
        // If a view exists under this ID but is not a TextView, the cast throws ClassCastException
        // rather than reaching the null check.
        TextView authFaceTipsBt = (TextView) ViewFinder.findChild(rootView, id);
        if (authFaceTipsBt == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.auth_face_tips_layout;
        LinearLayout authFaceTipsLayout = (LinearLayout) ViewFinder.findChild(rootView, id);
        if (authFaceTipsLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.btn_live_tips;
        TextView btnLiveTips = (TextView) ViewFinder.findChild(rootView, id);
        if (btnLiveTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.btn_tips;
        TextView btnTips = (TextView) ViewFinder.findChild(rootView, id);
        if (btnTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.cl_start;
        ConstraintLayout clStart = (ConstraintLayout) ViewFinder.findChild(rootView, id);
        if (clStart == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.cover_tips_layout;
        RelativeLayout coverTipsLayout = (RelativeLayout) ViewFinder.findChild(rootView, id);
        if (coverTipsLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.iv_cover_tips;
        ImageView ivCoverTips = (ImageView) ViewFinder.findChild(rootView, id);
        if (ivCoverTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.iv_live_tips;
        ImageView ivLiveTips = (ImageView) ViewFinder.findChild(rootView, id);
        if (ivLiveTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.live_pre_hd_layout;
        LinearLayout livePreHdLayout = (LinearLayout) ViewFinder.findChild(rootView, id);
        if (livePreHdLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.live_pre_hd_switch;
        ImageView livePreHdSwitch = (ImageView) ViewFinder.findChild(rootView, id);
        if (livePreHdSwitch == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.live_seat;
        LiveSeatLayout liveSeat = (LiveSeatLayout) ViewFinder.findChild(rootView, id);
        if (liveSeat == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // These three IDs join camelCase and an underscore, while the field names drop the
        // underscore. A search by field name will not match the ID text in the layout.
        id = R.id.liveVideoPrePare_coverText;
        TextView liveVideoPrePareCoverText = (TextView) ViewFinder.findChild(rootView, id);
        if (liveVideoPrePareCoverText == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.liveVideoPrePare_nameEdit;
        EditText liveVideoPrePareNameEdit = (EditText) ViewFinder.findChild(rootView, id);
        if (liveVideoPrePareNameEdit == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.liveVideoPrePare_random;
        ImageView liveVideoPrePareRandom = (ImageView) ViewFinder.findChild(rootView, id);
        if (liveVideoPrePareRandom == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.live_video_tips_layout;
        RelativeLayout liveVideoTipsLayout = (RelativeLayout) ViewFinder.findChild(rootView, id);
        if (liveVideoTipsLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_back;
        ImageView toliveBack = (ImageView) ViewFinder.findChild(rootView, id);
        if (toliveBack == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_beauty_btn;
        ImageView toliveBeautyBtn = (ImageView) ViewFinder.findChild(rootView, id);
        if (toliveBeautyBtn == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_btn;
        LinearLayout toliveBtn = (LinearLayout) ViewFinder.findChild(rootView, id);
        if (toliveBtn == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_btn_text;
        TextView toliveBtnText = (TextView) ViewFinder.findChild(rootView, id);
        if (toliveBtnText == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_camera;
        ImageView toliveCamera = (ImageView) ViewFinder.findChild(rootView, id);
        if (toliveCamera == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_cover;
        ImageView toliveCover = (ImageView) ViewFinder.findChild(rootView, id);
        if (toliveCover == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // The root is cast after 21 lookups and before the last seven. If the root is not a
        // RelativeLayout, this throws ClassCastException even though the later children were never
        // checked.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        id = R.id.tolive_replace_cover;
        RelativeLayout toliveReplaceCover = (RelativeLayout) ViewFinder.findChild(rootView, id);
        if (toliveReplaceCover == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_room_bg_btn;
        ImageView toliveRoomBgBtn = (ImageView) ViewFinder.findChild(rootView, id);
        if (toliveRoomBgBtn == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tolive_top_icon_layout;
        RelativeLayout toliveTopIconLayout = (RelativeLayout) ViewFinder.findChild(rootView, id);
        if (toliveTopIconLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.top_info_layout;
        ConstraintLayout topInfoLayout = (ConstraintLayout) ViewFinder.findChild(rootView, id);
        if (topInfoLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tv_change_cover_tips;
        TextView tvChangeCoverTips = (TextView) ViewFinder.findChild(rootView, id);
        if (tvChangeCoverTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tv_change_live_tips;
        TextView tvChangeLiveTips = (TextView) ViewFinder.findChild(rootView, id);
        if (tvChangeLiveTips == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.view1;
        // No cast is applied here, so only a missing view under view1 can stop this step.
        View viewPlaceholder = ViewFinder.findChild(rootView, id);
        if (viewPlaceholder == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // rootLayout is passed twice, once as the private root and once as the public rootLayout
        // field. Every other argument goes to its parameter by position.
        return new LivePrepareBinding(rootLayout,
            authFaceTipsBt,
            authFaceTipsLayout,
            btnLiveTips,
            btnTips,
            clStart,
            coverTipsLayout,
            ivCoverTips,
            ivLiveTips,
            livePreHdLayout,
            livePreHdSwitch,
            liveSeat,
            liveVideoPrePareCoverText,
            liveVideoPrePareNameEdit,
            liveVideoPrePareRandom,
            liveVideoTipsLayout,
            toliveBack,
            toliveBeautyBtn,
            toliveBtn,
            toliveBtnText,
            toliveCamera,
            toliveCover,
            rootLayout,
            toliveReplaceCover,
            toliveRoomBgBtn,
            toliveTopIconLayout,
            topInfoLayout,
            tvChangeCoverTips,
            tvChangeLiveTips,
            viewPlaceholder);
    }
}
