/*
 * Wraps each room, mic-seat, PK and admin endpoint in one static method. Each method builds a
 * parameter map, sends it with ApiClient.get2 to the path prefixed by DomainConfig.prefixApiUrl,
 * and passes a JSONHttpResponseHandler bound to the response class to parse into. Base parameters
 * come from AppUtils.getChatRoomParams or AppUtils.getCommonParams, and several methods read the
 * current room id from the LiveRoomManager singleton. Each handler turns the parsed result into
 * RequestCallback2 calls, toasts, or both, and the rules differ by method: some check the result
 * code, others forward any result. A few handlers also write back into LiveRoomManager's room info
 * or push messages into LiveRoomChatManager.
 */
package yx.glo.pala.component.vlive;

import android.app.Activity;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.urlconfig.DomainConfig;

import java.util.HashMap;
import java.util.List;

import http.ApiClient;

import app.util.AppUtils;
import app.util.Logger2;

import room.view.RequestCallback2;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.dialog.manager.DialogManager;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.AlleLorSweetTipsResponse;
import yx.glo.pala.data.bean.http.chatroom.ApplyPermissionResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoleResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceContent;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomMsgResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomOffMcResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomUpdateResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveTaskResponse;
import yx.glo.pala.data.bean.http.chatroom.LocalMcDownMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;

import app.storage.SettingKeys;

/**
 * Holds no fields; every method is static and returns void, so outcomes reach callers only through
 * the callback or a toast.
 */
