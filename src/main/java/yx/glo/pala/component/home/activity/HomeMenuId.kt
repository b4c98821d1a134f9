/*
 * Maps each home menu entry to its own fixed numeric id, from 1001 to 1011.
 */
package yx.glo.pala.component.home.activity

import com.common.other.menu.HomeMenu

fun HomeMenu.getMenuId(): Long {
    return this.mapToId()
}

private fun HomeMenu.mapToId(): Long {
    // The when has no else branch, so a new HomeMenu constant needs an id here before the code
    // compiles.
    return when (this) {
        HomeMenu.HOME_MTACH_PLANET -> 1001
        HomeMenu.HOME_LIVE -> 1002
        HomeMenu.HOME_DYNAMIC -> 1003
        HomeMenu.HOME_IM_MSG -> 1004
        HomeMenu.HOME_USER_CENTER -> 1005
        HomeMenu.HOME_AUDIO_LIVE -> 1006
        HomeMenu.HOME_AR_APRTY -> 1007
        HomeMenu.HOME_AR_LIVE -> 1008
        HomeMenu.HOME_AR_MSG -> 1009
        HomeMenu.HOME_AR_DYNAMIC -> 1010
        HomeMenu.HOME_AR_USER_CENTER -> 1011
    }
}
