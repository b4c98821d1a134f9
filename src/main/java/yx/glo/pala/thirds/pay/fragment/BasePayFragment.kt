/*
 * Base for lazy-loaded pay fragments that hands view creation and setup to subclasses, shares the
 * activity-scoped PayViewModel and manages one loading dialog. onCreateView calls
 * createContentView2, and onViewCreated then calls initView once the view exists. Showing a dialog
 * replaces any earlier one, and dismissDialog clears the reference.
 */
package yx.glo.pala.thirds.pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.fragment.BaseLazyFragment
import app.pala.component.newpay.PayViewModel
import com.common.other.view.LoadingDialog
import com.common.other.viewpager.headerviewpager.ScrollableHelper

abstract class BasePayFragment: BaseLazyFragment(), ScrollableHelper.ScrollableProvider {
    private var dialog: LoadingDialog? = null
    /**
     * Scoped to the host activity, so every fragment in the same activity gets the same instance.
     */
    private val viewModel: PayViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView2(inflater, container, savedInstanceState)
    }

    abstract fun createContentView2(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun initView()

    fun getActivityViewModel(): PayViewModel {
        return viewModel
    }

    open fun showDialog() {
        showCancelableDialog(false)
    }

    open fun showCancelableDialog(cancelable: Boolean) {
        var tmpDialog = dialog
        if (tmpDialog != null) {
            if (tmpDialog.isShowing) {
                tmpDialog.dismiss()
            }
            tmpDialog.setOnDismissListener(null)
        }

        // With no attached context no dialog is created, and the field ends up null.
        tmpDialog = getContext()?.let { LoadingDialog(it) }
        tmpDialog?.setCancelable(cancelable)
        tmpDialog?.setCanceledOnTouchOutside(cancelable)
        try {
            // Errors from show() are logged rather than thrown.
            tmpDialog?.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        dialog = tmpDialog
    }

    open fun dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The reference is cleared even if dismiss threw, so the next show starts fresh.
            dialog = null
        }
    }
}
