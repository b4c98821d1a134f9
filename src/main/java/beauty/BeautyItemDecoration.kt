package beauty

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import ui.image.dpToPx

/**
 * Spacing of the beauty panel's items. In the 5-column grid (middleMode) every cell keeps 6 dp
 * below it, so the rows do not touch; in the horizontal list each item but the first keeps 6 dp
 * on its left.
 */
class BeautyItemDecoration(private val middleMode: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val space = 6f.dpToPx()
        if (middleMode) {
            outRect.bottom = space
        } else if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
