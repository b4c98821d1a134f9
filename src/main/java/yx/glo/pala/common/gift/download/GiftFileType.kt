/*
 * Enumerates the kinds of downloadable gift files, each carrying an integer code.
 */
package yx.glo.pala.common.gift.download

/**
 * 下载礼物文件类型
 */
enum class GiftFileType(val type:Int) {
    GIFT_FILE(0),
    MUSCI_FILE(1);
}
