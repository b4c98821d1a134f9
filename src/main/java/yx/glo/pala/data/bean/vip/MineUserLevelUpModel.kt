/*
 * Holds a title and subtitle pair, both empty by default, as kept in LevelUpBean's list.
 */
package yx.glo.pala.data.bean.vip

data class MineUserLevelUpModel(
        var title: String = "",
        var subtitle: String = ""
)
