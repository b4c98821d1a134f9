/*
 * Holds one set of beauty choices: a makeup item, a filter item and seven StyleBean slots, each
 * addressed by a fixed number from 1 to 7. getStyle and putStyle read and write a slot by that
 * number. getAllStyles collects the filled slots in number order and stamps each one with its
 * number as group_id. resetStyleAll empties the seven slots.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

class BeautyConfig {
    var makesUpItem: MakeupsItem? = null
    var filterItem: FilterItem? = null

    var kouhong: StyleBean? = null
    var meimao: StyleBean? = null
    var saihong: StyleBean? = null
    var xiourong: StyleBean? = null
    var yanjiemao: StyleBean? = null
    var yanxian: StyleBean? = null
    var yanying: StyleBean? = null


    /**
     * Example: with only meimao and yanying set, the result is meimao with group_id 2 followed by
     * yanying with group_id 7. The beans themselves are changed and added, not copies.
     */
    fun getAllStyles(): List<StyleBean> {
        val list = mutableListOf<StyleBean>()
        kouhong?.run {
            group_id = 1
            list.add(this)
        }
        meimao?.run {
            group_id = 2
            list.add(this)
        }
        saihong?.run {
            group_id = 3
            list.add(this)
        }
        xiourong?.run {
            group_id = 4
            list.add(this)
        }
        yanjiemao?.run {
            group_id = 5
            list.add(this)
        }
        yanxian?.run {
            group_id = 6
            list.add(this)
        }
        yanying?.run {
            group_id = 7
            list.add(this)
        }
        return list
    }


    /**
     * Any number outside 1 to 7 returns null, the same as an empty slot.
     */
    fun getStyle(parentId: Int): StyleBean? {
        return when (parentId) {
            1 -> {
                kouhong
            }
            2 -> {
                meimao
            }
            3 -> {
                saihong
            }
            4 -> {
                xiourong
            }
            5 -> {
                yanjiemao
            }
            6 -> {
                yanxian
            }
            7 -> {
                yanying
            }
            else -> {
                null
            }
        }
    }

    /**
     * A number outside 1 to 7 is ignored, and passing null clears that slot.
     */
    fun putStyle(parentId: Int, styleBean: StyleBean?) {
        when (parentId) {
            1 -> {
                kouhong = styleBean
            }
            2 -> {
                meimao = styleBean
            }
            3 -> {
                saihong = styleBean
            }
            4 -> {
                xiourong = styleBean
            }
            5 -> {
                yanjiemao = styleBean
            }
            6 -> {
                yanxian = styleBean
            }
            7 -> {
                yanying = styleBean
            }
        }
    }

    /**
     * makesUpItem and filterItem keep their values.
     */
    fun resetStyleAll() {
        kouhong = null
        meimao = null
        saihong = null
        xiourong = null
        yanjiemao = null
        yanxian = null
        yanying = null
    }

}
