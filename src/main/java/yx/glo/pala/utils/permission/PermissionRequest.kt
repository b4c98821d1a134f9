/*
 * Builds a permission request with chained setters, then hands it to PermissionActivity and relays
 * the outcome to a PermissionsInterface. execute registers a local broadcast receiver whose action
 * includes this instance's requestId, so a receiver only handles broadcasts tagged with its own
 * id. The inner LocalReceiver reads the result kind, code and permission list from each matching
 * intent and calls the matching callback. Settings take effect only if they are set before
 * execute.
 */
package yx.glo.pala.utils.permission

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mt.sdk.core.utils.permission.PermissionActivity
import com.mt.sdk.core.utils.permission.interf.PermissionsInterface
import logging.LogUtil
import java.util.UUID
import com.mt.sdk.core.utils.permission.PermissionActivity.Companion.PermissionResult
import yx.glo.pala.utils.permission.bean.PermissionTipBean

class PermissionRequest(private val context: Context) {

    /**
     * Joins the creation time in milliseconds and a random UUID with an underscore, so two
     * requests made in the same millisecond still get different broadcast actions.
     */
    private val requestId = System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString()

    private var permissionsInterface: PermissionsInterface? = null
    private var permissionTip = PermissionTipBean()
    private var isShow = true
    private var isShowDialog = true
    private var requestCode = 901
    private var permissions: Array<out String>? = null
    /**
     * Created lazily on first use, which is in execute, from the context passed to the
     * constructor.
     */
    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(context) }
    private val localReceiver by lazy { LocalReceiver() }

    /**
     * 组件执行
     */
    fun execute() {
        LogUtil.info("权限", "execute()")
        // A null or empty array makes execute log and return before a receiver is registered or
        // the activity is started.
        if (permissions.isNullOrEmpty()) {
            LogUtil.error("权限不能为空")
            return
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.mt.sdk.broadcast.$requestId")
        broadcastManager.registerReceiver(localReceiver, intentFilter)
        // Results can keep coming (granted after all-granted, a new ask after a denial), so the
        // receiver goes when the caller is destroyed, not on the first result.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) broadcastManager.unregisterReceiver(localReceiver)
        })
        LogUtil.info("权限", "注册广播结束，启动PermissionActivity")
        // The array is non-null here because the check above has already returned on null.
        PermissionActivity.start(context,
                requestId,
                permissionTip,
                requestCode,
                isShow,
                isShowDialog,
                *permissions!!)
    }

    inner class LocalReceiver : BroadcastReceiver() {


        override fun onReceive(context: Context, intent: Intent) {
            Log.d("LeakCanary", "LocalReceiver-onReceive")
            if (intent.action == "com.mt.sdk.broadcast.$requestId") {
                val result = intent.getSerializableExtra("KEY_PERMISSION_RESULT") as PermissionResult
                // If the intent has no result code, 901 is used, which matches the default
                // requestCode.
                val resultCode = intent.getIntExtra("KEY_PERMISSION_RESULT_CODE", 901)
                val list = intent.getStringArrayExtra("KEY_PERMISSION_LIST")?.toList()
                // Each result kind calls one callback only when the permission list is present;
                // any other kind is ignored.
                when (result) {
                    PermissionResult.ONGANTEDALL -> {
                        if (list != null) {
                            permissionsInterface?.onGrantedAll(resultCode, list)
                        }
                    }
                    PermissionResult.ONGANTED -> {
                        if (list != null) {
                            permissionsInterface?.onGranted(resultCode, list)
                        }
                    }
                    PermissionResult.ONDENIED -> {
                        if (list != null) {
                            permissionsInterface?.onDenied(resultCode, list)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    fun setShow(aShow: Boolean): PermissionRequest {
        isShow = aShow
        return this
    }

    /**
     * The vararg array is stored as-is and later spread into PermissionActivity.start.
     */
    fun setPermissions(vararg permissions: String): PermissionRequest {
        this.permissions = permissions
        return this
    }


    /**
     * With no interface set, results are still received, but every callback is skipped by the safe
     * call.
     */
    fun setPermissionsInterface(permissionsInterface: PermissionsInterface): PermissionRequest {
        this.permissionsInterface = permissionsInterface
        return this
    }


    fun setPermissionTip(permissionTipBean: PermissionTipBean): PermissionRequest {
        this.permissionTip = permissionTipBean
        return this
    }

}
