/*
 * Wraps the lucky-turntable HTTP endpoints. Each function builds the common parameters, adds its
 * own fields and posts them through HttpClient to a path under DomainConfig's API prefix. It then
 * casts the parsed response to the bean class given to the handler. Results come back through
 * callbacks, and on a transport failure every function shows a network-error toast; those with a
 * callback then pass null. Several calls read data_id, from and source from the RenteZaPresenter
 * singleton, so it must be set up before them. fetchMarqueeBanner has no callback and instead
 * pushes marquee messages to the presenter's listener.
 */
package app.renteza

import net.HttpClient
import app.jump.JumpHelper
import app.resources2.RenteZaPresenter
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.velnovo.component.renteza.model.BaseLuckTurntablecfg
import com.velnovo.component.renteza.model.GetLotteryRecord
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.GetLuckTurntableRank
import com.velnovo.component.renteza.model.RoomMsg
import com.velnovo.component.renteza.model.RunResultBean
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.R
import yx.glo.pala.common.game.bean.BaseRenteZaCfgBean
import yx.glo.pala.common.game.bean.WheelBaseFortuneByTypeCfgBean
import yx.glo.pala.common.game.bean.RenteZaRankBean
import yx.glo.pala.common.game.bean.RenteZaRecordBean
import yx.glo.pala.common.game.bean.RenteZaRunBean
import yx.glo.pala.common.game.bean.WheelWinNewsResponse

