/*
 * A FrameLayout tile for one lucky number that shows its coin amount and picks its background from
 * the selection state, numTag and whether a coin is set. A click does not change state here.
 * onClick only reports the requested state to selectCallBack, and the state changes when
 * onNumToggleSelected is called, which adds or removes numTag in LuckyBetManager. numTag is 0
 * until init(num) runs.
 */
package com.velnovo.brameren.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.dalrelor.getFocusedNumberIcon
import app.dalrelor.getNumberIcon
import app.dalrelor.getSelectedNumberIcon
import app.resources3.GameController
import app.resources3.LuckStringRes
import app.resources3.LuckyBetManager
import com.velnovo.brameren.databinding.LuckLayoutLuckyNumberViewBinding

class LuckyKeyboardNumberView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout (mContext, attrs, defStyleAttr), View.OnClickListener {
    private var binding: LuckLayoutLuckyNumberViewBinding?=null
    var selectCallBack: LuckyKeyboardView.SelectCallBack?= null
    /** Whether the number is selected or not */
    var select = false
    /** The coin value associated with the number; updates the background when changed */
    private var coinValue = 0
        set(value){
            // A coin value of zero picks the plain number icon and any other value picks the
            // selected icon, using select as it is at that moment.
            field = value
            if(field==0){
                binding?.rootView?.setBackgroundResource(getNumberIcon(this,select,numTag))
            }else{
                binding?.rootView?.setBackgroundResource(getSelectedNumberIcon(this,select,numTag))
            }

        }
    /** The coin value associated with the number */
    val coin: Int
        get() = coinValue

    fun init(num: Int) {
        this.numTag = num
        // Shows the selected-icon variant with select passed as false, whatever coinValue holds.
        binding?.rootView?.setBackgroundResource(getSelectedNumberIcon(this,false, num))
    }
    init {
        inflateView()
    }
    private fun inflateView() {
        binding = LuckLayoutLuckyNumberViewBinding.inflate(LayoutInflater.from(context),this,true)
        binding?.rootView?.setOnClickListener(this)
    }
    fun lockNum() {
    }
    fun luckyWinNum() {
        binding?.let {
            // Highlights a winning number with the focused icon at full opacity and leaves the
            // coin text as it is.
            val backgroundResource: Int = getFocusedNumberIcon(this,select,numTag)
            it.rootView.setBackgroundResource(backgroundResource)
            it.rootView.alpha=1f
        }
    }
    override fun onClick(v: View?) {
        // Refuses a new selection once the round holds 28 or more lucky numbers. For example, 28
        // entries and select false shows the toast and returns. Deselecting is never blocked.
        if (LuckyBetManager.instance.roundInfo.lucky_num.size >=28 && !select) {
            GameController.getInstance().showToast(LuckStringRes.luck_un_select_more_num)
            return
        }
        // Passes the opposite of the current state and leaves select unchanged.
        selectCallBack?.onSelectChanged(!select,this@LuckyKeyboardNumberView)
    }
    fun onNumToggleSelected(num:Boolean) {
        select = num
        if (num) {
            LuckyBetManager.instance.addNumber(numTag)
        } else {
            LuckyBetManager.instance.removeNumber(numTag)
            // Resetting the coin to 0 also switches the background back to the plain icon.
            setCoin(0)
        }
    }
    /** The tag indicating the number associated with this button */
    var numTag = 0
        private set

    fun refreshCoin() {
        if (!select) {
            // An unselected tile takes the deselect path, which removes numTag from the manager
            // again.
            onNumToggleSelected(false)
            return
        }
        setCoin(LuckyBetManager.instance.getReward(this.numTag))
        binding?.let {
            it.numCoinView.text = coin.toString()
        }

    }
    fun reset() {
        // Restores opacity, deselects, hides the coin badge and clears the coin, in that order.
        unLockNum()
        onNumToggleSelected(false)
        unSelectView()
        setCoin(0)
    }

    fun restoreSelectView(s:Int) {
        binding?.let {
            // Uses the caller's amount instead of reading the manager's reward.
            setCoin(s)
            it.selectCoin.visibility = View.VISIBLE
            it.numCoinView.text = coin.toString()
        }
    }
    fun selectView() {
        setCoin(LuckyBetManager.instance.getReward(this.numTag))
        binding?.let {
            it.selectCoin.visibility = View.VISIBLE
            it.numCoinView.text = coin.toString()
        }
    }

    /**
     * Set the coin value associated with this number button.
     *
     * @param coin The coin value to set.
     */
    fun setCoin(coin: Int) {
        coinValue = coin
    }
    fun unLockNum() {
        binding?.let {
            it.rootView.alpha = 1f
        }
    }
    fun unSelectView() {
        binding?.let {
            it.selectCoin.visibility = View.GONE
        }
    }
}
