/*
 * View-type keys returned by getItemType of the interaction-message and follow-recommendation row
 * models.
 */
package yx.glo.pala.data.bean.home

class IMInteractiveMessageItemType {
    /**
     * Keep the values distinct, or two row models would report the same item type.
     */
    companion object {
        /**
         * 默认
         */
        const val TYPE_DEFAULT = 0

        /**
         * 消息数据为空
         */
        const val TYPE_EMPTY = 1

        /**
         * 关注推荐标题
         */
        const val TYPE_FOLLOW_RECOMMEND_TITLE = 2

        /**
         * 关注推荐列表数据
         */
        const val TYPE_FOLLOW_RECOMMEND = 3
    }
}
