/*
 * Collects relative API paths for face verification: SDK engine type and configuration lookups,
 * the face audit check, 1V1 comparison, 1VN search, result images and appeals.
 */
package com.mt.faceverification.net

class FaceURLConstants {

    /**
     * The companion object lets callers read these as FaceURLConstants.api_xxx without an
     * instance. api_getResultImg and api_appeal end with a slash, so a segment appended to them
     * needs no separator.
     */
    companion object {

        /**
         * 人脸相关api
         */
        //获取sdk 引擎类型
        const val api_getSdkType= "/object-storage/api/v2/biopsy_drivers/melo"


        //人脸审核检查
        const val api_checkFace= "/auth/api/v2/account_face_audit_checks"


        // ------------------------------------------ SDK ----------------------------
        /**
         * 获取SDK 配置信息
         */
        const val api_getSdkConfig = "/object-storage/api/v2/biopsy_initializes"
        /**
         * 1V1 人脸对比
         */
        const val api_face1V1= "/auth/api/v2/account_face_compares"
        /**
         * 1VN 人脸对比
         */
        const val api_face1Vn= "/auth/api/v2/account_face_searches"

        /**
         * 结果图片
         */
        const val api_getResultImg = "/object-storage/api/v2/biopsy_results/"

        /**
         * 申诉请求
         */
        const val api_appeal = "/auth/api/v2/account_face_compares/"
    }

}
