/*
 * Binds each item row of the honour report dialog: the row's view binding is made from the
 * recycled item view, then the item's image is loaded with a gift placeholder and its title is
 * set.
 */
package yx.glo.pala.component.my.adapter.honorlistadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.binding.HonorReportItemBinding
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.AlertHonorBean

class HonorReportDialogAdapter : BaseQuickAdapter<AlertHonorBean.DataDTO.AlertDTO.ItemDTO, BaseViewHolder>(R.layout.dialog_honor_report_item) {
    /**
     * This holds only the binding of the most recently bound row, because each convert overwrites
     * it.
     */
    private var binding: HonorReportItemBinding? = null
    override fun convert(helper: BaseViewHolder, item: AlertHonorBean.DataDTO.AlertDTO.ItemDTO?) {
        // Binding on every convert keeps the binding tied to whichever item view is being
        // recycled.
        binding = HonorReportItemBinding.bind(helper.itemView)
        ImageLoader.loadWithContext(binding?.reportImg,item?.image,R.drawable.gift_pl)
        binding?.reportTxt?.text = item?.title
    }
}
