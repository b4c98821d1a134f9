/*
 * Hosts a grid of number buttons inflated from a layout and collects them depth-first into an
 * ordered list. The player can select buttons one at a time, by a quick-select pattern, or from a
 * saved JSON map. Every bulk selection follows the same order: toggle each button's selected flag,
 * call LuckyBetManager.settle() once, then update each button's display. When a single button
 * changes, the callback reads the manager's lucky_num list, classifies it by the range 0..13 and
 * by parity, and reports the matching SelectMode to gameAction. While the manager reports a round
 * in play, touches are intercepted so the buttons get none.
 */
package com.velnovo.brameren.view

import android.animation.ObjectAnimator
import event2.GameActionListener
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.resources3.LayoutRes
import app.resources3.LuckyBetManager
import app.resources3.ResourceIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/*
    开奖数字键盘
 */
class LuckyKeyboardView : FrameLayout {
    /**
     * quickSelectNumber reads these values, and UN or any unlisted value falls through to
     * resetNumber. The tap callback reports UN when the current selection matches no pattern.
     */
    enum class SelectMode {
        S,
        B,
        E,
        O,
        SO,
        SE,
        BE,
        BO,
        UN,
    }

    /**
     * Each LuckyKeyboardNumberView is given the private selectCallBack below and reports its new
     * selected state through it.
     */
    interface SelectCallBack {
        fun onSelectChanged(selected: Boolean, numView: LuckyKeyboardNumberView)
    }


    //渲染数字键盘的布局
    private lateinit var rootView: LinearLayout

