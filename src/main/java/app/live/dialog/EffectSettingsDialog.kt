/*
 * Shows a full-screen dialog, anchored at the bottom, where the user can switch off live-room
 * effects: gift, entry and floating-banner visuals, gift and seat sounds, and a master switch over
 * all five. Every click handler takes the same path: read settings from BlockSettingsManager,
 * change flags, set or clear each item's block time, save, then call refreshAllViews.
 * refreshAllViews redraws every row from the stored settings and ends with syncSettingsState,
 * which turns the master flag on once all five items are blocked and off once any of them is not.
 * Each blocked item shows a countdown of a one-week window that starts at its block time. The view
 * binding lives from construction until dismiss, and getBinding must not be called after that.
 */
package app.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.jump.JumpHelper
import app.ui.binding.DialogLiveBlockSetLayoutBinding
import app.util.AppUtils
import dialog.BaseDialog
import click.DebouncedClickListener
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import yx.glo.pala.R
import yx.glo.pala.component.vlive.helper.BlockSettingsManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.init0.JumpBean

/**
 * 特效屏蔽设置弹窗
 *
 * 支持用户自定义各种特效的屏蔽行为，包括：
 * - 全部屏蔽
 * - 礼物特效
 * - 进场特效
 * - 飘屏特效
 * - 礼物音效
 * - 座驾音效
 *
 * 功能特点：
 * - 礼物/进场支持两种屏蔽类型（他人/全部）
 * - 自动关闭时间显示
 * - 动态 UI 更新
 */
class EffectSettingsDialog(context: Context) : BaseDialog(context) {

    /**
     * Nullable so that dismiss can release it; it is non-null from the first line of init until
     * dismiss sets it back to null.
     */
    private var binding: DialogLiveBlockSetLayoutBinding? = null

    init {
        // Must be assigned before any getBinding call, because getBinding uses !! and would throw
        // on null.
        binding = DialogLiveBlockSetLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(getBinding().root)

        // Makes the window transparent, full-size and bottom-gravity, so the root layout covers
        // the whole screen and acts as a tap-to-close backdrop behind the content panel.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wl = window.attributes
            wl.width = WindowManager.LayoutParams.MATCH_PARENT
            wl.height = WindowManager.LayoutParams.MATCH_PARENT
            wl.windowAnimations = R.style.sdkr_animBottomWithDecelerate
            wl.gravity = Gravity.BOTTOM
            window.attributes = wl
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }

        // 点击背景关闭
        getBinding().root.isClickable = true
        getBinding().root.isFocusable = true
        // Any tap that reaches the root, meaning outside the content panel, closes the dialog, in
        // addition to the cancel-on-outside-touch setting above.
        getBinding().root.setOnClickListener { dismiss() }
        // 阻止内容区点击事件穿透
        getBinding().linearLayout.setOnClickListener { }

        //指导图
        val jumpBean: JumpBean? = UserLoginInfo.getInstance().hiddenEffectGuideRoute
        // The guide icon stays hidden unless the login info has a jump route with a non-empty
        // uri_type.
        if (jumpBean != null && jumpBean.uri_type != null && !TextUtils.isEmpty(jumpBean.uri_type)) {
            getBinding().ivAnswer.visibility = View.VISIBLE
            // The 800 ms debounce limits repeated navigation from fast taps. The context is passed
            // inside a WeakReference, so JumpHelper does not get a strong reference to it.
            getBinding().ivAnswer.setOnClickListener(DebouncedClickListener(800L, View.OnClickListener {
                JumpHelper.jumpByKey(WeakReference(context), jumpBean.uri_type, jumpBean.uri_param)
            }))
        }

