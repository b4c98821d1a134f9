package yx.glo.pala.utils.permission.bean

import java.io.Serializable

/**
 * 申请的权限
 */
class PermissionAndTipsBean(
    var permissions: Array<String>,
    var permissionTipBean: PermissionTipBean
) : Serializable
