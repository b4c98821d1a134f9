package com.common.other.menu

/**
 * The tabs of the home screen's bottom menu, in order. The launcher parses them from the start-up
 * config's tab keys (the names of [HomeMenu]) before it opens home; without keys, or with none
 * it knows, the menu is the default one.
 */
class HomeMenuList private constructor() {

    /** The parsed tabs; the default menu until [parseMenus] finds known keys. */
    var menus: List<HomeMenu> = DEFAULT_MENUS
        private set

    fun parseMenus(mainTabs: List<String>?) {
        val parsed = mainTabs.orEmpty().mapNotNull { key ->
            HomeMenu.values().firstOrNull { it.name.equals(key, ignoreCase = true) }
        }.distinct()
        menus = parsed.ifEmpty { DEFAULT_MENUS }
    }

    companion object {
        private val DEFAULT_MENUS = listOf(
            HomeMenu.HOME_MTACH_PLANET,
            HomeMenu.HOME_LIVE,
            HomeMenu.HOME_DYNAMIC,
            HomeMenu.HOME_IM_MSG,
            HomeMenu.HOME_USER_CENTER
        )

        private val instance = HomeMenuList()

        fun getInstance(): HomeMenuList = instance
    }
}
