/*
 * DynamicInteractAdapter ignores each item's string and shows its layout position in
 * item_interact_avatar. Even and odd rows switch between two oval backgrounds. The layout id
 * passed to the base adapter is 0.
 */
package yx.glo.pala.component.dynamic.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R

class DynamicInteractAdapter protected constructor() : BaseQuickAdapter<String?, BaseViewHolder>(0) {
    protected override fun convert(helper: BaseViewHolder, data: String?) {
        helper.setText(R.id.item_interact_avatar, helper.layoutPosition.toString() + "")
        // Positions 0 and 2 get shape_oval_333333, while 1 and 3 get shape_oval_red_bg.
        if (helper.layoutPosition % 2 == 0) {
            helper.getView<TextView>(R.id.item_interact_avatar)
                .setBackgroundResource(R.drawable.shape_oval_333333)
        } else {
            helper.getView<TextView>(R.id.item_interact_avatar)
                .setBackgroundResource(R.drawable.shape_oval_red_bg)
        }
    }
}
