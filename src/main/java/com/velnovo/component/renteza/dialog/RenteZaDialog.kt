/*
 * Hosts two prize wheels, normal and luxury, each with three gear buttons, in a bottom-anchored
 * dialog fragment. onViewCreated calls initView once the presenter has a normal gear config.
 * initView splits the presenter's gear lists into per-slot configs and asks the presenter for
 * per-gear settings, which fill the buttons through initData and refreshGearDisplays. A tap on a
 * gear sets the selected id, price and wheel segments. A wheel's onJoin takes the price from the
 * local coin count and calls runLottery. The result handler in the companion stops the wheel on
 * the won segment, and the wheel's onFinished shows a RunResultDialog. The fields coins, the
 * selected ids and the last results are shared by all of these steps.
 */
package com.velnovo.component.renteza.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import app.binding.RenteZaDialogBinding
import app.util.ImageLoader
import app.common.LoginGuard
import app.resources2.AnimResources
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ResStyle
import app.resources2.ViewIds
import app.resources2.RenteZaPresenter

import android.widget.ImageView
import android.widget.TextView

import com.velnovo.component.renteza.model.BaseLuckTurntablecfg
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.RoomMsg
import com.velnovo.component.renteza.model.RunResultBean
import com.velnovo.component.renteza.tools.CheckableLinearLayout
import yx.glo.pala.component.vlive.room.constants.SoundPlayer
import com.velnovo.component.renteza.view.LuxuryRenteZaView
import com.velnovo.component.renteza.view.RenteZaView
import com.velnovo.component.renteza.view.WheelPrizeItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import java.text.DecimalFormat

