/*
 * Binds each live tag row to its icon, its label and a selected or unselected look, based on the
 * tag's selected flag. convert stores the row's binding in a single field that bindView then
 * reads, so bindView draws into whichever row convert bound last.
 */
package yx.glo.pala.component.vlive.adapter

import androidx.core.content.ContextCompat
import app.ui.binding.RecSelTagItemBinding
import app.util.AppUtils
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse

class SelTagAdapter : BaseQuickAdapter<LiveTypeConfigResponse.LiveTag, BaseViewHolder>(R.layout.rec_sel_tag_item) {
    private var binding: RecSelTagItemBinding? = null

    override fun convert(helper: BaseViewHolder, item: LiveTypeConfigResponse.LiveTag?) {
        binding = RecSelTagItemBinding.bind(helper.itemView)
        bindView(helper, item)
    }

    /**
     * Only selected == 1 counts as selected; a null item or any other value gets the unselected
     * background with white text.
     */
    fun bindView(helper: BaseViewHolder, item: LiveTypeConfigResponse.LiveTag?) {
        ImageLoader.loadDefaultPlaceholder(binding?.selTagImg, item?.icon)
        binding?.selTagText?.text = item?.tag
        if (item != null && item.selected == 1) {
            binding?.selTagContainer?.background = ContextCompat.getDrawable(mContext, R.drawable.tag_sel_bg)
            binding?.selTagText?.setTextColor(AppUtils.getAppColor(R.color.black_light_333333))
        } else {
            binding?.selTagContainer?.background = ContextCompat.getDrawable(mContext, R.drawable.tag_no_sel_bg)
            binding?.selTagText?.setTextColor(AppUtils.getAppColor(R.color.white))
        }
        // Registers the sel_tag_layout child view for the adapter's child-click callback rather
        // than handling the click here.
        helper.addOnClickListener(R.id.sel_tag_layout)
    }
}
