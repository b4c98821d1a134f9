/*
 * Wraps the web pay layout in a frame layout that subclasses can extend. Every constructor chains
 * to the three-argument one, which inflates the layout into this view and keeps the binding in
 * viewBinding for callers and subclasses.
 */
package yx.glo.pala.thirds.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import yx.glo.pala.databinding.PayWebViewBinding

open class WebPayView : FrameLayout {
    var viewBinding: PayWebViewBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Called from the constructor, so viewBinding is set before any other method of the view
        // can run.
        initView()
    }

    open fun payCreate() {
        TODO("Not yet implemented")
    }

    open fun goPay() {
        TODO("Not yet implemented")
    }

    open fun onPayEnd(sucess: Boolean) {
        TODO("Not yet implemented")
    }

    fun initView() {
        this.viewBinding = PayWebViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun fillPayPriceData() {
    }

    fun fillPayPackageData() {
    }

    fun changePayPackage() {
    }

    fun changePayPrice() {
    }
}
