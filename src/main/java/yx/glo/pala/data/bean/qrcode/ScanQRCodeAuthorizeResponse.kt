package yx.glo.pala.data.bean.qrcode

import com.mt.http.bean.HttpBaseResponse

/**
 * data defaults to null, so callers must handle a response with no payload. The status the server
 * sends (200 on success) is the base response's code.
 */
data class ScanQRCodeAuthorizeResponse(
    var data: ScanQRCodeAuthorizeData? = null
) : HttpBaseResponse()
