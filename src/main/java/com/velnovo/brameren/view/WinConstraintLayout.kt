/*
 * Shows a round result panel with the three lucky numbers and their sum, a big/small and odd/even
 * label, and a win, lose or not-played message. show fills the texts and scales and fades the
 * panel in; for a win it also starts an endless pulse on the message. hide cancels both animations
 * and scales the panel out, and when that finishes it hides the panel and clears its texts and
 * stored round. Child views are looked up in onAttachedToWindow, so text updates made before
 * attaching are skipped by the safe calls.
 */
package com.velnovo.brameren.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnovo.brameren.model.GameRoundInfo
import androidx.core.text.TextUtilsCompat
import java.util.Locale
import app.resources3.LuckColorRes
import app.resources3.LuckStringRes
import app.resources3.ResourceIds
import app.dalrelor.dpToPx
import app.dalrelor.getColor
import app.dalrelor.getString

class WinConstraintLayout : ConstraintLayout {
    private var enterAnimator: ObjectAnimator? = null
    private var noWinText: TextView? = null
    private var winResultText: TextView? = null
    private var recordButton: View? = null
    private var pulseAnimator: ObjectAnimator? = null
    private var myWinCoinText: TextView? = null

    private var roundInfo: GameRoundInfo? = null

    /**
     * Invoked by the record button with the round from the last show, or with null once hide has
     * completed.
     */
    var callBack:((GameRoundInfo?) -> Unit)?=null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun bindViews() {
        noWinText = findViewById(ResourceIds.tv_no_win)
        myWinCoinText = findViewById(ResourceIds.my_win_coin)
        winResultText = findViewById(ResourceIds.tv_win_result)
        recordButton = findViewById(ResourceIds.iv_win_record)
        recordButton?.setOnClickListener(this::onRecordClick)
    }

    private fun onRecordClick(view: View) {
        callBack?.invoke(roundInfo)
    }

    fun hide(){
        // The pulse is cancelled so it stops scaling the message while the panel shrinks.
        pulseAnimator?.cancel()
        enterAnimator?.cancel()
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX",1f,0f),
            PropertyValuesHolder.ofFloat("scaleY",1f,0f),
            PropertyValuesHolder.ofFloat("alpha",1f,0f)
        )
        enterAnimator?.duration = 300
        enterAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // ObjectAnimator also calls onAnimationEnd after a cancel, which is why show strips
            // listeners before cancelling.
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                myWinCoinText?.visibility = INVISIBLE
                noWinText?.text = ""
                winResultText?.text=""
                myWinCoinText?.text = ""
                roundInfo = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        enterAnimator?.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun show(roundInfo:GameRoundInfo){
        this.roundInfo = roundInfo
        var luckNum = 0
        // Sums every entry, while the texts below print only the first three, so indexes 0 to 2
        // must exist.
        for (num in roundInfo.lucky_num) {
            luckNum += num
        }
        // A sum above 13 is B and 13 or less is S; parity gives E or O. Example: 4, 5, 6 sums to
        // 15 and shows as 4+5+6=15  (B/O).
        val bs = if (luckNum > 13) {
            "B"
        } else {
            "S"
        }
        val oe = if (luckNum % 2 == 0) {
            "E"
        } else {
            "O"
        }
        // Right-to-left locales put the label first and the sum before the addends, for example
        // (B/O) 15=4+5+6.
        val win_result = if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            "(${bs}/${oe}) ${luckNum}=${roundInfo.lucky_num[0]}+${roundInfo.lucky_num[1]}+${roundInfo.lucky_num[2]}"
        }else{
            "${roundInfo.lucky_num[0]}+${roundInfo.lucky_num[1]}+${roundInfo.lucky_num[2]}=${luckNum}  (${bs}/${oe})"
        }

        winResultText?.text = win_result
        visibility = VISIBLE
        // Listeners are removed before cancel because cancelling a running hide animation would
        // otherwise fire its end handler. That handler would set GONE and clear the texts and
        // round just set.
        enterAnimator?.removeAllListeners()
        enterAnimator?.cancel()

        val start = PropertyValuesHolder.ofFloat("scaleX",0f,1f)
        val end = PropertyValuesHolder.ofFloat("scaleY",0f,1f)
        val alpha = PropertyValuesHolder.ofFloat("alpha",0f,1f)
        pulseAnimator?.cancel()
        // Scale and alpha animate from 0 to 1 on the panel itself over 500 ms.
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, start, end, alpha)
        enterAnimator?.duration = 500
        enterAnimator?.start()

        // is_bet 1 selects the win or no-win texts; any other value shows the not-played text.
        if(roundInfo.is_bet==1) {
            if (roundInfo.win_coin > 0) {
                noWinText?.text = getString(LuckStringRes.luck_win)
                // The margin calls cast this view's layout params to
                // ConstraintLayout.LayoutParams, so the panel must be laid out by a
                // ConstraintLayout. Winners get an 8 dp bottom margin and the other cases 25 dp.
                noWinText?.setTextColor(getColor(LuckColorRes.luck_yellow_500))
                (this.layoutParams as LayoutParams).setMargins(0, 0, 0, dpToPx(8f))
                noWinText?.textSize = 34.0f
                myWinCoinText?.visibility=VISIBLE
                myWinCoinText?.text = "${getString(LuckStringRes.luck_my_win_coin)} ${roundInfo.win_coin}"
                pulseAnimator?.cancel()
                // The pulse scales the message from 1 to 1.3 and back each second and repeats
                // until hide or the next show cancels it.
                pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    noWinText,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)
                )
                pulseAnimator?.interpolator = LinearInterpolator()
                pulseAnimator?.duration = 1000
                pulseAnimator?.repeatCount = ValueAnimator.INFINITE
                pulseAnimator?.start()
            } else {
                (this.layoutParams as LayoutParams).setMargins(0, 0, 0, dpToPx(25f))
                myWinCoinText?.visibility=GONE
                noWinText?.textSize = 30.0f
                noWinText?.text = getString(LuckStringRes.luck_no_wiin)
                noWinText?.setTextColor(getColor(LuckColorRes.luck_white))
            }
        }else{
            (this.layoutParams as LayoutParams).setMargins(0, 0, 0, dpToPx(25f))
            myWinCoinText?.visibility=GONE
            noWinText?.textSize = 30.0f
            noWinText?.text = getString(LuckStringRes.luck_no_play_game)
            noWinText?.setTextColor(getColor(LuckColorRes.luck_white))
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Views are looked up again on every attach, so a reattached panel rebinds its children
        // and its record click listener.
        bindViews()
    }
}
