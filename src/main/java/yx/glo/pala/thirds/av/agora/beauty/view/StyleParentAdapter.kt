/*
 * Binds style groups to the shared beauty item layout, loading each group's img as a URL and
 * labelling the row with group_name. It keeps no selection state, so every row is drawn the same.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleParentBean

/**
 * 封装组合
 */
class StyleParentAdapter(list : List<StyleParentBean>) : BaseQuickAdapter<StyleParentBean, BaseViewHolder>(R.layout.item_beauty_common_layout, list) {
    override fun convert(helper: BaseViewHolder, item: StyleParentBean) {
        ImageLoader().loadUrlAdvanced(helper.getView(R.id.item_beauty_common_iv), item.img)
        helper.setText(R.id.item_beauty_common_tv, item.group_name)

    }
}
