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
 * Holds typed references to every view that bind looks up in live_audio_top_layout, with a
 * FrameLayout as the root. All fields are final and set only through the private constructor that
 * bind calls, so a returned instance always has every reference non-null.
 */
public final class LiveAudioTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout audioHeartScoreLayout;
    @NonNull
    public final DisallowRecyclerView audioTopUser;
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final AutoMarqueeTextView hostUpLayout;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView applyPointIcon;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView followIcon;
    @NonNull
    public final ImageView micStatusIcon;
    @NonNull
    public final ImageView ivUser1;
    @NonNull
    public final ImageView ivUser2;
    @NonNull
    public final ImageView ivUser3;
    @NonNull
    public final TextView calledBeanText;
    @NonNull
    public final LinearLayout calledLayout;
    @NonNull
    public final LinearLayout charmLayout;
    @NonNull
    public final ImageView masterFaceIcon;
    @NonNull
    public final ConstraintLayout masterFaceView;
    @NonNull
    public final TextView masterJqNumberText;
    @NonNull
    public final LottieAnimationView micLottie;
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
    @NonNull
    public final LiveFlowLayout rlRank;
    @NonNull
    public final LinearLayout roomInfoLayout;
    @NonNull
    public final FrameLayout topAdvLayout;
    @NonNull
    public final ConstraintLayout topInfoLayout;
    @NonNull
    public final TextView heatText;
    @NonNull
    public final TextView masterScoreText;
    @NonNull
    public final TextView onlineNumText;
    @NonNull
    public final MarqueeAutoTextView roomTitleText;
    @NonNull
    public final AutoMarqueeTextView userRankText;

    /**
     * bind passes these arguments by position. Many parameters share a type: ten ImageViews, seven
     * LinearLayouts, four FrameLayouts and five TextViews. Swapping two of the same type compiles
     * and binds the wrong view to a field.
     */
    private LiveAudioTopBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout audioHeartScoreLayout,
                                @NonNull DisallowRecyclerView audioTopUser, @NonNull HeaderView headerView,
                                @NonNull AutoMarqueeTextView hostUpLayout, @NonNull ImageView imageView5,
                                @NonNull ImageView applyPointIcon, @NonNull ImageView ivFlag,
                                @NonNull ImageView followIcon, @NonNull ImageView micStatusIcon,
                                @NonNull ImageView ivUser1, @NonNull ImageView ivUser2, @NonNull ImageView ivUser3,
                                @NonNull TextView calledBeanText, @NonNull LinearLayout calledLayout,
                                @NonNull LinearLayout charmLayout, @NonNull ImageView masterFaceIcon,
                                @NonNull ConstraintLayout masterFaceView, @NonNull TextView masterJqNumberText,
                                @NonNull LottieAnimationView micLottie, @NonNull LinearLayout onlineNumMore,
                                @NonNull FrameLayout rankLayout1, @NonNull FrameLayout rankLayout2,
                                @NonNull FrameLayout rankLayout3, @NonNull RelativeLayout rankTopLayout,
                                @NonNull LiveFlowLayout rlRank, @NonNull LinearLayout roomInfoLayout,
                                @NonNull FrameLayout topAdvLayout, @NonNull ConstraintLayout topInfoLayout,
                                @NonNull TextView heatText, @NonNull TextView masterScoreText,
                                @NonNull TextView onlineNumText, @NonNull MarqueeAutoTextView roomTitleText,
                                @NonNull AutoMarqueeTextView userRankText) {
        this.rootView = rootView;
        this.audioHeartScoreLayout = audioHeartScoreLayout;
        this.audioTopUser = audioTopUser;
        this.headerView = headerView;
        this.hostUpLayout = hostUpLayout;
        this.imageView5 = imageView5;
        this.applyPointIcon = applyPointIcon;
        this.ivFlag = ivFlag;
        this.followIcon = followIcon;
        this.micStatusIcon = micStatusIcon;
        this.ivUser1 = ivUser1;
        this.ivUser2 = ivUser2;
        this.ivUser3 = ivUser3;
        this.calledBeanText = calledBeanText;
        this.calledLayout = calledLayout;
        this.charmLayout = charmLayout;
        this.masterFaceIcon = masterFaceIcon;
        this.masterFaceView = masterFaceView;
        this.masterJqNumberText = masterJqNumberText;
        this.micLottie = micLottie;
        this.onlineNumMore = onlineNumMore;
        this.rankLayout1 = rankLayout1;
        this.rankLayout2 = rankLayout2;
        this.rankLayout3 = rankLayout3;
        this.rankTopLayout = rankTopLayout;
        this.rlRank = rlRank;
        this.roomInfoLayout = roomInfoLayout;
        this.topAdvLayout = topAdvLayout;
        this.topInfoLayout = topInfoLayout;
        this.heatText = heatText;
        this.masterScoreText = masterScoreText;
        this.onlineNumText = onlineNumText;
        this.roomTitleText = roomTitleText;
        this.userRankText = userRankText;
    }

    /**
     * This binds to a view tree that is already inflated, such as a root from inflate or from
     * another inflater. Every listed ID is required. Each cast assumes the view under that ID has
     * the declared type, for example mic_lot must be a LottieAnimationView and rl_rank a
     * LiveFlowLayout. A view of another type throws ClassCastException before any null check. A
     * required ID with no view throws NullPointerException naming it.
     */
    @NonNull
    public static LiveAudioTopBinding bind(@NonNull View rootView) {
        // The id variable tracks the lookup in progress. When any lookup returns null, control
        // drops out of the nested blocks with id still holding that ID, and the message after them
        // names it. The order of the lookups decides which ID is reported when more than one is
        // absent: the first in this sequence wins.
        int id = R.id.audio_heart_score;
        LinearLayout audioHeartScoreLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (audioHeartScoreLayout != null) {
            id = R.id.audio_top_user;
            DisallowRecyclerView audioTopUser = (DisallowRecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (audioTopUser != null) {
                // The ID header_view is also used in item_live_all_online_layout. Each lookup
                // starts from this binding's rootView, so the two bindings refer to separate
                // views.
                id = R.id.header_view;
                HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = R.id.host_up_layout;
                    AutoMarqueeTextView hostUpLayout = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
                    if (hostUpLayout != null) {
                        // The field and its ID are both named imageView5. Renaming one in the
                        // layout without the other breaks this lookup.
                        id = R.id.imageView5;
                        ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (imageView5 != null) {
                            id = R.id.iv_apply_point;
                            ImageView applyPointIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (applyPointIcon != null) {
                                id = R.id.iv_flag;
                                ImageView ivFlag = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                if (ivFlag != null) {
                                    id = R.id.iv_follow;
                                    ImageView followIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                    if (followIcon != null) {
                                        id = R.id.iv_mic_status;
                                        ImageView micStatusIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (micStatusIcon != null) {
                                            // ivUser1 to ivUser3 and rankLayout1 to rankLayout3
                                            // are separate required IDs, not a list. A layout with
                                            // fewer than three of each fails to bind. Adding a
                                            // fourth needs a new field, lookup and constructor
                                            // parameter.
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
                                                        TextView calledBeanText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (calledBeanText != null) {
                                                            id = R.id.live_called_layout;
                                                            LinearLayout calledLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                            if (calledLayout != null) {
                                                                id = R.id.live_charm_layout;
                                                                LinearLayout charmLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                if (charmLayout != null) {
                                                                    id = R.id.master_face;
                                                                    ImageView masterFaceIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (masterFaceIcon != null) {
                                                                        id = R.id.master_face_view;
                                                                        ConstraintLayout masterFaceView = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                                        if (masterFaceView != null) {
                                                                            id = R.id.master_jqnumber;
                                                                            TextView masterJqNumberText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (masterJqNumberText != null) {
                                                                                id = R.id.mic_lot;
                                                                                LottieAnimationView micLottie = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
                                                                                if (micLottie != null) {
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
                                                                                                    RelativeLayout rankTopLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (rankTopLayout != null) {
                                                                                                        id = R.id.rl_rank;
                                                                                                        LiveFlowLayout rlRank = (LiveFlowLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                        if (rlRank != null) {
                                                                                                            id = R.id.room_info_layout;
                                                                                                            LinearLayout roomInfoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                            if (roomInfoLayout != null) {
                                                                                                                id = R.id.top_adv;
                                                                                                                FrameLayout topAdvLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                                if (topAdvLayout != null) {
                                                                                                                    id = R.id.top_info_layout;
                                                                                                                    ConstraintLayout topInfoLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                                                    if (topInfoLayout != null) {
                                                                                                                        id = R.id.tv_heat;
                                                                                                                        TextView heatText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                        if (heatText != null) {
                                                                                                                            id = R.id.tv_master_score;
                                                                                                                            TextView masterScoreText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                            if (masterScoreText != null) {
                                                                                                                                id = R.id.tv_online_num;
                                                                                                                                TextView onlineNumText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                if (onlineNumText != null) {
                                                                                                                                    id = R.id.tv_room_title;
                                                                                                                                    MarqueeAutoTextView roomTitleText = (MarqueeAutoTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                    if (roomTitleText != null) {
                                                                                                                                        id = R.id.user_rank;
                                                                                                                                        AutoMarqueeTextView userRankText = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                        if (userRankText != null) {
                                                                                                                                            // The root is cast to FrameLayout only after all 33
                                                                                                                                            // child lookups have succeeded. A root of another
                                                                                                                                            // type therefore throws ClassCastException here, not
                                                                                                                                            // a missing-view error.
                                                                                                                                            return new LiveAudioTopBinding((FrameLayout) rootView, audioHeartScoreLayout, audioTopUser, headerView, hostUpLayout, imageView5, applyPointIcon, ivFlag, followIcon, micStatusIcon, ivUser1, ivUser2, ivUser3, calledBeanText, calledLayout, charmLayout, masterFaceIcon, masterFaceView, masterJqNumberText, micLottie, onlineNumMore, rankLayout1, rankLayout2, rankLayout3, rankTopLayout, rlRank, roomInfoLayout, topAdvLayout, topInfoLayout, heatText, masterScoreText, onlineNumText, roomTitleText, userRankText);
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

        // This is reached only after a lookup returned null. getResourceName turns the integer ID
        // into its resource name for the message, and itself throws Resources.NotFoundException if
        // the ID is not a named resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // This is NullPointerException rather than a checked exception, so callers of bind and
        // inflate get no compile-time prompt to handle an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiveAudioTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root's layout attributes be resolved
        // against parent's LayoutParams without adding it. Adding it by hand afterwards keeps root
        // as the layout's own FrameLayout. Inflate with attach set to true would return parent,
        // and the cast in bind would then apply to the wrong view.
        View root = inflater.inflate(R.layout.live_audio_top_layout, parent, false);
        if (attachToParent) {
            // Despite @Nullable, parent must be non-null when attachToParent is true, or this
            // throws NullPointerException. The view is added before bind runs, so if bind then
            // throws, the partly bound view stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
