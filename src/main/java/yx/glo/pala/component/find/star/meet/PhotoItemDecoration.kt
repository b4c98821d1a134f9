package yx.glo.pala.component.find.star.meet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import yx.glo.pala.component.common.ScreenAdapter

/**
 * The gap between the photo thumbnails of a card's horizontal strip: every thumbnail but the
 * first is set off from the one before it.
 */
class PhotoItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = ScreenAdapter.widthPx(6f)
        }
    }
}
