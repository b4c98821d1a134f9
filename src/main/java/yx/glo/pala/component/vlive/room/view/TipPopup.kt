/*
 * Shows a tip text in a popup above an anchor view and dismisses it three seconds after
 * construction; init measures the content so showAnchoredTo can offset by its size.
 */
package yx.glo.pala.component.vlive.room.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.ui.binding.PopAvPerLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.density.DensityUtils

class TipPopup(private val context: Context, private val tips: String,private val topOffset:Float) :
    PopupWindow() {
    private val binding: PopAvPerLayoutBinding? =
        PopAvPerLayoutBinding.inflate(LayoutInflater.from(context))
    var job: Job? = null
        private set


    init {
        contentView = binding?.root
        // Unspecified specs yield the wrap-content size used for the show offsets.
        contentView.measure(0, 0);
        width = WindowManager.LayoutParams.WRAP_CONTENT;
        height = WindowManager.LayoutParams.WRAP_CONTENT;
        animationStyle = 0;
        isFocusable = true;
        isClippingEnabled = false;
        isOutsideTouchable = true;
        startAutoDismiss()
    }

    /**
     * Dismisses the popup three seconds after it is created and shows the tip text.
     */
    private fun startAutoDismiss() {
        // The timer starts at construction, not at show time, and dismisses on the main thread.
        job =CoroutineScope(Dispatchers.Main).launch {
            flow<String>{
                delay(3000)
                emit("")
            }
                .flowOn(Dispatchers.Main)
                .collect { re:String->
                job?.cancel()
                dismiss()
            }

        }

        binding?.tipView?.text = tips
    }

    fun showAnchoredTo(view: View) {
        try {
            // Zero size means the anchor is not yet laid out, so 46dp is used instead.
            val w = if (view.width==0) DensityUtils.dp2px(46f) else view.width
            val h = if (view.height==0) DensityUtils.dp2px(46f) else  view.height
            // Offsets are from the anchor's bottom-left: anchor width 100 and popup width 60 give
            // x 40, aligning the right edges, and y lifts the popup by its own height, the anchor
            // height and topOffset dp.
            showAsDropDown(
                view,
                w -contentView.measuredWidth,
                -(contentView.measuredHeight + h+DensityUtils.dp2px(topOffset)),Gravity.START
            )
        } catch (e:Exception){
        }

    }
}
