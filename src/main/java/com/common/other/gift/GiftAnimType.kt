/*
 * Lists the two animation formats that BigGiftPlayView can play.
 */
package com.common.other.gift

enum class GiftAnimType {
    SVGA, MP4
}
