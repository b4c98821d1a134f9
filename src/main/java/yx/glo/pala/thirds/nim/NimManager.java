/*
 * Connects the app to the NIM SDK through a single instance: message filtering, routing of
 * incoming messages and broadcasts, localised notification strings, and online-status handling.
 * init must be called to set these up. The filter, the message observers and the status observer
 * are always registered, while the locale receiver and the broadcast observer follow the main
 * flag. When the SDK reports a status it won't log in from again, onStatusChanged picks a notice.
 * For a logged-in user, showKickoutDialog then logs out and sends the user to the login screen
 * once they confirm.
 */
package yx.glo.pala.thirds.nim;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import app.dialogs.ConfirmDialog2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.lang.ref.WeakReference;
import java.util.List;

import agora.GlobalHolder;
import app.login.LoginHelper;
import app.message.MessageDispatcher;
import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.Logger2;
import obvetra.NImAllBroadcastBean;
import obvetra.BroadcastDispatcher;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.home.activity.LoginActivity;
import pala.component.msg.db.SessionTagManager;
import yx.glo.pala.data.bean.UserLoginInfo;

public class NimManager {
    /**
     * Re-applies the notification strings whenever the system locale changes; it is registered and
     * unregistered through registerLocaleReceiver.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        public void onReceive(Context paramContext, Intent paramIntent) {
            if (paramIntent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateNimStrings();
            }
        }
    };

    /**
     * Routes every received batch to MessageDispatcher one message at a time and drops null or
     * empty batches; the session tag manager then starts its own receive observer.
     */
    private void registerMessageObservers() {
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                for (IMMessage message : messages) {
                    MessageDispatcher.dispatchMessage(message);
                }
            }
        }, true);

        SessionTagManager.getInstance().observeReceiveMessages();
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and once,
     * and class initialisation makes that thread-safe.
     */
    public static NimManager getInstance() {
        return SingletonHolder.instance;
    }

    private void onStatusChanged(StatusCode code) {
        Logger2.getInstance().info("netease_im",
                "User status changed to: " + code);
        // Statuses the SDK recovers from by itself are only logged; the others trigger the
        // login-failure report and, for a logged-in user, the kickout dialog.
        if (code.wontAutoLogin()) {
            LoginHelper.getInstance().reportNeteaseFail();

            Logger2.getInstance().info("netease_im",
                    "User status changed to: wontAutoLogin");

            String notice = AppUtils.getString(R.string.im_account_exception);
            // KICKOUT and FORBIDDEN get the kickout text; any other non-recoverable status keeps
            // the generic account-exception text.
            if (code == StatusCode.KICKOUT || code == StatusCode.FORBIDDEN) {
                notice = AppUtils.getString(R.string.im_account_kickout);
            }

            if (UserLoginInfo.getInstance().isLogin()) {
                try {
                    Activity currentActivity = ActivityStack.getCurrentActivity();
                    // Held weakly so the pending dialog does not keep the activity alive; the
                    // dialog's button reads it again when pressed.
                    final WeakReference<Activity> refActivity = new WeakReference<>(currentActivity);
                    showKickoutDialog(notice, refActivity);
                    return;
                } catch (Exception e) {
                   // A failure here is only logged, so no dialog appears and logout is not called
                   // on this path.
                   Logger2.getInstance().error("netease_im",e);
                }
            } else {
                return;
            }
        }

        return;
    }

    /*
    * 广播消息订阅
    * @param register
    * */
    private void observeBroadcastMessage(boolean register) {
        //广播消息
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessage -> {
            // Parses the broadcast's content as JSON into a broadcast bean; a null result is
            // skipped instead of dispatched.
            String content = broadcastMessage.getContent();
            NImAllBroadcastBean broadcastBean =GsonUtil.fromJsonDefault(content,NImAllBroadcastBean.class);
            if(null != broadcastBean){
                BroadcastDispatcher.INSTANCE.handlePushMessage(broadcastBean);
            }
        },register);
    }


    private void startBroadcastObserver(boolean enable) {
        observeBroadcastMessage(enable);
    }

    // filter messages definitely.
    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(
                new IMMessageFilter() {

                    @Override
                    public boolean shouldIgnore(IMMessage imMessage) {
                        // Messages in this one fixed session are ignored whenever the user's
                        // high_quality_boys value is 0; all other messages pass.
                        if ("10080".equals(imMessage.getSessionId())) {
                            if (UserLoginInfo.getInstance().getHigh_quality_boys() == 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
    }

    private void observeOnlineStatus(boolean enable) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                (code) -> {
                    onStatusChanged(code);
                }, enable);
    }

    private void registerLocaleReceiver(boolean register) {
        if (register) {
            // Pushes the strings once before registering, so they match the locale at startup and
            // not only after a change.
            updateNimStrings();
            final IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            GlobalHolder.getContext().registerReceiver(localeReceiver, localeFilter);
        }else {
            GlobalHolder.getContext().unregisterReceiver(localeReceiver);
        }
    }

    private void updateNimStrings() {
        Context context = GlobalHolder.getContext();
        // Reads each text from resources through the global context, so it follows the current
        // locale; updateStrings then hands the whole set to the SDK.
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = context.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = context.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }

    /**
     * main is passed to the locale and broadcast helpers as their register flag, so false takes
     * their unregister paths; the other three registrations do not depend on it.
     */
    public void init(boolean main) {
        registerMessageFilter();

        /**
         * im 语言适配
         * */
        registerLocaleReceiver(main);

        /**
         * 广播消息订阅
         * */
        startBroadcastObserver(main);

        registerMessageObservers();
        observeOnlineStatus(true);
    }

    public void showKickoutDialog(String notice,
                                  final WeakReference<Activity> refActivity) {
        try {
            // Neither a touch outside nor the back key closes it, so the button is the only way
            // out.
            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(refActivity.get());
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setMessage(notice);

            confirmDialog.setPositiveButton(AppUtils.getString(R.string.ok3), (View.OnClickListener)
                    v -> {
                        confirmDialog.dismiss();

                        /**
                         * 销毁activity
                         * */
                        ActivityStack.finishActivitiesAbove(refActivity.get());

                        // First finishes the activities above the captured one, then starts the
                        // login screen with a slide-in animation and finishes the captured
                        // activity, leaving login on top.
                        Intent intent = new Intent(refActivity.get(), LoginActivity.class);
                        refActivity.get().startActivity(intent);
                        refActivity.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.page_alpha_out);
                        refActivity.get().finish();
                    });
            confirmDialog.show();
            // Logout runs as soon as the dialog is shown, not when the user confirms; the catch
            // also logs out, so a failed dialog still ends the session.
            LoginHelper.getInstance().logout();

        }catch (Exception e){
            LoginHelper.getInstance().logout();
            Log.e("sym",e.getMessage());
        }
    }

    private static class SingletonHolder{
        static NimManager instance = new NimManager();
    }

    private NimManager(){}

}
