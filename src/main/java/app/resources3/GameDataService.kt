/*
 * Defines a data-access contract that also receives play events through PlayCallback. Every
 * loading call hands its result to a callback rather than returning it. loadTimeRange has an empty
 * default body, so an implementation that doesn't override it never calls its callback.
 */
package app.resources3

import com.velnovo.brameren.model.History
import com.velnovo.brameren.model.HistoryDetail
import com.velnovo.brameren.model.RankInfo
import com.velnovo.brameren.model.Statistics
import event2.EventListener
import java.util.HashMap

interface GameDataService <T> : PlayCallback<T> {
    fun refresh(callBack: () -> Unit)

    fun loadRank(ymd:String,callBack:(rankInfo: List<RankInfo>)->Unit)

    fun loadTimeRange(callBack: (min:Long, max:Long)->Unit){}

    fun getAccount(): EventListener?

    fun loadHistory(type:Int, page:Int, callBack:(histories:List<History>?)->Unit)

    fun loadStatistics(page:Int, callBack:(statistics:List<Statistics>)->Unit)

    fun release()

    fun sync()

    fun getSessionId():String?

    fun getUid():String
    fun setUid(uid:String)

    fun loadHistoryDetail(params:HashMap<String,String>, callBack: (HistoryDetail?) -> Unit)
}
