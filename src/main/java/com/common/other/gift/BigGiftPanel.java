/*
 * Queues incoming room gift messages as GiftInfo entries and plays them one at a time as overlay
 * animations. showLiveBigGiftAnim filters by block settings, expands magic-ball messages into many
 * entries and enqueues them, then starts playback through playNextGift or tryShowPathGift. On the
 * path route a small gift icon grows from starPositionView toward the screen centre. After that,
 * either the full effect plays through playGiftInfo (SVGA decode, a scale-up image, or playView
 * MP4/SVGA) or number layouts fly to the receivers' seats. The shared flags svgaPlaying,
 * magicBallPlaying and pathAnimating, together with playView.isPlaying, gate every start. Each
 * completion posts resetRunnable, which pulls the next entry, so the queue drains through chained
 * callbacks on the UI thread.
 */
package com.common.other.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.other.seatview.BaseSeatView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import agora.GlobalHolder;

import logging.LogUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pool.ObjectPool;

import rules.BigGiftRule;

import svga.util.SvgaCrashTracker;

import app.urlconfig.DomainConfig;

import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.Logger2;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.BlockSettingsManager;
import yx.glo.pala.component.vlive.room.constants.SoundPlayer;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.GiftInfo;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.gift.RoomUser;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import app.pala.utils.anr.AnimPlayTracker;
import yx.glo.pala.utils.crash.CrashReporter;

/**
 * 大礼物面板 播放大礼物
 */

public class BigGiftPanel extends FrameLayout {

    /**
     * Kept so showPathGiftAnimation can create new ImageViews when the pool has none to give.
     */
    private Context context;
    private View giftParent;

    /**
     * Pending gifts; the head plays next. Entries are appended, pushed to the front for the
     * sender's own gifts, or placed by coin value in insertByCoin. onDestroy and clear empty it.
     */
    private LinkedList<GiftInfo> giftQueue = new LinkedList<GiftInfo>();
    /**
     * Recycles falling-icon views. releaseFallenView returns them, and showPathGiftAnimation
     * acquires one and builds a new view when acquire gives null.
     */
    private ObjectPool<ImageView> imagePool = new ObjectPool<ImageView>(2);

    /**
     * Icon of the gift currently on the fall path, or null. releaseFallenView compares against it
     * to decide whether the path state belongs to the gift being released.
     */
    private ImageView pathGiftView;
    /**
     * External anchor supplied by setStarPositionView. Its screen position is the fall's start
     * point and the target of the number flight when no receiver remains.
     */
    private View starPositionView;
    /**
     * True only while the current gift went through the fall path. playRepeatNumPaths does nothing
     * when it is false, so gifts played directly get no number flight.
     */
    private boolean pathAnimActive;
    private BigGiftPlayView playView;
    private SVGAImageView funnySvgaView;
    private ImageView matrixView;
    private GiftPathAnimControlLayout pathAnimLayout;
    /**
     * Key for the AnimPlayTracker start/end pair of the SVGA gift in progress. It is overwritten
     * by each SVGA gift, so an end call always refers to the latest start.
     */
    private String currentSvgaKey = "";

    private LinearLayout levelUpTipsLayout;
    private LinearLayout levelUpTipsContentLayout;
    private ImageView levelUpTipsPhoto;
    private TextView levelUpTipsTitle;
    private TextView levelUpTipsNickname;
    private TextView levelUpTipsContent;

    public BigGiftPanel(Context context) {
        super(context);
        init(context);
    }

