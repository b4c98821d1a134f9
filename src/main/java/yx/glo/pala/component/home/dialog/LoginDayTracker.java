/*
 * Keeps a login-day counter, the last counted login time and a dialog close counter in static
 * fields, mirrored to the app's key-value store. load() must run first. It reads all three values,
 * and when TimeUtils.hasElapsed reports dayMillis passed since lastLoginTime, it counts one more
 * day and stamps the current time. incrementShutCount and shouldShowPerfectDialog then work on the
 * loaded values and write each change straight back to the store.
 */
package yx.glo.pala.component.home.dialog;

import app.time.TimeUtils;

import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.data.bean.UserLoginInfo;

public class LoginDayTracker {
    private static int shutDialogCount;
    private static long lastLoginTime;
    private static int loginDays;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the int product fits before being widened to long.
     */
    public final long dayMillis = 24 * 60 * 60 * 1000;

    private static final class SingletonHolder {
        private static final LoginDayTracker INSTANCE = new LoginDayTracker();
    }

    private LoginDayTracker() {
    }

    public static LoginDayTracker getInstance() {
        return LoginDayTracker.SingletonHolder.INSTANCE;
    }

    public void load() {
        lastLoginTime = AppConfigManager.getInstance().getKvStore().getLong("last_login_time", 0L);
        shutDialogCount = AppConfigManager.getInstance().getKvStore().getInt("shut_boy_perfect_dialog", 0);
        loginDays = AppConfigManager.getInstance().getKvStore().getInt("login_days", 0);
        if (TimeUtils.hasElapsed(lastLoginTime, dayMillis)) {
            loginDays++;
            // The stamp is taken when the day is counted, so the next day is measured from this
            // load and not from the previous stamp.
            lastLoginTime = System.currentTimeMillis();
            AppConfigManager.getInstance().getKvStore().putInt("login_days", loginDays);
            AppConfigManager.getInstance().getKvStore().putLong("last_login_time", lastLoginTime);
        }
    }

    public void incrementShutCount() {
        shutDialogCount++;
        AppConfigManager.getInstance().getKvStore().putInt("shut_boy_perfect_dialog", shutDialogCount);
    }

    /**
     * Returns true only when loginDays is exactly 3, then stores 0, so another true needs three
     * more counted days. For sex 2 the close count is ignored; for any other value, two recorded
     * closes block it for good.
     */
    public boolean shouldShowPerfectDialog() {
        UserLoginInfo info = UserLoginInfo.getInstance();
        if (info.getSex() == 2) {
            boolean showDialog = loginDays == 3;
            if (showDialog) {
                loginDays = 0;
                AppConfigManager.getInstance().getKvStore().putInt("login_days", loginDays);
                return true;
            }
        } else {
            if (shutDialogCount < 2) {
                boolean showDialog = loginDays == 3;
                if (showDialog) {
                    loginDays = 0;
                    AppConfigManager.getInstance().getKvStore().putInt("login_days", loginDays);
                    return true;
                }
            }
        }
        return false;
    }
}
