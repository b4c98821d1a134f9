/*
 * Binds gift rows in the honor dialog: the image through the placeholder loader, the name, and a
 * highlight background switched by light_flg, rebinding the view binding from each row.
 */
package yx.glo.pala.component.my.adapter

import android.view.View
import app.ui.binding.DialogHonorGiftRecBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.HonorOfModelListBean

/**
 * "我的"页面的荣耀中使用的适配器
 */
class HonorGiftListAdapter : BaseQuickAdapter<HonorOfModelListBean.AlertDialogDTO.DialogListDTO, BaseViewHolder>(R.layout.dialog_honor_gift_rec) {

    private var binding: DialogHonorGiftRecBinding? = null
    override fun convert(helper: BaseViewHolder, item: HonorOfModelListBean.AlertDialogDTO.DialogListDTO?) {
        binding = DialogHonorGiftRecBinding.bind(helper.itemView)
        ImageLoader.loadDefaultPlaceholder(binding?.giftImage,item?.image)
        binding?.nameText?.text = item?.name
        // light_flg 1 shows the highlight and 0 hides it; any other value, or a null item, leaves
        // visibility as the recycled view last had it.
        if (item?.light_flg == 1){
            binding?.selectedBackground?.visibility = View.VISIBLE
        }else if (item?.light_flg == 0){
            binding?.selectedBackground?.visibility = View.GONE
        }
    }
}
