/*
 * Binds a system tip row: the bean's content becomes the text, an optional msg_color recolours it,
 * and a non-blank uri_type turns the text into a link that jumps by key from the current activity.
 * Because the adapter reuses views, each bind resets both the colour and the click listener, so a
 * row does not keep another row's styling or action. A tag on the view remembers its original
 * colours for that reset.
 */
package chat.item.provider

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.jump.JumpHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import java.lang.ref.WeakReference
import click.ClickListenerWrapper
import ui.colors.AppColors
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.data.bean.AvChatMesBean

/**
 * @Description: 系统提示item
 */
class SysTipsItemProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun viewType(): Int {
        return 5
    }

    override fun layout(): Int {
        return R.layout.item_video_sys_tips_layout
    }

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        helper.getView<TextView>(R.id.msg_sysnotice_tv).text = data.content

        // The colour is set for a non-blank msg_color; a blank one restores the layout's colour.
        // An unparseable value makes parseColor throw, and the text falls back to white.
        val tipTv = helper.getView<TextView>(R.id.msg_sysnotice_tv)
        // Only the first bind of a view stores its colours, before anything has overridden them,
        // so the tag keeps the layout's colours across reuse.
        if (tipTv.getTag(R.id.msg_sysnotice_tv) == null) {
            tipTv.setTag(R.id.msg_sysnotice_tv, tipTv.textColors)
        }
        if (data.msg_color?.isNotBlank() == true) {
            try {
                helper.getView<TextView>(R.id.msg_sysnotice_tv)
                    .setTextColor(Color.parseColor(data.msg_color))
            } catch (e: Exception) {
                helper.getView<TextView>(R.id.msg_sysnotice_tv)
                    .setTextColor(
                        AppColors.getColor(R.color.text_white)
                    )
            }
        } else {
            (tipTv.getTag(R.id.msg_sysnotice_tv) as? ColorStateList)?.let { tipTv.setTextColor(it) }
        }


        if (data.uri_type?.isNotBlank() == true) {
            helper.getView<View>(R.id.msg_sysnotice_tv)
                .setOnClickListener(ClickListenerWrapper {
                    onSysTipClick(data, it)
                })
        } else {
            // Cleared so a reused view does not keep the previous row's jump.
            helper.getView<View>(R.id.msg_sysnotice_tv).setOnClickListener(null)
        }
    }


    /**
     * The current activity is held through a weak reference for the jump, and uri_param is passed
     * on unchanged.
     */
    private fun onSysTipClick(bean: AvChatMesBean, v: View) {
        JumpHelper.jumpByKey(
            WeakReference(ActivityStack.getCurrentActivity()),
            bean.uri_type,
            bean.uri_param
        )
    }
}
