/*
 * Renders each report reason as a text chip in item_report, switching between a selected and an
 * unselected look based on the item's isClick flag. Toggling the flag and refreshing the adapter
 * is left to the caller.
 */
package yx.glo.pala.component.my.report

import android.graphics.Typeface
import android.widget.TextView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.ReportResponse

class ReportAdapter(data:List<ReportResponse.ReportContent>) :BaseQuickAdapter<ReportResponse.ReportContent,BaseViewHolder>(R.layout.item_report,data){
    override fun convert(helper: BaseViewHolder, item: ReportResponse.ReportContent) {
        val textContext = helper.getView<TextView>(R.id.tv_content)
        // Both branches set the background, text color and typeface, so a recycled view never
        // keeps the previous item's selected style.
        if(item.isClick){
            textContext.setBackgroundResource(R.drawable.shaper_report_type_bg)
            textContext.setTextColor(AppUtils.getColor2(textContext.context,R.color.white))
            textContext.setTypeface(null, Typeface.BOLD)
        }else{
            textContext.setBackgroundResource(R.drawable.shaper_report_type_nor_bg)
            textContext.setTextColor(AppUtils.getColor2(textContext.context,R.color.black_light_333333))
            textContext.setTypeface(null, Typeface.NORMAL)
        }

        textContext.text = item.name
    }
}
