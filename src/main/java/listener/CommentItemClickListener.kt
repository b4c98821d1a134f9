package listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import recyclerlistener.ItemChildClickListener

/**
 * The comment rows' listener: child view clicks, and long presses on a row (the author's menu).
 */
abstract class CommentItemClickListener : ItemChildClickListener {
    abstract fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
}
