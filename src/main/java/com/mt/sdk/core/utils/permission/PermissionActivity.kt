/*
 * Transparent helper activity that asks for permissions and reports the outcome by local broadcast
 * instead of an activity result. The static start helpers pack the options into intent extras,
 * onCreate reads them back, and requestPermissions sends only the missing permissions through
 * EasyPermissions. The callbacks from EasyPermissions, and the return from the system settings
 * screen, are turned into broadcasts whose action is BROADCAST_HEADER plus the caller's tag.
 * mapPer remembers which permissions were requested under each code so that later grants can be
 * checked for completeness. isCanFinish decides whether the activity closes after each system
 * permission result.
 */
package com.mt.sdk.core.utils.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mt.sdk.core.R
import yx.glo.pala.utils.permission.bean.PermissionTipBean
import com.mt.sdk.core.utils.permission.interf.PermissionsInterface

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/*
 * 权限回调对象
 */
class PermissionActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {


    /**
     * Appended to BROADCAST_HEADER to form the broadcast action, so a receiver listens only for
     * its own requests.
     */
    private lateinit var tag: String

    /**
     * Replaced in onCreate by the extra; supplies the texts for the rationale and the settings
     * dialog.
     */
    private var permissionTipBean: PermissionTipBean = PermissionTipBean()

    private lateinit var permissions: Array<String>

    private var requestCode: Int = 901

    private var isShowSettingDialog = true

