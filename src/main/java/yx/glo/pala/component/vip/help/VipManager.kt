/*
 * Decides which VIP-gated scenes are locked for the current user by comparing the cached vip_type
 * with per-scene limits parsed from the stored init sync data. refreshVipInfo fetches the user's
 * VIP info, saves it as JSON under cache_my_vip_info and then posts true on the
 * vip_subscribe_success channel, so every lock check reads whatever was last saved. Users with sex
 * 2 are never locked. The find-goddess scene also keeps a window start time and a use count in
 * MMKV, which consumeFindGoddessUse increments.
 */
package yx.glo.pala.component.vip.help

import app.log.Logger2
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.gson.Gson
import app.events2.LiveDataStore
import prefs.PrefsManager
import app.urlconfig.DomainConfig
import jsonresponse.JsonStringResponseParser as JsonConverter
import app.thrift.fieldnames.ThriftFieldNames
import app.util.GsonUtil
import app.util.PrefsUtils
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.init0.InitSyncNewBean
import yx.glo.pala.data.bean.http.init0.MineVipLimitModel
import yx.glo.pala.data.bean.vip.MineVipInfoBean
import yx.glo.pala.data.bean.vip.MineVipInfoResponse

object VipManager {
    /**
     * Holds whatever value setPayStartTime last passed; nothing in this object reads it.
     */
    var lastSyncTime: Long = 0

    /** Both subscription screens stamp the time a purchase starts. */
    fun setPayStartTime(time: Long) {
        lastSyncTime = time
    }

