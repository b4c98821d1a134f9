package com.mt.sdk.core.utils.permission.interf

interface PermissionsInterface {

    /**
     * 已经授权
     * @param requestCode Int
     * @param list List<String>
     */
    fun onGrantedAll(
        requestCode: Int,
        list: List<String>
    )

    /**
     * 已经授权某一些
     * @param requestCode Int
     * @param list List<String>
     */
    fun onGranted(
        requestCode: Int,
        list: List<String>
    ) {

    }

    /**
     * 已经被拒绝
     * @param requestCode Int
     * @param list List<String>
     */
    fun onDenied(
        requestCode: Int,
        list: List<String>
    )

    /**
     * 申请权限的标识
     * @return Int
     */
    fun resultCode(): Int {
        // Request code used when an implementer does not override it; every default implementer
        // shares 901.
        return 901
    }
}
