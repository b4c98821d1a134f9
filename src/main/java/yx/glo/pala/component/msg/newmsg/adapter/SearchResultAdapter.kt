package yx.glo.pala.component.msg.newmsg.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.msg.SearchResult

/**
 * Rows of the message page's search: avatar and name (the remark when the user gave one, else the
 * nickname), with each place where the keyword occurs in the name coloured.
 */
class SearchResultAdapter(data: MutableList<SearchResult>) :
    BaseQuickAdapter<SearchResult, BaseViewHolder>(R.layout.item_msg_search_result, data) {

    private var keyword: String = ""

    /** Set before new results arrive; an empty keyword colours nothing. */
    fun setKeyword(keyword: String) {
        this.keyword = keyword.trim()
    }

    override fun convert(helper: BaseViewHolder, item: SearchResult) {
        ImageLoader.loadCircle(helper.getView<ImageView>(R.id.search_result_avatar), item.appface)
        val name = item.remarkNickName?.takeIf { it.isNotEmpty() } ?: item.nickname ?: item.uid ?: ""
        val text = SpannableString(name)
        if (keyword.isNotEmpty()) {
            val color = ContextCompat.getColor(helper.itemView.context, R.color.main_color)
            var start = name.indexOf(keyword, 0, true)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = name.indexOf(keyword, start + keyword.length, true)
            }
        }
        helper.setText(R.id.search_result_name, text)
    }
}
