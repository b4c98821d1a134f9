/*
 * Bottom-sheet dialog that fetches a live-room user's card from the server and fills a profile
 * view with avatar, nickname colors, levels, honors, popularity, labels and noble and VIP badges,
 * then routes taps to room actions. The usual order is: construct (which inflates one of two
 * layouts), set the room-menu and gift callbacks, then call loadUserCard. Its success handler may
 * swap to the framed layout before bindUserInfo computes role flags and bindUserCard populates the
 * views. bindUserInfo can also be called directly with a card already in hand. The fields
 * userCard, userId, followState and displayName set during binding are what onClick reads later,
 * and the AvChatHelper role forwards card actions to the listener given at construction.
 */
package yx.glo.pala.component.vlive.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.other.view.HeaderView;
import com.google.android.flexbox.FlexboxLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.opensource.svgaplayer.SVGAParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import app.analytics.events.InteractionEvents;
import app.analytics.events.VideoChatEvents;
import app.density.DensityUtils;
import dialog.BaseDialog;
import http.ApiClient;
import ui.colors.AvatarLoader;
import app.jump.JumpHelper;
import avchat.AvChatHelper;
import app.log.Logger2;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;
import sdk.SdkConfig;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.ScreenAdapter;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.noble.NobleJumpHelper;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.seat.adapter.UserTipsHonorAdapter;
import yx.glo.pala.data.bean.HonorRoom;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserCardResponse;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.popularity.ImpressionLabel;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.thirds.rtc.avchat.helper.SnapshotListener;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

/**
 * Bottom dialog showing a user's card in a live room.
 */
