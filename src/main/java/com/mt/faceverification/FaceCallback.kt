/*
 * Callback for a face flow: completion with an image URL, a pass status, or an error code.
 */
package com.mt.faceverification

interface FaceCallback {
    fun onCompleted(imgUrl: String = "")
    /**
     * Its empty default body lets implementers skip overriding it.
     */
    fun onSdkStatus(isPass: Boolean) {}
    fun onFaceError(code: Int, msg: String = "")
}
