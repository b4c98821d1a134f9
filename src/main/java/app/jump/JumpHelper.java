/*
 * Turns navigation requests from system messages, banners, chat attachments, QR scans and server
 * responses into screen starts, web views, dialogs and server round trips, using only static
 * methods and no state of their own beyond the webviewTypes set. Most entry points end in
 * jumpByKey, which matches a string key and reads a per-key value (a URL, uid, room id, JSON text
 * or separated pair). It starts screens from the Context held in a WeakReference or from
 * ActivityStack's current activity. Live-room jumps pass through checkLiveEntry and
 * checkLiveAvailable, which read and release the shared LiveRoomManager and call state, may show a
 * confirm dialog and return false, and retry later through BackCallback. Several branches first
 * call a backend endpoint and choose the screen inside the asynchronous response handler.
 */
package app.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.events.ActivityEvents;
import app.analytics.events.MessageTracker;
import app.dialogs.ConfirmDialog2;
import app.dialog2.TruthTipsDialog;
import app.review.AppReviewHelper;
import app.share.ShareDialog;
import app.share.ShareHelper;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.live.LiveRoomUtils;
import app.media.picker.MediaPickerCallback;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.GsonUtil;
import app.thrift.fieldnames.ThriftFieldNames;
import app.thread.ThreadUtils;
import app.log.Logger2;
import json.GsonUtils;
import app.click.ClickGuard;
import sdk.SdkConfig;
import game.luck.GameHandlerProvider;
import http.ApiClient;
import ui.colors.ExternalAppHelper;
import app.match.MatchLauncher;
import media.ImageSaver;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.other.activity.start.StartActivity;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.R;
import yx.glo.pala.common.qrcode.Action;
import yx.glo.pala.common.qrcode.QRCodeLoginActivity;
import yx.glo.pala.common.qrcode.ScanUtils;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity;
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity;
import yx.glo.pala.component.feed.activity.FeedDiscoverActivity;
import yx.glo.pala.component.find.activity.SearchUserActivity;
import yx.glo.pala.component.find.fragment.new0.FindNewActivity;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.dialog.FirstRechargeDialog;
import yx.glo.pala.component.login.RegActivity;
import yx.glo.pala.component.msg.activity.ContactListActivity;
import yx.glo.pala.component.msg.cupid.CupidActivity;
import yx.glo.pala.component.msg.session.extension.LittleHelperMesAttachment;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.my.activity.AllDetailActivity;
import yx.glo.pala.component.my.activity.EditUserActivity;
import yx.glo.pala.component.my.activity.HallOfHonorActivity;
import yx.glo.pala.component.my.activity.HomePageVideoActivity;
import yx.glo.pala.component.my.activity.MyGreetingSetActivity;
import yx.glo.pala.component.my.activity.NewReportActivity;
import yx.glo.pala.component.my.activity.UserDefaultAreaActivity;
import yx.glo.pala.component.my.activity.UserInfoActivity;
import yx.glo.pala.component.my.price.PriceSettingActivity;
import yx.glo.pala.component.my.price.SuperiorGirlActivity;
import app.pala.component.newpay.AppPayDialogActivity;
import yx.glo.pala.component.noble.NobleCustomDialog;
import yx.glo.pala.component.settings.activity.AppSettingsActivity;
import yx.glo.pala.component.settings.activity.PnSettingsActivity;
import yx.glo.pala.common.shopping.shop.ShopActivity;
import yx.glo.pala.component.vip.VipSubscriptionActivity2;
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity;
import yx.glo.pala.component.vlive.LiveRequestNewActivity;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.component.web.activity.CacheRoundWebViewDialogActivity;
import yx.glo.pala.component.web.activity.CacheWebViewActivity;
import yx.glo.pala.component.web.activity.CacheWebViewDialogActivity;
import yx.glo.pala.component.web.activity.CustomServiceWebViewActivity;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.customview.webview.WebDialog;
import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.BannerRoomInfo;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.game.GlobalOpenGame;
import yx.glo.pala.data.bean.http.CustomServiceResponse;
import yx.glo.pala.data.bean.http.HomePageVideoResponse;
import yx.glo.pala.data.bean.http.LiveRquestResponse;
import yx.glo.pala.data.bean.http.MsgSystemOfficiResponse;
import yx.glo.pala.data.bean.http.TruthAskResponse;
import yx.glo.pala.data.bean.http.VerifyResponse;
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse;
import yx.glo.pala.data.bean.http.init0.DomainCfg;
import yx.glo.pala.data.bean.noble.PersonalSuccessData;
import yx.glo.pala.data.bean.picsel.LocalMedia;
import yx.glo.pala.data.bean.qrcode.ScanQRCodeAuthorizeData;
import yx.glo.pala.data.bean.service.NobleServiceResponse;
import yx.glo.pala.thirds.av.old.match.activity.MissionLogsActivity;
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.pay.PaySelector;
import yx.glo.pala.thirds.pay.wallet.MyWalletActivity;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;
import yx.glo.pala.utils.helper.picture.PictureHelper;

public class JumpHelper {

    /**
     * Keys whose value is a web page address. jumpWithDomainReplace rewrites the address only for
     * these keys, and each entry has a matching branch in jumpByKey, so a new web view key must be
     * added in both places to get domain replacement.
     */
    public static final Set<String> webviewTypes = new HashSet<>(Arrays.asList(
            "webview", "webview2_white", "webview2_black", "full_webview",
            "full_webview_no_bar", "webviewget",
            "webview_half", "webview_half_round", "webview_half_auto_height"
    ));

    /**
     * Retry hook that checkLiveEntry invokes after it has hung up the call and released the
     * current live room, letting the caller repeat or redirect its jump; it is not invoked when
     * the user cancels the dialog.
     */
    public interface BackCallback {
        void onBack();
    }

