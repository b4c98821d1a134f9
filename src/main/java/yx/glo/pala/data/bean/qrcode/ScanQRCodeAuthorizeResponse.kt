package yx.glo.pala.data.bean.qrcode

import com.mt.http.bean.HttpBaseResponse

/**
 * data defaults to null, so callers must handle a response with no payload. code is the status the
 * server sends (200 on success).
 */
data class ScanQRCodeAuthorizeResponse(
    var data: ScanQRCodeAuthorizeData? = null,
    var code: Int = 0
) : HttpBaseResponse()
