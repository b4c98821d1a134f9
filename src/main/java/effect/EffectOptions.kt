package effect

import beauty.cache.SenseBeautyCache
import beauty.service.BeautyInfoService
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfig
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfigDepository
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyInfoDepository
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean

/**
 * The beauty settings the beauty panel of a call works on: the face parameters and sticker of
 * BeautyInfoDepository, the saved choice of BeautyConfigDepository, and the strength of each
 * downloaded makeup and style as kept in their tables (0.8 for one not downloaded yet).
 */
class EffectOptions : BeautyInfoService {

    override fun getBeautyParams(): List<BeautyParamItem> = BeautyInfoDepository.getInstance().getBeautyItems()

    override fun getBeautyConfig(): BeautyConfig? = BeautyConfigDepository.instance.getBeautyConfig()

    override fun saveBeautyConfig(config: BeautyConfig) {
        BeautyConfigDepository.instance.saveBeautyConfig(config)
    }

    override fun getStickerPath(): String? = BeautyInfoDepository.getInstance().getStickerPath()

    override fun getMakeupStrength(id: Int): Float =
        SenseBeautyCache.getInstance().getMakeupDao().getById(id)?.strength ?: DEFAULT_STRENGTH

    override fun saveMakeupItem(item: MakeupsItem) {
        SenseBeautyCache.getInstance().getMakeupDao().insert(item)
    }

    override fun getStyleStrength(id: Int): Float =
        SenseBeautyCache.getInstance().getStyleDao().getById(id)?.strength ?: DEFAULT_STRENGTH

    override fun saveStyleItem(item: StyleBean) {
        SenseBeautyCache.getInstance().getStyleDao().insert(item)
    }

    private companion object {
        const val DEFAULT_STRENGTH = 0.8f
    }
}
