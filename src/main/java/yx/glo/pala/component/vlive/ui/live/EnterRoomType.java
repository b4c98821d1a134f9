/*
 * Three room-entry constants, INIT, JUMP_LAST and JUMP_NEXT, with no behaviour attached.
 */
package yx.glo.pala.component.vlive.ui.live;

public enum EnterRoomType {
    INIT, JUMP_LAST, JUMP_NEXT;
}
