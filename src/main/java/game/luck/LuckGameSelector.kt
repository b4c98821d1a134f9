/*
 * Picks which lucky-number game a scene should use by asking the shared GameHandlerProviderImp for
 * a view status per game id. The ids are checked in a fixed priority order. One selector is shared
 * through a lazily created companion instance.
 */
package game.luck

import yx.glo.pala.component.game.utils.GameID

class LuckGameSelector {

    var gameId: Int = 0

    /**
     * 按优先级返回该场景下可用的幸运数字游戏id，没有则返回0
     */
    fun findLuckGameId(scene: Int): Int {
        // The first id with a non-null status wins, checked in this order: ProMax, Pro, Normal,
        // then plain LuckNum. For example, if only Normal and LuckNum have a status for the scene,
        // Normal's id is returned.
        if (GameHandlerProvider.instance.provider.findViewStatus(scene, GameID.LuckNumProMax.id) != null) {
            return GameID.LuckNumProMax.id
        } else if (GameHandlerProvider.instance.provider.findViewStatus(scene, GameID.LuckNumPro.id) != null) {
            return GameID.LuckNumPro.id
        } else if (GameHandlerProvider.instance.provider.findViewStatus(scene, GameID.LuckNumNormal.id) != null) {
            return GameID.LuckNumNormal.id
        } else if (GameHandlerProvider.instance.provider.findViewStatus(scene, GameID.LuckNum.id) != null) {
            return GameID.LuckNum.id
        }
        // Callers must treat 0 as "no lucky-number game here", not as a real game id.
        return 0
    }

    companion object {
        private val instanceLazy: Lazy<LuckGameSelector> = lazy { create() }
        private fun create() = LuckGameSelector()

        val instance: LuckGameSelector
            get() {
                return instanceLazy.value
            }
    }
}
