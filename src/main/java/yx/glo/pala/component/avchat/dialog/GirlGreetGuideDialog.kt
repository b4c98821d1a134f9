/*
 * Bottom dialog inviting the user to greet another user. It shows the target's round avatar,
 * nickname and up to three greeting lines, with the first line preselected. The adapter and the
 * dialog share one bean list, so a tap in the list changes the isSel flags that the confirm
 * handler later reads. Confirm notifies the listener, sends the chosen id and content to the
 * greeting endpoint, and closes only when the server reports success; close notifies the listener
 * and dismisses. Showing, closing and confirming each report an analytics event.
 */
package yx.glo.pala.component.avchat.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.VideoChatEvents
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.BaseDialog
import http.ApiClient
import app.listener.DialogListener
import yx.glo.pala.R
import yx.glo.pala.data.bean.system.BoxRewardGreetBean
import yx.glo.pala.data.bean.system.BoxRewardGreetResponse

class GirlGreetGuideDialog(
    context: Context,
    private var response: BoxRewardGreetResponse? = null,
    private val listener: DialogListener? = null,
) : BaseDialog(context) {
    init {
        setContentView(R.layout.dialog_greet_guide)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Neither back nor an outside tap dismisses it; within this class only the close button or
        // a successful send does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val head = findViewById<ImageView>(R.id.dialog_greet_guide_head)
        ConfigHolder.getConfig().loadImage(head, response?.appface, null,
            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)

        val name = findViewById<TextView>(R.id.dialog_greet_guide_name)
        name.text = response?.nickname

        val rv = findViewById<RecyclerView>(R.id.dialog_greet_guide_rv)
        rv.layoutManager = LinearLayoutManager(context)
        // Runs on the full list before the cut, so the first item is marked whatever remains.
        selectFirstGreet()
        // Cut to three before the adapter gets the list, so the lookups see every row shown.
        if ((response?.con_list?.size ?: 0) > 3) {
            response?.apply {
                // subList keeps the first three items as a view backed by the original list.
                con_list = con_list?.subList(0, 3)
            }
        }
        rv.adapter = GreetAdapter(response?.con_list ?: ArrayList())

        findViewById<View>(R.id.dialog_greet_guide_close).setOnClickListener(this::onCloseClicked)
        findViewById<View>(R.id.dialog_greet_guide_bt).setOnClickListener(this::onConfirmClicked)
    }

    /**
     * Leaves exactly one item selected, the first; a null or empty list is left untouched.
     */
    private fun selectFirstGreet() {
        response?.con_list?.run {
            if (isNotEmpty()) {
                response?.con_list?.forEach {
                    it.isSel = false
                }
                response?.con_list?.get(0)?.isSel = true
            }
        }
    }

    private fun onCloseClicked(view: View) {
        listener?.onCancel()
        VideoChatEvents.reportInviteDialogClose()
        dismiss()
    }

    /**
     * onConfirm fires before the request, whatever its outcome; the dialog stays open until the
     * server reports success.
     */
    private fun onConfirmClicked(view: View) {
        listener?.onConfirm("")
        sendGreeting(response?.touid ?: "", getSelectedId(), getSelectedContent())
        VideoChatEvents.reportInviteClick()
    }

    /**
     * Returns the first selected item's content, or an empty string when nothing is selected or
     * the list is null; getSelectedId works the same way.
     */
    private fun getSelectedContent(): String {
        return response?.con_list?.filter { it.isSel }?.firstOrNull()?.content ?: ""
    }

    private fun getSelectedId(): String {
        return response?.con_list?.filter { it.isSel }?.firstOrNull()?.id ?: ""
    }

    /**
     * getCommonParams is asserted non-null with !!, and touid, msg_id and content are added to
     * those common parameters.
     */
    private fun sendGreeting(toUid: String, id: String, content: String) {
        val params = AppUtils.getCommonParams()!!
        params["touid"] = toUid
        params["msg_id"] = id
        params["content"] = content
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/v1-1/im/send_supei_greeting_msg"),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any?>(HttpBaseResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    super.onSuccess(response)
                    // Result 1 shows the server message and closes the dialog; any other result
                    // only shows the message, so the user can pick again and retry.
                    if (response.getResult() == 1) {
                        AppUtils.showToast(response.getMsg())
                        dismiss()
                    } else {
                        AppUtils.showToast(response.getMsg())
                    }
                }
            }
        )
    }

    override fun onShown() {
        super.onShown()
        VideoChatEvents.reportInviteDialogShow()
    }

    class GreetAdapter(private val data: List<BoxRewardGreetBean>):
        BaseQuickAdapter<BoxRewardGreetBean, BaseViewHolder>(
            R.layout.item_girl_greet_guide, data
        ) {
        /**
         * Binds each row's text and selection icon and hides the divider on the last row only,
         * e.g. row 2 of three.
         */
        override fun convert(helper: BaseViewHolder, item: BoxRewardGreetBean) {
            helper.getView<TextView>(R.id.item_girl_greet_content).text = item.content
            if (item.isSel) {
                helper.getView<ImageView>(R.id.item_girl_greet_sel).setImageResource(R.drawable.ic_greet_sel1)
            } else {
                helper.getView<ImageView>(R.id.item_girl_greet_sel).setImageResource(R.drawable.ic_greet_sel0)
            }
            try {
                if (helper.layoutPosition == data.size - 1) {
                    helper.getView<View>(R.id.item_line).visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.item_line).visibility = View.VISIBLE
                }
            }catch (ignored: Exception) {
            }
            helper.getView<View>(R.id.item_layout).setOnClickListener { selectItem(helper, it) }
        }

        /**
         * Clears every flag, marks the tapped row by its layout position, then redraws all rows so
         * only one selected icon shows. Example: tapping row 1 of three leaves rows 0 and 2
         * unselected.
         */
        private fun selectItem(holder: BaseViewHolder, view: View) {
            data.forEach {
                it.isSel = false
            }
            data[holder.layoutPosition].isSel = true
            notifyDataSetChanged()
        }
    }
}