    /**
     * 直播入口
     */
    public static void jumpToLiveRoom(final WeakReference<Context> context, final HallMasterData item, final boolean isOpenFloat, final String from) {
        // checkLiveEntry returns false whenever it shows a dialog or reopens the current room. The
        // callback re-runs this method with the same arguments once the old room has been
        // released, so the checks below are evaluated afresh on the second pass.
        boolean canJump = checkLiveEntry(2, item.getRoomid(), new JumpHelper.BackCallback() {
            @Override
            public void onBack() {
                jumpToLiveRoom(context, item, isOpenFloat, from);
            }
        });
        if (canJump) {
            // The uid is turned into text and compared with the room id, ignoring case. Only when
            // they match and live_type is 1 or 4 is permission requested before starting; every
            // other room starts directly in the else branch.
            if (String.valueOf(UserLoginInfo.getInstance().getUid()).equalsIgnoreCase(item.getRoomid()) && (item.getLive_type() == 1 || item.getLive_type() == 4)) {
                //本人开播房间权限申请
                PermissionUtils permissionUtils = new PermissionUtils();
                // Camera, audio and storage are requested together. The room starts only from
                // onGranted, and onDenied is empty, so a refusal simply ends the jump.
                permissionUtils.requestPermission(context.get(), PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO2STORAGE(), new PermissionResult() {
                    @Override
                    public void onGranted(@Nullable List<String> grantedList) {
                        // checkLiveAvailable(2) runs inside the grant callback, so its toast,
                        // dialog or room release happen only after permissions are granted; a
                        // false result stops the start.
                        if (checkLiveAvailable(2)) {
                            Intent intent = new Intent(context.get(), LiveOnActivity.class);
                            // The room data travels nested: the item is serialised into a Bundle
                            // under EXTRA_DATA, and that Bundle goes under EXTRA_BUNDLE, so
                            // LiveOnActivity has to unpack both levels.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(SettingKeys.EXTRA_DATA, item);
                            intent.putExtra(SettingKeys.EXTRA_BUNDLE, bundle);
                            intent.putExtra("fromWindow", isOpenFloat);
                            if (item != null) {
                                intent.putExtra("room_live_type", item.getLive_type());
                            } else {
                                intent.putExtra("room_live_type", -1);
                            }
                            if (from != null) {
                                intent.putExtra("from", from);
                            }
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a Context that is not an Activity, such as an application
                            // context.
                            if (!(context.get() instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            (context.get()).startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(@Nullable List<String> deniedList) {
                    }
                });
            } else {

                // Rooms of other hosts, and the user's own room with any other live type, skip the
                // permission step and need only checkLiveAvailable(2).
                if (checkLiveAvailable(2)) {
                    // The referent is read once and null-checked here because the WeakReference
                    // may already be cleared; a cleared reference is logged and the jump is
                    // dropped.
                    Context c = context.get();
                    if (c != null) {
                        Intent intent = new Intent(c, LiveOnActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SettingKeys.EXTRA_DATA, item);
                        intent.putExtra(SettingKeys.EXTRA_BUNDLE, bundle);
                        intent.putExtra("fromWindow", isOpenFloat);
                        intent.putExtra("room_live_type", item.getLive_type());
                        if (from != null) {
                            intent.putExtra("from", from);
                        }
                        if (!(context.get() instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.get().startActivity(intent);
                    } else {
                        Logger2.error("JumpToHelper", "context is null, cannot start LiveOnActivity");
                    }
                }
            }
        }

    }

    /**
     * 搜索页面
     */
    public static void jumpToSearchUser(WeakReference<Context> context, String type) {
        // type is passed through as EXTRA_TYPE; when called from jumpByKey it is the value of the
        // "search" key. The referenced Context must still be alive, since it is dereferenced
        // without a check.
        Intent intent = new Intent(context.get(), SearchUserActivity.class);
        intent.putExtra(SettingKeys.EXTRA_TYPE, type);
        context.get().startActivity(intent);
    }

    /**
     * 会员购买
     */
    public static void openVipDialog(int vipVersion, String privilegeType) {
        // The dialog starts from ActivityStack's current activity rather than from a caller
        // context. vip_type is added only for positive versions and privilege_type only for
        // non-empty text, so 0 and "" both leave those extras absent.
        Activity activity = ActivityStack.getCurrentActivity();
        Intent vipSubscriptionDialogActivity = new Intent(activity, VipSubscriptionDialogActivity.class);
        if (vipVersion > 0) {
            vipSubscriptionDialogActivity.putExtra("vip_type", vipVersion);
        }
        if (!TextUtils.isEmpty(privilegeType)) {
            vipSubscriptionDialogActivity.putExtra("privilege_type", privilegeType);
        }
        activity.startActivity(vipSubscriptionDialogActivity);
    }

    /**
     * 点击系统消息跳转
     */
    public static void handleSystemMessage(WeakReference<Context> context, final MsgSystemOfficiResponse.MsgSystem systemItem) {
        // An item without a URL has nowhere to go, so it is ignored before any tracking happens.
        if (systemItem == null || TextUtils.isEmpty(systemItem.getUrl())) {
            return;
        }
        Intent intent = null;
        // Category 300 treats url as an in-app key: six keys are handled here and all others are
        // forwarded to jumpByKey with the item's value. Category 302 treats url as a web page. Any
        // other category starts nothing and records no click.
        if (systemItem.getCat() == 300) {
            if (systemItem.getUrl().equals("app_faceEdit")) {
                intent = new Intent(context.get(), EditUserActivity.class);
            } else if (systemItem.getUrl().equals("app_task")) {
                // Forwarded as the "task" key, which opens the task page full screen without a
                // bar; intent stays null, so nothing else is started below.
                JumpHelper.jumpByKey(context, "task", null);
            } else if (systemItem.getUrl().equals("app_walletRecord")) {
                intent = new Intent(context.get(), AllDetailActivity.class);
            } else if (systemItem.getUrl().equals("app_shoolCenter")) {
                intent = new Intent(context.get(), H5WebViewActivity.class);
                // The level-centre address is built from the API domain by
                // DomainConfig.prefixApiUrl and sent under EXTRA_DATA, the key H5WebViewActivity
                // reads its URL from.
                intent.putExtra("title", AppUtils.getString(R.string.my_level));
                intent.putExtra(SettingKeys.EXTRA_DATA, DomainConfig.prefixApiUrl(DomainConfig.PATH_LEVEL_CENTER));
            } else if (systemItem.getUrl().equals("sweet_circle")) {
                // Opens the signed-in user's own profile. The user's appface is passed as the from
                // argument, which openUserInfoWithSource trims at the first question mark.
                JumpHelper.openUserInfo(context.get(), UserLoginInfo.getInstance().getUid(), UserLoginInfo.getInstance().getAppface());
            } else if (systemItem.getUrl().equals("autosayhi")) {
                intent = new Intent(context.get(), MyGreetingSetActivity.class);
            } else {
                // Fallback for all other keys: the item's value becomes the key's parameter in
                // jumpByKey.
                JumpHelper.jumpByKey(context, systemItem.getUrl(), systemItem.getValue());
            }
            // Recorded for every category-300 item after its navigation has been triggered, with
            // the raw key and value; category 302 records under the fixed label "webview" instead.
            MessageTracker.events.clickOfficialMessageItem(systemItem.getUrl(), systemItem.getValue());
        } else if (systemItem.getCat() == 302) {
            intent = new Intent(context.get(), H5WebViewActivity.class);
            intent.putExtra(SettingKeys.EXTRA_DATA, systemItem.getUrl());
            intent.putExtra("title", systemItem.getTitle());
            MessageTracker.events.clickOfficialMessageItem("webview", systemItem.getUrl());
        }
        // Branches that delegate to jumpByKey or openUserInfo leave intent null, so only the
        // screens built locally are started here.
        if (intent != null) {
            context.get().startActivity(intent);
        }
    }

    /**
     * 根据不同的key做跳转
     */
    public static void jumpByKey(WeakReference<Context> context, String key, String value) {
        // Central dispatcher: the key picks one branch, and value is read differently per key
        // (URL, uid, room id, JSON text, separated pair, or not at all). An empty key returns at
        // once, and an unrecognised key falls through every branch and does nothing. Most branches
        // dereference the WeakReference without a null check, so its Context must still be alive
        // when this is called.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Two starts in a row: HomeActivity on the full message list, then the mission log page.
        // Because the log page is started last, it sits above the home screen.
        if ("msg_misson_history".equals(key)) {
            Intent homeAct = new Intent(context.get(), HomeActivity.class);
            homeAct.putExtra("jump_key", "msg");
            homeAct.putExtra("jump_value", "magAll");
            context.get().startActivity(homeAct);
            Intent intent = new Intent(context.get(), MissionLogsActivity.class);
            context.get().startActivity(intent);
            return;
        }
        if ("my_wallet".equals(key)) {
            //钱包
            Intent intent = new Intent(context.get(), MyWalletActivity.class);
            context.get().startActivity(intent);
            return;
        }
        if ("appSetting".equals(key)) {
            //app设置
            Intent intent = new Intent(context.get(), AppSettingsActivity.class);
            // auto_clear is sent as the text "1", not as a boolean, so the settings screen must
            // read it as a string.
            intent.putExtra("auto_clear", "1");
            context.get().startActivity(intent);
            return;
        }
        if ("msgSetting".equals(key)) {
            //消息设置
            Intent intent = new Intent(context.get(), PnSettingsActivity.class);
            context.get().startActivity(intent);
            return;
        }
        if ("meet_love".equals(key)) {
            Intent intent = new Intent(context.get(), FindNewActivity.class);
            context.get().startActivity(intent);
            return;
        }
        if ("app_msg_tab".equals(key)) {
            //消息列表
            Intent intent = new Intent(context.get(), HomeActivity.class);
            intent.putExtra("jump_key", "msg");
            //空或0-全部，其他-好友
            if (!TextUtils.isEmpty(value) && !value.equals("0")) {
                intent.putExtra("jump_value", "msgFriends");
            } else {
                intent.putExtra("jump_value", "magAll");
            }
            context.get().startActivity(intent);
            return;
        }
        // From here on, the branches form a single else-if chain with no early returns between
        // them, so at most one of them runs per call.
        if ("request_live".equals(key)) {
            Intent intent = new Intent(context.get(), LiveRequestNewActivity.class);
            context.get().startActivity(intent);
        } else if ("create_dynamic".equals(key)) {
            // Exit-dialog pattern shared by several branches below: when the user is in a live
            // room, LiveRoomUtils asks first and the home screen is started only from onConfirm,
            // with jump_key set there. cancel() does nothing. Outside a room, the extra is set and
            // the screen starts at once.
            final Intent intent = new Intent(context.get(), HomeActivity.class);
            if (LiveRoomUtils.isUserInRoom()) {
                LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                    @Override
                    public void onConfirm() {
                        intent.putExtra("jump_key", "match");
                        context.get().startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                intent.putExtra("jump_key", "match");
                context.get().startActivity(intent);
            }
        } else if ("daily_award".equals(key)) {
            // daily_award opens value as a half-height web dialog with h5_title true, unlike
            // webview_half, which passes false.
            openWebViewDialog(context.get(), "", value, true);
        } else if ("save_image_to_album".equals(key)) {
            if (!TextUtils.isEmpty(value)) {
                // An empty value is ignored; otherwise the image at the value address is handed to
                // ImageSaver.
                ImageSaver.saveImageFromUrl(value);
            }
        } else if ("shareApp".equals(key)) {
            // value must hold two non-empty parts separated by "@". For "a@b", split gives ["a",
            // "b"] and both go to ShareDialog. "a@", "@b" or a value without "@" fails the check
            // and nothing is shown. Parts after the second are ignored.
            String split[] = value.split("@");
            if (split.length >= 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                // The dialog is built on the main thread against ActivityStack's current activity,
                // not the passed Context; the selection listener is set but empty.
                ThreadUtils.runOnMain(() -> {
                    ShareDialog shareDialog = new ShareDialog(ActivityStack.getCurrentActivity(), split[0], split[1]);
                    shareDialog.show();
                    shareDialog.setListener(item -> {

                    });
                });
            }

        } else if ("global_share".equals(key)) {

            // value is handed over whole as JSON text; parsing and sharing are left to
            // ShareHelper.
            ShareHelper.shareFromJson(value);

        } else if ("jump_activity".equals(key)) {
            // value is a class name. ComponentName(Context, String) takes the package from the
            // current activity, so only classes inside this app's package are addressed this way.
            // The start itself uses the passed Context.
            ComponentName cn = new ComponentName(ActivityStack.getCurrentActivity(), value);
            Intent intent = new Intent();
            intent.setComponent(cn);
            context.get().startActivity(intent);
        } else if ("invitation".equals(key)) {
            // invitation, page_ranking and page_task open the value URL with the top bar hidden
            // (unless startH5WebView forces it on for large screens) and whiteBack true.
            openWebViewWithFlags(context.get(), "", value, false, true);
        } else if ("party_tab".equals(key)) {
            Intent intent = new Intent(context.get(), HomeActivity.class);
            if (LiveRoomUtils.isUserInRoom()) {
                LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                    @Override
                    public void onConfirm() {
                        intent.putExtra("jump_key", "party_tab");
                        context.get().startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                intent.putExtra("jump_key", "party_tab");
                context.get().startActivity(intent);
            }
        } else if ("live".equals(key)) {
            if (!TextUtils.isEmpty(value)) {
                boolean canJump = checkLiveEntry(2, value, new JumpHelper.BackCallback() {
                    @Override
                    public void onBack() {
                        startLivePrepare(context);
                    }
                });
                if (canJump) {
                    // Users whom LiveRoomManager reports as admin get a toast and no jump.
                    if (LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                        AppUtils.showToast(R.string.live_not_support_function);
                        return;
                    }
                    // When a room id is still recorded, any running LiveOnActivity is finished
                    // before the new room is entered, so two live screens do not stack.
                    if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                        LiveOnActivity liveOnActivity = (LiveOnActivity) ActivityStack.findActivityByClassName(
                                LiveOnActivity.class.toString());
                        if (liveOnActivity != null) {
                            liveOnActivity.finishActivity();
                        }
                    }
                    HallMasterData hallMasterData = new HallMasterData();
                    hallMasterData.setRoomid(value);
                    // A HallMasterData carrying only the room id is enough for enterLiveRoom,
                    // which compares ids. The start uses ActivityStack's current activity rather
                    // than the passed Context.
                    enterLiveRoom(new WeakReference<Context>(ActivityStack.getCurrentActivity()), hallMasterData, false);
                }
            }
        } else if ("live_or_tab".equals(key)) {
            if (!TextUtils.isEmpty(value)) {
                if (LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                    AppUtils.showToast(R.string.live_not_support_function);
                    return;
                }
                if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                    LiveOnActivity liveOnActivity = (LiveOnActivity) ActivityStack.findActivityByClassName(
                            LiveOnActivity.class.toString());
                    if (liveOnActivity != null) {
                        liveOnActivity.finishActivity();
                    }
                }
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(value);
                enterLiveRoom(new WeakReference<Context>(ActivityStack.getCurrentActivity()), hallMasterData, false);
            } else {
                final Intent intent = new Intent(context.get(), HomeActivity.class);
                if (LiveRoomUtils.isUserInRoom()) {
                    LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                        @Override
                        public void onConfirm() {
                            intent.putExtra("jump_key", "party_tab");
                            context.get().startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    intent.putExtra("jump_key", "party_tab");
                    context.get().startActivity(intent);
                }
            }
        } else if ("app_live".equals(key)) {
            // Requests camera and audio, then opens the broadcast preparation screen as room owner
            // creating a room. Unlike startLivePrepare, it does not call checkLiveAvailable(7)
            // first.
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(context.get(), PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
                @Override
                public void onGranted(@Nullable List<String> grantedList) {
                    Intent intent = new Intent(context.get(), LivePrepareActivity.class);
                    intent.putExtra("is-room-owner", true);
                    intent.putExtra("create-room", true);
                    intent.putExtra("room-owner-id", "" + UserLoginInfo.getInstance().getUid());
                    intent.putExtra(SettingKeys.EXTRA_TYPE, 2);
                    context.get().startActivity(intent);
                }

                @Override
                public void onDenied(@Nullable List<String> deniedList) {
                }
            });
        } else if ("dynamic_tab".equals(key)) {
            Intent intent = new Intent(context.get(), HomeActivity.class);
            intent.putExtra("jump_key", "match");
            context.get().startActivity(intent);
        } else if ("userdynamic".equals(key)) {
            Intent intent = new Intent(context.get(), DynamicDetailActivity.class);
            intent.putExtra("dynamic_id", value + "");
            context.get().startActivity(intent);
        } else if ("price_setting".equals(key)) {
            Intent intent = new Intent(context.get(), PriceSettingActivity.class);
            context.get().startActivity(intent);
        } else if ("superior_verify".equals(key)) {
            Intent intent = new Intent(context.get(), SuperiorGirlActivity.class);
            context.get().startActivity(intent);
        } else if ("imchat_audio".equals(key)) {
            // value must be two non-empty comma-separated parts. For example, "123,abc" gives
            // split[0] "123" and split[1] "abc", which become the first and fourth arguments of
            // startAvChat. Anything else, such as "123" alone, falls back to the recommend tab
            // through the exit-dialog pattern.
            String split[] = value.split(",");
            if (split.length < 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                Intent intent = new Intent(context.get(), HomeActivity.class);
                if (LiveRoomUtils.isUserInRoom()) {
                    LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                        @Override
                        public void onConfirm() {
                            intent.putExtra("jump_key", "recommend");
                            context.get().startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    intent.putExtra("jump_key", "recommend");
                    context.get().startActivity(intent);
                }
            } else {
                SessionUtils.startAvChat(context.get(), split[0], null, split[1], AgoraAVChatType.AUDIO);
            }
        } else if ("imchat_video".equals(key)) {
            // Same parsing and fallback as imchat_audio, but it starts a video chat instead.
            String split[] = value.split(",");
            if (split.length < 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                Intent intent = new Intent(context.get(), HomeActivity.class);
                if (LiveRoomUtils.isUserInRoom()) {
                    LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                        @Override
                        public void onConfirm() {
                            intent.putExtra("jump_key", "recommend");
                            context.get().startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    intent.putExtra("jump_key", "recommend");
                    context.get().startActivity(intent);
                }
            } else {
                SessionUtils.startAvChat(context.get(), split[0], null, split[1], AgoraAVChatType.VIDEO);
            }
        } else if ("defaultLocation".equals(key)) {
            Intent intent = new Intent(context.get(), UserDefaultAreaActivity.class);
            context.get().startActivity(intent);
        } else if ("page_ranking".equals(key)) {
            openWebViewWithFlags(context.get(), "", value, false, true);
        } else if ("page_task".equals(key)) {
            openWebViewWithFlags(context.get(), "", value, false, true);
        } else if ("webview".equals(key)) {
            // The web view keys from here differ only in the extras they set. webview shows the
            // top bar with the details title. webview2_white and webview2_black hide the bar
            // (unless on a large screen) and differ in whiteBack. full_webview and
            // full_webview_no_bar use H5WebViewActivity's full mode. webviewget leaves the title
            // empty.
            openWebView(context.get(), AppUtils.getString(R.string.details), value);
        } else if ("webview2_white".equals(key)) {
            openWebViewWithFlags(context.get(), AppUtils.getString(R.string.details), value, false, true);
        } else if ("webview2_black".equals(key)) {
            openWebViewWithFlags(context.get(), AppUtils.getString(R.string.details), value, false, false);
        } else if ("full_webview".equals(key)) {
            openFullWebView(context.get(), AppUtils.getString(R.string.details), value);
        } else if ("full_webview_no_bar".equals(key)) {
            openFullWebViewNoBar(context.get(), AppUtils.getString(R.string.details), value);
        } else if ("webviewget".equals(key)) {
            openWebViewGet(context.get(), "", value, true);
        } else if ("webview_half".equals(key)) {
            // webview_half and webview_half_round open the URL in dialog-style activities with
            // h5_title false; the round one uses CacheRoundWebViewDialogActivity.
            openWebViewDialog(context.get(), "", value, false);
        } else if ("webview_half_round".equals(key)) {
            openRoundWebViewDialog(context.get(), "", value, false);
        } else if ("usercenter".equals(key)) {
            Intent intent = new Intent(context.get(), HomeActivity.class);
            if (LiveRoomUtils.isUserInRoom()) {
                LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                    @Override
                    public void onConfirm() {
                        intent.putExtra("jump_key", "usercenter");
                        context.get().startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                intent.putExtra("jump_key", "usercenter");
                context.get().startActivity(intent);
            }
        } else if ("match".equals(key)) {
            // match goes straight to MatchLauncher. gmatch first requests camera and audio, then
            // asks the server whether broadcasting may start (see checkBroadcastVerify).
            MatchLauncher.INSTANCE.launch();
        } else if ("gmatch".equals(key)) {
            requestLivePermission();
        } else if ("recommend".equals(key)) {
            Intent intent = new Intent(context.get(), HomeActivity.class);
            if (LiveRoomUtils.isUserInRoom()) {
                LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                    @Override
                    public void onConfirm() {
                        intent.putExtra("jump_key", "recommend");
                        context.get().startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                intent.putExtra("jump_key", "recommend");
                context.get().startActivity(intent);
            }
        } else if ("imchat".equals(key)) {
            // An empty value opens the messages tab through the exit-dialog pattern; otherwise
            // value is the chat partner id passed to SessionUtils.startChat with an empty last
            // argument.
            if (TextUtils.isEmpty(value)) {
                Intent intent = new Intent(context.get(), HomeActivity.class);
                if (LiveRoomUtils.isUserInRoom()) {
                    LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                        @Override
                        public void onConfirm() {
                            intent.putExtra("jump_key", "msg");
                            context.get().startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    intent.putExtra("jump_key", "msg");
                    context.get().startActivity(intent);
                }
            } else {
                SessionUtils.startChat(context.get(), value, null, "");
            }
        } else if ("imchat_msg".equals(key)) {
            Intent intent = new Intent(context.get(), HomeActivity.class);
            if (LiveRoomUtils.isUserInRoom()) {
                LiveRoomUtils.showExitDialog(context, new LiveRoomUtils.ExitListener() {
                    @Override
                    public void onConfirm() {
                        intent.putExtra("jump_key", "msg");
                        context.get().startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                intent.putExtra("jump_key", "msg");
                context.get().startActivity(intent);
            }
        } else if ("search".equals(key)) {
            jumpToSearchUser(context, value);
        } else if ("rank".equals(key)) {
            // rank ignores value and opens the ranking URL stored on the signed-in user.
            openWebViewWithFlags(context.get(), "", UserLoginInfo.getInstance().getNewrank_url(), false, true);
        } else if ("userinfo".equals(key)) {
            // value must be a decimal uid such as "1024"; Integer.parseInt throws
            // NumberFormatException for other text, and that exception is not caught here.
            openUserInfo(context.get(), Integer.parseInt(value), null);
        } else if ("walletrecord".equals(key)) {
            context.get().startActivity(new Intent(context.get(), AllDetailActivity.class));
        } else if ("recharge_record".equals(key)) {
            Intent intent = new Intent(context.get(), AllDetailActivity.class);
            intent.putExtra("pageType", "pay");
            context.get().startActivity(intent);
        } else if ("pay".equals(key) || "app_pay".endsWith(key)) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("tab", Integer.valueOf(value));
            }
            PaySelector.startDefaultPay(context.get(), intent);
        } else if ("task".equals(key)) {
            // The task page address is built from the API domain and opened full screen without a
            // bar; value is not read.
            openFullWebViewNoBar(context.get(), "", DomainConfig.prefixApiUrl(DomainConfig.PATH_TASK));
        } else if ("useredit".equals(key)) {
            Intent intent = new Intent(context.get(), EditUserActivity.class);
            context.get().startActivity(intent);
        } else if ("bind_phone".equals(key)) {
            Intent intent = new Intent(context.get(), RegActivity.class);
            intent.putExtra("bind", true);
            context.get().startActivity(intent);
        } else if ("ext_browser".equals(key)) {
            // ACTION_VIEW on the parsed address lets the system choose an app to open it; an
            // ActivityNotFoundException from startActivity is not caught in this branch.
            if (!TextUtils.isEmpty(value)) {
                Uri uri = Uri.parse(value);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.get().startActivity(it);
            }
        } else if ("ext_app".equals(key)) {
            // value is JSON with packageName and schemeUri fields, for example
            // {"packageName":"p","schemeUri":"s"}. Any exception while parsing or opening is
            // swallowed, so malformed input does nothing.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject json = JSON.parseObject(value);
                    String packageName = json.getString("packageName");
                    String schemeUri = json.getString("schemeUri");
                    ExternalAppHelper.openApp(context.get(), packageName, schemeUri);
                } catch (Exception e) {

                }
            }
        } else if ("ext_market".equals(key)) {
            // value is a package id appended to a market details URI. When no store app can handle
            // it, ActivityNotFoundException is caught and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + value);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.get().startActivity(it);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(R.string.market_not_installed);
            }
        } else if ("jump_contact".equals(key)) {
            Intent intent = new Intent(context.get(), ContactListActivity.class);
            context.get().startActivity(intent);
        } else if ("pay_dialog".equals(key)) {
            openPayDialog();
        } else if ("appface_auth".equals(key)) {
            // A non-empty value is parsed as the realpersoncomplete integer and opens the
            // verification screen directly; an empty value asks the server first through
            // checkAppfaceAuth.
            if (!TextUtils.isEmpty(value)) {
                Intent intent = new Intent(context.get(), AppfaceAuthActivity.class);
                intent.putExtra("realpersoncomplete", Integer.valueOf(value));
                context.get().startActivity(intent);
            } else {
                checkAppfaceAuth(context);
            }
        } else if ("appface_auth_check".equals(key)) {
            Intent intent = new Intent(context.get(), AppfaceAuthResultActivity.class);
            context.get().startActivity(intent);
        } else if ("report".equals(key)) {
            Intent intent = new Intent(context.get(), NewReportActivity.class);
            intent.putExtra("touid", value);
            context.get().startActivity(intent);
        } else if ("homepage_video".equals(key)) {
            // homepage_video asks the server before opening anything (see checkHomePageVideo);
            // value is not read.
            checkHomePageVideo(context);
        } else if ("autosayhi".equals(key)) {
            Intent intent = new Intent(context.get(), MyGreetingSetActivity.class);
            context.get().startActivity(intent);
        } else if ("jump_create_video_dynamic".equals(key)) {
            pickVideoForDynamic();
        } else if ("user_rongyao".equals(key)) {
            Intent intent = new Intent(context.get(), HallOfHonorActivity.class);
            // tuid is added only for another user's uid; a null value or the user's own uid opens
            // the hall of honour without it.
            if (value != null && !UserLoginInfo.getInstance().isSelf(value)) {
                intent.putExtra("tuid", value);
            }
            context.get().startActivity(intent);
        } else if ("member".equals(key)) {
            openVipSubscription();
        } else if ("mall".equals(key)) {
            // The shop, on the page of the goods' kind the value names (the first when empty).
            Intent intent = new Intent(context.get(), ShopActivity.class);
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("pageType", value);
            }
            context.get().startActivity(intent);
        } else if ("customer".equals(key)) {
            // customer and noble_service both route through openCustomServiceChecked, which picks
            // the endpoint by login state; value is not read.
            openCustomServiceChecked(context.get());
        } else if ("noble_service".equals(key)) {
            openCustomServiceChecked(context.get());
        } else if ("customer_blocked_account".equals(key)) {
            // value is the support page URL, and an empty value opens nothing. The _new variant
            // below ignores value and builds a fixed address on the API domain.
            if (!TextUtils.isEmpty(value)) {
                Intent intent = new Intent(context.get(), CustomServiceWebViewActivity.class);
                intent.putExtra(SettingKeys.EXTRA_DATA, value);
                intent.putExtra(SettingKeys.EXTRA_TITLE, AppUtils.getString(R.string.customer_service));
                context.get().startActivity(intent);
            }
        } else if ("customer_blocked_account_new".equals(key)) {
            Intent intent = new Intent(context.get(), CustomServiceWebViewActivity.class);
            intent.putExtra(SettingKeys.EXTRA_DATA, DomainConfig.prefixApiUrl("/Customservice/server?uid=6012"));
            intent.putExtra(SettingKeys.EXTRA_TITLE, AppUtils.getString(R.string.customer_service));
            context.get().startActivity(intent);
        } else if ("first_pay".equals(key)) {
            // The recharge dialog is bound to ActivityStack's current activity with an empty
            // second argument; its success listener does nothing.
            FirstRechargeDialog dialog = new FirstRechargeDialog(ActivityStack.getCurrentActivity(), "");
            dialog.setSuccessListener(new FirstRechargeDialog.PaySuccessListener() {
                @Override
                public void onSuccess() {

                }
            });
            dialog.show();

        } else if ("active_center".equals(key)) {

            // Re-enters jumpByKey with full_webview_no_bar and the event centre address built from
            // the API domain.
            JumpHelper.jumpByKey(context, "full_webview_no_bar", DomainConfig.prefixApiUrl("/event/jump/eventCenter"));

        } else if ("cupid_page".equals(key)) {

            context.get().startActivity(new Intent(context.get(), CupidActivity.class));

        } else if ("boy_mission_match".equals(key)) {

            // Chat type defaults to the value of VIDEO when value is empty; otherwise value must
            // be an integer string, parsed with Integer.parseInt.
            Intent intent = new Intent(context.get(), MissionMatchActivity.class);
            if (TextUtils.isEmpty(value)) {
                intent.putExtra(SettingKeys.EXTRA_CHAT_TYPE, AgoraAVChatType.VIDEO.getValue());
            } else {
                intent.putExtra(SettingKeys.EXTRA_CHAT_TYPE, Integer.parseInt(value));
            }
            context.get().startActivity(intent);

        } else if ("find_new".equals(key)) {
            Intent intent = new Intent(context.get(), FindNewActivity.class);
            context.get().startActivity(intent);
        } else if ("little_helper".equals(key)) {

            // Helper chats open on ActivityStack's current activity and are skipped when there is
            // none. The session id comes from SystemMessageConfig and the title from resources.
            Activity activity = ActivityStack.getCurrentActivity();
            if (activity != null) {
                SessionUtils.startChatAt(activity, SystemMessageConfig.getLittleHelper(), null, AppUtils.getString(R.string.av_rating_little_helper), 1);
            }

        } else if ("score_assistant".equals(key)) {

            Activity activity = ActivityStack.getCurrentActivity();
            if (activity != null) {
                SessionUtils.startChatAt(activity, SystemMessageConfig.getPopularityLittleHelper(), null, AppUtils.getString(R.string.score_little_helper), 3);
            }

        } else if ("game_container".equals(key)) {

            // A second tap within 500 ms is ignored. value is Gson JSON for GlobalOpenGame. An
            // empty data_id is replaced with the user's uid (uid 1024 gives "1024") before the
            // game info, data id and game id are pushed to the provider, in that order. A running
            // LiveOnActivity is then told on the main thread to refresh its game; exceptions there
            // are logged.
            if (ClickGuard.instance.isFastClick(500L)) {
                return;
            }

            GlobalOpenGame game = GsonUtil.fromJsonDefault(value, GlobalOpenGame.class);

            if (game.getData_id().equals("")) {
                game.setData_id(UserLoginInfo.getInstance().getUid() + "");
            }
            GameHandlerProvider.Companion.getInstance().getProvider().setGameInfo(game.getGame_id(), game.getData_id(), game.getScenes());

            GameHandlerProvider.Companion.getInstance().getProvider().setDataId(game.getData_id());

            GameHandlerProvider.Companion.getInstance().getProvider().setGameId(game.getGame_id());

            try {
                final Activity liveOnActivity = ActivityStack.findActivityByClassName(LiveOnActivity.class.toString());
                if (liveOnActivity != null) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ((LiveOnActivity) liveOnActivity).mRoomMainFragment.roomOperator.refreshGame();
                        }
                    });
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }

        } else if ("room_user_card".equals(key)) {

            // Same 500 ms guard. The user card for value is shown on the main thread, and only
            // when both a LiveOnActivity and a current activity exist; exceptions are logged.
            if (ClickGuard.instance.isFastClick(500L)) {
                return;
            }

            try {

                if (!TextUtils.isEmpty(value)) {

                    final Activity liveOnActivity = ActivityStack.findActivityByClassName(LiveOnActivity.class.toString());

                    final Activity activity = ActivityStack.getCurrentActivity();

                    if (liveOnActivity != null && activity != null) {
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                ((LiveOnActivity) liveOnActivity).mRoomMainFragment.roomOperator.showUserCard(value);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }

        } else if ("trueordare".equals(key)) {

            // value is treated as the other user's uid; the request is made only from a private
            // chat screen (see showTruthAsk).
            showTruthAsk(value);

        } else if ("av_chat_1v1".equals(key)) {

            // value is the callee passed to AgoraAVChatManager.startCall for a video call from
            // ActivityStack's current activity, tagged with the source "jump".
            AgoraAVChatManager.getInstance().startCall(ActivityStack.getCurrentActivity(),value,AgoraAVChatType.VIDEO,null,null,null,"jump");

        } else if ("app_rating".equals(key)) {

            // The rating dialog is shown on ActivityStack's current activity with an empty second
            // argument.
            Activity activity = ActivityStack.getCurrentActivity();
            AppReviewHelper.INSTANCE.showRatingDialog(activity, "");

        } else if ("webview_half_auto_height".equals(key)) {
            // value may be JSON such as {"url":"u","height":"400"}, which gives url "u" and height
            // 400. When parsing fails, the exception is logged and the whole value is used as the
            // URL. A missing height becomes 0, and a non-numeric height makes Integer.parseInt
            // throw.
            String url = null;
            String height = null;
            try {
                JSONObject json = JSON.parseObject(value);
                url = json.getString("url");
                height = json.getString("height");
            } catch (Exception e) {
                Logger2.logException(e);
            }
            openRoundWebViewDialogWithHeight(context.get(), "", url != null ? url : value, false, height == null ? 0 : Integer.parseInt(height));
        } else if ("web_dialog".equals(key)) {

            new WebDialog(context.get(), value);

        } else if ("user_vip_pay".equals(key)) {

            // value, when present, is put as the vip_type extra in String form; user_vip_limit
            // below passes value as privilege_type to the dialog activity in the same way.
            Intent intent = new Intent(context.get(), VipSubscriptionActivity2.class);
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("vip_type", value);
            }
            context.get().startActivity(intent);

        } else if ("user_vip_limit".equals(key)) {

            Intent intent = new Intent(context.get(), VipSubscriptionDialogActivity.class);
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("privilege_type", value);
            }
            context.get().startActivity(intent);

        }else if("noble_auth_success".equals(key)){

            // Runs on the main thread because it builds and shows a dialog; value is Gson JSON for
            // PersonalSuccessData, and the dialog uses the passed Context.
            ThreadUtils.runOnMain(new Runnable(){
                @Override
                public void run(){
                    PersonalSuccessData personalSuccessData = GsonUtils.getGson().fromJson(value, PersonalSuccessData.class);
                    NobleCustomDialog nobleCustomDialog = new NobleCustomDialog(context.get());
                    nobleCustomDialog.setPersonalData(personalSuccessData);
                    nobleCustomDialog.show();
                }
            });
        }
    }

    /**
     * Only "live" is handled here, so that from reaches jumpToLiveRoom; every other key goes to
     * jumpByKey with uid as its value. The live path matches jumpByKey's "live" branch, except
     * that it calls jumpToLiveRoom directly rather than enterLiveRoom, so enterLiveRoom's
     * same-room comparison is not made.
     */
    public static void jumpByKeyWithRoom(WeakReference<Context> context, String key, String uid, String from) {
        if ("live".equals(key)) {
            if (!TextUtils.isEmpty(uid)) {
                boolean canJump = checkLiveEntry(2, uid, new JumpHelper.BackCallback() {
                    @Override
                    public void onBack() {
                        startLivePrepare(context);
                    }
                });
                if (canJump) {
                    if (LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                        AppUtils.showToast(R.string.live_not_support_function);
                        return;
                    }

                    if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                        LiveOnActivity liveOnActivity = (LiveOnActivity) ActivityStack.findActivityByClassName(
                                LiveOnActivity.class.toString());
                        if (liveOnActivity != null) {
                            liveOnActivity.finishActivity();
                        }
                    }
                    HallMasterData hallMasterData = new HallMasterData();
                    hallMasterData.setRoomid(uid);
                    jumpToLiveRoom(new WeakReference<Context>(ActivityStack.getCurrentActivity()), hallMasterData, false, from);
                }
            }
        } else {
            jumpByKey(context, key, uid);
        }
    }

    /**
     * 二维码授权登录
     */
    public static void handleAuthorizedLogin(WeakReference<Context> context, String key, String value, String intentUri, String redirectUri) {
        // Only user_authorized_login with a non-empty value starts anything; the value is the scan
        // token, and the operation code is the name of Action.receive.
        if ("user_authorized_login".equals(key) && value != null && !value.isEmpty()) {
            scanAuthorize(value, Action.receive.name(), context.get(), intentUri, redirectUri);
        }
    }

    /**
     * 根据url类型，替换域名进行跳转
     */
    public static void jumpWithDomainReplace(WeakReference<Context> context, String key, String value, LittleHelperMesAttachment.UriParamsNew paramsNew) {
        // Example: domain_key "k" configured with base "B" and url "/p" makes buildH5JumpUrl
        // return "B/p", which replaces value. If paramsNew lacks either field, or the
        // configuration has no usable entry, the original value is used. Non-web-view keys skip
        // all of this.
        boolean isWebviewJump = webviewTypes.contains(key);
        if (isWebviewJump) {
            // A null reference is checked only on the web view path; other keys pass it on to
            // jumpByKey as it is.
            if (context == null) {
                return;
            }

            Logger2.debug("测试替换域名", "原始param：" + value);
            if (paramsNew != null && !TextUtils.isEmpty(paramsNew.getDomain_key()) && !TextUtils.isEmpty(paramsNew.getUrl())) {
                String url = buildH5JumpUrl(paramsNew.getDomain_key(), paramsNew.getUrl());
                Logger2.debug("测试替换域名", "替换后url：" + url);
                if (!TextUtils.isEmpty(url)) {
                    jumpByKey(context, key, url);
                } else {
                    //服务端下发未配置当前域名类型
                    jumpByKey(context, key, value);
                }

            } else {
                //服务端下发未配置域名
                jumpByKey(context, key, value);
            }
        } else {
            jumpByKey(context, key, value);
        }
    }

    /**
     * 进入直播间
     */
    public static void jumpToLiveRoomById(WeakReference<Context> context, String key, String uid, String from) {
        // Same checks and room switch as jumpByKeyWithRoom's live path, with from forwarded to
        // jumpToLiveRoom; an empty uid does nothing.
        if (!TextUtils.isEmpty(uid)) {
            boolean canJump = checkLiveEntry(2, uid, new JumpHelper.BackCallback() {
                @Override
                public void onBack() {
                    startLivePrepare(context);
                }
            });
            if (canJump) {
                if (LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                    AppUtils.showToast(R.string.live_not_support_function);
                    return;
                }

                if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                    LiveOnActivity liveOnActivity = (LiveOnActivity) ActivityStack.findActivityByClassName(
                            LiveOnActivity.class.toString());
                    if (liveOnActivity != null) {
                        liveOnActivity.finishActivity();
                    }
                }
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(uid);
                jumpToLiveRoom(new WeakReference<Context>(ActivityStack.getCurrentActivity()), hallMasterData, false, from);
            }
        }
    }

    /**
     * 打开缓存模式的webview
     */
    private static void openCacheWebView(Context context, String title, String url) {
        // Used by banner type 0. CacheWebViewActivity takes its address under KEY_URL while
        // H5WebViewActivity uses EXTRA_DATA, so the two keys are not interchangeable.
        Intent intent = new Intent(context, CacheWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(SettingKeys.KEY_URL, url);
        intent.putExtra("showTop", false);
        intent.putExtra("whiteBack", true);
        context.startActivity(intent);
    }

    /**
     * 打开webview dialog
     */
    private static void openWebViewDialog(Context context, String title, String url, boolean h5Title) {
        // Starts the dialog activity, then applies the slide-up transition to the current activity
        // from ActivityStack; the transition is skipped when there is none.
        Intent intent = new Intent(context, CacheWebViewDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("h5_title", h5Title);
        intent.putExtra(SettingKeys.KEY_URL, url);
        context.startActivity(intent);
        if (ActivityStack.getCurrentActivity() != null) {
            ActivityTransitions2.slideUpTransition(ActivityStack.getCurrentActivity());
        }
    }

    /**
     * Same as openRoundWebViewDialog plus activity_height; jumpByKey passes 0 when no height was
     * given.
     */
    private static void openRoundWebViewDialogWithHeight(Context context, String title, String url, boolean h5Title, int height) {
        Intent intent = new Intent(context, CacheRoundWebViewDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("h5_title", h5Title);
        intent.putExtra("activity_height", height);
        intent.putExtra(SettingKeys.KEY_URL, url);
        context.startActivity(intent);
        if (ActivityStack.getCurrentActivity() != null) {
            ActivityTransitions2.slideUpTransition(ActivityStack.getCurrentActivity());
        }
    }

    private static void openRoundWebViewDialog(Context context, String title, String url, boolean h5Title) {
        Intent intent = new Intent(context, CacheRoundWebViewDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("h5_title", h5Title);
        intent.putExtra(SettingKeys.KEY_URL, url);
        context.startActivity(intent);
        if (ActivityStack.getCurrentActivity() != null) {
            ActivityTransitions2.slideUpTransition(ActivityStack.getCurrentActivity());
        }
    }

    /**
     * 打开动态详情
     */
    public static void openDynamicDetail(int from, Dynamic dynamic, int position) {
        // Returns without doing anything when the current activity already is the detail page, so
        // details do not stack. The page is started for result with request code 103, so the
        // result returns to the current activity, and the slide-in transition follows.
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity.getClass().equals(DynamicDetailActivity.class)) {
            return;
        }
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(ThriftFieldNames.KEY_DYNAMIC, dynamic);
        intent.putExtra("position", position);
        intent.putExtra("type", from);
        activity.startActivityForResult(intent, 103);
        ActivityTransitions2.slideInTransition(activity);
    }

    /**
     * 打开动态详情
     */
    public static void openDynamicDetailById(String dynamicId) {
        // Same guard, request code and transition as openDynamicDetail, but the item is identified
        // only by its id.
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity.getClass().equals(DynamicDetailActivity.class)) {
            return;
        }
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        activity.startActivityForResult(intent, 103);
        ActivityTransitions2.slideInTransition(activity);
    }


    /**
     * Full-mode H5 page with the URL under EXTRA_DATA; the no-bar variant below adds is_no_bar as
     * well.
     */
    private static void openFullWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(SettingKeys.EXTRA_DATA, url);
        intent.putExtra("is_full", true);
        context.startActivity(intent);
    }

    private static void openFullWebViewNoBar(Context context, String title, String url) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(SettingKeys.EXTRA_DATA, url);
        intent.putExtra("is_full", true);
        intent.putExtra("is_no_bar", true);
        context.startActivity(intent);
    }

    /**
     * 打开webview
     */
    public static void openWebView(Context context, String title, String url) {
        // Preset used by the webview key and by banners: top bar on, dark back button (whiteBack
        // false), GET loading.
        startH5WebView(context, title, url, true, false, true, null);
    }

    /**
     * Same preset as openWebView, but the caller chooses isGet.
     */
    public static void openWebViewGet(Context context, String title, String url, boolean isGet) {
        startH5WebView(context, title, url, true, false, isGet, null);
    }

    /**
     * The caller sets showTop and whiteBack; loading is GET.
     */
    public static void openWebViewWithFlags(Context context, String title, String url, boolean showTop, boolean whiteBack) {
        startH5WebView(context, title, url, showTop, whiteBack, true, null);
    }

    /**
     * Shared builder for H5WebViewActivity. On a large screen, showTop is forced to true whatever
     * the caller passed. params are attached only when non-empty and are cast to Serializable, so
     * the Map passed in must be a serializable implementation such as HashMap.
     */
    public static void startH5WebView(Context context, String title, String url, boolean showTop, boolean whiteBack, boolean isGet, Map<String, String> params) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(SettingKeys.EXTRA_DATA, url);
        intent.putExtra("showTop", DeviceUtils.isLargeScreen() ? true : showTop);
        intent.putExtra("whiteBack", whiteBack);
        intent.putExtra("get", isGet);
        if (params != null && params.size() > 0) {
            intent.putExtra("params", (Serializable) params);
        }
        context.startActivity(intent);
    }

    public static void openCustomService(Context context) {
        openCustomServiceChecked(context);
    }

    /**
     * Uses one of two endpoints by login state. Signed in, the server returns uri_type and
     * uri_param: "webview" opens the page with the dedicated-support title, and any other type is
     * dispatched through jumpByKey. Signed out, the server returns a support URL opened in
     * CustomServiceWebViewActivity; null data or a null URL stops silently. Network failures show
     * a toast in both cases. The handlers hold the Context until the response arrives.
     */
    public static void openCustomServiceChecked(Context context) {
        if (UserLoginInfo.getInstance().isLogin()) {
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            ApiClient.get2(DomainConfig.prefixApiUrl("/Customservice/get_custom_url"), new RequestParams(commonParams),
                    new JSONHttpResponseHandler(NobleServiceResponse.class) {
                        @Override
                        public void onFailure(Throwable error) {
                            AppUtils.showToastText(context.getString(R.string.fail_to_net));
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            if (response.getResult() == 1) {
                                NobleServiceResponse res = (NobleServiceResponse) response;
                                if (res.getData() != null) {
                                    if ("webview".equals(res.getData().getUri_type())) {
                                        openWebView(context, AppUtils.getString(R.string.noble_dedicated_support), res.getData().getUri_param());
                                    } else {
                                        JumpHelper.jumpByKey(new WeakReference<Context>(context), res.getData().getUri_type(), res.getData().getUri_param());
                                    }
                                }
                            }
                        }
                    });
        } else {
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_CUSTOM_SERVICE), new RequestParams(commonParams),
                    new JSONHttpResponseHandler(CustomServiceResponse.class) {
                        @Override
                        public void onFailure(Throwable error) {
                            AppUtils.showToastText(context.getString(R.string.fail_to_net));
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            if (response.getResult() == 1) {
                                CustomServiceResponse res = (CustomServiceResponse) response;
                                if (res.getData() == null) {
                                    return;
                                }
                                if (res.getData().getUrl() == null) {
                                    return;
                                }
                                Intent intent = new Intent(context, CustomServiceWebViewActivity.class);
                                intent.putExtra(SettingKeys.EXTRA_DATA, res.getData().getUrl());
                                intent.putExtra(SettingKeys.EXTRA_TITLE, AppUtils.getString(R.string.customer_service));
                                context.startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Default pay dialog: no source extra and isAvchatTip false.
     */
    public static void openPayDialog() {
        showPayDialog(false, false);
    }

    /**
     * Opens the pay dialog on ActivityStack's current activity with a caller-chosen source,
     * followed by the slide-up transition; nothing happens without a current activity. The
     * WithCoin variant below also passes needCoin.
     */
    public static void openAppPayDialog(String source) {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AppPayDialogActivity.class);
            intent.putExtra("source", source);
            activity.startActivity(intent);
            ActivityTransitions2.slideUpTransition(activity);
        }
    }

    public static void openAppPayDialogWithCoin(String source, int needCoin) {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AppPayDialogActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("needCoin", needCoin);
            activity.startActivity(intent);
            ActivityTransitions2.slideUpTransition(activity);
        }
    }

    /**
     * The flag is forwarded as isAvchatMatch, which sets the match source; isAvchatTip stays
     * false.
     */
    public static void openPayDialogWithAvChatTip(boolean isAvchatMatch) {
        showPayDialog(isAvchatMatch, false);
    }

    /**
     * source is set only for the match case, but isAvchatTip is always put, so the dialog sees an
     * explicit false otherwise.
     */
    public static void showPayDialog(boolean isAvchatMatch, boolean isAvchatTip) {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AppPayDialogActivity.class);
            if (isAvchatMatch) {
                intent.putExtra("source", "ps_av_chat_match");
            }
            intent.putExtra("isAvchatTip", isAvchatTip);
            activity.startActivity(intent);
            ActivityTransitions2.slideUpTransition(activity);
        }
    }




    /**
     * Picks a video on the current activity. Only onMediaResultPaths is used, and only its first
     * path, wrapped as LocalMedia with type argument 1, starts the video post flow. A null or
     * empty list does nothing.
     */
    private static void pickVideoForDynamic() {
        final Activity activity = ActivityStack.getCurrentActivity();
        PhotoPicker.getInstance().pickMedia(activity, MediaType.VIDEO, new MediaPickerCallback() {
            @Override
            public void onMediaResult(@NonNull List<MediaData> mediaDatas) {

            }

            @Override
            public void onMediaResultPaths(List<String> paths) {
                if (paths != null && !paths.isEmpty()) {
                    String path = paths.get(0);
                    LocalMedia video = new LocalMedia(path, 1);
                    PictureHelper.Companion.getInstance().startVideoDynamic(activity, video);
                }
            }
        });
    }

    /**
     * Profile with source 0 and no other extras beyond uid and the trimmed from.
     */
    public static void openUserInfo(Context context, int uid, String from) {
        openUserInfoWithSource(context, uid, from, 0);
    }

    /**
     * from is cut at the first "?": "feed?x=1" becomes "feed", and a from without "?" is kept
     * whole. from_party true is added instead of the numeric source extra.
     */
    public static void openUserInfoFromParty(Context context, int uid, String from) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(SettingKeys.EXTRA_UID, uid);

        // 只保留from中"?"之前的部分
        if (!TextUtils.isEmpty(from)) {
            String[] split = from.split("\\?");
            from = split[0];
            intent.putExtra(SettingKeys.EXTRA_FROM, from);
        }

        intent.putExtra("from_party", true);

        context.startActivity(intent);
    }

