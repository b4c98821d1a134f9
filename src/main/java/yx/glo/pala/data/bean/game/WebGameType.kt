/*
 * Enumerates two web game kinds; RACING has ordinal 0 and THIRD_PART has ordinal 1.
 */
package yx.glo.pala.data.bean.game

enum class WebGameType {
    RACING,THIRD_PART
}