class RenteZaApi {
    companion object {
        /**
         * 获取基础配置
         */
        fun fetchBasicInfoConfigs(callBack: (dataList: List<BaseLuckTurntablecfg>?) -> Unit) {
            val bodyParams = AppUtils.getCommonParams()
            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/getBasicInfoConfigs")
            // The bean class passed to the handler is what the response is parsed into, so the
            // cast in onSuccess depends on the two matching.
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(BaseRenteZaCfgBean::class.java) {
                override fun onSuccess(resp: HttpBaseResponse) {
                    val bean: BaseRenteZaCfgBean = resp as BaseRenteZaCfgBean
                    // Only result 1 reaches the callback; any other result leaves it uncalled,
                    // whereas a network failure calls it with null.
                    if (bean.getResult() == 1) {
                        callBack(bean.getData())
                    }
                }

                // A transport failure always shows the toast before calling back with null.
                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    callBack(null)
                }
            })
        }

        /**
         * 获取配置 by type
         */
        fun fetchBasicInfoByType(type: Int, callBack: (dataList: List<GetLuckTurntableCfg>?) -> Unit) {
            val bodyParams = AppUtils.getCommonParams()
            // Numbers go out as strings. data_id, from and source come from the presenter
            // singleton and reflect whatever it holds at call time.
            bodyParams["type"] = "${type}"
            bodyParams["data_id"] = "${RenteZaPresenter.instance.dataId}"
            bodyParams["from"] = RenteZaPresenter.instance.fromSource
            bodyParams["source"] = RenteZaPresenter.instance.extraText2

            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/getBasicInfoConfigsByType")
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(
                    WheelBaseFortuneByTypeCfgBean::class.java) {
                override fun onSuccess(resp: HttpBaseResponse) {
                    val bean: WheelBaseFortuneByTypeCfgBean = resp as WheelBaseFortuneByTypeCfgBean
                    // As above, a result other than 1 never invokes the callback.
                    if (bean.getResult() == 1) {
                        callBack(bean.getData())
                    }
                }

                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    callBack(null)
                }
            })
        }

        /**
         * 获取转盘记录
         */
        fun fetchBetRecords(type: Int, page: Int, page_size: Int, callBack: (dataList: List<GetLotteryRecord>?) -> Unit) {
            val bodyParams = AppUtils.getCommonParams()
            bodyParams["type"] = "${type}"
            // page and page_size are forwarded unchanged, and no range checking happens here.
            bodyParams["page"] = "${page}"
            bodyParams["page_size"] = "${page_size}"
            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/getMyBetRecord")
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(RenteZaRecordBean::class.java) {
                override fun onSuccess(resp: HttpBaseResponse) {
                    val bean: RenteZaRecordBean = resp as RenteZaRecordBean
                    if (bean.getResult() == 1) {
                        callBack(bean.getData())
                    }
                }

                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    callBack(null)
                }
            })
        }

        /**
         * 获取排行榜
         */
        fun fetchRankList(type: Int, page: Int, page_size: Int, callBack: (data: GetLuckTurntableRank?) -> Unit) {
            val bodyParams = AppUtils.getCommonParams()
            bodyParams["type"] = "${type}"
            bodyParams["page"] = "${page}"
            bodyParams["page_size"] = "${page_size}"
            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/getRankList")
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(RenteZaRankBean::class.java) {
                override fun onSuccess(resp: HttpBaseResponse) {
                    val bean: RenteZaRankBean = resp as RenteZaRankBean
                    // The rank object is passed back whole, not as a list.
                    if (bean.getResult() == 1) {
                        callBack(bean.getData())
                    }
                }

                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    callBack(null)
                }
            })
        }

        /**
         * 抽奖
         */
        fun runLottery(type: Int, gear_id: Int, from: String?, data: String?, callBack: (data:RunResultBean?) -> Unit) {
            val bodyParams = AppUtils.getCommonParams()
            bodyParams["type"] = "${type}"
            // gear_id is sent under the key id, the same key fetchMarqueeBanner uses.
            bodyParams["id"] = "${gear_id}"
            bodyParams["data_id"] = "${RenteZaPresenter.instance.dataId}"
            bodyParams["from"] = RenteZaPresenter.instance.fromSource
            bodyParams["source"] = RenteZaPresenter.instance.extraText2

            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/run")
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(RenteZaRunBean::class.java) {
                override fun onSuccess(resp: HttpBaseResponse) {
                    val bean: RenteZaRunBean = resp as RenteZaRunBean
                    // Unlike the fetch calls, every parsed reply here ends in exactly one
                    // callback: the data on result 1, null otherwise.
                    if (bean.getResult() == 1) {
                        callBack(bean.getData())
                    } else if (bean.getResult() == -55) {
                        JumpHelper.openPayDialog()
                        callBack(null)
                    } else {
                        // Any other code shows the server's own message text.
                        AppUtils.showToast(bean.getMsg())
                        callBack(null)
                    }
                }

                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    callBack(null)
                }
            })
        }

        /**
         * 选档位
         */
        fun fetchMarqueeBanner(gear_id: Int) {
            // There is no callback: results go to the presenter's listener, and failures only show
            // a toast.
            val bodyParams = AppUtils.getCommonParams()
            bodyParams["data_id"] = "${RenteZaPresenter.instance.dataId}"
            bodyParams["from"] = RenteZaPresenter.instance.fromSource
            bodyParams["id"] = "${gear_id}"
            bodyParams["source"] = RenteZaPresenter.instance.extraText2

            val host = DomainConfig.prefixApiUrl("/games/luckTurntable/getDrawMarqueeLedBanner")
            HttpClient.request(host, RequestParams(bodyParams), object :
                JSONHttpResponseHandler<Any>(WheelWinNewsResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val resp: WheelWinNewsResponse = response as WheelWinNewsResponse
                    // A non-1 result or a null data list drops the reply without any notice.
                    if (resp.getResult() == 1 && resp.getData() != null) {
                        val messages = ArrayList<RoomMsg>()
                        // Each outer message is flattened, with every marquee entry becoming one
                        // RoomMsg; two messages with three marquees each yield six entries.
                        for (msg in resp.getData()) {
                            // localizationMsg runs before getMarquees is read, so the marquee text
                            // used below is whatever that call leaves in place.
                            msg.localizationMsg()
                            // Messages without marquees add nothing to the list.
                            if(msg.getMarquees() == null) continue
                            for (liveMsg in msg.getMarquees()) {
                                val message = RoomMsg()
                                message.text = liveMsg.text
                                // gift holds an image URL built from the gift id, not the id
                                // itself.
                                message.gift = DomainConfig.getGiftImageUrl(liveMsg.gift_id)
                                messages.add(message)
                            }
                        }

                        // Messages are delivered only while a listener exists and the dialog is
                        // showing; otherwise the built list is discarded. An empty list is still
                        // delivered when no marquees were found.
                        if(RenteZaPresenter.instance.listener != null && RenteZaPresenter.instance.isDialogShowing()) {
                            RenteZaPresenter.instance.listener!!.onRoomMsgs(messages)
                        }
                    }
                }

                // Nothing reaches the listener on failure.
                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                }
            })
        }

    }
}