class RenteZaDialog : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView and used by every later step. Each use goes through a safe call, so
     * view updates made before inflation are skipped.
     */
    var binding: RenteZaDialogBinding? = null
        private set
    /**
     * Flipped only by toggleLuxuryMode. updateDialogStyle, updateVoiceIcon and the end listener in
     * initAnimators read it to decide which wheel and which style to show.
     */
    private var isLuxury = false//是否为奢华抽奖

    /**
     * Set in initView from the presenter's normalGearCfg. Entries 0, 1 and 2 of its list become
     * normalCfg1, normalCfg10 and normalCfg50, which hold each gear's id, price, label and prize
     * list.
     */
    private var normalListCfg: BaseLuckTurntablecfg? = null
    private var normalCfg1: GetLuckTurntableCfg? = null
    private var normalCfg10: GetLuckTurntableCfg? = null
    private var normalCfg50: GetLuckTurntableCfg? = null

    private var luxuryListCfg: BaseLuckTurntablecfg? = null
    private var luxuryCfg1: GetLuckTurntableCfg? = null
    private var luxuryCfg10: GetLuckTurntableCfg? = null
    private var luxuryCfg50: GetLuckTurntableCfg? = null

    /**
     * Filled from the loadConfigs(1) callback entries 0 to 2. This source is separate from
     * normalCfgN.gear_set, and initData fills a button only when both the cfg and the gear for
     * that slot are present.
     */
    private var normalGear1: GetLuckTurntableCfg.GearsBean? = null
    private var normalGear10: GetLuckTurntableCfg.GearsBean? = null
    private var normalGear50: GetLuckTurntableCfg.GearsBean? = null

    private var luxuryGear1: GetLuckTurntableCfg.GearsBean? = null
    private var luxuryGear10: GetLuckTurntableCfg.GearsBean? = null
    private var luxuryGear50: GetLuckTurntableCfg.GearsBean? = null

    /**
     * Loaded in initAnimators. toggleLuxuryMode re-targets them on every switch so that the
     * incoming wheel rotates in and the outgoing one rotates out.
     */
    private var rotateOutAnim: AnimatorSet? = null
    private var rotateInAnim: AnimatorSet? = null
    /**
     * Stamped in onResume and onPause. The pair is reported as play time on each pause.
     */
    private var resumeTime: Long = 0
    private var pauseTime: Long = 0
    private var luxuryWheelLayout: ConstraintLayout? = null
    private var normalWheelLayout: ConstraintLayout? = null
    private var normalSel1: CheckableLinearLayout? = null
    private var normalSel50: CheckableLinearLayout? = null
    private var normalSel10: CheckableLinearLayout? = null

    private var luxurySel1: CheckableLinearLayout? = null
    private var luxurySel50: CheckableLinearLayout? = null
    private var luxurySel10: CheckableLinearLayout? = null
    private var normalSel1TitleLayout: ConstraintLayout? = null
    private var normalSel2TitleLayout: ConstraintLayout? = null
    private var normalSel3TitleLayout: ConstraintLayout? = null

    private var luxurySel1TitleLayout: ConstraintLayout? = null
    private var luxurySel2TitleLayout: ConstraintLayout? = null
    private var luxurySel3TitleLayout: ConstraintLayout? = null
    private var normalSel1Icon: ImageView? = null
    private var normalSel2Icon: ImageView? = null
    private var normalSel3Icon: ImageView? = null
    private var normalSel1Text: TextView? = null
    private var normalSel2Text: TextView? = null
    private var normalSel3Text: TextView? = null

    private var luxurySel1Icon: ImageView? = null
    private var luxurySel2Icon: ImageView? = null
    private var luxurySel3Icon: ImageView? = null
    private var luxurySel1Text: TextView? = null
    private var luxurySel2Text: TextView? = null
    private var luxurySel3Text: TextView? = null
    private var normalSel1Title: TextView? = null
    private var normalSel2Title: TextView? = null
    private var normalSel3Title: TextView? = null

    private var luxurySel1Title: TextView? = null
    private var luxurySel2Title: TextView? = null
    private var luxurySel3Title: TextView? = null


    private var rankButton: ImageView? = null
    private var luxuryRankButton: ImageView? = null
    private var recordButton: ImageView? = null
    private var luxuryRecordButton: ImageView? = null
    private var ruleButton: ImageView? = null
    private var luxuryRuleButton: ImageView? = null

    /**
     * Read from the rule entry of slot 0 in each loadConfigs callback. While a URL is empty, its
     * rule button only plays the tab sound.
     */
    private var normalRuleUrl = ""
    private var luxuryRuleUrl = ""

    /**
     * Copies of each gear's is_show_tips value. A tip is shown on a gear tap only when this copy
     * and the gear's own flag are both 1. Spinning with gear 1 checked sets the gear-1 copy to 0,
     * so that tip stays hidden for the rest of the dialog's life.
     */
    private var normalShowTips1 = 0
    private var normalShowTips10 = 0
    private var normalShowTips50 = 0

    private var luxuryShowTips1 = 0
    private var luxuryShowTips10 = 0
    private var luxuryShowTips50 = 0

    /**
     * Parsed from the checked gear's string id. It is passed to selectGear at start-up and to
     * runLottery on every normal spin.
     */
    private var normalSelectedId = 0
    /**
     * Price of the checked normal gear. onJoin subtracts it from coins before a spin is allowed.
     */
    var normalTotalPrice = 0
        private set
    /**
     * Last normal lottery result. It is null after a failed request or when coins are short, and
     * onFinished does nothing while it is null.
     */
    var normalResult: RunResultBean? = null

    private var luxurySelectedId = 0
    var luxuryTotalPrice = 0
        private set
    var luxuryResult: RunResultBean? = null

    var coinText: TextView? = null
        private set
    var luxuryCoinText: TextView? = null
        private set
    /**
     * Local balance. It is reduced by the gear price in onJoin and then replaced by the result's
     * coin_num in onFinished. Both coin labels always show this same value.
     */
    var coins = 0
    /**
     * Each batch passed to onRoomMsgs is appended here in full before its items are shown one by
     * one.
     */
    val roomMsgs = java.util.ArrayList<RoomMsg>()

    var hitInfoTitle = ""
        private set
    /**
     * Starting progress from the critical-hit config, converted to Int. criticalHitProgress resets
     * the bar to this value two seconds after progress drops to 0.
     */
    var baseProgress = 0
        private set
    /**
     * Maximum of the progress bar. It stays 100 until the loadConfigs(1) entry 0 or a normal
     * lottery result supplies a target.
     */
    private var criticalTarget = 100
    /**
     * Makes updateDialogStyle schedule hiding of the luxury gear-1 tip only on the first mode
     * switch.
     */
    private var firstRun = true
    /**
     * Each startScrollTo call overwrites this field. Earlier jobs are not cancelled, so each one
     * still hides its own view.
     */
    private var scrollJob: Job? = null

    // 延时隐藏提示布局
    fun startScrollTo(scrollView: ConstraintLayout?) {
        // Each call starts a coroutine in a new MainScope that is not tied to the fragment's
        // lifecycle. After 2000 ms it sets the given view to GONE, and a null view makes it do
        // nothing.
        scrollJob = MainScope().launch(Dispatchers.Main) {
            delay(2000)
            scrollView?.visibility = View.GONE
        }
    }

    /**
     * Fills the three normal gear buttons with icon, count label and tip text. It needs both the
     * list config from initView and the gears from the loadConfigs(1) callback, which calls it.
     * Only the gear-1 tip layout can be made visible here.
     */
    fun initData() {
        //初始化数据
        if (normalListCfg == null||normalListCfg!!.list==null) {
            return
        }
        // A slot is filled only when its cfg and its gear are both set. A missing one leaves that
        // button with its layout defaults.
        if (normalCfg1 != null && normalGear1 != null) {
            ImageLoader.load(context, normalSel1Icon, normalGear1?.icon)
            normalSel1Text?.text = normalCfg1?.num_format
            normalSel1Title?.text = normalGear1?.tips?.txt
            normalGear1?.let {
                if (it.is_show_tips == 1) {
                    normalSel1TitleLayout?.visibility = View.VISIBLE
                }
            }
        }

        if (normalCfg10 != null && normalGear10 != null) {
            ImageLoader.load(context, normalSel2Icon, normalGear10?.icon)
            normalSel2Text?.text = normalCfg10?.num_format
            normalSel2Title?.text = normalGear10?.tips?.txt
        }

        if (normalCfg50 != null && normalGear50 != null) {
            ImageLoader.load(context, normalSel3Icon, normalGear50?.icon)
            normalSel3Text?.text = normalCfg50?.num_format
            normalSel3Title?.text = normalGear50?.tips?.txt
        }

    }

    /**
     * Setup order: split the presenter's list configs, request per-gear settings for type 1
     * (normal) and type 2 (luxury), wire the title, close and wheel listeners, then look up the
     * views and select gear 1 on both wheels. The dialog is not cancellable once this method
     * finishes.
     */
    fun initView() {
        normalListCfg = RenteZaPresenter.instance.normalGearCfg
        luxuryListCfg = RenteZaPresenter.instance.specialGearCfg
        // The six per-slot configs are set only when both lists exist. If either is null, none of
        // them is set and showLiveViews is not called from here.
        if (normalListCfg != null && luxuryListCfg != null) {
            if (normalListCfg?.list!=null) {
                // Slots are filled by list size. For example, a list of two entries sets
                // normalCfg1 and normalCfg10 and leaves normalCfg50 null, so a tap on the third
                // button only changes the checked state.
                if (normalListCfg!!.list!!.size >= 1) {
                    normalCfg1 = normalListCfg!!.list!![0]
                }
                if (normalListCfg!!.list!!.size >= 2) {
                    normalCfg10 = normalListCfg!!.list!![1]
                }
                if (normalListCfg!!.list!!.size >= 3) {
                    normalCfg50 = normalListCfg!!.list!![2]
                }
            }
            if (luxuryListCfg?.list!=null) {
                if (luxuryListCfg!!.list!!.size>=1){
                    luxuryCfg1 = luxuryListCfg!!.list!![0]
                }
                if (luxuryListCfg!!.list!!.size>=2){
                    luxuryCfg10 = luxuryListCfg!!.list!![1]
                }
                if (luxuryListCfg!!.list!!.size>=3){
                    luxuryCfg50 = luxuryListCfg!!.list!![2]
                }
            }
            showLiveViews()
        }
        // Entry i of the returned list belongs to gear slot i. Only entry 0 supplies the rule URL,
        // the balance reload, the critical-hit progress and the coin count, so an empty list
        // changes nothing but still calls initData.
        RenteZaPresenter.instance.view?.loadConfigs(1){
            if (it != null) {
                if (it.size>=1) {
                    if (it[0].gear_set != null) {
                        normalGear1 = it[0].gear_set
                        normalShowTips1 = normalGear1?.is_show_tips ?: 0
                    }
                    normalRuleUrl = it[0].rule.uri_param?:""
                    RenteZaPresenter.instance.loadBalance()

                    if (it[0].critical_hit_info!=null){
                        it[0].critical_hit_info?.apply {
                            criticalTarget = target
                            hitInfoTitle = hit_info_title
                            baseProgress = base_progress.toInt()
                            binding?.wheelProgress?.setMaxValues(criticalTarget)
                            binding?.wheelProgress?.setCurrentValues(current_progress)
                            // DecimalFormat("0") drops the decimals with half-even rounding. For
                            // example, a current_progress of 37.6 is shown as hitInfoTitle
                            // followed by 38.
                            binding?.wheelProgressText?.text = hitInfoTitle+DecimalFormat("0").format(current_progress)
                            binding?.progressTextLayout?.setOnClickListener { v ->
                                if (context != null) {
                                    HtmlContentDialog(requireContext(), progress_rule).show()
                                }
                            }
                        }
                    }

                    // The server's coin_num replaces any local count, so a deduction made before
                    // this callback runs is overwritten.
                    coins = it[0].coin_num.toInt()
                    coinText?.text = "$coins"
                    luxuryCoinText?.text = "$coins"

                }
                if (it.size>=2) {
                    if (it[1].gear_set != null) {
                        normalGear10 = it[1].gear_set
                        normalShowTips10 = normalGear10?.is_show_tips ?: 0
                    }
                }
                if (it.size>=3) {
                    if (it[2].gear_set != null) {
                        normalGear50 = it[2].gear_set
                        normalShowTips50 = normalGear50?.is_show_tips ?: 0
                    }
                }
                initData()
            }
        }
        // Luxury settings fill a slot only when its gear_set is non-null. The rule URL is read
        // only from entry 0, and only when that entry also has a gear_set.
        RenteZaPresenter.instance.view?.loadConfigs(2){
            if (it != null) {
                if (it.size>=1 && it[0].gear_set != null) {
                    if (it[0].rule != null) {
                        luxuryRuleUrl = it[0].rule?.uri_param ?: ""
                    }
                    luxuryGear1 = it[0].gear_set
                    luxuryShowTips1 = luxuryGear1?.is_show_tips ?: 0
                }
                if (it.size>=2 && it[1].gear_set != null) {
                    luxuryGear10 = it[1].gear_set
                    luxuryShowTips10 = luxuryGear10?.is_show_tips ?: 0
                }
                if (it.size>=3 && it[2].gear_set != null) {
                    luxuryGear50 = it[2].gear_set
                    luxuryShowTips50 = luxuryGear50?.is_show_tips ?: 0
                }
                //更新豪华抽奖界面
                refreshGearDisplays()

            }
        }

        // The close button notifies the presenter's dismissCallback before dismissing the dialog.
        binding?.apply {
            ivClose.setOnClickListener {
                RenteZaPresenter.instance.dismissCallback?.onDismiss()
                dismiss()
            }
            // Each title toggles only when it is not the current mode, so tapping the tab already
            // shown does nothing.
            wheelLuxuryTitle.setOnClickListener {
                if (!isLuxury) {
                    toggleLuxuryMode()
                }
            }
            wheelNormalTitle.setOnClickListener {
                if (isLuxury) {
                    toggleLuxuryMode()
                }
            }
        }
        // This must run before any title tap, because toggleLuxuryMode starts these animators.
        initAnimators()

        // Both wheels get their gear-1 segments only when both first configs exist. Otherwise they
        // stay empty until a gear is tapped.
        if (normalCfg1 != null && luxuryCfg1 != null) {
            setNormalPrizes(normalCfg1)
            setLuxuryPrizes(luxuryCfg1)
        }
        binding?.renteZaView?.setListener(object : RenteZaView.RenteZaListener {
            // Enough coins: for example, with coins 100 and a price of 30, the labels show 70, the
            // wheel starts spinning and a request is sent. With a price of 120, the result is
            // cleared, the wheel is stopped with -1 and release() is called on the presenter's
            // view.
            override fun onJoin() {
                if (coins - normalTotalPrice >= 0) {
                    coins = coins - normalTotalPrice
                    coinText?.text = "$coins"
                    luxuryCoinText?.text = "$coins"

                    // The wheel spins while the request is pending. handleNormalResult later stops
                    // it on the won segment.
                    binding?.renteZaView?.toRunning(0)
                    startNormalSpin()
                } else {
                    normalResult = null
                    stopSound()
                    binding?.renteZaView?.toStop(-1)
                    RenteZaPresenter.instance.view?.release()
                }
            }

            // Runs after the wheel has stopped on a segment. It takes the balance from the result,
            // shows a RunResultDialog of type 1, plays the award sound and passes startNormalSpin
            // to the dialog as its close listener.
            override fun onFinished() {
                if (context == null || normalResult == null) {
                    return
                }
                stopSound()
                coinText?.text = normalResult?.coin_num ?: "0"
                luxuryCoinText?.text = normalResult?.coin_num ?: "0"
                coins = normalResult?.coin_num?.toInt() ?: 0

                var dialog = normalResult?.let {
                    RunResultDialog(
                        requireContext(),
                        it, 1
                    )
                }
                if (dialog != null) {
                    dialog.show()
                    playSound(SoundPlayer.RingerTypeEnum.AWARD)
                    dialog.setCloseListener {
                        startNormalSpin()
                    }
                }

            }

            // Count changes from the wheel are not used here.
            override fun onCountChanged(count: Int) {

            }
        })
        // Same flow as the normal wheel, but with the luxury price, luxuryResult and type 2.
        binding?.luxuryRenteZaView?.setListener(object : LuxuryRenteZaView.WheelListener {

            override fun onJoin() {
                if (coins - luxuryTotalPrice >= 0) {
                    coins = coins - luxuryTotalPrice
                    luxuryCoinText?.text = "$coins"
                    coinText?.text = "$coins"

                    binding?.luxuryRenteZaView?.toRunning(0)
                    startLuxurySpin()
                } else {
                    luxuryResult = null
                    stopSound()
                    binding?.luxuryRenteZaView?.toStop(-1)
                    RenteZaPresenter.instance.view?.release()
                }
            }

            override fun onFinished() {
                if (context == null || luxuryResult == null) {
                    return
                }
                stopSound()
                coins = luxuryResult?.coin_num?.toInt() ?: 0

                luxuryCoinText?.text = luxuryResult?.coin_num ?: "0"
                coinText?.text = luxuryResult?.coin_num ?: "0"
                var dialog = luxuryResult?.let {
                    RunResultDialog(
                        requireContext(),
                        it, 2
                    )
                }
                if (dialog != null) {
                    dialog.show()
                    playSound(SoundPlayer.RingerTypeEnum.AWARD)
                    dialog.setCloseListener {
                        startLuxurySpin()
                    }
                }
            }

            override fun onCountChanged(count: Int) {

            }
        })

        // All lookups are made on the fragment's root view. initData and refreshGearDisplays write
        // through these fields, so their changes reach the views only when the loadConfigs
        // callbacks above run after these assignments.
        luxuryWheelLayout =view?.findViewById<ConstraintLayout>(ViewIds.wheel_luxury_view_layout)
        normalWheelLayout =view?.findViewById<ConstraintLayout>(ViewIds.wheel_normal_view_layout)
        normalSel1 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_sel_1)
        normalSel10 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_sel_10)
        normalSel50 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_sel_50)
        normalSel1TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_sel_1_title_layout)
        normalSel2TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_sel_2_title_layout)
        normalSel3TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_sel_3_title_layout)
        luxurySel1 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_luxury_sel_1)
        luxurySel10 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_luxury_sel_10)
        luxurySel50 = view?.findViewById<CheckableLinearLayout>(ViewIds.wheel_luxury_sel_50)

        luxurySel1TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_luxury_sel_1_title_layout)
        luxurySel2TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_luxury_sel_2_title_layout)
        luxurySel3TitleLayout = view?.findViewById<ConstraintLayout>(ViewIds.wheel_luxury_sel_3_title_layout)

        luxurySel1Icon = view?.findViewById<ImageView>(ViewIds.wheel_luxury_sel_1_icon)
        luxurySel2Icon = view?.findViewById<ImageView>(ViewIds.wheel_luxury_sel_2_icon)
        luxurySel3Icon = view?.findViewById<ImageView>(ViewIds.wheel_luxury_sel_3_icon)
        luxurySel1Text = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_1_text)
        luxurySel2Text = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_2_txt)
        luxurySel3Text = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_3_txt)

        normalSel1Icon = view?.findViewById<ImageView>(ViewIds.wheel_sel_1_icon)
        normalSel2Icon = view?.findViewById<ImageView>(ViewIds.wheel_sel_2_icon)
        normalSel3Icon = view?.findViewById<ImageView>(ViewIds.wheel_sel_3_icon)
        normalSel1Text = view?.findViewById<TextView>(ViewIds.wheel_sel_1_text)
        normalSel2Text = view?.findViewById<TextView>(ViewIds.wheel_sel_2_txt)
        normalSel3Text = view?.findViewById<TextView>(ViewIds.wheel_sel_3_txt)
        normalSel1Title = view?.findViewById<TextView>(ViewIds.wheel_sel_1_title)
        normalSel2Title = view?.findViewById<TextView>(ViewIds.wheel_sel_2_title)
        normalSel3Title = view?.findViewById<TextView>(ViewIds.wheel_sel_3_title)

        luxurySel1Title = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_1_title)
        luxurySel2Title = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_2_title)
        luxurySel3Title = view?.findViewById<TextView>(ViewIds.wheel_luxury_sel_3_title)

        coinText = view?.findViewById<TextView>(ViewIds.coin_text)
        luxuryCoinText = view?.findViewById<TextView>(ViewIds.luxury_coin_text)
        // Both coin areas route to onClick, which calls release() on the presenter's view.
        view?.findViewById<ConstraintLayout>(ViewIds.wheel_coin_layout)?.setOnClickListener(this)
        view?.findViewById<ConstraintLayout>(ViewIds.luxury_coin_layout)?.setOnClickListener(this)
        rankButton = view?.findViewById<ImageView>(ViewIds.wheel_rank)
        luxuryRankButton = view?.findViewById<ImageView>(ViewIds.wheel_luxury_rank)
        luxuryRecordButton = view?.findViewById<ImageView>(ViewIds.wheel_luxury_record)
        recordButton = view?.findViewById<ImageView>(ViewIds.wheel_record)
        luxuryRuleButton = view?.findViewById<ImageView>(ViewIds.wheel_luxury_rule)
        ruleButton = view?.findViewById<ImageView>(ViewIds.wheel_rule)
        rankButton?.setOnClickListener(this)
        luxuryRankButton?.setOnClickListener(this)
        recordButton?.setOnClickListener(this)
        luxuryRecordButton?.setOnClickListener(this)
        luxuryRuleButton?.setOnClickListener(this)
        ruleButton?.setOnClickListener(this)
        normalSel1?.setOnClickListener(this)
        normalSel50?.setOnClickListener(this)
        normalSel10?.setOnClickListener(this)

        luxurySel1?.setOnClickListener(this)
        luxurySel50?.setOnClickListener(this)
        luxurySel10?.setOnClickListener(this)
        binding?.wheelVoice?.setOnClickListener(this)

        // Gear 1 is checked on both wheels by default. Its id and price are taken only when the
        // cfg id is non-empty, and only the normal selection is reported through selectGear.
        normalSel1?.isChecked = true
        if (normalCfg1 != null) {
            if (!normalCfg1?.id.isNullOrEmpty()) {
                normalSelectedId = normalCfg1?.id?.toInt() ?: 0
                normalTotalPrice = normalCfg1?.total_price ?: 0
                RenteZaPresenter.instance.view?.selectGear(normalSelectedId)

            }
        }
        // The gear-1 tip is hidden 2 s after start-up.
        startScrollTo(normalSel1TitleLayout)
        luxurySel1?.isChecked = true
        if (luxuryCfg1 != null) {
            if (!luxuryCfg1?.id.isNullOrEmpty()) {
                luxurySelectedId = luxuryCfg1?.id?.toInt() ?: 0
                luxuryTotalPrice = luxuryCfg1?.total_price ?: 0
            }
        }
        updateVoiceIcon()
        // These calls override the isSingleMode-based values set in onCreateView. After initView,
        // neither back nor an outside touch cancels the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }
    /**
     * Fills the luxury gear buttons. The icon comes from luxuryCfgN.gear_set, while the tip text
     * comes from luxuryGearN. The method also registers a new presenter listener each time it is
     * called, so room messages and critical-hit updates start flowing only after the
     * loadConfigs(2) callback runs.
     */
    fun refreshGearDisplays(){
        if (luxuryListCfg?.list!=null){
            if (luxuryCfg1!=null&&luxuryGear1!=null) {
                ImageLoader.load(context, luxurySel1Icon, luxuryCfg1?.gear_set?.icon)
                luxurySel1Text?.text = luxuryCfg1?.num_format
                luxurySel1Title?.text = luxuryGear1?.tips?.txt
                luxuryGear1?.let {
                    if (it.is_show_tips == 1) {
                        luxurySel1TitleLayout?.visibility = View.VISIBLE
                    }
                }
            }

            if (luxuryCfg10!=null&&luxuryGear10!=null) {
                ImageLoader.load(context, luxurySel2Icon, luxuryCfg10?.gear_set?.icon)
                luxurySel2Text?.text = luxuryCfg10?.num_format
                luxurySel2Title?.text = luxuryGear10?.tips?.txt
            }

            if (luxuryCfg50!=null&&luxuryGear50!=null) {
                ImageLoader.load(context, luxurySel3Icon, luxuryCfg50?.gear_set?.icon)
                luxurySel3Text?.text = luxuryCfg50?.num_format
                luxurySel3Title?.text = luxuryGear50?.tips?.txt
            }
        }


        RenteZaPresenter.instance.setListener(object :RenteZaPresenter.Listener{
            override fun onRoomMsgs(data: List<RoomMsg>) {
                roomMsgs.addAll(data)
                // Each batch runs in its own new MainScope and shows one message every 3000 ms.
                // For example, a batch of four finishes after 12 s, and a second batch that
                // arrives meanwhile runs alongside it.
                MainScope().launch{

                    //分次逐条显示
                    val ite = data.iterator()
                    while (ite.hasNext()) {
                        val value = ite.next()
                        delay(3000L)
                        onRoomMsg(value)
                    }
                }
            }

            // The bar is moved to the pushed progress without changing its maximum.
            override fun onCriticalHit(data: GetLuckTurntableCfg.CriticalHitInfo) {
                MainScope().launch{
                    binding?.wheelProgress?.setCurrentValues(data.current_progress)
                    binding?.wheelProgressText?.text =
                        hitInfoTitle+DecimalFormat("0").format(data.current_progress)
                }
            }

        })
    }
    /**
     * Adds one message to the marquee and reveals its background. Messages that arrive while the
     * dialog is not showing are not displayed, though they remain in roomMsgs.
     */
    fun onRoomMsg(roommsg:RoomMsg) {
        if (dialog != null&&dialog?.isShowing==true) {
            if (requireActivity() != null) {
                binding?.wheelTopMsgBg?.visibility = View.VISIBLE
                binding?.marqueeLayout?.addItem(roommsg,requireActivity())
            }
        }
    }
    /**
     * Dispatches taps by view id. Each gear tap plays the tab sound when sound is on, checks only
     * that gear, sets the wheel segments, highlights its label, stores its id and price, shows its
     * tip if allowed and schedules the tip to hide after 2 s.
     */
    override fun onClick(v: View?) {
        if (v?.id == ViewIds.wheel_sel_1) {
            // isAutoShow acts as the sound switch here. The wheel_voice branch flips it.
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            normalSel1?.isChecked = true
            normalSel10?.isChecked = false
            normalSel50?.isChecked = false
            if (normalCfg1 != null) {
                setNormalPrizes(normalCfg1)
                if (context!=null){
                    normalSel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.normal_color))
                    normalSel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    normalSel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                }
                if (!normalCfg1?.id.isNullOrEmpty()) {
                    if (normalSel1?.isChecked == true ) {
                        normalSelectedId = normalCfg1?.id!!.toInt()
                        normalTotalPrice = normalCfg1?.total_price ?: 0
                    }
                }
                // For gear 1, the tip flag is read from normalGear1. Gears 10 and 50 read it from
                // their cfg's gear_set, while the ShowTips copy comes from the loadConfigs gear.
                normalGear1?.let {
                    if (it.is_show_tips == 1&&normalShowTips1==1) {
                        normalSel1TitleLayout?.visibility = View.VISIBLE
                    }
                    normalSel2TitleLayout?.visibility = View.GONE
                    normalSel3TitleLayout?.visibility = View.GONE
                }
            }
            startScrollTo(normalSel1TitleLayout)

        } else if (v?.id == ViewIds.wheel_sel_10) {
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            normalSel1?.isChecked = false
            normalSel10?.isChecked = true
            normalSel50?.isChecked = false
            if (normalCfg10 != null) {
                setNormalPrizes(normalCfg10)
                if (context!=null){
                    normalSel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    normalSel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.normal_color))
                    normalSel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                }
                if (!normalCfg10?.id.isNullOrEmpty()) {
                    if (normalSel10?.isChecked == true) {
                        normalSelectedId = normalCfg10?.id!!.toInt()
                        normalTotalPrice = normalCfg10?.total_price ?: 0
                    }
                }
                normalCfg10?.gear_set?.let {
                    if (it.is_show_tips == 1&&normalShowTips10==1) {
                        normalSel2TitleLayout?.visibility = View.VISIBLE
                    }
                    normalSel1TitleLayout?.visibility = View.GONE
                    normalSel3TitleLayout?.visibility = View.GONE
                }
            }
            startScrollTo(normalSel2TitleLayout)
        } else if (v?.id == ViewIds.wheel_sel_50) {
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            normalSel1?.isChecked = false
            normalSel10?.isChecked = false
            normalSel50?.isChecked = true
            if (normalCfg50 != null) {
                setNormalPrizes(normalCfg50)
                if (context!=null){
                    normalSel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    normalSel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    normalSel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.normal_color))
                }
                if (!normalCfg50?.id.isNullOrEmpty()) {
                    if (normalSel50?.isChecked == true) {
                        normalSelectedId = normalCfg50?.id!!.toInt()
                        normalTotalPrice = normalCfg50?.total_price ?: 0
                    }
                }
                // Unlike the other gears, this branch hides the other two tips only when its own
                // tip is shown.
                normalCfg50?.gear_set?.let {
                    if (it.is_show_tips == 1&&normalShowTips50==1) {
                        normalSel1TitleLayout?.visibility = View.GONE
                        normalSel2TitleLayout?.visibility = View.GONE
                        normalSel3TitleLayout?.visibility = View.VISIBLE
                    }
                }
            }
            startScrollTo(normalSel3TitleLayout)

        } else if (v?.id == ViewIds.wheel_luxury_sel_1) {
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            luxurySel1?.isChecked = true
            luxurySel10?.isChecked = false
            luxurySel50?.isChecked = false
            if (luxuryCfg1 != null) {
                setLuxuryPrizes(luxuryCfg1)
                if (context!=null){
                    luxurySel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.luxury_color))
                    luxurySel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    luxurySel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                }
                if (!luxuryCfg1?.id.isNullOrEmpty()) {
                    if (luxurySel1?.isChecked == true) {
                        luxurySelectedId = luxuryCfg1?.id!!.toInt()
                        luxuryTotalPrice = luxuryCfg1?.total_price ?: 0
                    }
                }
                luxuryGear1?.let {
                    if (it.is_show_tips == 1&&luxuryShowTips1==1) {
                        luxurySel1TitleLayout?.visibility = View.VISIBLE
                    }
                    luxurySel2TitleLayout?.visibility = View.GONE
                    luxurySel3TitleLayout?.visibility = View.GONE
                }
            }
            startScrollTo(luxurySel1TitleLayout)

        } else if (v?.id == ViewIds.wheel_luxury_sel_10) {
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            luxurySel1?.isChecked = false
            luxurySel10?.isChecked = true
            luxurySel50?.isChecked = false
            if (luxuryCfg10 != null) {
                setLuxuryPrizes(luxuryCfg10)
                if (context!=null){
                    luxurySel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    luxurySel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.luxury_color))
                    luxurySel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                }
                if (!luxuryCfg10?.id.isNullOrEmpty()) {
                    if (luxurySel10?.isChecked == true) {
                        luxurySelectedId = luxuryCfg10?.id!!.toInt()
                        luxuryTotalPrice = luxuryCfg10?.total_price ?: 0
                    }
                }
                luxuryCfg10?.gear_set?.let {
                    if (it.is_show_tips == 1&&luxuryShowTips10==1) {
                        luxurySel2TitleLayout?.visibility = View.VISIBLE
                    }
                    luxurySel1TitleLayout?.visibility = View.GONE
                    luxurySel3TitleLayout?.visibility = View.GONE

                }
            }
            startScrollTo(luxurySel2TitleLayout)

        } else if (v?.id == ViewIds.wheel_luxury_sel_50) {
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            luxurySel1?.isChecked = false
            luxurySel10?.isChecked = false
            luxurySel50?.isChecked = true
            if (luxuryCfg50 != null) {
                setLuxuryPrizes(luxuryCfg50)
                if (context!=null){
                    luxurySel1Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    luxurySel2Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                    luxurySel3Text?.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.luxury_color))
                }
                if (!luxuryCfg50?.id.isNullOrEmpty()) {
                    if (luxurySel50?.isChecked == true) {
                        luxurySelectedId = luxuryCfg50?.id!!.toInt()
                        luxuryTotalPrice = luxuryCfg50?.total_price ?: 0
                    }
                }
                luxuryCfg50?.gear_set?.let {
                    if (it.is_show_tips == 1&&luxuryShowTips50==1) {
                        luxurySel3TitleLayout?.visibility = View.VISIBLE
                    }
                    luxurySel1TitleLayout?.visibility = View.GONE
                    luxurySel2TitleLayout?.visibility = View.GONE
                }
            }
            startScrollTo(luxurySel3TitleLayout)

        } else if (v?.id == ViewIds.wheel_luxury_rank) {
            // When LoginGuard.check() returns true, the tap is ignored, before any sound plays.
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            // The argument picks the wheel: 2 for luxury and 1 for normal, matching the type
            // passed to runLottery.
            RankDialog.newInstance(2).show(requireActivity().supportFragmentManager, "rank")
        } else if (v?.id == ViewIds.wheel_rank) {
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            RankDialog.newInstance(1).show(requireActivity().supportFragmentManager, "rank")
        } else if (v?.id == ViewIds.wheel_luxury_record) {
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            LotteryRecordDialog.newInstance(2).show(requireActivity().supportFragmentManager, "record")
        } else if (v?.id == ViewIds.wheel_record) {
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            LotteryRecordDialog.newInstance(1).show(requireActivity().supportFragmentManager, "record")
        } else if (v?.id == ViewIds.wheel_rule) {
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            if (normalRuleUrl.isNotEmpty()){
                WebDialog.newInstance(1,normalRuleUrl).show(requireActivity().supportFragmentManager, "record")
            }
        } else if (v?.id == ViewIds.wheel_luxury_rule) {
            if(LoginGuard.check()) {
                return
            }
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            if (luxuryRuleUrl.isNotEmpty()){
                WebDialog.newInstance(1,luxuryRuleUrl).show(requireActivity().supportFragmentManager, "record")
            }
        } else if (v?.id == ViewIds.wheel_voice) {
            // The flag lives on the presenter, so the change carries over to every reader of
            // isAutoShow. The tab sound plays only when sound has just been turned on.
            RenteZaPresenter.instance.isAutoShow =  !RenteZaPresenter.instance.isAutoShow
            if (context!=null&&RenteZaPresenter.instance.isAutoShow){
                playSound(SoundPlayer.RingerTypeEnum.WHEEL_TAB)
            }
            updateVoiceIcon()
        }
        else if (v?.id == ViewIds.wheel_coin_layout || v?.id == ViewIds.luxury_coin_layout) {
            RenteZaPresenter.instance.view?.release()
        }

    }


    /**
     * Uses the wheel dialog style when a context is available.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context==null)
            return super.onCreateDialog(savedInstanceState)
        return Dialog(requireContext(), ResStyle.wheelDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RenteZaDialogBinding.inflate(inflater,container,false)
        // This is the initial cancel behaviour. initView later sets both to false.
        dialog?.setCanceledOnTouchOutside(!RenteZaPresenter.instance.isSingleMode)
        dialog?.setCancelable(!RenteZaPresenter.instance.isSingleMode)
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        // Every pause reports the span since the last resume, with category 3. The presenter holds
        // the receiver as a reference that may have been cleared.
        RenteZaPresenter.instance.gameAnalysisRef?.get()?.reportPlayTime(
            3,resumeTime,pauseTime
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }
    override fun onStart() {
        super.onStart()
        // The window is anchored to the bottom at full width and content height.
        val window = dialog?.window
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        super.onStop()
        // Sound is stopped whenever the dialog leaves the screen.
        if (requireActivity()!=null){
            stopSound()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the presenter has no normal config yet, initView waits for loadConfigsWithCallback.
        // Otherwise it runs at once. In both cases binding already exists from onCreateView.
        if (RenteZaPresenter.instance.normalGearCfg == null) {
            RenteZaPresenter.instance.loadConfigsWithCallback {
                initView()
            }
        } else {
            initView()
        }
    }

    /**
     * Applies the colours, backgrounds, title sizes and wheel-layout visibility for the current
     * isLuxury. Luxury mode always hides the progress bar, while normal mode shows it only through
     * showLiveViews.
     */
    private fun updateDialogStyle() {
        binding?.apply {
            if (firstRun) {
                firstRun = false
                startScrollTo(luxurySel1TitleLayout)
            }
            if (isLuxury) {
                wheelTopMsgBg.setBackgroundResource(DrawableIds.wheel_luxury_top_msg_bg)

                wheelProgress.visibility =View.GONE
                wheelProgressTextLayout.visibility =View.GONE
                container.setBackgroundResource(DrawableIds.wheel_fortune_luxury_bg)
                wheelNormalTitleLayout.setBackgroundResource(DrawableIds.wheel_fortune_luxury_top)
                wheelLuxuryTitleSel.visibility = View.VISIBLE
                wheelNormalTitleSel.visibility = View.GONE
                normalWheelLayout?.visibility = View.GONE
                luxuryWheelLayout?.visibility = View.VISIBLE

                if (context!=null) {
                    wheelNormalTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white_f5))
                    wheelLuxuryTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white_f8))
                    wheelNormalTitle.setTextSize(18f)
                    wheelLuxuryTitle.setTextSize(19f)

                    updateVoiceIcon()
                }
            } else {
                wheelTopMsgBg.setBackgroundResource(DrawableIds.wheel_top_msg_bg)
                showLiveViews()
                container.setBackgroundResource(DrawableIds.wheel_fortune_nomal_bg)
                wheelNormalTitleLayout.setBackgroundResource(DrawableIds.wheel_fortune_nomal_top)
                wheelLuxuryTitleSel.visibility = View.GONE
                wheelNormalTitleSel.visibility = View.VISIBLE
                normalWheelLayout?.visibility = View.VISIBLE
                luxuryWheelLayout?.visibility = View.GONE
                if (context!=null) {
                    wheelNormalTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white_f8))
                    wheelLuxuryTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white_b5))
                    wheelNormalTitle.setTextSize(19f)
                    wheelLuxuryTitle.setTextSize(18f)
                    updateVoiceIcon()
                }
            }
        }
    }

    /**
     * The critical-hit progress views are made visible only when the presenter's fromSource is
     * "live". This method never hides them.
     */
    fun showLiveViews(){
        if (RenteZaPresenter.instance.fromSource == "live") {
            binding?.wheelProgress?.visibility =View.VISIBLE
            binding?.wheelProgressTextLayout?.visibility =View.VISIBLE
        }
    }
    /**
     * Both wheels are made visible for the flip. The incoming wheel is set as the target of
     * rotateInAnim, and the titles stay unclickable until that animation ends and the end listener
     * hides the outgoing wheel.
     */
    private fun toggleLuxuryMode() {
        binding?.renteZaView?.visibility = View.VISIBLE
        binding?.luxuryRenteZaView?.visibility = View.VISIBLE
        if (!isLuxury) {
            rotateInAnim?.setTarget(binding?.luxuryRenteZaView)
            rotateOutAnim?.setTarget(binding?.renteZaView)
            isLuxury = true
            updateDialogStyle()

        } else {
            rotateInAnim?.setTarget(binding?.renteZaView)
            rotateOutAnim?.setTarget(binding?.luxuryRenteZaView)
            isLuxury = false
            updateDialogStyle()
        }
        binding?.wheelNormalTitle?.isClickable = false
        binding?.wheelLuxuryTitle?.isClickable = false
        rotateInAnim?.start()
        rotateOutAnim?.start()
    }

    companion object {
        /**
         * A null bean clears the result and stops the wheel with -1. A bean with prizes is stored,
         * the spin sound plays, and the wheel stops on the matching segment. A non-null bean whose
         * prizes are null changes nothing.
         */
        private fun handleLuxuryResult(renteZaDialog: RenteZaDialog, bean: RunResultBean?) {
            val tmp = renteZaDialog

            if (bean != null) {
                if (bean.prizes != null) {
                    tmp.luxuryResult = bean
                    if (tmp.context!=null&&RenteZaPresenter.instance.isAutoShow){
                        tmp.playSound(
                            SoundPlayer.RingerTypeEnum.WHEEL
                        )
                    }
                    if (tmp.luxuryListCfg?.list!=null&&tmp.luxuryResult!=null) {
                        // The index is the position, in the checked gear's prize list, of the
                        // prize whose prize_id equals the result's. The last match wins, and no
                        // match leaves 0. For example, prize ids [7, 3, 9] and a result of 9 give
                        // index 2.
                        var index = 0
                        if (tmp.luxurySel1?.isChecked == true && tmp.luxuryCfg1?.prizes != null) {
                            tmp.luxuryCfg1!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.luxuryResult?.prize_id) {
                                    index = i
                                }
                            }
                        } else if (tmp.luxurySel10?.isChecked == true && tmp.luxuryCfg10?.prizes != null) {
                            tmp.luxuryCfg10!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.luxuryResult?.prize_id) {
                                    index = i
                                }
                            }
                        } else if (tmp.luxurySel50?.isChecked == true && tmp.luxuryCfg50?.prizes != null) {
                            tmp.luxuryCfg50!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.luxuryResult?.prize_id) {
                                    index = i
                                }
                            }
                        }
                        // Stopping the wheel leads to the wheel listener's onFinished, which shows
                        // the result dialog.
                        tmp.binding?.luxuryRenteZaView?.toStop(index)
                    }
                }
            } else {
                tmp.luxuryResult = null
                tmp.stopSound()
                tmp.binding?.luxuryRenteZaView?.toStop(-1)
            }
        }

        /**
         * Same lookup as handleLuxuryResult, but it also refreshes the critical-hit bar from the
         * result's critical_hit_info, including a new maximum.
         */
        private fun handleNormalResult(renteZaDialog: RenteZaDialog, bean: RunResultBean?) {
            val tmp = renteZaDialog
            if (bean != null) {
                if (bean.prizes != null) {
                    tmp.normalResult = bean
                    if (tmp.context!=null&&RenteZaPresenter.instance.isAutoShow){
                        tmp.playSound(
                            SoundPlayer.RingerTypeEnum.WHEEL
                        )
                    }
                    if (tmp.normalListCfg?.list!=null&&tmp.normalResult!=null) {
                        var index = 0
                        if (tmp.normalSel1?.isChecked == true && tmp.normalCfg1?.prizes != null) {
                            tmp.normalCfg1!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.normalResult?.prize_id) {
                                    index = i
                                }
                            }
                        } else if (tmp.normalSel10?.isChecked == true && tmp.normalCfg10?.prizes != null) {
                            tmp.normalCfg10!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.normalResult?.prize_id) {
                                    index = i
                                }
                            }
                        } else if (tmp.normalSel50?.isChecked == true && tmp.normalCfg50?.prizes != null) {
                            tmp.normalCfg50!!.prizes!!.forEachIndexed { i, prizesBean ->
                                if (prizesBean.prize_id == tmp.normalResult?.prize_id) {
                                    index = i
                                }
                            }
                        }
                        tmp.binding?.renteZaView?.toStop(index)
                    }
                }
                bean.critical_hit_info?.apply {
                    tmp.criticalTarget = target
                    tmp.binding?.wheelProgress?.setMaxValues(tmp.criticalTarget)
                    tmp.binding?.wheelProgress?.setCurrentValues(current_progress)
                    tmp.binding?.wheelProgressText?.text =
                        tmp.hitInfoTitle + DecimalFormat("0").format(current_progress)
                }
            } else {
                tmp.normalResult = null
                tmp.stopSound()
                tmp.binding?.renteZaView?.toStop(-1)
            }
        }
    }

    // 执行普通抽奖
    fun startNormalSpin() {
        // Spinning with gear 1 checked hides its tip and clears normalShowTips1, so later gear-1
        // taps no longer show it. The lottery is run for type 1 with the current normalSelectedId.
        if (normalSel1?.isChecked == true ){
            normalShowTips1 = 0;
            normalSel1TitleLayout?.visibility = View.GONE
        }

        RenteZaPresenter.instance.view?.runLottery(1, normalSelectedId, null,null){ bean ->
            handleNormalResult(this@RenteZaDialog, bean)
        }
    }

    fun startLuxurySpin() {
        // Mirrors startNormalSpin for type 2 and luxurySelectedId.
        if (luxurySel1?.isChecked == true ){
            luxuryShowTips1 = 0;
            luxurySel1TitleLayout?.visibility = View.GONE
        }
        RenteZaPresenter.instance.view?.runLottery(2, luxurySelectedId, null,null){ bean ->
            handleLuxuryResult(this@RenteZaDialog, bean)
        }
    }

    /**
     * Builds two parallel lists, where item i and colour i describe segment i. The segment order
     * is the prize-list order that handleLuxuryResult searches for its stop index. A null config
     * or prize list leaves the wheel unchanged.
     */
    fun setLuxuryPrizes(wheelBean: GetLuckTurntableCfg?) {
        wheelBean?.prizes?.let { prizes ->
            val list = ArrayList<WheelPrizeItem>()
            val colors = arrayListOf<String>()
            prizes.forEach {
                list.add(
                    WheelPrizeItem(
                        it.prize_icon,
                        it.prize_name,
                        it.prize_value,
                        it.prize_id,
                        it.show_name
                    )
                )
                colors.add(it.background_color)
            }

            binding?.luxuryRenteZaView?.setData(list,colors)
        }

    }

    /**
     * Same as setLuxuryPrizes, but for the normal wheel. Its segment order must match the order
     * searched in handleNormalResult.
     */
    fun setNormalPrizes(wheelBean: GetLuckTurntableCfg?) {
        wheelBean?.prizes?.let { prizes ->
            val list = ArrayList<WheelPrizeItem>()
            val colors = arrayListOf<String>()
            prizes.forEach {
                list.add(
                    WheelPrizeItem(
                        it.prize_icon,
                        it.prize_name,
                        it.prize_value,
                        it.prize_id,
                        it.show_name
                    )
                )
                colors.add(it.background_color)
            }

            binding?.renteZaView?.setData(list,colors)
        }
    }

    /**
     * Does nothing without a context. Any exception from the player is printed and swallowed, so a
     * sound failure never interrupts a spin.
     */
    private fun playSound(type: SoundPlayer.RingerTypeEnum){
        try {
            context?.let {
                SoundPlayer.obtain(it)?.play(type)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 停止声音
     */
    private fun stopSound(){
        // Follows the same rules as playSound: nothing without a context, and exceptions are
        // printed and swallowed.
        try {
            context?.let {
                SoundPlayer.obtain(it)?.stop()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * The camera distance scales with screen density. For example, a density of 3 gives 48000,
     * which keeps the 3D flip from looking distorted. The end listener re-enables the titles and
     * decides which wheel stays visible from isLuxury at the moment the animation ends.
     */
    @SuppressLint("ResourceType")
    fun initAnimators() {
        rotateOutAnim = AnimatorInflater.loadAnimator(context, AnimResources.rotate_out_anim) as AnimatorSet
        rotateInAnim = AnimatorInflater.loadAnimator(context, AnimResources.rotate_in_anim) as AnimatorSet
        val scale = resources.displayMetrics.density * 16000
        binding?.renteZaView?.cameraDistance = scale
        binding?.luxuryRenteZaView?.cameraDistance = scale
        rotateInAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.wheelNormalTitle?.isClickable = true
                binding?.wheelLuxuryTitle?.isClickable = true
                if (!isLuxury) {
                    binding?.luxuryRenteZaView?.visibility = View.GONE
                    binding?.renteZaView?.visibility = View.VISIBLE
                } else {
                    binding?.luxuryRenteZaView?.visibility = View.VISIBLE
                    binding?.renteZaView?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The open icon depends on the mode. The closed icon is the same in both modes.
     */
    fun updateVoiceIcon(){
        if (RenteZaPresenter.instance.isAutoShow){
            context?.let {
                if (isLuxury){
                    binding?.wheelVoice?.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            DrawableIds.luxury_wheel_voice_open
                        )
                    )
                }else{
                    binding?.wheelVoice?.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            DrawableIds.wheel_voice_open
                        )
                    )
                }
            }
        }else{
            context?.let {
                binding?.wheelVoice?.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        DrawableIds.wheel_voice_close
                    )
                )
            }
        }
    }

    private fun dispatchRoomMsgs(data: List<RoomMsg>) {
        // Unlike the presenter listener, this shows every message at once, with no delay between
        // them.
        data.forEach { onRoomMsg(it) }
    }

    // Hides the given view after three seconds.
    private suspend fun hideView(view: ConstraintLayout?) {
        // Suspends the caller for 3 s. The delay runs on Dispatchers.Default, but collection, and
        // with it the visibility change, runs in the caller's context, so the call must come from
        // a main-thread coroutine.
        flow {
            delay(3000)
            emit("")
        }.flowOn(Dispatchers.Default).collect {
            view?.visibility = View.GONE
        }
    }

    /**
     * Moves the bar to the given progress. When that progress is 0, the bar and text are reset to
     * baseProgress after 2 s and the number label is cleared. For example, with a progress of 0
     * and a baseProgress of 20, the label shows 0 and then 20.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun criticalHitProgress(info: GetLuckTurntableCfg.CriticalHitInfo) {

        binding?.wheelProgress?.setCurrentValues(info.current_progress)
        binding?.wheelProgressText?.text = hitInfoTitle + DecimalFormat("0").format(info.current_progress)
        if (info.current_progress.toInt() == 0) {
            // After two seconds, reset the progress display to the base progress.
            MainScope().launch(Dispatchers.Main) {
                flow {
                    delay(2 * 1000)
                    emit("")
                }.flowOn(Dispatchers.Default).collect {
                    binding?.wheelProgress?.setCurrentValues(baseProgress)
                    binding?.wheelProgressText?.text = hitInfoTitle + DecimalFormat("0").format(baseProgress)
                    binding?.wheelProgressTextNum?.text = ""
                }
            }
        }
    }
}
