/*
 * Renders a recommended-user card in the feed: avatar, nickname, online marker, one randomly
 * chosen intro line, a video button and a follow button. createView wires a tap on the whole card
 * to open the user's profile, with a tracking type derived from the card's tab id. It also wires a
 * tap on the video button to playFollowAnimation. refresh rebuilds the intro area on each bind.
 * The follow animation slides and fades the follow button while widening the video button to the
 * left, and it flips a videoShown flag that stays set for the holder's lifetime.
 */
package app.feed.cards;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.other.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

import app.jump.JumpHelper;
import app.util.ImageLoader;
import app.util.RandomUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.customview.card.data.FeedCardData;
import yx.glo.pala.data.bean.RecommendUser;
import yx.glo.pala.data.bean.Skill;

public class FeedCardHolder extends BaseCardHolder<FeedCardData> {
    ImageView avatar;
    TextView nickname;
    ImageView videoButton;
    ImageView followButton;
    DisplayMetrics metrics;
    /**
     * Set once the follow animation passes half way, so the background swap happens at most once
     * per holder. Nothing in this class resets it.
     */
    boolean videoShown;

    public FeedCardHolder(Context context) {
        super(context);
        this.metrics = context.getResources().getDisplayMetrics();
        this.videoShown = false;
    }

    @Override
    protected void refresh() {
        // The avatar is looked up again by id rather than through the avatar field, and the webp
        // face URL is loaded into it as a circle.
        ImageLoader.loadCircle((ImageView) view.findViewById(R.id.fragment_feed_item_appface), this.data.getData().getAppface_webp());
        nickname.setText(this.data.getData().getNickname() + "");
        // 1 = intro text, 2 = trade name, 3 = skill tags; one available kind is picked at random
        List<Integer> introTypes = new ArrayList<>();
        introTypes.add(1);
        // The trade option is offered only when a trade exists and its name is non-empty. The
        // skills option below is offered only when the skill list is non-empty.
        if (this.data.getData().getTrade() != null && !TextUtils.isEmpty(this.data.getData().getTrade().getName())) {
            introTypes.add(2);
        }
        if (data.getData().getSkill() != null && data.getData().getSkill().size() > 0) {
            introTypes.add(3);
        }
        LinearLayout skills = view.findViewById(R.id.ll_intro_container);
        // Tags from a previous bind are removed first, so a reused holder does not pile them up.
        skills.removeAllViewsInLayout();
        TextView describtionText = view.findViewById(R.id.fragment_feed_item_intro);
        // The list always holds type 1, so it is never empty. The random index picks among what is
        // available. For example, with both trade and skills present the type is one of 1, 2 or 3.
        int randomType = introTypes.get(RandomUtils.randomInt(introTypes.size()));
        if (randomType == 1) {
            describtionText.setVisibility(View.VISIBLE);
            skills.setVisibility(View.GONE);
            describtionText.setText(data.getData().getIntro() + "");
        } else if (randomType == 2) {
            describtionText.setText(data.getData().getTrade().getName() + "");
            describtionText.setVisibility(View.VISIBLE);
            skills.setVisibility(View.GONE);
        } else {
            describtionText.setVisibility(View.GONE);
            skills.setVisibility(View.VISIBLE);
            int displayCount = 0;
            TagTextView skillText;
            // At most three skills are shown. Each tag's extra argument is VISIBLE only while the
            // container is still empty, so the first tag gets VISIBLE and later ones get GONE. sex
            // 1 uses the girl_name text of each skill.
            for (Skill skill: data.getData().getSkill()) {
                if (displayCount >= 3) break;
                if (data.getData().getSex() == 1) {
                    skillText = new TagTextView(context, skill.getGirl_name(), skills.getChildCount() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    skillText = new TagTextView(context, skill.getName(), skills.getChildCount() > 0 ? View.GONE : View.VISIBLE);
                }
                skills.addView(skillText);
                displayCount++;
            }
        }
        View onlineStatus = view.findViewById(R.id.fragment_feed_item_online);
        // videoButton is looked up again, which resolves to the same view in this layout that
        // createView stored.
        videoButton = (ImageView) view.findViewById(R.id.fragment_feed_item_video);
        // An online value of 1 shows the marker, and any other value hides it.
        if (data.getData().getOnline() == 1) {
            onlineStatus.setVisibility(View.VISIBLE);
        } else {
            onlineStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_feed_item, parent, false);
        this.avatar = view.findViewById(R.id.fragment_feed_item_appface);
        this.nickname = view.findViewById(R.id.fragment_feed_item_nickname);
        this.videoButton = view.findViewById(R.id.fragment_feed_item_video);
        this.followButton = view.findViewById(R.id.fragment_feed_item_follow);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendUser recommendUser = data.getData();
                AppConstants.UserInfoTrackingType trackingType = AppConstants.UserInfoTrackingType.UNKNOW;
                // The sid selects the tracking type. The ALL tab name maps to RECOMMEND, the
                // NEARBY tab name maps to NEARBY, and any other sid maps to RECENT. Every branch
                // assigns a value, so the UNKNOW starting value is always replaced.
                if (data.getSid().equalsIgnoreCase(AppConstants.FindTabType.ALL.getName())) {
                    trackingType = AppConstants.UserInfoTrackingType.RECOMMEND;
                } else if (data.getSid().equalsIgnoreCase(AppConstants.FindTabType.NEARBY.getName())) {
                    trackingType = AppConstants.UserInfoTrackingType.NEARBY;
                } else {
                    trackingType = AppConstants.UserInfoTrackingType.RECENT;
                }
                // The uid string is parsed to an int here, so a non-numeric uid throws
                // NumberFormatException on tap.
                JumpHelper.openUserInfoTracked(context, Integer.parseInt(recommendUser.getUid()), recommendUser.getAppface(), trackingType);
            }
        });
        this.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation hides the follow button when it ends, so later taps do nothing.
                if (followButton.getVisibility() != View.VISIBLE) {
                    return;
                }
                playFollowAnimation();
            }
        });
        return view;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onDataBound() {

    }

    void playFollowAnimation() {
        // The follow button moves right by three quarters of the video button's width while fading
        // from full to half alpha. For example, a 120px wide video button gives a 90px shift.
        final PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);
        PropertyValuesHolder transXHolder = PropertyValuesHolder.ofFloat("translationX", 0, this.videoButton.getWidth() * 0.75f);
        ObjectAnimator followHideAnimator = ObjectAnimator.
                ofPropertyValuesHolder(followButton, transXHolder, alphaHolder);
        followHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden once its slide and fade have run; this is also what blocks any further
                // plays through the click check.
                followButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        Log.d("TEst", "first:" + followButton.getWidth());
        // left is captured once, so each frame offsets from the starting edge instead of
        // compounding on the previous frame.
        final int left = videoButton.getLeft();
        // The video button's left edge moves out by a third of the follow button's width. For
        // example, a 90px follow button gives step 30, and the background switch fires once offset
        // passes 15.
        final int step = followButton.getWidth() / 3;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, step);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                // Past half way, switch the video button to its rounded background once
                if (offset > step / 2 && !videoShown) {
                    videoShown = true;
                    videoButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_corners_50_all));
                }
                // Only the left edge changes, so the video button widens by offset pixels while
                // its top, right and bottom stay put.
                videoButton.layout(left - offset, videoButton.getTop(), videoButton.getRight(), videoButton.getBottom());
            }
        });
        AnimatorSet set = new AnimatorSet();
        // The duration and interpolator set on the AnimatorSet apply to both child animators,
        // which then run together for 300 ms at linear speed.
        set.setDuration(300)
                .setInterpolator(new LinearInterpolator());
        set.playTogether(followHideAnimator, valueAnimator);
        set.start();
     }
}
