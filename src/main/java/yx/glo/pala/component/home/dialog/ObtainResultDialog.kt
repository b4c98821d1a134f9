/*
 * Shows the result of a claim as a list of goods. The caller passes the data with setResultInfo
 * before show(). onStart sets the layout and binds the views. onAttachedToWindow, which Android
 * runs after onStart once the window is added, builds the list adapter from that data and wires
 * the button. When the dialog is detached the binding is dropped, and the next onStart binds a
 * fresh layout.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ObtainResultDialogBinding
import dialog.BaseDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.dialog.adapter.DialogGoodsAdapter
import yx.glo.pala.data.bean.NimDialogResultInfo

class ObtainResultDialog(
    context: Context
) : BaseDialog(
    context, false, R.style.msDialogTheme
) {
    private var binding: ObtainResultDialogBinding? = null
    private var resultInfo: NimDialogResultInfo? = null
    private lateinit var goodsAdapter: DialogGoodsAdapter

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If resultInfo was never set, the list gets no adapter and stays empty, but the button
        // still closes the dialog.
        binding?.let {
            resultInfo?.let { info ->
                goodsAdapter = DialogGoodsAdapter(info.goodsInfos)
                it.rvGoods.apply {
                    setHasFixedSize(true)
                    // Rows are stacked vertically by a LinearLayoutManager, with one row per entry
                    // in goodsInfos.
                    layoutManager = LinearLayoutManager(context)
                    adapter = goodsAdapter
                }
            }
            it.btGo.setOnClickListener(::onCloseClick)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setContentView(R.layout.dialog_nim_obtain_result_layout)
            // The binding comes from the R.id.container view inside the layout that was just set,
            // replacing any earlier binding.
            binding = ObtainResultDialogBinding.bind(it.findViewById(R.id.container))
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            setCanceledOnTouchOutside(false)
        }
    }

    fun setResultInfo(resultInfo: NimDialogResultInfo?) {
        this.resultInfo = resultInfo
    }
}
