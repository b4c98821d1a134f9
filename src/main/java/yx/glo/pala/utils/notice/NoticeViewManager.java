/*
 * Process-wide singleton that decides whether a top-of-screen notice may appear over the current
 * activity and, if so, replaces whatever notice it holds. Each show method reads the top activity
 * from ActivityStack and returns early for excluded screens, call or party states, or a destroyed
 * or finishing activity. After the checks it cancels the previous view, builds a new one, fills
 * it, and shows it only if filling succeeded. Guide and regular notices share the single view
 * field, so each replaces the other. lastShowTime records shown regular notices and throttles type
 * 2.
 */
package yx.glo.pala.utils.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.other.activity.start.StartActivity;
import com.common.other.menu.HomeMenu;
import com.bramerel.picker.ui.EmptyHandleActivity;
import com.bramerel.picker.ui.ImagePreViewActivity;
import com.bramerel.picker.ui.VideoPreViewActivity;

import app.time.TimeUtils;

import app.log.Logger2;

import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity;
import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity;
import yx.glo.pala.component.dynamic.comment.new0.DynamicCommentDialogActivity;
import yx.glo.pala.component.game.ui.GameProcessWebActivity;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.login.PhoneLoginActivity;
import yx.glo.pala.component.my.activity.EditUserActivity;
import yx.glo.pala.component.my.activity.HomePageVideoActivity;
import yx.glo.pala.component.my.activity.PhotoClipActivity;
import app.pala.component.newpay.AppPayDialogActivity;
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.component.web.activity.CacheRoundWebViewDialogActivity;
import yx.glo.pala.component.web.activity.CacheWebViewDialogActivity;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.push.PushTopGuide;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public class NoticeViewManager {
    /**
     * Holds the latest view built by either show path. It is replaced on every attempt that passes
     * the checks, even when setContent rejects the data.
     */
    private NoticeView view;
    /**
     * Wall-clock milliseconds of the last regular notice actually shown. It is zero until then, is
     * read only by the type 2 throttle, and is never set by guide notices.
     */
    private long lastShowTime;

    public NoticeView getView() {
        return view;
    }

    /**
     * Swaps in the given view without cancelling the one held before.
     */
    public void setView(TopNoticeView view) {
        this.view = view;
    }

    /**
     * Lazy-holder idiom: the JVM creates INSTANCE once, on first access to Holder, with
     * class-initialization thread safety.
     */
    private static class Holder {
        private final static NoticeViewManager INSTANCE = new NoticeViewManager();

        static NoticeViewManager getInstance() {
            return INSTANCE;
        }
    }

    public static NoticeViewManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 检查页面是否应该排除通知显示
     */
    private boolean isExcludedActivity(Activity activity) {
        // Picker preview, crop and empty-handle screens. Used by the guide path and by every
        // regular type except 0.
        return activity instanceof EmptyHandleActivity
                || activity instanceof ImagePreViewActivity
                || activity instanceof PhotoClipActivity
                || activity instanceof VideoPreViewActivity;
    }

    public void showGuideNotice(Context context, PushTopGuide data) {
        // The instanceof checks are false for a null activity, so the null test further down still
        // catches it before isDestroyed is called.
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity instanceof StartActivity) return;
        if (activity instanceof LoginActivity) return;
        if (activity instanceof PhoneLoginActivity) return;
        if (activity instanceof DynamicCommentDialogActivity) return;
        if (activity instanceof AppPayDialogActivity) return;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // No guide appears during an active call, whatever screen is on top.
        if (AgoraAVChatManager.getInstance().isCallActive()) return;
        if (isExcludedActivity(activity)) return;

        if (context == null) return;

        // The earlier notice is cancelled before the new one is built, so it is removed from the
        // screen.
        if (view != null) {
            view.cancel();
            view = null;
        }
        view = new TopGuideNoticeView(context);
        // The guide is shown only if its view accepted the data; lastShowTime stays untouched.
        boolean success = view.setContent(data, context);
        if (success) {
            view.showOnDecorView();
        }
    }

    /**
     * Runs shared screen checks, then rules specific to types 2, 0 and -1; every other value
     * shares a final rule set. The notice is shown only if no rule returned, and data must be
     * non-null because its type is read after the shared checks.
     */
    public void showNotice(Context context, TopNotify data, long currentTime) {
        Activity activity = ActivityStack.getCurrentActivity();

        if (activity instanceof StartActivity) return;
        if (activity instanceof LoginActivity) return;
        if (activity instanceof PhoneLoginActivity) return;
        if (activity instanceof DynamicCommentDialogActivity) return;
        if (activity instanceof AppPayDialogActivity) return;
        if (activity instanceof CacheWebViewDialogActivity) return;
        if (activity instanceof CacheRoundWebViewDialogActivity) return;
        if (activity instanceof VipSubscriptionDialogActivity) return;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

        // Type 2 first requires 10 * 1000 = 10,000 ms to have passed since lastShowTime, as judged
        // by TimeUtils.isIntervalPassed.
        if (data.getType() == 2) {
            if (!TimeUtils.isIntervalPassed(lastShowTime, 10 * 1000L))
                return;
            // Suppressed during a party only when the current user's uid is an admin of the live
            // room.
            if (RtcCallManager.getInstance().isParty()
                    && LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid())))
                return;
            if (activity.isDestroyed() || activity.isFinishing())
                return;
            if (activity instanceof LiveOnActivity) {
                return;
            }

            if (activity instanceof AgoraAVChatActivity) {
                return;
            }
            if (activity instanceof P2PMessageActivity) {
                return;
            }
            if (activity instanceof EditUserActivity) {
                return;
            }
            if (activity instanceof HomePageVideoActivity) {
                return;
            }
            if (activity instanceof AppfaceAuthActivity) {
                return;
            }
            if (activity instanceof H5WebViewActivity) {
                return;
            }
            if (activity instanceof DynamicPublicActivity) {
                return;
            }
            if (activity instanceof GameProcessWebActivity) {
                return;
            }
            // 排除图片预览和裁剪页面
            if (isExcludedActivity(activity)) {
                return;
            }
            // 主页停留在消息页时不显示
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                HomeMenu id = homeActivity.getLastIndex();
                if (id == HomeMenu.HOME_IM_MSG) {
                    return;
                }
            }

        } else if (data.getType() == 0) {
            // Type 0 is blocked on the home message tab, in a private chat, on the call screen, or
            // during a party. Unlike the other types, it skips the excluded-screen list.
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                HomeMenu id = homeActivity.getLastIndex();
                if (id == HomeMenu.HOME_IM_MSG) {
                    return;
                }
            }
            if (activity instanceof P2PMessageActivity) {
                return;
            }
            if (activity instanceof AgoraAVChatActivity) {
                return;
            }
            if (RtcCallManager.getInstance().isParty()) {
                return;
            }
        } else if (data.getType() == -1) {
            // Type -1 checks only excluded screens and calls. During an active call it shows only
            // while a live room id is set, so a call with an empty room id returns here.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            // 排除图片预览和裁剪页面
            if (isExcludedActivity(activity)) {
                return;
            }
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                //如果是在直播间则显示
                if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                    return;
                }
            }
        } else {
            // Any other type gets type -1's call and live-room rule, plus a party check and type
            // 2's screen list without the video-chat, game and home-tab checks.
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                //如果是在直播间则显示
                if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                    return;
                }
            }
            if (RtcCallManager.getInstance().isParty()) {
                return;
            }
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (activity instanceof LiveOnActivity) {
                return;
            }
            if (activity instanceof P2PMessageActivity) {
                return;
            }
            if (activity instanceof EditUserActivity) {
                return;
            }
            if (activity instanceof HomePageVideoActivity) {
                return;
            }
            if (activity instanceof AppfaceAuthActivity) {
                return;
            }
            if (activity instanceof H5WebViewActivity) {
                return;
            }
            if (activity instanceof DynamicPublicActivity) {
                return;
            }
            // 排除图片预览和裁剪页面
            if (isExcludedActivity(activity)) {
                return;
            }
        }

        // Context is checked only after all screen rules, and a null context leaves any earlier
        // notice in place.
        if (context == null) return;

        if (view != null) {
            view.cancel();
            view = null;
        }

        // Construction and filling are guarded, including OutOfMemoryError. A failure is logged
        // and clears the field instead of being thrown.
        try {
            view = new TopNoticeView(context);
            boolean success = view.setContent(data, context);
            if (success) {
                view.showOnDecorView();
                // Updated for every shown regular notice, not just type 2. Any shown notice
                // therefore restarts the 10-second window for the next type 2.
                lastShowTime = System.currentTimeMillis();
            }
        } catch (OutOfMemoryError e) {
            Logger2.e("NoticeViewManager", "OOM when creating TopNoticeView", e);
            view = null;
        } catch (Exception e) {
            Logger2.e("NoticeViewManager", "Error creating TopNoticeView", e);
            view = null;
        }
    }
}
