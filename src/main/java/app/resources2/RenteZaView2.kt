/*
 * Lists the backend operations the wheel code calls: configs, rules, rank and record pages, gear
 * selection, running a draw, the free-chance check and release. Results arrive through callbacks
 * instead of return values, and most callback arguments are nullable.
 */
package app.resources2

import com.velnovo.component.renteza.model.BaseLuckTurntablecfg
import com.velnovo.component.renteza.model.GetLotteryRecord
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.GetLuckTurntableRank
import com.velnovo.component.renteza.model.RunResultBean

interface RenteZaView2 {

    fun loadConfigs(type: Int, callBack: (configs: List<GetLuckTurntableCfg>?) -> Unit)

    fun loadRules(callBack: (rule: String?) -> Unit)

    fun loadRank(type: Int, page: Int, pageSize: Int, callBack: (rank: GetLuckTurntableRank?) -> Unit)

    fun selectGear(gearId: Int)

    fun runLottery(type: Int, gearId: Int, from: String?, data: String?, callBack: (resultBean: RunResultBean?) -> Unit)


    fun loadRecords(type: Int, page: Int, pageSize: Int, callBack: (records: List<GetLotteryRecord>?) -> Unit)


    fun checkFreeChance(callBack: (isFree: Boolean) -> Unit)

    fun release()

    /**
     * RenteZaPresenter uses this to fill its config list and its normal and special gears.
     */
    fun loadBaseConfigs(callBack: (configs: List<BaseLuckTurntablecfg>?) -> Unit)
}
