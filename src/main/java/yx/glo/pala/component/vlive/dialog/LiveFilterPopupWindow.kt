/*
 * Shows a drop-down list of either region or language filters from one config object and reports
 * the tapped entry through onSelected. The window width is computed up front by measuring every
 * row offscreen, so the longest label fits. The selected position lives in selectedIndex, which
 * the inner FilterAdapter reads when drawing rows, and the click handler updates it and refreshes
 * only the affected rows. setTouchListener lets the caller decide whether a touch outside the
 * window is consumed.
 */
package yx.glo.pala.component.vlive.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LiveFilterPopupItemBinding
import app.ui.binding.PopupLiveFilterBinding
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.hall.LiveFilterBean
import yx.glo.pala.data.bean.http.hall.LiveFilterConfigData

class LiveFilterPopupWindow(
    context: Context,
    configData: LiveFilterConfigData,
    private val filterType: FilterType,
    selectedSid: String?,
    private val onSelected: (FilterType, LiveFilterBean) -> Unit,
) : PopupWindow(context) {

    enum class FilterType {
        REGION,
        LANGUAGE
    }

    private val binding = PopupLiveFilterBinding.inflate(LayoutInflater.from(context))
    private val items = when (filterType) {
        FilterType.REGION -> configData.regions
        FilterType.LANGUAGE -> configData.languages
    }
    /**
     * indexOfFirst gives -1 when no item matches, and a null sid also gives -1, meaning no row is
     * highlighted.
     */
    private var selectedIndex = selectedSid
        ?.let { sid -> items.indexOfFirst { it.sid == sid } }
        ?: -1
    private val highlightColor = Color.parseColor("#FF6645")
    private val normalColor = Color.parseColor("#666666")
    private val adapter = FilterAdapter()

    init {
        contentView = binding.root
        // Measuring needs items, so this relies on items being initialised above.
        width = measureMaxWidth(context)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.filterList.layoutManager = LinearLayoutManager(context)
        binding.filterList.adapter = adapter
        adapter.setNewData(items)
        // Re-tapping the current row skips the refresh but still reports the item and dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            val previousSelected = selectedIndex
            if (position != previousSelected) {
                selectedIndex = position
                if (previousSelected != -1) {
                    adapter.notifyItemChanged(previousSelected)
                }
                adapter.notifyItemChanged(selectedIndex)
            }
            onSelected(filterType, items[position])
            dismiss()
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 7 dp at density 2.75 gives
     * 19.25 + 0.5 = 19.75, so 19 px.
     */
    private fun Context.dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Starts from a 93 dp minimum and grows to the widest row. Each item is laid out in a scratch
     * row with the same icon visibility and text margin that FilterAdapter applies, then measured
     * with no size limit.
     */
    private fun measureMaxWidth(context: Context): Int {
        val measureBinding = LiveFilterPopupItemBinding.inflate(LayoutInflater.from(context))
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var maxWidth = context.dpToPx(93)
        items.forEach { item ->
            measureBinding.filterText.text = item.text
            measureBinding.filterIcon.visibility = if (item.icon.isBlank()) View.GONE else View.VISIBLE
            (measureBinding.filterText.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                if (item.icon.isBlank()) 0 else context.dpToPx(7)
            measureBinding.root.measure(widthSpec, widthSpec)
            maxWidth = maxOf(maxWidth, measureBinding.root.measuredWidth)
        }
        return maxWidth
    }

    /**
     * ACTION_OUTSIDE always counts; otherwise only an ACTION_DOWN whose coordinates fall outside
     * the content's bounds does, so moves and ups never count.
     */
    private fun isOutsideTouch(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_OUTSIDE) {
            return true
        }
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        return event.x < 0 || event.y < 0 ||
            event.x >= binding.root.width || event.y >= binding.root.height
    }

    /**
     * The interceptor consumes the event only when it is outside and the listener returns true;
     * the listener receives screen coordinates.
     */
    fun setTouchListener(listener: (Float, Float) -> Boolean) {
        setTouchInterceptor { _, event ->
            isOutsideTouch(event) && listener(event.rawX, event.rawY)
        }
    }

    /**
     * With no items the window is not shown at all.
     */
    fun showAnchored(anchor: View) {
        if (items.isEmpty()) {
            return
        }
        val context = anchor.context
        val verticalOffset = context.dpToPx(4)
        showAsDropDown(anchor, 0, verticalOffset)
    }

    private inner class FilterAdapter : BaseQuickAdapter<LiveFilterBean, BaseViewHolder>(
        R.layout.item_live_filter_popup
    ) {
        override fun convert(helper: BaseViewHolder, item: LiveFilterBean) {
            val itemBinding = LiveFilterPopupItemBinding.bind(helper.itemView)
            // Compares the row's current layout position with selectedIndex, so the highlight
            // follows whatever position the click handler stored.
            val selected = selectedIndex != -1 && helper.layoutPosition == selectedIndex
            itemBinding.root.isSelected = selected
            itemBinding.filterText.text = item.text
            itemBinding.filterText.setTextColor(if (selected) highlightColor else normalColor)
            if (item.icon.isBlank()) {
                itemBinding.filterIcon.visibility = View.GONE
                itemBinding.filterIcon.setImageDrawable(null)
            } else {
                itemBinding.filterIcon.visibility = View.VISIBLE
                ImageLoader.loadDefaultPlaceholder(itemBinding.filterIcon, item.icon)
            }
            (itemBinding.filterText.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                if (item.icon.isBlank()) 0 else mContext.dpToPx(7)
        }
    }

    companion object
}
