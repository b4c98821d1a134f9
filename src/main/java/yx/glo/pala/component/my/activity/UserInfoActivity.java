/*
 * Shows a user's profile page, either another user's or the logged-in user's own. The page has a
 * swipeable gallery whose first cell can be an autoplaying homepage video, a thumbnail strip,
 * identity and noble badges, honor and rank effects, a popularity section, and two tabbed
 * fragments under a sticky scrolling header. Each onResume sends two independent requests. The
 * space_light response fills roomInfo and runs bindRoomInfo, and the space_extend response fills
 * roomInfoExtend and runs bindExtendInfo; the two may arrive in either order, so each binder
 * checks what the other has already set up. The activity and its two inner adapters share
 * photoList, videoUrl, currentIndex, videoStopped and videoPlayer: the adapters read these to draw
 * cells and write back the live player view, and the lifecycle methods drive playback through it.
 * Pressing back goes through a retention-dialog decision fed by the extend response before the
 * page finishes.
 */
package yx.glo.pala.component.my.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.events.InteractionEvents;
import app.analytics.events.MessageTracker;
import app.analytics.events.ProfileTracker;
import app.analytics.events.VideoChatEvents;
import app.analytics.popularity.PopularityTracker;
import app.norsavia.PortraitAuthGuideDialog;
import app.events2.LiveDataStore;
import app.click.ClickGuard;
import app.listener.DialogListener;
import imagetarget.ImageTarget;
import com.bumptech.glide.request.transition.Transition;
import indicator.IndicatorBinder;
import app.jump.JumpHelper;
import dialog.DialogFrequency;
import live.room.LiveRoomFragment;
import app.log.AppLog;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import listener.SimpleVideoPlayListener;
import app.density.DensityUtils;
import app.storage.SettingKeys;
import app.thrift.fieldnames.ThriftFieldNames;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.Logger2;
import call.analytics.CallState;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.other.player.SimpleLocalVideoPlayView;
import com.common.other.player.SimpleVideoPlayView;
import com.common.other.view.numlayout.HonorRankNumUserLinearLayout;
import com.common.other.viewpager.headerviewpager.BaseHeaderFragment;
import com.common.other.viewpager.headerviewpager.NestedScrollStickyHeaderView;
import com.google.android.flexbox.FlexboxLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.res.view.BoldTextView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import agora.GlobalHolder;
import http.ApiClient;
import sdk.SdkConfig;
import svga.util.SvgaCrashTracker;
import ui.colors.AvatarLoader;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity;
import yx.glo.pala.component.dynamic.view.PublishMenuDialog;
import yx.glo.pala.component.guide.avchat.AvRetentionGuideDialog;
import yx.glo.pala.component.home.dialog.FollowTipDialog;
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.my.adapter.GalleryLayoutManager;
import yx.glo.pala.component.my.adapter.UserInfoMedalItemAdapter;
import yx.glo.pala.component.my.dialog.PopularityDescDialog;
import yx.glo.pala.component.my.fragment.UserDynamicFragment;
import yx.glo.pala.component.my.fragment.UserInfoDataFragment;
import yx.glo.pala.component.noble.NobleJumpHelper;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.HonorRoom;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.VerifyResponse;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.popularity.ImpressionLabel;
import yx.glo.pala.data.bean.retention.AvRetentionDialogResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.utils.helper.picture.PictureHelper;
import yx.glo.pala.utils.systembar.SystemBarHelper;
import yx.glo.pala.utils.timer.CountdownTimer;
import yx.glo.pala.widget.magicindicator.ScaleTransitionPagerTitleView;
import yx.glo.pala.widget.view.CustomButtonView;
import yx.glo.pala.widget.view.CustomRatingBar;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

