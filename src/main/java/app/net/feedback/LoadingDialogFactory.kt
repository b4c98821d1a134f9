/*
 * Supplies the loading Dialog for an activity; the default builds a ProgressDialog with the
 * library's loading message and returns it without showing it, leaving show and dismiss to the
 * caller.
 */
package app.net.feedback

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.drake.net.R

interface LoadingDialogFactory {
    fun createDialog(activity: FragmentActivity): Dialog

    object DefaultLoadingDialogFactory : LoadingDialogFactory {
        override fun createDialog(activity: FragmentActivity): Dialog {
            val dialog = ProgressDialog(activity)
            dialog.setMessage(activity.getString(R.string.net_dialog_msg))
            return dialog
        }
    }

    companion object {
        val DEFAULT: DefaultLoadingDialogFactory = DefaultLoadingDialogFactory
    }
}
