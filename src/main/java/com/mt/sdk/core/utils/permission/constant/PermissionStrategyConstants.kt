/*
 * Defines the SDK's fixed set of permission requests, each pairing an array of Android permission
 * names with a PermissionTipBean. In each tip, desc is a localized tip string, and content is that
 * same string, a blank line, then the shared text from getContentStr. Every entry is a lazy
 * companion property, so its PermissionRes.str lookups run on first read and the built object is
 * cached for later reads. String resources must therefore be resolvable by the time a property is
 * first touched.
 */
package com.mt.sdk.core.utils.permission.constant

import android.Manifest
import com.mt.sdk.core.R
import com.mt.sdk.core.utils.common.PermissionRes
import yx.glo.pala.utils.permission.bean.PermissionAndTipsBean
import yx.glo.pala.utils.permission.bean.PermissionTipBean

/**
 * 权限申请策略常量
 */
class PermissionStrategyConstants {
    /**
     * Entries are read as PermissionStrategyConstants.PER_X without an instance; Kotlin's default
     * lazy is synchronized, so concurrent first reads still build each entry once.
     */
    companion object {
        //内容描述
        private fun getContentStr (): String {
            // Called separately inside each property's initializer, so the shared text is resolved
            // once per property, at that property's first read.
            return PermissionRes.str(R.string.sdkc_per_title)
        }

        //公共部分：
        /**
         * 设备状态、存储以及位置权限
         */
        val PER_LAUNCH: PermissionAndTipsBean by lazy {
            // plus returns a new array each time, leaving Group.STORAGE untouched; the order is
            // READ_PHONE_STATE, the storage names, then ACCESS_COARSE_LOCATION, so a storage group
            // of two names gives four entries.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.READ_PHONE_STATE)
                    .plus(PermissionConstants.Group.STORAGE)
                    .plus(Manifest.permission.ACCESS_COARSE_LOCATION),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_location_storage_storage_tip),
                    content = PermissionRes.str(R.string.sdkc_per_location_storage_storage_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 存储权限
         */
        val PER_INSTALL_STORAGE: PermissionAndTipsBean by lazy {
            // Passes the storage group array as it is, without plus, so no new array is built
            // here.
            PermissionAndTipsBean(
                PermissionConstants.Group.STORAGE,
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_storage_install_tip),
                    content = PermissionRes.str(R.string.sdkc_per_storage_install_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 存储权限
         */
        val PER_SELPIC_STORAGE: PermissionAndTipsBean by lazy {
            // Same permissions as PER_INSTALL_STORAGE and PER_STORAGE; only the tip string
            // differs, letting the caller explain storage access for picture selection.
            PermissionAndTipsBean(
                PermissionConstants.Group.STORAGE,
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_storage_selpic_tip),
                    content = PermissionRes.str(R.string.sdkc_per_storage_selpic_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 设备位置权限
         */
        val PER_LOCATION: PermissionAndTipsBean by lazy {

            // Requests only coarse location; ACCESS_FINE_LOCATION is not part of this entry.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_location2_tip),
                    content = PermissionRes.str(R.string.sdkc_per_location2_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 麦克风权限
         */
        val PER_MICROPHONE: PermissionAndTipsBean by lazy {
            // Uses the microphone group from PermissionConstants, whereas PER_RECORDAUDIO lists
            // RECORD_AUDIO directly with its own tip.
            PermissionAndTipsBean(
                PermissionConstants.Group.MICROPHONE,
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_mic_tip),
                    content = PermissionRes.str(R.string.sdkc_per_mic_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 通知权限
         */
        val PER_NOTIFICATION: PermissionAndTipsBean by lazy {
            // POST_NOTIFICATIONS is a runtime permission only on Android 13 (API 33) and later;
            // the constant is a plain string, so building this entry does not depend on the device
            // version.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_notification),
                    content = PermissionRes.str(R.string.sdkc_per_notification) + "\n\n" + getContentStr()
                )
            )
        }
        /**
         * 安装权限提示
         */
        val PER_TIPS_INSTALL: PermissionTipBean by lazy {
            // The only entry that is a bare PermissionTipBean with no permission array, so the
            // caller decides what request or settings screen this text goes with.
            PermissionTipBean(
                desc = PermissionRes.str(R.string.sdkc_per_install_tip),
                content = PermissionRes.str(R.string.sdkc_per_install_tip) + "\n\n" + getContentStr())
        }
        /**
         * 悬浮窗权限
         */
        val PER_TIPS_ALERTWINDOW: PermissionAndTipsBean by lazy {
            // SYSTEM_ALERT_WINDOW is a special permission that Android grants through a settings
            // screen rather than the normal runtime dialog.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_float_tip),
                    content = PermissionRes.str(R.string.sdkc_per_float_tip) + "\n\n" + getContentStr())
            )
        }

        //特有部分【组合申请Permission】：
        /**
         * 相机以及存储权限
         */
        val PER_CAMERA2STORAGE: PermissionAndTipsBean by lazy {
            // Builds CAMERA followed by every storage group name, in that order, into a fresh
            // array.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.CAMERA)
                    .plus(PermissionConstants.Group.STORAGE),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_camera_storage_tip),
                    content = PermissionRes.str(R.string.sdkc_per_camera_storage_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 相机以及录音权限
         */
        val PER_CAMERA2RECORDAUDIO: PermissionAndTipsBean by lazy {
            // Two-name array: CAMERA first, then RECORD_AUDIO.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.CAMERA)
                    .plus(Manifest.permission.RECORD_AUDIO),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_camera_record_tip),
                    content = PermissionRes.str(R.string.sdkc_per_camera_record_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 存储以及录音权限
         */
        val PER_STORAGE2RECORDAUDIO: PermissionAndTipsBean by lazy {
            // RECORD_AUDIO comes first here, then the storage names, unlike the camera-first
            // combinations.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.RECORD_AUDIO)
                    .plus(PermissionConstants.Group.STORAGE),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_record_storage_tip),
                    content = PermissionRes.str(R.string.sdkc_per_record_storage_tip) + "\n\n" + getContentStr())
            )
        }

        //一起使用
        val PER_CAMERA2RECORDAUDIO2STORAGE: PermissionAndTipsBean by lazy {
            // Each plus in the chain makes a new array, so with n storage names the result holds 2
            // + n entries: CAMERA, RECORD_AUDIO, then storage.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.CAMERA)
                    .plus(Manifest.permission.RECORD_AUDIO)
                    .plus(PermissionConstants.Group.STORAGE),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_camera_storage_record_tip),
                    content = PermissionRes.str(R.string.sdkc_per_camera_storage_record_tip) + "\n\n" + getContentStr())
            )
        }

        /**
         * 相机以及存储权限
         */
        val PER_HEADAUTH: PermissionAndTipsBean by lazy {
            // Same permission array as PER_CAMERA2STORAGE; only the tip string differs.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.CAMERA)
                    .plus(PermissionConstants.Group.STORAGE),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_camera_storage_auth_tip),
                    content = PermissionRes.str(R.string.sdkc_per_camera_storage_auth_tip) + "\n\n" + getContentStr())
            )
        }

        /**
         * 麦克风
         */
        val PER_RECORDAUDIO: PermissionAndTipsBean by lazy {
            // Single RECORD_AUDIO request with the recording tip.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_record_tip),
                    content = PermissionRes.str(R.string.sdkc_per_record_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 相机权限
         */
        val PER_CAMERA: PermissionAndTipsBean by lazy {
            // Single CAMERA request with the camera tip.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.CAMERA),
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_camera_tip),
                    content = PermissionRes.str(R.string.sdkc_per_camera_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 设备状态权限
         */
        val PER_PHONESTATE: PermissionAndTipsBean by lazy {
            // Same permission as the first name in PER_LAUNCH, but with its own tip.
            PermissionAndTipsBean(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                PermissionTipBean(desc = PermissionRes.str(R.string.sdkc_per_state_tip), content = PermissionRes.str(R.string.sdkc_per_state_tip) + "\n\n" + getContentStr())
            )
        }
        /**
         * 存储权限
         */
        val PER_STORAGE: PermissionAndTipsBean by lazy {
            // Third entry over the plain storage group, carrying the general storage tip.
            PermissionAndTipsBean(
                PermissionConstants.Group.STORAGE,
                PermissionTipBean(
                    desc = PermissionRes.str(R.string.sdkc_per_storage_tip),
                    content = PermissionRes.str(R.string.sdkc_per_storage_tip) + "\n\n" + getContentStr())
            )
        }
    }

}
