/*
 * Serves RenteZaView2 mostly by passing arguments and callbacks unchanged to the matching
 * RenteZaApi functions. Rules, free-chance and release work locally instead, and the first two
 * call back synchronously before returning.
 */
package app.renteza

import app.jump.JumpHelper
import app.login.LoginHelper
import app.resources2.RenteZaView2
import app.util.DeviceUtils
import com.velnovo.component.renteza.model.BaseLuckTurntablecfg
import com.velnovo.component.renteza.model.GetLotteryRecord
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.GetLuckTurntableRank
import com.velnovo.component.renteza.model.RunResultBean

/**
 * Network work is delegated to RenteZaApi, so callbacks follow its rules, including null on
 * failure.
 */
class RenteZaRepository : RenteZaView2 {

    override fun loadBaseConfigs(callBack: (gears: List<BaseLuckTurntablecfg>?) -> Unit) {
        RenteZaApi.fetchBasicInfoConfigs(callBack)
    }

    override fun loadConfigs(type: Int, callBack: (gears: List<GetLuckTurntableCfg>?) -> Unit) {
        RenteZaApi.fetchBasicInfoByType(type, callBack)
    }

    // 规则
    override fun loadRules(callBack: (url: String?) -> Unit) {
        val loginHelper = LoginHelper.getInstance()
        // The rules URL is built by LoginHelper and handed back at once, with no request made
        // here.
        val newUrl = loginHelper.buildQueryParams()
        callBack(newUrl)
    }

    // 排行
    override fun loadRank(type: Int, page: Int, page_size: Int, callBack: (rank: GetLuckTurntableRank?) -> Unit) {
        RenteZaApi.fetchRankList(type, page, page_size, callBack)
    }

    override fun selectGear(gear_id: Int) {
        // Selecting a gear returns nothing directly; the resulting marquee messages reach the
        // presenter's listener.
        RenteZaApi.fetchMarqueeBanner(gear_id)
    }

    override fun runLottery(type: Int, gear_id: Int, from: String?, data: String?, callBack: (drawResult: RunResultBean?) -> Unit) {
        RenteZaApi.runLottery(type, gear_id, from, data, callBack )
    }

    // 记录
    override fun loadRecords(type: Int, page: Int, page_size: Int, callBack: (records: List<GetLotteryRecord>?) -> Unit) {
        RenteZaApi.fetchBetRecords(type, page, page_size, callBack)
    }

    // 充值
    override fun release() {
        // release opens the pay dialog, the same action RenteZaApi.runLottery takes on result -55.
        JumpHelper.openPayDialog()
    }

    override fun checkFreeChance( callBack: (haveFree: Boolean) -> Unit) {
        // The free-chance answer is read from DeviceUtils synchronously.
        callBack(DeviceUtils.hasFreeChance())
    }

}
