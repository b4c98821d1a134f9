/*
 * Adds one non-cancelable loading dialog to the imported BaseFragment. showLoading replaces any
 * dialog that is showing, and dismissLoading closes it and drops the reference.
 */
package app.base.fragment

import com.common.other.view.LoadingDialog
import base.BaseFragment

/**
 * 正在加载弹窗基类类
 */
abstract class LoadingDialogFragment : BaseFragment() {

    private var loadingDialog: LoadingDialog? = null

    protected fun showLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog?.setOnDismissListener(null)
            loadingDialog = null
        }

        // No dialog is created for a destroyed host activity, because its window can no longer
        // show one.
        if (activity?.isDestroyed == true) return

        // With no context attached, loadingDialog stays null and the later calls do nothing.
        loadingDialog = context?.let { LoadingDialog(it) }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    protected fun dismissLoading() {
        // Only a dialog that is showing is cleared. One that was created but is not showing stays
        // referenced.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog?.setOnDismissListener(null)
            loadingDialog = null
        }
    }

}
