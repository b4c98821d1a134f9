/*
 * Binds each Pay item to a list row, showing its name and price, and a tips label only when tips
 * are present.
 */
package yx.glo.pala.thirds.pay.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.pay.Pay

class GooglePayAdapter(data: List<Pay>)
    : BaseQuickAdapter<Pay, BaseViewHolder>(R.layout.pay_item_layout, data){
    override fun convert(helper: BaseViewHolder, item: Pay) {
        (helper.getView<TextView>(R.id.pay_item_coin)).text = item.reference_name
        (helper.getView<TextView>(R.id.pay_item_price)).text = item.price
        helper.getView<TextView>(R.id.pay_item_tips).apply {
            // Rows are reused, so visibility is set in both branches; otherwise a row that once
            // showed tips would keep them visible for an item without tips.
            if (item.tips.isNullOrEmpty()) {
                setVisibility(View.GONE)
            } else {
                setVisibility(View.VISIBLE)
                setText(item.tips)
            }
        }

    }

}
