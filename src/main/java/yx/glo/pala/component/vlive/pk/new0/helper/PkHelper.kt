/*
 * Polls a random PK match endpoint on a timer through one shared instance. startPkRequest resets
 * the state and runs a loop under a fresh Job, and each pass posts 1 or 0 to
 * "event_pk_match_state". stopPkRequest cancels that Job, sends the stop request and posts 0.
 */
package yx.glo.pala.component.vlive.pk.new0.helper

import com.drake.net.utils.scopeNet
import com.drake.net.Post
import com.mt.http.bean.HttpBaseResponse
import app.events2.LiveDataStore
import jsonresponse.JsonStringResponseParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R

class PkHelper {
    companion object {
        val instance: PkHelper by lazy {
            PkHelper()
        }
    }

    /**
     * Start of the latest loop, in seconds since the epoch.
     */
    var startTime: Long = 0
        private set

    var running = false

    private var elapsed: Long = 0

    private var job: Job? = null


    fun startPkRequest(maxTime: Int, interval: Int) {

        startTime = System.currentTimeMillis() / 1000
        running = true
        // Resetting and cancelling first means a restart replaces any earlier loop rather than
        // running two.
        elapsed = 0L
        job?.cancel()
        job = Job()

        // Repeats the random match request every interval seconds until maxTime seconds have passed
        CoroutineScope(Dispatchers.Default + job!!).launch {
            while (isActive && elapsed < maxTime) {

                scopeNet {
                    Post<HttpBaseResponse>(DomainConfig.getAPIUrl("/live/pk/startRandomPk")) {
                        setConverter(JsonStringResponseParser())
                    }
                }

                // Elapsed counts intervals, not wall time. With maxTime 120 and interval 5, the
                // 24th pass brings it to 120, which ends the matching.
                elapsed += interval

                launch(Dispatchers.Main) {
                    if (elapsed >= maxTime) {
                        running = false
                        // stopPkRequest also posts 0, so a timeout sends 0 twice.
                        stopPkRequest()
                        LiveDataStore.getInstance().getChannel("event_pk_match_state", Int::class.java).post(0)
                        AppUtils.showToast(AppUtils.getString(R.string.pk_match_wait_120s))
                    }else {
                        LiveDataStore.getInstance().getChannel("event_pk_match_state", Int::class.java).post(1)
                    }
                }

                delay(interval * 1000L)
            }
        }
    }

    fun stopPkRequest(){
        job?.cancel()
        running = false

        scopeNet {
            Post<HttpBaseResponse?>(DomainConfig.getAPIUrl("/live/pk/stopRandomPk")) {
                setConverter(JsonStringResponseParser())
            }
            launch(Dispatchers.Main) {
                LiveDataStore.getInstance().getChannel("event_pk_match_state", Int::class.java).post(0)
            }
        }

    }
}
