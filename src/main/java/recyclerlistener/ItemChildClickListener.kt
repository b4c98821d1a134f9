package recyclerlistener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Hears the clicks on the child views of a row that a provider binds: the provider hands on the
 * adapter, the clicked view and the row's position, and the adapter tells the views apart by id.
 */
interface ItemChildClickListener : View.OnClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int)
}
