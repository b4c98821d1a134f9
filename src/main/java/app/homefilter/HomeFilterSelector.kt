/*
 * Chooses which home filter option is marked selected. An sid saved in memory by rememberSelection
 * takes precedence; otherwise the option flagged selected == 1 in the init config's
 * filter_language list is used.
 */
package app.homefilter

import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.http.init0.HomeFilterOptionConfigModel

/**
 * Keeps track of which filter option should be displayed as selected.
 * Favor the locally cached selection over the server config.
 */
object HomeFilterSelector {

    private var selectedSid: String? = null

    private fun findSelectedSid(): String? {
        val homeFilter = AppConfigManager.getInstance().getInitSyncBean()?.home_filter_dialog ?: return null
        return homeFilter.filter_language?.list?.firstOrNull { it.selected == 1 }?.sid
    }

    fun ensureSingleSelection(options: List<HomeFilterOptionConfigModel>) {
        if (options.isEmpty()) return

        val targetSid = selectedSid ?: findSelectedSid()
        val selectedOption = when {
            // For example, with target "en" and no option matching it, the first option with a
            // null or empty sid is chosen, and failing that the first option.
            targetSid != null -> options.firstOrNull { (it.sid ?: "") == targetSid }
                ?: options.firstOrNull { it.sid.isNullOrEmpty() }
                ?: options.first()
            else -> options.firstOrNull { it.sid.isNullOrEmpty() } ?: options.first()
        }
        // Identity comparison ensures exactly one option gets 1, even when several options share
        // an sid.
        options.forEach { option -> option.selected = if (option === selectedOption) 1 else 0 }
    }

    fun getSelectedSid(): String {
        val resolved = selectedSid ?: findSelectedSid()
        // A blank or missing sid becomes "".
        return resolved?.takeIf { it.isNotBlank() }.orEmpty()
    }

    fun rememberSelection(option: HomeFilterOptionConfigModel?) {
        if (option == null) return
        // A null sid is stored as "". Because selectedSid is then non-null, the config is no
        // longer consulted, and ensureSingleSelection picks the option with a null or empty sid.
        selectedSid = option.sid.orEmpty()
    }
}
