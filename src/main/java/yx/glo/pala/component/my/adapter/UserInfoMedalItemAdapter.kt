/*
 * Shows medal images, each item being an image address string loaded with the default placeholder
 * into a rebinding of its row.
 */
package yx.glo.pala.component.my.adapter

import app.ui.binding.MedalImageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R

/**
 * 用户勋章适配器
 */
class UserInfoMedalItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_info_medal_img) {
    private var binding: MedalImageBinding? = null
    override fun convert(helper: BaseViewHolder, item: String?) {
        binding = MedalImageBinding.bind(helper.itemView)

        ImageLoader.loadDefaultPlaceholder(binding?.medalImage,item)
        // Registering the child click lets the host react through the adapter's item child click
        // listener, which receives the row position.
        helper.addOnClickListener(R.id.user_info_medal_img)

    }
}
