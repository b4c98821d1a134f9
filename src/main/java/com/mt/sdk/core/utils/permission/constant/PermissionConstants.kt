package com.mt.sdk.core.utils.permission.constant

import android.Manifest

/**
 * Permissions that are asked for together.
 */
object PermissionConstants {
    object Group {
        @JvmField
        val STORAGE = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        @JvmField
        val MICROPHONE = arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
