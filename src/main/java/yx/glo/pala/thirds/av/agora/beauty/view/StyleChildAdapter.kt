/*
 * Shows the styles inside one group. Two thumbnail values act as markers rather than URLs: "none"
 * shows a default drawable and "back" shows a back icon. Any other thumbnail loads as a URL. The
 * row at the selected position gets an oval background and primary-colored text, except a "back"
 * row, which never appears selected. Selection is set by index or by a cachePath match, each
 * change redraws the list, and getSelectedPosition returns the current index.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.ImageLoader
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean

/**
 * 封装组合
 */
class StyleChildAdapter(list : List<StyleBean>) : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.item_beauty_common_layout, list) {
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item:StyleBean) {
        val view = helper.getView<ImageView>(R.id.item_beauty_common_iv)
        // Even when the selected position lands on the "back" entry, that row stays unhighlighted
        // with white text.
        if (helper.adapterPosition == selectedPosition && item.thumbnail != "back") {
            view?.setBackgroundResource(R.drawable.shape_oval_ff77ad_2)
            helper.setTextColor(R.id.item_beauty_common_tv,
                    AppUtils.getAppColor(R.color.colorPrimary))
        } else {
            view?.setBackgroundResource(R.color.transparent)
            helper.setTextColor(R.id.item_beauty_common_tv, AppUtils.getAppColor(R.color.white))
        }
        if(item.thumbnail.equals("none")){
            ImageLoader().loadResourceAdvanced(helper.getView(R.id.item_beauty_common_iv),R.drawable.ic_default_goods)
        }else if (item.thumbnail.equals("back")){
            ImageLoader().loadResourceAdvanced(helper.getView(R.id.item_beauty_common_iv),R.drawable.icon_beauty_child_back)
        }else{
            ImageLoader().loadUrlAdvanced(helper.getView(R.id.item_beauty_common_iv), item.thumbnail)
        }
        helper.setText(R.id.item_beauty_common_tv, item.name)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selector: Int) {
        selectedPosition = selector
        notifyDataSetChanged()
    }
    /**
     * An empty path selects row 0, which may be a marker entry. Otherwise the first style whose
     * cachePath contains path wins, and no match gives -1, which leaves nothing highlighted.
     */
    fun selectByPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            setSelectedPosition(0)
            return
        }
        val pair = data.find { entity -> entity.cachePath?.contains(path!!) == true }
        setSelectedPosition(data.indexOf(pair))
    }
}
