/*
 * Creates the login handler for a chosen social platform and records that platform's integer code
 * in shared preferences. The caller receives the handler as an ActivityResultListener and forwards
 * activity results to it; the callback gets the outcome.
 */
package yx.glo.pala.utils.others;

import android.app.Activity;

import prefs.PrefsManager;

import app.login2.FacebookLoginHandler;
import app.login2.GoogleLoginHandler;
import app.login2.LineLoginHandler;
import app.login2.TwitterLoginHandler;

import ui.callback.ActivityResultListener;
import ui.callback.ResultCallback;

public class PlatformFactory {

    /**
     *
     * @param activity activity
     * @param type 平台类型
     * @param callback 回调
     */
    public static ActivityResultListener createPlatform(Activity activity, PlatFormType type, ResultCallback callback) {
        // Stays null for NONE, PHONE_LOGIN, PHONE_REG, WX and HW, since the switch has no case for
        // them; a null type makes the switch throw NullPointerException.
        ActivityResultListener platform = null;
        switch (type) {
            case TWITTER:
                platform = new TwitterLoginHandler(activity, callback);
                break;
            case FACEBOOK:
                platform = new FacebookLoginHandler(activity, callback);
                break;
            case GOOGLE:
                platform = new GoogleLoginHandler(activity, callback);
                break;
            case LINE:
                platform = new LineLoginHandler(activity, callback);
                break;

        }
        // Runs whether or not a handler was built, so WX stores 4 under "last_login_type" and
        // returns null.
        PrefsManager.getInstance().getStorage().encode("last_login_type", type.getType());
        return platform;
    }

    /**
     * Each constant carries the integer code that is persisted as the last login type.
     */
    public enum PlatFormType {
        NONE(0),
        PHONE_LOGIN(1),
        PHONE_REG(2),
        TWITTER(3),
        WX(4),
        FACEBOOK(5),
        GOOGLE(6),
        LINE(7),
        HW(8), ;
        private int type;


        PlatFormType(int type) {
            this.type = type;
        }


        public int getType() {
            return type;
        }

        /**
         * Enum constants are shared across the process, so changing a code here changes what every
         * later createPlatform call stores for that type.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
