/*
 * Resolves the views of the live_audio_top_layout layout into typed fields, so other code can use
 * them without searching by id. inflate creates the tree from that layout, adds it to a parent
 * only on request, and then calls bind on the new root. bind looks up thirty-three children one
 * after another by resource id, in a fixed order, and builds an instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException that names the first id it could not find.
 * getRoot exposes the FrameLayout that was bound, and the constructor only copies the resolved
 * views into public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.AutoMarqueeTextView;
import com.common.other.view.HeaderView;
import com.common.other.view.MarqueeAutoTextView;
import com.common.other.vlive.DisallowRecyclerView;
import com.common.other.vlive.LiveFlowLayout;

import yx.glo.pala.R;

/**
 * Implements AndroidX ViewBinding, so the instance can be passed wherever generic code needs a
 * binding and asks it only for its root view.
 */
public final class LiveAudioTopBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot, which returns it typed as FrameLayout instead
     * of the interface's View.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Each public field below is assigned exactly once, in the constructor, from a lookup that
     * bind has already checked for null. None can be null or replaced while the binding exists, so
     * callers read them directly.
     */
    @NonNull
    public final LinearLayout audioHeartScore;
    /**
     * Typed as DisallowRecyclerView. bind's cast throws ClassCastException if the layout puts a
     * plain RecyclerView or any other class under audio_top_user.
     */
    @NonNull
    public final DisallowRecyclerView audioTopUser;
    @NonNull
    public final HeaderView headerView;
    /**
     * Typed as AutoMarqueeTextView, the same class as userRank. tvRoomTitle uses
     * MarqueeAutoTextView, a separate class with the words in the other order, so the two must not
     * be confused when types change.
     */
    @NonNull
    public final AutoMarqueeTextView hostUpLayout;
    /**
     * Looked up with R.id.imageView5, written in camel case unlike the other ids here, so a search
     * for an underscored id will not find it.
     */
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView ivApplyPoint;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final ImageView ivMicStatus;
    /**
     * ivUser1 to ivUser3 and rankLayout1 to rankLayout3 are separate fields, not arrays. The
     * binding always holds exactly three of each, and any index-based access has to map numbers to
     * fields itself.
     */
    @NonNull
    public final ImageView ivUser1;
    @NonNull
    public final ImageView ivUser2;
    @NonNull
    public final ImageView ivUser3;
    @NonNull
    public final TextView liveCalledBean;
    @NonNull
    public final LinearLayout liveCalledLayout;
    @NonNull
    public final LinearLayout liveCharmLayout;
    @NonNull
    public final ImageView masterFace;
    /**
     * masterFaceView and topInfoLayout are AndroidX ConstraintLayouts, not platform layouts, so
     * their casts depend on the layout declaring that exact class or a subclass.
     */
    @NonNull
    public final ConstraintLayout masterFaceView;
    @NonNull
    public final TextView masterJqnumber;
    /**
     * A Lottie LottieAnimationView. bind only stores the reference; it neither loads a composition
     * nor starts playback.
     */
    @NonNull
    public final LottieAnimationView micLot;
    @NonNull
    public final LinearLayout onlineNumMore;
    @NonNull
    public final FrameLayout rankLayout1;
    @NonNull
    public final FrameLayout rankLayout2;
    @NonNull
    public final FrameLayout rankLayout3;
    @NonNull
    public final RelativeLayout rankTopLayout;
    /**
     * Typed as LiveFlowLayout even though its name starts with rl. The cast in bind follows this
     * type, not the name.
     */
    @NonNull
    public final LiveFlowLayout rlRank;
    @NonNull
    public final LinearLayout roomInfoLayout;
    @NonNull
    public final FrameLayout topAdv;
    @NonNull
    public final ConstraintLayout topInfoLayout;
    @NonNull
    public final TextView tvHeat;
    @NonNull
    public final TextView tvMasterScore;
    @NonNull
    public final TextView tvOnlineNum;
    @NonNull
    public final MarqueeAutoTextView tvRoomTitle;
    @NonNull
    public final AutoMarqueeTextView userRank;

    /**
     * Private, so bind is the only way to build an instance, and inflate goes through bind. The
     * long list holds many ImageView, TextView, LinearLayout and FrameLayout parameters, and two
     * same-typed arguments swapped in bind's final call would compile but bind the wrong views.
     */
    private LiveAudioTopBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout audioHeartScore,
                                @NonNull DisallowRecyclerView audioTopUser, @NonNull HeaderView headerView,
                                @NonNull AutoMarqueeTextView hostUpLayout, @NonNull ImageView imageView5,
                                @NonNull ImageView ivApplyPoint, @NonNull ImageView ivFlag,
                                @NonNull ImageView ivFollow, @NonNull ImageView ivMicStatus,
                                @NonNull ImageView ivUser1, @NonNull ImageView ivUser2, @NonNull ImageView ivUser3,
                                @NonNull TextView liveCalledBean, @NonNull LinearLayout liveCalledLayout,
                                @NonNull LinearLayout liveCharmLayout, @NonNull ImageView masterFace,
                                @NonNull ConstraintLayout masterFaceView, @NonNull TextView masterJqnumber,
                                @NonNull LottieAnimationView micLot, @NonNull LinearLayout onlineNumMore,
                                @NonNull FrameLayout rankLayout1, @NonNull FrameLayout rankLayout2,
                                @NonNull FrameLayout rankLayout3, @NonNull RelativeLayout rankTopLayout,
                                @NonNull LiveFlowLayout rlRank, @NonNull LinearLayout roomInfoLayout,
                                @NonNull FrameLayout topAdv, @NonNull ConstraintLayout topInfoLayout,
                                @NonNull TextView tvHeat, @NonNull TextView tvMasterScore,
                                @NonNull TextView tvOnlineNum, @NonNull MarqueeAutoTextView tvRoomTitle,
                                @NonNull AutoMarqueeTextView userRank) {
        // Straight assignments with no validation. The constructor trusts that bind rejected every
        // null lookup before calling it.
        this.rootView = rootView;
        this.audioHeartScore = audioHeartScore;
        this.audioTopUser = audioTopUser;
        this.headerView = headerView;
        this.hostUpLayout = hostUpLayout;
        this.imageView5 = imageView5;
        this.ivApplyPoint = ivApplyPoint;
        this.ivFlag = ivFlag;
        this.ivFollow = ivFollow;
        this.ivMicStatus = ivMicStatus;
        this.ivUser1 = ivUser1;
        this.ivUser2 = ivUser2;
        this.ivUser3 = ivUser3;
        this.liveCalledBean = liveCalledBean;
        this.liveCalledLayout = liveCalledLayout;
        this.liveCharmLayout = liveCharmLayout;
        this.masterFace = masterFace;
        this.masterFaceView = masterFaceView;
        this.masterJqnumber = masterJqnumber;
        this.micLot = micLot;
        this.onlineNumMore = onlineNumMore;
        this.rankLayout1 = rankLayout1;
        this.rankLayout2 = rankLayout2;
        this.rankLayout3 = rankLayout3;
        this.rankTopLayout = rankTopLayout;
        this.rlRank = rlRank;
        this.roomInfoLayout = roomInfoLayout;
        this.topAdv = topAdv;
        this.topInfoLayout = topInfoLayout;
        this.tvHeat = tvHeat;
        this.tvMasterScore = tvMasterScore;
        this.tvOnlineNum = tvOnlineNum;
        this.tvRoomTitle = tvRoomTitle;
        this.userRank = userRank;
    }

    /**
     * Runs one lookup per child, each guarded by its own null check, so the constructor is reached
     * only when all thirty-three children exist under rootView. rootView is expected to be the
     * root of a tree inflated from live_audio_top_layout.
     */
    @NonNull
    public static LiveAudioTopBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. It is reassigned only before a lookup,
        // never after a failure, so after the nest it still names the view that was missing.
        int id = R.id.audio_heart_score;
        // Each cast here is unchecked at compile time. A view found with the wrong class raises
        // ClassCastException at that line, while an absent view falls through to the
        // NullPointerException at the end.
        LinearLayout audioHeartScore = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (audioHeartScore != null) {
            id = R.id.audio_top_user;
            // The first lookup with a library-specific type. If audio_top_user exists but is a
            // different class, bind fails here with ClassCastException before any later view is
            // checked.
            DisallowRecyclerView audioTopUser = (DisallowRecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (audioTopUser != null) {
                id = R.id.header_view;
                HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = R.id.host_up_layout;
                    AutoMarqueeTextView hostUpLayout = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
                    if (hostUpLayout != null) {
                        id = R.id.imageView5;
                        ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (imageView5 != null) {
                            id = R.id.iv_apply_point;
                            ImageView ivApplyPoint = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (ivApplyPoint != null) {
                                id = R.id.iv_flag;
                                ImageView ivFlag = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                if (ivFlag != null) {
                                    id = R.id.iv_follow;
                                    ImageView ivFollow = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                    if (ivFollow != null) {
                                        id = R.id.iv_mic_status;
                                        ImageView ivMicStatus = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (ivMicStatus != null) {
                                            id = R.id.iv_user1;
                                            ImageView ivUser1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                            if (ivUser1 != null) {
                                                id = R.id.iv_user2;
                                                ImageView ivUser2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                if (ivUser2 != null) {
                                                    id = R.id.iv_user3;
                                                    ImageView ivUser3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                    if (ivUser3 != null) {
                                                        id = R.id.live_called_bean;
                                                        TextView liveCalledBean = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (liveCalledBean != null) {
                                                            id = R.id.live_called_layout;
                                                            LinearLayout liveCalledLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                            if (liveCalledLayout != null) {
                                                                id = R.id.live_charm_layout;
                                                                LinearLayout liveCharmLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                if (liveCharmLayout != null) {
                                                                    id = R.id.master_face;
                                                                    ImageView masterFace = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (masterFace != null) {
                                                                        id = R.id.master_face_view;
                                                                        // master_face and master_face_view are separate ids,
                                                                        // resolved to an ImageView and a ConstraintLayout.
                                                                        // Swapping them in the layout would pass the null
                                                                        // checks and then fail at one of the two casts.
                                                                        ConstraintLayout masterFaceView = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                                        if (masterFaceView != null) {
                                                                            id = R.id.master_jqnumber;
                                                                            TextView masterJqnumber = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (masterJqnumber != null) {
                                                                                id = R.id.mic_lot;
                                                                                // mic_lot must be declared as a LottieAnimationView
                                                                                // or a subclass for this cast to succeed.
                                                                                LottieAnimationView micLot = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
                                                                                if (micLot != null) {
                                                                                    id = R.id.online_num_more;
                                                                                    LinearLayout onlineNumMore = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                    if (onlineNumMore != null) {
                                                                                        id = R.id.rank_layout1;
                                                                                        FrameLayout rankLayout1 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                        if (rankLayout1 != null) {
                                                                                            id = R.id.rank_layout2;
                                                                                            FrameLayout rankLayout2 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                            if (rankLayout2 != null) {
                                                                                                id = R.id.rank_layout3;
                                                                                                FrameLayout rankLayout3 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                if (rankLayout3 != null) {
                                                                                                    id = R.id.rank_top_layout;
                                                                                                    // rank_top_layout is the one RelativeLayout child,
                                                                                                    // so this cast fails if the layout changes its
                                                                                                    // container type.
                                                                                                    RelativeLayout rankTopLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (rankTopLayout != null) {
                                                                                                        id = R.id.rl_rank;
                                                                                                        LiveFlowLayout rlRank = (LiveFlowLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                        if (rlRank != null) {
                                                                                                            id = R.id.room_info_layout;
                                                                                                            LinearLayout roomInfoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                            if (roomInfoLayout != null) {
                                                                                                                id = R.id.top_adv;
                                                                                                                FrameLayout topAdv = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                                if (topAdv != null) {
                                                                                                                    id = R.id.top_info_layout;
                                                                                                                    ConstraintLayout topInfoLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                                    if (topInfoLayout != null) {
                                                                                                                        id = R.id.tv_heat;
                                                                                                                        TextView tvHeat = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                        if (tvHeat != null) {
                                                                                                                            id = R.id.tv_master_score;
                                                                                                                            TextView tvMasterScore = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                            if (tvMasterScore != null) {
                                                                                                                                id = R.id.tv_online_num;
                                                                                                                                TextView tvOnlineNum = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                if (tvOnlineNum != null) {
                                                                                                                                    id = R.id.tv_room_title;
                                                                                                                                    // The only lookup cast to MarqueeAutoTextView.
                                                                                                                                    // host_up_layout and user_rank are cast to
                                                                                                                                    // AutoMarqueeTextView instead.
                                                                                                                                    MarqueeAutoTextView tvRoomTitle = (MarqueeAutoTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                    if (tvRoomTitle != null) {
                                                                                                                                        id = R.id.user_rank;
                                                                                                                                        AutoMarqueeTextView userRank = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                        if (userRank != null) {
                                                                                                                                            // Reached only after the thirty-third check. The
                                                                                                                                            // root itself is cast to FrameLayout, so a tree
                                                                                                                                            // whose root is another class passes every child
                                                                                                                                            // lookup and then throws ClassCastException here.
                                                                                                                                            return new LiveAudioTopBinding((FrameLayout) rootView, audioHeartScore, audioTopUser, headerView, hostUpLayout, imageView5, ivApplyPoint, ivFlag, ivFollow, ivMicStatus, ivUser1, ivUser2, ivUser3, liveCalledBean, liveCalledLayout, liveCharmLayout, masterFace, masterFaceView, masterJqnumber, micLot, onlineNumMore, rankLayout1, rankLayout2, rankLayout3, rankTopLayout, rlRank, roomInfoLayout, topAdv, topInfoLayout, tvHeat, tvMasterScore, tvOnlineNum, tvRoomTitle, userRank);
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

        // Example: if lookups succeed through master_jqnumber but mic_lot returns null, id still
        // holds R.id.mic_lot, and getResourceName gives its full package:type/entry name for the
        // message. Later views are not checked, so at most one missing id is reported per call.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null ensures no caller gets a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag leads to addView
     * on parent.
     */
    @NonNull
    public static LiveAudioTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent, if given, only supplies layout params for the
        // new root, and inflate then returns that root rather than the parent, which is the view
        // bind searches and casts to FrameLayout.
        View root = inflater.inflate(R.layout.live_audio_top_layout, parent, false);
        if (attachToParent) {
            // Attaches the root as the parent's last child, using the layout params made during
            // inflation.
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws while the new root is already
        // inside parent's hierarchy.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Always returns the view passed to bind, never the parent it may have been added to.
        return rootView;
    }
}
