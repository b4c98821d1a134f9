/*
 * Builds top-aligned toasts with a full-width, 48dp-high custom view and keeps only one toast
 * alive at a time: showToast cancels the previous toast before building the next and stores the
 * new one in currentToast. The returned toast is not shown here, so callers must show it. After
 * building, the window entry animation is replaced by reading the toast's mTN field and its
 * mParams layout params through reflection. If that fails, only a warning is logged and the toast
 * keeps its default animation.
 */
package app.avchat.ui

import agora.GlobalHolder
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.density.DensityUtils
import app.log.Logger2
import app.util.ScreenUtils2
import toast.CustomToast
import yx.glo.pala.R

object AvChatToast {
    private var currentToast: CustomToast? = null

    fun showToast(text: CharSequence, duration: Int): CustomToast? {
        // With no context available, the method returns null and leaves currentToast as it was.
        val context = GlobalHolder.getContext() ?: run {
            Logger2.error("AVChatToast", "Context is null when creating toast")
            return null
        }

        cancelCurrent()

        return try {
            val toast = buildToast(context!!, text, duration).also {
                currentToast = it
            }
            applyWindowAnimation(toast)
            toast
        } catch (e: Exception) {
            // Any exception while building the custom toast falls back to a plain CustomToast that
            // carries only the text and duration, without the custom view or top gravity.
            Logger2.error("AVChatToast", "Failed to create toast", e)
            // Fallback to default toast implementation
            CustomToast.create(context!!).also {
                currentToast = it
                it?.setText(text)
                it?.setDuration(duration)
            }
        }
    }

    private fun cancelCurrent() {
        currentToast?.cancel()
    }

    private fun buildToast(
        context: Context,
        text: CharSequence,
        duration: Int
    ): CustomToast {
        return CustomToast.create(context!!).apply {
            setView(createToastView(context, text))
            setGravity(Gravity.TOP, 0, 0)
            setDuration(duration)
        }
    }

    private fun createToastView(context: Context, text: CharSequence): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.avchat_recharge_sum_popu_layout, null)

        // Width is the full screen width in pixels, and the 48dp height is converted to pixels for
        // the current density.
        val width = ScreenUtils2.screenWidth.toInt()
        val height = DensityUtils.dpToPx(48f)

        view.findViewById<TextView>(R.id.tv_avchat_recharge_content).apply {
            layoutParams = LinearLayout.LayoutParams(width, height)
            setText(text)
        }

        return view
    }

    private fun applyWindowAnimation(toast: CustomToast) {
        try {
            val tn = FieldReader.getFieldValue(toast, "mTN") ?: return
            getLayoutParams(tn)?.apply {
                windowAnimations = R.style.AnimTopIn
            }
        } catch (e: Exception) {
            Logger2.warn("AVChatToast", "Failed to apply window animations", e)
        }
    }

    /**
     * as? yields null when mParams holds something other than WindowManager.LayoutParams, and the
     * animation change is then skipped.
     */
    private fun getLayoutParams(tn: Any): WindowManager.LayoutParams? =
        FieldReader.getFieldValue(tn, "mParams") as? WindowManager.LayoutParams

    // Reads a declared field reflectively, bypassing access checks
    private object FieldReader {
        /**
         * getDeclaredField searches only the runtime class itself, not its superclasses, and
         * throws when the name is absent; applyWindowAnimation catches that.
         */
        fun getFieldValue(target: Any, fieldName: String): Any {
            return target::class.java.getDeclaredField(fieldName).apply {
                isAccessible = true
            }.get(target)
        }
    }
}
