/*
 * Drives the home screen's startup work: fetching the server config, loading caches and word lists
 * in a timed sequence, and keeping billing and tokens current. getInitCfg stores the config per
 * user under "cfg" plus the uid, and can restart the process when hasForcedChange finds that a
 * forced key changed against the copy stored earlier. initHomeData starts several services at
 * once, then runs the other loaders one after another in viewModelScope with fixed pauses. Most
 * network loaders run in scopeNetLife and log errors through Logger2 instead of throwing them.
 */
package yx.glo.pala.component.home.activity

import android.os.Process
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import androidx.lifecycle.viewModelScope
import app.icache.ICacheHolder
import com.drake.net.Post
import com.mt.libpay.billing.AppBillingClient
import com.mt.sdk.core.utils.common.LanguageUtils
import agora.GlobalHolder
import agora.LanguageManager
import agora.PrefsHelper
import app.urlconfig.DomainConfig
import game.luck.GameHandlerProvider
import jsonresponse.JsonStringResponseParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import app.login.LoginHelper
import startup.trace.StartupTracer
import app.textfilter.SensitiveWordFilter
import app.thread.ThreadUtils
import app.util.AppUtils
import app.util.GsonUtil
import yx.glo.pala.R
import yx.glo.pala.component.avchat.helper.SessionHeartBeatManager
import pala.component.msg.db.SessionTagManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.IMDirkWordResponse
import yx.glo.pala.data.bean.http.pay.PayProportionResponse
import yx.glo.pala.utils.account.AccountHelper
import yx.glo.pala.utils.init.InitManager

class HomeViewModel : ViewModel() {
    /**
     * Epoch milliseconds of the last billing reconnect; because it starts at 0, the first
     * reconnectBilling call always gets through.
     */
    private var lastCheckTime: Long = 0L

    fun getInitCfg() {

        scopeNetLife {
            val url = DomainConfig.getAPIUrl("/cfgv2/init")
            val response = Post<PayProportionResponse>(url) {
                setConverter(JsonStringResponseParser())
                param("live_tabs_version", "v2")
                param("tabs_version", "v1")
            }.await()
            response?.let {
                // The forced-key check has to run before the put below, because it reads the
                // config cached earlier under the same key; after the put it would compare the new
                // config with itself and never restart.
                val forcedChange = hasForcedChange(it.data.get_force(), it.data)
                ICacheHolder.getCache().put("cfg" + UserLoginInfo.getInstance().uid, it)
                LoginHelper.getInstance().applyPayBean(it.data)
                viewModelScope.launch {
                    DelayedAdPreloader(it).preload()
                }
                // Restarts only when a key in the server's forced list is set in the new config and
                // is missing or empty in the previously cached config, or its string value differs.
                if (forcedChange) {
                    AppUtils.showToast(AppUtils.getString(R.string.restart_tips))
                    // The toast gets 2000 ms to show before the process is ended.
                    ThreadUtils.postDelayed({
                        Process.killProcess(Process.myPid())
                        System.exit(0)
                    }, 2000)
                }

            }
        }.catch {
            Logger2.d(it)
        }
    }

    fun getMsgSetting() {
        scopeNetLife {
            MsgSettingLoader().load(this)
        }
    }

    fun initHomeData() {
        listenFcmToken()
        loadUserLocation()
        SessionHeartBeatManager.instance.start()
        StartupTracer.markHomeStart()
        val currentLanguage = LanguageManager.getInstance().locale
        LanguageUtils.Companion.applyLanguage(currentLanguage)
        InitManager.init(GlobalHolder.getContext())
        // The pauses add up, so each loader starts at a fixed time: quick comments at 800 ms,
        // gifts at 1100, blocked words at 1400, cupid at 1700, game config at 2900, recent
        // contacts at 4100, mid token at 4400 and VIP info at 4700. Clearing the ViewModel cancels
        // the steps that have not run yet.
        viewModelScope.launch {
            delay(800)
            loadQuickComment()
            delay(300)
            loadGiftCache()
            delay(300)
            loadBlockedWords()
            delay(300)
            triggerCupid()
            delay(1200)
            GameHandlerProvider.instance.provider.loadGameConfig { }
            delay(1200)
            SessionTagManager.getInstance().initRecentContacts()
            delay(300)
            loadMidToken()
            delay(300)
            // The view model's guarded loader: a refused or failed answer (signed out meanwhile) is logged, not thrown.
            this@HomeViewModel.loadVipInfo()
        }
    }

