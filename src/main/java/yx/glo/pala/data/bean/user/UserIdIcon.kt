/*
 * Pairs a UserIdType with a numeric value, a sex value and an honor name.
 */
package yx.glo.pala.data.bean.user

data class UserIdIcon(var type: UserIdType, var value: Int = 0, var sex: Int = 0, var honorName: String? = "")