    /**
     * Filled once in initView in layout order. A button's position here is the index passed to
     * init(), and it is used by the quick-select ranges, by luckyWinNum and by the keys of
     * selectBetNums.
     */
    private lateinit var numberViews: MutableList<LuckyKeyboardNumberView>
    /**
     * Notified with a SelectMode after each single-button change; while it is null the result is
     * dropped.
     */
    var gameAction: GameActionListener? = null
    /**
     * Holds the running fade so that lockAllNumber and resetNumber can cancel it before changing
     * alpha.
     */
    private var alphaAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    //初始化vew每个按钮的初始页数字
    private fun initNumberViews(v: ViewGroup?) {
        // Nested LinearLayouts are searched recursively, so buttons inside rows are appended in
        // depth-first order; other view types are skipped.
        if (v == null || v.childCount == 0) return
        val count = v.childCount
        for (i in 0 until count) {
            val childView = v.getChildAt(i)
            if (childView is LinearLayout) {
                initNumberViews(childView)
            } else if (childView is LuckyKeyboardNumberView) {
                numberViews.add(childView)
            }
        }

        // This pass runs at every recursion level, but the outermost call finishes last, so each
        // button ends with its position in the complete list as its index.
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            numberViews[i].init(i)
            numberViews[i].selectCallBack = selectCallBack
        }
    }

    //初始化view
    private fun initView() {
        // Attaching the inflated layout to this view lets findViewById on the next line find the
        // inflated root.
        LayoutInflater.from(context).inflate(LayoutRes.luck_layout_lucky_keyboard_number, this, true)
        rootView = findViewById(ResourceIds.root)
        numberViews = ArrayList()
        initNumberViews(rootView)
    }

    //选中大双
    private fun selectBigEven() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // Indices from 14 to the end form the big half, and even parity picks 14, 16, 18 and
            // so on. Every other button is explicitly deselected, so no earlier choice survives.
            if (i in 14..<numberViews.size && i % 2 == 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        // settle() is called once, after all flags are set and before any button redraws.
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 14..<numberViews.size && i % 2 == 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中大单
    private fun selectBigOdd() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            if (i in 14..<numberViews.size && i % 2 != 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 14..<numberViews.size && i % 2 != 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中大盘
    private fun selectBig() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // Selects the whole big half: every index from 14 up is selected and 0..13 are
            // cleared.
            if (i in 14..<numberViews.size) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 14..<numberViews.size) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中双
    private fun selectEven() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // Parity is by list index, so index 0 counts as even; for example indices 0, 2 and 4
            // are selected while 1, 3 and 5 are cleared.
            if (i % 2 == 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i % 2 == 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中单
    private fun selectOdd() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            if (i % 2 != 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i % 2 != 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中小双
    private fun selectSmallEven() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // The small half is the fixed range 0..13; only its even indices 0, 2, ..., 12 are
            // selected here, which gives seven buttons.
            if (i in 0..13 && i % 2 == 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 0..13 && i % 2 == 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }


    //选中小单
    private fun selectSmallOdd() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // Small odd picks 1, 3, ..., 13, which is also seven buttons.
            if (i in 0..13 && i % 2 != 0) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }
        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 0..13 && i % 2 != 0) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //选中小盘
    private fun selectSmall() {
        val numCount = numberViews.size
        for (i in 0 until numCount) {
            // Every index from 0 to 13 that exists in the list is selected.
            if (i in 0..13) {
                numberViews[i].onNumToggleSelected(true)
            } else {
                numberViews[i].onNumToggleSelected(false)
            }
        }

        LuckyBetManager.getInstance().settle()
        for (i in 0 until numCount) {
            if (i in 0..13) {
                numberViews[i].selectView()
            } else {
                numberViews[i].unSelectView()
            }
        }
    }

    //计算总金额
    fun calculateTotalCoin(): Int {
        // Sums each button's coin and returns 0 when the list is empty.
        var coins = 0
        for (view in numberViews) {
            coins += view.coin
        }
        return coins
    }

    //锁定所有数字
    fun lockAllNumber() {
        // The fade runs only while the view is fully opaque, so a second call during or after a
        // fade does nothing. It goes from 1 to 0.4 over 500 ms.
        if (!(alpha < 1f)) {
            alphaAnimator?.cancel()
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f)
            alphaAnimator?.let {
                it.duration = 500
                it.start()
            }
        }
    }

    //开奖后，标记中奖的数字
    fun luckyWinNum(num: Int) {
        // num is a list index; a value outside 0 until numberViews.size throws
        // IndexOutOfBoundsException.
        numberViews[num].luckyWinNum()
    }

    //处理触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true while the manager reports isPlaying keeps every touch from reaching the
        // buttons; otherwise FrameLayout's default decision applies.
        return LuckyBetManager.getInstance().isPlaying || super.onInterceptTouchEvent(ev)
    }

    //选择填补模式
    fun quickSelectNumber(mode: SelectMode) {
        // Applies the pattern without calling gameAction, so a selection started from outside is
        // not reported back.
        when (mode) {
            SelectMode.B -> selectBig()
            SelectMode.S -> selectSmall()
            SelectMode.E -> selectEven()
            SelectMode.O -> selectOdd()
            SelectMode.SE -> selectSmallEven()
            SelectMode.SO -> selectSmallOdd()
            SelectMode.BE -> selectBigEven()
            SelectMode.BO -> selectBigOdd()
            else -> resetNumber()
        }
    }


    //下注界面刷新选中球的金额显示
    fun refreshSelectBetCoin() {
        for (view in numberViews) {
            view.refreshCoin()
        }
    }

    //数字重置
    fun resetNumber() {
        // Cancelling first stops a running fade from overwriting the alpha set next.
        alphaAnimator?.cancel()
        //一直保存百分百不透明
        this.alpha = 1f
        val countView = numberViews.size
        for (index in 0 until countView) {
            numberViews[index].reset()
        }
    }

    //根据传递的参数选择数字填充选中球
    fun selectBetNums(chose_num: String?) {
        // Null or empty input leaves the current selection unchanged.
        if (TextUtils.isEmpty(chose_num)) {
            return
        }
        try {
            val gson = Gson()
            // The JSON must be an object whose keys are button indices written as text and whose
            // values are integers, for example {"3":10,"15":20}.
            val map: HashMap<String, Int> =
                gson.fromJson(chose_num, SelectedNumsTypeToken().type)
            for ((key, value) in map) {
                // For each entry, the button at that index is selected, settled, then restored
                // with the stored value. Buttons not in the map keep their state. A bad key or
                // index jumps to the catch and skips the remaining entries.
                numberViews[key.toInt()].onNumToggleSelected(true)
                LuckyBetManager.getInstance().settle()
                numberViews[key.toInt()].restoreSelectView(value)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    //点击开奖球后的回调方法
    private val selectCallBack: SelectCallBack = object : SelectCallBack {
        override fun onSelectChanged(selected: Boolean, numView: LuckyKeyboardNumberView) {
            // numTag is only logged, and it is read before this tap is toggled and settled.
            var numTag = LuckyBetManager.getInstance().roundInfo.lucky_num
            Log.d("selectCallBack", numTag.toString())
            // Follows the same toggle, settle and redraw order as the bulk selections, but for one
            // button.
            numView.onNumToggleSelected(selected)
            LuckyBetManager.getInstance().settle()

            if (selected) {
                //更新选中球的选中状态
                numView.selectView()
            } else {
                numView.unSelectView()
            }
            // After a single change, every button refreshes its coin display, not only the tapped
            // one.
            refreshSelectBetCoin()
            val n = 14
            Log.d("selectCallBack", LuckyBetManager.getInstance().roundInfo.lucky_num.toString())
            // Classification reads the manager's lucky_num after settle, not the buttons' own
            // flags.
            val selectSize = LuckyBetManager.getInstance().roundInfo.lucky_num.size

            var big = 0
            var small = 0
            var small_odd = 0
            var big_odd = 0
            var odd = 0
            var even = 0
            var small_even = 0
            var big_even = 0

            for (luckyNumber in LuckyBetManager.getInstance().roundInfo.lucky_num) {
                // Values up to n - 1 = 13 count as small and the rest as big, with parity counted
                // within each half. For example, {14,16,18,20,22,24,26} gives big 7 and big_even
                // 7.
                if (luckyNumber <= n - 1) {
                    small++
                    if (luckyNumber % 2 == 0) {
                        even++
                        small_even++
                    } else {
                        odd++
                        small_odd++
                    }
                } else {
                    big++
                    if (luckyNumber % 2 == 0) {
                        even++
                        big_even++
                    } else {
                        odd++
                        big_odd++
                    }
                }
            }
            //检查选项是哪种
            if (selectSize == n / 2) {
                // A selection of n / 2 = 7 maps to a combined pattern only if all seven values
                // share one half and one parity. The example above yields BE, while
                // {0,2,4,6,8,10,15} gives small_even 6 and big_odd 1 and so yields UN.
                if (selectSize == big_even) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.BE)
                } else if (selectSize == big_odd) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.BO)
                } else if (selectSize == small_even) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.SE)
                } else if (selectSize == small_odd) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.SO)
                } else {
                    gameAction?.quickSelectFromKeyboard(SelectMode.UN)
                }
            } else if (selectSize == n) {
                // A selection of fourteen is checked against big, small, odd and even in that
                // order. For example, 0..13 gives small 14 and reports S.
                if (selectSize == big) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.B)
                } else if (selectSize == small) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.S)
                } else if (selectSize == odd) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.O)
                } else if (selectSize == even) {
                    gameAction?.quickSelectFromKeyboard(SelectMode.E)
                } else {
                    gameAction?.quickSelectFromKeyboard(SelectMode.UN)
                }
            } else {
                // Any other count, including zero, reports UN.
                gameAction?.quickSelectFromKeyboard(SelectMode.UN)
            }
        }
    }

    /**
     * The subclass keeps the generic HashMap<String, Int> type at runtime so that Gson can build
     * the map in selectBetNums.
     */
    private class SelectedNumsTypeToken : TypeToken<HashMap<String, Int>>()
}
