/*
 * Backs the "my" screen by reading a cached menu layout from shared preferences, then refreshing
 * room info, menu tips, flat items, wallet, wallet-jump config and VIP info from the server, each
 * published through its own LiveData. refreshAll runs the cached read first so head items exist
 * before loadMyLight merges tips into them, then staggers the later requests. Responses with a
 * result other than 1 are ignored, except for VIP info, which is cleared. The accessor and request
 * functions at the end are aliases, and several of them point at the same LiveData or load.
 */
package yx.glo.pala.component.my.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.GsonUtil
import app.viewmodel.LoadingViewModel
import app.viewmodel.SingleLiveEvent
import agora.AgoraConfig
import app.log.Logger2
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.home.HomeMyItem
import yx.glo.pala.data.bean.home.HomeMyList
import yx.glo.pala.data.bean.home.Wallet
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse
import yx.glo.pala.data.bean.http.my.MyLightResponse
import yx.glo.pala.data.bean.http.my.MyWalletJumpResponse
import yx.glo.pala.data.bean.vip.MineVipInfoBean
import yx.glo.pala.data.bean.vip.MineVipInfoResponse

class MyViewModel(application: Application) : LoadingViewModel(application) {

    //房间信息
    val roomInfo =  MutableLiveData<ToUserRoomInfoResponse.ToUserRoom>()

    //我的页面 头部 item
    val headItems = MutableLiveData<List<HomeMyItem>>()

    //my item 分组
    val myListSections = MutableLiveData<List<List<HomeMyItem>>>()

    /**
     * Flat item list from loadMyLight, unlike the grouped myListSections that comes from the
     * cache.
     */
    val myItems = MutableLiveData<List<HomeMyItem>>()
    //my 钱包 数据
    val wallet = MutableLiveData<Wallet>()

    val walletJumpData = MutableLiveData<MyWalletJumpResponse.JumpData>()

    /**
     * True when any item of the latest light list has status 1, and not posted when that list is
     * null or empty.
     */
    val redDotVisible = SingleLiveEvent<Boolean>()

    /**
     * Set to null when the VIP request fails or returns another result code, so observers can
     * clear the view.
     */
    val vipInfo= SingleLiveEvent<MineVipInfoBean>()

    private fun updateRedDot(myList: List<HomeMyItem>?)
    {
        myList ?: return
        // An empty list also returns here, so the previous red-dot value stays.
        val lastData = myList.ifEmpty { null } ?: return

        var hasRedDot = false
        lastData.forEach { homeMyItem ->
            if(homeMyItem.status == 1 && !hasRedDot){
                hasRedDot = true
            }
        }

        redDotVisible.value=hasRedDot
    }

    /**
     * Searches only the current head items. The first match by identification wins, and null comes
     * back if no head items exist yet.
     */
    private fun findItem(identification: String): HomeMyItem? {
        return  headItems.value?.firstOrNull { it.identification == identification }
    }

