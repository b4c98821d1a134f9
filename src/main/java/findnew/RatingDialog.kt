package findnew

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.listener.DialogListener
import dialog.BaseDialog
import yx.glo.pala.R

/**
 * Asks the user to rate the app: the tips and the button text come from the caller. The button
 * hands over to listener.onRate and closes; the close mark or back count as a skip.
 */
class RatingDialog(
    activity: Activity,
    private val tips: String?,
    private val buttonText: String?,
    private val listener: DialogListener?
) : BaseDialog(activity) {

    init {
        setContentView(R.layout.dialog_app_rating)
        applyWindowStyle()
        applyStyleMode(2)
        findViewById<TextView>(R.id.app_rating_tips).text = tips
        findViewById<TextView>(R.id.app_rating_bt).apply {
            text = buttonText
            setOnClickListener {
                listener?.onRate(buttonText ?: "")
                dismiss()
            }
        }
        findViewById<View>(R.id.app_rating_close).setOnClickListener { cancel() }
        setOnCancelListener { listener?.onSkip() }
    }
}
