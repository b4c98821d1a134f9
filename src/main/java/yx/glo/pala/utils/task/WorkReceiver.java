/*
 * Receives app broadcasts and turns each recognised action into work on the TaskManager singleton.
 * That work is a plain TaskEvent, one CallTimeTask per entry of the synced match config, or a task
 * from ShopPagerAdapter.newTask. registerReceivers must run with a Context before these actions
 * are delivered here. onReceive tests the actions in a fixed order and stops at the first match,
 * so later checks never see an intent that an earlier one handled.
 */
package yx.glo.pala.utils.task;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import av.CallTimeTask;
import av.ShopPagerAdapter;
import av.TaskEvent;
import av.TaskManager;

import com.mt.common.util.BroadcastUtil;

import constant.SpKeys;

import analytics.Analytics;

import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.data.bean.http.CfgResourceResponse;

public class WorkReceiver extends BroadcastReceiver {
    /**
     * Each action string is this class's package name plus a suffix, so every action shares the
     * same prefix.
     */
    public static final String onConnectivityChangeAction = WorkReceiver.class.getPackage().getName() + ".action.ON_CONNECTIVITY_CHANGE";
    private static final String taskAction = WorkReceiver.class.getPackage().getName() + SpKeys.ACTION_TASK;
    public static final String noticeNotifyAction = WorkReceiver.class.getPackage().getName() + ".action.ACTION_NOTICE_NOTIFY";
    public static final String guideMsgAction = WorkReceiver.class.getPackage().getName() + ".action.ACTION_GET_GUIDE_MSG";
    public static final String avMatchAction = WorkReceiver.class.getPackage().getName() + ".action.ACTION_GET_AV_MATCH";
    
    public static void registerReceivers(Context context) {
        WorkReceiver registers = new WorkReceiver();
        // The filter gets four actions; the connectivity action is not added, so only an intent
        // delivered directly would reach that branch.
        IntentFilter filter = BroadcastUtil.add(new IntentFilter(), taskAction);
        BroadcastUtil.add(filter, noticeNotifyAction);
        BroadcastUtil.add(filter, guideMsgAction);
        BroadcastUtil.add(filter, avMatchAction);
        BroadcastUtil.safeRegisterLocalReceiver(context, registers, filter);
    }
    
    /**
     * Uses context.sendBroadcast and prints any exception instead of throwing, so callers continue
     * after a failed send.
     */
    public static void sendBroadcastSafely(Context context, Intent intent) {
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only non-negative ids are cancelled; for example -1 is skipped.
     */
    public void cancelNotification(Context context, int notification_id) {
        if (notification_id >= 0) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(notification_id);
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        if (intent!=null){
            action = intent.getAction();
        }
        String from = intent.getStringExtra(SpKeys.EXTRA_FROM);
        try {
            // these actions need no handling here
            if (onConnectivityChangeAction.equals(action)) {
                return;
            }
            if (noticeNotifyAction.equalsIgnoreCase(action)) {
                
                return;
            }
            
            if (taskAction.equalsIgnoreCase(action)) {
                TaskEvent sce = new TaskEvent();
                TaskManager.getInstance().enqueue(sce);
                return;
            }
            
            // This check runs before the guide and match actions, so an intent marked as from a
            // notification takes this path even with one of those actions.
            if (AppConstants.FROM_NOTIFICATION.equalsIgnoreCase(from)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(SpKeys.EXTRA_INTENT, (Intent) intent.getParcelableExtra(SpKeys.EXTRA_INTENT));
                bundle.putString(SpKeys.EXTRA_FROM, AppConstants.FROM_NOTIFICATION);
                // A missing id defaults to 0, which passes the non-negative check in
                // cancelNotification.
                int notification_id = intent.getIntExtra(SpKeys.EXTRA_NOTIFICATION_ID, 0);
                String ga_msg_admin = SpKeys.GA_MSG_ADMIN;
                Analytics.logEvent(ga_msg_admin);
                cancelNotification(context, notification_id);
                return;
            }
            if (guideMsgAction.equalsIgnoreCase(action)) {
                //引导语处理
                CfgResourceResponse.SyncInitMatchCongifBean configData = AppConfigManager.getInstance().getSyncInitMatchConfig();
                // A null config or a null or empty call_time_list schedules nothing.
                if (configData != null) {
                    if (configData.getCall_time_list() != null && configData.getCall_time_list().size() > 0) {
                        // Each list value becomes its own CallTimeTask, so a list of three values
                        // schedules three tasks, duplicates included.
                        for (Long vl : configData.getCall_time_list()) {
                            CallTimeTask periodic = new CallTimeTask();
                            TaskManager.getInstance().schedule(periodic, vl);
                        }
                    }
                }
                return;
            }
            
            if (avMatchAction.equalsIgnoreCase(action)) {
                //视频聊天
                TaskManager.getInstance().enqueue(ShopPagerAdapter.newTask());
                return;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
    }
    
}
