/*
 * Declares an enum with exactly two constants and no fields or methods.
 */
package yx.glo.pala.net.interceptor

enum class NetTag {
    SELF,
    MID,
}
