package login;

import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * The signed-in user, for the screens that act only for one.
 */
public class LoginManager {

    /** The signed-in user, or null when no one is signed in. */
    public static UserLoginInfo getLoginUser() {
        UserLoginInfo user = UserLoginInfo.getInstance();
        return user.isLogin() ? user : null;
    }
}
