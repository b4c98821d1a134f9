package beauty.service

import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfig
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean

/**
 * Where the beauty panel reads and keeps its settings: the face parameters, the saved choice,
 * the sticker, and the strength of each makeup and style.
 */
interface BeautyInfoService {

    fun getBeautyParams(): List<BeautyParamItem>

    /**
     * Null while no choice was saved yet.
     */
    fun getBeautyConfig(): BeautyConfig?

    fun saveBeautyConfig(config: BeautyConfig)

    fun getStickerPath(): String?

    fun getMakeupStrength(id: Int): Float

    fun saveMakeupItem(item: MakeupsItem)

    fun getStyleStrength(id: Int): Float

    fun saveStyleItem(item: StyleBean)
}
