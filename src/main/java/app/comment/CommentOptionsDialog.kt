/*
 * Shows a bottom menu for one comment with block, report and delete rows, and reports a tap back
 * through the callback as a code (0 block, 1 report, 2 delete) plus the comment. The init block
 * inflates the layout, places it full width at the bottom, then wires the clicks and picks which
 * rows show. Which rows show depends on whether the logged-in user wrote the comment and on its
 * can_del flag.
 */
package app.comment

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CommentMenuBinding
import dialog.BaseDialog
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 评论菜单弹窗
 */
class CommentOptionsDialog(
    private val mContext: Context,
    private val comment: BasePublicComment,
    block: (Int, BasePublicComment) -> Unit
) : BaseDialog(mContext, false, R.style.DialogStyleBottom) {
    private val onOptionSelected = block
    private var binding: CommentMenuBinding? = null

    init {
        // If there is no window, binding stays null, so nothing is shown or wired.
        window?.let { window ->
            binding = CommentMenuBinding.inflateWithoutParent(LayoutInflater.from(window.context))
            window.setContentView(binding!!.root)
            val lp = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度自适应父布局
                height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应内容
            }
            window.setGravity(Gravity.BOTTOM)
            window.attributes = lp
            updateActionVisibility() // 更新动作的可见性
        }
    }

    /**
     * 更新动作的可见性
     */
    private fun updateActionVisibility() {
        binding?.run {
            cancel.setOnClickListener { dismiss() } // 取消
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
            block.setOnClickListener { dismiss().also { onOptionSelected(0, comment) } } // 屏蔽
            report.setOnClickListener { dismiss().also { onOptionSelected(1, comment) } } // 举报
            delete.setOnClickListener { dismiss().also { onOptionSelected(2, comment) } } // 删除
            // When comment.comment is null the listeners are still set, but every row keeps its
            // layout default visibility.
            comment.comment?.let {
                // Another user's comment: block and report always show; delete and its divider
                // only when can_del is 1.
                if (!UserLoginInfo.getInstance().isSelf(it.uid)) {
                    block.visibility = View.VISIBLE
                    blockDivider.visibility = View.VISIBLE
                    report.visibility = View.VISIBLE
                    if (it.can_del == 1) {
                        reportDivider.visibility = View.VISIBLE
                        delete.visibility = View.VISIBLE
                    } else {
                        reportDivider.visibility = View.GONE
                        delete.visibility = View.GONE
                    }
                } else {
                    // Own comment: block and report are hidden, leaving at most the delete row,
                    // shown only when can_del is 1.
                    block.visibility = View.GONE
                    blockDivider.visibility = View.GONE
                    report.visibility = View.GONE
                    reportDivider.visibility = View.GONE
                    if (it.can_del == 1) {
                        delete.visibility = View.VISIBLE
                    } else {
                        delete.visibility = View.GONE
                    }
                }
            }
        }
    }
}
