/*
 * Wraps one inflated call-screen layout and hands callers typed references to 65 child views plus
 * the root, so that they need no findViewById calls of their own. The two inflate methods build
 * the view tree from R.layout.activity_agora_avchat_layout and then pass its root to bind. bind
 * looks up each required child by its R.id in a fixed order and casts it to the field type. It
 * stops at the first one that is absent and throws an exception naming that ID. A binding is
 * returned only when every lookup succeeds, and each field is final, so the references never
 * change after construction.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.gift.GiftWinFrameLayout;
import com.common.other.gift.ImBigGiftPanel;
import com.common.other.gift.NewGiftFrameLayout;
import com.common.other.player.SimpleVideoPlayView;
import com.common.other.recyclerview.MaxHeightRecyclerView;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * Holds its fields as final references set once in the private constructor. If views are later
 * removed from or replaced in the tree, these fields keep pointing at the views found during bind
 * and are not refreshed. Instances come only from bind, directly or through inflate.
 */
public final class AgoraAvchatLayoutBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. It is the same object as rootContainer, because
   * bind passes the cast rootView into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field below holds the view that bind found under the matching R.id. The declared
   * type is the cast bind applies, so the layout must put a view of that class, or a subclass of
   * it, under that ID. Otherwise bind fails with a ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  public final LinearLayout bottomCancelLayout;

  @NonNull
  public final ImageView bottomCancelBtn;

  @NonNull
  public final TextView bottomCancelText;

  @NonNull
  public final TextView bottomCancelTips;

  @NonNull
  public final RelativeLayout bottomReceiveLayout;

  @NonNull
  public final ImageView bottomReceiveBtn;

  @NonNull
  public final LinearLayout bottomReceiveCancelLayout;

  @NonNull
  public final TextView bottomReceiveTips;

  @NonNull
  public final TextView callingTimeTips;

  @NonNull
  public final ImageView callingTopFlag;

  @NonNull
  public final ImageView callingTopFollow;

  @NonNull
  public final LinearLayout callingTopLayout;

  @NonNull
  public final TextView callingTopNickname;

  @NonNull
  public final ImageView callingTopPhoto;

  @NonNull
  public final TextView callingTopTime;

  @NonNull
  public final ImageView agoraAvchatCover;

  @NonNull
  public final TextView avchatTvTips;

  @NonNull
  public final RelativeLayout videoChattingLayout;

  @NonNull
  public final FrameLayout videoLargeCoverLayout;

  /**
   * Typed as plain View because bind applies no cast to it, so the layout may use any view class
   * under agora_avchat_video_large_cover_bg.
   */
  @NonNull
  public final View videoLargeCoverBg;

  @NonNull
  public final FrameLayout videoLargeView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FrameLayout videoSmallContainer;

  @NonNull
  public final ImageView videoSmallCover;

  @NonNull
  public final ImageView videoWaitAppface;

  @NonNull
  public final LinearLayout videoWaitLayout;

  @NonNull
  public final TextView videoWaitNickname;

  @NonNull
  public final TextView videoWaitTip;

  @NonNull
  public final RelativeLayout avChatTimeLayout;

  @NonNull
  public final ImageView avChatWifiState;

  @NonNull
  public final LinearLayout avTopPriceLayout;

  @NonNull
  public final TextView avTopPriceText;

  @NonNull
  public final RelativeLayout avchatMainLayout;

  @NonNull
  public final ImBigGiftPanel bigGiftPanel;

  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final SimpleVideoPlayView callVideoView;

  @NonNull
  public final LottieAnimationView fastSendGiftAnim;

  @NonNull
  public final LottieAnimationView freeLotAnim;

  @NonNull
  public final ConstraintLayout imChatLayout;

  /**
   * The first three gift containers share the NewGiftFrameLayout type and are told apart only by
   * their IDs im_gift_layout1 to im_gift_layout3.
   */
  @NonNull
  public final NewGiftFrameLayout imGiftLayout1;

  @NonNull
  public final NewGiftFrameLayout imGiftLayout2;

  @NonNull
  public final NewGiftFrameLayout imGiftLayout3;

  /**
   * Bound from R.id.im_gift_win_layout, not from an im_gift_layout4 ID, and cast to
   * GiftWinFrameLayout instead of the NewGiftFrameLayout used by the three fields above.
   */
  @NonNull
  public final GiftWinFrameLayout imGiftLayout4;

  @NonNull
  public final ImageView chatCloseIcon;

  @NonNull
  public final ImageView chatInputBtn;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final LinearLayout newsTipLayout;

  @NonNull
  public final FrameLayout matchPreviewLayout;

  /**
   * Cast to MaxHeightRecyclerView, so the layout must declare that class under msg_list_view. A
   * plain RecyclerView there would fail the cast in bind.
   */
  @NonNull
  public final MaxHeightRecyclerView msgListView;

  @NonNull
  public final TextView msgTopTips;

  @NonNull
  public final RelativeLayout msgTranSelfLayout;

  @NonNull
  public final LinearLayout msgTranSelfLayoutTips;

  @NonNull
  public final TextView msgTranSelfOpen;

  @NonNull
  public final RelativeLayout agoraVideoLayout;

  /**
   * Not looked up by ID: bind casts the root view itself into this field. It therefore always
   * equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout toUserInfoLayout;

  @NonNull
  public final TextView faceDetectorTips;

  @NonNull
  public final TextView newsInText;

  /**
   * Like videoLargeCoverBg, kept as an uncast View, so any view class under v_touch_view satisfies
   * bind.
   */
  @NonNull
  public final View touchView;

  /**
   * Found under R.id.video_chat_layout but cast to ImageView, so that ID must name an ImageView in
   * the layout despite its name.
   */
  @NonNull
  public final ImageView videoChatIcon;

  @NonNull
  public final ImageView videoSendGiftIcon;

  @NonNull
  public final ImageView videoNextOrHangupIcon;

  @NonNull
  public final MediumTextView videoTranGuideTips;

  @NonNull
  public final LottieAnimationView videoTrainingLottie;

  /**
   * Looked up last in bind. When several views are missing, this one is reported only if every
   * earlier lookup succeeded.
   */
  @NonNull
  public final RelativeLayout avchatTopLayout;

  /**
   * Takes 67 references by position and checks none of them; bind guarantees each is non-null
   * before calling. Many neighbouring parameters share a type, such as ImageView and TextView, so
   * two arguments swapped in the call from bind would still compile and would silently bind the
   * wrong views. Keep this parameter order and that call in step.
   */
  private AgoraAvchatLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout bottomCancelLayout, @NonNull ImageView bottomCancelBtn,
      @NonNull TextView bottomCancelText, @NonNull TextView bottomCancelTips,
      @NonNull RelativeLayout bottomReceiveLayout, @NonNull ImageView bottomReceiveBtn,
      @NonNull LinearLayout bottomReceiveCancelLayout, @NonNull TextView bottomReceiveTips,
      @NonNull TextView callingTimeTips, @NonNull ImageView callingTopFlag,
      @NonNull ImageView callingTopFollow, @NonNull LinearLayout callingTopLayout,
      @NonNull TextView callingTopNickname, @NonNull ImageView callingTopPhoto,
      @NonNull TextView callingTopTime, @NonNull ImageView agoraAvchatCover, @NonNull TextView avchatTvTips,
      @NonNull RelativeLayout videoChattingLayout, @NonNull FrameLayout videoLargeCoverLayout,
      @NonNull View videoLargeCoverBg, @NonNull FrameLayout videoLargeView,
      @NonNull FrameLayout videoLayout, @NonNull FrameLayout videoSmallContainer,
      @NonNull ImageView videoSmallCover, @NonNull ImageView videoWaitAppface,
      @NonNull LinearLayout videoWaitLayout, @NonNull TextView videoWaitNickname,
      @NonNull TextView videoWaitTip, @NonNull RelativeLayout avChatTimeLayout,
      @NonNull ImageView avChatWifiState, @NonNull LinearLayout avTopPriceLayout,
      @NonNull TextView avTopPriceText, @NonNull RelativeLayout avchatMainLayout,
      @NonNull ImBigGiftPanel bigGiftPanel, @NonNull LinearLayout bottomMenuLayout,
      @NonNull SimpleVideoPlayView callVideoView, @NonNull LottieAnimationView fastSendGiftAnim,
      @NonNull LottieAnimationView freeLotAnim, @NonNull ConstraintLayout imChatLayout,
      @NonNull NewGiftFrameLayout imGiftLayout1, @NonNull NewGiftFrameLayout imGiftLayout2,
      @NonNull NewGiftFrameLayout imGiftLayout3, @NonNull GiftWinFrameLayout imGiftLayout4,
      @NonNull ImageView chatCloseIcon, @NonNull ImageView chatInputBtn, @NonNull ImageView moreIcon,
      @NonNull ImageView payIcon, @NonNull LinearLayout newsTipLayout,
      @NonNull FrameLayout matchPreviewLayout, @NonNull MaxHeightRecyclerView msgListView,
      @NonNull TextView msgTopTips, @NonNull RelativeLayout msgTranSelfLayout,
      @NonNull LinearLayout msgTranSelfLayoutTips, @NonNull TextView msgTranSelfOpen,
      @NonNull RelativeLayout agoraVideoLayout, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout toUserInfoLayout, @NonNull TextView faceDetectorTips,
      @NonNull TextView newsInText, @NonNull View touchView, @NonNull ImageView videoChatIcon,
      @NonNull ImageView videoSendGiftIcon, @NonNull ImageView videoNextOrHangupIcon,
      @NonNull MediumTextView videoTranGuideTips, @NonNull LottieAnimationView videoTrainingLottie, @NonNull RelativeLayout avchatTopLayout) {
    // The first parameter is the cast root view; bind passes that same object again later as
    // rootContainer.
    this.rootLayout = rootLayout;
    this.bottomCancelLayout = bottomCancelLayout;
    this.bottomCancelBtn = bottomCancelBtn;
    this.bottomCancelText = bottomCancelText;
    this.bottomCancelTips = bottomCancelTips;
    this.bottomReceiveLayout = bottomReceiveLayout;
    this.bottomReceiveBtn = bottomReceiveBtn;
    this.bottomReceiveCancelLayout = bottomReceiveCancelLayout;
    this.bottomReceiveTips = bottomReceiveTips;
    this.callingTimeTips = callingTimeTips;
    this.callingTopFlag = callingTopFlag;
    this.callingTopFollow = callingTopFollow;
    this.callingTopLayout = callingTopLayout;
    this.callingTopNickname = callingTopNickname;
    this.callingTopPhoto = callingTopPhoto;
    this.callingTopTime = callingTopTime;
    this.agoraAvchatCover = agoraAvchatCover;
    this.avchatTvTips = avchatTvTips;
    this.videoChattingLayout = videoChattingLayout;
    this.videoLargeCoverLayout = videoLargeCoverLayout;
    this.videoLargeCoverBg = videoLargeCoverBg;
    this.videoLargeView = videoLargeView;
    this.videoLayout = videoLayout;
    this.videoSmallContainer = videoSmallContainer;
    this.videoSmallCover = videoSmallCover;
    this.videoWaitAppface = videoWaitAppface;
    this.videoWaitLayout = videoWaitLayout;
    this.videoWaitNickname = videoWaitNickname;
    this.videoWaitTip = videoWaitTip;
    this.avChatTimeLayout = avChatTimeLayout;
    this.avChatWifiState = avChatWifiState;
    this.avTopPriceLayout = avTopPriceLayout;
    this.avTopPriceText = avTopPriceText;
    this.avchatMainLayout = avchatMainLayout;
    this.bigGiftPanel = bigGiftPanel;
    this.bottomMenuLayout = bottomMenuLayout;
    this.callVideoView = callVideoView;
    this.fastSendGiftAnim = fastSendGiftAnim;
    this.freeLotAnim = freeLotAnim;
    this.imChatLayout = imChatLayout;
    this.imGiftLayout1 = imGiftLayout1;
    this.imGiftLayout2 = imGiftLayout2;
    this.imGiftLayout3 = imGiftLayout3;
    this.imGiftLayout4 = imGiftLayout4;
    this.chatCloseIcon = chatCloseIcon;
    this.chatInputBtn = chatInputBtn;
    this.moreIcon = moreIcon;
    this.payIcon = payIcon;
    this.newsTipLayout = newsTipLayout;
    this.matchPreviewLayout = matchPreviewLayout;
    this.msgListView = msgListView;
    this.msgTopTips = msgTopTips;
    this.msgTranSelfLayout = msgTranSelfLayout;
    this.msgTranSelfLayoutTips = msgTranSelfLayoutTips;
    this.msgTranSelfOpen = msgTranSelfOpen;
    this.agoraVideoLayout = agoraVideoLayout;
    this.rootContainer = rootContainer;
    this.toUserInfoLayout = toUserInfoLayout;
    this.faceDetectorTips = faceDetectorTips;
    this.newsInText = newsInText;
    this.touchView = touchView;
    this.videoChatIcon = videoChatIcon;
    this.videoSendGiftIcon = videoSendGiftIcon;
    this.videoNextOrHangupIcon = videoNextOrHangupIcon;
    this.videoTranGuideTips = videoTranGuideTips;
    this.videoTrainingLottie = videoTrainingLottie;
    // The last assignment matches the last lookup in bind and the last constructor argument. A new
    // view has to be added consistently in all three places: field, parameter and lookup.
    this.avchatTopLayout = avchatTopLayout;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers get
   * the root without a cast. bind cast the root to RelativeLayout, so this value is known to be
   * one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated by a parent. The caller
   * must supply them, or let the container that later receives the root create defaults.
   */
  @NonNull
  public static AgoraAvchatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraAvchatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search the wrong tree. Passing the parent still lets the inflater generate LayoutParams from
    // the layout's root attributes for that parent type.
    View root = inflater.inflate(R.layout.activity_agora_avchat_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so the view stays attached even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after inflation and any attaching have already
    // happened.
    return bind(root);
  }

  /**
   * Works on a root view inflated elsewhere, for example by a fragment or an adapter. rootView
   * must be a RelativeLayout, since it is cast twice below, and it must contain every required ID
   * with the expected view class.
   */
  @NonNull
  public static AgoraAvchatLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed check leave with break missingId, skipping the
    // constructor call and falling through to the error code after the block. id is declared
    // outside the block so that its last value is still visible there.
    missingId: {
      // id is written before each lookup, never after, so after a break it holds the ID of the
      // lookup that failed. If the lookup order changes, the ID reported for several missing views
      // changes with it.
      id = R.id.agora_avchat_bottom_cancel;
      // The cast runs before the null check. A view that exists under this ID but has another
      // class throws ClassCastException here, not the missing-view exception.
      LinearLayout bottomCancelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_cancel_btn;
      ImageView bottomCancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelBtn == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_cancel_text;
      TextView bottomCancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelText == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_cancel_tips;
      TextView bottomCancelTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelTips == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_receive;
      RelativeLayout bottomReceiveLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomReceiveLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_receive_btn;
      ImageView bottomReceiveBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomReceiveBtn == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_receive_cancel;
      LinearLayout bottomReceiveCancelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomReceiveCancelLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_bottom_receive_tips;
      TextView bottomReceiveTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomReceiveTips == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_time_tips;
      TextView callingTimeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingTimeTips == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_flag;
      ImageView callingTopFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callingTopFlag == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_follow;
      ImageView callingTopFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callingTopFollow == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_layout;
      LinearLayout callingTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callingTopLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_nickname;
      TextView callingTopNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingTopNickname == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_photo;
      ImageView callingTopPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callingTopPhoto == null) {
        break missingId;
      }

      id = R.id.agora_avchat_calling_top_time;
      TextView callingTopTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callingTopTime == null) {
        break missingId;
      }

      id = R.id.agora_avchat_cover;
      ImageView agoraAvchatCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (agoraAvchatCover == null) {
        break missingId;
      }

      id = R.id.agora_avchat_tv_tips;
      TextView avchatTvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avchatTvTips == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_chatting;
      RelativeLayout videoChattingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoChattingLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_large_cover;
      FrameLayout videoLargeCoverLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLargeCoverLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_large_cover_bg;
      // Assigned without a cast, so only absence can make this step fail.
      View videoLargeCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (videoLargeCoverBg == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_large_view;
      FrameLayout videoLargeView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLargeView == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_layout;
      FrameLayout videoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_small_container;
      FrameLayout videoSmallContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoSmallContainer == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_small_cover;
      ImageView videoSmallCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoSmallCover == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_wait_appface;
      ImageView videoWaitAppface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoWaitAppface == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_wait_layout;
      LinearLayout videoWaitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoWaitLayout == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_wait_nickname;
      TextView videoWaitNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoWaitNickname == null) {
        break missingId;
      }

      id = R.id.agora_avchat_video_wait_tip;
      TextView videoWaitTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoWaitTip == null) {
        break missingId;
      }

      id = R.id.av_chat_time_layout;
      RelativeLayout avChatTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avChatTimeLayout == null) {
        break missingId;
      }

      id = R.id.av_chat_wifi_state;
      ImageView avChatWifiState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avChatWifiState == null) {
        break missingId;
      }

      id = R.id.av_top_price_layout;
      LinearLayout avTopPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avTopPriceLayout == null) {
        break missingId;
      }

      id = R.id.av_top_price_text;
      TextView avTopPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avTopPriceText == null) {
        break missingId;
      }

      id = R.id.avchat_main_layout;
      RelativeLayout avchatMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avchatMainLayout == null) {
        break missingId;
      }

      // Custom view classes from com.common.other are cast the same way as platform widgets, so
      // the layout must name these exact classes or subclasses of them.
      id = R.id.big_gift_panel;
      ImBigGiftPanel bigGiftPanel = (ImBigGiftPanel) ViewBindings.findChildViewById(rootView, id);
      if (bigGiftPanel == null) {
        break missingId;
      }

      id = R.id.bottom_menu_layout;
      LinearLayout bottomMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.call_video_view;
      SimpleVideoPlayView callVideoView = (SimpleVideoPlayView) ViewBindings.findChildViewById(rootView, id);
      if (callVideoView == null) {
        break missingId;
      }

      id = R.id.fast_avchat_video_send_gift;
      LottieAnimationView fastSendGiftAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (fastSendGiftAnim == null) {
        break missingId;
      }

      id = R.id.free_lot;
      LottieAnimationView freeLotAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (freeLotAnim == null) {
        break missingId;
      }

      id = R.id.im_chat_layout;
      ConstraintLayout imChatLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imChatLayout == null) {
        break missingId;
      }

      id = R.id.im_gift_layout1;
      NewGiftFrameLayout imGiftLayout1 = (NewGiftFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imGiftLayout1 == null) {
        break missingId;
      }

      id = R.id.im_gift_layout2;
      NewGiftFrameLayout imGiftLayout2 = (NewGiftFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imGiftLayout2 == null) {
        break missingId;
      }

      id = R.id.im_gift_layout3;
      NewGiftFrameLayout imGiftLayout3 = (NewGiftFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imGiftLayout3 == null) {
        break missingId;
      }

      id = R.id.im_gift_win_layout;
      GiftWinFrameLayout imGiftLayout4 = (GiftWinFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imGiftLayout4 == null) {
        break missingId;
      }

      id = R.id.iv_chat_close;
      ImageView chatCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_input_btn;
      ImageView chatInputBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatInputBtn == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView payIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.ll_news_tip;
      LinearLayout newsTipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsTipLayout == null) {
        break missingId;
      }

      id = R.id.match_preview_layout;
      FrameLayout matchPreviewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchPreviewLayout == null) {
        break missingId;
      }

      id = R.id.msg_list_view;
      MaxHeightRecyclerView msgListView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgListView == null) {
        break missingId;
      }

      id = R.id.msgTopTips;
      TextView msgTopTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTopTips == null) {
        break missingId;
      }

      id = R.id.msg_tran_self_layout;
      RelativeLayout msgTranSelfLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgTranSelfLayout == null) {
        break missingId;
      }

      id = R.id.msg_tran_self_layout_tips;
      LinearLayout msgTranSelfLayoutTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgTranSelfLayoutTips == null) {
        break missingId;
      }

      id = R.id.msg_tran_self_open;
      TextView msgTranSelfOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTranSelfOpen == null) {
        break missingId;
      }

      id = R.id.rl_agora_video_layout;
      RelativeLayout agoraVideoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoLayout == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // id last held R.id.rl_agora_video_layout, which succeeded, and is overwritten here before
      // the next lookup, so the root step does not disturb error reporting.
      id = R.id.to_user_info_layout;
      RelativeLayout toUserInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_face_detector_tips;
      TextView faceDetectorTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faceDetectorTips == null) {
        break missingId;
      }

      id = R.id.tv_news_in;
      TextView newsInText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsInText == null) {
        break missingId;
      }

      id = R.id.v_touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.video_chat_layout;
      ImageView videoChatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoChatIcon == null) {
        break missingId;
      }

      id = R.id.video_new_send_gift;
      ImageView videoSendGiftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoSendGiftIcon == null) {
        break missingId;
      }

      id = R.id.video_next_or_hangup;
      ImageView videoNextOrHangupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoNextOrHangupIcon == null) {
        break missingId;
      }

      id = R.id.video_tran_guide_tips;
      MediumTextView videoTranGuideTips = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTranGuideTips == null) {
        break missingId;
      }

      id = R.id.video_traning_lottie;
      LottieAnimationView videoTrainingLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (videoTrainingLottie == null) {
        break missingId;
      }

      // The final lookup. Reaching the constructor call below means all 65 children were found and
      // no break was taken.
      id = R.id.avchat_top_layout;
      RelativeLayout avchatTopLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avchatTopLayout == null) {
        break missingId;
      }

      // rootView is cast again for the rootLayout slot. rootLayout and rootContainer are therefore
      // the same RelativeLayout instance, passed in two positions.
      return new AgoraAvchatLayoutBinding((RelativeLayout) rootView, bottomCancelLayout,
          bottomCancelBtn, bottomCancelText, bottomCancelTips, bottomReceiveLayout, bottomReceiveBtn,
          bottomReceiveCancelLayout, bottomReceiveTips, callingTimeTips, callingTopFlag,
          callingTopFollow, callingTopLayout, callingTopNickname, callingTopPhoto, callingTopTime,
          agoraAvchatCover, avchatTvTips, videoChattingLayout, videoLargeCoverLayout, videoLargeCoverBg,
          videoLargeView, videoLayout, videoSmallContainer, videoSmallCover, videoWaitAppface,
          videoWaitLayout, videoWaitNickname, videoWaitTip, avChatTimeLayout, avChatWifiState,
          avTopPriceLayout, avTopPriceText, avchatMainLayout, bigGiftPanel, bottomMenuLayout,
          callVideoView, fastSendGiftAnim, freeLotAnim, imChatLayout, imGiftLayout1, imGiftLayout2,
          imGiftLayout3, imGiftLayout4, chatCloseIcon, chatInputBtn, moreIcon, payIcon,
          newsTipLayout, matchPreviewLayout, msgListView, msgTopTips, msgTranSelfLayout,
          msgTranSelfLayoutTips, msgTranSelfOpen, agoraVideoLayout, rootContainer, toUserInfoLayout,
          faceDetectorTips, newsInText, touchView, videoChatIcon, videoSendGiftIcon,
          videoNextOrHangupIcon, videoTranGuideTips, videoTrainingLottie, avchatTopLayout);
    }
    // Reached only through a break. For example, if the first 27 lookups succeed and
    // av_chat_wifi_state is absent, id still holds R.id.av_chat_wifi_state. getResourceName then
    // returns its full name in the package:id/av_chat_wifi_state form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so both bind and inflate keep their @NonNull contract. The
    // message carries the resource name, which tells which required ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
