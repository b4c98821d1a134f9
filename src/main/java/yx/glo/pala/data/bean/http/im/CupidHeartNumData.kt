/*
 * Carries two integer fields that default to zero, plus an optional RealPersonBean that is null
 * when absent.
 */
package yx.glo.pala.data.bean.http.im

data class CupidHeartNumData(var heart_num: Int = 0, var verify_status: Int = 0, var real_person_btn: RealPersonBean? = null) {

}
