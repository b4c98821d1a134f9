package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.density.DensityUtils

/**
 * Spacing of a grid of [spanCount] columns, in dp: [edge] left of the first and right of the last
 * column, [horizontal] between two columns, [vertical] between two rows. The free width is
 * shared so that every column keeps the same width.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    edge: Int,
    horizontal: Int,
    vertical: Int
) : RecyclerView.ItemDecoration() {

    private val edgePx = DensityUtils.dpToPx(edge)
    private val horizontalPx = DensityUtils.dpToPx(horizontal)
    private val verticalPx = DensityUtils.dpToPx(vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each column takes the same share of the two edges and the gaps between columns.
        val share = (2 * edgePx + (spanCount - 1) * horizontalPx) / spanCount
        outRect.left = edgePx + column * (horizontalPx - share)
        outRect.right = share - outRect.left
        if (position >= spanCount) {
            outRect.top = verticalPx
        }
    }
}
