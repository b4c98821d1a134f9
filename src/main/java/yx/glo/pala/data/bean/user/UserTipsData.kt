package yx.glo.pala.data.bean.user

/**
 * Both parameters have defaults, so a no-argument call gives is_admin 0 and a null userinfo.
 */
class UserTipsData (var is_admin		: Int = 0, var userinfo			: UserTipsInfo? = null)
