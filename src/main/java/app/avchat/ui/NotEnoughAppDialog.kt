/*
 * Shows a full-screen dialog that loads a circular face image and a background, both keyed by the
 * current AvChatState channel id. It reports the user's choice to an optional DialogListener. All
 * setup runs in the constructor: inflate the binding, set it as content, style the window, load
 * both images, then wire the two click handlers. Either button notifies the listener first and
 * then dismisses, so the listener runs while the dialog is still showing.
 */
package app.avchat.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.holder.ConfigHolder
import app.dalrelor.loadImage
import app.model.ResourceIds
import app.ui.binding.DialogAvchatNotenoughBinding
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R
import yx.glo.pala.thirds.rtc.avchat.helper.AvChatState

class NotEnoughAppDialog(private val context: Context, private val dialogListener: DialogListener?) : BaseDialog(context) {
    private lateinit var viewBinding: DialogAvchatNotenoughBinding

    init {
        viewBinding = DialogAvchatNotenoughBinding.inflate(LayoutInflater.from(context))

        setContentView(viewBinding.root)

        // The window can be null, in which case the transparent background, dim, animation and
        // full-screen layout are all skipped.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animScale)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        ConfigHolder.config.load(
            viewBinding.avchatAppface,
            AvChatState.getInstance().channelId,
            null,
            ResourceIds.sdkc_shape_placeholder_circle,
            ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        viewBinding.avchatBg.loadImage(AvChatState.getInstance().channelId)

        viewBinding.avchatBt.setOnClickListener(::onConfirmClick)
        viewBinding.avchatClose.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        // Passes an empty string as the positive result; with a null listener the click only
        // dismisses.
        dialogListener?.onPositive("")
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dialogListener?.onNegative()
        dismiss()
    }
}
