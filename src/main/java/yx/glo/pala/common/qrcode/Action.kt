/*
 * Names the action values the token transfer request accepts; `ScanCodeActivity` sends `receive`
 * by name.
 */
package yx.glo.pala.common.qrcode

enum class Action {
    receive,
    auth,
    revoke,;
}
