/*
 * Watches every activity's lifecycle to tell when the whole app leaves or returns to the
 * foreground, using static counts of started and stopped activities. When the last started
 * activity stops, it records the time, turns message notifications on, stops location updates and,
 * after a one-second delay, notifies the registered listeners. Starting, creating or resuming an
 * activity clears that time, and resuming turns notifications off. It also keeps the two activity
 * stacks current and applies a screen design width when an activity is created.
 */
package yx.glo.pala.component.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.common.other.activity.start.StartActivity;
import com.netease.nimlib.sdk.NIMClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.rtc.RtcSessionManager;

import app.time.TimeUtils;

import app.util.Logger2;

import yx.glo.pala.data.bean.UserLoginInfo;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks, BackgroundListener {
    /**
     * Milliseconds when the app went to the background, or 0 once an activity is created, started
     * or resumed; backgroundCheck uses it to drop a pending background notice.
     */
    static long backgroundSince;
    /**
     * Static counters kept for the process; only startCount and stopCount steer behaviour, by
     * comparing them to find when every started activity has stopped.
     */
    private static int stopCount;
    private static int destroyCount;
    private static int pauseCount;
    private static int resumeCount;
    private static int startCount;

    Map<String, Long> eventTimes = new HashMap<>();
    final String tag = getClass().getSimpleName();
    int activityCount = 0;
    String[] requiredPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Weak references, so a listener that was garbage-collected is skipped rather than kept alive.
     */
    Map<String, WeakReference<BackgroundListener>> listeners = new ArrayMap<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs one second after onBackground. It stops if an activity came back and reset the time to
     * 0, or if TimeUtils.isWithin with a limit of 10 rejects the stored time; otherwise it calls
     * onBackground on each listener that is still alive.
     */
    Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            if (backgroundSince <= 0) {
                Log.d(AppForegroundTracker.this.tag, "inbackground end for not in back");
                return;
            }
            if (!TimeUtils.isWithin(backgroundSince, 10)) {
                Log.d(AppForegroundTracker.this.tag, "inbackground end for not in time limit");
                return;
            }
            for (WeakReference<BackgroundListener> ref : AppForegroundTracker.this.listeners.values()) {
                if (ref != null && ref.get() != null) {
                    ref.get().onBackground();
                }
            }
            Log.d(AppForegroundTracker.this.tag, "inbackground start launch");
            AppForegroundTracker.this.mainHandler.removeCallbacks(this);
        }
    };
    /**
     * Posted by onForeground; calls onForeground on each listener that is still alive.
     */
    Runnable backgroundNotify = new Runnable() {
        @Override
        public void run() {
            for (WeakReference<BackgroundListener> ref : AppForegroundTracker.this.listeners.values()) {
                if (ref != null && ref.get() != null) {
                    ref.get().onForeground();
                }
            }
            AppForegroundTracker.this.mainHandler.removeCallbacks(this::run);
        }
    };
    private static boolean wasInBackground;
    /**
     * Mirrors the last value sent to NIMClient.toggleNotification, starting true, so repeated
     * calls with the same value are skipped.
     */
    private static boolean notificationEnabled = true;

    private void setNotificationEnabled(boolean enabled) {
        if (enabled == notificationEnabled) {
            return;
        }
        Logger2.getInstance().debug("enableMsgNotification-->enableMsgPush:" + notificationEnabled + ",enable:" + enabled);
        notificationEnabled = enabled;
        NIMClient.toggleNotification(enabled);

    }

    /**
     * Keeps the earliest background time: it sets the time only when none is recorded.
     */
    public static void markBackgroundTime() {
        if (backgroundSince <= 0) {
            backgroundSince = System.currentTimeMillis();
        }
    }
    /**
     * Clears the time only while more activities have started than stopped; for example 3 starts
     * and 2 stops clears it, while 2 and 2 keep it.
     */
    public static void resetBackgroundTime() {
        if (startCount > stopCount){
            backgroundSince = 0;
        }

    }
    @Override
    public void onBackground() {
        Log.d(this.tag, "inbackground start");
        // The one-second delay lets an activity that returns quickly reset backgroundSince before
        // listeners are told.
        mainHandler.postDelayed(backgroundCheck, 1000);
    }

    @Override
    public void onForeground() {
        mainHandler.post(backgroundNotify);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity != null && !(activity instanceof StartActivity)) {
            ScreenAdapter.setDesignWidth(activity, 375.0F);
        }
        backgroundSince = 0;
        activityCount++;
        ActivityStack.pushActivityRef(new WeakReference<>(activity));
        ActivityStack2.INSTANCE.addActivity(activity);
        // Only on API 27 (O_MR1) is autofill turned off for the whole decor view and its children.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            activity.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.removeActivityRef(new WeakReference<>(activity));
        ActivityStack2.INSTANCE.removeActivity(activity);
        destroyCount++;

        activityCount--;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        backgroundSince = 0;
        ActivityStack.setCurrentActivityRef(new WeakReference<>(activity));
        ActivityStack2.INSTANCE.setCurrentActivity(activity);
        resumeCount++;
        // Any resume turns message notifications off; they come back on only when the last started
        // activity stops.
        setNotificationEnabled(false);
        // Set in onActivityStopped when no started activity remains, so a pending RTC recovery is
        // retried once, on the first resume after that.
        if (wasInBackground) {
            wasInBackground = false;
            RtcSessionManager.getInstance().retryPendingRecovery();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
        backgroundSince = 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {

        stopCount++;
        // startCount <= stopCount means no started activity remains, for example after one start
        // and one stop. During a switch between activities the new one starts before the old one
        // stops, so this branch is skipped.
        if (startCount <= stopCount) {
            wasInBackground = true;
            backgroundSince = System.currentTimeMillis();
            setNotificationEnabled(true);
            UserLoginInfo.getInstance().getUpdateLocationHelper().stopLocationUpdates();
            onBackground();
        }
    }
}
