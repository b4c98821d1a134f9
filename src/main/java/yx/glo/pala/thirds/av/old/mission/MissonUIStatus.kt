/*
 * Two UI states a mission can be in.
 */
package yx.glo.pala.thirds.av.old.mission

enum class MissonUIStatus {
    FINISH,
    RECEIVE,
}
