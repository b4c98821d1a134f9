/*
 * Serializable holder for a scanned QR authorization payload; the strings default to empty and the
 * nested transfer to null.
 */
package yx.glo.pala.data.bean.qrcode

import java.io.Serializable

data class ScanQRCodeAuthorizeData(
    var id: String = "",
    var token_transfer_id: String = "",
    var action: String = "",
    var token_transfer: ScanQRCodeAuthorizeBean? = null,

    ) : Serializable
