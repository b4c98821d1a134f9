/*
 * Pairs an is_admin Int, which defaults to 0, with an optional UserTipsInfo.
 */
package yx.glo.pala.data.bean.user

import yx.glo.pala.data.bean.UserTipsResponse.UserTipsInfo

class UserTipsData (var is_admin		: Int = 0, var userinfo			: UserTipsInfo? = null)
