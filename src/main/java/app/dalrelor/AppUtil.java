/*
 * Static helpers for an expiry check against wall-clock time and a color lookup. Others map a sex
 * and user level to a level badge drawable and apply it to a TextView. A restart schedules the
 * launch activity through AlarmManager and then ends the process.
 */
package app.dalrelor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import app.resources3.LuckColorRes;
import app.resources3.DrawableIds;

public class AppUtil {

    /**
     * @param time time in ms
     * @param timeout in ms
     * @return expired
     */
    public static boolean isExpired(long time, long timeout) {
        // Expired only when strictly more than timeout ms have passed: with time 1000, now 2500
        // and timeout 1500, the check is 1500 > 1500, which is false.
        return System.currentTimeMillis() - time > timeout;
    }


    public static int getColorCompat(Context context, int undoColorId) {
        return ContextCompat.getColor(context, undoColorId);
    }


    /**
     * For sex 2 the level is bucketed by 20 over four icons: level 45 gives 45 / 20 = 2, which is
     * girl_2, and 60 or more gives girl_3. Any other sex is bucketed by 10 over twelve icons:
     * level 37 gives 3, which is boy_3, and 110 or more gives boy_11. A negative level gives a
     * bucket of 0 or below, so it gets the first icon.
     */
    public static int getLevelIconRes(int sex/*2：女，其他：男*/, int userLevel) {
        if (sex == 2) {
            int iconState = userLevel / 20;
            if (iconState <= 0) {
                return DrawableIds.user_level_girl_0;
            }
            if (iconState <= 1) {
                return DrawableIds.user_level_girl_1;
            }
            if (iconState <= 2) {
                return DrawableIds.user_level_girl_2;
            }
            if (iconState <= 3) {
                return DrawableIds.user_level_girl_3;
            }
            return DrawableIds.user_level_girl_3;
        } else {
            int iconState = userLevel / 10;
            if (iconState <= 0) {
                return DrawableIds.user_level_boy_0;
            }
            if (iconState <= 1) {
                return DrawableIds.user_level_boy_1;
            }
            if (iconState <= 2) {
                return DrawableIds.user_level_boy_2;
            }
            if (iconState <= 3) {
                return DrawableIds.user_level_boy_3;
            }
            if (iconState <= 4) {
                return DrawableIds.user_level_boy_4;
            }
            if (iconState <= 5) {
                return DrawableIds.user_level_boy_5;
            }
            if (iconState <= 6) {
                return DrawableIds.user_level_boy_6;
            }
            if (iconState <= 7) {
                return DrawableIds.user_level_boy_7;
            }
            if (iconState <= 8) {
                return DrawableIds.user_level_boy_8;
            }
            if (iconState <= 9) {
                return DrawableIds.user_level_boy_9;
            }
            if (iconState <= 10) {
                return DrawableIds.user_level_boy_10;
            }
            if (iconState <= 11) {
                return DrawableIds.user_level_boy_11;
            }
        }
        return DrawableIds.user_level_boy_11;
    }

    // 重启整个APP
    public static void restartApp(Context context) {
        // Builds the app's launch intent, schedules it one second ahead, then kills this process
        // so that the alarm starts a fresh one.
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mStartActivity .putExtra("REBOOT", "reboot");
        int mPendingIntentId = 0;
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // used there; older versions use FLAG_UPDATE_CURRENT.
        PendingIntent mPendingIntent =Build.VERSION.SDK_INT>=Build.VERSION_CODES.S? PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE): PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms use wall-clock time and do not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() +1000, mPendingIntent);
        int currentPid = Process.myPid();
        // Each later step only runs if the one before it returned. The method never returns
        // normally: if nothing ends the process, it throws a RuntimeException at the end.
        Process.killProcess(currentPid);
        String cmd = "kill -9 " + currentPid;
        try {
            //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            Runtime.getRuntime().exit(0);
            System.exit(0);
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
            Runtime.getRuntime().exit(0);
            System.exit(0);
        }
        throw new RuntimeException("restart");
    }



    /**
     * Uses the badge for sex and level as the background. It falls back to icon_level when the id
     * is not positive or setting it throws. It then shows the level number in white.
     */
    public static void setLevelView(TextView tvLevel, int sex/*2：女，其他：男*/, int userLevel) {
        int resId = getLevelIconRes(sex, userLevel);
        if (resId <= 0) {
            resId = DrawableIds.icon_level;
        }
        try {
            tvLevel.setBackgroundResource(resId);
        } catch (Throwable e) {
            tvLevel.setBackgroundResource(DrawableIds.icon_level);
        }
        tvLevel.setTextColor(AppUtil.getColorCompat(tvLevel.getContext(), LuckColorRes.luck_white));
        tvLevel.setText(String.valueOf(userLevel));
    }
}
