/*
 * Static factories that each return a new RoomAction, with a title read through AppUtils and an
 * actionType for handlers to act on. createActionProvider picks the ActionProvider for a
 * LiveStyle. None of the factories set altTitle, so getTitle yields the main title.
 */
package room.actions;

import app.room.RoomUserHolder;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.room.constants.RoomConstants.LiveRoomActionType;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;

public class RoomActions {

  public static RoomAction createMcCloseAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.mc_close);
    action.actionType = LiveRoomActionType.MC_AUDIO_MC_CLOSE;
    return action;
  }

  /**
   * Shares the mc_down title with createRemoveBroadcasterAction but carries MC_AUDIO_DOWNLOAD
   * instead of REMOVE_BROADCASTER.
   */
  public static RoomAction createMcDownloadAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.mc_down);
    action.actionType = LiveRoomActionType.MC_AUDIO_DOWNLOAD;
    return action;
  }

  /**
   * Pairs the set_audience title with the TO_INVITE_BECOME_BROADCASTER type.
   */
  public static RoomAction createSetAudienceAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.set_audience);
    action.actionType = LiveRoomActionType.TO_INVITE_BECOME_BROADCASTER;
    return action;
  }

  public static RoomAction createMcInviteAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.mc_invite);
    action.actionType = LiveRoomActionType.TO_INVITE_BROADCASTER;
    return action;
  }

  /**
   * Maps VIDEO, AUDIO and VIDEO_LIVE to their providers, building a new instance on each call. Any
   * other style gets null, so callers must check the result before using it.
   */
  public static final ActionProvider createActionProvider(LiveStyle liveType) {
    switch (liveType) {
      case VIDEO:
        return new VideoActionProvider();
      case AUDIO:
        return new AudioActionProvider();
      case VIDEO_LIVE:
        return new VideoLiveActionProvider();
      default:
        return null;
    }
  }

  /**
   * 踢出房间
   */
  public static RoomAction createKickOutAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.kick_out_room);
    action.actionType = LiveRoomActionType.KICK_OUT;
    return action;
  }

  /**
   * 上麦 加锁
   */
  public static RoomAction createMcLockAction(RoomUserHolder holder) {
    // Locking is offered only for holder indices above 1. For example, index 2 gets an action,
    // while indices 0 and 1 get null.
    if (holder.getIndex() > 1) {
      RoomAction action = new RoomAction();
      action.title = AppUtils.getString(R.string.mc_lock);
      action.actionType = LiveRoomActionType.MC_LOCK;
      return action;
    }
    return null;
  }

  /**
   * 上麦 解锁
   */
  public static RoomAction createMcUnlockAction(RoomUserHolder holder) {
    // Uses the same index rule as the lock action: index 1 or below returns null, so callers must
    // skip a null entry.
    if (holder.getIndex() > 1) {
      RoomAction action = new RoomAction();
      action.title = AppUtils.getString(R.string.mc_unlock);
      action.actionType = LiveRoomActionType.MC_UNLOCK;
      return action;
    }
    return null;
  }

  /**
   * 上麦
   */
  public static RoomAction createMcOnAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.mc_on);
    action.actionType = LiveRoomActionType.MC_OPERATE_UP;
    return action;
  }


  /**
   * 下麦
   */
  public static RoomAction createRemoveBroadcasterAction() {
    // The audio and video providers add this entry for every user that isAdminUser accepts.
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.mc_down);
    action.actionType = LiveRoomActionType.REMOVE_BROADCASTER;
    return action;
  }

  /**
   * 设置管理员
   */
  public static RoomAction createSetManagerAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.set_manager);
    action.actionType = LiveRoomActionType.TO_MANAGER;
    return action;
  }

  /**
   * 去管理员
   */
  public static RoomAction createRemoveManagerAction() {
    RoomAction action = new RoomAction();
    action.title = AppUtils.getString(R.string.remove_manager);
    action.actionType = LiveRoomActionType.REMOVE_MANAGER;
    return action;
  }
}