public class LiveMicApi {
    /**
     * Requests a seat for tuid in roomId, and mc_type follows videoMuted alone. For example,
     * realtimeMuted=false and videoMuted=true send mc_type=voice, realtimeMuted=0 and
     * videoMuted=1, while videoMuted=false would send mc_type=video.
     */
    public static void applyForMic(String roomId, String tuid, boolean realtimeMuted, boolean videoMuted, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/apply";
        params.put("roomid", roomId);
        params.put("tuid", tuid);
        params.put("mc_type", videoMuted ? "voice" : "video");
        params.put("realtimeMuted", realtimeMuted ? "1" : "0");
        params.put("videoMuted", videoMuted ? "1" : "0");

        // The response is parsed as AlleLorSweetTipsResponse but handed on as HttpBaseResponse.
        // Callers that need its fields must downcast.
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(AlleLorSweetTipsResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // A null parse reaches onFailed with an empty message. Any non-null result goes to
                // onSuccess without its result code being checked, so a server refusal still
                // arrives as success.
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed("");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    // Network failure passes the localized fail_to_net text, which differs from
                    // the empty message used for a null result.
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Asks whether the current user may take a seat in roomId. The handler parses into
     * ApplyPermissionResponse, so the cast in onSuccess matches the parsed type, and reading the
     * result code is left to the caller.
     */
    public static void checkMicPermission(String roomId, RequestCallback2<ApplyPermissionResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/check";
        params.put("roomid", roomId);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(ApplyPermissionResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed("");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess((ApplyPermissionResponse) result);
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Sends a seat request for a specific seat index. mcType must be non-null because its
     * getDesc() is read unconditionally, while status is optional: a null status leaves the status
     * key out of the request.
     */
    public static void askForMic(String roomId, int seat, RoomConstants.AskMcType mcType, RoomConstants.AcceptStatus status, RequestCallback2<LiveRoomMsgResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/ask";
        params.put("roomid", roomId);
        params.put("seat",seat + "");
        params.put("mc_type","" + mcType.getDesc());
        if (status != null) {
            params.put("status",status.getId() + "");
        }

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomMsgResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Same split as applyForMic: only a null parse is reported as failure, and the
                // result code is not inspected.
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed("");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess((LiveRoomMsgResponse) result);
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Posts a room action of the given type against target q, which is stored under the
     * SettingKeys.ACTION_TARGET key. The callback hears only of responses that carry a message.
     */
    public static void sendRoomAction(int type, String q, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_ROOM_ACTION;
        params.put(SettingKeys.ACTION_TARGET, q);
        params.put("type", type + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // A null result, or one with an empty message, ends here whatever its result code,
                // with no callback and no toast.
                if (result == null || TextUtils.isEmpty(result.getMsg())) {
                    return;
                }
                if (callback != null) {
                    // The callback runs before the toast, and both use the same server message
                    // regardless of result code.
                    callback.onSuccess(result);
                }
                AppUtils.showToast(result.getMsg());
            }

            @Override
            public void onFailure(Throwable error) {
                // Network failure only toasts. The callback is not called here, so a caller
                // waiting on it gets no failure signal.
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Blocks targetUid with no callback. The outcome is shown only as a toast: the localized
     * option_successful text for result code 1, and the server message for any other code.
     */
    public static void blockUser(String targetUid) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_BLOCK_USER;
        params.put("target_uid", targetUid);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result != null && result.getResult() == 1) {
                    AppUtils.showToast(AppUtils.getString(R.string.option_successful));
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });


    }

    /**
     * Clears the public chat screen of roomId. The handler splits three ways: a null result goes
     * to onFailed(""), a code other than 1 goes to onFailed with the server message plus a toast
     * of it, and code 1 goes to onSuccess.
     */
    public static void emptyPublicScreen(String roomId, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/admin/empty_publicscreen_news";
        params.put("roomid", roomId);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed("");
                    }
                } else if (result.getResult() != 1){
                    if (callback != null) {
                        callback.onFailed(result.getMsg());
                    }
                    AppUtils.showToast(result.getMsg());
                } else {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Ends a PK using a parameter map built by the caller. No base parameters are added here, so
     * whatever the server expects must already be in params. Every parsed response, null included,
     * goes to onSuccess with its code unchecked.
     */
    public static void stopPk(HashMap<String, String> params, RequestCallback2<HttpBaseResponse> callback) {
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/pk/off"), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The parent handler's onFailure runs first. The callback then gets
                // error.getMessage(), which is null for a Throwable created without a message.
                super.onFailure(error);
                if (callback != null) {
                    callback.onFailed(error.getMessage());
                }
            }
        });
    }

    /**
     * Sends the mute state for tuid's mic as a decimal status. Every parsed response, including
     * null and non-1 codes, is forwarded to onSuccess.
     */
    public static void shutMic(String tuid, int status, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/admin/shut_mic";
        params.put("tuid", tuid);
        params.put("status",status + "");

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * 允许/拒绝上麦
     */
    public static void acceptMicApply(String roomId, String tuid, RoomConstants.AcceptStatus accept, RequestCallback2<HttpBaseResponse> callback) {
        // Answers tuid's mic application in roomId, using accept.getId() as status. tuid + ""
        // turns a null tuid into the string "null".
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/apply_accept";
        params.put("roomid", roomId);
        params.put("tuid", tuid + "");
        params.put("status",accept.getId() + "");

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Only result code 1 reaches the callback. A refusal is shown as a toast of the
                // server message, a network error as the fail_to_net toast, and in neither case is
                // the callback called.
                if (result != null && result.getResult() == 1) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * @param tuid 控制对象的user_id
     * @param type 1视频，2 realtime，其他为audio
     */
    public static void controlMic(String tuid, int type, int status, RequestCallback2<LiveRoomMsgResponse> callback) {
        // Changes tuid's stream state, with status forwarded as its decimal string. Any type other
        // than 1 or 2 falls to the last branch, so type=0 or type=5 is sent as audio.
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/mc_control";
        params.put("status",status + "");
        params.put("tuid", tuid);
        if (type == 1) {
            params.put("type","video");
        } else if (type == 2){
            params.put("type","realtime");
        } else {
            params.put("type","audio");
        }

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomMsgResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // A null result calls nothing, so the caller gets no reply at all; a network
                // failure gives onFailed("").
                if (callback != null && result != null) {
                    callback.onSuccess((LiveRoomMsgResponse) result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed("");
                }
            }
        });
    }

    /**
     * Takes tuid off the mic. On any parsed response the handler first replays server broadcast
     * messages locally, then calls back, then posts a local mic-down message. A network failure
     * only sends onFailed("") and posts no local message.
     */
    public static void leaveMic(String tuid, RequestCallback2<LiveRoomOffMcResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/leave";
        params.put("tuid",tuid);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomOffMcResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Each broadcast message in the response data goes to
                // LiveRoomChatManager.sendLocalMsg in list order, all before the callback runs.
                if (result != null && ((LiveRoomOffMcResponse) result).getData() != null && ((LiveRoomOffMcResponse) result).getData().get_broadcast_msg() != null) {
                    List<MsgBody<Object>> msgs = ((LiveRoomOffMcResponse) result).getData().get_broadcast_msg();
                    for (MsgBody<Object> item : msgs) {
                        LiveRoomChatManager.getInstance().sendLocalMsg(item);
                    }
                }
                if (callback != null) {
                    // Casting a null result yields null rather than throwing, so a null parse
                    // reaches onSuccess as null.
                    callback.onSuccess((LiveRoomOffMcResponse) result);
                }
                // This LOCAL_MC_DOWN_MSG is handled after every parsed response, whatever its
                // result code and even when the result is null. Local mic-down handling therefore
                // runs even if the server rejected the leave.
                LiveRoomChatManager.getInstance().handleRoomMsg(
                        new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_MC_DOWN_MSG.getId(), new LocalMcDownMsg()),
                        LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_MC_DOWN_MSG
                );
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed("");
                }
            }
        });
    }

    /**
     * Reads the announcement of the room whose id LiveRoomManager currently holds.
     */
    public static void fetchAnnouncements(RequestCallback2<LiveRoomAnnounceContent> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/guest/announcement_list";
        params.put("roomid", LiveRoomManager.getInstance().getRoomId());

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomAnnounceResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Room state is written only when the callback is non-null, the code is 1 and data
                // exists. With a null callback, the stored switch, title and content stay
                // unchanged.
                if (callback != null && result != null && result.getResult() == 1) {
                    LiveRoomAnnounceResponse response = (LiveRoomAnnounceResponse) result;
                    if (response.getData() != null) {
                        // Switch, title and content are copied into the shared room base info
                        // before the callback runs, so the callback can read them from
                        // LiveRoomManager as well as from the data it receives.
                        LiveRoomManager.getInstance().getRoomBaseInfo().setAnnouncement_switch(response.getData().getSwitch());
                        LiveRoomManager.getInstance().getRoomBaseInfo().setRoomAdvTitle(response.getData().getTitle());
                        LiveRoomManager.getInstance().getRoomBaseInfo().setRoomAdvContent(response.getData().getContent());
                        callback.onSuccess(response.getData());
                    }
                }
            }

            // Network failure is ignored; neither the callback nor a toast is triggered.
            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Fetches the task brand using only the base chat-room parameters. With a null callback the
     * handler returns before reading the result. Otherwise, code 1 with non-null data goes to
     * onSuccess and everything else goes to onFailed("").
     */
    public static void fetchTaskBrand(RequestCallback2<LiveTaskResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/task-v1/Task/getTaskBrand";

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveTaskResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (callback == null) {
                    return;
                }
                if (result.getResult() == 1 && ((LiveTaskResponse) result).getData() != null) {
                    callback.onSuccess((LiveTaskResponse) result);
                } else {
                    callback.onFailed("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback == null) {
                    return;
                }
                callback.onFailed("");
            }
        });
    }

    /**
     * Invites tuid to a seat in roomId. As in applyForMic, the response is parsed as
     * AlleLorSweetTipsResponse.
     */
    public static void inviteToMic(String roomId, String tuid, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/mc/invite";
        params.put("roomid", roomId);
        params.put("tuid", tuid);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(AlleLorSweetTipsResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed("");
                    }
                    return;
                }

                // Together with the null check above, these early returns give the same three-way
                // split as emptyPublicScreen: a null result goes to onFailed(""), a code other
                // than 1 goes to onFailed plus a toast of the server message, and code 1 goes to
                // onSuccess.
                if (result.getResult() != 1) {
                    if (callback != null) {
                        callback.onFailed(result.getMsg());
                    }
                    AppUtils.showToast(result.getMsg());
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Removes user uid from the room, sent under remove_uid. uid + "" turns a null uid into
     * "null".
     */
    public static void kickOutOfRoom(String uid, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/admin/kick_out_room";
        params.put("remove_uid", uid + "");

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Result code -5007 opens the kicked dialog on the foreground activity, but only
                // if that activity exists and is neither destroyed nor finishing, since a dialog
                // needs a live window to attach to.
                if (result != null && result.getResult() == -5007) {
                    Activity currentActivity = ActivityStack2.INSTANCE.getCurrentActivity();
                    if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
                        DialogManager.INSTANCE.showKickedDialog(currentActivity);
                    }
                }
                // The callback gets onSuccess for every parsed response, -5007 and null included,
                // so callers must read the code themselves.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Fetches the end-of-live tips. A null callback makes the handler return at once. Code 1 with
     * data reaches onSuccess, and code 1 without data reaches onFailed(""). Any other code only
     * toasts the server message and does not call back.
     */
    public static void fetchEndLiveTips(RequestCallback2<EndLiveTipsResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_END_LIVE_TIPS;

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(EndLiveTipsResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (callback == null) {
                    return;
                }
                if (result.getResult() == 1) {
                    if (((EndLiveTipsResponse) result).getData() != null) {
                        callback.onSuccess((EndLiveTipsResponse) result);
                    } else {
                        callback.onFailed("");
                    }
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback == null) {
                    return;
                }
                callback.onFailed("");
            }
        });
    }

    /**
     * Locks or unlocks a seat; seat and status are both sent as decimal strings.
     */
    public static void lockMicSeat(int seat, int status, RequestCallback2<LiveRoomUpdateResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/admin/lock_mc_seat";
        params.put("seat", seat + "");
        params.put("status", status + "");

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomUpdateResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Broadcast messages are replayed through LiveRoomChatManager only when the
                // callback is non-null and the result exists. A call with a null callback sends
                // the request but dispatches nothing locally.
                if (callback != null && result != null) {
                    if (((LiveRoomUpdateResponse) result).getData() != null && ((LiveRoomUpdateResponse) result).getData().get_broadcast_msg() != null) {
                        List<MsgBody<Object>> msgs = ((LiveRoomUpdateResponse) result).getData().get_broadcast_msg();
                        for (MsgBody<Object> item : msgs) {
                            LiveRoomChatManager.getInstance().sendLocalMsg(item);
                        }
                    }
                    callback.onSuccess((LiveRoomUpdateResponse) result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }
        });
    }

    /**
     * Declines a PK from tuid. Unlike the seat calls, it starts from getCommonParams and takes
     * roomid from LiveRoomManager.
     */
    public static void refusePk(String tuid, final RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        String url = "/live/pk/refuse";
        params.put("tuid", tuid);
        params.put("roomid", LiveRoomManager.getInstance().getRoomId());


        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailed(AppUtils.getString(R.string.fail_to_net));
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Any parsed result, null included, goes to onSuccess with its code unchecked.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Tells the server the user left the current room. The response is discarded, and onFailure is
     * not overridden, so failures get only the handler's own default behaviour.
     */
    public static void leaveRoom() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        String url = "/live/room/leave_room";
        params.put("roomid", LiveRoomManager.getInstance().getRoomId());

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {

            }
        });
    }

    /**
     * Shorthand for removeUserFromRoom with no callback; that method's toasts still appear.
     */
    public static void removeUser(String targetUid) {
        removeUserFromRoom(targetUid, null);
    }

    public static void removeUserFromRoom(String targetUid, final RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_REMOVE_USER;
        params.put("roomid", LiveRoomManager.getInstance().getRoomId());
        params.put("tuid", targetUid);
        // The target uid is logged before the request is sent, so the log records the attempt even
        // if the request fails.
        Logger2.getInstance().debug("handleCustomMessage", "用户被移除：" + targetUid);
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                // A result code other than 1 shows the server message, but the callback still gets
                // onSuccess. Callers must check getResult() to tell success from rejection.
                if (result.getResult() != 1) {
                    AppUtils.showToast(result.getMsg());
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Network failure is the only path that reaches onFailed, and it shows the
                // fail_to_net toast first.
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
                if (callback != null) {
                    callback.onFailed("");
                }
            }
        });
    }

    /**
     * Fetches the user's role. The callback is used without a null check, so it must be non-null.
     * Code 1 with data reaches onSuccess, code 1 without data reaches onFailed(""), and other
     * codes only toast.
     */
    public static void fetchRole(RequestCallback2<LiveRoleResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/guest/get_role";

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoleResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result.getResult() == 1) {
                    if (((LiveRoleResponse) result).getData() != null) {
                        callback.onSuccess((LiveRoleResponse) result);
                    } else {
                        callback.onFailed("");
                    }
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailed("");
            }
        });
    }

    /**
     * Turns the announcement on or off for the current room, sending switchOpen as open. Unlike
     * fetchAnnouncements, it writes nothing into LiveRoomManager's room info, and a network
     * failure is ignored.
     */
    public static void setAnnouncementSwitch(int switchOpen, RequestCallback2<LiveRoomAnnounceResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = "/party/admin/announcement_switch";
        params.put("open", switchOpen + "");
        params.put("roomid", LiveRoomManager.getInstance().getRoomId());

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(LiveRoomAnnounceResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (callback == null) {
                    return;
                }
                // Code 1 passes the whole response to onSuccess; any other code passes the server
                // message to onFailed.
                if (result != null && result.getResult() == 1) {
                    LiveRoomAnnounceResponse response = (LiveRoomAnnounceResponse) result;
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Makes targetUid a room manager, with only a toast as the outcome. The room id goes out
     * twice, under SettingKeys.ROOM_ID and under roomid, together with the chat room id.
     */
    public static void setManager(String targetUid) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_SET_MANAGER;
        params.put("target_uid", targetUid);
        params.put(SettingKeys.ROOM_ID, LiveRoomManager.getInstance().getRoomId());
        params.put("chatRoomid", LiveRoomManager.getInstance().getChatRoomId());
        // The + "" here sends "null" when no room id is set, whereas the SettingKeys.ROOM_ID entry
        // above carries the raw value.
        params.put("roomid", LiveRoomManager.getInstance().getRoomId() + "");


        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result != null && result.getResult() == 1) {
                    AppUtils.showToast(AppUtils.getString(R.string.set_manager_sucess));
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Revokes targetUid's manager role, starting from getCommonParams plus the room id. The
     * outcome is only a toast: remove_manager_sucess on code 1, or the server message otherwise.
     */
    public static void removeManager(String targetUid) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("target_uid", targetUid);
        params.put(SettingKeys.ROOM_ID, LiveRoomManager.getInstance().getRoomId());
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.REMOVE_MANAGER), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result != null && result.getResult() == 1) {
                    AppUtils.showToast(AppUtils.getString(R.string.remove_manager_sucess));
                } else {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Toggles a permission of the given type. The status sent is the inverse of on, so on=true
     * sends status=0 and on=false sends 1.
     */
    public static void setPermissionSwitch(final int type, final boolean on) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        String url = DomainConfig.URL_PERMISSION_SWITCH;
        params.put("type", type + "");
        if (on) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result.getResult() == 1) {
                    // Only type 30 has local follow-up on success: it mirrors the same inverted
                    // status into the room tools' match_chat_video entry (on=true sets 0) and
                    // toasts on or off. Other types succeed silently.
                    if (type == 30) {
                        if (LiveRoomManager.getInstance().getRoomTools() != null && LiveRoomManager.getInstance().getRoomTools().getMatch_chat_video() != null) {
                            LiveRoomManager.getInstance().getRoomTools().getMatch_chat_video().setStatus(on ? 0 : 1);
                        }
                        if (on) {
                            AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_on));
                        } else {
                            AppUtils.showToast(AppUtils.getString(R.string.live_room_permission_turn_off));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Passes the resource id straight to showToast rather than resolving the string
                // first as the other handlers do.
                AppUtils.showToast(R.string.fail_to_net);
            }
        });
    }

    /**
     * Same flow as sendRoomAction without a type parameter: only responses carrying a message
     * reach the callback and a toast, and network failure is ignored entirely.
     */
    public static void dismissRoomAction(String q, RequestCallback2<HttpBaseResponse> callback) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        String url = DomainConfig.URL_DISMISS_ROOM_ACTION;
        params.put(SettingKeys.ACTION_TARGET, q);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result == null || TextUtils.isEmpty(result.getMsg())) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
                AppUtils.showToast(result.getMsg());
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
