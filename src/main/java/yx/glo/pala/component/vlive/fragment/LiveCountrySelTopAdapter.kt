/*
 * Renders country tabs. convert binds the item view into the shared binding field, and bindItem
 * styles that row by its selected state. An entry with selected equal to 1 gets bold text, a
 * darker color and a visible underline. Any other entry gets normal text, a lighter color and a
 * hidden line.
 */
package yx.glo.pala.component.vlive.fragment

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.LiveCountrySelTopBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.live.LiveListBean.CountriesBean

class LiveCountrySelTopAdapter : BaseQuickAdapter<CountriesBean, BaseViewHolder>(R.layout.live_country_sel_top) {

    /**
     * This is replaced on every convert call, so bindItem always works on the row that was just
     * bound.
     */
    private var binding: LiveCountrySelTopBinding? = null

    private fun bindItem(helper: BaseViewHolder, item: CountriesBean?) {

        binding?.countryText?.text = item?.tag

        if (item?.selected == 1) {
            // Font and color change only when a context is present, but the underline visibility
            // is set either way.
            if (mContext != null) {
                binding?.countryText?.typeface = Typeface.DEFAULT_BOLD
                binding?.countryText?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black_222)
                )
            }
            binding?.selectedLine?.visibility = View.VISIBLE
        } else {
            if (mContext != null) {
                binding?.countryText?.typeface = Typeface.DEFAULT
                binding?.countryText?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black_888)
                )
            }
            // INVISIBLE keeps the line's layout space, so the row keeps its size when it is
            // deselected.
            binding?.selectedLine?.visibility = View.INVISIBLE
        }

        // Taps on child_item_layout reach the item-child click listener set on this adapter.
        helper.addOnClickListener(R.id.child_item_layout)
    }

    override fun convert(helper: BaseViewHolder, item: CountriesBean?) {

        binding = LiveCountrySelTopBinding.bind(helper.itemView)

        bindItem(helper, item)
    }
}
