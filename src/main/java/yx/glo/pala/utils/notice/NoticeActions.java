/*
 * Static helpers that act on notices: following a user through a network request, and routing a
 * notice click to a screen chosen by its numeric type. followUser may first show a tip dialog and
 * send the request only after the user confirms; otherwise it sends at once. handleNoticeClick
 * ignores clicks with empty data and dispatches on type, and types other than 0, 2, 3, 6 and 9 do
 * nothing.
 */
package yx.glo.pala.utils.notice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import app.storage.SettingKeys;

import app.util.AppUtils;

import app.jump.JumpHelper;

import app.listener.DialogListener;

import yx.glo.pala.R;
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity;
import yx.glo.pala.component.home.dialog.FollowTipDialog;
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;

public class NoticeActions {

    public static void followUser (String uid, Context mContext){

        // When the login info says a tip is due, the request moves into the dialog's confirm
        // callback and the method returns. Each confirm sends one request, and cancel sends none.
        if (UserLoginInfo.getInstance().needShowFollowTip()) {
                FollowTipDialog followTipDialog = new FollowTipDialog(mContext, new DialogListener() {
                    @Override
                    public void onConfirm(@NotNull String content) {
                        // Builds the common parameter map and adds the target uid. The "" + uid
                        // concatenation turns a null uid into the string "null".
                        HashMap map = AppUtils.getCommonParams();
                        map.put(SettingKeys.settingKeyToUid, "" + uid);
                        ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(map), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
                            @Override
                            public void onFailure(Throwable error) {
                                AppUtils.showToast(R.string.fail_to_net);
                            }

                            @Override
                            public void onSuccess(HttpBaseResponse response) {
                                AppUtils.showToast(response.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                followTipDialog.showIfHidden();
                return;
        }
        HashMap map = AppUtils.getCommonParams();
        map.put(SettingKeys.settingKeyToUid, "" + uid);
        // Both outcomes end in a toast: a fixed network-failure string resource on failure, or the
        // server's message on success. The response is parsed as ToUserRoomInfoResponse.
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), new RequestParams(map), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                AppUtils.showToast(response.getMsg());
            }
        });
    }


    /**
     * 0. 会话列表
     * 2. 私聊会话
     * 3. 进入直播间
     * 6. 动态信息
     * 9. 个人主页
     */
    public static void handleNoticeClick(Context mContext, int type, String data, String source) {
        // Empty or null data ends here for every type, including type 0, which does not otherwise
        // use data.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (type == 0) {
            // The message tab opens with "1" when the unread counter is above zero and "0"
            // otherwise; for example, 3 unread gives "1".
            JumpHelper.jumpByKey(new WeakReference<>(mContext), "app_msg_tab",
                    NewMsgManager.Companion.getInstance().getUnreadCounter().getCount() > 0 ? "1" : "0");
        } else if (type == 6) {
            // For type 6, data is passed as the dynamic_id extra, and the detail activity is
            // started directly from the given context.
            Intent mIntent = new Intent(mContext, DynamicDetailActivity.class);
            mIntent.putExtra("dynamic_id", data);
            mContext.startActivity(mIntent);
        } else if (type == 9) {//个人主页
            JumpHelper.jumpByKey(new WeakReference<>(mContext), "userinfo", data);
        } else if (type == 2) {
            // source is passed through unchanged as the last argument.
            SessionUtils.startChat(mContext, data, null, source);
        } else if (type == 3) {
            // A live room is entered only when no room is current or the current room id differs
            // from data, compared ignoring case. A click for the room that is already open does
            // nothing.
            if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId()) || !data.equalsIgnoreCase(LiveRoomManager.getInstance().getRoomId())) {
                HallMasterData userRoom = new HallMasterData();
                userRoom.setRoomid(data);
                JumpHelper.enterLiveRoom(new WeakReference<>(mContext), userRoom, false);
            }
        }
    }
}
