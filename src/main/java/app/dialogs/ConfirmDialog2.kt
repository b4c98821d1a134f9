package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.density.DensityUtils
import app.listener.DialogListener
import yx.glo.pala.R

/**
 * A message with up to two buttons: the positive (confirm, sure, right) one and the negative
 * (cancel, left) one. A button shows once its text is set; its listener decides whether the dialog
 * closes. The listener forms fill the message (and title) and close on either button after telling
 * the listener which one was pressed.
 */
class ConfirmDialog2(context: Context) : Dialog(context) {

    /** Told the answer: true for the confirm button, false for cancel. */
    interface ConfirmListener {
        fun onResult(confirm: Boolean)
    }

    private val titleView: TextView
    private val messageView: TextView
    private val negativeView: TextView
    private val positiveView: TextView

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val padding = DensityUtils.dpToPx(context, 20)
        root.setPadding(padding, padding, padding, DensityUtils.dpToPx(context, 12))
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = DensityUtils.dpToPx(context, 12).toFloat()
        }
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 17f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.BLACK)
            visibility = View.GONE
        }
        messageView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.DKGRAY)
        }
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.setPadding(0, DensityUtils.dpToPx(context, 16), 0, 0)
        negativeView = button(context, Color.GRAY)
        positiveView = button(context, Color.parseColor("#FF3B7F"))
        buttons.addView(negativeView, LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 44), 1f))
        buttons.addView(positiveView, LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 44), 1f))
        root.addView(titleView)
        root.addView(messageView)
        root.addView(buttons)
        setContentView(root, LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 290), LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    constructor(context: Context, content: String?, listener: DialogListener?) : this(context) {
        setMessage(content)
        setNegativeButton(context.getString(R.string.cancel)) {
            listener?.onCancel()
            dismiss()
        }
        setPositiveButton(context.getString(R.string.confirm)) {
            listener?.onConfirm("")
            dismiss()
        }
    }

    constructor(context: Context, title: String?, content: String?, listener: ConfirmListener?) : this(context) {
        setTitle(title)
        setMessage(content)
        setNegativeButton(context.getString(R.string.cancel)) {
            listener?.onResult(false)
            dismiss()
        }
        setPositiveButton(context.getString(R.string.confirm)) {
            listener?.onResult(true)
            dismiss()
        }
    }

    private fun button(context: Context, color: Int) = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(color)
        visibility = View.GONE
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
    }

    fun setContent(message: CharSequence?) = setMessage(message)

    fun setContentText(message: CharSequence?) = setMessage(message)

    @JvmOverloads
    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener? = null) =
        setButton(positiveView, text, listener)

    @JvmOverloads
    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener? = null) =
        setButton(negativeView, text, listener)

    @JvmOverloads
    fun setConfirmButton(text: CharSequence?, listener: View.OnClickListener? = null) = setPositiveButton(text, listener)

    @JvmOverloads
    fun setSureButton(text: CharSequence?, listener: View.OnClickListener? = null) = setPositiveButton(text, listener)

    @JvmOverloads
    fun setRightButton(text: CharSequence?, listener: View.OnClickListener? = null) = setPositiveButton(text, listener)

    @JvmOverloads
    fun setCancelButton(text: CharSequence?, listener: View.OnClickListener? = null) = setNegativeButton(text, listener)

    @JvmOverloads
    fun setLeftButton(text: CharSequence?, listener: View.OnClickListener? = null) = setNegativeButton(text, listener)

    // A confirm or cancel listener set alone still needs a button to tap: it shows the default one.
    fun setConfirmListener(listener: View.OnClickListener?) =
        setButton(positiveView, positiveView.text.ifEmpty { context.getString(R.string.confirm) }, listener)

    fun setOnConfirmListener(listener: View.OnClickListener?) = setConfirmListener(listener)

    fun setCancelListener(listener: View.OnClickListener?) =
        setButton(negativeView, negativeView.text.ifEmpty { context.getString(R.string.cancel) }, listener)

    fun dismissIfShowing() {
        if (isShowing) dismiss()
    }

    private fun setButton(view: TextView, text: CharSequence?, listener: View.OnClickListener?) {
        view.text = text
        view.visibility = View.VISIBLE
        view.setOnClickListener(listener)
    }
}
