/*
 * Keeps the user's block switches (all, gift, car, float, gift noise, car noise) as one JSON
 * record in MMKV, with an in-memory copy tagged by uid. Every public read goes through
 * loadSettings. It fetches the record via getSettings, turns off any switch whose start time is
 * 168 or more hours old, and writes back through saveSettings only if something changed.
 * getSettings and saveSettings share cachedSettings and cachedUid under the object's lock and pass
 * copies in and out, so a caller's edits take effect only once saved.
 */
package yx.glo.pala.component.vlive.helper

import prefs.PrefsManager
import com.google.gson.Gson
import yx.glo.pala.data.bean.UserLoginInfo
import java.util.concurrent.TimeUnit

object BlockSettingsManager {
    /**
     * Gson is built on first use and then reused by both reading and writing.
     */
    private val gsonLazy = lazy { createGson() }
    private var cachedSettings: BlockSettings? = null
    /**
     * Uid the cache was filled for; when the login uid differs, getSettings reads storage again.
     */
    private var cachedUid = 0

    init {
        // Runs on first access to the object, so expiry is applied and the cache filled before any
        // public call returns.
        loadSettings()
    }

    /**
     * 加载并检查各个分项禁言是否过期，若过期则自动解禁
     * */
    private fun loadSettings(): BlockSettings {
        val settings = getSettings()
        var changed = false

        // When everything is blocked, only allBlockTime is checked, and reset() clears every
        // switch and time at once; the per-item times are ignored in this branch.
        if (settings.isAllBlocked) {
            if(isBlockExpired(settings.allBlockTime)){
                settings.reset()
                changed = true
            }
        }else{
            if (settings.isGiftBlocked && isBlockExpired(settings.giftBlockTime)) {
                settings.isGiftBlocked = false
                settings.giftBlockTime = 0L
                changed = true
            }
            if (settings.isCarBlocked && isBlockExpired(settings.carBlockTime)) {
                settings.isCarBlocked = false
                settings.carBlockTime = 0L
                changed = true
            }
            if (settings.isFloatBlocked && isBlockExpired(settings.floatBlockTime)) {
                settings.isFloatBlocked = false
                settings.floatBlockTime = 0L
                changed = true
            }
            if (settings.isGiftNoiseBlocked && isBlockExpired(settings.giftNoiseBlockTime)) {
                settings.isGiftNoiseBlocked = false
                settings.giftNoiseBlockTime = 0L
                changed = true
            }
            if (settings.isCarNoiseBlocked && isBlockExpired(settings.carNoiseBlockTime)) {
                settings.isCarNoiseBlocked = false
                settings.carNoiseBlockTime = 0L
                changed = true
            }
        }
        // Storage is rewritten only when an expiry changed something, not on every read.
        if (changed) {
            saveSettings(settings)
        }
        return settings
    }

    /**
     * 检查当前是否存在任何屏蔽项
     */
    @JvmStatic
    fun isAnyBlocked(): Int {
        // Gives 1 if any switch is still on after expiry, else 0; for example, only car noise on
        // gives 1.
        val settings = loadSettings()
        return if (settings.isAllBlocked ||
            settings.isGiftBlocked ||
            settings.isCarBlocked ||
            settings.isFloatBlocked ||
            settings.isGiftNoiseBlocked ||
            settings.isCarNoiseBlocked
        ) 1 else 0

    }

    /**
     * Mutable record written to JSON as it stands, so its property names are the stored keys.
     */
    data class BlockSettings(
        var isAllBlocked: Boolean = false,
        var isGiftBlocked: Boolean = false,
        var isCarBlocked: Boolean = false,
        var isFloatBlocked: Boolean = false,
        var isGiftNoiseBlocked: Boolean = false,
        var isCarNoiseBlocked: Boolean = false,
        var giftBlockType: Int = 1,  // 2:屏蔽所有
        var carBlockType: Int = 1,   // 2:屏蔽所有
        var giftBlockTime: Long = 0L,    // 屏蔽开始时间，毫秒
        var carBlockTime: Long = 0L,     // 屏蔽开始时间，毫秒
        var floatBlockTime: Long = 0L,   // 屏蔽开始时间，毫秒
        var giftNoiseBlockTime: Long = 0L,   // 毫秒
        var carNoiseBlockTime: Long = 0L,    // 毫秒
        var allBlockTime: Long = 0L,      // 全部禁言时间，毫秒
    ) {
        /**
         * Puts every field back to its constructor default, including block types to 1.
         */
        fun reset() {
            isAllBlocked = false
            isGiftBlocked = false
            isCarBlocked = false
            isFloatBlocked = false
            isGiftNoiseBlocked = false
            isCarNoiseBlocked = false
            giftBlockType = 1
            carBlockType = 1
            giftBlockTime = 0L
            carBlockTime = 0L
            floatBlockTime = 0L
            giftNoiseBlockTime = 0L
            carNoiseBlockTime = 0L
            allBlockTime = 0L
        }
    }

