/*
 * Extends StickerItem with a mutable state that starts at DONE_STATE.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

class StickBean : StickerItem() {
    var state =
        StickerState.DONE_STATE
}
