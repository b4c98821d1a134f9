/*
 * Serves the beauty panel's data from one shared instance: a fixed table of face-adjustment
 * sliders whose current values live in BeautyDataStore, plus four server-fetched lists (filters,
 * makeup groups, style makeups, stickers). Each fetch builds common params and issues a GET
 * through ApiClient. It casts the parsed response to the list class handed to the handler, runs
 * the list through the matching SenseBeautyCache apply method and passes the result to the
 * caller's BeautyDataCallback. Filter, makeup and sticker selections are held in fields. The
 * filter and makeup setters also write to BeautyDataStore, but nothing here reads those stored
 * values back into the fields.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import com.loopj.android.http.RequestParams
import app.urlconfig.DomainConfig
import http.ApiClient
import beauty.service.BeautyDataCallback
import store.BeautyDataStore
import app.util.AppUtils
import beauty.cache.SenseBeautyCache
import yx.glo.pala.R
import yx.glo.pala.data.bean.FilterList
import yx.glo.pala.data.bean.MakeupList
import yx.glo.pala.data.bean.StickersList
import yx.glo.pala.data.bean.StyleParentList
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

class BeautyInfoDepository {

    /**
     * Selection state lives only in memory: each field starts null or at its literal default on
     * every process start and changes only through the setters below.
     */
    private var mFilterPath: String? = null
    /**
     * One strength shared by all filters; getFilterStrenth ignores its path argument.
     */
    private var mFilterStrength = 0.8f
    /**
     * Set only by setStickerPath and, unlike the filter and makeup paths, never persisted.
     */
    private var mStickerPath : String? = null
    private var mMakeupsPath: String? = null
    /**
     * Used by setMakeupsStrength, which stores it under whatever mMakeupsPath holds at that
     * moment.
     */
    private var mMakeupsStrength = 0.5f

    companion object {
        /**
         * Created eagerly when the companion is initialised; with the private constructor this is
         * the only instance.
         */
        private val Instance = BeautyInfoDepository()
        fun getInstance(): BeautyInfoDepository {
            return Instance
        }
    }

    private constructor()

     /**
      * Builds a fresh list of 25 items on each call, in fixed insertion order, so edits to the
      * returned items are not kept; values persist only through saveBeautyItems. Each entry passes
      * its default twice: as the fallback for getBeautyValue when nothing is stored for that type,
      * and as defaultValue, which saveBeautyItemsReset writes back. Changing one without the other
      * makes a fresh install and a reset disagree. Values are read and saved per type code, so two
      * entries sharing a code would share one stored value.
      */
     fun getBeautyItems(): List<BeautyParamItem> {
         val beautyArr = ArrayList<BeautyParamItem>()
         //美颜，磨皮
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_mopi,
             R.drawable.icon_beautify_beautify_mopi_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_grind),
             103,
             BeautyDataStore.getBeautyValue(103,0.76f),
             0.76f,
             false
         ))
         //美白
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_white,
             R.drawable.icon_beautify_beautify_white_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_white),
             101,
             BeautyDataStore.getBeautyValue(101,0.5f),
             0.5f,
             false
         ))
         //红润
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_hongrun,
             R.drawable.icon_beautify_beautify_hongrun_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_red),
             102,
             BeautyDataStore.getBeautyValue(102,0.5f),
             0.5f,
             false
         ))
         //瘦脸
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_soulian,
             R.drawable.icon_beautify_beautify_soulian_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_thinface),
             201,
             BeautyDataStore.getBeautyValue(201,0.16f),
             0.16f,
             false
         ))
         //小脸
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_xiaolian,
             R.drawable.icon_beautify_beautify_xiaolian_sel,
             AppUtils.getStringFromRes(R.string.beauty_small_face),
             203,
             BeautyDataStore.getBeautyValue(203,0.3f),
             0.3f,
             false
         ))
         //窄脸
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_zhailian,
             R.drawable.icon_beautify_beautify_zhailian_sel,
             AppUtils.getStringFromRes(R.string.beauty_thin_face),
             204,
             BeautyDataStore.getBeautyValue(204,0.2f),
             0.2f,
             false
         ))
         //瘦下颌
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_shouxiae,
             R.drawable.icon_beautify_beautify_shouxiae_sel,
             AppUtils.getStringFromRes(R.string.beauty_shrink_jaw),
             320,
             BeautyDataStore.getBeautyValue(320,0.3f),
             0.3f,
             true
         ))
         //瘦颧骨
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_quangu,
             R.drawable.icon_beautify_beautify_quangu_sel,
             AppUtils.getStringFromRes(R.string.beauty_thin_cheekbones),
             318,
             BeautyDataStore.getBeautyValue(318,0.1f),
             0.1f,
             false
         ))
         //下巴
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_xiaba,
             R.drawable.icon_beautify_beautify_xiaba_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_chin),
             303,
             BeautyDataStore.getBeautyValue(303,0f),
             0f,
             true
         ))
         //小头
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_xiaotou,
             R.drawable.icon_beautify_beautify_xiaotou_sel,
             AppUtils.getStringFromRes(R.string.beauty_thinner_head),
             301,
             BeautyDataStore.getBeautyValue(301,0f),
             0f,
             false
         ))
         //发际线
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_fajixian,
             R.drawable.icon_beautify_beautify_fajixian_sel,
             AppUtils.getStringFromRes(R.string.beauty_forehead),
             304,
             BeautyDataStore.getBeautyValue(304,0f),
             0f,
             true
         ))
         //大眼
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_eye,
             R.drawable.icon_beautify_beautify_eye_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_bigeye),
             202,
             BeautyDataStore.getBeautyValue(202,0.5f),
             0.5f,
             false
         ))
         //圆眼
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_round_eye,
             R.drawable.icon_beautify_beautify_round_eye_sel,
             AppUtils.getStringFromRes(R.string.beauty_round_eye),
             205,
             BeautyDataStore.getBeautyValue(205,0f),
             0f,
             false
         ))
         //亮眼
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_liangyan,
             R.drawable.icon_beautify_beautify_liangyan_sel,
             AppUtils.getStringFromRes(R.string.beauty_bright_eye),
             314,
             BeautyDataStore.getBeautyValue(314,0.3f),
             0.3f,
             false
         ))
         //眼距
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_yanju,
             R.drawable.icon_beautify_beautify_yanju_sel,
             AppUtils.getStringFromRes(R.string.beauty_eye_distance),
             311,
             BeautyDataStore.getBeautyValue(311, 0f),
             0f,
             false
         ))
         //开眼角
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_kaiyanjiao,
             R.drawable.icon_beautify_beautify_kaiyanjiao_sel,
             AppUtils.getStringFromRes(R.string.beauty_open_canthus),
             313,
             BeautyDataStore.getBeautyValue(313, 0f),
             0f,
             false
         ))

         //开外眼角
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_kaiwaiyanjiao,
             R.drawable.icon_beautify_beautify_kaiwaiyanjiao_sel,
             AppUtils.getStringFromRes(R.string.beauty_open_external_canthus),
             319,
             BeautyDataStore.getBeautyValue(319, 0f),
             0f,
             false
         ))

         //眼睛角度
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_yanjingjiaodu,
             R.drawable.icon_beautify_beautify_yanjingjiaodu_sel,
             AppUtils.getStringFromRes(R.string.beauty_eye_angle),
             312,
             BeautyDataStore.getBeautyValue(312, 0f),
             0f,
             false
         ))

         //瘦鼻
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_shoubi,
             R.drawable.icon_beautify_beautify_shoubi_sel,
             AppUtils.getStringFromRes(R.string.beauty_thin_nose),
             306,
             BeautyDataStore.getBeautyValue(306,0.2f),
             0.2f,
             false
         ))
         //长鼻
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_changbi,
             R.drawable.icon_beautify_beautify_changbi_sel,
             AppUtils.getStringFromRes(R.string.beauty_long_nose),
             307,
             BeautyDataStore.getBeautyValue(307,0f),
             0f,
             true
         ))
         //人中
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_renzhong,
             R.drawable.icon_beautify_beautify_renzhong_sel,
             AppUtils.getStringFromRes(R.string.beauty_philtrum_length),
             310,
             BeautyDataStore.getBeautyValue(310,0f),
             0f,
             true
         ))
         //白牙
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_baiya,
             R.drawable.icon_beautify_beautify_baiya_sel,
             AppUtils.getStringFromRes(R.string.beauty_white_teeth),
             317,
             BeautyDataStore.getBeautyValue(317,0.5f),
             0.5f,
             false
         ))
         //嘴
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_mouth,
             R.drawable.icon_beautify_beautify_mouth_sel,
             AppUtils.getStringFromRes(R.string.live_beauty_mouth),
             309,
             BeautyDataStore.getBeautyValue(309,0f),
             0f,
             true
         ))
         //法令纹
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_falingwen,
             R.drawable.icon_beautify_beautify_falingwen_sel,
             AppUtils.getStringFromRes(R.string.beauty_law_lines),
             316,
             BeautyDataStore.getBeautyValue(316,0f),
             0f,
             false
         ))
         //苹果肌
         beautyArr.add(BeautyParamItem(
             R.drawable.icon_beautify_beautify_pingguoji,
             R.drawable.icon_beautify_beautify_pingguoji_sel,
             AppUtils.getStringFromRes(R.string.beauty_apple_muscle),
             305,
             BeautyDataStore.getBeautyValue(305,0f),
             0f,
             false
         ))
         return beautyArr
    }

    /**
     * Stores one slider value under its type code. Only the exact floats 0.0 and 1.0 are nudged
     * inward: 0.0 is stored as 0.01 and 1.0 as 0.99, while 0.005 or 0.995 pass through unchanged.
     * A slider dragged to zero therefore reads back as 0.01 from getBeautyItems.
     */
    fun saveBeautyItems(type: Int,value: Float){
        // 端点值 0 和 1 分别微调为 0.01 和 0.99 后保存
        var realValue = value
        if (realValue == 0.0f) {
            realValue = 0.01f
        } else if (realValue == 1.0f) {
            realValue = 0.99f
        }
        BeautyDataStore.saveBeautyValue(type,realValue)
    }

    /**
     * Writes each item's defaultValue straight to BeautyDataStore, skipping the 0/1 nudge in
     * saveBeautyItems, so defaults of 0f are stored as exactly 0. Because it calls getBeautyItems,
     * it also reads every current value on the way.
     */
    fun saveBeautyItemsReset(){
        for (item in getBeautyItems()) {
            BeautyDataStore.saveBeautyValue(item.beauty_type, item.defaultValue)
        }
    }

    // 从 Server 获取滤镜列表
    fun getFilterItems(iDataHandler: BeautyDataCallback<List<FilterItem>>) {
        val params = AppUtils.getCommonParams()
        val url: String = DomainConfig.prefixApiUrl("/cfg/filterCfgV2")
        // The !! throws a NullPointerException on the calling thread if getCommonParams returns
        // null, before any request goes out. The handler is given FilterList::class.java, and the
        // cast in onSuccess assumes the response was parsed into that class.
        ApiClient.get2(url, RequestParams(params!!), object : JSONHttpResponseHandler<Any?>(FilterList::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                // The callback fires only when result is 1 and data is non-empty; a failed
                // request, another result code or an empty list produce no call at all, so callers
                // get no signal in those cases.
                if (response.result == 1) {
                    val filterDatas: FilterList = response as FilterList
                    if (filterDatas.data != null && !filterDatas.data.isNullOrEmpty()) {
                        val filterFromServer = filterDatas.data
                        // The server list goes through SenseBeautyCache before delivery, and its
                        // result is asserted non-null.
                        val filterList =
                            SenseBeautyCache.getInstance().applyFilterCache(filterFromServer)
                        iDataHandler.onDataLoaded(filterList!!)
                    }
                }
            }
        })
    }

    /**
     * Returns the one shared strength whatever path is passed, 0.8 until setFilterStrenth is first
     * called.
     */
    fun getFilterStrenth(path: String?): Float {
        return mFilterStrength
    }
    /**
     * Also makes path the current filter in memory, but persists only the strength, keyed by path,
     * not the path itself; setFilterPath is the call that stores the path.
     */
    fun setFilterStrenth(path: String?, value: Float) {
        mFilterStrength = value
        mFilterPath = path
        BeautyDataStore.saveStrength(path, value)
    }

    fun getFilterPath(): String? {
        return mFilterPath
    }

    /**
     * Persists the path but leaves mFilterStrength unchanged.
     */
    fun setFilterPath(path: String?) {
        mFilterPath = path
        BeautyDataStore.saveFilterPath(path)
    }


    /**
     * Fetches /cfg/newMakeUpCfg, parsed as StyleParentList and delivered as StyleParentBean groups
     * after applyStyleCache, with the same success-only callback rule as getFilterItems.
     */
    fun getMakeupsItems(iDataHandler: BeautyDataCallback<List<StyleParentBean>>) {
        val params = AppUtils.getCommonParams()
        val url: String = DomainConfig.prefixApiUrl("/cfg/newMakeUpCfg")
        ApiClient.get2(url, RequestParams(params!!), object : JSONHttpResponseHandler<Any?>(StyleParentList::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                if (response.result == 1) {
                    val styleDatas: StyleParentList = response as StyleParentList
                    if (styleDatas.data != null && !styleDatas.data.isNullOrEmpty()) {
                        val makeupsFromServer = styleDatas.data
                        val makeupList = SenseBeautyCache.getInstance()
                            .applyStyleCache(makeupsFromServer)
                        iDataHandler.onDataLoaded(makeupList!!)
                    }
                }
            }

            // Adds nothing beyond the superclass handling, so a failure still reaches no callback.
            override fun onFailure(error: Throwable) {
                super.onFailure(error)
            }
        })
    }
    fun getMakeupsPath(): String? {
        return mMakeupsPath
    }

    /**
     * Set this before setMakeupsStrength, since that call stores its strength under the current
     * makeup path.
     */
    fun setMakeupsPath(path: String?) {
        mMakeupsPath = path
        BeautyDataStore.saveMakeupsPath(path)
    }

    fun getMakeupsStrength(): Float {
        return mMakeupsStrength
    }

    /**
     * Example: setMakeupsPath(a) then setMakeupsStrength(0.7f) saves 0.7 under a; reversing the
     * order saves it under the previous path, or null on first use.
     */
    fun setMakeupsStrength(strength: Float) {
        mMakeupsStrength = strength
        BeautyDataStore.saveStrength(mMakeupsPath, strength)
    }


    /**
     * Fetches /cfg/styleMakeUpCfg, parsed as MakeupList, and delivers MakeupsItem entries after
     * applyMakeupCache, with the same success-only delivery rule.
     */
    fun getStyleItems(iDataHandler: BeautyDataCallback<List<MakeupsItem>>) {
        val params = AppUtils.getCommonParams()
        val url: String = DomainConfig.prefixApiUrl("/cfg/styleMakeUpCfg")
        ApiClient.get2(url, RequestParams(params!!), object : JSONHttpResponseHandler<Any?>(MakeupList::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                if (response.result == 1) {
                    val makeupDatas: MakeupList = response as MakeupList
                    if (makeupDatas.data != null && !makeupDatas.data.isNullOrEmpty()) {
                        val makeupsFromServer = makeupDatas.data
                        val makeupList = SenseBeautyCache.getInstance().applyMakeupCache(makeupsFromServer)
                        iDataHandler.onDataLoaded(makeupList!!)
                    }
                }
            }
        })
    }


    fun getStickerPath(): String? {
        return mStickerPath
    }

    /**
     * Memory only: the sticker selection is lost when the process ends.
     */
    fun setStickerPath(path: String?) {
        mStickerPath = path
    }

    // 从 Server 获取贴纸列表
    fun getStickerItems(iDataHandler: BeautyDataCallback<List<StickBean>>) {
        val params = AppUtils.getCommonParams()
        // Unlike the other fetches, the endpoint comes from DomainConfig.stickerCfg rather than a
        // literal path.
        val url: String = DomainConfig.prefixApiUrl(DomainConfig.stickerCfg)
        ApiClient.get2(url, RequestParams(params!!), object : JSONHttpResponseHandler<Any?>(StickersList::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {

                // Delivered through applyStickerCache only on result 1 with a non-empty list;
                // otherwise the callback is never called.
                if (response.result == 1) {
                    val stickerDatas: StickersList = response as StickersList
                    if (stickerDatas.data != null && !stickerDatas.data.isNullOrEmpty()) {
                        val stickerFromServer = stickerDatas.data
                        val stickerList = SenseBeautyCache.getInstance().applyStickerCache(stickerFromServer)
                        iDataHandler.onDataLoaded(stickerList!!)
                    }
                }
            }
        })
    }
}
