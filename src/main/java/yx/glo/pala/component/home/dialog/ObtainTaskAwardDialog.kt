/*
 * Offers a task award and claims it from the server. setDialogInfo must be called before show(),
 * because onStart binds the layout and onAttachedToWindow fills the texts from that info. A type
 * of 0 shows a title with plain content; any other type shows content and an underlined jump link.
 * The main button calls claimTaskAward. On success this dialog closes and an ObtainResultDialog
 * opens with the returned data; on any other outcome a toast is shown.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogNimObtainBinding
import app.jump.JumpHelper
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.BaseDialog
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.NimDialogInfo
import yx.glo.pala.data.bean.NimDialogResponse
import yx.glo.pala.data.bean.NimDialogResultInfo
import java.lang.ref.WeakReference

class ObtainTaskAwardDialog(context: Context) : BaseDialog(
    context, false, R.style.msDialogTheme
) {

    private var binding: DialogNimObtainBinding? = null

    private var dialogInfo: NimDialogInfo? = null

    /**
     * Sends the request through ApiClient.get2 to /dialog/get_task_award, using the common
     * parameters plus type and task_ids. The response is parsed as a NimDialogResponse.
     */
    private fun claimTaskAward() {
        val params = AppUtils.getCommonParams()!!
        // The fold that follows puts a comma after every id except the last: ids 3, 7, 9 give
        // "3,7,9", a single id gives just that id, and an empty list gives an empty string.
        params["type"] = dialogInfo?.type.toString()

        // comma-separated list of task ids
        params["task_ids"] =
            dialogInfo!!.task_ids.foldIndexed("") { index, acc, s ->
                if (index != dialogInfo!!.task_ids.size - 1) "$acc$s," else "$acc$s"
            }

        ApiClient.get2(
            DomainConfig.prefixApiUrl("/dialog/get_task_award"),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(NimDialogResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    // This cast matches the class handed to the handler, NimDialogResponse.
                    val resp = response as NimDialogResponse
                    // A result other than 1 is shown to the user as the server's msg, and the
                    // dialog stays open.
                    if (resp.result == 1) {
                        // A success with null data does nothing: the dialog stays up and no toast
                        // is shown.
                        resp.data?.let{
                            ObtainResultDialog(context).apply {
                                setResultInfo(it)
                            }.also {
                                // This dialog is dismissed before the result dialog is shown, so
                                // only one of the two is on screen.
                                this@ObtainTaskAwardDialog.dismiss()
                                it.show()
                            }
                        }
                    } else {
                        AppUtils.showToast(resp.msg)
                    }
                }
            }
        )

    }

    private fun onClaimClick(view: View) {
        claimTaskAward()
    }

    private fun onJumpClick(view: View) {
        // Navigation is handed to JumpHelper by key, with the context wrapped in a WeakReference.
        JumpHelper.jumpByKey(WeakReference(context), dialogInfo!!.jump_type, dialogInfo!!.jump_params)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Nothing is redrawn here, so info set after the dialog is attached appears only on the next
     * attach.
     */
    fun setDialogInfo(dialogInfo: NimDialogInfo?) {
        this.dialogInfo = dialogInfo
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding?.let {
            dialogInfo?.let { info ->
                if (info.type == 0) {
                    it.tvContent.visibility = View.GONE
                    it.tvJump.visibility = View.GONE
                    it.tvTitle.visibility = View.VISIBLE
                    it.tvSingleContent.visibility = View.VISIBLE
                } else {
                    it.tvContent.visibility = View.VISIBLE
                    it.tvJump.visibility = View.VISIBLE
                    it.tvTitle.visibility = View.GONE
                    it.tvSingleContent.visibility = View.GONE
                }
                it.tvJump.paint.flags = Paint.UNDERLINE_TEXT_FLAG

                it.tvTitle.text = info.title
                it.tvSingleContent.text = info.content
                it.tvContent.text = info.content
                it.tvJump.text = info.jump_text
                it.btGo.text = info.btn_text
                // The main button claims the award rather than just closing the dialog.
                it.btGo.setOnClickListener(::onClaimClick)
                it.tvJump.setOnClickListener(::onJumpClick)
            }
            // The close button is wired even when dialogInfo is null.
            it.dialogClose.setOnClickListener(::onCloseClick)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setContentView(R.layout.dialog_nim_obtain_layout)
            binding = DialogNimObtainBinding.bind(it.findViewById(R.id.root_layout))
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            setCanceledOnTouchOutside(false)
        }
    }
}
