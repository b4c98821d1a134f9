package app.common

import yx.glo.pala.data.bean.UserLoginInfo

/**
 * Guards actions that need a signed-in user.
 */
object LoginGuard {

    /**
     * True when no user is signed in: the caller then stops the action.
     */
    @JvmStatic
    fun check(): Boolean = !UserLoginInfo.getInstance().isLogin
}