    private var isShowRationale = true

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    /**
     * Request code mapped to the permissions that were missing when the request was made; written
     * in requestPermissions, read when grants arrive and on return from settings.
     */
    private val mapPer = HashMap<Int, MutableList<String>>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tag = intent.getStringExtra(KEY_TAG) ?: ""
        permissions = intent.getStringArrayExtra(KEY_PERMISSIONS) ?: arrayOf()
        // The cast needs the KEY_NOTE extra to be present; both launch helpers always put it.
        permissionTipBean =
            intent.getSerializableExtra(KEY_NOTE) as PermissionTipBean
        requestCode = intent.getIntExtra(KEY_REQUEST_CODE, 901)
        isShowSettingDialog = intent.getBooleanExtra(KEY_ISSHOWSETTINGDIALOG, true)
        isShowRationale = intent.getBooleanExtra(KEY_IS_SHOW_RATIONALE, true)
        requestAndBroadcastResult()
    }


    /**
     * Runs again from onPermissionsDenied to ask for the still-missing permissions a second time.
     */
    private fun requestAndBroadcastResult() {
        // The three callbacks build the same broadcast and differ only in the PermissionResult
        // value they send.
        val permissionsCallback = object : PermissionsInterface {
            override fun onDenied(requestCode: Int, list: List<String>) {
                val intent = Intent()
                intent.action = "$BROADCAST_HEADER$tag"
                intent.putExtra(KEY_PERMISSION_RESULT, PermissionResult.ONDENIED)
                intent.putExtra(KEY_PERMISSION_LIST, list.toTypedArray())
                intent.putExtra(KEY_PERMISSION_RESULT_CODE, requestCode)
                localBroadcastManager.sendBroadcast(intent)
            }

            override fun onGranted(requestCode: Int, list: List<String>) {
                val intent = Intent()
                intent.action = "$BROADCAST_HEADER$tag"
                intent.putExtra(KEY_PERMISSION_RESULT, PermissionResult.ONGANTED)
                intent.putExtra(KEY_PERMISSION_LIST, list.toTypedArray())
                intent.putExtra(KEY_PERMISSION_RESULT_CODE, requestCode)
                localBroadcastManager.sendBroadcast(intent)
            }

            override fun onGrantedAll(requestCode: Int, list: List<String>) {
                val intent = Intent()
                intent.action = "$BROADCAST_HEADER$tag"
                intent.putExtra(KEY_PERMISSION_RESULT, PermissionResult.ONGANTEDALL)
                intent.putExtra(KEY_PERMISSION_LIST, list.toTypedArray())
                intent.putExtra(KEY_PERMISSION_RESULT_CODE, requestCode)
                localBroadcastManager.sendBroadcast(intent)
            }

            // Returns the activity's requestCode field from the intent, which the other methods
            // compare against EasyPermissions' codes.
            override fun resultCode(): Int {
                return requestCode
            }
        }

        requestPermissions(permissionsCallback, permissionTipBean, *permissions)
    }


    /**
     * Kept so that the EasyPermissions callbacks and onActivityResult can reach the broadcasting
     * callback.
     */
    private var permissionsInterface: PermissionsInterface? = null

    private fun requestPermissions(
        permissionsInterface: PermissionsInterface?, note: PermissionTipBean = PermissionTipBean(),
        @Size(min = 1) vararg perms: String
    ) {
        this.permissionsInterface = permissionsInterface
        this.permissionTipBean = note
        if (permissionsInterface != null) {
            // When everything is already held, both grant broadcasts go out and the activity
            // closes without showing any dialog.
            if (EasyPermissions.hasPermissions(this, *perms)) {
                permissionsInterface.onGrantedAll(permissionsInterface.resultCode(), perms.asList())
                permissionsInterface.onGranted(permissionsInterface.resultCode(), perms.asList())
                finish()
            } else {
                val deniedList = ArrayList<String>()
                // Collects every permission not currently held, whether or not it was denied
                // permanently.
                val permissionsDeniedForever =
                    perms.indices.filterNot { EasyPermissions.hasPermissions(this, perms[it]) }
                        .map { perms[it] }.toMutableList()
                deniedList.addAll(permissionsDeniedForever)
                // A later request with the same code replaces the earlier list.
                mapPer[permissionsInterface.resultCode()] = deniedList
                // Only the missing permissions are requested; the rationale and button texts come
                // from the tip bean.
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        this,
                        permissionsInterface.resultCode(),
                        *deniedList.toTypedArray()
                    ).setRationale(permissionTipBean.requestContent)
                        .setPositiveButtonText(permissionTipBean.requestSure)
                        .setNegativeButtonText(permissionTipBean.requestCancel).build()
                )
            }
        }
    }

    override fun finish() {
        super.finish()
        // Disables the closing animation so the helper activity leaves without a visible
        // transition.
        overridePendingTransition(0, 0)
    }

    private fun finishActivity() {
        // Kept open while a rationale re-request is pending, because isCanFinish is then false.
        if (isCanFinish) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16061 is the request code given to the settings dialog, so this branch handles the
        // return from system settings. An entry is reported as granted only if all of its
        // permissions are now held; the activity closes either way.
        if (requestCode == 16061) {
            val entries = mapPer.entries
            for (entr in entries) {
                val permissions = entr.value.toTypedArray()
                if (EasyPermissions.hasPermissions(this, *permissions)) {
                    val permissionsInterface = permissionsInterface
                    if (permissionsInterface != null) {
                        permissionsInterface.onGrantedAll(entr.key, entr.value)
                        permissionsInterface.onGranted(entr.key, entr.value)
                    }
                }
            }
        }
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied first,
        // since those may change isCanFinish before finishActivity reads it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        finishActivity()
    }

    /**
     * True by default; set to false only when a denial leads to a repeated request that shows a
     * rationale.
     */
    private var isCanFinish = true

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        /**
         * 当有一个拒绝以后，授权成功只有其中之一,不能判定多权限"全部"成功的情况
         */
        permissionsInterface?.let {
            if (it.resultCode() == requestCode) {
                // A grant counts as full only if it has the same size as the stored list and every
                // name is in it. For example, if CAMERA and RECORD_AUDIO were asked for and only
                // CAMERA was granted, 1 is not 2, so only onGranted is sent.
                if (list.size == (mapPer[requestCode]?.size ?: 0)) {
                    var allGranted = true
                    list.forEach {
                        if (mapPer[requestCode]?.contains(it) == false) {
                            allGranted = false
                        }
                    }
                    if (allGranted) {
                        isCanFinish = true
                        it.onGrantedAll(requestCode, list)
                    }
                    it.onGranted(requestCode, list)
                } else {
                    it.onGranted(requestCode, list)
                }
            }
        }
    }

    /**
     * Nothing is needed here; after acceptance EasyPermissions goes on to the system request.
     */
    override fun onRationaleAccepted(requestCode: Int) {
    }

    /**
     * Declining the rationale closes the activity and sends no broadcast.
     */
    override fun onRationaleDenied(requestCode: Int) {
        finish()
    }

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        // The settings dialog appears only if some permission is permanently denied and
        // isShowSettingDialog is set; otherwise, unless some are permanently denied, the missing
        // ones are asked for again.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                list
            ) && isShowSettingDialog
        ) {
            // The dialog uses request code 16061, which onActivityResult checks for; its button
            // labels come from string resources, not the tip bean.
            val dialog =
                AppSettingsDialog.Builder(this).setTitle(permissionTipBean.deniedTitle)
                    .setRationale(permissionTipBean.deniedContent)
                    .setPositiveButton(getString(R.string.sdkc_per_request_denied_sure))
                    .setNegativeButton(getString(R.string.sdkc_per_request_cancel))
                    .setRequestCode(16061).build()
            dialog.show()
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // With no settings dialog and a permanent denial, a retry is pointless, so the
            // activity may close.
            isCanFinish = true
        } else {
            if (isShowRationale) {
                isCanFinish = false
            }
            // Asks again with the same permissions, and mapPer for this code is rebuilt with
            // whatever is still missing.
            requestAndBroadcastResult()
        }

        /**
         * 任意一个权限拒绝，都会回调
         */
        permissionsInterface?.let {
            // The denial broadcast goes out after the settings dialog or the repeated request has
            // already been started.
            if (it.resultCode() == requestCode) {
                it.onDenied(requestCode, list)
            }
        }
    }


    companion object {

        /**
         * Sent as a serializable extra under KEY_PERMISSION_RESULT, and receivers switch on it.
         */
        enum class PermissionResult {
            ONGANTEDALL, ONGANTED, ONDENIED
        }

        /**
         * The broadcast action is this prefix plus the caller's tag.
         */
        const val BROADCAST_HEADER = "com.mt.sdk.broadcast."

        //权限tip对象
        const val KEY_NOTE = "KEY_NOTE"

        //权限list
        const val KEY_PERMISSIONS = "KEY_PERMISSIONS"

        //广播接收器对应的tag标识
        const val KEY_TAG = "KEY_TAG"

        //请求标识码
        const val KEY_REQUEST_CODE = "KEY_REQUEST_CODE"

        //是否显示用户拒绝后的进入权限设置的弹框
        const val KEY_ISSHOWSETTINGDIALOG = "KEY_ISSHOWSETTINGDIALOG"
        /**
         * When true, a non-permanent denial keeps the activity open for the repeated request.
         */
        const val KEY_IS_SHOW_RATIONALE = "KEY_IS_SHOW_RATIONALE"

        //广播的结果类型
        const val KEY_PERMISSION_RESULT_CODE = "KEY_PERMISSION_RESULT_CODE"
        const val KEY_PERMISSION_RESULT = "KEY_PERMISSION_RESULT"
        const val KEY_PERMISSION_LIST = "KEY_PERMISSION_LIST"


        /**
         * Puts every option in intent extras that onCreate reads back; the caller gets the outcome
         * only through a local broadcast registered for BROADCAST_HEADER plus tag.
         */
        fun startActivityForPermission(
            context: Context,
            tag: String,
            note: PermissionTipBean = PermissionTipBean(),
            code: Int,
            isShowSettingDialog: Boolean,
            isShowRationale: Boolean,
            @Size(min = 1) vararg perms: String
        ) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_PERMISSIONS, perms)
            intent.putExtra(KEY_NOTE, note)
            intent.putExtra(KEY_TAG, tag)
            intent.putExtra(KEY_REQUEST_CODE, code)
            intent.putExtra(KEY_ISSHOWSETTINGDIALOG, isShowSettingDialog)
            intent.putExtra(KEY_IS_SHOW_RATIONALE, isShowRationale)
            context.startActivity(intent)
        }

        /**
         * Same as startActivityForPermission, except that the tip bean has no default value.
         */
        fun start(
            context: Context,
            tag: String,
            note: PermissionTipBean,
            code: Int,
            isShowSettingDialog: Boolean,
            isShowRationale: Boolean,
            @Size(min = 1) vararg perms: String
        ) {
            startActivityForPermission(context, tag, note, code, isShowSettingDialog, isShowRationale, *perms)
        }
    }
}
