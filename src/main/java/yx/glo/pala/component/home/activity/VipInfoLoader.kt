/*
 * Fetches the user's VIP info, parsing the response with JsonStringResponseParser, and passes the
 * data to VipManager.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import jsonresponse.JsonStringResponseParser
import kotlinx.coroutines.CoroutineScope
import app.urlconfig.DomainConfig
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.vip.MineVipInfoResponse

suspend fun CoroutineScope.loadVipInfo() {
    val prefix = DomainConfig.getAPIUrl("/u/Vip/getUserVipInfo")
    Post<MineVipInfoResponse?>(prefix) {
        setConverter(JsonStringResponseParser())
    }.await()?.let {
        // Saves only when result is 1 and data is non-null; otherwise nothing is written.
        if (it.result == 1) {
            it.data?.let(VipManager::saveMyVipInfo)
        }
    }
}
