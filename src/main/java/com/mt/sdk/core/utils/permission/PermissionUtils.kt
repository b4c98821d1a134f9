/*
 * Offers a static permission check through EasyPermissions and a requestPermission flow built on
 * PermissionRequest. When every permission is already held, the grant is reported at once.
 * Otherwise a PermissionRequest runs, and its listener callbacks are adapted to a
 * PermissionResult. Both branches send PermissionTrack events labeled with the context's simple
 * class name. The request branch adds at most one granted or denied event after its request event.
 */
package com.mt.sdk.core.utils.permission

import android.annotation.SuppressLint
import android.content.Context

import yx.glo.pala.utils.permission.bean.PermissionAndTipsBean
import yx.glo.pala.utils.permission.bean.PermissionTipBean
import com.mt.sdk.core.utils.permission.interf.PermissionsInterface

import pub.devrel.easypermissions.EasyPermissions

class PermissionUtils {
    val REQUEST_CODE_SETTING = 909

    companion object {
        /** 判断是否拥有权限 */
        fun hasPermissions(context: Context, vararg permissions: String) = EasyPermissions.hasPermissions(context, *permissions)
    }

    fun create(context: Context): PermissionRequest {
        return PermissionRequest(context)
    }

    @JvmOverloads
    fun requestPermission(context: Context, permissionAndTipsBean: PermissionAndTipsBean,  permissionResult: PermissionResult,showSettingTips:Boolean = true) {
        return requestPermission(context,permissionAndTipsBean.permissionTipBean, permissionAndTipsBean.permissions,permissionResult,showSettingTips)
    }
    /**
     * [PermissionResult]
     * 不会弹出授权弹窗 -> [PermissionResult.onGranted]
     * 会弹出授权弹窗 -> 用户授权了 -> [PermissionResult.onGranted]
     * 会弹出授权弹窗 -> 用户拒绝了 -> [PermissionResult.onDenied]
     */
    @SuppressLint("WrongConstant")
    fun requestPermission(context: Context, permissionTipBean: PermissionTipBean = PermissionTipBean(), permissions: Array<String>, permissionResult: PermissionResult, showSettingTips:Boolean = true) {
        val screen = context.javaClass.simpleName
        // Already granted: no activity starts, and onGranted gets the whole requested list.
        if (Companion.hasPermissions(context, *permissions)) {
            PermissionTrack.track(permissions, screen, PermissionTrack.RESULT_DIRECT_PASS)
            permissionResult.onGranted(permissions.toList())
        } else {
            PermissionTrack.track(permissions, screen, PermissionTrack.RESULT_REQUEST)
            // Captured by the listener so that only the first final result is tracked, while
            // permissionResult is still called on every callback.
            var resultReported = false
            // The request code and the rationale flag keep PermissionRequest's defaults, 901 and
            // true.
            create(context).permission(*permissions).setTips(permissionTipBean).isShowSetting(showSettingTips).setListener(object : PermissionsInterface{
                // Partial grants are not forwarded to permissionResult; the caller hears only
                // onGrantedAll or onDenied.
                override fun onGranted(requestCode: Int, list: List<String>) {
                    super.onGranted(requestCode, list)
                }

                override fun onGrantedAll(requestCode: Int, list: List<String>) {
                    if (!resultReported) {
                        resultReported = true
                        PermissionTrack.track(permissions, screen, PermissionTrack.RESULT_GRANTED)
                    }
                    permissionResult.onGranted(list)
                }

                override fun onDenied(requestCode: Int, list: List<String>) {
                    if (!resultReported) {
                        resultReported = true
                        // An empty denied list falls back to all requested permissions, because
                        // PermissionTrack returns without reporting on an empty array and the
                        // event would be lost.
                        val denied = if (list.isNotEmpty()) list.toTypedArray() else permissions
                        PermissionTrack.track(denied, screen, PermissionTrack.RESULT_DENIED)
                    }
                    permissionResult.onDenied(list)
                }

                override fun resultCode(): Int {
                    return super.resultCode()
                }

            }).execute()
        }
    }
}