    // 检查重启
    private fun hasForcedChange(forcedKeys: Array<String>, payBean: PayProportionResponse.PayBean): Boolean {
        // Both configs become maps through a JSON round trip, and their values are compared as
        // strings. For example, for key "x" a new "2" against a cached "1" returns true, while a
        // new "" skips the key. Any exception ends in false, so a failed read never forces a
        // restart.
        try {
            var formalBean = ICacheHolder.getCache()
                .getAsSerializable("cfg" + UserLoginInfo.getInstance().uid) as PayProportionResponse?
            var payMap = HashMap<String, Any>()
            var map = GsonUtil.fromJson(GsonUtil.toJsonDefault(payBean), payMap.javaClass)
            HashMap<String, Any>()
            var objectMap = GsonUtil.fromJson(GsonUtil.toJsonDefault(formalBean?.data), map.javaClass)
            for (key in forcedKeys) {
                if (map[key] == null || "" + map[key] == "") {
                    continue
                }
                // Otherwise, keys whose cached value is null or empty always count as a change.
                if (objectMap[key] == null) {
                    return true
                }
                if ("" + objectMap[key] == "") {
                    return true
                }
                if ("" + objectMap[key] != "" + map[key]) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun listenFcmToken() {
        // A failed token task is dropped without a retry; only a successful token is reported.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = it.result
            scopeNetLife {
                reportFcmToken(token)
            }
        }
    }

    private fun loadGiftCache() {
        scopeNetLife {
            GiftCacheLoader().load(this)
        }.catch {
            Logger2.d(it)
        }
    }

    private fun loadQuickComment() {

        scopeNetLife {
            loadQuickComments()
        }.catch {
            Logger2.d(it)
        }
    }

    private fun triggerCupid() {

        scopeNetLife {
            markMiriTra()
        }.catch {
            Logger2.d(it)
        }
    }

    private fun loadUserLocation() {
        scopeNetLife {
            // Here this is the scope receiver, so the call goes to the loader defined for that
            // scope and does not recurse into this method.
            this.loadUserLocation()
        }.catch {
            Logger2.d(it)
        }
    }

    fun reconnectBilling() {
        viewModelScope.launch {
            // For example, calls at t and at t plus 10 s connect only once, and a call at t plus
            // 31 s connects again. viewModelScope runs on the main thread, so the field is read
            // and written from one thread.
            if (System.currentTimeMillis() - lastCheckTime > 30_000) {
                lastCheckTime = System.currentTimeMillis()
                AppBillingClient.getInstance().startConnection()
            }
        }
    }

    private fun loadVipInfo() {

        scopeNetLife {
            // As in loadUserLocation, this refers to the scope receiver, not to this ViewModel.
            this.loadVipInfo()
        }.catch {
            Logger2.d(it)
        }
    }

    private fun loadMidToken() {
        // Only a non-null, non-empty token replaces the stored mid token; otherwise the old value
        // stays.
        AccountHelper.getMidToken { token ->
            if (token != null && token.isNotEmpty()) {
                UserLoginInfo.getInstance().setMidToken(token)
            }
        }
    }

    private fun loadBlockedWords() {
        val dirtyWordPrefs = PrefsHelper.create(GlobalHolder.getContext(), "dirty_word_file_settings")
        val dirtyWordLocal = dirtyWordPrefs.get("dirty_word", "") as String
        // Whatever was saved under "dirty_word" is applied first, so the filter works before the
        // network answers; a missing or empty copy still initializes the filter with no words.
        try {
            val localWords = GsonUtil.fromJson(dirtyWordLocal, Array<String>::class.java)
            if (localWords != null && localWords.isNotEmpty()) {
                SensitiveWordFilter.getInstance().init(localWords)
            } else {
                SensitiveWordFilter.getInstance().init(arrayOf())
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
        scopeNetLife {
            // A successful answer is saved under the same key and then re-initializes the filter
            // with the server's list, replacing the local one.
            val url = DomainConfig.getAPIUrl(DomainConfig.DIRTY_WORD_API)
            val result = Post<IMDirkWordResponse>(url) {
                setConverter(JsonStringResponseParser())
            }.await()
            result?.let {
                dirtyWordPrefs?.put("dirty_word", GsonUtil.toJsonDefault(it))
                SensitiveWordFilter.getInstance().init(it.data)
            }
        }.catch {
            Logger2.d(it)
        }
    }
}