    public BigGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigGiftPanel(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument FrameLayout constructor exists from API 21, hence the annotation.
     */
    @TargetApi(21)
    public BigGiftPanel(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;

        // With attachToRoot true, inflate returns this panel itself, so the lookups below search
        // this panel's children.
        View view = LayoutInflater.from(context).inflate(R.layout.big_gift_layout, this, true);

        giftParent = view.findViewById(R.id.room_gift_parent);
        pathAnimLayout = view.findViewById(R.id.room_path_anim_layout);
        playView = view.findViewById(R.id.gift_play_view);
        funnySvgaView = view.findViewById(R.id.room_gift_funny_svga);
        // Clears the last frame once playback stops, so a finished funny gift does not stay on
        // screen.
        funnySvgaView.setClearsAfterStop(true);
        SVGACallback svgaCallback = new SVGACallback() {

            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // The flag must be cleared before resetRunnable runs, otherwise isBusy would still
                // report busy and the next gift would not start. Number flight is posted first, so
                // it runs before the reset pulls the next entry.
                svgaPlaying = false;
                AnimPlayTracker.endPlay(currentSvgaKey);
                post(showNumRunnable);
                post(resetRunnable);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        };
        funnySvgaView.setCallback(svgaCallback);

        levelUpTipsLayout = view.findViewById(R.id.room_level_up_tips_layout);
        levelUpTipsContentLayout = view.findViewById(R.id.room_level_up_tips_content_layout);
        levelUpTipsPhoto = view.findViewById(R.id.room_level_up_tips_photo);
        levelUpTipsTitle = view.findViewById(R.id.room_level_up_tips_title);
        levelUpTipsNickname = view.findViewById(R.id.room_level_up_tips_nickname);
        levelUpTipsContent = view.findViewById(R.id.room_level_up_tips_content);

        matrixView = view.findViewById(R.id.room_gift_matrix_view);
        FrameLayout.LayoutParams matrixLp = (FrameLayout.LayoutParams) matrixView.getLayoutParams();
        // A square of half the screen width, e.g. a 1080 px wide screen gives a 540 x 540 scale-up
        // image.
        matrixLp.width = (int) ScreenUtils2.screenWidth / 2;
        matrixLp.height = (int) ScreenUtils2.screenWidth / 2;
        // Success posts the number flight and then the reset. Error posts only the reset, so
        // receivers' numbers are not shown for a failed effect.
        playView.setBigGiftPlayListener(new GiftCallback() {
            @Override
            public void onSuccess() {
                post(showNumRunnable);
                post(resetRunnable);
            }

            @Override
            public void onError(@Nullable String error) {
                post(resetRunnable);
            }
        });

        onInitComplete();
    }

    private void onInitComplete() {
    }
    //把礼物加入礼物队列

    private void enqueueGift(ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg giftMsg,
                             boolean fromLive) {
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGiftId(giftMsg.getGiftId());
        giftInfo.setFromAppface(giftMsg.getAppface());
        giftInfo.setToAppface(giftMsg.getToAppface());
        giftInfo.setSvgaurl(giftMsg.getSvgaurl());
        giftInfo.setEffect(giftMsg.getEffect());
        giftInfo.setShan(giftMsg.getShan());
        giftInfo.setIslucky(giftMsg.getIslucky());
        giftInfo.setIs_mp4(giftMsg.getIs_mp4());
        giftInfo.setUid(giftMsg.getUid());

        // Receivers are copied only when the list is non-empty. Otherwise repeatNumBeans keeps its
        // GiftInfo default, and playSvgaGift treats null or empty as nothing to play.
        if (giftMsg.getReceiverList() != null && giftMsg.getReceiverList().size() > 0) {
            List<ChatRoomSendGiftResponse.RepeatNumBean> data = new ArrayList<>();
            int size = giftMsg.getReceiverList().size();
            for (int i = 0; i < size; i++) {
                RoomUser user = giftMsg.getReceiverList().get(i);

                ChatRoomSendGiftResponse.RepeatNumBean temp = new ChatRoomSendGiftResponse.RepeatNumBean();
                temp.setTuid(user.getUid());
                temp.setNickname(user.getNickname());
                data.add(temp);
            }
            giftInfo.setRepeatNumBeans(data);
        }

        giftInfo.setFunny(giftMsg.getFunny());
        giftInfo.setFunnyType(giftMsg.getFunnyType());
        giftInfo.setEffect_width(giftMsg.getEffect_width());
        giftInfo.setEffect_height(giftMsg.getEffect_height());
        giftInfo.setGiftNum(giftMsg.getGiftNum());
        giftInfo.setReduceCoin_person(giftMsg.getReduceCoin_person());
        // The big-gift flag decides what follows the fall: the full effect (showGiftRunnable) or
        // only the number flight (showNumRunnable).
        if (BigGiftRule.isBigGift(giftMsg.getGiftId(), giftMsg.getSupergift(), giftMsg.getFunny(),
            giftMsg.getShan())) {
            giftInfo.setBigGift(true);
        }

        // is_bao 1 marks magic-ball entries. showPathGiftAnimation plays these directly without
        // the fall path.
        if (giftMsg.getMagic_ball_gift_id() > 0 && giftMsg.getMagic_ball_list() != null
            && giftMsg.getMagic_ball_list().size() > 0) {
            giftInfo.setIs_bao(1);
        } else {
            giftInfo.setIs_bao(0);
        }

        if (!fromLive) {
            giftQueue.add(giftInfo);
            return;
        }
        if (giftMsg.isSelf()) {
            giftQueue.addFirst(giftInfo);
            return;
        }
        if (fromLive && giftMsg.getReduceCoin_person() > 100000) {
            insertByCoin(giftInfo);
            return;
        }
        giftQueue.add(giftInfo);
    }

    /**
     * Puts a high-coin gift ahead of cheaper ones. An empty queue simply takes it. A gift dearer
     * than the head goes first. Otherwise it lands right after the last queued entry whose coin is
     * at least as large.
     */
    private void insertByCoin(GiftInfo giftInfo) {
        if (giftQueue.size() == 0) {
            giftQueue.add(giftInfo);
            return;
        }

        GiftInfo firstGift = giftQueue.getFirst();
        if (giftInfo.getReduceCoin_person() > firstGift.getReduceCoin_person()) {
            giftQueue.addFirst(giftInfo);
            return;
        }

        // The loop keeps the index of the last match, not the first. With coins [500k, 50k, 400k]
        // and a new 300k, the position becomes 2 and the gift is appended. With [500k, 200k, 150k]
        // it becomes 0 and the gift goes to index 1.
        int insertPosition = -1;
        Iterator<GiftInfo> iterator = giftQueue.iterator();
        while (iterator.hasNext()) {
            GiftInfo info = iterator.next();
            if (giftInfo.getReduceCoin_person() <= info.getReduceCoin_person()) {
                insertPosition = giftQueue.indexOf(info);
            }
        }
        // The head was already found to cost at least as much as the new gift, so at least index 0
        // matches here.
        if (insertPosition != -1) {
            if (insertPosition < giftQueue.size() - 1) {
                giftQueue.add(insertPosition + 1, giftInfo);
            } else {
                giftQueue.add(giftInfo);
            }
        }
    }

    /**
     * Returns the gift's falling icon to the pool when its flight starts. The path state is
     * cleared only if no newer gift has taken the path meanwhile.
     */
    private void releaseFallenView(ImageView fallenView) {
        if (fallenView != null) {
            imagePool.release(fallenView);
            fallenView.clearAnimation();
            removeView(fallenView);
        }
        // When both are null this still clears pathAnimating. When a newer fall has replaced
        // pathGiftView, the newer gift's state is kept.
        if (pathGiftView == fallenView) {
            pathGiftView = null;
            pathAnimating = false;
        }
    }

    //判断是否可以播放礼物动画
    private boolean isBusy() {
        // pathAnimating is left out here. tryShowPathGift and playNextGift check it as well.
        return svgaPlaying
            || magicBallPlaying
            || playView.isPlaying();
    }

    /**
     * Used for magic-ball entries. It dequeues the head and plays it without the fall animation,
     * and only when nothing else is running.
     */
    private void playNextGift() {
        if (isBusy() || pathAnimating) {
            return;
        }
        dequeueAndPlay();
    }

    //播放礼物动画
    private void dequeueAndPlay() {
        // pollFirst gives null on an empty queue. An entry with gift id 0 is discarded without
        // posting a reset, so the remaining entries wait for the next trigger.
        final GiftInfo giftInfo = giftQueue.pollFirst();
        if (giftInfo == null || giftInfo.getGiftId() == 0) {
            return;
        }
        // funny == 1 selects the SVGA funny-gift route. Any Throwable from it is logged and
        // reported instead of reaching the caller.
        if (giftInfo.getFunny() == 1) {

            try {
                playSvgaGift(giftInfo);
            } catch (Throwable throwable) {
                LogUtil.print(throwable.getMessage());
                CrashReporter.report(throwable);
            }
        } else {
            playPlainGift(giftInfo);
        }
    }

    /**
     * effect or shan set selects the scale-up image. Otherwise playView plays the gift as MP4 when
     * is_mp4 is 1, and as SVGA in every other case.
     */
    private void playPlainGift(GiftInfo giftInfo) {
        if (giftInfo.getEffect() == 1 || giftInfo.getShan() == 1) {
            LogUtil.debug("测试大礼物动画", "播放轨迹动画-播放大礼物动效-放大缩小");
            playMagicBallGift(giftInfo.getGiftId());
        } else {
            if (giftInfo.getIs_mp4() == 1) {
                LogUtil.debug("测试大礼物动画", "播放轨迹动画-播放大礼物动效-mp4");
                playView.playGiftAnim(GiftAnimType.MP4, giftInfo.getGiftId(), 1,
                    giftInfo.getUid());
            } else {
                LogUtil.debug("测试大礼物动画", "播放轨迹动画-播放大礼物动效-svga");
                playView.playGiftAnim(GiftAnimType.SVGA, giftInfo.getGiftId(), 1,
                    giftInfo.getUid());
            }
        }
    }

    //缩放播放礼物图片
    private void playMagicBallGift(int giftId) {
        // Set before the animator starts, so isBusy blocks other gifts for the whole 1500 ms.
        magicBallPlaying = true;
        LogUtil.debug("测试多人魔法球",
            "缩放礼物url：" + DomainConfig.getGiftImageUrl(String.valueOf(giftId)));
        ImageLoader.loadImage(matrixView, DomainConfig.getGiftImageUrl(String.valueOf(giftId)),
            R.color.transparent);
        // Grows the gift image from nothing to full size on both axes.
        PropertyValuesHolder[] holders = {PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
            PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F)};
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(matrixView, holders)
            .setDuration(1500);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a reset is posted here, not showNumRunnable, so a scale-up gift is followed
                // by no number flight.
                magicBallPlaying = false;
                matrixView.setVisibility(GONE);
                post(resetRunnable);
                LogUtil.debug("测试多人魔法球", "缩放礼物onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                matrixView.setVisibility(VISIBLE);
                LogUtil.debug("测试多人魔法球", "缩放礼物onAnimationStart");
            }
        });
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.start();
    }

    /**
     * svgaPlaying covers decode start to finish or error. pathAnimating covers fall start until
     * releaseFallenView or resetRunnable. magicBallPlaying covers the scale-up.
     */
    private boolean svgaPlaying;
    private boolean pathAnimating;
    private boolean magicBallPlaying;
    //播放SVGA趣味礼物
    private void playSvgaGift(final GiftInfo giftInfo) {
        // Only gifts with receivers play. Otherwise nothing starts and only a reset is posted.
        if (giftInfo.getRepeatNumBeans() != null && giftInfo.getRepeatNumBeans().size() != 0) {

            // The tracker key is derived from the gift id, e.g. gift 42 gives "SPICE_SVGA_42".
            // Every failure branch below ends this same key.
            currentSvgaKey = "SPICE_SVGA_" + giftInfo.getGiftId();
            AnimPlayTracker.startPlay(currentSvgaKey, AnimPlayTracker.AnimType.SVGA,
                giftInfo.getGiftId(), "");

            // Read once before the asynchronous decode, so the sound decision in onComplete uses
            // the block state from when the gift started.
            final BlockSettingsManager.BlockState blockState = BlockSettingsManager.getBlockState();
            try {
                // Prefers a locally downloaded SVGA file. It falls back to svgaurl, and when
                // neither exists the gift is skipped with a reset.
                String soundFile = AppCfgDownloadManager.INSTANCE.getGiftFilePath(giftInfo.getGiftId() + "");
                if (!TextUtils.isEmpty(soundFile)) {
                    // Set before the asynchronous decode, so the queue stays blocked while parsing
                    // is in progress.
                    svgaPlaying = true;
                    SVGAParser svgaParser = getGlbSvgaPareser();
                    try {
                        svgaParser.decodeFromInputStream(new FileInputStream(soundFile),
                            String.valueOf(giftInfo.getGiftId()),
                            SvgaCrashTracker.wrapDelegate(String.valueOf(giftInfo.getGiftId()), giftInfo.getGiftId(), soundFile, new SVGAParser.ParseCompletion() {
                                @Override
                                public void onError() {
                                    svgaPlaying = false;
                                    AnimPlayTracker.endPlay(currentSvgaKey);
                                    post(resetRunnable);
                                }

                                @Override
                                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                    // The sound plays only when a downloaded mp3 exists and gift
                                    // noise is not blocked. Starting the animation hands
                                    // completion over to the onFinished callback set in init.
                                    String mp3File = AppCfgDownloadManager.INSTANCE.getGiftMp3FilePath(giftInfo.getGiftId() + "");
                                    if (!TextUtils.isEmpty(mp3File) && !blockState.isGiftNoiseBlocked()) {
                                        SoundPlayer.getInstance().playFile(mp3File);
                                    }
                                    funnySvgaView.setVideoItem(svgaVideoEntity);
                                    funnySvgaView.startAnimation();
                                }
                            }), true);
                    } catch (Exception e) {
                        LogUtil.exception(e);
                        svgaPlaying = false;
                        AnimPlayTracker.endPlay(currentSvgaKey);
                        post(resetRunnable);
                    }

                } else if (giftInfo.getSvgaurl() != null) {
                    svgaPlaying = true;
                    SVGAParser svgaParser = getGlbSvgaPareser();
                    try {
                        // Same completion handling as the local-file branch. Only a malformed URL
                        // is caught locally; other exceptions fall through to the outer catch.
                        svgaParser.decodeFromURL(new URL(giftInfo.getSvgaurl()), SvgaCrashTracker.wrapDelegate(String.valueOf(giftInfo.getGiftId()), giftInfo.getGiftId(), giftInfo.getSvgaurl(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onError() {
                                svgaPlaying = false;
                                AnimPlayTracker.endPlay(currentSvgaKey);
                                post(resetRunnable);
                            }

                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                String soundUrl = AppCfgDownloadManager.INSTANCE.getGiftMp3FilePath(giftInfo.getGiftId() + "");
                                if (!TextUtils.isEmpty(soundUrl) && !blockState.isGiftNoiseBlocked()) {
                                    SoundPlayer.getInstance().playFile(soundUrl);
                                }
                                funnySvgaView.setVideoItem(svgaVideoEntity);
                                funnySvgaView.startAnimation();
                            }
                        }));
                    } catch (MalformedURLException e) {
                        Logger2.getInstance().error(e);
                        svgaPlaying = false;
                        AnimPlayTracker.endPlay(currentSvgaKey);
                        post(resetRunnable);
                    }
                } else {
                    AnimPlayTracker.endPlay(currentSvgaKey);
                    post(resetRunnable);
                }
            } catch (Exception e) {
                Logger2.getInstance().error(e);
                AnimPlayTracker.endPlay(currentSvgaKey);
                post(resetRunnable);
            }
        } else {
            post(resetRunnable);
        }
    }

    /**
     * Clears the path flag and tries the next entry through the fall path. If another animation is
     * still busy it returns at once, and that animation's own completion posts this again.
     */
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            pathAnimating = false;
            tryShowPathGift(true);
        }
    };

    /**
     * Runs 300 ms after a big gift's fall. The icon is only hidden, not removed, because the
     * number flight later starts from its position and releases it.
     */
    private Runnable showGiftRunnable = new Runnable() {
        @Override
        public void run() {
            if (pathGiftView != null) {
                pathGiftView.setVisibility(INVISIBLE);
            }
            // Effect completion then posts showNumRunnable and resetRunnable, through the SVGA or
            // playView callbacks.
            playGiftInfo(currentGift);
        }
    };

    /**
     * Latest gift taken by showPathGiftAnimation, including gifts played directly. Both runnables
     * read it, and clear sets it to null.
     */
    private GiftInfo currentGift;
    private Runnable showNumRunnable = new Runnable() {
        @Override
        public void run() {
            playRepeatNumPaths();
        }
    };

    /**
     * Prunes receivers who are no longer in the room, then flies a number layout from the fallen
     * icon. With no receivers left it flies back to starPositionView; otherwise one layout flies
     * to each receiver's seat. The guard means only gifts that went through the fall get this
     * step.
     */
    private void playRepeatNumPaths() {
        if (currentGift == null || !pathAnimActive || pathGiftView == null) {
            return;
        }

        // Captured locally because resetRunnable may start a new fall and replace both fields
        // before these animations begin.
        final GiftInfo giftInfo = currentGift;
        final ImageView fallenView = pathGiftView;

        // An explicit iterator is needed so receivers can be removed while the list is being
        // walked.
        Iterator iterator = giftInfo.getRepeatNumBeans().iterator();
        while (iterator.hasNext()) {
            ChatRoomSendGiftResponse.RepeatNumBean bean =
                (ChatRoomSendGiftResponse.RepeatNumBean) iterator.next();
            boolean findImage = false;
            boolean hasUsers = false;

            // hasUsers becomes true once a non-matching room user has been seen. With users [A, B]
            // a receiver C is removed. With an empty user list every receiver is kept.
            Iterator<RoomUserInfo> data = LiveRoomManager.getInstance().getNonEmptyUsers().iterator();
            while (data.hasNext()) {
                BaseRoomUserInfo roomUserInfo = data.next();
                if (bean.getTuid().equals(roomUserInfo.getUid())) {
                    findImage = true;
                    break;
                }
                hasUsers = true;
            }
            //移除不在房间用户列表中的接收者
            if (!findImage && hasUsers) {
                iterator.remove();
            }
        }

        // Reached when every receiver was pruned, or when the gift had none.
        if (giftInfo.getRepeatNumBeans().size() == 0) {
            final int[] giftLocation = new int[2];
            // Screen coordinates of the fallen icon become the number layout's margins, so it
            // starts exactly over the icon.
            pathGiftView.getLocationOnScreen(giftLocation);

            final GiftPathNumLayout numLayout = pathAnimLayout.obtainView();
            numLayout.setGiftInfo(giftInfo);
            numLayout.setTranslationY(0);
            numLayout.setTranslationX(0);
            FrameLayout.LayoutParams piralP;
            if (numLayout.getLayoutParams() == null) {
                piralP = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                piralP = (FrameLayout.LayoutParams) numLayout.getLayoutParams();
            }
            // In RTL the start margin counts from the right edge. For example, screen 1080, icon x
            // 100 and icon width 95 give 1080 - 100 - 95 = 885.
            if (DeviceUtils.isRtl()) {
                piralP.setMarginStart((int) (ScreenUtils2.screenWidth - giftLocation[0]
                    - pathGiftView.getWidth()));
            } else {
                piralP.setMarginStart(giftLocation[0]);
            }
            piralP.topMargin = giftLocation[1];
            numLayout.setLayoutParams(piralP);
            pathAnimLayout.addView(numLayout);

            final int desX;
            final int[] path = new int[2];
            starPositionView.getLocationOnScreen(path);
            if (DeviceUtils.isRtl()) {
                // Translation X stays left-to-right in RTL as well, so the icon's half width is
                // subtracted to aim the flight at the anchor.
                desX = path[0] - giftLocation[0] - pathGiftView.getWidth() / 2;
            } else {
                desX = path[0] - giftLocation[0];
            }
            final int desY = path[1] - giftLocation[1];
            // The progress value g drives both size and position linearly. For example, desX 400
            // at g 0.5 gives a translation of 200.
            final ValueAnimator currentPathImag = ValueAnimator.ofFloat(0.0F, 1.0F);
            currentPathImag.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float g = (float) animation.getAnimatedValue();
                    numLayout.changerSize(g);

                    int dx = (int) (desX * g);
                    int dy = (int) (desY * g);
                    numLayout.setTranslationX(dx);
                    numLayout.setTranslationY(dy);
                    LogUtil.print("ssssssssssssssss" + numLayout.getWidth());

                }
            });

            // 300 ms pause then a 700 ms flight, matching the fall's timing.
            currentPathImag.setDuration(700);
            currentPathImag.setStartDelay(300);
            currentPathImag.setInterpolator(new AccelerateDecelerateInterpolator());
            currentPathImag.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The icon is freed as the number takes off. For a non-big gift nobody else
                    // posts a reset, so the queue is continued here. For a big gift the effect's
                    // reset has already run, and a newer fall may own pathGiftView, which
                    // releaseFallenView leaves untouched.
                    releaseFallenView(fallenView);
                    if (!giftInfo.isBigGift()) {
                        tryShowPathGift(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes every child of pathAnimLayout, not only this flight's layout.
                    pathAnimLayout.removeAllViews();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            currentPathImag.start();
        } else {
            // One animator per receiver with a registered seat view, all played together.
            List<Animator> list = new ArrayList<>();
            final int[] giftLocation = new int[2];
            pathGiftView.getLocationOnScreen(giftLocation);

            for (ChatRoomSendGiftResponse.RepeatNumBean bean : giftInfo.getRepeatNumBeans()) {
                // Receivers whose seat view is not registered get no number layout.
                View giftObj = SeatViewRegistry.getInstance().findView(bean.getTuid());
                if (giftObj == null) {
                    continue;
                }
                final GiftPathNumLayout numLayout = pathAnimLayout.obtainView();
                numLayout.setGiftInfo(giftInfo);
                numLayout.setTranslationY(0);
                numLayout.setTranslationX(0);

                FrameLayout.LayoutParams roomParams;
                if (numLayout.getLayoutParams() == null) {
                    roomParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    roomParams = (FrameLayout.LayoutParams) numLayout.getLayoutParams();
                }
                if (DeviceUtils.isRtl()) {
                    roomParams.setMarginStart((int) (ScreenUtils2.screenWidth - giftLocation[0]
                        - pathGiftView.getWidth()));
                } else {
                    roomParams.setMarginStart(giftLocation[0]);
                }
                roomParams.topMargin = giftLocation[1];
                numLayout.setLayoutParams(roomParams);
                pathAnimLayout.addView(numLayout);

                final int desX;
                final int[] path = new int[2];
                giftObj.getLocationOnScreen(path);
                // Aims near the seat centre, offset by 14 scaled px. For example, in LTR a seat at
                // x 600 with width 120, an icon at x 100 and widthPx(14) = 14 gives desX = 600 -
                // 100 + 60 - 14 = 546.
                if (DeviceUtils.isRtl()) {
                    if (giftObj instanceof BaseSeatView) {
                        desX = path[0] - giftLocation[0] - giftObj.getWidth() / 2
                            + ScreenAdapter.widthPx(14);
                    } else {
                        desX = path[0] - giftLocation[0] - giftObj.getWidth() / 2
                            - ScreenAdapter.widthPx(14);
                    }
                } else {
                    desX = path[0] - giftLocation[0] + giftObj.getWidth() / 2 - ScreenAdapter.widthPx(14);
                }
                // The vertical offset also uses half the seat's width, not its height.
                final int desY = path[1] - giftLocation[1] + giftObj.getWidth() / 2
                    - ScreenAdapter.widthPx(14);
                final ValueAnimator currentPathImag = ValueAnimator.ofFloat(0.0F, 1.0F);
                currentPathImag.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float g = (float) animation.getAnimatedValue();
                        numLayout.changerSize(g);

                        int dx = (int) (desX * g);
                        int dy = (int) (desY * g);
                        numLayout.setTranslationX(dx);
                        numLayout.setTranslationY(dy);
                    }
                });
                list.add(currentPathImag);

            }
            AnimatorSet animatorSet = new AnimatorSet();
            // The set's 700 ms duration and interpolator apply to every child animator added
            // above.
            animatorSet.setDuration(700);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playTogether(list);
            // Same hand-off as the single-flight listener: free the icon, then continue the queue
            // for non-big gifts.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                    releaseFallenView(fallenView);
                    if (!giftInfo.isBigGift()) {
                        tryShowPathGift(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    pathAnimLayout.removeAllViews();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.setStartDelay(300);
            animatorSet.start();
        }
    }

    /**
     * Same gate as playNextGift, but the entry goes through the fall route. A false argument makes
     * showPathGiftAnimation skip the fall and play the gift directly.
     */
    private void tryShowPathGift(boolean firstDequeueGift) {
        if (isBusy() || pathAnimating) {
            return;
        }

        showPathGiftAnimation(firstDequeueGift);
    }

    //播放礼物下坠轨迹动画
    public void showPathGiftAnimation(boolean firstDequeueGift) {
        // Dequeues the head and animates its icon from starPositionView toward the screen centre.
        // Video-live style rooms, firstDequeueGift false and magic-ball entries skip the animation
        // and play at once. When the fall ends, big gifts show their effect and other gifts go
        // straight to the number flight.
        LogUtil.debug("测试大礼物动画", "播放轨迹动画-下坠");

        final GiftInfo giftInfo = giftQueue.pollFirst();
        if (giftInfo == null || giftInfo.getGiftId() == 0) {
            return;
        }

        int[] giftLocation = new int[0];
        try {
            // Set before the branches, so the runnables see this gift even when it is played
            // directly.
            currentGift = giftInfo;

            // Both flags are cleared, which keeps playRepeatNumPaths from running for a directly
            // played gift.
            if (LiveRoomManager.getInstance().isVideoLiveStyle() || !firstDequeueGift) {
                playGiftInfo(giftInfo);
                pathAnimating = pathAnimActive = false;
                return;
            }

            if (giftInfo.getIs_bao() == 1) {
                playGiftInfo(giftInfo);
                pathAnimating = pathAnimActive = false;
                return;
            }

            // From here until release or reset, tryShowPathGift and playNextGift refuse to start
            // anything.
            pathAnimating = pathAnimActive = true;
            giftLocation = new int[2];
            starPositionView.getLocationOnScreen(giftLocation);

            pathGiftView = imagePool.acquire();
            if (pathGiftView == null) {
                pathGiftView = new ImageView(context);
            }
            pathGiftView.setTranslationX(0);
            pathGiftView.setTranslationY(0);
            pathGiftView.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pathGiftView
                .getLayoutParams();
            // Starts at 28 scaled px. Reused views from the pool get their size reset because the
            // previous fall grew them.
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ScreenAdapter.widthPx(28f),
                    ScreenAdapter.widthPx(28f));
            } else {
                layoutParams.width = ScreenAdapter.widthPx(28f);
                layoutParams.height = ScreenAdapter.widthPx(28f);
            }
            layoutParams.topMargin = giftLocation[1];
            // RTL margin is measured from the right edge, as for the number layouts.
            if (DeviceUtils.isRtl()) {
                layoutParams.setMarginStart((int) (ScreenUtils2.screenWidth - giftLocation[0]
                    - starPositionView.getWidth()));
            } else {
                layoutParams.setMarginStart(giftLocation[0]);
            }
            pathGiftView.setLayoutParams(layoutParams);
            addView(pathGiftView);

            // Shows the default gift icon until the image loads.
            ImageLoader.loadThumbnail(pathGiftView,
                DomainConfig.getGiftImageUrl(String.valueOf(giftInfo.getGiftId())),
                R.drawable.default_im_gift_icon);

        } catch (Exception e) {
            LogUtil.error("大礼物动画", "下坠动画图片设置异常");
        }

        // Moves the icon's corner to the screen centre minus 47 scaled px. Since the icon ends at
        // 28 + 67 = 95 px, that leaves it roughly centred. For example, LTR with width 1080, start
        // x 900 and widthPx(47) = 47 gives 540 - 900 - 47 = -407.
        int desX;
        final int desY;
        if (DeviceUtils.isRtl()) {
            desX = (int) (ScreenUtils2.screenWidth / 2 - giftLocation[0] + ScreenAdapter.widthPx(47f));
            desY = (int) (ScreenUtils2.screenHeight / 2) - giftLocation[1] - ScreenAdapter.widthPx(47f);
        } else {
            desX = (int) (ScreenUtils2.screenWidth / 2) - giftLocation[0] - ScreenAdapter.widthPx(47f);
            desY = (int) (ScreenUtils2.screenHeight / 2) - giftLocation[1] - ScreenAdapter.widthPx(47f);
        }

        final ValueAnimator currentPathImag = ValueAnimator.ofFloat(0.0F, 1.0F);
        LogUtil.debug("currentPathImag", "currentPathImag-----" + pathGiftView.getVisibility());
        final int finalDesX = desX;
        final int finalDesY = desY;
        currentPathImag.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // clear may set pathGiftView to null while this animator is still running.
                if (pathGiftView == null) {
                    return;
                }
                float g = (float) animation.getAnimatedValue();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pathGiftView
                    .getLayoutParams();
                // Size grows linearly from 28 to 95 scaled px. For example, g 0.5 gives 28 + 33.5,
                // truncated to 61.
                layoutParams.width = (int) (ScreenAdapter.widthPx(28f)
                    + ScreenAdapter.widthPx(67f) * g);
                layoutParams.height = (int) (ScreenAdapter.widthPx(28f)
                    + ScreenAdapter.widthPx(67f) * g);
                pathGiftView.setLayoutParams(layoutParams);

                int dx = (int) (finalDesX * g);
                int dy = (int) (finalDesY * g);
                pathGiftView.setTranslationX(dx);
                pathGiftView.setTranslationY(dy);
            }
        });

        currentPathImag.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.debug("测试大礼物动画", "播放轨迹动画-下坠结束");
                // pathAnimating stays true here. It is cleared later by releaseFallenView or by a
                // reset posted after the effect.
                if (giftInfo.isBigGift()) {
                    postDelayed(showGiftRunnable, 300);
                } else {
                    postDelayed(showNumRunnable, 300);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 300 ms start delay followed by the 700 ms fall.
        currentPathImag.setDuration(700);
        currentPathImag.setStartDelay(300);
        currentPathImag.setInterpolator(new AccelerateDecelerateInterpolator());
        currentPathImag.start();
    }

    //直接播放礼物动效
    private void playGiftInfo(final GiftInfo giftInfo) {
        LogUtil.debug("测试大礼物动画", "播放轨迹动画-播放大礼物动效");
        if (giftInfo == null || giftInfo.getGiftId() == 0) {
            return;
        }

        if (giftInfo.getFunny() == 1) {
            try {
                LogUtil.debug("测试大礼物动画", "播放轨迹动画-播放大礼物动效-趣味礼物");
                playSvgaGift(giftInfo);
            } catch (Throwable throwable) {
                LogUtil.print(throwable.getMessage());
                CrashReporter.report(throwable);
            }
        } else {
            playPlainGift(giftInfo);
        }
    }

    /**
     * Created lazily with the global context and double-checked under a class-wide lock. volatile
     * makes the published parser visible to other threads; clear sets it back to null.
     */
    volatile com.opensource.svgaplayer.SVGAParser glbSvgaPareser = null;

    public com.opensource.svgaplayer.SVGAParser getGlbSvgaPareser() {

        if (glbSvgaPareser == null) {
            synchronized (BigGiftPanel.class) {
                if (glbSvgaPareser == null) {
                    glbSvgaPareser = new com.opensource.svgaplayer.SVGAParser(
                        GlobalHolder.getContext());
                }
            }
        }
        return glbSvgaPareser;
    }

    /**
     * Empties the queue, removes the falling icon and number layouts, destroys playView and
     * cancels posted runnables. The busy flags and currentGift are left as they are.
     */
    public void onDestroy() {
        if (giftQueue == null) {
            return;
        }
        giftQueue.clear();
        if (pathGiftView != null) {
            pathGiftView.clearAnimation();
            this.removeView(pathGiftView);
        }
        if (pathAnimLayout != null) {
            pathAnimLayout.clear();
        }
        if (playView != null) {
            playView.onDestroy();
        }
        removeCallbacks(resetRunnable);
        removeCallbacks(showNumRunnable);
        removeCallbacks(showGiftRunnable);
    }

    /**
     * The runnables here are posted through View.post and postDelayed, so the removeCallbacks
     * calls below cancel them rather than this handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Resets the panel for reuse: a new parser is built on the next SVGA gift, the queue and pool
     * are emptied, and path state is cleared. svgaPlaying and magicBallPlaying are not touched;
     * they clear in their own completion callbacks.
     */
    public void clear() {
        glbSvgaPareser = null;
        mainHandler.removeCallbacksAndMessages(null);
        giftQueue.clear();
        if (playView != null) {
            playView.onRecycle();
        }
        if (pathGiftView != null) {
            this.removeView(pathGiftView);
            imagePool.clear();
            pathGiftView = null;
        }
        if (pathAnimLayout != null) {
            pathAnimLayout.clear();
        }
        pathAnimActive = false;
        currentGift = null;
        pathAnimating = false;
        removeCallbacks(resetRunnable);
        removeCallbacks(showNumRunnable);
        removeCallbacks(showGiftRunnable);
    }

    /**
     * Must be set before any fall or no-receiver number flight, since both read this view's screen
     * location.
     */
    public void setStarPositionView(View starPositionView) {
        this.starPositionView = starPositionView;
    }

    /**
     * 显示直播间大礼物动画 排队播放
     *
     * @param tourl   对方的头像
     */
    public void showLiveBigGiftAnim(ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg giftMsg, String tourl) {

        BlockSettingsManager.BlockState blockState = BlockSettingsManager.getBlockState();
        if (blockState.isGiftBlocked()) {
            if (blockState.isGiftBlockAll()) {
                return;
            } else {
                if (!giftMsg.getUid().equals(UserLoginInfo.getInstance().getUid() + ""))
                    return;
            }
        }
        // Set on the message before enqueueGift copies it into the queued entry.
        giftMsg.setToAppface(tourl);
        // A magic-ball message queues the ball gift itself at the tail. Each contained gift is
        // then expanded once per unit, so [{id 5, num 3}] adds three entries. All of them carry
        // is_bao 1 and skip the fall, and playNextGift then plays the current head.
        if (giftMsg.getMagic_ball_gift_id() > 0 && giftMsg.getMagic_ball_list() != null && giftMsg.getMagic_ball_list().size() > 0) {
            List<Gift> list = giftMsg.getMagic_ball_list();
            new ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg();
            giftMsg.setGiftId(giftMsg.getMagic_ball_gift_id());
            enqueueGift(giftMsg, false);
            for (Gift gift : list) {
                for (int i = 0; i < gift.getGiftNum(); i++) {
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setGiftId(gift.getGiftId());
                    giftInfo.setFromAppface(giftMsg.getAppface());
                    giftInfo.setToAppface(giftMsg.getToAppface());
                    giftInfo.setEffect(gift.getEffect());
                    giftInfo.setShan(gift.getShan());
                    giftInfo.setIs_mp4(gift.getIs_mp4());
                    giftInfo.setRepeatNumBeans(giftMsg.getRepeatNum());
                    giftInfo.setGiftNum(gift.getGiftNum());
                    giftInfo.setReduceCoin_person(giftMsg.getReduceCoin_person());
                    // Contained gifts pass funny as 0 to the big-gift rule.
                    if (BigGiftRule.isBigGift(gift.getGiftId(), gift.getSupergift(), 0, giftMsg.getShan())) {
                        giftInfo.setBigGift(true);
                    }
                    giftInfo.setIs_bao(1);
                    giftQueue.add(giftInfo);
                }
            }
            playNextGift();
            return;
        }
        // Lucky gifts are not queued. tryShowPathGift still runs, so earlier queued gifts can
        // proceed.
        if (giftMsg.getIslucky() != 1) {
            enqueueGift(giftMsg, true);
        }
        tryShowPathGift(true);
    }
}
