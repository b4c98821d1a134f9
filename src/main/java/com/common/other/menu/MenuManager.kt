package com.common.other.menu

/**
 * Keeps the home menu's tab keys from the app config ("main_tabs"). Setting them parses them into
 * [HomeMenuList], so the home's bottom menu follows the config; null or no keys gives the default
 * menu.
 */
class MenuManager private constructor() {

    /** The tab keys of the last config, null when it had none. */
    var mainTabs: List<String>? = null
        set(value) {
            field = value
            HomeMenuList.getInstance().parseMenus(value)
        }

    companion object {
        private val instance = MenuManager()

        fun getInstance(): MenuManager = instance
    }
}
