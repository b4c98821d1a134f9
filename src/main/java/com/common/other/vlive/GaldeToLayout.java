/*
 * Draws a two-sided live PK overlay with phase timers, a score bar, three contribution seats per
 * side, result animations, a gift banner and tappable controls. startPK binds the two users and
 * the host callbacks, then switchTimeTypeWithTimer sets which views each phase (init, bao,
 * countdown, punish) shows and restarts the single CountDownTimer, whose ticks write into
 * whichever text view the current phase uses. Later pushes such as startBaoTime, startCountDown,
 * pkIntroMatch, pkResult, updatePKScore and showTGift drive the view from there, and onPkstop
 * resets it for the next round. timeType is read by the timer callbacks and mirrored into
 * LiveRoomManager, where closePK reads it back. Raw touch points reach the same click listener
 * through touchPointInView.
 */
package com.common.other.vlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.click.ClickGuard;
import app.density.DensityUtils;
import app.dialogs.CommonAlertDialog;
import app.urlconfig.DomainConfig;
import http.ApiClient;
import app.jump.JumpHelper;
import app.storage.SettingKeys;
import agora.LanguageManager;
import app.listener.DialogListener;
import app.log.Logger2;
import app.pk2.PkContributionPopup;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;
import sdk.SdkConfig;
import app.thread.ThreadUtils;
import app.time.TimeUtils;
import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.pk.view.PKTimeType;
import yx.glo.pala.data.bean.GiftInfo;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.GaldeToInviteResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;
import yx.glo.pala.data.bean.pk.GaldeToBao;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.data.bean.pk.GaldeToResult;

public class GaldeToLayout extends ConstraintLayout {
    private ImageView helpIcon;
    private LottieAnimationView baoAnimation;
    private LottieAnimationView rankAnimation;
    private ImageView timer1Icon;
    private TextView timer1Text;
    private TextView timer2Text;
    private TextView leftSupportText;
    private TextView rightSupportText;
    private TextView countdownText;
    private FrameLayout criticalTimeFrame;
    private FrameLayout countdownFrame;
    private View timer1Layout;
    private TextView punishingText;
    private View bottomLayout;
    /**
     * Current phase, read by every timer tick and finish callback; change it only through
     * setmTimeType so LiveRoomManager keeps the same value.
     */
    private PKTimeType timeType = PKTimeType.init;
    private RoomView pkControl;
    private String contentStyle;
    /**
     * Last phase applied by switchTimeUI, used to skip repeated switches; startPK and onPkstop set
     * it back to unknown so the first switch of a round is never skipped.
     */
    private PKTimeType lastTimeType = PKTimeType.unknown;
    private ImageView rightAppface;
    private TextView rightNickname;
    private ImageView countdownBg;
    private TextView tipsText;
    private Context hostContext;
    private RoomUserInfo leftUser;
    private RoomUserInfo rightUser;
    private View parentView;
    private RoomMenuView pkCallback;
    private View resultLayout;
    private LottieAnimationView hostResultAnimation;
    private LottieAnimationView remoteResultAnimation;
    private TextView pkAgainText;
    private View mvpAnimView;
    private TextView mvpTipText;
    private RotateAnimation rotateAnimation;
    private View closeView;
    /**
     * Set false by onPkstop and true when startPK has a menu callback; pkPlayerFirstFrame only
     * makes the layout visible while this is true.
     */
    private boolean pkVisible = true;
    private String opponentNickname;
    private String opponentAppface;

    /**
     * Kept as one instance so showPkToast can remove a pending hide before posting a new one.
     */
    private final Runnable hideTipsRunnable = () -> tipsText.setVisibility(GONE);


    /**
     * The only running phase timer; setTimer replaces it, and onPkstop, cleanUp and syncInfo (in
     * the end phase) cancel it.
     */
    private CountDownTimer countDownTimer;

    private LivePkSocreProgressBar scoreBar;

    private View giftLayout;

    private TextView giftNumText;

    private ImageView giftIcon;

    /**
     * Gifts waiting for the banner, consumed from the front by giftRunnable.
     */
    private Deque<GiftInfo> giftQueue = new LinkedList<>();

    /**
     * Gift now shown in the banner, or null when the banner is hidden; showTGift compares against
     * it to extend the display instead of queueing a repeat.
     */
    private GiftInfo currentGift;

    private RecyclerView leftContributionList;//左边贡献榜recyclerView

    private RecyclerView rightContributionList;//右边贡献榜recyclerView

    private PkSeatAdapter leftAdapter;//左边贡献榜adpater

    private PkSeatAdapter rightAdapter;//右边贡献指数榜adpater

    /**
     * Written only by ticks in the init and countdown phases, reduced by startBaoTime, and used to
     * restart the timer when a bao timer finishes.
     */
    private int remainingSeconds;//剩余时间 秒

    /**
     * Winner of the last phase switch, passed to the contribution popup.
     */
    private String winnerId = null;

    private View firstGiftView;

    private View rightIntroView;

    private View rightFollowView;//关注


    /**
     * Views that touchPointInView hit-tests, filled in initViews in the order they are found.
     */
    private List<View> touchableViews = new ArrayList<>();

