/*
 * Shows a dialog with a circle-cropped profile image and a nickname message rendered as HTML from
 * a string resource. Confirm calls onConfirm with an empty string and then closes; close only
 * closes. Both go through dismissIfShowing, which ignores the call if the activity is gone or the
 * dialog is already hidden.
 */
package app.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.ui.binding.InviteDialogBinding
import app.listener.DialogListener
import yx.glo.pala.R

class MikeGuideDialog(
    private val ownerContext: Context,
    private val profile: String,
    private val nickname: String,
    private val dialogListener: DialogListener?
) : BaseDialog(ownerContext) {

    private val viewBinding = InviteDialogBinding.inflate(LayoutInflater.from(ownerContext))

    init {
        setContentView(viewBinding.root)
        window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animScale)
        }
        ConfigHolder.config.loadImage(
            viewBinding.dialogProfile,
            profile,
            null,
            ResourceIds.sdkc_shape_placeholder_circle,
            ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        // The nickname is inserted into the string before parsing, so any markup in it is parsed
        // as HTML too.
        viewBinding.content.text = Html.fromHtml(
            context.getString(R.string.new_guide_mike_content, nickname)
        )

        viewBinding.sure.setOnClickListener {
            dialogListener?.onConfirm("")
            dismissIfShowing()
        }

        viewBinding.close.setOnClickListener {
            dismissIfShowing()
        }
    }

    fun dismissIfShowing() {
        if (!isActivityAlive() || !isShowing) {
            return
        }
        dismiss()
    }
}