    data class BlockState(
        val isAllBlocked: Boolean = false,
        val isGiftBlocked: Boolean = false,
        val isGiftBlockAll: Boolean = false,
        val isCarBlocked: Boolean = false,
        val isCarBlockAll: Boolean = false,
        val isFloatBlocked: Boolean = false,
        val isGiftNoiseBlocked: Boolean = false,
        val isCarNoiseBlocked: Boolean = false
    )

    @JvmStatic
    fun getBlockState(): BlockState {
        val settings = loadSettings()
        /**
         * A block type of 2 becomes the matching BlockAll flag; any other value, such as the
         * default 1, gives false.
         */
        return BlockState(
            isAllBlocked = settings.isAllBlocked,
            isGiftBlocked = settings.isGiftBlocked,
            isGiftBlockAll = settings.giftBlockType == 2,
            isCarBlocked = settings.isCarBlocked,
            isCarBlockAll = settings.carBlockType == 2,
            isFloatBlocked = settings.isFloatBlocked,
            isGiftNoiseBlocked = settings.isGiftNoiseBlocked,
            isCarNoiseBlocked = settings.isCarNoiseBlocked
        )
    }

    private fun getGson(): Gson {
        return gsonLazy.value
    }

    private fun createGson(): Gson {
        return Gson()
    }

    private fun isBlockExpired(blockTime: Long): Boolean {
        // A zero start time means no time was recorded, so that switch never expires by itself.
        if (blockTime == 0L) return false
        val currentTime = System.currentTimeMillis()
        // toHours truncates, so a block started 167h59m ago gives 167 and stays, while at 168h it
        // expires; a start time in the future gives a negative value and never expires.
        val hoursDiff = TimeUnit.MILLISECONDS.toHours(currentTime - blockTime)
        // 屏蔽达到168小时（一周）后自动过期
        return hoursDiff >= 168
    }

    private fun getCurrentUid(): Int {
        return UserLoginInfo.getInstance().uid
    }

    @JvmStatic
    @Synchronized
    fun getSettings(): BlockSettings {
        val uid = getCurrentUid()
        cachedSettings?.let {
            // For the same uid a copy is returned, so a caller's edits leave the cache untouched.
            if (cachedUid == uid) return it.copy()
        }

        // Without MMKV, a default record is cached for this uid and a copy returned.
        val mmkv = PrefsManager.getInstance().mmkv ?: return BlockSettings().also { fresh ->
            cachedSettings = fresh
            cachedUid = uid
        }.copy()
        // The storage key contains no uid; the uid only decides when the cache is re-read.
        val json = mmkv.decodeString("key_block_settings", "")
        // Empty JSON, a parse error (printed, not thrown) or a null parse result all fall back to
        // defaults.
        val parsed = if (json.isNullOrEmpty()) {
            BlockSettings()
        } else {
            try {
                getGson().fromJson(json, BlockSettings::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                BlockSettings()
            }
        } ?: BlockSettings()

        cachedSettings = parsed
        cachedUid = uid
        return parsed.copy()
    }

    @Synchronized
    fun saveSettings(settings: BlockSettings) {
        // Without MMKV nothing is written and the cache stays as it was.
        val mmkv = PrefsManager.getInstance().mmkv ?: return
        try {
            mmkv.encode("key_block_settings", getGson().toJson(settings))
            // The cache is replaced only after encoding succeeds, and is tagged with the uid
            // current at that moment.
            cachedSettings = settings.copy()
            cachedUid = getCurrentUid()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
