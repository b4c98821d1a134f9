/*
 * Shows a level-up dialog with two circular avatars and the level printed as "Lv.<level>" in two
 * places, and reports outcomes to an optional DialogListener. Everything is built in init, so the
 * dialog is ready once constructed, and showDialog only calls show. The overridden dismiss reports
 * onCancel after dismissing. The close button instead calls the base dismiss and reports onCancel
 * itself. The confirm button reports onConfirm with an empty string and then closes through the
 * overridden dismiss, so the listener gets onConfirm followed by onCancel.
 */
package yx.glo.pala.component.msg.cupid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CupidLevelUpBinding
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.holder.ConfigHolder
import app.listener.DialogListener
import app.model.ResourceIds
import yx.glo.pala.R

class CupidLevelUpDialog(
    private val ownerContext: Context,
    private val level: String,
    private val appface_f: String,
    private val appface_t: String,
    dialogListener: DialogListener?
): BaseDialog(ownerContext) {

    private val mListener: DialogListener? = dialogListener

    private val viewBinding: CupidLevelUpBinding = CupidLevelUpBinding.inflate(LayoutInflater.from(ownerContext))

    init {
        setContentView(viewBinding.root)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.8f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        ConfigHolder.getInstance().loadImage(viewBinding.dialogLevelUpHead1, appface_f, null, ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
        ConfigHolder.getInstance().loadImage(viewBinding.dialogLevelUpHead2, appface_t, null, ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
        // With level "5" both labels read "Lv.5". The string is used as given and is not parsed.
        viewBinding.dialogLevelUpNum.text = "Lv.$level"
        viewBinding.dialogLevelUpNumBottom.text = "Lv.$level"
        viewBinding.dialogLevelUpBt.setOnClickListener { onConfirmClick(it) }
        viewBinding.dialogLevelUpClose.setOnClickListener(ClickListenerWrapper(View.OnClickListener { onCloseClick(it) }))

    }

    private fun onConfirmClick(view: View?) {
        mListener?.onConfirm("")
        close()
    }

    /**
     * onCancel is reported here once; the base dismiss is used so it is not reported again.
     */
    private fun onCloseClick(view: View?) {
        mListener?.onCancel()

        super.dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        mListener?.onCancel()
    }

    fun close() {
        // This goes through the overridden dismiss, so the listener's onCancel fires.
        dismiss()
    }

    fun showDialog() {
        show()
    }
}
