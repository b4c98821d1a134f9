/*
 * Wraps a single non-nullable is_real_person_verify flag, used as MyHeadVerifyResponse's payload.
 */
package yx.glo.pala.data.bean.http.my

data class HeadVerifyData(
    var is_real_person_verify: Boolean
)