        // 初始化页面状态
        refreshAllViews()
        bindClickListeners()
    }

    /**
     * Throws if called after dismiss has cleared the binding, so every refresh method must run
     * only while the dialog is alive.
     */
    private fun getBinding(): DialogLiveBlockSetLayoutBinding = binding!!

    /**
     * 同步全部开关与子开关状态
     */
    private fun syncSettingsState() {
        // Reconciles the master flag with the five item flags. Only isAllBlocked and allBlockTime
        // change here, which is why only the master switch is redrawn.
        val settings = BlockSettingsManager.getSettings()
        // True only when the master flag is off while all five items are blocked. For example,
        // turning on the last of five items one by one lands here.
        val allOn = !settings.isAllBlocked &&
            settings.isGiftBlocked &&
            settings.isCarBlocked &&
            settings.isFloatBlocked &&
            settings.isGiftNoiseBlocked &&
            settings.isCarNoiseBlocked
        if (allOn) {
            // The master switch gets a fresh timestamp; the item times are left as they are.
            settings.isAllBlocked = true
            settings.allBlockTime = currentTimeRounded()
            BlockSettingsManager.saveSettings(settings)
            refreshMasterSwitch()
        }
        // The reverse case: the master flag is on while at least one item is off, so the master is
        // cleared and its time reset to zero.
        if (settings.isAllBlocked &&
            (!settings.isGiftBlocked || !settings.isCarBlocked || !settings.isFloatBlocked ||
                !settings.isGiftNoiseBlocked || !settings.isCarNoiseBlocked)
        ) {
            settings.isAllBlocked = false
            settings.allBlockTime = 0
            BlockSettingsManager.saveSettings(settings)
            refreshMasterSwitch()
        }
    }

    /**
     * 当前时间（毫秒，按秒取整）
     */
    private fun currentTimeRounded(): Long = System.currentTimeMillis()  / 1000 * 1000

    /**
     * 计算并格式化剩余时间
     */
    private fun formatRemainingTime(blockTime: Long): String {
        // A zero time means the item is not blocked, so no countdown text is shown.
        if (blockTime == 0L) return ""

        // Elapsed whole seconds since the block started. Both values are rounded down to the
        // second, so the division is exact.
        val autoCloseTime = (currentTimeRounded() - blockTime) / 1000
        val weekInSeconds = TimeUnit.HOURS.toSeconds(168) // 一周 = 168 小时
        // The remaining part of a 604800-second week. Example: 3661 s elapsed gives 601139 s left,
        // which formats as 166 h 58 m 59 s.
        val remainingTime = weekInSeconds - autoCloseTime
        // Once a week or more has passed, the text is empty. Nothing here turns the flag itself
        // off.
        if (remainingTime <= 0) return ""

        // Hours are not wrapped into days, so the value can be as high as 167.
        val hours = remainingTime / 3600
        val minutes = (remainingTime % 3600) / 60
        val seconds = remainingTime % 60
        // The string resource must take three integer arguments in hours, minutes, seconds order.
        return String.format(AppUtils.getString(R.string.effect_block_auto_close), hours, minutes, seconds)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Inside these lambdas, this is the dialog, which each companion handler takes as its
        // first argument.
        val viewBinding = getBinding()
        viewBinding.backImage.setOnClickListener { onCloseClick(this, it) }
        viewBinding.allLayout.setOnClickListener { toggleAllEffects(this, it) }
        viewBinding.giftLayout.setOnClickListener { toggleGiftEffect(this, it) }
        viewBinding.carLayout.setOnClickListener { toggleEnterEffect(this, it) }
        viewBinding.floatLayout.setOnClickListener { toggleBannerEffect(this, it) }
        viewBinding.giftSelectLayout1.setOnClickListener { selectGiftOthers(this, it) }
        viewBinding.giftSelectLayout2.setOnClickListener { selectGiftAll(this, it) }
        viewBinding.carSelectLayout1.setOnClickListener { selectEnterOthers(this, it) }
        viewBinding.carSelectLayout2.setOnClickListener { selectEnterAll(this, it) }
        viewBinding.giftNoiseLayout.setOnClickListener { toggleGiftSound(this, it) }
        viewBinding.carNoiseLayout.setOnClickListener { toggleSeatSound(this, it) }
    }

    /**
     * 刷新全部开关
     */
    private fun refreshMasterSwitch() {
        val settings = BlockSettingsManager.getSettings()
        // The master switch icon reflects only isAllBlocked, not whether the five items are all
        // on.
        getBinding().blockAllImage.setImageResource(if (settings.isAllBlocked) R.drawable.on else R.drawable.off)
    }

    /**
     * 刷新进场选择图标
     */
    private fun refreshEnterIcons() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            // Type 1 lights the first option (others) and type 2 lights the second (all). Any
            // other value leaves both options unselected.
            carSelectImage1.setImageResource(
                if (settings.carBlockType == 1) R.drawable.ic_live_effect_sel1 else R.drawable.ic_live_effect_sel0
            )
            carSelectImage2.setImageResource(
                if (settings.carBlockType == 2) R.drawable.ic_live_effect_sel1 else R.drawable.ic_live_effect_sel0
            )
        }
    }

    /**
     * 刷新座驾音效视图
     */
    private fun refreshSeatViews() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            blockCarNoiseImage.setImageResource(if (settings.isCarNoiseBlocked) R.drawable.on else R.drawable.off)
            // The countdown text appears only while the seat-sound item is blocked; it can still
            // be empty if the block time is zero or expired.
            carNoiseContentText.visibility = if (settings.isCarNoiseBlocked) View.VISIBLE else View.GONE
            carNoiseContentText.text = if (settings.isCarNoiseBlocked) formatRemainingTime(settings.carNoiseBlockTime) else ""
        }
    }

    /**
     * 刷新进场视图
     */
    private fun refreshEnterViews() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            blockCarImage.setImageResource(if (settings.isCarBlocked) R.drawable.on else R.drawable.off)
            // The others/all selector for entry effects is shown only while entry effects are
            // blocked.
            carDetailLayout.visibility = if (settings.isCarBlocked) View.VISIBLE else View.GONE
            // The option icons are redrawn only when the selector is visible. A hidden selector
            // keeps its previous icons until it is shown again.
            if (carDetailLayout.visibility == View.VISIBLE) {
                refreshEnterIcons()
            }
            // Unlike the sound and banner rows, this text's visibility is not changed here; it is
            // only filled or cleared.
            carContentText.text = if (settings.isCarBlocked) formatRemainingTime(settings.carBlockTime) else ""
        }
    }

    /**
     * 刷新飘屏视图
     */
    private fun refreshBannerViews() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            blockFloatImage.setImageResource(if (settings.isFloatBlocked) R.drawable.on else R.drawable.off)
            // Same pattern as the sound rows: visibility and countdown text both follow
            // isFloatBlocked.
            floatContentText.visibility = if (settings.isFloatBlocked) View.VISIBLE else View.GONE
            floatContentText.text = if (settings.isFloatBlocked) formatRemainingTime(settings.floatBlockTime) else ""
        }
    }

    /**
     * 刷新礼物图标
     */
    private fun refreshGiftModeIcons() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            // Mirrors refreshEnterIcons, but reads giftBlockType.
            giftSelectImage1.setImageResource(
                if (settings.giftBlockType == 1) R.drawable.ic_live_effect_sel1 else R.drawable.ic_live_effect_sel0
            )
            giftSelectImage2.setImageResource(
                if (settings.giftBlockType == 2) R.drawable.ic_live_effect_sel1 else R.drawable.ic_live_effect_sel0
            )
        }
    }

    /**
     * 刷新礼物音效视图
     */
    private fun refreshGiftSoundViews() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            blockGiftNoiseImage.setImageResource(if (settings.isGiftNoiseBlocked) R.drawable.on else R.drawable.off)
            giftNoiseContentText.visibility = if (settings.isGiftNoiseBlocked) View.VISIBLE else View.GONE
            giftNoiseContentText.text =
                if (settings.isGiftNoiseBlocked) formatRemainingTime(settings.giftNoiseBlockTime) else ""
        }
    }

    /**
     * 刷新礼物视图
     */
    private fun refreshGiftViews() {
        val settings = BlockSettingsManager.getSettings()
        getBinding().apply {
            blockGiftImage.setImageResource(if (settings.isGiftBlocked) R.drawable.on else R.drawable.off)
            // allDetailLayout holds the gift others/all selector and is shown only while gift
            // effects are blocked.
            allDetailLayout.visibility = if (settings.isGiftBlocked) View.VISIBLE else View.GONE
            if (allDetailLayout.visibility == View.VISIBLE) {
                refreshGiftModeIcons()
            }
            giftContentText.text = if (settings.isGiftBlocked) formatRemainingTime(settings.giftBlockTime) else ""
        }
    }

    /**
     * 刷新所有视图
     */
    private fun refreshAllViews() {
        // Each row is redrawn from the saved settings. syncSettingsState runs last and may then
        // flip the master switch and redraw it.
        refreshMasterSwitch()
        refreshGiftViews()
        refreshEnterViews()
        refreshBannerViews()
        refreshGiftSoundViews()
        refreshSeatViews()
        // Runs after a handler has already saved its change, so the master flag may be written and
        // saved a second time.
        syncSettingsState()
    }

    override fun dismiss() {
        // The dialog is closed first; the settings read afterwards are the last saved values.
        super.dismiss()
        val settings = BlockSettingsManager.getSettings()
        val uid = UserLoginInfo.getInstance().uid.toString()
        val hideEffectList = mutableListOf<String>()

        if (settings.isAllBlocked) {
            hideEffectList.add("全部")
        }
        if (settings.isGiftBlocked) {
            // Any gift type other than 1 is labelled as all.
            hideEffectList.add(if (settings.giftBlockType == 1) "礼物-他人" else "礼物-全部")
        }
        if (settings.isCarBlocked) {
            hideEffectList.add(if (settings.carBlockType == 1) "进场-他人" else "进场-全部")
        }
        if (settings.isFloatBlocked) {
            hideEffectList.add("飘屏")
        }
        if (settings.isGiftNoiseBlocked) {
            hideEffectList.add("礼物音效")
        }
        if (settings.isCarNoiseBlocked) {
            hideEffectList.add("座驾音效")
        }
        // Releases the binding. After this, any refresh or getBinding call on this dialog throws.
        binding = null
    }

    companion object {

        /**
         * 关闭弹窗
         */
        private fun onCloseClick(dialog: EffectSettingsDialog, view: View) {
            // Uses the same dismiss path as a backdrop tap, so the binding is also released here.
            dialog.dismiss()
        }

        /**
         * 切换全部屏蔽，同时开启或关闭所有子项
         */
        private fun toggleAllEffects(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // The new master value decides whether all five items are switched on with one shared
            // timestamp or all are switched off with their times cleared.
            settings.isAllBlocked = !settings.isAllBlocked
            if (settings.isAllBlocked) {
                val now = dialog.currentTimeRounded()
                settings.allBlockTime = now
                settings.giftBlockTime = now
                settings.carBlockTime = now
                settings.floatBlockTime = now
                settings.giftNoiseBlockTime = now
                settings.carNoiseBlockTime = now
                settings.isGiftBlocked = true
                settings.isCarBlocked = true
                settings.isFloatBlocked = true
                settings.isGiftNoiseBlocked = true
                settings.isCarNoiseBlocked = true
                // Turning everything on always resets both selectors to 1 (others), whatever was
                // chosen before.
                settings.giftBlockType = 1
                settings.carBlockType = 1
            } else {
                // Repeats the flag that was just set, then clears every item and timestamp so no
                // countdown is left.
                settings.isAllBlocked = false
                settings.isGiftBlocked = false
                settings.isCarBlocked = false
                settings.isFloatBlocked = false
                settings.isGiftNoiseBlocked = false
                settings.isCarNoiseBlocked = false
                settings.allBlockTime = 0L
                settings.giftBlockTime = 0L
                settings.carBlockTime = 0L
                settings.floatBlockTime = 0L
                settings.giftNoiseBlockTime = 0L
                settings.carNoiseBlockTime = 0L
            }
            // Saved before the refresh, because every refresh method reads from
            // BlockSettingsManager and not from this local object.
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }

        /**
         * 切换礼物特效屏蔽
         */
        private fun toggleGiftEffect(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Turning the item on restarts its one-week countdown and resets the selector to
            // others. Turning it off clears its time and, if needed, the master flag.
            settings.isGiftBlocked = !settings.isGiftBlocked
            if (settings.isGiftBlocked) {
                settings.giftBlockTime = dialog.currentTimeRounded()
                settings.giftBlockType = 1
            } else {
                settings.giftBlockTime = 0L
                settings.giftBlockType = 1
                // Clears the master flag directly, so the saved state is consistent even before
                // syncSettingsState runs.
                if (settings.isAllBlocked) {
                    settings.isAllBlocked = false
                    settings.allBlockTime = 0L
                }
            }
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }

        /**
         * 切换进场特效屏蔽
         */
        private fun toggleEnterEffect(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Same rules as toggleGiftEffect, applied to the entry flag, time and type.
            settings.isCarBlocked = !settings.isCarBlocked
            if (settings.isCarBlocked) {
                settings.carBlockTime = dialog.currentTimeRounded()
                settings.carBlockType = 1
            } else {
                settings.carBlockTime = 0L
                settings.carBlockType = 1
                if (settings.isAllBlocked) {
                    settings.isAllBlocked = false
                    settings.allBlockTime = 0L
                }
            }
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }

        /**
         * 切换飘屏屏蔽
         */
        private fun toggleBannerEffect(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Banners have no others/all selector, so only the flag, its time and the master flag
            // change.
            settings.isFloatBlocked = !settings.isFloatBlocked
            if (settings.isFloatBlocked) {
                settings.floatBlockTime = dialog.currentTimeRounded()
            } else {
                settings.floatBlockTime = 0L
                if (settings.isAllBlocked) {
                    settings.isAllBlocked = false
                    settings.allBlockTime = 0L
                }
            }
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }

        /**
         * 礼物特效：屏蔽他人
         */
        private fun selectGiftOthers(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Has no effect unless gift effects are blocked and the chosen type differs, so
            // repeated taps do not restart the countdown.
            if (settings.isGiftBlocked && settings.giftBlockType != 1) {
                settings.giftBlockType = 1
                // Changing the type counts as a new block, so the one-week window starts again
                // from now.
                settings.giftBlockTime = dialog.currentTimeRounded()
                BlockSettingsManager.saveSettings(settings)
                dialog.refreshAllViews()
            }
        }

        /**
         * 礼物特效：屏蔽全部
         */
        private fun selectGiftAll(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Same guard as selectGiftOthers, but selects type 2 (all).
            if (settings.isGiftBlocked && settings.giftBlockType != 2) {
                settings.giftBlockType = 2
                settings.giftBlockTime = dialog.currentTimeRounded()
                BlockSettingsManager.saveSettings(settings)
                dialog.refreshAllViews()
            }
        }

        /**
         * 进场特效：屏蔽他人
         */
        private fun selectEnterOthers(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Has no effect unless entry effects are blocked and the chosen type differs. A change
            // restarts the entry countdown.
            if (settings.isCarBlocked && settings.carBlockType != 1) {
                settings.carBlockType = 1
                settings.carBlockTime = dialog.currentTimeRounded()
                BlockSettingsManager.saveSettings(settings)
                dialog.refreshAllViews()
            }
        }

        /**
         * 进场特效：屏蔽全部
         */
        private fun selectEnterAll(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Same guard as selectEnterOthers, but selects type 2 (all) and restarts the entry
            // countdown.
            if (settings.isCarBlocked && settings.carBlockType != 2) {
                settings.carBlockType = 2
                settings.carBlockTime = dialog.currentTimeRounded()
                BlockSettingsManager.saveSettings(settings)
                dialog.refreshAllViews()
            }
        }

        /**
         * 切换礼物音效屏蔽
         */
        private fun toggleGiftSound(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Sound items have no type. Turning one on sets its time; turning it off clears its
            // time and the master flag.
            settings.isGiftNoiseBlocked = !settings.isGiftNoiseBlocked
            if (settings.isGiftNoiseBlocked) {
                settings.giftNoiseBlockTime = dialog.currentTimeRounded()
            } else {
                settings.giftNoiseBlockTime = 0L
                if (settings.isAllBlocked) {
                    settings.isAllBlocked = false
                    settings.allBlockTime = 0L
                }
            }
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }

        /**
         * 切换座驾音效屏蔽
         */
        private fun toggleSeatSound(dialog: EffectSettingsDialog, view: View) {
            val settings = BlockSettingsManager.getSettings()
            // Same as toggleGiftSound, applied to the seat-sound flag and time.
            settings.isCarNoiseBlocked = !settings.isCarNoiseBlocked
            if (settings.isCarNoiseBlocked) {
                settings.carNoiseBlockTime = dialog.currentTimeRounded()
            } else {
                settings.carNoiseBlockTime = 0L
                if (settings.isAllBlocked) {
                    settings.isAllBlocked = false
                    settings.allBlockTime = 0L
                }
            }
            BlockSettingsManager.saveSettings(settings)
            dialog.refreshAllViews()
        }
    }
}
