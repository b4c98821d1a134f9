/*
 * Builds a permission request through chained setters that each return the same instance, then
 * hands it to PermissionActivity and waits for the answer by local broadcast. execute() registers
 * the inner receiver for an action made from the instance tag, then starts the activity with the
 * tips, request code, flags and permissions. The receiver reads the result kind, request code and
 * permission list from the reply and calls the matching listener method. Settings must be in place
 * before execute(). release() drops the listener and unregisters the receiver, and it runs on
 * ON_DESTROY when the context is a LifecycleOwner.
 */
package com.mt.sdk.core.utils.permission

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import java.util.UUID

import androidx.annotation.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import logging.Logger
import yx.glo.pala.utils.permission.bean.PermissionAndTipsBean
import yx.glo.pala.utils.permission.bean.PermissionTipBean
import com.mt.sdk.core.utils.permission.interf.PermissionsInterface

class PermissionRequest(val mContext: Context) {
    /**
     * Millisecond timestamp plus a random UUID used as the broadcast action suffix, so this instance's receiver only
     * reacts to results sent back for this request's tag.
     */
    private val tag: String = System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString()

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(mContext)
    }
    /**
     * One receiver per request instance; the same object is registered in execute() and
     * unregistered in release().
     */
    private val localReceiver by lazy {
        LocalReceiver()
    }

    /**
     * 权限弹窗文案
     */
    private var permissionTipBean= PermissionTipBean()
    /**
     * 是否显示权限提示框
     */
    private var isShowSettingDialog = true

    /**
     * 是否显示Rationale
     */
    private var isShowRationale = true
    /**
     * 请求码，默认 901
     */
    private var requestCode = 901
    /**
     * 权限
     */
    private var mPermissions: Array<out String>? = null
    /**
     * 接口回调
     */
    private var permissionsInterface: PermissionsInterface? = null

    fun setTips(permissionTipBean: PermissionTipBean):PermissionRequest {
        this.permissionTipBean = permissionTipBean
        return this
    }
    fun isShowSetting(isShow: Boolean):PermissionRequest {
        this.isShowSettingDialog = isShow
        return this
    }
    fun isShowRationale(isShowRationale: Boolean):PermissionRequest {
        this.isShowRationale = isShowRationale
        return this
    }
    /**
     * Stores the vararg array as given; a later permission(), permissions() or
     * setPermissionAndTips() call replaces it, so the last one before execute() wins.
     */
    fun permission(@Size(min = 1) vararg permissions: String):PermissionRequest{
        this.mPermissions = permissions
        return this
    }
    fun permissions(permissions: Array<String>):PermissionRequest{
        this.mPermissions = permissions
        return this
    }
    fun setListener(permissionsInterface: PermissionsInterface):PermissionRequest{
        this.permissionsInterface = permissionsInterface
        return this
    }
    fun setRequestCode(code:Int):PermissionRequest{
        this.requestCode = code
        return this
    }

    /**
     * Overwrites both the tips and the permissions, so calling setTips() or permission()
     * afterwards replaces the matching half again.
     */
    fun setPermissionAndTips(permissionAndTipsBean: PermissionAndTipsBean):PermissionRequest{
        this.permissionTipBean = permissionAndTipsBean.permissionTipBean
        this.mPermissions = permissionAndTipsBean.permissions
        return this
    }

    fun execute(){
        Logger.d("权限", "execute()")
        // Null or zero-length permissions end the call after logging: nothing is registered, no
        // activity starts and the listener is never called.
        if(mPermissions.isNullOrEmpty()){
            Logger.e("权限不能为空")
            return
        }

        // The receiver is registered before the activity starts, so the result broadcast cannot
        // arrive before anyone listens. It stays registered until release(), which the caller's
        // destroy runs too.
        val intentFilter = IntentFilter()
        // This action string must match the one compared in LocalReceiver.onReceive, or replies
        // are ignored.
        intentFilter.addAction("com.mt.sdk.broadcast." + tag)
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)
        (mContext as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
        Logger.d("权限","注册广播结束，启动PermissionActivity")
        // The null check above makes the !! hold; the spread passes each permission as its own
        // vararg argument.
        PermissionActivity.startActivityForPermission(mContext,tag,permissionTipBean,requestCode,isShowSettingDialog,isShowRationale, *mPermissions!!)
    }

    /**
     * Clears the listener before unregistering; any dispatch still going through the receiver then
     * reaches no callback, because each call uses ?.
     */
    fun release(){
        if (permissionsInterface != null) {
            permissionsInterface = null
        }
        if(localBroadcastManager != null && localReceiver != null){
            localBroadcastManager.unregisterReceiver(localReceiver)
        }
    }



    inner class LocalReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("LeakCanary","LocalReceiver-onReceive")
            intent.apply {
                // Broadcasts for other tags are ignored, so several requests can be pending at
                // once without mixing up their results.
                if(action == "com.mt.sdk.broadcast." + tag){
                    val result =  getSerializableExtra("KEY_PERMISSION_RESULT") as PermissionActivity.Companion.PermissionResult
                    // Falls back to 901, the same value as the default requestCode, when the reply
                    // carries no code; a missing list becomes an empty list.
                    val requestCode =  getIntExtra("KEY_PERMISSION_RESULT_CODE",901)
                    val permissions =  getStringArrayExtra("KEY_PERMISSION_LIST")?.toList()?: arrayListOf()

                    when(result){
                        PermissionActivity.Companion.PermissionResult.ONGANTEDALL -> permissionsInterface?.onGrantedAll(requestCode,permissions)
                        PermissionActivity.Companion.PermissionResult.ONGANTED -> permissionsInterface?.onGranted(requestCode,permissions)
                        PermissionActivity.Companion.PermissionResult.ONDENIED -> permissionsInterface?.onDenied(requestCode,permissions)
                    }

                }
            }
        }
    }
}
