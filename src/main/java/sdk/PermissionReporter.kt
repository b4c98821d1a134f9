/*
 * Sends one analytics event per permission request, with the permission, page and result passed
 * through unchanged.
 */
package sdk

import app.analytics.EventTracker

/**
 * 权限申请上报
 */
class PermissionReporter {
    companion object {
        fun reportPermissionRequest(permission: String, page: String, result: String) {
            EventTracker.track(
                "权限",
                "权限申请",
                mapOf(
                    "permission" to permission,
                    "page" to page,
                    "result" to result
                )
            )
        }
    }
}
