/*
 * Lists the kinds that a UserIdIcon's type field can take.
 */
package yx.glo.pala.data.bean.user

enum class UserIdType {
    AGE, CHARM_LEVEL, WEALTH_LEVEL, HONOR, FAMILY, FAMILY_NAMEPLATE
}
