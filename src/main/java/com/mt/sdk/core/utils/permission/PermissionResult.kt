/*
 * A callback pair where only onGranted must be implemented; onDenied does nothing by default.
 */
package com.mt.sdk.core.utils.permission

interface PermissionResult {

    /**
     * 权限已授予
     */
    fun onGranted(grantedPermissions: List<String>? = null)

    /**
     * 权限被取消
     */
    fun onDenied(deniedPermissions: List<String>? = null) {}
}
