/*
 * Binds one country entry per grid cell. convert wraps the item view in a view binding stored in a
 * field, and bindItem then fills in the tag text, the flag image and a selection mark. It also
 * registers the cell layout for child clicks.
 */
package yx.glo.pala.component.vlive.fragment

import android.view.View
import app.ui.binding.ExtendCountryChildItemBinding
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.live.LiveListBean.CountriesBean

class ExtendCountryItemAdapter(type: Int) : BaseQuickAdapter<CountriesBean, BaseViewHolder>(R.layout.extend_country_child_item) {

    private var binding: ExtendCountryChildItemBinding? = null
    private var viewType = 0

    init {
        viewType = type
    }

    private fun bindItem(helper: BaseViewHolder, item: CountriesBean?) {

        binding?.childItemText?.text = item?.tag
        ImageLoader.loadDefaultPlaceholder(binding?.childItemImg, item?.flag)

        // The mark is hidden first because rows are reused. It shows only when the adapter was
        // built with type 2 and the item's selected value equals 1.
        binding?.childItemSel?.visibility = View.GONE
        if (viewType == 2 && item?.selected == 1 ) {
            binding?.childItemSel?.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.child_item_layout)
    }

    override fun convert(helper: BaseViewHolder, item: CountriesBean?) {

        binding = ExtendCountryChildItemBinding.bind(helper.itemView)

        bindItem(helper, item)
    }
}