    /**
     * A null context returns. from (text, trimmed as in openUserInfoFromParty) and source (an int
     * under "from") travel as two separate extras.
     */
    public static void openUserInfoWithSource(Context context, int uid, String from, int source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(SettingKeys.EXTRA_UID, uid);

        // 只保留from中"?"之前的部分
        if (!TextUtils.isEmpty(from)) {
            String[] split = from.split("\\?");
            from = split[0];
            intent.putExtra(SettingKeys.EXTRA_FROM, from);
        }

        intent.putExtra("from", source);

        context.startActivity(intent);
    }

    /**
     * Opens the profile with uid and the trimmed from only; no source or party extra is set.
     */
    public static void openUserInfoTracked(Context context, int uid, String from, AppConstants.UserInfoTrackingType type) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(SettingKeys.EXTRA_UID, uid);

        // 只保留from中"?"之前的部分
        if (!TextUtils.isEmpty(from)) {
            String[] split = from.split("\\?");
            from = split[0];
            intent.putExtra(SettingKeys.EXTRA_FROM, from);
        }

        context.startActivity(intent);
    }

    /**
     * The top activity is found while skipping the web view activities, so a page opened over the
     * chat still counts; only a P2PMessageActivity found this way leads to the request.
     */
    private static void showTruthAsk(String uid) {

            final Activity topActivity = ActivityStack2.INSTANCE.getTopActivityExcluding(H5WebViewActivity.class, CacheRoundWebViewDialogActivity.class, CacheWebViewActivity.class);

            if (topActivity instanceof P2PMessageActivity) {

                final String tuid = uid;

                Map<String, String> params = AppUtils.getCommonParams();
                params.put("tuid", tuid);

                ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_TRUTH_ASK), new RequestParams(params), new JSONHttpResponseHandler(TruthAskResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {

                        TruthAskResponse res = (TruthAskResponse) response;

                        // Response handling: result -10001 with show_apply_tips 1 shows the
                        // server's tips text in a dialog that cannot be cancelled; -5 opens the
                        // pay dialog; 1 does nothing more; -10013 shows the server message in a
                        // one-button dialog; any other result shows the message as a toast.
                        if (response.getResult() == -10001 && res.getData() != null && res.getData().getShow_apply_tips() == 1) {
                            TruthTipsDialog truthTipsDialog = new TruthTipsDialog(topActivity, tuid, res.getData().getTips_content());
                            truthTipsDialog.setCancelable(false);
                            truthTipsDialog.setCanceledOnTouchOutside(false);
                            truthTipsDialog.show();
                        } else if (response.getResult() == -5) {
                            // 金币不足
                            JumpHelper.openPayDialog();
                        } else if (response.getResult() == 1) {
                            // 成功
                        } else if (response.getResult() == -10013) {
                            final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(topActivity);
                            confirmDialog2.setMessage(response.getMsg());
                            confirmDialog2.setPositiveButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog2.dismiss();
                                }
                            });
                            confirmDialog2.show();
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The failure toast reads its text through the top activity captured
                        // before the request.
                        AppUtils.showToastText(topActivity.getString(R.string.fail_to_net));
                    }
                });

            }
    }

    /**
     * 开播前直播权限校验
     */

    static void requestLive(Activity context) {
        // Package-private entry used once permission is granted; all the work happens in the
        // server check.
        checkBroadcastVerify(context);
    }

    /**
     * banner 点击事件
     */
    public static void handleBannerClick(WeakReference<Context> context, Banner banner, int type, int position) {
        // Routes by type: 0 opens a cached web view, 3 a normal web view and 10 a GET web view,
        // each followed by tracking; 4 dispatches on ctype; other types do nothing. roominfo is
        // dereferenced before the type check, so a banner must carry one.
        BannerRoomInfo roominfo = banner.getRoominfo();
        if (type == 0) {
            openCacheWebView(context.get(), banner.getTitle(), roominfo.getUrl());
            // Tracking runs after navigation, and any exception it throws is swallowed, so it
            // cannot stop the jump.
            try {
                ActivityEvents.instance.track(SdkConfig.Companion.getInstance().getSampleSize(), position, roominfo.getUrl());
            } catch (Exception e) {

            }

        } else if (type == 3) {
            openWebView(context.get(), banner.getTitle(), roominfo.getUrl());
            try {
                ActivityEvents.instance.track(SdkConfig.Companion.getInstance().getSampleSize(), position, roominfo.getUrl());
            } catch (Exception e) {

            }
        } else if (type == 10) {
            openWebViewGet(context.get(), banner.getTitle(), roominfo.getUrl(), true);
            try {
                ActivityEvents.instance.track(SdkConfig.Companion.getInstance().getSampleSize(), position, roominfo.getUrl());
            } catch (Exception e) {

            }
        } else if (type == 4) {
            /**
            分类:2:个人用户主页(传用户ID),4:业务模块(映射Key),5:第三方Url用浏览器打开,6:应用商店
             **/
            if (banner.getCtype() == 0) {

            } else if (banner.getCtype() == 1) {

            } else if (banner.getCtype() == 2) {
                // ctype 2 parses tuid as an int uid with Integer.parseInt.
                openUserInfo(context.get(), Integer.parseInt(banner.getRoominfo().getTuid()), null);
            } else if (banner.getCtype() == 4) {
                // ctype 4: two URLs map to fixed pages, a URL ending in .apk is passed on as
                // download_file, and anything else is treated as a jumpByKey key with param as its
                // value. Only this last case is tracked, and it is tracked with param.
                if ("app_rank".equals(roominfo.getUrl())) {
                    openWebViewWithFlags(context.get(), "", UserLoginInfo.getInstance().getNewrank_url(), false, true);
                } else if ("app_task".equals(roominfo.getUrl())) {

                    JumpHelper.jumpByKey(context, "task", null);
                } else if (roominfo.getUrl().endsWith(".apk")) {
                    JumpHelper.jumpByKey(context, "download_file", roominfo.getUrl());
                } else {
                    JumpHelper.jumpByKey(context, roominfo.getUrl(), roominfo.getParam());
                    try {
                        ActivityEvents.instance.track(SdkConfig.Companion.getInstance().getSampleSize(), position, roominfo.getParam());
                    } catch (Exception e) {

                    }
                }
            } else if (banner.getCtype() == 5) {
                // ctype 5 opens a non-empty URL in an external app; ctype 6 opens a store page for
                // the package id in url and shows a toast when no store app is installed.
                if (!TextUtils.isEmpty(roominfo.getUrl())) {
                    Uri uri = Uri.parse(roominfo.getUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.get().startActivity(it);
                }
            } else if (banner.getCtype() == 6) {
                Uri uri = Uri.parse("market://details?id=" + roominfo.getUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.get().startActivity(it);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(R.string.market_not_installed);
                }
            }
        }
    }

    /**
     * Only type 2 is checked, and only while a floating live view exists and the user counts as
     * admin; every other case with a non-empty uid returns true. Every blocking path returns
     * false, and the caller must then stop; the jump can continue only through backCallback.
     */
    public static boolean checkLiveEntry(int type, String uid, final JumpHelper.BackCallback backCallback) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // 本人在视频直播间时，先确认退出
        if (type == 2 && LiveRoomManager.getInstance().getFloatView() != null
                && LiveRoomManager.getInstance().getFloatView().getLiveStyle() == LiveStyle.VIDEO
                && (LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + ""))) {
            // Video float: confirming ends the call, releases the room and then runs backCallback;
            // cancelling only dismisses.
            final ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage(AppUtils.getString(R.string.live_audio_float_close_tips));
            dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
            dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                RtcCallManager.getInstance().hangUp();
                LiveRoomManager.getInstance().releaseLiveRoom();
                dialog.dismiss();
                if (backCallback != null) {
                    backCallback.onBack();
                }
            });
            dialog.show();
            return false;
        }
        // 本人在音频直播间，并且目标房间id和所在房间id一致，直接进入直播间，不再弹窗警告
        else if (type == 2 && LiveRoomManager.getInstance().getFloatView() != null
                && LiveRoomManager.getInstance().getFloatView().getLiveStyle() == LiveStyle.AUDIO
                && (LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + ""))) {
            // Same room: with current room "88" and target "88", the running live screen is
            // reopened instead of asking, and the jump itself is abandoned.
            if (uid.equals(LiveRoomManager.getInstance().getRoomId())) {
                LiveRoomManager.getInstance().startLiveActivity(new WeakReference<Activity>(ActivityStack.getCurrentActivity()));
                return false;
            }

            final ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
            dialog.setCanceledOnTouchOutside(true);

            // With master_free_leave 1 and more than one non-empty user, the room is left without
            // asking and backCallback runs at once; with one user or none, the exit message is
            // shown. Without that flag, the message depends on whether the user is the host.
            if (LiveRoomManager.getInstance().getRoomBaseInfo() != null && LiveRoomManager.getInstance().getRoomBaseInfo().getMaster_free_leave() == 1) {
                if (LiveRoomManager.getInstance().getNonEmptyUsers().size() > 1) {
                    RtcCallManager.getInstance().hangUp();
                    LiveRoomManager.getInstance().releaseLiveRoom();
                    dialog.dismiss();
                    if (backCallback != null) {
                        backCallback.onBack();
                    }
                    return false;
                } else {
                    dialog.setMessage(AppUtils.getString(R.string.live_on_sure_exit));
                }
            } else {
                if (LiveRoomManager.getInstance().isSelfHost()) {
                    dialog.setMessage(AppUtils.getString(R.string.live_on_sure_exit));
                } else {
                    dialog.setMessage(AppUtils.getString(R.string.live_audio_float_close_tips));
                }
            }

            dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
            dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                RtcCallManager.getInstance().hangUp();
                LiveRoomManager.getInstance().releaseLiveRoom();
                dialog.dismiss();
                if (backCallback != null) {
                    backCallback.onBack();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Returns whether a live or call action of the given type may go ahead. canDo starts true and
     * tip defaults to the float-window text; a false result at the end shows tip as a toast.
     * Branches that show a dialog or re-enter a room return early without that toast. A visible
     * host float view blocks every type except 2 and 7, with its own toast.
     */
    public static boolean checkLiveAvailable(int type) {
        boolean canDo = true;
        String tip = AppUtils.getString(R.string.float_window_msg);
        String chat_msg = AppUtils.getString(R.string.chat_msg);
        //直播吸底锁直播
        boolean hostFloatVisible = LiveRoomManager.getInstance().isHostFloatVisible();
        if (hostFloatVisible && type != 2 && 7 != type) {
            AppUtils.showToastText(AppUtils.getString(R.string.live_not_support_function));
            return false;
        }
        // Type 7, used by startLivePrepare, is blocked when hasPkUid and isSelfHost both hold, or
        // on the preparation screen, and then by an active call. With a floating room, the host is
        // sent back into their own room with enterType 1 and others get an exit dialog. In every
        // other case the room is released and the start may go ahead.
        if (type == 7) {
            Activity activity = ActivityStack.getCurrentActivity();
            if (((LiveRoomManager.getInstance().hasPkUid() && LiveRoomManager.getInstance().isSelfHost()) || activity instanceof LivePrepareActivity)) {
                canDo = false;
                tip = AppUtils.getString(R.string.live_not_support_function);
            } else if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            } else if (LiveRoomManager.getInstance().getFloatView() != null
                    && LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
                dialog.setCanceledOnTouchOutside(true);
                if (LiveRoomManager.getInstance().isSelfHost()) {
                    HallMasterData hallMasterData = new HallMasterData();
                    hallMasterData.setRoomid(LiveRoomManager.getInstance().getRoomId());
                    hallMasterData.setEnterType(1);
                    enterLiveRoom(new WeakReference<Context>(ActivityStack.getCurrentActivity()), hallMasterData, false);
                    return false;
                } else {
                    dialog.setMessage(AppUtils.getString(R.string.live_audio_float_close_tips));
                    dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
                    dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                        RtcCallManager.getInstance().hangUp();
                        LiveRoomManager.getInstance().releaseLiveRoom();
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                return false;
            } else {
                LiveRoomManager.getInstance().releaseLiveRoom();
            }
        } else if (type == 2) {
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                //进入直播间
                canDo = false;
                tip = chat_msg;
            } else if (LiveRoomManager.getInstance().getFloatView() != null
                    && LiveRoomManager.getInstance().getFloatView().getLiveStyle() == LiveStyle.AUDIO
                    && LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
                dialog.setCanceledOnTouchOutside(true);
                if (LiveRoomManager.getInstance().isSelfHost()) {
                    dialog.setMessage(AppUtils.getString(R.string.live_on_sure_exit));
                } else {
                    dialog.setMessage(AppUtils.getString(R.string.live_audio_float_close_tips));
                }
                dialog.setNegativeButton(AppUtils.getString(R.string.cancel), v -> dialog.dismiss());
                dialog.setPositiveButton(AppUtils.getString(R.string.confirm), v -> {
                    RtcCallManager.getInstance().hangUp();
                    LiveRoomManager.getInstance().releaseLiveRoom();
                    dialog.dismiss();
                });
                dialog.show();
                return false;
            } else {
                LiveRoomManager.getInstance().releaseLiveRoom();
            }
        } else if (type == 1) {
            LiveRoomManager.getInstance().leaveRoom();
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            }
        } else if (type == 3) {
            LiveRoomManager.getInstance().leaveRoom();
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            }
        } else if (type == 4) {
            LiveRoomManager.getInstance().leaveRoom();
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            }
        } else if (type == 5) {
            LiveRoomManager.getInstance().leaveRoom();
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            }
        } else if (type == 6) {
            LiveRoomManager.getInstance().leaveRoom();
            if (AgoraAVChatManager.getInstance().isVideoCall()) {
                canDo = false;
            }
        } else {
            // Any other type: a floating view blocks with the float-window text, otherwise an
            // active call blocks with chat_msg; nothing is released or left.
            if (LiveRoomManager.getInstance().getFloatView() != null) {
                canDo = false;
            } else if (AgoraAVChatManager.getInstance().isCallActive()) {
                canDo = false;
                tip = chat_msg;
            }
        }
        if (!canDo) {
            AppUtils.showToastText(tip);
        }
        return canDo;
    }

    /**
     * Asks the server, with tabs version v2, whether broadcasting may start. Result 1 with state 1
     * opens the preparation screen. State 2 with live_params re-dispatches through jumpByKey,
     * using the returned live_type as the key. Otherwise, a live_type of request_live opens the
     * application page. Any other result shows the server message.
     */
    private static void checkBroadcastVerify(Activity context) {
        if (context != null) {
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            commonParams.put("live_tabs_version", "v2");
            ApiClient.get2(DomainConfig.prefixApiUrl("/live/roomcheck/before_broadcast_verify_v2"), new RequestParams(commonParams),
                    new JSONHttpResponseHandler(LiveRquestResponse.class) {
                        @Override
                        public void onFailure(Throwable error) {
                            AppUtils.showToast(R.string.fail_to_net);
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            if (response.getResult() == 1) {
                                LiveRquestResponse res = (LiveRquestResponse) response;
                                if (res.getData() != null && res.getData().getState() == 1) {
                                    startLivePrepare(new WeakReference<Context>(context));
                                } else if (res.getData() != null && res.getData().getState() == 2 && !TextUtils.isEmpty(res.getData().getLive_params())) {
                                    jumpByKey(new WeakReference<Context>(context), res.getData().getLive_type(), res.getData().getLive_params());
                                } else {
                                    if (res.getData() != null && ("request_live").equalsIgnoreCase(res.getData().getLive_type())) {
                                        jumpByKey(new WeakReference<Context>(context), "request_live", "");
                                    }
                                }
                            } else {
                                AppUtils.showToastText(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 打开动态详情，使用startActivityForResult
     */
    public static void openDynamicDetailForResult(int from, Dynamic dynamic, int position) {
        // Same guard, extras, request code 103 and slide-in transition as openDynamicDetail.
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity.getClass().equals(DynamicDetailActivity.class)) {
            return;
        }
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(ThriftFieldNames.KEY_DYNAMIC, dynamic);
        intent.putExtra("position", position);
        intent.putExtra("type", from);
        activity.startActivityForResult(intent, 103);
        ActivityTransitions2.slideInTransition(activity);
    }

    /**
     * 扫码授权
     */
    private static void scanAuthorize(String token, String oprCode, Context context, String intentUri, String redirectUri) {
        // Fetches authorisation data for the scanned token. On success the data is serialised with
        // Gson and passed with both URIs to QRCodeLoginActivity; on error the message is shown as
        // a toast. Both outcomes then finish StartActivity if it is still in the stack, success
        // only after the login screen has been started.
        ScanUtils.INSTANCE.getData(token, oprCode, new ScanUtils.ScanCallback() {
            @Override
            public void onSuccess(@NonNull ScanQRCodeAuthorizeData data) {
                Intent intent = new Intent(context, QRCodeLoginActivity.class);
                intent.putExtra("scanQRCodeAuthorizeData", GsonUtils.getGson().toJson(data));
                intent.putExtra("intent_uri", intentUri);
                intent.putExtra("redirect_uri", redirectUri);
                context.startActivity(intent);
                Activity startActivity = ActivityStack.findActivityByClassName(StartActivity.class.toString());
                if (startActivity != null) {
                    startActivity.finish();
                }
            }

            @Override
            public void onError(@NonNull String msg) {
                AppUtils.showToastText(msg);
                Activity startActivity = ActivityStack.findActivityByClassName(StartActivity.class.toString());
                if (startActivity != null) {
                    startActivity.finish();
                }
            }
        });
    }

    /**
     * 构建h5跳转到app的url
     *
     * @param domain_key 域名映射名
     * @param uri        app跳转uri(映射名)
     */
    private static String buildH5JumpUrl(String domain_key, String uri) {
        // Returns null when either argument is null or empty, when AppConfigManager's init data
        // has no list, or when no entry with this domain_key has a non-empty value. Entries with a
        // matching key but an empty value are skipped, so a later duplicate can still match, and
        // the first usable entry wins. The result is plain concatenation: base "B" and uri "/p"
        // give "B/p", with no separator added.
        String newUrl = null;
        if (domain_key == null || domain_key.isEmpty() || uri == null || uri.isEmpty()) {
            return newUrl;
        }

        //domain_key:域名映射名,
        List<DomainCfg> domainCfgs = AppConfigManager.getInstance().getInitSyncBean().getH5_jump_base_url();
        if (domainCfgs != null && domainCfgs.size() > 0) {
            for (DomainCfg domainCfg : domainCfgs) {
                if (domain_key.equals(domainCfg.getDomain_key())) {

                    if (domainCfg.getValue() == null || domainCfg.getValue().isEmpty()) {
                        continue;
                    }

                    String baseUrl = domainCfg.getValue();
                    newUrl = baseUrl + uri;
                    break;
                }
            }
        }
        return newUrl;
    }

    public static Intent newHomeIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * 主页视频，未认证时提示去认证
     */
    private static void checkHomePageVideo(WeakReference<Context> context) {
        // A tap within 500 ms of the previous one is dropped. Result 1 with data opens the video
        // page with that data. Result 400041 shows a non-cancellable dialog whose confirm button
        // opens the verification result page when realpersonverify is 2 and the verification
        // screen otherwise. Any other result shows the server message as a toast.
        if (ClickGuard.instance.isFastClick(500L)) {
            return;
        }
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_HOMEPAGE_VIDEO), new RequestParams(commonParams),
                new JSONHttpResponseHandler(HomePageVideoResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        HomePageVideoResponse res = (HomePageVideoResponse) response;
                        if (response.getResult() == 1 && res.getData() != null) {
                            Intent intent = new Intent(context.get(), HomePageVideoActivity.class);
                            intent.putExtra("data", res.getData());
                            context.get().startActivity(intent);
                        } else if (res.getResult() == 400041) {
                            final ConfirmDialog2 dialog = new ConfirmDialog2(context.get());
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setMessage(res.getMsg());
                            dialog.setPositiveButton(AppUtils.getString(R.string.to_verify), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (res.getData().getRealpersonverify() == 2) {
                                        Intent intent = new Intent(context.get(), AppfaceAuthResultActivity.class);
                                        context.get().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context.get(), AppfaceAuthActivity.class);
                                        intent.putExtra("realpersoncomplete", res.getData().getRealpersoncomplete());
                                        context.get().startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 真人认证：按认证状态进入认证页或结果页
     */
    private static void checkAppfaceAuth(WeakReference<Context> context) {
        // Same 500 ms guard. On result 1, the server's realpersoncomplete is stored in
        // AppConfigManager. Then realpersonverify 1 or 2 opens the result page, while any other
        // value, for example 0, opens the verification screen with realpersoncomplete; null data
        // does nothing.
        if (ClickGuard.instance.isFastClick(500L)) {
            return;
        }
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_REAL_PERSON_VERIFY), new RequestParams(commonParams),
                new JSONHttpResponseHandler(VerifyResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            VerifyResponse res = (VerifyResponse) response;
                            if (res.getData() != null) {
                                AppConfigManager.getInstance().setRealPersonComplete(res.getData().getRealpersoncomplete());
                                int realpersonverify = res.getData().getRealpersonverify();
                                if (realpersonverify != 1 && realpersonverify != 2) {
                                    Intent intent = new Intent(context.get(), AppfaceAuthActivity.class);
                                    intent.putExtra("realpersoncomplete", res.getData().getRealpersoncomplete());
                                    context.get().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context.get(), AppfaceAuthResultActivity.class);
                                    context.get().startActivity(intent);
                                }
                            }
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }
                });
    }

    /**
     * vshow is added only for a non-null info; hasCancel and currentPage are always passed.
     */
    public static void openFeedDiscover(WeakReference<Context> context, boolean hasCancel, MatchVShowResponse.VSHowUserInfo info, int currentPage) {
        Intent intent = new Intent(context.get(), FeedDiscoverActivity.class);
        intent.putExtra("hasCancel", hasCancel);
        if (info != null) {
            intent.putExtra("vshow", info);
        }
        intent.putExtra("currentPage", currentPage);
        context.get().startActivity(intent);
    }

    /**
     * Starts the subscription page from ActivityStack's current activity, which must exist.
     */
    public static void openVipSubscription() {
        Activity activity = ActivityStack.getCurrentActivity();
        activity.startActivity(new Intent(activity, VipSubscriptionActivity2.class));
    }

    /**
     * Camera and audio are requested first; on grant the server verification runs from the same
     * activity, and on denial nothing happens.
     */
    public static void requestLivePermission() {
        final Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(activity, PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
                @Override
                public void onDenied(@Nullable List<String> deniedList) {
                }

                @Override
                public void onGranted(@Nullable List<String> grantedList) {
                    requestLive(activity);
                }
            });
        }
    }

    /**
     * 开播
     * 直接跳转到直播页
     */
    public static void startLivePrepare(WeakReference<Context> context) {
        // Bails out when the reference or its referent is gone, then runs checkLiveAvailable(7),
        // which may show a toast, show a dialog or re-enter the host's own room and return false.
        // The referent is read again afterwards and null-checked before the preparation screen is
        // started as owner of a new room.
        if (context == null || context.get() == null) {
            return;
        }
        if (!JumpHelper.checkLiveAvailable(7)) {
            return;
        }

        Context c = context.get();
        if (c == null) {
            return;
        }

        Intent intent = new Intent(c, LivePrepareActivity.class);
        intent.putExtra("is-room-owner", true);
        intent.putExtra("create-room", true);
        intent.putExtra("room-owner-id", "" + UserLoginInfo.getInstance().getUid());
        intent.putExtra(SettingKeys.EXTRA_TYPE, 2);
        c.startActivity(intent);
    }

    /**
     * 进入直播间
     */
    public static void enterLiveRoom(final WeakReference<Context> context, final HallMasterData room, final boolean isOpenFloat) {
        // Enters without an origin.
        enterLiveRoom(context, room, isOpenFloat, null);
    }

    /**
     * 进入直播间, telling the room where the user came from (a floating window is always "24")
     */
    public static void enterLiveRoom(final WeakReference<Context> context, final HallMasterData room, final boolean isOpenFloat, final String enterFrom) {
        // A null reference or referent returns. The retry callback passes the original enterFrom,
        // so the floating-window override is recomputed on the retry rather than carried over.
        if (context == null || context.get() == null) {
            return;
        }

        String from = enterFrom;
        if (isOpenFloat) {
            from = "24";
        }
        final String openFrom = from;

        boolean canJump = checkLiveEntry(2, room.getRoomid(), new JumpHelper.BackCallback() {
            @Override
            public void onBack() {
                enterLiveRoom(context, room, isOpenFloat, enterFrom);
            }
        });
        // After checkLiveEntry: the same room id, compared ignoring case, resumes through
        // LiveRoomManager.startLiveRoom. A different recorded room is released before
        // jumpToLiveRoom, and with no recorded room jumpToLiveRoom runs directly. jumpToLiveRoom
        // then repeats checkLiveEntry on its own.
        if (canJump) {
            if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                if (LiveRoomManager.getInstance().getRoomId().equalsIgnoreCase(room.getRoomid())) {
                    LiveRoomManager.getInstance().startLiveRoom(context, room);
                } else {
                    LiveRoomManager.getInstance().releaseLiveRoom();
                    JumpHelper.jumpToLiveRoom(context, room, isOpenFloat, openFrom);
                }
            } else {
                JumpHelper.jumpToLiveRoom(context, room, isOpenFloat, openFrom);
            }
        }
    }

}
