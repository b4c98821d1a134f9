/*
 * Keeps the headwear resource list from the ornament endpoint in one process-wide instance and
 * turns its entries into file addresses. fetchOrnaments loads the list on an IO coroutine. On
 * success, updateResources replaces the id-keyed map and the base URL, after which getHeadBean
 * looks entries up by id and getFileUrl builds their address. Until a fetch has succeeded, the map
 * is empty and getFileUrl returns an empty string.
 */
package yx.glo.pala.data.respository

import android.text.TextUtils
import http.ApiClient
import room.view.RequestCallback2
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.urlconfig.DomainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import app.log.Logger2
import app.util.AppUtils
import yx.glo.pala.data.bean.HeadBean
import yx.glo.pala.data.bean.ResourceResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * 加载头饰资源
 */
class ResourceRepository private constructor() {
    private val tag = ResourceRepository::class.java.simpleName
    private val resourceIdMap = ConcurrentHashMap<String, HeadBean>()//接口资源
    private val headCache = ConcurrentHashMap<String, HeadBean>()
    private var headUrl: String? = null
    private var loading: Boolean = false
    private var retryCount = 0

    private val commonParams = HashMap<String, String>()
    private val extraParams = HashMap<String, String>()

  companion object {
        // lazy uses synchronized initialization by default, so the instance is created once, on
        // first access.
        private val instanceHolder = lazy { ResourceRepository() }
        val svgaType = "svga"
        private val webpType = "webp"
        val instance: ResourceRepository
            get() = instanceHolder.value
    }


    /**
     * 获得头饰文件地址
     */
    fun getFileUrl(head: HeadBean?): String? {
        // Without a base URL from a successful fetch no address can be built, so an empty string
        // is returned.
        if (TextUtils.isEmpty(headUrl)) {
            return ""
        }
        head?.run {
            // With no file_name, the name is id plus an extension, and any type other than svga
            // gets webp. For example, base H/, id 12 and type png give H/12.webp, while type svga
            // gives H/12.svga.
            return if (file_name.isNullOrEmpty()) {
                if (type== svgaType) {
                    headUrl + id + "." + type
                } else {
                    headUrl + id + "." + webpType
                }
            } else {
                headUrl + head.file_name
            }
        }
        return ""
    }




    /**
     * 取接口最新资源列表
     */
    fun fetchOrnaments(simpleCallBack: RequestCallback2<ResourceResponse>?) {
        // loading blocks overlapping requests. retryCount grows on every attempt and is cleared
        // only in onSuccess, so after five attempts without success, later calls return at once
        // without calling the callback.
        if (loading == true || retryCount > 4) {
            return
        }
        loading = true
        retryCount++
        MainScope().launch(Dispatchers.IO) {
            val url = DomainConfig.prefixApiUrl("/cfgv2/ornament")
            val requestParams = RequestParams(AppUtils.getCommonParams()!!)
            ApiClient.get2(url,requestParams,object : JSONHttpResponseHandler<ResourceResponse>(ResourceResponse::class.java) {
                override fun onFailure(throwable: Throwable?) {
                    loading = false
                    simpleCallBack?.onFailed(throwable?.message)
                }

                override fun onSuccess(data: HttpBaseResponse?) {
                    // Both flags are reset even when the body is not a ResourceResponse, so that
                    // case still counts as a success for the retry limit.
                    loading = false
                    retryCount = 0
                    (data as? ResourceResponse)?.run {
                        updateResources(this)
                        simpleCallBack?.onSuccess(this)
                    } ?: simpleCallBack?.onFailed("")
                }

            })

        }



    }

    fun getHeadBean(headId: String?): HeadBean? {
        return try {
            // ConcurrentHashMap throws NullPointerException for a null key, so a null headId lands
            // in the catch and yields null.
            Logger2.log("测试头饰座驾问题", "mResourceIdMap.get(headId)：${resourceIdMap.get(headId)}")
            resourceIdMap.get(headId)
        } catch (t: Throwable) {
            Logger2.log("测试头饰座驾问题", "fetchHeadResouce-获取头饰链接catch")
            t.printStackTrace()
            Logger2.log("测试头饰座驾问题", "fetchHeadResouce-获取头饰链接失败")
            null
        }
    }

    private fun updateResources(data: ResourceResponse?) {
        data?.run {
            if (this.data != null) {
                // Old entries are dropped only when the response carries data; a response without
                // it leaves the previous map and headUrl in place.
                resourceIdMap.clear()
                headUrl = this.data?.head_url
                this.data?.head?.forEach {
                    it?.run {
                        // Null items and null ids are skipped, and a repeated id keeps the later
                        // item.
                        it.id?.run {
                            resourceIdMap[this] = it
                        }
                    }

                }
            }
        }
    }


}
