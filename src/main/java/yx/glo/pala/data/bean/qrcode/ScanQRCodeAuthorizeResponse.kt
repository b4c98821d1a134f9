package yx.glo.pala.data.bean.qrcode

import com.mt.http.bean.HttpBaseResponse

/**
 * data defaults to null, so callers must handle a response with no payload.
 */
data class ScanQRCodeAuthorizeResponse(
    var data: ScanQRCodeAuthorizeData? = null
) : HttpBaseResponse()