/**
 * Also implements ViewPager.OnPageChangeListener, but those three callbacks are empty here. Tab
 * tracking for the sticky header is done by the SimpleOnPageChangeListener that setupFragments
 * adds.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Listeners are kept as final fields, so every call to bindExtendInfo attaches the same
     * instances again instead of creating new lambdas.
     */
    private final View.OnClickListener onVerifyClick = v -> onVerifyClick(v);
    private final View.OnClickListener onPopularityStarClick = v -> onPopularityStarClick(v);
    private final View.OnClickListener onPopularityDescClick = v -> onPopularityDescClick(v);
    private final View.OnClickListener onPopularityTipsClick = v -> onPopularityTipsClick(v);
    /**
     * Built by setupFragments with index 0 the data fragment and index 1 the moments fragment.
     * PagerAdapter and the header's scroll-container switch both read it by position, so the order
     * must match tabTitles.
     */
    public List<BaseHeaderFragment> fragments;
    private UserInfoDataFragment userDataFragment;
    private UserDynamicFragment momentFragment;
    private UserInfoMedalItemAdapter medalAdapter;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private ViewPager viewPager;
    private NestedScrollStickyHeaderView headerView;
    /**
     * Post count appended to the second tab title when nonzero. It is set from the extend
     * response, decremented by dynamicDelete and zeroed by dynamicListBeClear.
     */
    private int feedCount;
    //数据部分
    private int userId;
    /**
     * Filled by the space_light response; stays null until it arrives. roomInfoExtend below is
     * filled by space_extend the same way, so code that runs early must check both for null.
     */
    private ToUserRoomInfoResponse.ToUserRoom roomInfo;
    private ToUserRoomInfoResponse.ToUserRoom roomInfoExtend;
    //入口是否来自房间
    private boolean fromParty;
    //进入页面时预先展示的图片
    private String extraImageUrl;

    /**
     * When true the video cell shows its cover and play icon instead of playing. stopVideo sets it
     * once, bindRoomInfo recomputes it whenever the video URL changes, and returning from profile
     * editing resets it.
     */
    private boolean videoStopped = false;

    /**
     * Dark status-bar icons over a transparent bar, so the gallery shows through behind the title
     * row.
     */
    @Override
    protected void initImmersionBar() {
        SystemBarHelper.INSTANCE.setupSystemBars(this,
                SystemBarHelper.SystemBarIconMode.DARK,
                SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
                false, true);
    }

    //title 部分
    private View titleMenu;
    private GradientTextView titleText;
    private ImageView backIcon;
    private ImageView moreIcon;
    private ImageView editIcon;

    //图片位置
    private RecyclerView galleryRecycler;
    private LottieAnimationView freeLottie;
    private ImageView starIcon;
    private TextView nameplateText;

    private ViewGroup nobleMedalLayout;
    private ImageView nobleMedalImg;
    private TextView nobleMedalText;
    private ImageView nobleNameImg;

    /**
     * Player view of the currently bound video cell. MediaAdapter stores it on bind and attach and
     * clears it on recycle; onResume, onStop, onDestroy and stopVideo control playback only
     * through this reference.
     */
    private SimpleVideoPlayView videoPlayer;

    private LinearLayout honorLayout;
    /**
     * Selected gallery position. It drives which thumbnail is highlighted, and onResume resumes
     * the video only while it is 0.
     */
    private int currentIndex = 0;

    /**
     * 首页视频资源
     */
    private String videoUrl;

    /**
     * 首页图片资源
     */
    private List<ToUserRoomInfoResponse.Photos> photoList = new ArrayList<>();

    /**
     * 下方图片位置
     */
    private RecyclerView pointRecycler;
    /**
     * Thumbnail strip adapter. It reads the same photoList and currentIndex as mediaAdapter, so
     * both must be notified together after photoList changes.
     */
    private ThumbAdapter thumbAdapter;

    /**
     * 顶部视频与图片
     */
    private MediaAdapter mediaAdapter;


    private View nobleAuthLayout;
    private ImageView nobleAuthIcon;
    private TextView nobleAuthText;
    private ImageView vipIcon;
    //优质女神，女神
    private View superiorLayout;
    private TextView verifyText;
    private ImageView verifyIcon;
    private View verifyView;
    /**
     * Drawables and colors are loaded once in initView, so the header scroll listener can swap
     * title-bar styles without resolving resources on every crossing.
     */
    private Drawable arrowDrawable;
    private Drawable backDrawable;
    private Drawable moreDrawable;
    private Drawable moreWhiteDrawable;
    private Drawable editDrawable;
    private Drawable moreChatDrawable;
    private int mainTitleBgColor;
    private int transparentColor;

    private LinearLayout deckLayout;
    private RecyclerView deckRecycler;
    private ConstraintLayout rankLayout;
    private ImageView rankBgIcon;
    private HonorRankNumUserLinearLayout rankNumLayout;

    private SVGAImageView wallSvgaView;
    private SVGAImageView honorBgView;

    private SimpleLocalVideoPlayView wallVideoView;
    private SimpleLocalVideoPlayView honorVideoView;
    //v1-1/user接口返回
    private GradientTextView nicknameText;

    private TextView ageText;
    private TextView levelText;
    private TextView timeText;
    private ImageView flagsIcon;
    private TextView distanceText;
    private View fansLayout;
    private TextView followerCountText;
    private TextView followCountText;
    private View liveLayout;
    private ImageView liveBgImg;
    private LinearLayout liveLabelLayout;
    private BoldTextView liveLabelText;
    private LinearLayout onlineLayout;
    private LottieAnimationView onlineLottie;
    /**
     * 底部交互按钮
     */
    private View bottomMenu;
    private View videoButton;
    private View followButton;
    private View publicButton;
    private View imButton;
    private TextView videoPriceText;
    private ImageView videoPriceIcon;
    private TextView videoPriceMin;
    private View bottomMask;
    private ImageView imIcon;
    private TextView imText;
    private TextView videoText;

    // ========== 魅力值就绪度 ==========
    private View popularityLayout;
    private FlexboxLayout popularityFlexbox;
    private LinearLayout popularityLabelEmpty;
    private TextView popularityScore;
    private CustomRatingBar popularityStar;
    private CustomButtonView popularityStarContent;
    private TextView popularityStarCountdown;
    private ImageView popularityStarDesc;
    private ImageView popularityTipsIcon;
    private TextView popularityTipsContent;
    private View popularityTitleDesc;
    private View popularityMore;
    // ========== 魅力值就绪度 ==========
    /**
     * 挽留弹窗状态：1-直接弹出，2-按次数与间隔限制弹出，其余直接关闭
     */
    private int retentionDialogState = 0;
    /**
     * 是否应该关闭回退页面
     */
    private boolean shouldFinish = false;
    //是否显示用户名正下方的认证信息
    private boolean hasNobleAuth = false;
    //tab标题名字
    private String[] tabTitles = {AppUtils.getString(R.string.user_data), AppUtils.getString(R.string.user_moment)};
    //userinfo title下方距离屏幕顶部的y坐标
    int poY = 0;

    /**
     * Routes the system back action into handleBackPressed. The back icon in the title bar calls
     * this same method, so both paths share the retention-dialog logic.
     */
    @Override
    public void OnBackPressedDispatcher() {
        handleBackPressed();
    }


    /**
     * initView uses extraImageUrl to seed the gallery, so these extras must be read before
     * onCreate calls initView. A missing uid leaves userId at 0.
     */
    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        userId = intent.getIntExtra(SettingKeys.EXTRA_UID, 0);
        fromParty = intent.getBooleanExtra("from_party", false);
        extraImageUrl = intent.getStringExtra(SettingKeys.EXTRA_IMAGE_URL);
    }

    /**
     * Binds every view reference and installs the static listeners. All later binders assume these
     * fields are non-null, so this must run before any data arrives.
     */
    public void initView() {
        titleMenu = findViewById(R.id.activity_userinfo_title_menu);
        titleText = findViewById(R.id.activity_userinfo_title_text);
        backIcon = findViewById(R.id.activity_userinfo_back_icon);
        moreIcon = findViewById(R.id.activity_userinfo_more_icon);
        editIcon = findViewById(R.id.activity_userinfo_edit_icon);
        nobleAuthLayout = findViewById(R.id.user_noble_auth_layout);
        nobleAuthIcon = (ImageView) findViewById(R.id.user_noble_auth_icon);
        nobleAuthText = (TextView) findViewById(R.id.user_noble_auth_tv);
        vipIcon = (ImageView) findViewById(R.id.my_vip_icon);
        backIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);

        galleryRecycler = findViewById(R.id.activity_userinfo_viewpager);
        freeLottie = (LottieAnimationView) findViewById(R.id.free_lot);
        starIcon = findViewById(R.id.userinfo_star_icon);
        nameplateText = (TextView) findViewById(R.id.activity_userinfo_nameplate);
        nobleMedalLayout = findViewById(R.id.activity_userinfo_noble_medal_layout);
        nobleMedalImg = findViewById(R.id.activity_userinfo_noble_medal_img);
        nobleMedalText = findViewById(R.id.activity_userinfo_noble_medal_tv);
        nobleNameImg = findViewById(R.id.activity_userinfo_noble_medal_tv_bg);

        arrowDrawable = getResources().getDrawable(R.drawable.arrow_left);
        backDrawable = getResources().getDrawable(R.drawable.icon_nav_back_white);
        moreDrawable = getResources().getDrawable(R.drawable.chat_more);
        moreWhiteDrawable = getResources().getDrawable(R.drawable.icon_nav_more_white);
        moreChatDrawable = getResources().getDrawable(R.drawable.my_chat_more);
        editDrawable = getResources().getDrawable(R.drawable.icon_nav_edit_white);
        mainTitleBgColor = getResources().getColor(R.color.main_title_bg);
        transparentColor = getResources().getColor(R.color.transparent);
        // A preview image passed by the caller is shown at once, before space_light answers.
        // bindRoomInfo later clears photoList and replaces this placeholder with the real photos.
        if (!TextUtils.isEmpty(extraImageUrl)) {
            ToUserRoomInfoResponse.Photos p = new ToUserRoomInfoResponse.Photos();
            p.setImg_url(extraImageUrl);
            photoList.add(p);
        }

        // GalleryLayoutManager with a PagerSnapHelper makes the gallery settle on exactly one cell
        // per swipe.
        mediaAdapter = new MediaAdapter();
        galleryRecycler.setLayoutManager(new GalleryLayoutManager(this));
        galleryRecycler.setAdapter(mediaAdapter);

        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(galleryRecycler);

        // After a swipe settles, the snapped cell's position is pushed into scrollToPhotoIndex to
        // keep the thumbnails in step. For example, swiping from cell 0 to cell 1 passes 1 and
        // highlights the second thumbnail. A missing layout manager or snap view leaves the index
        // unchanged.
        galleryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm == null) return;

                    View snap = helper.findSnapView(lm);
                    if (snap == null) return;

                    int pos = lm.getPosition(snap);
                    scrollToPhotoIndex(pos);
                }
            }
        });

        honorLayout = (LinearLayout) findViewById(R.id.ll_honor);
        superiorLayout = findViewById(R.id.activity_userinfo_superior);
        verifyText = findViewById(R.id.tv_content);
        verifyIcon = findViewById(R.id.iv_icon);
        pointRecycler = findViewById(R.id.activity_userinfo_picture_point);
        // Horizontal thumbnails whose positions match the gallery cells one to one.
        pointRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        thumbAdapter = new ThumbAdapter();
        pointRecycler.setAdapter(thumbAdapter);
        verifyView = findViewById(R.id.activity_userinfo_ver);
        verifyView.setOnClickListener(onVerifyClick);
        nicknameText = (GradientTextView) findViewById(R.id.activity_userinfo_nickname);
        ageText = findViewById(R.id.activity_userinfo_age);
        levelText = (TextView) findViewById(R.id.activity_userinfo_level);
        timeText = findViewById(R.id.activity_userinfo_time);
        flagsIcon = findViewById(R.id.activity_userinfo_flags);
        distanceText = findViewById(R.id.activity_userinfo_time_distance);
        fansLayout = findViewById(R.id.ll_fans);
        followerCountText = findViewById(R.id.tv_follower);
        followCountText = findViewById(R.id.tv_follow);
        liveLayout = findViewById(R.id.activity_userinfo_live_layout);
        liveBgImg = findViewById(R.id.activity_userinfo_live_bg);
        liveLabelLayout = findViewById(R.id.activity_userinfo_live_label);
        liveLabelText = findViewById(R.id.activity_userinfo_live_label_t);
        liveLayout.setOnClickListener(this);
        LinearLayout videoPriceLayout = findViewById(R.id.activity_userinfo_video_price_layout);
        // When the logged-in user's sex value is 2, the price row under the video button is hidden
        // for the lifetime of the page.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            videoPriceLayout.setVisibility(View.GONE);
        }
        publicButton = findViewById(R.id.activity_userinfo_public_btn);
        ImageView pubIcon = findViewById(R.id.iv_pub);
        bottomMenu = findViewById(R.id.activity_userinfo_bottom_menu);
        bottomMask = findViewById(R.id.activity_userinfo_bottom_mask);
        videoButton = findViewById(R.id.activity_userinfo_video_btn);
        followButton = findViewById(R.id.activity_userinfo_follow_btn);
        imButton = findViewById(R.id.activity_userinfo_im_btn);
        // Has its own 500 ms debounce through lastClick. lastClick is updated even when roomInfo
        // is still null, so a tap before data loads also starts the 500 ms window.
        imButton.setOnClickListener(new View.OnClickListener() {
            private Long lastClick = 0L;

            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                if (current - lastClick < 500) {
                    return;
                }
                if (roomInfo != null) {
                    // chat_up 0 sends a greeting instead of opening chat. If roomInfoExtend has
                    // not arrived yet, the else branch opens the chat screen directly.
                    if (roomInfoExtend != null && roomInfoExtend.getChat_up() == 0) {
                        sendGreeting();
                    } else {
                        SdkConfig.Companion.getInstance().setColorMode(4);
                        SessionUtils.startChat(UserInfoActivity.this, userId + "", null, roomInfo.getNickname());
                    }
                }
                lastClick = current;
            }
        });
        publicButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        videoPriceText = findViewById(R.id.activity_userinfo_video_price);
        videoPriceIcon = findViewById(R.id.activity_userinfo_video_price_icon);
        videoPriceMin = findViewById(R.id.activity_userinfo_video_price_min);
        onlineLayout = (LinearLayout) findViewById(R.id.online_status_layout);
        onlineLottie = (LottieAnimationView) findViewById(R.id.online_lot);
        headerView = (NestedScrollStickyHeaderView) findViewById(R.id.activity_userinfo_parent);
        deckRecycler = (RecyclerView) findViewById(R.id.user_info_deck_rec);
        deckRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        medalAdapter = new UserInfoMedalItemAdapter();
        deckRecycler.setAdapter(medalAdapter);

        // Any medal tap opens the honor page. It passes this profile's uid for another user and an
        // empty string for the viewer's own profile.
        medalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JumpHelper.jumpByKey(new WeakReference<>(UserInfoActivity.this), "user_rongyao", !UserLoginInfo.getInstance().isSelf(userId) ? userId + "" : "");
            }
        });

        imIcon = findViewById(R.id.activity_userinfo_im_img);
        imText = findViewById(R.id.activity_userinfo_im_text);
        videoText = findViewById(R.id.activity_userinfo_video_text);
        rankLayout = findViewById(R.id.my_honor_rank_layout);
        rankBgIcon = (ImageView) findViewById(R.id.my_honor_rank_bg);
        rankNumLayout = (HonorRankNumUserLinearLayout) findViewById(R.id.my_honor_rank_num);
        rankBgIcon.setOnClickListener(this);

        deckLayout = (LinearLayout) findViewById(R.id.user_info_deck_layout);
        deckLayout.setOnClickListener(this);

        wallSvgaView = findViewById(R.id.activity_userinfo_wall_bg);
        honorBgView = findViewById(R.id.activity_userinfo_honor_bg);
        wallVideoView = findViewById(R.id.activity_userinfo_wall_mp4);
        honorVideoView = findViewById(R.id.activity_userinfo_honor_mp4);

        // ========== 魅力值就绪度 ==========
        popularityLayout = findViewById(R.id.my_popularity_layout);
        popularityFlexbox = findViewById(R.id.my_popularity_flexbox);
        popularityLabelEmpty = findViewById(R.id.my_popularity_label_empty);
        popularityScore = findViewById(R.id.my_popularity_score);
        popularityStar = findViewById(R.id.my_popularity_star);
        popularityStarContent = findViewById(R.id.my_popularity_star_content);
        popularityStarCountdown = findViewById(R.id.my_popularity_star_countdown);
        popularityStarDesc = findViewById(R.id.my_popularity_star_desc);
        popularityTipsIcon = findViewById(R.id.my_popularity_tips_icon);
        popularityTipsContent = findViewById(R.id.my_popularity_tips_content);
        popularityTitleDesc = findViewById(R.id.my_popularity_title_desc);
        popularityMore = findViewById(R.id.activity_userinfo_popu_more);
        // ========== 魅力值就绪度 ==========
    }

    /**
     * The context is passed as a WeakReference, so the pending verification request does not keep
     * this activity alive after it closes.
     */
    private void onVerifyClick(View v) {
        checkRealPersonVerify(new WeakReference<Context>(this), userId);
    }

    /**
     * Opens the popularity description dialog from the star row and records the same analytics
     * event as the countdown tap.
     */
    private void onPopularityStarClick(View v) {
        PopularityDescDialog dialog = new PopularityDescDialog(this);
        dialog.show();
        PopularityTracker.INSTANCE.trackDescClick();
    }

    /**
     * Opens the same description dialog from the countdown text and tracks it with the same event
     * as the star tap.
     */
    private void onPopularityDescClick(View v) {
        PopularityDescDialog dialog = new PopularityDescDialog(this);
        dialog.show();
        PopularityTracker.INSTANCE.trackDescClick();
    }

    /**
     * This listener is attached only by bindExtendInfo after it found dating_main_index non-null.
     * The jump runs only when a help uri type is present; the help-click event is tracked on every
     * tap.
     */
    private void onPopularityTipsClick(View v) {
        if (roomInfoExtend.getDating_main_index().getHelp_uri_type() != null && !TextUtils.isEmpty(roomInfoExtend.getDating_main_index().getHelp_uri_type().getUri_type())) {
            JumpHelper.jumpByKey(new WeakReference<Context>(this), roomInfoExtend.getDating_main_index().getHelp_uri_type().getUri_type(), roomInfoExtend.getDating_main_index().getHelp_uri_type().getUri_param());
        }
        PopularityTracker.INSTANCE.trackHelpClick();
    }


    /**
     * Called by the popularity timer on each tick with the remaining milliseconds, which
     * formatTime renders as hh:mm:ss.
     */
    private void updatePopularityCountdown(long timeLeft) {
        AppLog.log("测试倒计时", "timeLeft:" + timeLeft);
        popularityStarCountdown.setText(formatTime(timeLeft));
    }

    /**
     * Runs only once until something resets videoStopped. Rebinding cell 0 makes onBindViewHolder
     * take the stopped branch, which shows the cover and play icon in place of the player.
     */
    private void stopVideo() {
        if (!videoStopped) {
            videoStopped = true;
            SimpleVideoPlayView vp = videoPlayer;
            if (vp != null) {
                vp.stopPlay();
            }
            if (mediaAdapter != null) {
                mediaAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Ignores negative positions and the current one, which stops duplicate updates when a
     * thumbnail tap and the later scroll-idle callback report the same index. It moves only the
     * thumbnail strip; callers that also need the gallery moved scroll it themselves.
     */
    private void scrollToPhotoIndex(int index) {
        if (index < 0 || index == currentIndex) return;
        currentIndex = index;
        thumbAdapter.refreshThumbs(currentIndex);
        pointRecycler.smoothScrollToPosition(currentIndex);
    }

    /**
     * Does nothing without a video URL. On another user's profile with both responses loaded, it
     * opens the full preview with call status, price, free-call flag and button style; otherwise
     * it opens a plain preview. The inline video is stopped afterwards so the two don't play at
     * once.
     */
    private void startVideoCall() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        ProfileTracker.ProfileEvents.clickTopVideo(userId + "");
        if (roomInfo != null && roomInfoExtend != null && !UserLoginInfo.getInstance().isSelf(userId)) {
            PictureHelper.Companion.getInstance().previewUserVideo(this, videoUrl, userId + "", roomInfo.getNickname(), roomInfo.getAnyous_realtime_status(), roomInfo.getRealtime_status(), isFreeCallAvailable(), roomInfoExtend.getVideo_price(), UserLoginInfo.getInstance().getSex() == 2, roomInfoExtend.getBtn_color());
        } else {
            PictureHelper.Companion.getInstance().previewVideo(UserInfoActivity.this, videoUrl, true);
        }
        stopVideo();
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<containerId>:<itemId>" and
     * reattaches an existing tagged fragment instead of calling getItem. Removing those tags
     * before a new adapter is set makes the pager show the freshly created fragments rather than
     * ones left from an earlier setupFragments call.
     */
    private void removeSwitcherFragments(int switcherContainerId) {
        FragmentManager fm = getSupportFragmentManager();
        String prefix = "android:switcher:" + switcherContainerId + ":";
        FragmentTransaction removeTx = null;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment == null) {
                continue;
            }
            String tag = fragment.getTag();
            if (tag != null && tag.startsWith(prefix)) {
                if (removeTx == null) {
                    removeTx = fm.beginTransaction();
                }
                removeTx.remove(fragment);
            }
        }
        if (removeTx != null) {
            removeTx.commit();
        }
    }

    /**
     * Greets the profile owner without opening chat. Result 1 shows a success toast, sets chat_up
     * to 1 and relabels the button, so the next tap on the IM button opens the chat screen
     * instead.
     */
    private void sendGreeting() {
        MessageTracker.events.sendGreeting(userId + "");
        Map<String, String> map = AppUtils.getCommonParams();
        map.put(SettingKeys.GREET_TARGET_UID, "" + userId);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"), new RequestParams(map),
                new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.send_hi_failed);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse resp) {
                        if (resp != null && resp.getResult() == 1) {
                            AppUtils.showToast(R.string.send_hi_success);
                            roomInfoExtend.setChat_up(1);
                            imText.setText(getResources().getString(R.string.send_im_message));
                        } else if (resp.getResult() == -5) {
                            JumpHelper.openAppPayDialog("msg_chat");
                        } else if (resp.getResult() == 33) {
                            new PortraitAuthGuideDialog(UserInfoActivity.this, new DialogListener() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onAction(@NotNull String action) {

                                }
                            }).showDialog();
                        } else if (TextUtils.isEmpty(resp.getMsg())) {
                            AppUtils.showToast(R.string.send_hi_failed);
                        } else {
                            AppUtils.showToast("" + resp.getMsg());
                        }
                        // Every non-1 result also reports greetingLimited for this uid; success
                        // returns before that report.
                        if (resp != null && resp.getResult() == 1) {
                            return;
                        }
                        MessageTracker.events.greetingLimited(userId + "");
                    }
                });
    }

    /**
     * Picks the auth text color from the noble type id for ids 2 to 5. Any other id leaves the
     * text at whatever color it already had.
     */
    private void setPopularityTextColor(int noble_type_id) {
        if (noble_type_id == 2) {
            nobleAuthText.setTextColor(Color.parseColor("#00A551"));
        } else if (noble_type_id == 3) {
            nobleAuthText.setTextColor(Color.parseColor("#A46BFF"));
        } else if (noble_type_id == 4) {
            nobleAuthText.setTextColor(Color.parseColor("#FF6A6F"));
        } else if (noble_type_id == 5) {
            nobleAuthText.setTextColor(Color.parseColor("#00A1FE"));
        }
    }

    /**
     * Called only from bindExtendInfo inside its non-null branch, because isFreeCallAvailable and
     * the getters here read roomInfoExtend directly.
     */
    private void refreshActionButtons() {
        if (roomInfoExtend.getChat_up() == 0) {
            imText.setText(AppUtils.getString(R.string.userinfo_chat_up));
        } else {
            imText.setText(AppUtils.getString(R.string.send_im_message));
        }
        // When a free call is available, the IM icon, the free badge animation and the video
        // button all switch to the free style, and the price views are hidden. Otherwise the price
        // from the extend response is shown.
        if (isFreeCallAvailable()) {
            imIcon.setImageResource(R.drawable.icon_dashan_free);
            freeLottie.setVisibility(View.VISIBLE);
        } else {
            imIcon.setImageResource(R.drawable.im_userinfo_send_msg_circle);
            freeLottie.setVisibility(View.GONE);
        }
        if (isFreeCallAvailable()) {
            videoButton.setBackgroundResource(R.drawable.selector_video_green_btn);
            videoPriceIcon.setVisibility(View.GONE);
            videoPriceMin.setVisibility(View.GONE);
            videoPriceText.setVisibility(View.GONE);
        } else {
            videoButton.setBackgroundResource(R.drawable.selector_video_btn);
            videoPriceIcon.setVisibility(View.VISIBLE);
            videoPriceMin.setVisibility(View.VISIBLE);
            videoPriceText.setVisibility(View.VISIBLE);
            videoPriceText.setText(roomInfoExtend.getVideo_price());
        }
        // btn_color 1 runs last and overrides both the video button background and the IM icon set
        // above, so this check must stay after the free-call branches.
        if (roomInfoExtend.getBtn_color() == 1) {
            videoButton.setBackground(AppUtils.getDrawable(this, R.drawable.selector_video_custom_btn));
            imIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.im_userinfo_send_msg_custom));
            videoText.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Statuses 1 to 3 show a tinted label and hide the countdown. Status 4 shows the countdown and
     * the description icon and starts the timer with countdown in milliseconds. Any other status
     * leaves all three views as they were.
     */
    private void updatePopularityStatus(int status, long countdown) {
        switch (status) {
            case 1:
                popularityStarContent.setVisibility(View.VISIBLE);
                popularityStarCountdown.setVisibility(View.GONE);
                popularityStarDesc.setVisibility(View.GONE);
                popularityStarContent.setSolidColor(Color.parseColor("#1AB65EFF"));
                popularityStarContent.setEnableTextColor(Color.parseColor("#B65EFF"));
                popularityStarContent.setText(AppUtils.getString(R.string.popularity_type_lv1));
                break;
            case 2:
                popularityStarContent.setVisibility(View.VISIBLE);
                popularityStarCountdown.setVisibility(View.GONE);
                popularityStarDesc.setVisibility(View.GONE);
                popularityStarContent.setSolidColor(Color.parseColor("#1A15B72D"));
                popularityStarContent.setEnableTextColor(Color.parseColor("#15B72D"));
                popularityStarContent.setText(AppUtils.getString(R.string.popularity_type_lv2));
                break;
            case 3:
                popularityStarContent.setVisibility(View.VISIBLE);
                popularityStarCountdown.setVisibility(View.GONE);
                popularityStarDesc.setVisibility(View.GONE);
                popularityStarContent.setSolidColor(Color.parseColor("#1AFF453A"));
                popularityStarContent.setEnableTextColor(Color.parseColor("#FF453A"));
                popularityStarContent.setText(AppUtils.getString(R.string.popularity_type_lv3));
                break;
            case 4:
                popularityStarContent.setVisibility(View.GONE);
                popularityStarCountdown.setVisibility(View.VISIBLE);
                popularityStarDesc.setVisibility(View.VISIBLE);
                startPopularityCountdown(countdown);
                break;
        }
    }


    /**
     * Binds everything from the space_light response and returns early while roomInfo is null. It
     * is called on every resume, so each block sets both the shown and hidden states of its views.
     */
    private void bindRoomInfo() {
        if (roomInfo == null) {
            return;
        }
        // Refreshed first, because the header scroll listener reads hasNobleAuth to decide whether
        // the auth row may reappear when the header expands.
        updateNobleFlag();

        // A star image takes the place of the real-person verify badge. The verify badge is shown
        // or hidden only when there is no star image; otherwise its visibility is left unchanged.
        if (!TextUtils.isEmpty(roomInfo.getStar_img())) {
            starIcon.setVisibility(View.VISIBLE);
            AvatarLoader.getInstance().loadImage(starIcon, roomInfo.getStar_img());
        } else {
            starIcon.setVisibility(View.GONE);
            if (roomInfo.getRealpersonverify() == 1) {
                verifyView.setVisibility(View.VISIBLE);
            } else {
                verifyView.setVisibility(View.GONE);
            }
        }
        //荣耀
        if (roomInfo.getHonor() != null) {
            RoomHonor h = roomInfo.getHonor();
            if (h.getU() != null && h.getU().size() > 0) {
                // Old honor icons are cleared only when the new list is non-empty. Each icon is
                // added inside its own load callback, so the on-screen order follows the order in
                // which the bitmaps finish loading.
                honorLayout.removeAllViews();
                for (HonorRoom e : h.getU()) {
                    String url = DomainConfig.getHonorImageUrl("user", e.getHid());
                    ImageView honorImage = new ImageView(this);
                    Glide.with(honorImage).asBitmap().load(url).apply(new RequestOptions().diskCacheStrategy((DiskCacheStrategy.RESOURCE))).into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            honorImage.setImageDrawable(new BitmapDrawable(honorImage.getResources(), resource));
                            // The icon width is half the server width, scaled for the screen, with
                            // a fixed 15-unit height and a 6-unit start margin. For example, a
                            // server width of 80 becomes widthPx(40).
                            ViewGroup.MarginLayoutParams p = new LinearLayout.LayoutParams(ScreenAdapter.widthPx((float) (e.getWidth() * 0.5)), ScreenAdapter.widthPx(15f));
                            p.setMarginStart(ScreenAdapter.widthPx(6f));
                            honorLayout.addView(honorImage, p);
                        }
                    });
                }
            } else {
                honorLayout.setVisibility(View.GONE);
            }
        } else {
            honorLayout.setVisibility(View.GONE);
        }

        // An empty URL is turned into null, so an empty value and a missing one compare as equal.
        // Only a real change stops the old player and recomputes autoplay: a new URL off Wi-Fi
        // sets videoStopped, so the cell shows its cover and play icon. Refreshing with the same
        // URL keeps the current playback state.
        String newUrl = roomInfo.getHomepage_video();
        if (TextUtils.isEmpty(newUrl)) {
            newUrl = null;
        }
        if (!TextUtils.equals(videoUrl, newUrl)) {
            if (videoPlayer != null) {
                videoPlayer.stopPlay();
                videoPlayer = null;
            }
            videoStopped = newUrl != null && !isWifiConnected();
        }
        videoUrl = newUrl;

        // photoList always ends up with at least one entry: the remote photos, or a single entry
        // built from appface even when appface is empty. The selection, both adapters and both
        // scroll positions are then reset to the start, so stale indexes can't point past the new
        // list.
        photoList.clear();
        List<ToUserRoomInfoResponse.Photos> remote = roomInfo.getPhoto();
        if (remote != null && remote.size() > 0) {
            photoList.addAll(remote);
        } else {
            String appface = roomInfo.getAppface();
            ToUserRoomInfoResponse.Photos p = new ToUserRoomInfoResponse.Photos();
            p.setImg_url(appface);
            photoList.add(p);
        }
        currentIndex = 0;
        mediaAdapter.notifyDataSetChanged();
        thumbAdapter.notifyDataSetChanged();
        galleryRecycler.scrollToPosition(0);
        pointRecycler.scrollToPosition(0);
        titleText.setText(roomInfo.getNickname());
        nicknameText.setText(roomInfo.getNickname());
        // Custom nickname colors apply to both the title and the nickname, and make the nickname
        // open the nick-color privilege page. Without them, an honor text color tints only the
        // title. Otherwise the nickname gets the default color and loses its click listener.
        String colorStr = roomInfo.getNickname_colors();
        if (!TextUtils.isEmpty(colorStr)) {
            NicknameColorBinder.applyNicknameColors(titleText, colorStr);
            NicknameColorBinder.applyNicknameColors(nicknameText, colorStr);
            nicknameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NobleJumpHelper.requestPrivilegeAndJump(UserInfoActivity.this, "nick_color", null, null, roomInfo.getUid() + "");
                }
            });
        } else if (roomInfo.getHonor() != null && roomInfo.getHonor().getText() != null && !TextUtils.isEmpty(roomInfo.getHonor().getText().getColor())) {
            NicknameColorBinder.applyNicknameColors(titleText, roomInfo.getHonor().getText().getColor());
        } else {
            NicknameColorBinder.applyNicknameColors(nicknameText, "#333333");
            nicknameText.setOnClickListener(null);
        }
        AppUtils.bindAgeView(ageText, roomInfo.getSex(), roomInfo.getAge());
        AppUtils.bindLevelBadgeByGender(levelText, roomInfo.getSex(), roomInfo.getWealthLevel(), roomInfo.getCharmLevel());
        if (roomInfo.getVip_info() != null && roomInfo.getVip_info().getVip_type() > 0) {
            vipIcon.setVisibility(View.VISIBLE);
            AppUtils.setVipTitleIcon(vipIcon, roomInfo.getVip_info().getVip_type());
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        if (roomInfo.getSex() == 2) {
            if (roomInfo.getVerifyLevel() == 1) {
                superiorLayout.setVisibility(View.VISIBLE);
                verifyText.setBackgroundResource(R.drawable.shape_youzhi_bg);
                verifyText.setText(AppUtils.getString(R.string.verify_superior_girl));
                verifyIcon.setBackgroundResource(R.drawable.icon_user_youzhi);
            } else if (roomInfo.getVerifyLevel() == 2) {
                superiorLayout.setVisibility(View.VISIBLE);
                verifyText.setText(AppUtils.getString(R.string.verify_goddess));
                verifyText.setBackgroundResource(R.drawable.shape_nvshen_bg);
                verifyIcon.setBackgroundResource(R.drawable.icon_user_nvshen);
            } else {
                superiorLayout.setVisibility(View.GONE);
            }
        } else {
            if (roomInfo.getVerifyLevel() == 1) {
                superiorLayout.setVisibility(View.VISIBLE);
                verifyText.setText(AppUtils.getString(R.string.verify_boy));
                verifyText.setTextColor(ContextCompat.getColor(this, R.color.light_text_blue));
                verifyText.setBackgroundResource(R.drawable.shape_daren_bg);
                verifyIcon.setBackgroundResource(R.drawable.icon_user_daren);
            } else {
                superiorLayout.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(roomInfo.getFlag())) {
            flagsIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.loadDefaultPlaceholder(flagsIcon, roomInfo.getFlag());
        }
        String distance = roomInfo.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(distance);
        } else {
            distanceText.setVisibility(View.GONE);
        }

        timeText.setText(roomInfo.getTime());

        // Online users show the looping online animation in place of the last-active time. Offline
        // users get the time text and a stopped animation; onStop cancels it and the next resume's
        // bindRoomInfo starts it again.
        if (roomInfo.getOnlineflg() == 1) {
            timeText.setVisibility(View.GONE);
            onlineLayout.setVisibility(View.VISIBLE);
            onlineLottie.playAnimation();
        } else {
            timeText.setVisibility(View.VISIBLE);
            onlineLayout.setVisibility(View.GONE);
            onlineLottie.cancelAnimation();
            onlineLottie.clearAnimation();
            timeText.setTextColor(getResources().getColor(R.color.gray_99));
        }
        // Fragments are created only once, on the first bind that finds none; later binds just
        // push the fresh roomInfo into the data fragment. On the viewer's own profile, any posts
        // force isFeed to 1, so the moments tab opens first.
        if (momentFragment == null) {
            if (UserLoginInfo.getInstance().isSelf(userId)) {
                if (roomInfo.getFeedNum() > 0) {
                    setupFragments(1);
                } else {
                    setupFragments(roomInfo.getIsfeed());
                }
            } else {
                setupFragments(roomInfo.getIsfeed());
            }
        } else if (userDataFragment != null) {
            userDataFragment.setData(roomInfo);
        }

        // All noble views are updated only when noble_info is present. When it is absent, the
        // nameplate, medal and auth row keep whatever state they had before.
        if (roomInfo.getNoble_info() != null) {
            if (roomInfo.getNoble_info().getNoble_type_id() > 0) {
                nameplateText.setVisibility(View.VISIBLE);
                AppUtils.bindNobleNameplate(nameplateText, roomInfo.getNoble_info().getNoble_type_id());
                nameplateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NobleJumpHelper.requestPrivilegeAndJump(UserInfoActivity.this, "nameplate", null, null, roomInfo.getUid() + "");
                    }
                });
            } else {
                nameplateText.setVisibility(View.GONE);
            }

            // The medal row needs all three of medal image, name and name image; if any one is
            // empty the whole row is hidden.
            if (TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_medal_img()) || TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_name()) || TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_name_img())) {
                nobleMedalLayout.setVisibility(View.GONE);
            } else {
                nobleMedalLayout.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().loadImage(nobleMedalImg, roomInfo.getNoble_info().getNoble_medal_img());
                nobleMedalText.setText(roomInfo.getNoble_info().getNoble_name());
                AvatarLoader.getInstance().loadImage(nobleNameImg, roomInfo.getNoble_info().getNoble_name_img());
                nobleMedalLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NobleJumpHelper.requestPrivilegeAndJump(UserInfoActivity.this, "medal", null, null, roomInfo.getUid() + "");
                    }
                });
            }
            // Uses the same conditions as updateNobleFlag, so this row and the header's
            // hasNobleAuth check agree. The click goes through the activity currently on top of
            // ActivityStack2, and only if that activity is still alive.
            if (roomInfo.getNoble_info().getNoble_type_id() > 0 && !TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_custom_auth_icon()) && !TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_custom_auth_str())) {
                nobleAuthLayout.setVisibility(View.VISIBLE);
                nobleAuthLayout.setBackgroundResource(AppUtils.getNobleAuthIcon(roomInfo.getNoble_info().getNoble_type_id()));
                AvatarLoader.getInstance().loadImage(nobleAuthIcon, roomInfo.getNoble_info().getNoble_custom_auth_icon());
                nobleAuthText.setText(roomInfo.getNoble_info().getNoble_custom_auth_str());
                setPopularityTextColor(roomInfo.getNoble_info().getNoble_type_id());
                nobleAuthLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity a = ActivityStack2.INSTANCE.getCurrentActivity();
                        if (ActivityStack2.isAlive(a)) {
                            NobleJumpHelper.INSTANCE.requestPrivilegeAndJump(a, "personal_auth", null, null, roomInfo.getUid() + "");
                        }
                    }
                });
            } else {
                nobleAuthLayout.setVisibility(View.GONE);
            }
        }
        if (roomInfo != null && roomInfo.getVip_info() != null && roomInfo.getVip_info().getVip_type() > 0) {
            vipIcon.setVisibility(View.VISIBLE);
            AppUtils.setVipTitleIcon(vipIcon, roomInfo.getVip_info().getVip_type());
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the space_extend response: moments limit, medals, rank and effects, follower counts,
     * call buttons, the bottom menu, the retention state, the popularity section and the live-room
     * entry.
     */
    private void bindExtendInfo() {
        if (roomInfoExtend == null) {
        } else {
            // If the moments fragment already exists it gets the limit here. setupFragments
            // applies the same limit when the extend data arrives first, so either order of
            // responses works.
            if (momentFragment != null) {
                momentFragment.setLimitStatus(roomInfoExtend.getGirl_type());
            }

            if (roomInfoExtend.getGlory() == null) {
                deckLayout.setVisibility(View.GONE);
            } else {
                deckLayout.setVisibility(View.VISIBLE);
                medalAdapter.setNewData(roomInfoExtend.getGlory());
            }

            // The rank background follows the style string golden, silver or coppery; any other
            // style keeps the previous image. The number row needs both rank and style, otherwise
            // the whole rank layout is hidden.
            if (roomInfoExtend.getRankinfo() != null) {
                ToUserRoomInfoResponse.RankInfoBean bean = roomInfoExtend.getRankinfo();
                rankLayout.setVisibility(View.VISIBLE);
                //用户背景特效
                if (roomInfoExtend.getRankinfo().getInfo_animal() != null) {
                    // The wall background effect and the honor card effect share one loader. Each
                    // effect is skipped when its entry is null, which leaves any earlier effect in
                    // place.
                    bindAnimalBadge(roomInfoExtend.getRankinfo().getInfo_animal(), wallVideoView, wallSvgaView);
                }
                //名片特效
                if (roomInfoExtend.getRankinfo().getFace_animal() != null) {
                    bindAnimalBadge(roomInfoExtend.getRankinfo().getFace_animal(), honorVideoView, honorBgView);
                }
                if ("golden".equals(bean.getStyle())) {
                    rankBgIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.my_honor_rank_glod_bg));
                } else if ("silver".equals(bean.getStyle())) {
                    rankBgIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.my_honor_rank_ag_bg));
                } else if ("coppery".equals(bean.getStyle())) {
                    rankBgIcon.setImageDrawable(AppUtils.getDrawable(this, R.drawable.my_honor_rank_cu_bg));
                }
                if (bean.getRank() != null && bean.getStyle() != null) {
                    rankLayout.setVisibility(View.VISIBLE);
                    rankNumLayout.removeAllViews();
                    rankNumLayout.setNumberView(bean.getRank(), bean.getStyle());
                } else {
                    rankLayout.setVisibility(View.GONE);
                }
            } else {
                rankLayout.setVisibility(View.GONE);
            }


            followerCountText.setText(String.valueOf(roomInfoExtend.getFansCount()));
            followCountText.setText(String.valueOf(roomInfoExtend.getFollowCount()));
            // The video button is selected when either realtime status is 0, and unselected only
            // when both are nonzero.
            if (roomInfoExtend.getAnyous_realtime_status() != 0 && roomInfoExtend.getRealtime_status() != 0) {
                videoButton.setSelected(false);
            } else {
                videoButton.setSelected(true);
            }


            // The action bar is shown only on another user's profile. The 800 ms fade runs only
            // the first time it leaves GONE, so later refreshes don't replay it.
            if (!UserLoginInfo.getInstance().isSelf(userId)) {
                if (bottomMenu.getVisibility() == View.GONE) {
                    bottomMenu.setVisibility(View.VISIBLE);
                    if (bottomMask != null) bottomMask.setVisibility(View.VISIBLE);
                    ObjectAnimator al = ObjectAnimator.ofFloat(bottomMenu, "alpha", 0, 1);
                    al.setDuration(800);
                    al.start();
                }
                // The follow button shows only while not following. setFollowResult reports the
                // current follow state back to the screen that opened this page.
                if (roomInfoExtend.getIsFollow() == 0) {
                    followButton.setVisibility(View.VISIBLE);
                    setFollowResult(false);
                } else {
                    followButton.setVisibility(View.INVISIBLE);
                    setFollowResult(true);
                }
                refreshActionButtons();
            }
            // A nonzero count triggers a redraw of the tab titles so the count appears on the
            // second tab. A count of 0 skips the redraw.
            feedCount = roomInfoExtend.getFeedNum();
            if (feedCount != 0) {
                if (navigator != null) {
                    navigator.getAdapter().notifyDataSetChanged();
                }
            }
            // Saved for handleBackPressed. Until this response arrives the state stays 0, and back
            // finishes immediately.
            retentionDialogState = roomInfoExtend.getCheck_retention_dialog();

            if (roomInfoExtend.getDating_main_index() != null) {
                popularityLayout.setVisibility(View.VISIBLE);
                bindImpressionLabels(roomInfoExtend.getDating_main_index().getImpression_label());
                popularityScore.setText(roomInfoExtend.getDating_main_index().getDisplay_score());
                popularityStar.setRating(roomInfoExtend.getDating_main_index().getStar_count());
                // The server countdown is in seconds and converted to milliseconds for the timer.
                // For example, 3725 becomes 3,725,000 ms and first shows 01:02:05.
                updatePopularityStatus(roomInfoExtend.getDating_main_index().getUser_status_type(), roomInfoExtend.getDating_main_index().getCountdown_time() * 1000L);
                AvatarLoader.getInstance().loadImage(popularityTipsIcon, roomInfoExtend.getDating_main_index().getIllustrate_icon());
                popularityTipsContent.setText(roomInfoExtend.getDating_main_index().getIllustrate_content());

                popularityStarDesc.setOnClickListener(onPopularityStarClick);
                popularityStarCountdown.setOnClickListener(onPopularityDescClick);
                popularityLayout.setOnClickListener(onPopularityTipsClick);
                // The title description and the more arrow show only when a help link exists,
                // which keeps them in line with the help jump in onPopularityTipsClick.
                if (roomInfoExtend.getDating_main_index().getHelp_uri_type() == null || TextUtils.isEmpty(roomInfoExtend.getDating_main_index().getHelp_uri_type().getUri_type())) {
                    popularityTitleDesc.setVisibility(View.GONE);
                    popularityMore.setVisibility(View.GONE);
                } else {
                    popularityTitleDesc.setVisibility(View.VISIBLE);
                    popularityMore.setVisibility(View.VISIBLE);
                }
            } else {
                popularityLayout.setVisibility(View.GONE);
            }

        }
        // paring 1 shows the party label and paring 2 the live label, both over the rounded room
        // background. Any other value hides the live-room entry.
        if (roomInfoExtend.getParing() == 1) {
            liveLayout.setVisibility(View.VISIBLE);
            liveLabelLayout.setBackgroundResource(R.drawable.bg_userinfo_label_party);
            liveLabelText.setText(AppUtils.getString(R.string.live_type_party_title));
            AvatarLoader.getInstance().loadRounded(liveBgImg, roomInfoExtend.getRoombg(), ScreenAdapter.widthPx(8f));
        } else if (roomInfoExtend.getParing() == 2) {
            liveLayout.setVisibility(View.VISIBLE);
            liveLabelLayout.setBackgroundResource(R.drawable.bg_userinfo_label_live);
            liveLabelText.setText(AppUtils.getString(R.string.live_type_live_title));
            AvatarLoader.getInstance().loadRounded(liveBgImg, roomInfoExtend.getRoombg(), ScreenAdapter.widthPx(8f));
        } else {
            liveLayout.setVisibility(View.GONE);
        }
    }


    /**
     * An empty or missing list shows the empty placeholder instead of the flexbox. Otherwise at
     * most 8 labels are rebuilt from scratch; for example, 11 labels produce the first 8. Type 1
     * gets the good style and every other type the alternate style.
     */
    private void bindImpressionLabels(List<ImpressionLabel> list) {
        if (list == null || list.isEmpty()) {
            popularityLabelEmpty.setVisibility(View.VISIBLE);
            popularityFlexbox.setVisibility(View.GONE);
            return;
        }
        popularityLabelEmpty.setVisibility(View.GONE);
        popularityFlexbox.setVisibility(View.VISIBLE);
        popularityFlexbox.removeAllViews();

        int maxCount = Math.min(list.size(), 8);
        LayoutInflater inflater = LayoutInflater.from(popularityFlexbox.getContext());
        for (int i = 0; i < maxCount; i++) {
            ImpressionLabel label = list.get(i);
            View labelView = inflater.inflate(R.layout.item_popularity_label, popularityFlexbox, false);
            ImageView icon = labelView.findViewById(R.id.item_popularity_label_icon);
            TextView content = labelView.findViewById(R.id.item_popularity_label_tv);
            LinearLayout bg = labelView.findViewById(R.id.item_popularity_label_layout);
            if (label.getType() == 1) {
                bg.setBackgroundResource(R.drawable.bg_popularity_label_good);
                content.setTextColor(Color.parseColor("#27D04E"));
            } else {
                bg.setBackgroundResource(R.drawable.bg_popularity_label_bad);
                content.setTextColor(Color.parseColor("#B4B4B4"));
            }
            if (!TextUtils.isEmpty(label.getIcon())) {
                icon.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().loadImage(icon, label.getIcon());
            } else {
                icon.setVisibility(View.GONE);
            }
            content.setText(label.getContent());
            popularityFlexbox.addView(labelView);
        }
    }


    /**
     * Chooses the renderer by file type. jpg and webp load as static images into the SVGA view,
     * and svga is parsed asynchronously and starts animating once decoding completes. mp4 plays in
     * the local video view, which is made visible first. Unknown types are ignored, and a
     * malformed URL during svga parsing is logged.
     */
    private void bindAnimalBadge(ToUserRoomInfoResponse.RankInfoBean.AnimalBean animal, SimpleLocalVideoPlayView videoView, SVGAImageView imageView) {
        try {
            if ("jpg".equals(animal.getType()) || "webp".equals(animal.getType())) {
                if (imageView != null) {
                    ImageLoader.loadDiskCached(this, imageView, animal.getUrl(), false);
                }
            } else if ("svga".equals(animal.getType())) {
                if (imageView != null) {
                    SVGAParser parser = new SVGAParser(GlobalHolder.getContext());
                    parser.decodeFromURL(new URL(animal.getUrl()), SvgaCrashTracker.wrapDelegate(animal.getUrl(), 0, animal.getUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onComplete(SVGAVideoEntity videoEntity) {
                            SVGADrawable drawable = new SVGADrawable(videoEntity);
                            imageView.setImageDrawable(drawable);
                            imageView.startAnimation();
                        }
                    }));
                }

            } else if ("mp4".equals(animal.getType())) {
                //专用于本地视频播放
                if (videoView != null && !TextUtils.isEmpty(animal.getUrl())) {
                    videoView.setVisibility(View.VISIBLE);
                    playVideo(animal.getUrl(), videoView);
                }
            }
        } catch (MalformedURLException e) {
            Logger2.getInstance().error(e);
        }
    }

    /**
     * Any exception from starting the local video is printed and swallowed, so a failed effect
     * never stops the rest of the binding.
     */
    private void playVideo(String mp4Url, SimpleLocalVideoPlayView video) {
        try {
            video.startPlay(mp4Url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes from scratch each time, so a user who loses the custom auth string or icon also
     * loses the flag.
     */
    private void updateNobleFlag() {
        hasNobleAuth = false;
        if (roomInfo != null && roomInfo.getNoble_info() != null && roomInfo.getNoble_info().getNoble_type_id() > 0 && !TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_custom_auth_str()) && !TextUtils.isEmpty(roomInfo.getNoble_info().getNoble_custom_auth_icon())) {
            hasNobleAuth = true;
        }
    }

    /**
     * Sizes the pager to fill the screen below the title bar and tab indicator, plus one pixel.
     * For example, a 2400 px screen with a 160 px title and a 120 px indicator gives 2121. It runs
     * from a post() so both heights are already measured.
     */
    private void adjustPlayerHeight() {
        poY = titleMenu.getHeight();
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = DensityUtils.getScreenHeight() - poY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(lp);
    }

    /**
     * Back is handled in this order. First, a retention dialog already shown for this page
     * finishes directly. State 1 always asks the server for a dialog. State 2 asks only if a
     * positive max count is configured and DialogFrequency allows it under that count and
     * interval. Every other case finishes.
     */
    private void handleBackPressed() {
        if (shouldFinish) {
            finish();
        } else if (retentionDialogState == 1) {
            showRetentionDialog(false);
        } else if (retentionDialogState == 2) {
            int showRetentionDialogMaxCount = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_count();
            int showRetentionDialogMinInterval = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_interval();
            if (showRetentionDialogMaxCount > 0 && DialogFrequency.shouldShow("show_av_retention_dialog", showRetentionDialogMaxCount, showRetentionDialogMinInterval)) {
                showRetentionDialog(true);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Every failure path finishes the page: a network error, a non-1 result, missing data or a
     * thrown exception. Closing the dialog finishes the page, while its action button only jumps.
     * In the rate-limited path the show is recorded, and shouldFinish makes the next back press
     * leave directly.
     */
    private void showRetentionDialog(boolean minInterval) {
        try {
            Map<String, String> params = AppUtils.getCommonParams();
            params.put("tuid", userId + "");
            params.put("type", "3");
            ApiClient.get2(DomainConfig.prefixApiUrl("/social/im/getRealtimeRetentionDialog"), new RequestParams(params), new JSONHttpResponseHandler(AvRetentionDialogResponse.class) {

                @Override
                public void onFailure(Throwable error) {
                    finish();
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {
                    AvRetentionDialogResponse avRetentionDialogResponse = (AvRetentionDialogResponse) response;
                    if (response.getResult() == 1 && avRetentionDialogResponse.getData() != null) {
                        CallState.Companion.getInstance().setFromSource(1);
                        // The dialog is skipped if the page is already finishing. shouldFinish is
                        // still set afterwards, so the next back press finishes.
                        if (!isFinishing()) {
                            new AvRetentionGuideDialog(UserInfoActivity.this, avRetentionDialogResponse.getData(), new DialogListener() {
                                @Override
                                public void onClose() {
                                    finish();
                                }

                                @Override
                                public void onAction(@NonNull String action) {
                                    JumpHelper.jumpByKey(new WeakReference<Context>(UserInfoActivity.this), avRetentionDialogResponse.getData().getUri_type(), avRetentionDialogResponse.getData().getUri_param());
                                }
                            }).show();
                        }
                        if (minInterval) {
                            DialogFrequency.record("show_av_retention_dialog", AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_interval());
                        }
                        shouldFinish = true;
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Static, and holds only a weak context, so the response can't leak the activity; if the
     * context is gone the result is dropped. Statuses 1 and 2 open the verification result page
     * for this uid; any other status opens the verification flow with the completion value.
     */
    private static void checkRealPersonVerify(final WeakReference<Context> mContext, final int tuid) {
        if (ClickGuard.INSTANCE.isFastClick(500L)) return;
        Map<String, String> map = AppUtils.getCommonParams();
        map.put("tuid", tuid + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.VERIFY_STATUS_PATH), new RequestParams(map), new JSONHttpResponseHandler(VerifyResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse resp) {
                // A non-1 result shows the server message as a toast. A success with null data
                // does nothing.
                if (resp.getResult() == 1) {
                    VerifyResponse response = (VerifyResponse) resp;
                    if (response.getData() != null) {
                        int status = response.getData().getRealpersonverify();
                        Context ctx = mContext.get();
                        if (ctx == null) {
                            return;
                        }
                        if (status == 1 || status == 2) {
                            Intent i = new Intent(ctx, AppfaceAuthResultActivity.class);
                            i.putExtra("tuid", tuid + "");
                            ctx.startActivity(i);
                        } else {
                            Intent i = new Intent(ctx, AppfaceAuthActivity.class);
                            i.putExtra("realpersoncomplete", response.getData().getRealpersoncomplete());
                            ctx.startActivity(i);
                        }
                    }
                } else {
                    AppUtils.showToast(resp.getMsg());
                }
            }
        });
    }

    /**
     * Request 2 is the edit-profile screen started from the edit icon. Request 103 brings back a
     * Dynamic with a type and position: type 0 updates that item in the moments list and type 1
     * removes it. Other types, and results without a Dynamic, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (videoPlayer != null) {
                    videoPlayer.stopPlay();
                    videoPlayer = null;
                }
                // Clearing videoUrl makes the next bindRoomInfo treat the video URL as changed, so
                // it recomputes videoStopped from the Wi-Fi state. onResume fetches that data
                // again right after this returns.
                videoUrl = null;
                videoStopped = false;
                photoList.clear();
                extraImageUrl = null;
                currentIndex = 0;
                mediaAdapter.notifyDataSetChanged();
                thumbAdapter.notifyDataSetChanged();
            } else if (requestCode == 103) {
                int type = data.getIntExtra("type", 0);
                int pos = data.getIntExtra("position", 0);
                Dynamic dlt = (Dynamic) data.getSerializableExtra(ThriftFieldNames.EXTRA_DYNAMIC);
                if (dlt == null) {
                    return;
                }
                if (type == 0) {
                    if (momentFragment != null) {
                        momentFragment.updateItem(pos, dlt);
                    }
                } else if (type == 1) {
                    if (momentFragment != null) {
                        momentFragment.removeItem(pos, dlt);
                    }
                }
            }
        }
    }

    // 设置是否关注页面赋值 true关注  false未关注
    private void setFollowResult(boolean isFollow) {
        // Each call replaces the previous result, so the opener sees the last follow state set
        // before the page finishes, under result code 1001.
        Intent intent = new Intent();
        intent.putExtra("follow", isFollow);
        setResult(1001, intent);
    }

    /**
     * Called when a post is deleted. For example, a count of 5 becomes 4 and the second tab reads
     * its title plus "4"; at 0 the bare title shows.
     */
    public void dynamicDelete() {
        if (momentFragment != null) {
            if (navigator != null) {
                feedCount--;
                navigator.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Zeroes the count, redraws the tabs, then asks the moments fragment to show its empty state.
     * Nothing happens before the fragment and indicator exist.
     */
    public void dynamicListBeClear() {
        if (momentFragment != null) {
            if (navigator != null) {
                feedCount = 0;
                navigator.getAdapter().notifyDataSetChanged();
                momentFragment.checkEmptyAndReset();
            }
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours don't wrap at 24, so 90,000
     * seconds shows as 25:00:00. Sub-second remainders are dropped by the integer division.
     */
    public String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) (totalSeconds / 60 % 60);
        int seconds = (int) (totalSeconds % 60);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public int getShowAvRetentionDialogState() {
        return retentionDialogState;
    }

    /**
     * Re-fetched on every resume. If it fails before any fragments exist, the tabs are still built
     * with isFeed 0 so the page isn't left empty. Non-1 results and responses without data are
     * ignored.
     */
    public void getUserDetailInfoExtend() {
        Map<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.SPACE_TARGET_UID, "" + userId);
        ApiClient.get2(DomainConfig.prefixApiUrl("/v1-1/user/space_extend"), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (userDataFragment == null) {
                    setupFragments(0);
                }
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    ToUserRoomInfoResponse resp = (ToUserRoomInfoResponse) response;
                    if (resp.getData() != null) {
                        roomInfoExtend = resp.getData();
                        bindExtendInfo();
                    }
                }
            }
        });
    }

    /**
     * Only success is handled here; any failure leaves the previously bound data on screen.
     */
    public void getUserDetailInfoLight() {
        Map<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.SPACE_TARGET_UID, "" + userId);
        ApiClient.get2(DomainConfig.prefixApiUrl("/v1-1/user/space_light"), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    ToUserRoomInfoResponse resp = (ToUserRoomInfoResponse) response;
                    if (resp.getData() != null) {
                        roomInfo = resp.getData();
                        bindRoomInfo();
                    }
                }
            }
        });
    }

    /**
     * Coming from a party whose current room matches this user's room, finishing returns the
     * viewer to that room. Otherwise it enters the room id from the extend response with enter
     * type 0, and does nothing when that id is missing.
     */
    void intoParty() {
        if (roomInfo == null) return;

        if (fromParty && LiveRoomManager.getInstance().getRoomId() != null && LiveRoomManager.getInstance().getRoomId().equalsIgnoreCase(roomInfo.getRoom_id())) {
            finish();
            return;
        }
        if (roomInfoExtend == null || TextUtils.isEmpty(roomInfoExtend.getRoom_id())) {
            return;
        }

        HallMasterData data = new HallMasterData();
        data.setRoomid(roomInfoExtend.getRoom_id());
        data.setEnterType(0);
        data.setLive_type(roomInfoExtend.getLive_type());

        JumpHelper.enterLiveRoom(new WeakReference<Context>(this), data, false);
    }

    /**
     * From a party it posts TRUE on the LiveRoomFragment channel and finishes instead of opening a
     * new room. Otherwise it enters with enter type 1, and needs a room id from the extend
     * response.
     */
    void intoPartyAndJoin() {
        if (fromParty) {
            LiveDataStore.getInstance().getLiveData(LiveRoomFragment.class.getName(), boolean.class).postValue(Boolean.TRUE);
            finish();
            return;
        }
        if (roomInfoExtend == null || TextUtils.isEmpty(roomInfoExtend.getRoom_id())) {
            return;
        }

        HallMasterData data = new HallMasterData();
        data.setRoomid(roomInfoExtend.getRoom_id());
        data.setEnterType(1);
        data.setLive_type(roomInfoExtend.getLive_type());

        JumpHelper.enterLiveRoom(new WeakReference<Context>(this), data, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_userinfo_back_icon:
                OnBackPressedDispatcher();
                break;
            case R.id.activity_userinfo_more_icon:
                Intent meIntent = new Intent(this, MsgChatSettingActivity.class);
                meIntent.putExtra("account", userId + "");
                if (roomInfo != null) {
                    meIntent.putExtra("nickname", roomInfo.getNickname());
                }
                startActivity(meIntent);
                break;
            case R.id.activity_userinfo_edit_icon:
                Intent editIntent = new Intent(this, EditUserActivity.class);
                editIntent.putExtra("from", "userinfo");
                startActivityForResult(editIntent, 2);
                break;
            case R.id.activity_userinfo_live_layout:
                // Image quality is set to 2 on the SDK before trying to enter the room.
                SdkConfig.Companion.getInstance().setImageQuality(2);
                intoParty();
                break;
            case R.id.activity_userinfo_public_btn:
                new PublishMenuDialog(this).show();
                break;
            // The anonymous realtime status is checked before the plain one, so its tip wins when
            // both are 0. The dial report is sent whenever roomInfo exists, even when a tip toast
            // blocks the call.
            case R.id.activity_userinfo_video_btn:
                if (roomInfo != null) {
                    if (roomInfo.getAnyous_realtime_status() == 0) {
                        AppUtils.showToast(AppUtils.getString(R.string.no_chat_tips));
                    } else if (roomInfo.getRealtime_status() == 0) {
                        AppUtils.showToast(AppUtils.getString(R.string.reject_video_audio_tips));
                    } else {
                        SessionUtils.startAvChat(UserInfoActivity.this, userId + "", null, roomInfo.getNickname(), AgoraAVChatType.VIDEO);
                    }
                    VideoChatEvents.instance.reportVideoCallDial(5, userId + "");
                }
                break;
            case R.id.activity_userinfo_follow_btn:
                // A missing uid extra leaves userId at 0, so the follow button does nothing.
                if (userId > 0) {
                    setUserFollow();
                    try {
                        InteractionEvents.Companion.reportFollowClick(3, userId + "");
                    } catch (Throwable throwable) {
                    }
                }
                break;
            // Both the rank background and the medal row open the honor page, passing the uid only
            // for another user's profile.
            case R.id.my_honor_rank_bg:
            case R.id.user_info_deck_layout:
                UserLoginInfo.getInstance().isSelf(userId);
                JumpHelper.jumpByKey(new WeakReference<Context>(this), "user_rongyao", !UserLoginInfo.getInstance().isSelf(userId) ? userId + "" : "");
                break;
        }
    }

    /**
     * Views are bound before refreshSelfView touches them. No data is loaded here, because
     * onResume runs next and sends both requests. The visit is tracked with the "from" extra,
     * defaulting to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_layout);
        initView();
        refreshSelfView();
        observeDynamicPush();
        int from = getIntent().getIntExtra("from", 0);
        ProfileTracker.ProfileEvents.visitPersonalHomepage(from);
        CallState.Companion.getInstance().reset();
    }

    /**
     * Releases the online animation, the inline player and the popularity timer, so none of them
     * keep running or calling back into a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onlineLottie != null) {
            onlineLottie.cancelAnimation();
            onlineLottie.clearAnimation();
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlay();
            videoPlayer = null;
        }
        if (popularityTimer != null) {
            popularityTimer.cancel();
            popularityTimer = null;
        }
        CallState.Companion.getInstance().reset();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Both requests go out on every resume, so changes made on other screens appear on return. The
     * video resumes only if it wasn't stopped, a player exists, it isn't already playing and the
     * gallery is on cell 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserDetailInfoLight();
        getUserDetailInfoExtend();
        if (!videoStopped && videoPlayer != null && !videoPlayer.isPlaying() && currentIndex == 0) {
            videoPlayer.resumePlay();
        }

    }

    /**
     * Stops the online animation and pauses the video while the page is hidden. The next resume's
     * bindRoomInfo restarts the animation when the user is still online.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (onlineLottie.isAnimating()) {
            onlineLottie.cancelAnimation();
        }
        if (videoPlayer != null) {
            videoPlayer.pausePlay();
        }
    }

    public void setShowAvRetentionDialogState(int state) {
        retentionDialogState = state;
    }

    /**
     * When the follow tip is due, the request is sent only after the dialog's action; closing it
     * does nothing. Otherwise it follows at once. Every success callback shows the server message,
     * whatever the result.
     */
    public void setUserFollow() {
        if (UserLoginInfo.getInstance().needShowFollowTip()) {
            FollowTipDialog dialog = new FollowTipDialog(this, new DialogListener() {
                @Override
                public void onAction(@NotNull String action) {
                    Map<String, String> params = AppUtils.getCommonParams();
                    params.put(SettingKeys.FOLLOW_TARGET_UID, userId + "");
                    ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
                        @Override
                        public void onFailure(Throwable error) {
                            AppUtils.showToast(R.string.fail_to_net);
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            if (response.getResult() == 1) {
                                if (roomInfo != null) {
                                    // The follower count is shown as the extend count plus one
                                    // without storing it. For example, 41 shows 42, and the next
                                    // extend response replaces it with the server's number.
                                    roomInfo.setIsFollow(1);
                                    followerCountText.setText(String.valueOf(roomInfoExtend.getFansCount() + 1));
                                }
                                followButton.setVisibility(View.INVISIBLE);
                                setFollowResult(true);
                            }
                            AppUtils.showToast(response.getMsg());
                        }
                    });
                }

                @Override
                public void onClose() {

                }
            });
            dialog.showIfHidden();
        } else {
            Map<String, String> params = AppUtils.getCommonParams();
            params.put(SettingKeys.FOLLOW_TARGET_UID, userId + "");
            ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                    AppUtils.showToast(R.string.fail_to_net);
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {
                    if (response.getResult() == 1) {
                        if (roomInfo != null) {
                            roomInfo.setIsFollow(1);
                            followerCountText.setText(String.valueOf(roomInfoExtend.getFansCount() + 1));
                        }
                        followButton.setVisibility(View.INVISIBLE);
                        setFollowResult(true);
                    }
                    AppUtils.showToast(response.getMsg());
                }
            });
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. Pushes that arrive before the moments
     * fragment exists are dropped.
     */
    private void observeDynamicPush() {
        LiveDataStore.getInstance().getChannel("key_dynamic_push", Dynamic.class).observe(this, new Observer<Dynamic>() {
            @Override
            public void onChanged(Dynamic dlt) {
                if ((dlt == null) || (momentFragment == null)) {
                    return;
                }
                momentFragment.showDynamicList(dlt);
            }
        });
    }

    /**
     * Any running timer is cancelled first, so repeated extend responses never stack timers that
     * write to the same view. It ticks every 1000 ms, and finishing does nothing, so the text
     * keeps its last tick value.
     */
    public synchronized void startPopularityCountdown(long totalTime) {
        if (popularityTimer != null) {
            popularityTimer.cancel();
        }

        popularityTimer = new CountdownTimer(totalTime, 1000,
                // onTick: 每秒执行
                timeLeft -> {
                    updatePopularityCountdown(timeLeft);
                    return Unit.INSTANCE;
                },
                // onFinish: 倒计时结束执行
                () -> Unit.INSTANCE
        );
        popularityTimer.start();
    }

    /**
     * Replaced by startPopularityCountdown and cancelled in onDestroy.
     */
    private CountdownTimer popularityTimer;

    /**
     * Creates new fragments each time and clears old tagged ones before setting the adapter. The
     * second tab opens first on the viewer's own profile or when isFeed is 1; for example, another
     * user with isFeed 0 opens on the data tab.
     */
    private void setupFragments(int isFeed) {
        fragments = new ArrayList<>();

        userDataFragment = UserInfoDataFragment.newInstance(userId + "", roomInfo);
        momentFragment = UserDynamicFragment.newInstance(userId + "", isFeed);
        if (roomInfoExtend != null) {
            momentFragment.setLimitStatus(roomInfoExtend.getGirl_type());
        }

        fragments.add(userDataFragment);
        fragments.add(momentFragment);
        viewPager = findViewById(R.id.activity_userinfo_bottom_viewpager);
        removeSwitcherFragments(R.id.activity_userinfo_bottom_viewpager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));

        int position = 0;
        titleMenu.post(new Runnable() {
            @Override
            public void run() {
                adjustPlayerHeight();
            }
        });
        if (UserLoginInfo.getInstance().isSelf(userId) || isFeed == 1) {
            position = 1;
        }
        // The sticky header hands nested scrolling to the selected fragment. The page listener
        // below keeps this in step whenever the tab changes.
        headerView.setCurrentScrollableContainer(fragments.get(position));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                headerView.setCurrentScrollableContainer(fragments.get(position));
            }
        });
        // offset is the header scroll progress from 0 to 1. Below 1 the title row is transparent
        // with white icons and the wall effect visible; at 1 it switches to the solid bar with the
        // title. It switches only when the threshold is crossed. Because the field starts true,
        // the transparent style is assumed at first, so an early callback at, say, 300 of 600
        // changes nothing.
        headerView.setOnScrollListener(new NestedScrollStickyHeaderView.OnScrollListener() {

            private boolean isCollapsed = true;

            @Override
            public void onScroll(int currentY, int maxY) {
                float offset = currentY * 1f / maxY;
                boolean isCollapsed = offset < 1;
                if (isCollapsed != this.isCollapsed) {
                    if (isCollapsed) {
                        backIcon.setImageDrawable(backDrawable);
                        titleText.setVisibility(View.GONE);
                        moreIcon.setImageDrawable(moreWhiteDrawable);
                        editIcon.setImageDrawable(editDrawable);
                        titleMenu.setBackgroundColor(transparentColor);
                        wallSvgaView.setVisibility(View.VISIBLE);
                        // The noble auth row returns only if the last bind found custom auth,
                        // matching bindRoomInfo's own visibility rule.
                        nobleAuthLayout.setVisibility(hasNobleAuth ? View.VISIBLE : View.GONE);

                    } else {
                        backIcon.setImageDrawable(arrowDrawable);
                        titleText.setVisibility(View.VISIBLE);
                        moreIcon.setImageDrawable(moreDrawable);
                        editIcon.setImageDrawable(moreChatDrawable);
                        titleMenu.setBackgroundColor(mainTitleBgColor);
                        titleMenu.setAlpha(offset);
                        wallSvgaView.setVisibility(View.INVISIBLE);
                        nobleAuthLayout.setVisibility(View.GONE);

                    }
                    this.isCollapsed = isCollapsed;
                } else {
                    if (!isCollapsed) {
                        titleMenu.setAlpha(offset);
                    }
                }
            }
        });

        // The pager and the indicator start on the same tab, because setupIndicator gets the same
        // position.
        viewPager.setCurrentItem(position);

        // 创建 ViewPager 的 PagerIndicator
        setupIndicator(viewPager, position);
    }

    /**
     * The viewer's own profile shows publish and edit and hides more and follow. For other users,
     * follow visibility is left to bindExtendInfo, which knows the follow state.
     */
    private void refreshSelfView() {
        if (UserLoginInfo.getInstance().isSelf(userId)) {
            publicButton.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.INVISIBLE);
        } else {
            publicButton.setVisibility(View.GONE);
            moreIcon.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Tab titles come from tabTitles, and the second tab gets the post count appended when
     * nonzero; for example, a count of 7 adds "7". The indicator is a rounded 9 dp by 3.5 dp bar.
     * IndicatorBinder follows pager scrolling, and the final onPageSelected marks the starting
     * tab.
     */
    private void setupIndicator(ViewPager viewPager, int position) {

        magicIndicator = (MagicIndicator) findViewById(R.id.activity_userinfo_bottom_title);

        magicIndicator.setBackgroundColor(AppUtils.getColor2(this, R.color.transparent));

        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(3.5f));
                indicator.setLineWidth(DensityUtils.dp2px(9));
                indicator.setRoundRadius(DensityUtils.dp2px(3.5f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(UserInfoActivity.this.getResources().getColor(R.color.indicator_line_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(1.0f);
                String title = tabTitles[index];
                if (index == 1) {
                    title += (feedCount == 0 ? "" : feedCount);
                }
                titleView.setText(title);
                titleView.setTextSize(14);
                titleView.setNormalColor(UserInfoActivity.this.getResources().getColor(R.color.indicator_normal_color));
                titleView.setSelectedColor(UserInfoActivity.this.getResources().getColor(R.color.indicator_select_color));
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        IndicatorBinder.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(position);
    }

    private boolean isVideoUrlSet() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /**
     * True only when the logged-in user's sex value is 1 and the extend response has isfeed 1 or
     * is_free_1v1 1. It reads roomInfoExtend directly, so callers must have it loaded.
     */
    private boolean isFreeCallAvailable() {
        return UserLoginInfo.getInstance().getSex() == 1 && (roomInfoExtend.getIsfeed() == 1 || roomInfoExtend.getIs_free_1v1() == 1);
    }

    /**
     * Any missing piece, whether the service, the active network or its capabilities, counts as
     * not on Wi-Fi, which keeps the video from autoplaying.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Backed by the activity's fragments list. destroyItem has an empty body, so fragments stay
     * attached when they leave the offscreen range.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
        //每个页面的标题

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        //总的页面数量

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Gallery cells come from photoList. When a video URL is set, cell 0 is the video, and the
     * first photo appears only as that video's cover.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Only position 0 can be a video. Every other position, and position 0 without a
            // video, is an image cell.
            if (isVideoUrlSet() && position == 0) {
                return 0; // 视频类型
            } else {
                return 1; // 图片类型
            }
        }

        @NonNull
        @Override
        public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_gallery_video, parent, false);
                MediaViewHolder holder = new MediaViewHolder(videoView);
                holder.coverImage = (ImageView) videoView.findViewById(R.id.userinfo_gallery_video_cover);
                holder.videoPlayer = (SimpleVideoPlayView) videoView.findViewById(R.id.userinfo_gallery_video_player);
                holder.playIcon = (ImageView) videoView.findViewById(R.id.userinfo_gallery_video_play_icon);
                videoView.setOnClickListener(v -> onMediaClick(v));
                return holder;
            } else {
                // Exceptions thrown while drawing the image are logged instead of being passed up,
                // so a bad image doesn't crash the gallery.
                ImageView imageView = new AppCompatImageView(UserInfoActivity.this) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        try {
                            super.onDraw(canvas);
                        } catch (Exception e) {
                            Logger2.getInstance().error(e);
                        }
                    }
                };
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new MediaViewHolder(imageView);
            }
        }

        private void onMediaClick(View v) {
            startVideoCall();
        }

        /**
         * The video cell also publishes its player to the activity. When stopped, it shows the
         * cover and play icon. Otherwise it plays once without looping, hides the cover when
         * playback begins, and calls stopVideo at the end, which rebinds the cell into its cover
         * state.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
            if (holder.videoPlayer != null) {
                // The first photo serves as the cover, so a frame is visible while the stream
                // buffers and after playback ends.
                String firstPhoto = (photoList != null && !photoList.isEmpty()) ? photoList.get(0).getImg_url() : null;
                if (!TextUtils.isEmpty(firstPhoto)) {
                    new app.model.ImageLoader().loadObject(holder.coverImage, firstPhoto);
                }
                videoPlayer = holder.videoPlayer;
                if (videoStopped) {
                    holder.videoPlayer.stopPlay();
                    holder.videoPlayer.setVisibility(View.GONE);
                    holder.coverImage.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    // The cover stays visible until onPlayBegin hides it, so no empty frame shows
                    // while the stream loads.
                    holder.coverImage.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setLoop(false);
                    ImageView cover = holder.coverImage;
                    holder.videoPlayer.setSimpleVideoPlayListener(new SimpleVideoPlayListener() {
                        @Override
                        public void onPlayBegin() {
                            if (cover != null) {
                                cover.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPrepared() {
                        }

                        @Override
                        public void onFirstFrame() {
                        }

                        @Override
                        public void onPlayEnd() {
                            stopVideo();
                        }
                    });
                    if (!TextUtils.isEmpty(videoUrl)) {
                        holder.videoPlayer.startPlay(videoUrl, true);
                    }
                }
            } else if (photoList != null && position >= 0 && position < photoList.size()) {
                new app.model.ImageLoader()
                        .loadObject((ImageView) holder.itemView, photoList.get(position).getImg_url());
            }
        }

        @Override
        public int getItemCount() {
            // The count always equals photoList's size. With a video, cell 0 takes the first
            // photo's place rather than adding an extra cell.
            return photoList == null ? 0 : photoList.size();
        }

        /**
         * Coming back on screen makes this cell's player the active one again, and resumes it
         * unless the video was stopped or has no URL.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull MediaViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.videoPlayer != null && !videoStopped) {
                videoPlayer = holder.videoPlayer;
                if (!holder.videoPlayer.isPlaying() && !TextUtils.isEmpty(videoUrl)) {
                    holder.videoPlayer.resumePlay();
                }
            }
        }

        /**
         * Playback pauses while the video cell is off screen. A stopped video is left alone.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull MediaViewHolder holder) {
            if (holder.videoPlayer != null && !videoStopped) {
                holder.videoPlayer.pausePlay();
            }
            super.onViewDetachedFromWindow(holder);
        }

        /**
         * A recycled video cell stops its player. The shared reference is cleared only if it still
         * points at this player, so a newer cell's player is not dropped.
         */
        @Override
        public void onViewRecycled(@NonNull MediaViewHolder holder) {
            if (holder.videoPlayer != null) {
                holder.videoPlayer.stopPlay();
                if (videoPlayer == holder.videoPlayer) {
                    videoPlayer = null;
                }
            }
            super.onViewRecycled(holder);
        }

        /**
         * The nullable fields are set only for video cells; a null videoPlayer is how the binder
         * tells an image cell apart.
         */
        class MediaViewHolder extends RecyclerView.ViewHolder {
            @Nullable
            ImageView coverImage;
            @Nullable
            SimpleVideoPlayView videoPlayer;
            @Nullable
            ImageView playIcon;

            MediaViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * One thumbnail per photoList entry. Highlighting reads currentIndex, so every rebind reflects
     * the current selection.
     */
    private class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbViewHolder> {

        class ThumbViewHolder extends RecyclerView.ViewHolder {
            final ImageView thumbImage;

            ThumbViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.item_userinfo_thumb_image);
            }
        }

        @NonNull
        @Override
        public ThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_picture_thumb, parent, false);
            return new ThumbViewHolder(itemView);
        }

        /**
         * Scrolls the gallery and updates the selection right away. When the scroll settles, the
         * scroll listener reports the same index, and scrollToPhotoIndex ignores it.
         */
        private void onThumbClick(ThumbViewHolder holder, View v) {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                galleryRecycler.smoothScrollToPosition(position);
                scrollToPhotoIndex(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbViewHolder holder, int position) {
            if (photoList != null && position < photoList.size()) {
                holder.itemView.setSelected(position == currentIndex);
                new app.model.ImageLoader().loadUrlRounded(holder.thumbImage, photoList.get(position).getImg_url(), ScreenAdapter.widthPx(6f));
                holder.itemView.setOnClickListener(v -> onThumbClick(holder, v));
            }
        }

        @Override
        public int getItemCount() {
            return photoList == null ? 0 : photoList.size();
        }

        /**
         * The argument is not used. Selection is read from currentIndex while rebinding, so a full
         * notify is enough.
         */
        void refreshThumbs(int selectedPosition) {
            notifyDataSetChanged();
        }
    }
}
