/*
 * Three states for a sticker: normal, loading and done.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

enum class StickerState {
    NORMAL_STATE,
    LOADING_STATE,
    DONE_STATE
}