public class UserCardDialog extends BaseDialog
        implements View.OnClickListener, AvChatHelper {

    /**
     * Receives menu actions. onClick calls it without a null check for the manage, microphone,
     * camera, camera flip and hang-up taps, so it must be set before those buttons can be tapped.
     */
    private RoomMenuView roomActionCallback;
    /**
     * Target for the send-gift tap; when it is null, that tap does nothing and the dialog stays
     * open.
     */
    private RoomView giftCallback;
    private ImageView manageButton, reportButton;

    private ImageView cardFrameView;
    private ImageView photoView;

    private SVGAParser svgaView = null;

    private GradientTextView nicknameText;
    private ImageView areaIcon, iconView;
    private TextView sexText, contentText;

    private TextView numIdText;
    private TextView flowersText;
    private LinearLayout honorLayout;

    private View giftButtonView;
    private TextView charmText, wealthText;
    private ImageView vipText;
    private ViewGroup bottomLayout, numIdLayout;
    private ConstraintLayout ataLayout, chatLayout, userTipsLayout, itemLayout;

    private ConstraintLayout tagsLayout;
    private ConstraintLayout tipsChatLayout;
    private TextView tagsTextNum, tagsAllNum;
    private LinearLayout followLayout;
    private ImageView followIconView;
    private ImageView microphoneIcon;
    private ImageView followIcon;
    private ImageView cameraFlipIcon;
    private ImageView hangUpIcon;
    private ConstraintLayout microphoneLayout;
    private ConstraintLayout cameraLayout;
    private ConstraintLayout cameraFlipLayout;
    private ConstraintLayout hangUpLayout;
    private TextView followText;

    private TextView rankText;

    private HeaderView headerView;
    private ImageView vipIcon;
    private TextView nobleNameplate;
    private View nobleAuthLayout;
    private ImageView nobleAuthIcon;
    private TextView nobleAuthText;

    private UserTipsHonorAdapter mHonorAdapter;
    private RecyclerView mRecyclerView;

    private LinearLayout popularityLayout;
    private ImageView popularityIcon;
    private TextView popularityText;
    private FlexboxLayout popularityFlexbox;

    /**
     * Follow state copied from the card. At 0 the follow button sends a request, and it becomes 1
     * once that request succeeds, so later taps are ignored.
     */
    private int followState;
    /**
     * Card data set by bindUserInfo. bindUserCard, updateRankVisibility and most click branches
     * dereference it, so it must be bound before they run.
     */
    UserCardResponse.UserCardInfo userCard;
    private TextView toRoomText;

    /**
     * Id of the shown user, set in bindUserInfo and compared against the logged-in uid to decide
     * self-only behaviour.
     */
    private String userId;
    /**
     * Name handed to setSubtitle: the card's original name when present, otherwise its nickname.
     */
    private String displayName;
    // 0 selects the plain layout, 1 the layout with a card frame
    private int userType;
    /**
     * True when the dialog was opened from inside a room. It hides the manage button and gates the
     * to-room link and the gift lock.
     */
    private boolean fromRoom;
    private Context mContext;

    private boolean fansFollowed = false;
    private boolean tipsEnabled = false;

    // roles of the current user and of the shown user in the room
    private boolean isSelf;
    private boolean isFollowing;
    private boolean isFollowedBy;
    private boolean isSameRoom;
    private boolean isRoomMember;
    private boolean isFriendOf;
    private boolean inRoomFlag = false;
    private boolean roomMatchFlag = false;

    /**
     * Listener given at construction that receives forwarded onCardAction calls; it may be null.
     */
    AvChatHelper cardActionListener;

    /**
     * Tapping this view only dismisses the dialog.
     */
    private View touchCloseView;

    /**
     * Stores the context, layout type, card-action listener and origin, then inflates and wires
     * the views at once so they exist before any data is bound. userId stays unset until
     * bindUserInfo.
     */
    public UserCardDialog(Context context, String userId, int type, AvChatHelper cardActionListener, boolean fromRoom) {
        super(context, false, R.style.DialogStyleBottomTranslucent);

        mContext = context;
        this.userType = type;
        this.cardActionListener = cardActionListener;
        this.fromRoom = fromRoom;

        initViews(type);
    }

    /**
     * Sends a follow request for userId, adding the current room id only when roomMatchFlag is
     * set. On result 1 it marks the state as followed, hides the follow button and shows the
     * card's fan count plus one (41 becomes 42). Any other result shows the server message and
     * leaves the state unchanged.
     */
    private void followUser() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.targetUid, userId);
        if (roomMatchFlag) {
            params.put("roomid", LiveRoomManager.getInstance().getRoomId());
        }

        ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(params), new JSONHttpResponseHandler(
                HttpBaseResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    AppUtils.showToast(mContext.getString(R.string.follow_success));
                    followState = 1;
                    followLayout.setVisibility(View.GONE);
                    flowersText.setText("" + (userCard.getFansCount() + 1));
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Sets the window content to the plain layout for type 0 and to the framed layout for any
     * other value, then looks up every view and attaches this dialog as the click listener. With
     * no window it returns before any lookup, leaving all view fields null. Calling it again, as
     * loadUserCard does, replaces the content and rebinds every view field plus a fresh honor
     * adapter.
     */
    private void initViews(int type) {

        Window window = this.getWindow();
        if (window == null) return;
        window.setContentView(type == 0 ? yx.glo.pala.R.layout.dialog_user_tips : yx.glo.pala.R.layout.dialog_user_pre_tips);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(yx.glo.pala.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // The width and height edits on lp take effect only once the attributes are written back
        // to the window here.
        window.setAttributes(lp);

        manageButton = (ImageView) findViewById(yx.glo.pala.R.id.live_user_manage);
        reportButton = (ImageView) findViewById(yx.glo.pala.R.id.live_user_report);
        manageButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);

        cardFrameView = (ImageView) findViewById(yx.glo.pala.R.id.user_pre);
        photoView = (ImageView) findViewById(yx.glo.pala.R.id.live_user_photo);

        headerView = (HeaderView) findViewById(R.id.header_view);

        nicknameText = (GradientTextView) findViewById(yx.glo.pala.R.id.live_user_nickname);
        photoView.setOnClickListener(this);

        sexText = (TextView) findViewById(yx.glo.pala.R.id.live_user_sex);
        areaIcon = (ImageView) findViewById(R.id.iv_area);
        contentText = (TextView) findViewById(R.id.tv_content);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        numIdLayout = (ViewGroup) findViewById(yx.glo.pala.R.id.live_user_numid_layout);
        numIdText = (TextView) findViewById(yx.glo.pala.R.id.live_user_numid);
        flowersText = (TextView) findViewById(yx.glo.pala.R.id.live_user_flowers);
        honorLayout = (LinearLayout) findViewById(yx.glo.pala.R.id.live_user_honor);

        giftButtonView = findViewById(yx.glo.pala.R.id.ll_send_gift);
        giftButtonView.setOnClickListener(this);

        bottomLayout = (ViewGroup) findViewById(yx.glo.pala.R.id.live_user_bottom_layout);

        ataLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_ata);
        
        ataLayout.setOnClickListener(this);
        followLayout = (LinearLayout) findViewById(R.id.icon_follow_layout);
        followLayout.setOnClickListener(this);

        followIconView = (ImageView) findViewById(yx.glo.pala.R.id.iv_follow);
        followText = (TextView) findViewById(yx.glo.pala.R.id.tv_follow);

        itemLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_item_layout);
        microphoneIcon = (ImageView) findViewById(yx.glo.pala.R.id.live_user_item_microphone);
        followIcon = (ImageView) findViewById(yx.glo.pala.R.id.live_user_item_camera);
        cameraFlipIcon = (ImageView) findViewById(yx.glo.pala.R.id.live_user_item_camera_flip);
        hangUpIcon = (ImageView) findViewById(yx.glo.pala.R.id.live_user_item_hang_up);
        microphoneLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_item_microphone_layout);
        cameraLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_item_camera_layout);
        cameraFlipLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_item_camera_flip_layout);
        hangUpLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.live_user_item_hang_up_layout);
        tipsChatLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.tips_chat_layout);

        tagsLayout = (ConstraintLayout) findViewById(yx.glo.pala.R.id.tags_layout);
        tagsTextNum = (TextView) findViewById(yx.glo.pala.R.id.tags_text_num);
        tagsAllNum = (TextView) findViewById(yx.glo.pala.R.id.tags_all_num);

        popularityLayout = (LinearLayout) findViewById(R.id.item_popularity_num_layout);
        popularityIcon = (ImageView) findViewById(R.id.item_popularity_num_icon);
        popularityText = (TextView) findViewById(R.id.item_popularity_num_t);
        popularityFlexbox = (FlexboxLayout) findViewById(R.id.user_info_popularity_flexbox);

        nobleNameplate = (TextView) findViewById(R.id.live_user_noble_nameplate);
        nobleAuthLayout = findViewById(R.id.live_user_noble_auth_layout);
        nobleAuthIcon = (ImageView) findViewById(R.id.live_user_noble_auth_icon);
        nobleAuthText = (TextView) findViewById(R.id.live_user_noble_auth_tv);
        vipIcon = (ImageView) findViewById(R.id.live_user_vip);

        mRecyclerView = findViewById(R.id.user_info_deck_rec);

        // Audio-only rooms have no camera, so the camera toggle and flip controls are hidden.
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            cameraLayout.setVisibility(View.GONE);
            cameraFlipLayout.setVisibility(View.GONE);
        }

        tipsChatLayout.setOnClickListener(this);
        microphoneIcon.setOnClickListener(this);
        followIcon.setOnClickListener(this);
        cameraFlipIcon.setOnClickListener(this);
        hangUpIcon.setOnClickListener(this);

        toRoomText = findViewById(R.id.dialog_user_tips_to_room);
        toRoomText.setOnClickListener(this);

        charmText = (TextView) findViewById(R.id.charm_text_num);
        wealthText = (TextView) findViewById(R.id.wealth_text_num);
        vipText = (ImageView) findViewById(R.id.vip_text);

        chatLayout = (ConstraintLayout) findViewById(R.id.live_user_chat);
        chatLayout.setOnClickListener(this);

        userTipsLayout = (ConstraintLayout) findViewById(R.id.user_tips_layout);
        userTipsLayout.setOnClickListener(this);

        touchCloseView = findViewById(R.id.touch_close);
        touchCloseView.setOnClickListener(this);

        rankText = (TextView) findViewById(R.id.user_tips_rank);

        // The default honor grid has three columns; bindUserCard swaps it for one or two columns
        // when the card has that many glory entries.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        UserTipsHonorAdapter adapter = new UserTipsHonorAdapter();
        mHonorAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Noble types 2 to 5 each get a fixed auth-text color; any other type leaves the text color as
     * it currently is.
     */
    private void setNobleAuthColor(int nobleType) {
        if (nobleType == 2) nobleAuthText.setTextColor(Color.parseColor("#00A551"));
        else if (nobleType == 3) nobleAuthText.setTextColor(Color.parseColor("#A46BFF"));
        else if (nobleType == 4) nobleAuthText.setTextColor(Color.parseColor("#FF6A6F"));
        else if (nobleType == 5) nobleAuthText.setTextColor(Color.parseColor("#00A1FE"));
    }

    /**
     * Fills every view from userCard and sets visibility by role. Later blocks override earlier
     * ones, so the order of the role, self and fromRoom checks decides the final state of the
     * report, manage and bottom views.
     */
    private void bindUserCard(String userId) {

        // The glory count picks the grid. 1 gives one column; 2 gives two columns with 30dp side
        // padding; 3 keeps the current layout manager with 10dp side padding; 4 or more keep both
        // the current manager and padding. The padding is set through post, so it runs after this
        // method returns.
        if (userCard.getGlory() != null && userCard.getGlory().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (userCard.getGlory().size() == 1) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (userCard.getGlory().size() == 2) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPadding(DensityUtils.dpToPx(30), 0, DensityUtils.dpToPx(30), 0);
                    }
                });
            } else if (userCard.getGlory().size() == 3) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
                    }
                });
            }
            mHonorAdapter.setNewData(userCard.getGlory());
        }

        // The avatar URL has its '_liveol' marker replaced by a fixed query string before it goes
        // to the header view; an empty or null face skips the replace.
        String pic = this.userCard.getAppface();
        photoView.setPadding(0,0,0,0);

        if (!TextUtils.isEmpty(pic)) {
            pic = pic.replace("_liveol", "?imageMogr2/quality/100!/size-limit/80k!/");
        }

        headerView.showHeadHonor(pic, String.valueOf(userCard.getHead_honor_id()));
        // With a head honor id above 0 the photo has no padding; with 0 or less it gets a
        // ScreenAdapter width of 2 on every side.
        if (userCard.getHead_honor_id() > 0) {
            photoView.setPadding(0,0,0,0);
        } else {
            photoView.setPadding(ScreenAdapter.widthPx(2),ScreenAdapter.widthPx(2),ScreenAdapter.widthPx(2),ScreenAdapter.widthPx(2));
        }

        // The card-frame image loads only when the frame has a webp URL, with the default
        // background as fallback.
        if (userCard.getCard_frame() != null && !TextUtils.isEmpty(userCard.getCard_frame().getWebp())) {
            ImageLoader.loadWithFallback(mContext,cardFrameView,userCard.getCard_frame().getWebp(), R.drawable.default_img_bg);
        }

        // Same URL rewrite as above, loaded as a circle into the photo view. With no face URL the
        // photo keeps whatever it already showed.
        if (!TextUtils.isEmpty(userCard.getAppface())) {
            String headUrl = userCard.getAppface();
            if (!TextUtils.isEmpty(headUrl)) {
                headUrl = headUrl.replace("_liveol", "?imageMogr2/quality/100!/size-limit/80k!/");
            }
            ImageLoader.loadCircle(photoView,headUrl);
        }

        // The follow button shows only when followState is not 1, and is then hidden again on the
        // logged-in user's own card, compared case-insensitively.
        if (followState == 1) {
            followLayout.setVisibility(View.GONE);
        }else {
            followLayout.setVisibility(View.VISIBLE);
        }
        if(userId.equalsIgnoreCase(UserLoginInfo.getInstance().getUid()+"")){
            followLayout.setVisibility(View.GONE);
        }

        nicknameText.setText(userCard.getNickname());

        // Nickname color precedence is the multi-color string, then the single nick color, then a
        // fixed default. Only the first case makes the nickname tappable, opening the nick_color
        // privilege page for this uid. The other two clear the listener so a rebind cannot keep a
        // stale one.
        String nickname_colors = userCard.getNickname_colors();
        if (!TextUtils.isEmpty(nickname_colors)) {
            NicknameColorBinder.applyNicknameColors(nicknameText, nickname_colors);
            nicknameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privilege jump runs only when the tracked current activity is still
                    // alive.
                    Activity activity = ActivityStack2.INSTANCE.getCurrentActivity();
                    if (ActivityStack2.isAlive(activity)) {
                        NobleJumpHelper nobleJumpHelper = NobleJumpHelper.INSTANCE;
                        NobleJumpHelper.requestPrivilegeAndJump(activity, "nick_color", null, null, userCard.getUid());
                    }
                }
            });
        } else if (!TextUtils.isEmpty(userCard.getNick_color())) {
            NicknameColorBinder.applyNicknameColors(nicknameText, userCard.getNick_color());
            nicknameText.setOnClickListener(null);
        } else {
            NicknameColorBinder.applyNicknameColors(nicknameText, "#333333");
            nicknameText.setOnClickListener(null);
        }

        // Builds the rank line from the label, then 'NO.', then each rank element in order; label
        // 'A' with elements [1, 5] gives 'ANO.15'. Any exception here is logged and binding
        // continues with the remaining views.
        try {
            if (userCard.getMyrank() != null) {
                userTipsLayout.setVisibility(View.VISIBLE);
                UserCardResponse.UserCardInfo.MyRankBean myRankBean = userCard.getMyrank();
                StringBuilder text = new StringBuilder(myRankBean.getLabel() + "NO.");
                if (myRankBean.getRamk() != null) {
                    for (int i = 0; i < myRankBean.getRamk().size(); i++) {
                        text.append(myRankBean.getRamk().get(i));
                    }
                }
                rankText.setText(text.toString());
            }
        } catch (Exception e) {
            Logger2.e("Error", "Exception："+ e.getMessage());
        }

        // The framed layout (type 1) shows sex and age together; the plain layout uses the age
        // binder.
        if (userType == 1) {
            AppUtils.bindSexAgeView(sexText, userCard.getSex(), userCard.getAge());
        } else {
            AppUtils.bindAgeView(sexText, userCard.getSex(), userCard.getAge());
        }

        // Wealth shows the cost level and charm shows the received cost level, both prefixed with
        // 'Lv.'.
        wealthText.setText("Lv."+userCard.getCostlevel());
        charmText.setText("Lv."+userCard.getRcostlevel());

        // Sex 2 shows the medal counter, so 3 earned of 10 reads '3' and '/10'; the texts stay
        // unchanged when user_medal is null. Any other sex hides the counter. The vip text is
        // hidden in both branches.
        if(userCard.getSex() == 2){
            vipText.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);
            if (userCard.getUser_medal() != null) {
                tagsTextNum.setText(userCard.getUser_medal().getAct_honour_num() + "");
                tagsAllNum.setText("/" + userCard.getUser_medal().getTotal_honour_num());
            }
        }else{
            tagsLayout.setVisibility(View.GONE);
            vipText.setVisibility(View.GONE);
        }

        // The country flag loads with a placeholder when present; with no flag the area icon is
        // hidden.
        if (!TextUtils.isEmpty(userCard.getFlag())) {
            ImageLoader.loadDefaultPlaceholder(areaIcon, userCard.getFlag());
        } else {
            areaIcon.setVisibility(View.GONE);
        }

        // Each honor becomes an ImageView 18dp tall and half the honor width wide in dp, by
        // integer division (width 81 gives 40dp), with a 10dp right margin. Old icons are removed
        // first so rebinding does not duplicate them. A null honor or an empty list hides the row.
        if (userCard.getHonor() != null) {
            if (userCard.getHonor().getU() != null && userCard.getHonor().getU().size() > 0) {
                honorLayout.setVisibility(View.VISIBLE);
                honorLayout.removeAllViews();
                for (HonorRoom honor : userCard.getHonor().getU()) {
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(honor.getWidth() / 2), DensityUtils.dpToPx(18));
                    linearLayoutParams.rightMargin = DensityUtils.dpToPx(10);
                    ImageView honorIcon = new ImageView(mContext);
                    honorIcon.setLayoutParams(linearLayoutParams);
                    honorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // Glide is bound to the application context, so the image request is not tied
                    // to this dialog's lifecycle.
                    Glide.with(mContext.getApplicationContext()).load(DomainConfig.getHonorImageUrl("user", honor.getHid())).into(honorIcon);
                    honorLayout.addView(honorIcon);
                }
            } else honorLayout.setVisibility(View.GONE);
        } else honorLayout.setVisibility(View.GONE);
        // The number id row shows the uid and the fans row the current fan count, which followUser
        // later raises by one.
        numIdText.setText(userCard.getUid());
        flowersText.setText(userCard.getFansCount() + "");
        // The video-chat entry is hidden when isVideo is 1; the role checks below may hide it
        // again.
        if(userCard.getIsVideo() == 1){
            tipsChatLayout.setVisibility(View.GONE);
        }else{
            tipsChatLayout.setVisibility(View.VISIBLE);
        }
        // Role visibility uses the flags from bindUserInfo. The room-id match shows report, manage
        // and bottom and hides video chat. An isMcUid pass hides video chat, shows report and
        // bottom, and adds manage unless the shown user's id is the room id. Everyone else gets
        // report and bottom only.
        if (isSelf) {
            reportButton.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            tipsChatLayout.setVisibility(View.GONE);
        } else {
            if (isFollowing) {
                tipsChatLayout.setVisibility(View.GONE);
                reportButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                if(!isSameRoom){
                    manageButton.setVisibility(View.VISIBLE);
                }
            } else {
                reportButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }

        // On the viewer's own card every action area is hidden, overriding the role block above.
        // If hasOtherRoomUser reports this uid, the self-control row appears instead. The mic icon
        // shows as on when the self user's audio is above 0. The camera icon shows as on, plus the
        // flip control, when its video is above 0.
        String uid = String.valueOf(UserLoginInfo.getInstance().getUid());

        if(userId.equals(uid)){
            reportButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            userTipsLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            if(LiveRoomManager.getInstance().hasOtherRoomUser(userId)){
                itemLayout.setVisibility(View.VISIBLE);
                if(LiveRoomManager.getInstance().getSelfUser() != null && LiveRoomManager.getInstance().getSelfUser().getAudio() > 0){
                    microphoneIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_party_car_mic_nor));
                }else{
                    microphoneIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_party_car_mic_dis));
                }
                if(LiveRoomManager.getInstance().getSelfUser() != null && LiveRoomManager.getInstance().getSelfUser().getVideo() > 0){
                    followIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_party_car_video_nor));
                    cameraFlipLayout.setVisibility(View.VISIBLE);
                }else{
                    followIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_party_car_video_dis));
                    cameraFlipLayout.setVisibility(View.GONE);
                }
            }
        }

        // When opened from a room, the manage button is hidden whatever the role checks set.
        if(fromRoom){
            manageButton.setVisibility(View.GONE);
        }

        // A host viewing, from the room, a user that hasOtherRoomUser reports gets a disabled,
        // half-transparent gift button.
        if(LiveRoomManager.getInstance().isSelfHost() && fromRoom){
            if(LiveRoomManager.getInstance().hasOtherRoomUser(userId)){
                giftButtonView.setAlpha(0.5f);
                giftButtonView.setEnabled(false);
            }
        }

        // Sex 1 uses the 'his room' text; 2 and every other value use 'her room'.
        if(userCard.getSex() == 1){
            toRoomText.setText(mContext.getResources().getString(R.string.pk_to_his_room));
        }else if(userCard.getSex() == 2){
            toRoomText.setText(mContext.getResources().getString(R.string.pk_to_her_room));
        }else{
            toRoomText.setText(mContext.getResources().getString(R.string.pk_to_her_room));
        }

        // The to-room link shows only when the dialog was opened from a room, hasOtherRoomUser
        // reports the user and the viewer is not the host; in every other case it is hidden.
        if(fromRoom){
            if(!LiveRoomManager.getInstance().hasOtherRoomUser(userId) || LiveRoomManager.getInstance().isSelfHost()){
                toRoomText.setVisibility(View.GONE);
            }else{
                toRoomText.setVisibility(View.VISIBLE);
            }
        }else{
            toRoomText.setVisibility(View.GONE);
        }

        // popularity level badge by total score
        if (userCard.getTotal_score() >= 2000) {
            // Score tiers: 2000 and above get level 3 styling, 600 to 1999 level 2, 1 to 599 level
            // 1, and 0 or below hide the badge. A score of 650 shows the level 2 background, icon
            // and text color with '650'.
            popularityLayout.setVisibility(View.VISIBLE);
            popularityLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark3);
            popularityIcon.setImageResource(R.drawable.ic_item_popularity_lv3);
            popularityText.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv3));
            popularityText.setText(userCard.getTotal_score() + "");
        }
        else if (userCard.getTotal_score() >= 600 && userCard.getTotal_score() < 2000) {
            popularityLayout.setVisibility(View.VISIBLE);
            popularityLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark2);
            popularityIcon.setImageResource(R.drawable.ic_item_popularity_lv2);
            popularityText.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv2));
            popularityText.setText(userCard.getTotal_score() + "");
        }
        else if (userCard.getTotal_score() > 0 && userCard.getTotal_score() < 600) {
            popularityLayout.setVisibility(View.VISIBLE);
            popularityLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark1);
            popularityIcon.setImageResource(R.drawable.ic_item_popularity_lv1);
            popularityText.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv1));
            popularityText.setText(userCard.getTotal_score() + "");
        } else {
            popularityLayout.setVisibility(View.GONE);
        }

        // Labels are bound on every pass, so a card without labels hides the flexbox.
        bindLabels(userCard.getLabels());

        // noble nameplate and custom noble auth
        if (userCard.getNoble_info() != null && userCard.getNoble_info().getNoble_type_id() > 0) {
            // A noble type id above 0 shows the nameplate, which opens the nameplate privilege
            // page when tapped. The custom auth badge also needs both its text and its icon,
            // otherwise it is hidden.
            nobleNameplate.setVisibility(View.VISIBLE);
            AppUtils.bindNobleNameplate(nobleNameplate,userCard.getNoble_info().getNoble_type_id());
            nobleNameplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ActivityStack2.INSTANCE.getCurrentActivity();
                    if (ActivityStack2.isAlive(activity)) {
                        NobleJumpHelper nobleJumpHelper = NobleJumpHelper.INSTANCE;
                        NobleJumpHelper.requestPrivilegeAndJump(activity, "nameplate", null, null, userCard.getUid());
                    }
                }
            });
            // The badge background comes from the noble type and the text color from
            // setNobleAuthColor; tapping it opens the personal_auth privilege page.
            if (!TextUtils.isEmpty(userCard.getNoble_info().getNoble_custom_auth_str()) && !TextUtils.isEmpty(userCard.getNoble_info().getNoble_custom_auth_icon())) {
                nobleAuthLayout.setVisibility(View.VISIBLE);
                nobleAuthLayout.setBackgroundResource(AppUtils.getNobleAuthIcon(userCard.getNoble_info().getNoble_type_id()));
                AvatarLoader.getInstance().load(nobleAuthIcon, userCard.getNoble_info().getNoble_custom_auth_icon());
                nobleAuthText.setText(userCard.getNoble_info().getNoble_custom_auth_str());
                setNobleAuthColor(userCard.getNoble_info().getNoble_type_id());
                nobleAuthLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = ActivityStack2.INSTANCE.getCurrentActivity();
                        if (ActivityStack2.isAlive(activity)) {
                            NobleJumpHelper nobleJumpHelper = NobleJumpHelper.INSTANCE;
                            NobleJumpHelper.requestPrivilegeAndJump(activity, "personal_auth", null, null, userCard.getUid());
                        }
                    }
                });
            } else {
                nobleAuthLayout.setVisibility(View.GONE);
            }
        } else {
            nobleNameplate.setVisibility(View.GONE);
        }

        // VIP icon
        if (userCard != null && userCard.getVip_info() != null && userCard.getVip_info().getVip_type() > 0) {
            // The VIP icon shows only for a VIP type above 0, with the icon chosen by that type.
            vipIcon.setVisibility(View.VISIBLE);
            AppUtils.setVipTitleIcon(vipIcon, userCard.getVip_info().getVip_type());
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to 8 impression labels.
     */
    private void bindLabels(List<ImpressionLabel> labels) {
        // A null or empty list hides the flexbox.
        if (labels == null || labels.isEmpty()) {
            popularityFlexbox.setVisibility(View.GONE);
            return;
        }

        popularityFlexbox.setVisibility(View.VISIBLE);
        // Cleared before adding so repeated binds do not stack labels. At most 8 are shown, so 11
        // labels show the first 8 in list order.
        popularityFlexbox.removeAllViews();

        int maxCount = Math.min(labels.size(), 8);
        LayoutInflater inflater = LayoutInflater.from(popularityFlexbox.getContext());

        for (int i = 0; i < maxCount; i++) {
            ImpressionLabel labelData = labels.get(i);
            // Inflated against the flexbox for its layout params but not attached, because addView
            // below attaches it.
            View labelItemView = inflater.inflate(R.layout.item_popularity_label, popularityFlexbox, false);

            ImageView labelIcon = labelItemView.findViewById(R.id.item_popularity_label_icon);
            TextView labelText = labelItemView.findViewById(R.id.item_popularity_label_tv);
            LinearLayout labelLayout = labelItemView.findViewById(R.id.item_popularity_label_layout);

            // type 1 is a good label, anything else a bad one
            if (labelData.getType() == 1) {
                labelLayout.setBackgroundResource(R.drawable.bg_popularity_label_good);
                labelText.setTextColor(Color.parseColor("#27D04E"));
            } else {
                labelLayout.setBackgroundResource(R.drawable.bg_popularity_label_bad);
                labelText.setTextColor(Color.parseColor("#B4B4B4"));
            }

            // The label icon shows only when an icon URL is present.
            if (!TextUtils.isEmpty(labelData.getIcon())) {
                labelIcon.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().load(labelIcon, labelData.getIcon());
            } else {
                labelIcon.setVisibility(View.GONE);
            }

            labelText.setText(labelData.getContent());

            popularityFlexbox.addView(labelItemView);
        }
    }

    /**
     * Opens the report page for the shown user through a weak reference to the dialog context.
     */
    private void reportUser() {
        JumpHelper.jumpByKey(new WeakReference<>(getContext()), "report", userId);
    }

    /**
     * Requests the card for userId in the current room. The caller's callback hears first:
     * onFailed for a network failure or a null response, onSuccess for any non-null response, even
     * when its result is not 1. Only a result of 1 that carries data goes on to binding.
     */
    public void loadUserCard(final String userId, final RequestCallback2<UserCardResponse> callback) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.roomId, LiveRoomManager.getInstance().getRoomId());
        params.put(SettingKeys.userId, userId);

        ApiClient.get2(DomainConfig.prefixApiUrl("/party/usercard/get"), new RequestParams(params), new JSONHttpResponseHandler(
                UserCardResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                Logger2.log(error.toString());
                AppUtils.showToastRes(R.string.fail_to_net);
                if (callback != null) callback.onFailed("");
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {

                if (callback != null) {
                    if (response == null) {
                        callback.onFailed("");
                    } else {
                        callback.onSuccess((UserCardResponse) response);
                    }
                }

                if (response == null || response.getResult() != 1 || ((UserCardResponse) response).getData() == null) {
                    return;
                }

                UserCardResponse.UserCardInfo data = ((UserCardResponse) response).getData();
                if (data != null) {

                    // a card frame needs the framed layout
                    if (data.getCard_frame() != null && !TextUtils.isEmpty(data.getCard_frame().getWebp())) {
                        // Switching layout re-inflates and rebinds every view field, so it must
                        // happen before bindUserInfo fills them. The userType check stops a second
                        // re-inflate.
                        if (1 != userType) {
                            userType = 1;
                            initViews(userType);
                        }
                    }
                }
                // Binding runs before updateRankVisibility, which reads the userCard that binding
                // sets.
                bindUserInfo(userId, data);
                updateRankVisibility();
            }
        });
    }

    /**
     * Makes the glory grid and rank row visible only when their data exists and gone otherwise, so
     * they are hidden after bindUserCard when the card lacks that data.
     */
    void updateRankVisibility() {
        if (userCard.getGlory() != null && userCard.getGlory().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        if (userCard.getMyrank() != null) {
            userTipsLayout.setVisibility(View.VISIBLE);
        } else {
            userTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the room-menu receiver that onClick uses for most in-room actions.
     */
    public void setRoomActionCallback(RoomMenuView actionCallback) {
        this.roomActionCallback = actionCallback;
    }

    public void setGiftCallback(RoomView callback) {
        this.giftCallback = callback;
    }

    /**
     * Stores the card, computes role flags for the logged-in user and the shown user against the
     * current room, copies the follow state and display name, then binds the views. userCard must
     * be non-null because its getters are called directly.
     */
    public void bindUserInfo(String userId, UserCardResponse.UserCardInfo userCard) {
        this.userCard = userCard;
        // isSelf is true when the logged-in uid equals the room id. isFollowing is true when the
        // logged-in uid passes isMcUid. bindUserCard relies on these computed meanings, not on
        // the field names.
        isSelf = String.valueOf(UserLoginInfo.getInstance().getUid()).equals(LiveRoomManager.getInstance().getRoomId());
        isFollowing = LiveRoomManager.getInstance().isMcUid(String.valueOf(UserLoginInfo.getInstance().getUid()));
        isFollowedBy = LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()));
        this.userId = userId;
        // These flags test the shown user rather than the logged-in user: whether their id equals
        // the room id, passes isMcUid, or passes isAdminUser.
        isSameRoom = this.userId.equals(LiveRoomManager.getInstance().getRoomId());
        isRoomMember = LiveRoomManager.getInstance().isMcUid(this.userId);
        isFriendOf = LiveRoomManager.getInstance().isAdminUser(this.userId);
        // followState mirrors the server's follow value, so onClick only requests a follow while
        // it is 0.
        followState = this.userCard.getFollow();
        if (TextUtils.isEmpty(userCard.getOriginal_name())) {
            displayName = userCard.getNickname();
        } else {
            displayName = userCard.getOriginal_name();
        }

        bindUserCard(userId);
    }

    /**
     * Forwards card actions and their snapshot callback to the construction-time listener; with no
     * listener the call is dropped.
     */
    @Override
    public void onCardAction(String action, SnapshotListener resultCallback) {
        if (cardActionListener != null) {
            cardActionListener.onCardAction(action, resultCallback);
        }
    }

    /**
     * Dispatches by view id. Most branches dismiss the dialog before or after acting; the follow
     * branch does nothing once followState is not 0.
     */
    @Override
    public void onClick(final View v) {
        int i = v.getId();
        if (i == R.id.icon_follow_layout) {
            // The follow request and its analytics report fire only in state 0; the UI update
            // waits for the server reply in followUser.
            if (followState == 0) {
                followUser();
                InteractionEvents.Companion.reportFollowClick(5, userId);
                return;
            }

        } else if (i == R.id.live_user_manage) {
            // Dismisses, then passes the card to the room menu.
            dismiss();
            roomActionCallback.showUserCardInfo(userCard);

        } else if (i == R.id.live_user_report) {
            reportUser();
            dismiss();
        } else if (i == R.id.live_user_photo) {
            // Opening the profile is skipped for the viewer's own card. userId must be numeric
            // because Integer.parseInt throws otherwise, and an empty face URL is passed as null.
            if (!userId.equals(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                dismiss();
                JumpHelper.openUserInfoFromParty(mContext, Integer.parseInt(userId), TextUtils.isEmpty(userCard.getAppface()) ? null : userCard.getAppface());
            }
        } else if (i == R.id.live_user_ata) {
            dismiss();
            // The subtitle is set only when there is a callback and a non-empty display name; the
            // dialog closes either way.
            if (roomActionCallback != null && !TextUtils.isEmpty(displayName)) {
                roomActionCallback.setSubtitle(displayName);
            }

        } else if (i == R.id.ll_send_gift) {
            // Builds a seat user from the card's uid, face and seat, dismisses, then hands it to
            // the gift callback and sets the SDK timeout to 1.
            if (null != giftCallback) {
                RoomUserInfo userInfo = new RoomUserInfo();
                userInfo.setUid(userCard.getUid());
                userInfo.setAppface(userCard.getAppface());
                userInfo.setSeat(userCard.getSeat());

                dismiss();

                giftCallback.updateSeatUser(userInfo, 0, false, true);
                SdkConfig.Companion.getInstance().setTimeout(1);
            }
        } else if (i == R.id.live_user_chat) {
            dismiss();
            // The imchat jump for the shown user runs only when roomActionCallback is set.
            if (roomActionCallback != null) JumpHelper.jumpByKey(new WeakReference<>(mContext), "imchat", userId);

        } else if (i == R.id.live_user_item_microphone) {
            // Toggles the viewer's mic: audio above 0 sends 0, otherwise 1. Turning it off is
            // refused with a toast when the broadcast list holds one user or none, so audio 1 with
            // a single broadcaster stays on.
            if (LiveRoomManager.getInstance().getSelfUser() == null) return;
            int mic = LiveRoomManager.getInstance().getSelfUser().getAudio() > 0 ? 0 : 1;
            if(mic == 0 && LiveRoomManager.getInstance().getBroadcastUsers() != null && LiveRoomManager.getInstance().getBroadcastUsers().size() <= 1){
                AppUtils.showToast(AppUtils.getString(R.string.not_allow_disable_mic));
                return;
            }
            roomActionCallback.onMenuItemClick(RoomMenuPopupWindow.MenuType.TYPE_AUDIO,mic);
            dismiss();
        } else if (i == R.id.live_user_item_camera) {
            // Same toggle for video: video above 0 sends 0, otherwise 1, with no broadcaster
            // check.
            if (LiveRoomManager.getInstance().getSelfUser() == null) return;
            int camera = LiveRoomManager.getInstance().getSelfUser().getVideo() > 0 ? 0 : 1;
            roomActionCallback.onMenuItemClick(RoomMenuPopupWindow.MenuType.TYPE_VIDEO,camera);
            dismiss();
        } else if (i == R.id.live_user_item_camera_flip) {
            // The flip control calls refreshGiftList on the room menu and then closes.
            roomActionCallback.refreshGiftList();
            dismiss();
        } else if (i == R.id.live_user_item_hang_up) {
            // Hang-up sets menu mode 4 on the room menu and closes.
            roomActionCallback.setMenuMode(4);
            dismiss();
        } else if (i == R.id.tips_chat_layout) {
            // With isVideo 1 the server's fail tip is shown instead of dialing; otherwise a video
            // chat starts with the shown user's nickname. Either way the dialog closes and the
            // dial event is reported with 6 and the user id.
            if(userCard.getIsVideo() == 1){
                AppUtils.showToast(userCard.getFailTip());
            }else{
                SessionUtils.startAvChat(mContext,"" + userId,null,
                        userCard.getNickname(), AgoraAVChatType.VIDEO);
            }

            dismiss();

            VideoChatEvents.instance.reportVideoCallDial(6, userId+"");

        } else if (i == R.id.dialog_user_tips_to_room) {
            dismiss();
            // The room jump goes through showNickname with the shown user's id, only if a room
            // callback is set.
            if (roomActionCallback != null) roomActionCallback.showNickname(userId);

        } else if (i == R.id.touch_close) {
            dismiss();
        }
    }

    /**
     * Defers entirely to the base dialog's show.
     */
    @Override
    public void show() {
        super.show();
    }
}
