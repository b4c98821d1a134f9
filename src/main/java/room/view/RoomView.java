/*
 * Contract for the live room screen, extending PkListener. Callers push room info, chat and system
 * messages, gift and prize events, seat and user-list changes, marquees and PK battle state
 * through it. They also switch loading, empty, error and retry states. Several message types have
 * two entry points, a show method and an on, add or enqueue method that takes the same type. The
 * interface itself fixes no order of calls.
 */
package room.view;

import android.view.View;

import com.common.other.vlive.GaldeToLayout;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.pk.PkListener;
import yx.glo.pala.common.gift.widget.giftwin.GiftWinModel.GiftWinData;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.DriverRoom;
import yx.glo.pala.data.bean.GiftBao;
import yx.glo.pala.data.bean.RoomHistoryTextMsg;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfo;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.data.bean.live.LiveBoxInfoResponse;
import yx.glo.pala.data.bean.live.LiveBoxMsg;
import yx.glo.pala.data.bean.live.MarqueeMessage;
import yx.glo.pala.data.bean.live.RoomMsgBean;
import yx.glo.pala.data.bean.livebean.CustomSysRoomMessage;
import yx.glo.pala.data.bean.livebean.MemberInData;
import yx.glo.pala.data.bean.pk.GaldeToBao;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.data.bean.pk.GaldeToResult;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;

public interface RoomView extends PkListener {
    void showTextWithCount(String message, int totalCount);
    /**
     * Unlike the show methods, this takes a target account id besides the room id, nickname and
     * content.
     */
    void sendRoomMsg(RoomMsgType type, String roomId, String toAccid, String nick, String content);

    // 礼物消息
    void showAggregateGift(GiftAggregateMsg msg);
    /**
     * Takes the same GiftAggregateMsg as showAggregateGift, giving a second entry point for that
     * message.
     */
    void onGiftAggregate(GiftAggregateMsg msg);
    void showRealtimeGift(GiftRealtimeMsg msg);

    /**
     * Delivers the three parts of the room state in one call: the room user info, the base room
     * info and the extended live room info.
     */
    void showRoomInfo(BaseRoomUserInfo roomUserInfo, BaseRoomInfo baseRoomInfo, LiveRoomExtendInfo liveRoomExtendInfo);
    void showMicroInfo(ChatRoomUserInfoResponse.PartNetInfo userPanelBean);
    void showRoomMsg(RoomMsgBean roomMsgBean);
    /**
     * Takes the same RoomMsgBean as showRoomMsg; showRoomTypeMessage adds an explicit RoomMsgType.
     */
    void addRoomMsg(RoomMsgBean roomMsgBean);
    void showMemberEnter(MemberInData enterData);

    void setFollowState(Boolean isFollow);
    void showBanners(List<ChatRoomUserInfoResponse.TagBanner> tagBarBeans);
    void showSendGiftMsg(ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg giftMsg);

    void updateOnlineState(RoomUserInfo userInfo, boolean isOnline);
    void showSysMessage(CustomSysRoomMessage sysRoomMessage);
    /**
     * attachment is marked Nullable, so an implementation must accept null here.
     */
    void showSystemTips(@Nullable SystemTipsAttachment attachment);
    void hideInput();

    void updateMicroInfo(boolean rtcAudio, String userId);
    void showFollowGuide();

    void setUserRoomAdmin(RoomUserInfo micUserInfo, boolean admin);
    void showGiftWinWithAggregate(GiftWinAggregateMsg msg);
    /**
     * Pairs with showGiftWinWithAggregate on the same GiftWinAggregateMsg, the same way the gift
     * aggregate methods pair.
     */
    void onGiftWinAggregate(GiftWinAggregateMsg msg);
    void closePanel();
    void updateMuteState(boolean isMuted);
    void showLoading();
    void dismissLoading();

    void showGiftWin(GiftWinData data);

    /**
     * Takes the users as a map from Integer keys to RoomUserInfo instead of a list.
     */
    void updateUserMap(Map<Integer, RoomUserInfo> integerRoomUserInfoMap);

    void showPkResult(GaldeToResult galdeToResult);
    void showRoomTypeMessage(RoomMsgType type, RoomMsgBean msgBean);
    void showBannerPop(String banBarData);

    void updateSeatCount(int seatCount, int gameStatus);
    void clear();
    /**
     * Takes a visibility flag together with a long time value.
     */
    void setCountDownVisibility(boolean visible, long time);
    void setLiveStyle(LiveStyle liveStyle);
    void showTip(String tip);
    void refreshUserList();
    void setMute(boolean mute);
    void setEnabledState(boolean enabled);
    void showSuperMarquee(MarqueeMessage.SuperMarqueeContent superMarqueeContent);

    void showMarqueeMessage(MarqueeMessage marqueeMessage);
    void hideInputPanel();

    void showUserCard(RoomUserInfo mData);

    void showActivityGuide(List<ActivityGuide> activityGuides);

    void dismissPkDialog();
    void resetPk();
    void showEmpty();
    void hideEmpty();
    void showPkEnd();
    /**
     * The DismissListener lets the caller learn when the PK start view is gone.
     */
    void showPkStart(GaldeToStartResponse.GaldeToStartData data, DismissListener dismissListener);
    void showPkInfo(GaldeToInfo galdeToInfo);
    void updatePkBao(GaldeToBao galdeToBao);
    void showGiftBox(LiveBoxInfoResponse liveBoxInfoResponse);
    /**
     * Changes a seat's mute and closed flags by index; updateSeatUser also places a user at an
     * index with mute and online flags.
     */
    void updateSeatState(int index, boolean isMute, boolean closed);
    void updateSeatUser(RoomUserInfo userInfo, int index, boolean isMute, boolean isOnline);

    /**
     * The list arrives with a load-more flag and the overall total count.
     */
    void updateUserList(List<RoomUserInfo> userList, boolean isLoadMore, int totalCount);
    void showPrizePool(List<GiftBao> giftBaoList);

    void showLocalMessage(RoomMsgType type, String content, String tip, String nickName);
    void showSystemMsg(RoomMsgType type, String roomId, String title, String content);
    void showError();
    void showRetry();
    void setChatText(String text);
    void clearChatMsg();

    void showPkBao(GaldeToBao galdeToBao);
    void showPkBaoDetails(GaldeToBao galdeToBao);
    void hideGiftFragment();
    void showLiveBoxMsg(LiveBoxMsg binItemMessage);
    void hidePkBao(GaldeToBao pkBao);
    /**
     * Returns a plain View, while setPkView takes the GaldeToLayout.
     */
    View getPkView();
    void showSpinPlate(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao);
    void hideSpinPlate();

    void showLiveEnd();
    void showDriverRoom(DriverRoom driverRoomData);
    void hideDriverRoom();
    void hidePkPanel();
    void showHistoryMsg(List<RoomHistoryTextMsg> msgs);
    void setPkView(GaldeToLayout pkLayout);
    void clearRoomState();
    void setPkStatus(int gameStatus);

    /**
     * Takes the same MarqueeMessage type as showMarqueeMessage.
     */
    void enqueueMarqueeMessage(MarqueeMessage marqueeMessage);
    /**
     * Carries both sides' scores as longs and their titles as ints, plus a flag for the current
     * user's own action.
     */
    void updatePkScore(long leftScore, long rightScore, int leftTitle, int rightTitle, boolean selfAction);

    void hideSuperMarquee();
    void refreshView();
    /**
     * System tips of type 41: unlike showSystemTips, the screen acts on the tip rather than only
     * showing it.
     */
    void handleSystemTips(SystemTipsAttachment attachment);
}