    /**
     * Shared by direct clicks and by touchPointInView, which calls it with the hit view so the id
     * switch decides the action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left_support://左赠送礼物
                    if (pkControl != null) {

                        // Seat index 0 with the two flags is what both the left support button and
                        // the first-gift button pass for the left user.
                        pkControl.updateSeatUser(leftUser, 0, false, true);
                    }
                    break;
                case R.id.tv_right_support://右赠送礼物
                    if (pkControl != null) {

                        pkControl.updateSeatUser(rightUser, 0, false, true);
                    }
                    break;
                case R.id.room_pk_close:
                    askToEndPk();//关闭按钮
                    break;
                case R.id.room_pk_result_again://再往一局
                    // Asks the same opponent for another round; needs a known right user id.
                    if (rightUser != null && rightUser.getUid() != null) {
                        invitePk(rightUser.getUid());
                    }
                    break;
                case R.id.rank_touch_view:
                    // The id 0 is handed to PkContributionPopup as its first argument.
                    showSupportDialog(0);//中间贡献榜
                    break;
                case R.id.room_pk_gift_first:
                    if (pkControl != null) {
                        pkControl.updateSeatUser(leftUser, 0, false, true);
                    }
                    break;
                case R.id.pk_help://帮助
                    // Opens the rule page through JumpHelper with the "webview_half_round" key;
                    // the context is wrapped in a WeakReference.
                    JumpHelper.jumpByKey(new WeakReference<>(hostContext), "webview_half_round", DomainConfig.prefixApiUrl("/jump/mobile/live/pk/rule"));
                    break;
                case R.id.room_pk_right_intro:
                    if (pkControl != null && rightUser != null && rightUser.getUid() != null) {
                        // Needs pkControl and a right user id; the file count is set before asking
                        // pkControl for the right user's mic info.
                        SdkConfig.Companion.getInstance().setFileCount(10);
                        pkControl.updateMicroInfo(true, rightUser.getUid());
                    }
                    break;
                case R.id.room_pk_right_follow://关注
                    followUser();
                    break;
            }

        }
    };

    /**
     * 判断坐标是否在控件内
     *
     * @param view
     * @param x
     * @param y
     * @return
     */
    private boolean isPointInView(View view, float x, float y) {
        // Compares screen coordinates, so x and y must be raw screen positions, not positions
        // inside this layout. Edges count as inside: a view at (100, 200) measured 50 by 40
        // accepts x from 100 to 150 and y from 200 to 240. A null view or one not yet measured
        // (width 0) never matches a real touch beyond its corner.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Each of the three constructors ends in initViews, so every instance inflates the same layout
     * and wiring.
     */
    public GaldeToLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        hostContext = context;
        // Passing this as the parent attaches the inflated layout straight under this
        // ConstraintLayout, so all lookups below go through the inflated root.
        View root = LayoutInflater.from(context).inflate(R.layout.room_pk_layout, this);
        parentView = root.findViewById(R.id.room_pk_parent);
        helpIcon = root.findViewById(R.id.pk_help);
        helpIcon.setOnClickListener(clickListener);
        // Each clickable view is also added to touchableViews so touchPointInView can reach it; a
        // new button needs both steps.
        touchableViews.add(helpIcon);

        timer1Layout = root.findViewById(R.id.room_pk_timer_layout1);
        timer1Icon = root.findViewById(R.id.room_pk_timer1_icon);
        timer1Text = root.findViewById(R.id.room_pk_timer1);
        criticalTimeFrame = root.findViewById(R.id.video_critical_time_frame_layout);
        timer2Text = root.findViewById(R.id.room_pk_timer2);
        baoAnimation = root.findViewById(R.id.lot_bao);
        punishingText = root.findViewById(R.id.pk_punishing_text);

        countdownFrame = root.findViewById(R.id.room_pk_time_countdown_frame);
        countdownText = root.findViewById(R.id.room_pk_time_countdown);
        countdownBg = root.findViewById(R.id.pk_countdown_bg);

        scoreBar = root.findViewById(R.id.pk_score_bar);
        closeView = root.findViewById(R.id.room_pk_close);
        closeView.setOnClickListener(clickListener);
        touchableViews.add(closeView);

        leftSupportText = root.findViewById(R.id.tv_left_support);
        rightSupportText = root.findViewById(R.id.tv_right_support);
        leftSupportText.setOnClickListener(clickListener);
        rightSupportText.setOnClickListener(clickListener);
        touchableViews.add(leftSupportText);
        touchableViews.add(rightSupportText);

        firstGiftView = root.findViewById(R.id.room_pk_gift_first);
        firstGiftView.setOnClickListener(clickListener);
        touchableViews.add(firstGiftView);
        rightIntroView = root.findViewById(R.id.room_pk_right_intro);
        rightIntroView.setOnClickListener(clickListener);
        touchableViews.add(rightIntroView);

        rightAppface = root.findViewById(R.id.room_pk_right_appface);
        rightNickname = root.findViewById(R.id.room_pk_right_nickname);

        rightFollowView = root.findViewById(R.id.room_pk_right_follow);
        rightFollowView.setOnClickListener(clickListener);
        touchableViews.add(rightFollowView);

        tipsText = root.findViewById(R.id.room_pk_tips);
        resultLayout = root.findViewById(R.id.room_pk_result_layout);
        hostResultAnimation = root.findViewById(R.id.pk_result_host_lot);
        remoteResultAnimation = root.findViewById(R.id.pk_result_remote_lot);
        pkAgainText = root.findViewById(R.id.room_pk_result_again);
        pkAgainText.setOnClickListener(clickListener);
        touchableViews.add(pkAgainText);

        giftLayout = root.findViewById(R.id.room_pk_gift_layout);
        giftNumText = root.findViewById(R.id.room_pk_gift_num);
        giftIcon = root.findViewById(R.id.room_pk_gift_icon);
        mvpAnimView = root.findViewById(R.id.room_pk_result_mvp_anim);
        mvpTipText = root.findViewById(R.id.tv_pk_mvp_tip);

        bottomLayout = root.findViewById(R.id.room_pk_bottom_layout);
        rankAnimation = root.findViewById(R.id.rank_lot);
        View touchRankView = root.findViewById(R.id.rank_touch_view);
        touchRankView.setOnClickListener(clickListener);
        touchableViews.add(touchRankView);

        leftContributionList = root.findViewById(R.id.room_pk_center_left_contribution_recyclerview);
        rightContributionList = root.findViewById(R.id.room_pk_center_right_contribution_recyclerview);

        LinearLayoutManager activeLeftLayoutManager = new LinearLayoutManager(getContext());
        activeLeftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager activeRightLayoutManager = new LinearLayoutManager(getContext());
        activeRightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        leftContributionList.setLayoutManager(activeLeftLayoutManager);
        rightContributionList.setLayoutManager(activeRightLayoutManager);
        // The left list puts 10 dp after each seat and the right list 10 dp before each seat, so
        // both rows keep their gaps toward the outer side.
        leftContributionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = DensityUtils.dpToPx(10.0F);
            }
        });
        rightContributionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DensityUtils.dpToPx(10.0F);
            }
        });

        //贡献榜适配器/PkSeatAdapter继承RecyclerView.Adapter
        leftAdapter = new PkSeatAdapter(1, new ArrayList<>());
        rightAdapter = new PkSeatAdapter(2, new ArrayList<>());
        leftContributionList.setAdapter(leftAdapter);
        rightContributionList.setAdapter(rightAdapter);

        // Seeds both lists with three blank seats so the rows show placeholders before any PK data
        // arrives.
        setUserConList(null, null);
    }


    /**
     * Draws one contribution seat per item: the rank icon comes from the item's seating and the
     * avatar from its appface, with a side-colored blank when appface is empty.
     */
    private static class PkSeatAdapter extends BaseQuickAdapter<LiveUserPkBean, BaseViewHolder> {

        private int side;

        private int blankSeatIcon;

        public PkSeatAdapter(int side, @Nullable List<LiveUserPkBean> data) {
            super(R.layout.item_live_pk_con_layout, data);
            this.side = side;//1：左边；2：是右边
            // Side 1 is the left (red) row; any other value gets the blue blank icon.
            if (side == 1) {
                blankSeatIcon = R.drawable.icon_seat_blank_red;
            } else {
                blankSeatIcon = R.drawable.icon_seat_blank_blue;
            }
        }

        /**
         * Seating 0 to 3 picks the MVP or rank 1–3 icon set by setUserConList and setMvpSeat.
         */
        @Override
        protected void convert(BaseViewHolder helper, LiveUserPkBean item) {
            //排名图标
            helper.setImageResource(R.id.pk_right_num, getRankIcon(side, item.getSeating()));
            if (TextUtils.isEmpty(item.getAppface())) {
                helper.setImageResource(R.id.pk_right_rank_1, blankSeatIcon);
            } else {
                ImageView imageView = helper.getView(R.id.pk_right_rank_1);
                ImageLoader.loadCircle(imageView, item.getAppface());
            }
        }

        /**
         * 排名图标
         *
         * @param seat 1：第一名，2：第二名，3：第三名，0：mvp
         * @return 图标资源，其他座位返回-1
         */
        public int getRankIcon(int side, int seat) {
            // Picks the red icon for side 1 and blue otherwise; seats outside 0–3 leave the result
            // at -1.
            int iconId = -1;
            switch (seat) {
                case 0:
                    if (side == 1) {
                        iconId = R.drawable.icon_pk_mvp_red;
                    } else {
                        iconId = R.drawable.icon_pk_mvp_blue;
                    }
                    break;
                case 1:
                    if (side == 1) {
                        iconId = R.drawable.icon_pk_1_red;
                    } else {
                        iconId = R.drawable.icon_pk_1_blue;
                    }
                    break;
                case 2:
                    if (side == 1) {
                        iconId = R.drawable.icon_pk_2_red;
                    } else {
                        iconId = R.drawable.icon_pk_2_blue;
                    }
                    break;
                case 3:
                    if (side == 1) {
                        iconId = R.drawable.icon_pk_3_red;
                    } else {
                        iconId = R.drawable.icon_pk_3_blue;
                    }
                    break;
            }
            return iconId;
        }
    }

    public GaldeToLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GaldeToLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 播放豹子动画
     *
     * @param isShow true:显示暗豹动画 false:取消
     */
    private void toggleBaoAnimation(boolean isShow) {
        // The bao frame and its Lottie view are toggled together so the frame is never shown
        // without the animation running.
        if (isShow) {
            criticalTimeFrame.setVisibility(View.VISIBLE);//暗豹时间的视图的显示
            baoAnimation.playAnimation();//暗豹的豹子播放
        } else {
            criticalTimeFrame.setVisibility(View.GONE);//暗豹时间的视图的取消
            baoAnimation.cancelAnimation();//暗豹的豹子取消播放
            baoAnimation.clearAnimation();
        }
    }

    /**
     * pk贡献值弹框
     */
    private void showSupportDialog(int id) {
        // Returns without a popup when ClickGuard.guard.check(500L) is true or either side's user
        // is unknown, since the popup needs both uids.
        if (ClickGuard.guard.check(500L)||leftUser==null||rightUser==null) {
            return;
        }
        PkContributionPopup pkContributionPopup = new PkContributionPopup(getContext(), id, leftUser.getUid(), rightUser.getUid(), winnerId, pkControl);
        pkContributionPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 结果播放动画
     */
    private void playResultAnimation(int resultType) {
        // Plays mirrored results on the host and remote views: 1 gives host win and remote lose, 2
        // the reverse, 0 a tie on both, each in the Chinese variant when LanguageManager reports
        // Chinese. Any other value, such as the -1 used by phase changes and onPkstop, stops and
        // clears both views.
        switch (resultType) {
            case 0://平
                if (LanguageManager.getInstance().isChinese()) {
                    hostResultAnimation.setAnimation(R.raw.pk_result_tie_cn);
                    hostResultAnimation.setImageAssetsFolder("images/pktie");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_tie_cn);
                    remoteResultAnimation.setImageAssetsFolder("images/pktie");
                    remoteResultAnimation.playAnimation();
                } else {
                    hostResultAnimation.setAnimation(R.raw.pk_result_tie);
                    hostResultAnimation.setImageAssetsFolder("images/pktie");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_tie);
                    remoteResultAnimation.setImageAssetsFolder("images/pktie");
                    remoteResultAnimation.playAnimation();
                }
                break;
            case 1://赢
                if (LanguageManager.getInstance().isChinese()) {
                    hostResultAnimation.setAnimation(R.raw.pk_result_win_cn);
                    hostResultAnimation.setImageAssetsFolder("images/pkwin");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_lose_cn);
                    remoteResultAnimation.setImageAssetsFolder("images/pklose");
                    remoteResultAnimation.playAnimation();
                } else {
                    hostResultAnimation.setAnimation(R.raw.pk_result_win);
                    hostResultAnimation.setImageAssetsFolder("images/pkwin");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_lose);
                    remoteResultAnimation.setImageAssetsFolder("images/pklose");
                    remoteResultAnimation.playAnimation();
                }
                break;
            case 2://输
                if (LanguageManager.getInstance().isChinese()) {
                    hostResultAnimation.setAnimation(R.raw.pk_result_lose_cn);
                    hostResultAnimation.setImageAssetsFolder("images/pklose");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_win_cn);
                    remoteResultAnimation.setImageAssetsFolder("images/pkwin");
                    remoteResultAnimation.playAnimation();
                } else {
                    hostResultAnimation.setAnimation(R.raw.pk_result_lose);
                    hostResultAnimation.setImageAssetsFolder("images/pklose");
                    hostResultAnimation.playAnimation();
                    remoteResultAnimation.setAnimation(R.raw.pk_result_win);
                    remoteResultAnimation.setImageAssetsFolder("images/pkwin");
                    remoteResultAnimation.playAnimation();
                }
                break;
            default:
                hostResultAnimation.cancelAnimation();
                hostResultAnimation.clearAnimation();
                remoteResultAnimation.cancelAnimation();
                remoteResultAnimation.clearAnimation();
                break;
        }
    }


    /**
     * 显示pk消息提示
     *
     * @param isCheck  是否检查菜单当前选中项
     * @param showTime 显示时长，小于1000时不显示
     * @param tips     显示的提示
     */
    private void showPkToast(boolean isCheck, int showTime, String tips) {
        // With isCheck set, the tip is suppressed while menu index 1 is selected. A showTime under
        // 1000 shows nothing; otherwise the tip is hidden again after showTime milliseconds.
        if (isCheck && pkCallback != null && pkCallback.getSelectedIndex() == 1) {
            return;
        }
        int toastTime = showTime;
        if (toastTime < 1000) {
            return;
        }
        tipsText.setText(tips);
        tipsText.setVisibility(VISIBLE);
        // Removing the old hide first keeps an earlier tip from cutting this one short: tip A for
        // 4000 ms at t=0 and tip B for 5000 ms at t=1000 would otherwise hide B at t=4000 instead
        // of t=6000.
        tipsText.removeCallbacks(hideTipsRunnable);
        tipsText.postDelayed(hideTipsRunnable, toastTime);

    }

    /**
     * Sends an invite for tuid; on result 1 the again button turns into its disabled waiting
     * state, otherwise the server message is shown as a toast.
     */
    private void invitePk(String tuid) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("tuid", tuid);
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/pk/invite"), new RequestParams(params),
                new JSONHttpResponseHandler(GaldeToInviteResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(hostContext.getResources().getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        if (result.getResult() == 1) {
                            pkAgainState(false);
                        } else {
                            AppUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Spins the view a full turn per second around its center with a linear interpolator and no
     * end; any earlier rotation is cancelled first, since only one rotateAnimation is tracked.
     */
    private void startRotation(View view) {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        rotateAnimation = new RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnimation);
    }

    private void playEntryAnimation(final View target) {
        target.setVisibility(View.VISIBLE);
        // 创建一个渐变动画的 ObjectAnimator
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 1.0f);
        alphaAnimator.setDuration(1000); // 设置动画时长为1秒

        // 创建一个旋转动画的 ObjectAnimator
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(target, "rotation", -30f, 0f);
        rotateAnimator.setDuration(500); // 设置动画时长为0.5秒

        // 创建两个 ObjectAnimator，分别用于控制 View 的缩放动画
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(target, "scaleY", 5.0f, 1.0f, 1.0f);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(target, "scaleX", 5.0f, 1.0f, 1.0f);

        scaleAnimatorY.setDuration(1000);
        scaleAnimatorX.setDuration(1000);

        scaleAnimatorY.start();
        scaleAnimatorX.start();


        alphaAnimator.start();
        rotateAnimator.start();

        // 延迟3秒后播放渐隐动画
        postDelayed(() -> fadeOutView(target), 3000L);
    }

    /**
     * Fades the view out over 2000 ms and only sets it GONE once the fade ends, so it keeps its
     * place until then.
     */
    private void fadeOutView(View target) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        alphaAnimator.setDuration(2000);  // Set the duration of the animation in milliseconds
        alphaAnimator.start();
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换不同ui显示状态
     *
     * @param pkTimeType   pk状态
     * @param winId        获胜者id
     * @param timeDownSecs 时间多少秒
     */
    private void switchTimeTypeWithTimer(PKTimeType pkTimeType, int timeDownSecs, String winId) {
        // UI is switched before the timer so the first tick already sees the new timeType; a
        // seconds value of 0 or less keeps the old timer running.
        switchTimeUI(pkTimeType, winId);
        setTimer(timeDownSecs);
    }

    /**
     * pk过程中状态切换（pk页面逻辑）
     *
     * @param newTimeStatus pk秒计时类型
     * @param winnerId      获胜者userid
     */
    private void switchTimeUI(PKTimeType newTimeStatus, String winnerId) {

        Logger2.log("测试pk倒计时", "switchTimeUI-type:" + newTimeStatus.name());

        // A repeated phase is ignored, which also keeps a new winnerId from being recorded for the
        // same phase.
        if (lastTimeType == newTimeStatus) {
            return;
        }
        // timeType is set first and lastTimeType copied from it, so both hold the new phase before
        // any branch below runs.
        setmTimeType(newTimeStatus);
        lastTimeType = timeType;
        this.winnerId = winnerId;
        // The score bar gets every phase change, including end and unknown, which no branch below
        // handles.
        scoreBar.switchProgressLot(newTimeStatus);
        // Init shows the main timer with its icon and hides the bao frame, start countdown, result
        // panel and result animations.
        if (timeType == PKTimeType.init) {
            timer1Layout.setVisibility(View.VISIBLE);
            timer1Icon.setVisibility(View.VISIBLE);
            punishingText.setVisibility(View.GONE);//惩罚阶段的文字
            countdownFrame.setVisibility(View.GONE);//pk的开场倒计时的数字

            resultLayout.setVisibility(View.GONE);//隐藏结果
            toggleBaoAnimation(false);//取消暗豹动画
            stopRotation(countdownBg);
            playResultAnimation(-1);
        } else if (timeType == PKTimeType.bao) {
            countdownFrame.setVisibility(View.GONE);
            timer1Layout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);//隐藏结果


            toggleBaoAnimation(true);
            stopRotation(countdownBg);
            playResultAnimation(-1);
        } else if (timeType == PKTimeType.countdown) {
            timer1Icon.setVisibility(View.VISIBLE);
            countdownFrame.setVisibility(View.VISIBLE);
            timer1Layout.setVisibility(View.VISIBLE);
            punishingText.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);//隐藏结果

            toggleBaoAnimation(false);
            startRotation(countdownBg);


            playResultAnimation(-1);

        } else if (timeType == PKTimeType.punish) {
            timer1Icon.setVisibility(View.GONE);
            punishingText.setVisibility(View.VISIBLE);
            countdownFrame.setVisibility(View.GONE);
            timer1Layout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);//显示结果
            toggleBaoAnimation(false);
            stopRotation(countdownBg);

            //设置pk结果


            //winnerId 有值
            if (!TextUtils.isEmpty(winnerId)) {//代表本场谁赢了
                //判断是否为自己（不为自己一定为对方啊）
                if (rightUser != null && rightUser.getUid() != null && winnerId.equals(rightUser.getUid())) {//对方赢
                    // The close button is hidden when the opponent wins, whatever the menu state.
                    if (closeView.getVisibility() == VISIBLE) {
                        closeView.setVisibility(GONE);
                    }
                    //失败动画
                    playResultAnimation(2);
                } else {
                    //胜利动画
                    playResultAnimation(1);

                    // After a left-side win the close button shows only for the room's own host
                    // with menu index 2 selected; then the left row's last seat becomes the MVP
                    // seat.
                    if (LiveRoomManager.getInstance().isSelfHost()) {
                        if (pkCallback != null && pkCallback.getSelectedIndex() == 2) {
                            closeView.setVisibility(VISIBLE);
                        } else {
                            closeView.setVisibility(GONE);
                        }
                    } else {
                        closeView.setVisibility(GONE);
                    }

                    //mvp添加至贡献榜第一名
                    setMvpSeat(true);

                    // The MVP tip plays only when pkResult stored a non-empty contentStyle before
                    // this switch; it is parsed as HTML.
                    if (!TextUtils.isEmpty(contentStyle)) {
                        mvpTipText.setText(Html.fromHtml(contentStyle));
                        playEntryAnimation(mvpAnimView);
                    }
                }
            } else {//平局
                // A tie uses the same close-button rule as a left-side win but shows no MVP seat.
                if (LiveRoomManager.getInstance().isSelfHost()) {
                    if (pkCallback != null && pkCallback.getSelectedIndex() == 2) {
                        closeView.setVisibility(VISIBLE);
                    } else {
                        closeView.setVisibility(GONE);
                    }
                } else {
                    closeView.setVisibility(GONE);
                }
                //平局动画
                playResultAnimation(0);
            }
            // Every punish switch ends by enabling the again button for the host.
            pkAgainState(true);
        }
    }


    /**
     * Does nothing unless a rotation is tracked, so stopping twice is harmless.
     */
    private void stopRotation(View view) {
        if (rotateAnimation != null) {
            view.clearAnimation();
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    /**
     * 设置贡献列表
     *
     * @param mDatas
     */
    public void setUserConList(List<LiveUserPkBean> mDatas, List<LiveUserPkBean> toDatas) {
        // Fills both rows to at least three seats, numbers them 1, 2, 3 in list order and reverses
        // only the left row. For a left list [A, B]: padded to [A, B, blank], numbered 1, 2, 3,
        // shown as [blank, B, A], so rank 1 sits nearest the middle. Lists longer than three are
        // numbered but not cut. The passed lists are changed in place.
        if (mDatas == null || mDatas.size() == 0) {//初始化补空，方便显示/setNewData触发更新并补空
            mDatas = new ArrayList<>();
            mDatas.add(new LiveUserPkBean());
            mDatas.add(new LiveUserPkBean());
            mDatas.add(new LiveUserPkBean());
        } else if (mDatas.size() != 3) {
            // A negative difference from a longer list adds nothing.
            int dipole = 3 - mDatas.size();
            if (dipole > 0) {
                for (int i = 0; i < dipole; i++) {
                    mDatas.add(new LiveUserPkBean());
                }
            }
        }
        // Seating is set before the reverse so numbers follow the list order as received, not the
        // display order.
        int num = 0;
        for (LiveUserPkBean liveUserPkBean : mDatas) {
            num += 1;
            liveUserPkBean.setSeating(num);
        }
        // The left row is reversed so its rank 1 seat is last, which setMvpSeat depends on when it
        // replaces the last item.
        Collections.reverse(mDatas);
        if (toDatas == null || toDatas.size() == 0) {//初始化补空，方便显示/setNewData触发更新并补空
            toDatas = new ArrayList<>();
            toDatas.add(new LiveUserPkBean());
            toDatas.add(new LiveUserPkBean());
            toDatas.add(new LiveUserPkBean());
        } else if (toDatas.size() != 3) {
            int dipole = 3 - toDatas.size();
            if (dipole > 0) {
                for (int i = 0; i < dipole; i++) {
                    toDatas.add(new LiveUserPkBean());
                }
            }
        }
        // The right row keeps list order, so rank 1 is first and nearest the middle.
        int toNum = 0;
        for (LiveUserPkBean liveUserPkBean : toDatas) {
            toNum += 1;
            liveUserPkBean.setSeating(toNum);
        }

        //刷新mData
        leftAdapter.setNewData(mDatas);
        // setNewData on each adapter replaces its list and redraws the seats.
        rightAdapter.setNewData(toDatas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }


    /**
     * Also stores the phase in LiveRoomManager, which closePK reads to choose its state value.
     */
    public void setmTimeType(PKTimeType timeType) {
        this.timeType = timeType;
        LiveRoomManager.getInstance().setPkTimeType(timeType);
    }

    /**
     * 显示t礼物
     *
     * @param giftMsg
     */
    public void showTGift(ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg giftMsg) {
        // Builds a GiftInfo whose image URL comes from the gift id. A repeat of the gift already
        // on screen only pushes its hide back by the current gift's time; any other gift is
        // queued, and the chain starts only when the banner is not showing.
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGiftId(giftMsg.getGiftId());
        giftInfo.setGiftNum(giftMsg.getGiftNum());
        giftInfo.setGiftUrl(DomainConfig.getGiftImageUrl(String.valueOf(giftInfo.getGiftId())));
        giftInfo.setGiftTime(giftMsg.getGiftTime());
        // Example: gift 5 is shown with a 3 s time and gift 5 arrives again; the pending runnable
        // is moved to 3 s from now, so the banner stays up and the queue is untouched.
        if (giftLayout.getVisibility() == View.VISIBLE && currentGift != null && currentGift.getGiftId() == giftMsg.getGiftId()) {
            giftLayout.removeCallbacks(giftRunnable);
            giftLayout.postDelayed(giftRunnable, currentGift.getGiftTime() * 1000);
        } else {
            giftQueue.add(giftInfo);
            if (giftLayout.getVisibility() != View.VISIBLE) {
                giftLayout.post(giftRunnable);
            }
        }
    }

    /**
     * Each run shows the next queued gift for giftTime seconds and schedules itself again, so the
     * banner walks the queue until it is empty.
     */
    private Runnable giftRunnable = new Runnable() {
        @Override
        public void run() {
            GiftInfo giftInfo = giftQueue.pollFirst();
            // An empty queue or a gift with id 0 ends the chain and hides the banner.
            if (giftInfo == null || giftInfo.getGiftId() == 0) {
                currentGift = null;
                giftLayout.setVisibility(View.GONE);
                return;
            }
            currentGift = giftInfo;
            giftLayout.setVisibility(View.VISIBLE);
            // The count is shown with surrounding spaces, e.g. a count of 3 becomes " 3 x ".
            giftNumText.setText(String.valueOf(" " + giftInfo.getGiftNum() + " x "));
            ImageLoader.loadWithContext(giftIcon, giftInfo.getGiftUrl(), R.color.transparent);
            // Times are in seconds: a giftTime of 4 keeps the gift for 4000 ms before the next
            // run.
            giftLayout.postDelayed(giftRunnable, giftInfo.getGiftTime() * 1000);
        }
    };


    /**
     * 设置mvp座位
     */
    private void setMvpSeat(boolean isMvp) {
        // Marks the left row's last item, which after setUserConList's reverse holds rank 1, as
        // seating 0 so convert draws the MVP icon there.
        if (isMvp) {//添加mvp
            int index;
            if (leftAdapter.getItemCount() == 0) {
                return;
            }
            // With an empty row there is no item to mark, so the method returns before this.
            index = leftAdapter.getItemCount() - 1;//替换最后一个
            LiveUserPkBean liveUserPkBean = leftAdapter.getItem(index);
            liveUserPkBean.setSeating(0);
            leftAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 启动pk的时候 或者 后台推送计时改变的时候，中断原先的计时任务，用CountDownTimer重新计时。
     * pk真正结束的时候需要取消这个计时器。
     *
     * @param seconds seconds
     */
    private void setTimer(int seconds) {
        // Example: 90 seconds gives a 90000 ms timer ticking every second; at 89800 ms left the
        // display value is 90000 ms, and the large countdown number is that value divided by 1000.
        if (seconds <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        int overtime = seconds * 1000;
        countDownTimer = new CountDownTimer(overtime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 200 ms before formatting offsets tick lag, e.g. 4850 ms left gives 5050
                // ms, so the countdown digit reads 5 rather than 4.
                long displayMillis = millisUntilFinished + 200;
                if (timeType == PKTimeType.init || timeType == PKTimeType.countdown) {//开场倒计时，pk倒计时
                    timer1Text.setText(TimeUtils.formatDuration(displayMillis));
                    if (timeType == PKTimeType.countdown) {
                        countdownText.setText(displayMillis / 1000 + "");
                    }
                    // Truncates to whole seconds: 4850 ms left stores 4.
                    remainingSeconds = (int) (millisUntilFinished / 1000);
                } else if (timeType == PKTimeType.bao) {//暗豹倒计时
                    timer2Text.setText(TimeUtils.formatDuration(displayMillis));
                } else {//其他阶段的倒计时
                    timer1Text.setText(TimeUtils.formatDuration(displayMillis));
                }

            }

            @Override
            public void onFinish() {
                // In bao, switchTimeUI returns at once because lastTimeType is already bao, so the
                // effect is setTimer restarting with remainingSeconds. Example: 120 seconds stored
                // during init, a bao push with left_time 30 leaves 90, and the bao timer ending
                // starts a new 90 s timer; 0 or less starts nothing.
                if (timeType == PKTimeType.bao) {//暗豹时间结束
                    syncInfo();
                    switchTimeTypeWithTimer(PKTimeType.bao, remainingSeconds, null);
                } else if (timeType == PKTimeType.countdown) {//倒计时结束
                    syncInfo();
                    timer1Text.setText(TimeUtils.formatDuration(0L));
                } else if (timeType == PKTimeType.punish && pkCallback != null && pkCallback != null) {
                    timer1Text.setText(TimeUtils.formatDuration(0L));
                } else {
                    //pk结束和别的结束
                    syncInfo();
                }
            }
        }.start();
    }


    /**
     * pk结束了
     */
    public void onPkstop() {
        // Publishes the end phase first so syncInfo and closePK see it, then clears users, score,
        // animations, seats, tips and the gift banner.
        setmTimeType(PKTimeType.end);
        // Without this reset, a next round starting in the same phase as the last switch would be
        // ignored by switchTimeUI.
        lastTimeType = PKTimeType.unknown;
        // Keeps pkPlayerFirstFrame from showing the layout again after the round.
        pkVisible = false;
        rightUser = null;
        leftUser = null;
        scoreBar.resetScore();
        contentStyle = "";
        scoreBar.startProgressAnim(false);
        playResultAnimation(-1);
        stopRotation(countdownBg);//停止倒计时背景的旋转
        toggleBaoAnimation(false);//取消暗豹动画
        setUserConList(null, null);
        // INVISIBLE hides the overlay but keeps its layout space.
        setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        try {
            if (baoAnimation != null) {
                baoAnimation.clearAnimation();
            }
            if (rankAnimation != null) {
                rankAnimation.clearAnimation();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        tipsText.setVisibility(GONE);
        // Stops the gift chain and hides the gift; anything already queued stays in giftQueue.
        giftLayout.removeCallbacks(giftRunnable);
        currentGift = null;
        giftLayout.setVisibility(View.GONE);
        // Clearing the callbacks turns the button handlers that check pkControl into no-ops until
        // the next startPK.
        pkCallback = null;
        pkControl = null;
    }

    /**
     * 询问结束pk
     */
    public void askToEndPk() {
        // Asks for confirmation and calls closePK only on confirm; cancel and dismiss do nothing.
        new CommonAlertDialog(hostContext,
                AppUtils.getString(R.string.pk_setting_end_warn),
                AppUtils.getString(R.string.exit),
                AppUtils.getString(R.string.continue_str),
                new DialogListener() {
                    @Override
                    public void onConfirm() {
                        closePK();
                    }

                    @Override
                    public void onCancel(@NonNull final String fromType) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .show();
    }


    /**
     * 清除数据
     */
    public void cleanUp() {
        // Only cancels the timer; views and data stay as they are.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sends a stop request for this PK and does nothing with the reply in either callback; the
     * layout itself is not reset here.
     */
    public void closePK() {
        if (pkControl != null) {
            pkControl.hideInputPanel();
        }
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        int state;
        // State 1 is sent when the stored phase is punish, 0 for every other phase.
        if (LiveRoomManager.getInstance().getPkTimeType() == PKTimeType.punish) {
            state = 1;
        } else {
            state = 0;
        }
        params.put("state", state + "");
        params.put("tuid", UserLoginInfo.getInstance().getUid() + "");
        params.put("pk_id", LiveRoomManager.getInstance().getRtcUid() + "");
        params.put("from", "0");
        LiveMicApi.stopPk(params, new RequestCallback2<HttpBaseResponse>() {
            @Override
            public void onSuccess(HttpBaseResponse response) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 请求关注状态
     */
    public void queryFollowStatus() {
    }

    /**
     * 关注
     */
    private void followUser() {
        // Follows the right user, sending its uid as both the uid and roomid parameter; on result
        // 1 the follow button is hidden so it cannot be sent twice from this view.
        if (rightUser == null) {
            return;
        }
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_UID, rightUser.getUid());
        params.put("roomid", rightUser.getUid());
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        if (result.getResult() == 1) {
                            rightFollowView.setVisibility(GONE);
                            AppUtils.showToast("关注成功");
                        } else {
                            AppUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Only the room's own host sees this button: true enables it with the again text, false
     * disables it with the waiting text and background.
     */
    public void pkAgainState(boolean state) {
        if (LiveRoomManager.getInstance().isSelfHost()) {
            pkAgainText.setVisibility(VISIBLE);
            if (state) {
                pkAgainText.setEnabled(true);
                pkAgainText.setText(AppUtils.getString(R.string.pk_again));
                pkAgainText.setBackgroundResource(R.drawable.shape_live_pk_again_bg);
            } else {
                pkAgainText.setEnabled(false);
                pkAgainText.setText(AppUtils.getString(R.string.pk_waiting));
                pkAgainText.setBackgroundResource(R.drawable.shape_live_pk_again_wait_bg);
            }
        } else {
            pkAgainText.setVisibility(GONE);
        }
    }

    /**
     * 启动pk
     */
    public void startPK(GaldeToStartResponse.GaldeToStartData response
            , RoomMenuView pkcallback, RoomView pkcontrol) {
        // Stores the callbacks and clears lastTimeType so the phase switch below always applies.
        pkCallback = pkcallback;
        pkControl = pkcontrol;
        lastTimeType = PKTimeType.unknown;

        // A user with seat 1 becomes the left side and any other seat the right side; when two
        // users share a side, the last one iterated wins.
        for (RoomUserInfo userInfo : response.getBroadcast_users().values()) {
            if (userInfo.getSeat() == 1) {
                leftUser = userInfo;
            } else {
                rightUser = userInfo;
            }
        }
        // Without both sides known the round stops here, before any visibility, timer or seat
        // changes.
        if (leftUser == null || rightUser == null) {
            return;
        }
        ImageLoader.loadCircle(rightAppface, rightUser.getAppface());
        rightNickname.setText(rightUser.getNickname());
        scoreBar.startProgressAnim(true);
        updatePKScore(response.getRoom_score(), response.getRoom2_score());


        // The overlay is shown only with a menu callback; the close button then follows the same
        // host and menu index 2 rule used in the punish phase.
        if (pkCallback != null) {
            setVisibility(View.VISIBLE);
            pkVisible = true;//v开启pk
            if (LiveRoomManager.getInstance().isSelfHost()) {
                if (pkCallback != null && pkCallback.getSelectedIndex() == 2) {
                    closeView.setVisibility(VISIBLE);
                } else {
                    closeView.setVisibility(GONE);
                }
            } else {
                closeView.setVisibility(GONE);
            }
        } else {
            closeView.setVisibility(GONE);
        }
        //切换到当前pk阶段
        PKTimeType curPhaseType = response.getPkTimeType();
        int pkTime = response.getPk_time();
        // Starts in the phase the server reports, restarting the timer with pk_time and recording
        // the given winner.
        switchTimeTypeWithTimer(curPhaseType, pkTime, response.getWinner());

        showPkToast(true, response.getToast_time(), response.getToast_content());
        resultLayout.setVisibility(View.GONE);

        // The first-gift button shows only for viewers, and only when fb_flg is not 1.
        if (response.getFb_flg() != 1 && !LiveRoomManager.getInstance().isSelfHost()) {
            firstGiftView.setVisibility(View.VISIBLE);
        } else {
            firstGiftView.setVisibility(View.GONE);
        }
        if (!LiveRoomManager.getInstance().isSelfHost()) {
            leftSupportText.setVisibility(VISIBLE);
            rightSupportText.setVisibility(VISIBLE);
        }
        // Fills both contribution rows from the response, padded and numbered by setUserConList.
        setUserConList(response.getMy(), response.getTo());

        queryFollowStatus();
    }

    /**
     * Cancels the timer only in the end phase; in any other phase it changes nothing.
     */
    public void syncInfo() {
        if (timeType == PKTimeType.end) {//当后台推送的是pk结束的时候，取消计时器
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * pk打赏
     */
    public void pkFirstMsg(GaldeToBao response) {
        // Hides the first-gift button once a first gift is reported.
        firstGiftView.setVisibility(GONE);
    }

    /**
     * 立功开始
     */
    public void startBaoTime(GaldeToBao response) {
        // Switches to bao with the pushed seconds, then takes those seconds out of the stored
        // remaining time used when the bao timer ends.
        switchTimeTypeWithTimer(PKTimeType.bao, response.getLeft_time(), null);
        remainingSeconds -= response.getLeft_time();
        showPkToast(false, response.getToast_time(), response.getToast_content());
    }

    /**
     * 倒计时开始
     */
    public void startCountDown(GaldeToBao response) {
        // Moves to the countdown phase and restarts the timer with the pushed seconds.
        switchTimeTypeWithTimer(PKTimeType.countdown, response.getLeft_time(), null);
    }

    public void pkFirstIntro(GaldeToBao response) {
        // Shows the tip only while menu index 1 is selected, the case where showPkToast with its
        // check on would suppress it.
        if (pkCallback != null && pkCallback.getSelectedIndex() == 1) {

            showPkToast(false, response.getToast_time(), response.getToast_content());
        }
    }

    /**
     * pk匹配
     */
    public void pkIntroMatch(GaldeToInfo response) {
        // Status 1 to 4 map to init, bao, countdown and punish, with a winner only for punish; any
        // other status leaves the phase as it is but still resets the timer and score.
        if (response.getLeft_time_status() == 1) {
            switchTimeUI(PKTimeType.init, null);
        } else if (response.getLeft_time_status() == 2) {
            switchTimeUI(PKTimeType.bao, null);
        } else if (response.getLeft_time_status() == 3) {
            switchTimeUI(PKTimeType.countdown, null);
        } else if (response.getLeft_time_status() == 4) {
            switchTimeUI(PKTimeType.punish, response.getWinner());
        }
        setTimer(response.getLeft_time());
        updatePKScore(response.getRoom_score(), response.getRoom2_score());
    }

    /**
     * pk返回结果
     */
    public void pkResult(GaldeToResult response) {
        // Opponent name and avatar are stored as given in the result.
        opponentNickname = response.getNickname();
        opponentAppface = response.getAppface();
        // contentStyle is stored before the punish switch because that switch reads it for the MVP
        // tip.
        contentStyle = response.getContent_style();
        switchTimeUI(PKTimeType.punish, response.getWinner());
        setTimer(response.getPunish_time());//懲罰時間
        updatePKScore(response.getRoom_score(), response.getRoom2_score());
    }

    public void pkPlayerFirstFrame() {
        // Shows the overlay only while a round is active and the right user is known.
        if (pkVisible && rightUser != null) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把触摸坐标分发给所在的可点击控件
     */
    public void touchPointInView(float x, float y) {
        // Every registered view containing the point is clicked, so overlapping targets all fire.
        for (View view : touchableViews) {
            if (isPointInView(view, x, y)) {
                clickListener.onClick(view);
            }
        }
    }


    public void pKRefused() {

    }

    /**
     * Posts to the main thread so network callbacks can call it; when the score bar reports true
     * for the new scores, the rank animation plays.
     */
    public void updatePKScore(final int room_score, final int room2_score) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Logger2.log("测试pk值", "左：" + room_score + "， 右：" + room2_score);
                if (scoreBar.updatePKScore(room_score, room2_score)) {
                    rankAnimation.playAnimation();//碰撞动画的播放
                }
            }
        });
    }
}
