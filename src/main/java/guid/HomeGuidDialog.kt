/*
 * Shows a full-width guide dialog with price text from a SimpleGuidBean, a submit button and a
 * close icon. The layout is inflated and bound in init, while text and click listeners are set in
 * onAttachedToWindow, so binding already exists when the window attaches. Submit asks for live
 * permission at most once every two seconds and then dismisses.
 */
package guid

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogHomeGuidBinding
import dialog.BaseDialog
import app.jump.JumpHelper
import yx.glo.pala.R
import yx.glo.pala.data.bean.guid.SimpleGuidBean

class HomeGuidDialog(context: Context, private var guidType:Int,
                     private var guidData:SimpleGuidBean?) : BaseDialog(context), View.OnClickListener {
    private var binding : DialogHomeGuidBinding? = null
    private var lastClickTime: Long = 0
    init {
        window?.let {
            it.setContentView(R.layout.dialog_home_guid)
            // If the dialog has no window, binding stays null and every later binding?.let does
            // nothing.
            binding = DialogHomeGuidBinding.bind(it.findViewById(R.id.fl_root_view))
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Neither back press nor an outside touch closes the dialog; the user leaves through the
        // two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindContent()
    }

    override fun show() {
        super.show()
    }

    private fun bindContent() {
        binding?.let {
            // A null bean or null price gives an empty string; the text is parsed as HTML, so
            // markup in max_price_content is rendered.
            it.tvPrice.text = Html.fromHtml(guidData?.max_price_content ?: "")
            it.tvSubmit?.setOnClickListener(this)
            it.ivClose.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding?.tvSubmit) {
            val currentClickTime = System.currentTimeMillis()
            // Allows one permission request per 2000 ms; lastClickTime starts at 0, so the first
            // tap always passes, and every tap dismisses whether or not it requested.
            if (currentClickTime - lastClickTime > 2 * 1000) {
                lastClickTime = currentClickTime
                JumpHelper.requestLivePermission()
            }
            dismiss()
        } else if (v == binding?.ivClose) {
            dismiss()
        }
    }
}
