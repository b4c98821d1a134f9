/*
 * Binds each task row of the live request screen. The content, tips and button title go into three
 * text views, and the task status decides whether the button is enabled and how it looks. Clicking
 * the button hands the task's uri_type and uri_param to JumpHelper, using the row's context.
 */
package yx.glo.pala.component.vlive

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.lang.ref.WeakReference

import app.jump.JumpHelper
import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.data.bean.http.LiveRequestNewResponse

class LiveRequestAdapter :
    BaseQuickAdapter<LiveRequestNewResponse.DataBean.TaskListBean, BaseViewHolder>(R.layout.layout_verify_info) {
    override fun convert(helper: BaseViewHolder, item: LiveRequestNewResponse.DataBean.TaskListBean?) {
        helper.setText(R.id.tv_avatar_score, item?.content)
        helper.setText(R.id.tv_avatar_term, item?.tips)
        helper.setText(R.id.tv_to_avatar_score, item?.btn_title)
        val tvToAvatarScore = helper.getView<TextView>(R.id.tv_to_avatar_score)
        // Status 0 is the only actionable state, with the button enabled and white text. Statuses
        // 1 and 2 are styled identically as disabled. Any other value, including null, sets no
        // enabled state, colour or background here.
        when (item?.status) {
            0 -> {
                tvToAvatarScore.isEnabled = true
                tvToAvatarScore.setTextColor(
                    AppUtils.getColor2(
                        helper.itemView.context,
                        R.color.white
                    )
                )
                tvToAvatarScore.setBackgroundResource(R.drawable.shape_superior_bt_bg)
            }

            1 -> {
                tvToAvatarScore.isEnabled = false
                tvToAvatarScore.setTextColor(
                    AppUtils.getColor2(
                        helper.itemView.context, R.color.blue_grey_700
                    )
                )
                tvToAvatarScore.setBackgroundResource(R.drawable.shape_round_f5f5f5_bg)
            }

            2 -> {
                tvToAvatarScore.isEnabled = false
                tvToAvatarScore.setTextColor(
                    AppUtils.getColor2(
                        helper.itemView.context, R.color.blue_grey_700
                    )
                )
                tvToAvatarScore.setBackgroundResource(R.drawable.shape_round_f5f5f5_bg)
            }
        }
        // The listener is attached for every status, but Android does not deliver clicks to a view
        // whose isEnabled is false, so only status 0 rows navigate.
        tvToAvatarScore.setOnClickListener {
            openTaskUri(helper, item, it)
        }
    }

    private fun openTaskUri(holder: BaseViewHolder, bean: LiveRequestNewResponse.DataBean.TaskListBean?, view: View) {
        // 打开任务链接
        JumpHelper.jumpByKey(
            WeakReference(holder.itemView.context),
            bean?.uri_type, bean?.uri_param
        )
    }
}