    fun loadWalletJumpConfig() {
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/user/walletJumpConfig")
        ApiClient.get2(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(MyWalletJumpResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if(response.result == 1){
                        (response as MyWalletJumpResponse).run {
                            walletJumpData.run { value = data }
                        }
                    }
                }

            }
        )

    }

    fun loadCachedMyList() {
        try {
            // Reads the layout saved under my_new_icon. Any exception from reading or parsing is
            // logged, and both LiveData keep their values.
            val cachedJson = UserLoginInfo.getInstance().spUtils.get("my_new_icon", "") as String
            val myList = GsonUtil.fromJson(cachedJson, HomeMyList::class.java)
            headItems.run { value = myList.head }
            myListSections.run { value = myList.my_list }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    fun mergeHeadItems(list: List<HomeMyItem>?) {
        val headLiveDatas  = headItems.value ?: arrayListOf()
        // Only tips are copied from the server list, onto the matching cached items in place.
        // Server items with no match are dropped, so nothing merges before loadCachedMyList has
        // filled headItems.
        list?.forEach {
            val httpItem = findItem(it.identification)
            if (httpItem != null) {
                httpItem.tips = it.tips
            }
        }

        // Setting the same list again notifies observers that tips changed.
        headItems.value = headLiveDatas
    }

    fun refreshAll() {
        loadCachedMyList()
        loadRoomInfo()
        // Light data follows about 600 ms later and wallet-jump config about 1200 ms later. The
        // coroutine is cancelled if the ViewModel is cleared first.
        viewModelScope.launch{
            delay(600)
            loadMyLight()
            delay(600)
            loadWalletJumpConfig()
        }
    }

    /**
     * 拉取房间
     */
    fun loadRoomInfo(){
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl(DomainConfig.ROOM_INFO_PATH)
        ApiClient.get2(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(ToUserRoomInfoResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if(response.result == 1){
                        (response as ToUserRoomInfoResponse).run {
                            roomInfo.run { value = data }
                        }
                    }
                }

            }
        )
    }

    fun loadMyLight() {
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/user/myLight")
        ApiClient.get2(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(MyLightResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if(response.result == 1){
                        (response as MyLightResponse).run {
                            // A null payload returns from onSuccess, so none of the fields below
                            // change.
                            val cfg = data ?: return

                            AgoraConfig.updateFromSignConf(cfg.rt)

                            mergeHeadItems(cfg.head)
                            myItems.run { value = cfg.my_list }
                            wallet.run { value = cfg.wallet }

                            // The red dot is derived from the same my_list just published to
                            // myItems.
                            updateRedDot(response.data.my_list)
                        }
                    }
                }

            }
        )

    }

    fun loadVipInfo() {
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/u/Vip/getUserVipInfo")
        ApiClient.get2(
            url,
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(MineVipInfoResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if(response.result == 1){
                        (response as MineVipInfoResponse).let {
                            vipInfo.value = it.data

                            // Only a non-null payload is saved through VipManager.
                            it.data?.let {
                                VipManager.saveMyVipInfo(it)
                            }
                        }
                    }else{
                        vipInfo.value = null
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    vipInfo.value = null
                }

            }
        )

    }

    // The two "my" screens read the data above through these accessors and start the loads
    // below through their request names.

    /** Room info of the signed-in user, filled by requestUserInfo. */
    fun userInfo(): MutableLiveData<ToUserRoomInfoResponse.ToUserRoom> = roomInfo

    /**
     * Same LiveData as userInfo.
     */
    fun userRoom(): MutableLiveData<ToUserRoomInfoResponse.ToUserRoom> = roomInfo

    fun vipInfo(): SingleLiveEvent<MineVipInfoBean> = vipInfo

    fun wallet(): MutableLiveData<Wallet> = wallet

    fun walletJump(): MutableLiveData<MyWalletJumpResponse.JumpData> = walletJumpData

    fun headItems(): MutableLiveData<List<HomeMyItem>> = headItems

    /**
     * Alias of headItems, so both names observe the same list.
     */
    fun quickItems(): MutableLiveData<List<HomeMyItem>> = headItems

    fun myList(): MutableLiveData<List<List<HomeMyItem>>> = myListSections

    /**
     * Same grouped sections as myList.
     */
    fun menuGroups(): MutableLiveData<List<List<HomeMyItem>>> = myListSections

    fun myItems(): MutableLiveData<List<HomeMyItem>> = myItems

    /**
     * Same flat list as myItems.
     */
    fun myPoints(): MutableLiveData<List<HomeMyItem>> = myItems

    /**
     * Runs the full staggered refresh of refreshAll.
     */
    fun loadInitialData() = refreshAll()

    fun requestMenu() = loadCachedMyList()

    fun requestUserInfo() = loadRoomInfo()

    fun requestMyItems() = loadMyLight()

    /**
     * Issues the same light request as requestMyItems, so calling both sends two requests.
     */
    fun requestMyPoints() = loadMyLight()

    fun requestWalletJump() = loadWalletJumpConfig()

    fun requestVipInfo() = loadVipInfo()

    /** Head items from a light list only bring their tips, as in loadMyLight. */
    fun setHeadItems(list: List<HomeMyItem>?) = mergeHeadItems(list)

    /**
     * Same merge as setHeadItems.
     */
    fun updateHead(list: List<HomeMyItem>?) = mergeHeadItems(list)

}
