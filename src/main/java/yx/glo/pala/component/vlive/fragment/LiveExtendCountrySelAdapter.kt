/*
 * Lists country groups, each with an icon, a name and a nested three-column grid of its countries
 * drawn by ExtendCountryItemAdapter. The type given to the constructor is passed to each nested
 * adapter, which uses it to decide whether selection marks appear. A tap on a country in a grid
 * becomes one onSelected call on the registered listener.
 */
package yx.glo.pala.component.vlive.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ExtendCountryListBinding
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.live.LiveListBean.ExtendCountryBean

class LiveExtendCountrySelAdapter(type: Int) : BaseQuickAdapter<ExtendCountryBean, BaseViewHolder>(R.layout.live_extend_country_list) {

    private var binding: ExtendCountryListBinding? = null
    private var listener: OnSelectListener? = null
    private var viewType = 0

    init {
        viewType = type
    }

    override fun convert(helper: BaseViewHolder, item: ExtendCountryBean?) {

        binding = ExtendCountryListBinding.bind(helper.itemView)

        ImageLoader.loadDefaultPlaceholder(binding?.countryImg, item?.icon)

        binding?.countryName?.text = item?.name

        binding?.childCountryRec?.isNestedScrollingEnabled = false
        binding?.childCountryRec?.setHasFixedSize(true)
        binding?.childCountryRec?.setItemViewCacheSize(100)
        // A new grid manager and nested adapter are created each time a row is bound, so a
        // recycled row keeps nothing from its previous group.
        val gridLayoutManager: LinearLayoutManager = GridLayoutManager(mContext, 3)
        gridLayoutManager.initialPrefetchItemCount = 4
        binding?.childCountryRec?.layoutManager = gridLayoutManager
        val adapter = ExtendCountryItemAdapter(viewType)
        binding?.childCountryRec?.adapter = adapter
        adapter.setNewData(item?.list)
        adapter.setOnItemChildClickListener { _, _, position ->
            run {
                // Nothing is reported until setListener has been called. The row position is read
                // when the tap happens. For example, tapping the second country of the third group
                // calls onSelected(2, 1, value, tag).
                if (listener != null && item != null) {
                    val country = item.list?.get(position)
                    if (country != null) {
                        listener?.onSelected(helper.layoutPosition, position, country.value, country.tag)
                    }
                }
            }
        }
    }

    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {

        fun onSelected(position: Int, childPosition: Int, selValue: String, selTag: String)
    }
}
