package app.comment

import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.dynamic.Dynamic

/**
 * 评论操作监听器
 */
interface CommentActionListener {
    /**
     * 回复评论
     * @param comment 被回复的评论
     * @param keyboardHeight 键盘高度
     */
    fun onReply(comment: Dynamic.CommentData?, keyboardHeight: Int)

    /**
     * 输入内容提交
     * @param inputStr 输入的内容
     */
    fun onInputSubmitted(inputStr: String)

    /**
     * 举报评论
     * @param comment 评论信息
     */
    fun onReport(comment: BasePublicComment)

    /**
     * 编辑评论
     * @param comment 被编辑的评论
     * @param keyboardHeight 键盘高度
     */
    fun onEdit(comment: Dynamic.CommentData?, keyboardHeight: Int)
}
