/*
 * Holds the lucky-wheel state in one lazily created, process-wide instance and fetches its data
 * through an attached RenteZaView2. attach stores the view and context and then asks it for the
 * free-chance flag, the rules text and the base configs. Each answer is written into a field by a
 * callback, and base configs are split into a normal gear (type 1) and a special gear (type 2).
 * showDialog records the caller's parameters and then shows a RenteZaDialog.
 */
package app.resources2

import android.content.Context
import app.util.DeviceUtils
import androidx.fragment.app.FragmentActivity
import com.velnovo.component.renteza.dialog.RenteZaDialog
import config.GameConfig
import com.velnovo.component.renteza.model.BaseLuckTurntablecfg
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.RoomMsg
import com.velnovo.component.renteza.view.DimenUtils
import java.lang.ref.WeakReference

class RenteZaPresenter private constructor() {
    /**
     * Last type-2 entry from the latest non-null config load; a list with no type-2 entry leaves
     * the earlier value in place.
     */
    var specialGearCfg: BaseLuckTurntablecfg? = null
        private set
    var checkingFreeChance: Boolean = false
        private set
    var isSingleMode: Boolean = false
        private set
    var dismissCallback: DismissCallback? = null
        private set

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads still build only one
         * presenter.
         */
        private val instanceHolder = lazy { RenteZaPresenter() }
        val instance: RenteZaPresenter
            get() = instanceHolder.value
    }

    /**
     * Held weakly so this long-lived singleton does not keep the GameConfig reachable.
     */
    var gameAnalysisRef: WeakReference<GameConfig>? = null
    /**
     * Null until attach; every load below starts with view?, so it does nothing while this is
     * null.
     */
    var view: RenteZaView2? = null
        private set
    var appContext: Context? = null
        private set
    private var viewAttached: Boolean = false
    private var configList: List<BaseLuckTurntablecfg>? = null
    var normalGearCfg: BaseLuckTurntablecfg? = null
        private set

    fun updateConfigList(cfg: List<BaseLuckTurntablecfg>?) {
        configList = cfg
    }

    /**
     * Scans the whole list, so the last type-2 entry wins: for [A(2), B(1), C(2)] it keeps C.
     */
    fun updateSpecialGear(baseCfg: List<BaseLuckTurntablecfg>) {
        baseCfg.forEach {
            if (it.type == 2) {
                specialGearCfg = it
            }
        }
    }

    fun updateNormalGear(baseCfg: List<BaseLuckTurntablecfg>) {
        baseCfg.forEach {
            if (it.type == 1) {
                normalGearCfg = it
            }
        }
    }

    /**
     * Null rules text from the view is stored as an empty string.
     */
    var balanceText: String = ""
        private set

    fun loadBalance() {
        view?.loadRules {
            balanceText = it ?: ""
        }
    }

    fun checkFreeChanceState() {
        view?.checkFreeChance {
            checkingFreeChance = it
        }
    }

    /**
     * The order of the loads is fixed, but when each field is filled depends on when the view
     * calls back. viewAttached turns true only after all three requests have been made.
     */
    fun attach(view: RenteZaView2, context: Context) {
        this.view = view
        this.appContext = context
        checkFreeChanceState()
        loadBalance()
        loadConfigs()
        viewAttached = true
    }

    private var dialog: RenteZaDialog? = null
    private var gameId: String = ""

    var dataId: String = ""
    var fromSource: String = ""

    private var roomMsgs: String = ""

    /**
     * Each call creates a fresh dialog and drops the old reference. The parameters and DimenUtils
     * are set up before show.
     */
    fun showDialog(context: FragmentActivity, data_id: String, from: String, single: Boolean, dismissCallBack: DismissCallback?) {
        this.dataId = data_id
        this.fromSource = from
        this.isSingleMode = single
        this.dismissCallback = dismissCallBack
        DimenUtils.init(context)

        dialog = RenteZaDialog()
        dialog?.show(context.supportFragmentManager, "wheel")

    }

    /**
     * Returns false when no dialog was ever created or its inner Dialog does not exist yet.
     */
    fun isDialogShowing(): Boolean {
        return dialog?.let {
            if (it != null && it.dialog != null) {
                it.dialog!!.isShowing()
            } else {
                false
            }
        } ?: false
    }

    fun loadConfigs() {
        view?.loadBaseConfigs {
            it?.let {
                updateConfigList(it)
                updateNormalGear(it)
                updateSpecialGear(it)
            }
        }
    }

    interface Listener {
        fun onRoomMsgs(data: List<RoomMsg>)
        fun onCriticalHit(data: GetLuckTurntableCfg.CriticalHitInfo)
    }

    var listener: Listener? = null
        private set

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Works like loadConfigs, but then hands the list to callback. The callback never runs if
     * there is no view or the view returns null.
     */
    fun loadConfigsWithCallback(callback: (List<BaseLuckTurntablecfg>) -> Unit) {
        view?.let { view ->
            view.loadBaseConfigs {
                it?.let {
                    updateConfigList(it)
                    updateNormalGear(it)
                    updateSpecialGear(it)
                    callback.invoke(it)
                }
            }
        }
    }

    /** True when the current locale lays text out right to left. */
    fun isRtl(): Boolean = DeviceUtils.isRtl()

    var isAutoShow = true
    var extraText1 = ""
    var extraText2 = ""
}
