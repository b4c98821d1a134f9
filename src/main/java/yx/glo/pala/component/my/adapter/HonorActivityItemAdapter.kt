/*
 * Binds honor activity records in a dialog list: a placeholder-backed icon, name, time, rank label
 * and added-honor label. convert rebinds the view binding from each row's itemView, so the binding
 * field only points at the row bound last.
 */
package yx.glo.pala.component.my.adapter

import app.ui.binding.DialogHonorModelActivityMsgRecBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.HonorOfModelListBean

/**
 * "我的"页面的荣耀中使用的适配器
 */
class HonorActivityItemAdapter : BaseQuickAdapter<HonorOfModelListBean.AlertDialogDTO.DialogListDTO, BaseViewHolder>(R.layout.dialog_honor_model_activity_msg_rec) {

    private var binding: DialogHonorModelActivityMsgRecBinding? = null
    override fun convert(helper: BaseViewHolder, item: HonorOfModelListBean.AlertDialogDTO.DialogListDTO?) {
        binding = DialogHonorModelActivityMsgRecBinding.bind(helper.itemView)
        ImageLoader.loadDefaultPlaceholder(binding?.activityMsgRecImg,item?.icon)
        binding?.activityMsgRecName?.text = item?.name
        binding?.activityMsgRecTime?.text = item?.time
        // Number 3 reads "NO.3" and honor_number 20 reads "+20"; a null item or field shows as the
        // text null, such as "NO.null".
        binding?.activityMsgRecRank?.text = "NO.${item?.number}"
        binding?.activityMsgRecAddNum?.text = "+${item?.honor_number}"
    }
}
