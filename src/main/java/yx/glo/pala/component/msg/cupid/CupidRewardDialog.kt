/*
 * Shows a reward dialog with an image, a title, content text and a button labelled with bg_str,
 * all set up in init. Back press and outside touch cannot cancel it, so only the button or a
 * caller's dismissIfShowing closes it. The button reports onConfirm with an empty string and then
 * dismisses. The overridden dismiss always reports onCancel afterwards, so a button press yields
 * onConfirm then onCancel. showIfHidden and dismissIfShowing act only when BaseDialog's
 * isActivityAlive is true and the showing state calls for it.
 */
package yx.glo.pala.component.msg.cupid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.holder.ConfigHolder
import app.listener.DialogListener
import yx.glo.pala.R

class CupidRewardDialog(
    private val ownerContext: Context,
    private val title: String,
    private val content: String,
    private val img_url: String,
    private val bg_str: String,
    private val dialogListener: DialogListener?
): BaseDialog(ownerContext) {

    init {
        setContentView(R.layout.dialog_cupid_reward)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val iv = findViewById<ImageView>(R.id.dialog_cupid_img)
        ConfigHolder.getInstance().loadImage(iv, img_url, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)

        findViewById<TextView>(R.id.dialog_cupid_title).text = title
        findViewById<TextView>(R.id.dialog_cupid_reward).text = content
        findViewById<TextView>(R.id.dialog_cupid_bt).text = bg_str
        findViewById<View>(R.id.dialog_cupid_bt).setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View?) {
        dialogListener?.onConfirm("")
        dismissIfShowing()
    }

    override fun dismiss() {
        super.dismiss()
        dialogListener?.onCancel()
    }

    fun dismissIfShowing() {
        // A second call after dismissal finds isShowing false and does nothing, so onCancel is not
        // reported twice through this path.
        if (isActivityAlive() && isShowing) {
            dismiss()
        }
    }

    fun showIfHidden() {
        if (isActivityAlive() && !isShowing) {
            show()
        }
    }
}
