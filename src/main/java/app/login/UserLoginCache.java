package app.login;

import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.cache.disk.db.LoveClubOpenHelper;
import yx.glo.pala.data.cache.disk.db.UserLoginInfoDao;

import agora.GlobalHolder;

/**
 * The local store of signed-in accounts (and the gift cache beside them), kept in the app's
 * database.
 */
public class UserLoginCache {

    private static final UserLoginCache instance = new UserLoginCache();

    private UserLoginCache() {
    }

    public static UserLoginCache getInstance() {
        return instance;
    }

    public UserLoginInfoDao getDatabase() {
        return LoveClubOpenHelper.getInstance(GlobalHolder.getContext()).getUserLoginDao();
    }

    /**
     * Stores the account under openid, or updates the row already stored there.
     */
    public void save(UserLoginInfo userLoginInfo, String openid) {
        getDatabase().saveLoginInfo(userLoginInfo, openid);
    }
}