    /**
     * 将VIP信息保存到本地缓存
     */
    fun saveMyVipInfo(info: MineVipInfoBean) {
        // A serialization or storage exception is printed and swallowed; if toJson fails, the
        // cached value is left unchanged.
        try {
            // 获取项目中使用的 Gson 实例
            val jsonStr = GsonUtil.getGson().toJson(info)
            // 存入 MMKV
            PrefsManager.getInstance().getMmkv().encode("cache_my_vip_info", jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从本地缓存读取VIP信息
     */
    fun getCachedVipInfo(): MineVipInfoBean? {
        val jsonStr = PrefsManager.getInstance().getMmkv().decodeString("cache_my_vip_info", "")
        // No cache, or a stored empty string, means no VIP info; the lock checks then treat
        // vip_type as 0.
        if (jsonStr.isNullOrEmpty()) return null
        return try {
            // 从 JSON 字符串转回 Bean 对象
            GsonUtil.getGson().fromJson(jsonStr, MineVipInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取全局 VIP 限制配置（从初始化同步数据中读取）
     */
    fun getVipLimitConfig(): MineVipLimitModel? {
        val jsonStr = PrefsUtils.getString3(LoveClubApplication.getApplication(), ThriftFieldNames.KEY_INIT_SYNC_DATA, "")!!
        if (jsonStr.isEmpty()) {
            return null
        }
        return try {
            // Parses the whole init sync snapshot on every call and keeps only vip_limit;
            // malformed JSON gives null instead of an exception.
            val initData = Gson().fromJson(jsonStr, InitSyncNewBean::class.java)
            initData?.vip_limit
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 根据业务场景判断是否受 VIP 限制（返回 true 表示受限）
     */
    fun isSceneAllowed(scene: Int): Boolean {
        val userInfo = UserLoginInfo.getInstance()
        
        // sex == 2 的用户不受 VIP 限制
        if (userInfo.sex == 2) return false
        
        // 当前用户 VIP 等级（读取本地缓存）
        val myVip = getCachedVipInfo()?.vip_type ?: 0

        // Returns true when the scene is locked, meaning the user's vip_type is below the scene's
        // allow_vip_type. A missing limit counts as 0. For example, myVip 0 with no config gives 0
        // < 0, which is unlocked, but myVip 0 against allow_vip_type 1 is locked. Unknown scene
        // ids are never locked.
        return when (scene) {
            1 -> isFindGoddessLocked()
            2 -> {
                val limit = getVipLimitConfig()?.home_list_limit
                val requiredVip = limit?.allow_vip_type ?: 0
                myVip < requiredVip
            }
            3 -> {
                val limit = getVipLimitConfig()?.cupid_msg_limit
                val requiredVip = limit?.allow_vip_type ?: 0
                myVip < requiredVip
            }
            4 -> {
                val limit = getVipLimitConfig()?.stranger_msg_limit
                val requiredVip = limit?.allow_vip_type ?: 0
                myVip < requiredVip
            }
            5 -> {
                val limit = getVipLimitConfig()?.like_me_limit
                val requiredVip = limit?.allow_vip_type ?: 0
                myVip < requiredVip
            }
            else -> false
        }
    }

    /**
     * Whether the scene is locked for this user (true = locked): the same rule as
     * isSceneAllowed, for the callers that redraw a list's lock state.
     */
    fun isLockByScene(scene: Int): Boolean = isSceneAllowed(scene)

    /**
     * 判断发送消息是否受 VIP 限制（返回 true 表示受限），ID 末位在允许名单内时豁免
     */
    fun canSendMessage(id: String, scene: Int): Boolean {
        val userInfo = UserLoginInfo.getInstance()
        if (userInfo.sex == 2) return false 
        
        val myVip = getCachedVipInfo()?.vip_type ?: 0

        return when (scene) {
            1 -> {
                val config = getVipLimitConfig()?.cupid_msg_limit
                val isLocked = myVip < (config?.allow_vip_type ?: 0)
                // The lock is skipped when the id's last character is in msg_allow_config, even if
                // the user is below the required VIP level.
                !isIdInAllowList(id, config?.msg_allow_config) && isLocked
            }
            2 -> {
                val config = getVipLimitConfig()?.stranger_msg_limit
                val isLocked = myVip < (config?.allow_vip_type ?: 0)
                Logger2.log("测试vip","listId:"+config?.msg_allow_config+", id:"+id)

                !isIdInAllowList(id, config?.msg_allow_config) && isLocked
            }
            else -> false
        }
    }

    /**
     * 判断 ID 末位是否在允许名单内
     */
    private fun isIdInAllowList(id: String, listId: List<String>?): Boolean {
        // Matches the id's last character as a one-character string: id "10237" with list
        // ["7","9"] is exempt, but "10238" is not. An empty id or list never exempts.
        if (id.isEmpty()) return false
        if (listId.isNullOrEmpty()) return false
        // 取 ID 后一位与预设名单对比，如果匹配则豁免权限
        val lastChar = id.last().toString()
        return listId.contains(lastChar)
    }

    /**
     * “发现女神” 解锁窗口与使用次数逻辑
     */
    private fun isFindGoddessLocked(): Boolean {
        // A missing find_godness_limit locks this scene, while the other scenes unlock when their
        // config is missing.
        val config = getVipLimitConfig()?.find_godness_limit ?: return true
        val allowVipType = config.allow_vip_type ?: 0
        val allowMaxCount = config.max_allow_count ?: 0
        val unlockHours = config.max_allow_time ?: 0
        // max_allow_time is in hours, so 24 becomes 86400 seconds, compared with the Unix-second
        // clock below.
        val unlockDurationSeconds = unlockHours * 3600L

        val userInfo = getCachedVipInfo()
        val myVip = userInfo?.vip_type ?: 0
        
        if (myVip >= allowVipType) {
            Logger2.log("VipLock", "用户为 VIP，不锁")
            return false
        }

        val mmkv = PrefsManager.getInstance().getMmkv()
        val now = System.currentTimeMillis() / 1000
        val lastUnlockTime = mmkv.getLong("cache_find_girl_unlock_time", 0L)
        val usedCount = mmkv.getInt("cache_find_girl_used_count", 0)

        // With no stored start, or a window at least unlockDurationSeconds old, this opens a new
        // window with count 0 and unlocks. Checking therefore writes state. If max_allow_time is
        // missing the duration is 0, so every call opens a new window.
        if (lastUnlockTime <= 0L || now - lastUnlockTime >= unlockDurationSeconds) {
            mmkv.putLong("cache_find_girl_unlock_time", now)
            mmkv.putInt("cache_find_girl_used_count", 0)
            Logger2.log("VipLock", "开启新的发现女神解锁窗口")
            return false
        }
        
        // Locks once usedCount reaches allowMaxCount - 1: with max_allow_count 3 it is unlocked at
        // used 0 and 1 and locked at 2.
        if (usedCount >= allowMaxCount - 1) {
            Logger2.log("VipLock", "发现女神次数已用完，继续锁定")
            return true
        }
        
        return false
    }

    fun consumeFindGoddessUse() {
        val mmkv = PrefsManager.getInstance().getMmkv()
        // Adds one to the count for the current window without checking the window; only
        // isFindGoddessLocked resets the count.
        val usedCount = mmkv.getInt("cache_find_girl_used_count", 0) + 1
        mmkv.putInt("cache_find_girl_used_count", usedCount)
        Logger2.log("VipLock", "消耗一次发现女神次数，used=$usedCount")
    }

    /**
     * 判定条件：sex == 1 + VIP==0 + 全局开关已打开(show_vip==1)
     */
    fun isEligibleForVipPromo(): Boolean {
        val userInfo = UserLoginInfo.getInstance()
        // A missing VIP cache makes isFreeVipType false, so the promo is withheld until
        // refreshVipInfo has saved info.
        return userInfo.sex == 1 && isFreeVipType() && isShowVip()
    }

    /**
     * Returns 0 when the config or home_list_limit is absent.
     */
    fun getHomeListMaxCount(): Int = getVipLimitConfig()?.home_list_limit?.max_allow_count ?: 0

    fun isFreeVipType(): Boolean = getCachedVipInfo()?.vip_type == 0

    fun isShowVip(): Boolean = getVipLimitConfig()?.show_vip == 1

    /**
     * 刷新 VIP 信息并缓存到本地
     */
    fun refreshVipInfo() {
        scope {
            val response = Post<MineVipInfoResponse>(
                DomainConfig.getAPIUrl("/u/Vip/getUserVipInfo")
            ) {
                converter = JsonConverter()
            }.await()
            
            // Only result 1 with non-null data updates the cache and notifies listeners; any other
            // response leaves the old cache and posts nothing. The save happens before the post,
            // so listeners that read the cache see the new value.
            if (response != null && response.result == 1) {
                response.data?.let {
                    saveMyVipInfo(it) // 存入本地缓存
                    Logger2.log("测试vip状态","getVipInfoData-saveMyVipInfo:"+it.vip_type)
                    LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java).post(true)
                }
            }
        }
    }
}
