/*
 * Describes a menu entry whose second_parameters list nests child entries of the same type,
 * forming a tree; it is Serializable, and its default child list, an ArrayList, is serializable
 * too.
 */
package yx.glo.pala.data.bean.home

import java.io.Serializable

data class HomeMyItem (
        /**
         * 标识符
         */
        var identification: String = "",

        var title: String? = "",

        var icon: String? = "",

        var uri_type: String? = "",
        /**
         * 页面链接
         */
        var uri_param: String? = "",

        var tips: String? = "",

        var status: Int = 0,

        var level: Int? = null,
        /**
         * 子集
         */
        var second_parameters: List<HomeMyItem>? = ArrayList(),

        var type:Int = 0,

        var switch_id: Int = 0,
        var switch_status: Int = 0
): Serializable {

    /**
     * Replaces the generated data-class text and leaves out status, level, type, switch_id and
     * switch_status.
     */
    override fun toString(): String {
        return "HomeMyItem(icon='$icon', title=$title, uri_type=$uri_type, uri_param=$uri_param, tips=$tips, identification=$identification, second_parameters=$second_parameters)"
    }
}
