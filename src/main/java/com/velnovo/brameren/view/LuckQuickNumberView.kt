/*
 * A FrameLayout with four tappable icons (S, B, E, O) that keeps up to two picked modes, merges
 * them into a pair mode and reports each change to a GameActionListener. Taps go through onClick
 * into select, which updates selectedModes, selectMode and the icon backgrounds through
 * setNumberIconState, then calls quickSelectBet. selectModeFromKeyboard instead rebuilds the list
 * from a given mode and calls refreshBetState. reset and lock clear the selection, lock also
 * fading the content, and touches are intercepted while LuckyBetManager reports play.
 * selectedModes, selectMode and the icon backgrounds are shared state that every method must keep
 * in step.
 */
package com.velnovo.brameren.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velnovo.brameren.view.LuckyKeyboardView.SelectMode
import event2.GameActionListener
import app.resources3.DrawableIds
import app.resources3.GameController
import app.resources3.LayoutRes
import app.resources3.LuckyBetManager
import app.resources3.ResourceIds

/**
 * The init block calls initViews, so the lateinit views are assigned before any other method of
 * this class can use them.
 */
class LuckQuickNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Each image view is the icon of one single mode; its background swaps between a "_nor" and a
     * "_sel" drawable to show whether that mode is selected.
     */
    private lateinit var viewS: ImageView
    private lateinit var viewB: ImageView
    private lateinit var viewE: ImageView
    private lateinit var viewO: ImageView
    /**
     * Inner content view whose alpha lock animates down and reset restores to 1.
     */
    private lateinit var rootView: View

    /**
     * Holds zero to two single modes in tap order; the branches in select keep at most one of S/B
     * and one of E/O in it, and the pair logic reads index 0 and 1.
     */
    private val selectedModes: MutableList<SelectMode> = ArrayList(2)
    /**
     * Combined mode derived from selectedModes: UN when nothing is picked, a single mode for one
     * entry, or SE, SO, BE or BO for two.
     */
    private var selectMode = SelectMode.UN
    /**
     * Receives bet updates; when null, selection changes only update the icons.
     */
    var gameAction: GameActionListener? = null
    /**
     * Kept so reset and lock can cancel a fade that is still running.
     */
    private var fadeAnimator: ObjectAnimator? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutRes.luck_layout_lucky_quick_nuber, this, true)
        this.viewS = findViewById(ResourceIds.num_s)
        this.viewB = findViewById(ResourceIds.num_b)
        this.viewE = findViewById(ResourceIds.num_e)
        this.viewO = findViewById(ResourceIds.num_o)
        this.rootView = findViewById(ResourceIds.root_view)
        // All four icons share this view as listener; onClick tells them apart by id.
        viewS.setOnClickListener(this)
        viewB.setOnClickListener(this)
        viewE.setOnClickListener(this)
        viewO.setOnClickListener(this)
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    /**
     * Returns to the empty, fully opaque, visible state without notifying gameAction; the fade is
     * cancelled before alpha is set, because a running animator would otherwise keep writing alpha
     * after it.
     */
    fun reset() {
        show()
        fadeAnimator?.cancel()
        rootView.alpha = 1f
        viewS.setBackgroundResource(DrawableIds.icon_number_s_nor)
        viewB.setBackgroundResource(DrawableIds.icon_number_b_nor)
        viewE.setBackgroundResource(DrawableIds.icon_number_e_nor)
        viewO.setBackgroundResource(DrawableIds.icon_number_o_nor)
        // Icons, selectMode and the list are cleared together so the three stay consistent.
        selectMode = SelectMode.UN
        selectedModes.clear()
    }

    /**
     * Clears the selection like reset but dims the view instead of restoring opacity.
     */
    fun lock() {
        show()
        viewS.setBackgroundResource(DrawableIds.icon_number_s_nor)
        viewB.setBackgroundResource(DrawableIds.icon_number_b_nor)
        viewE.setBackgroundResource(DrawableIds.icon_number_e_nor)
        viewO.setBackgroundResource(DrawableIds.icon_number_o_nor)
        selectMode = SelectMode.UN
        selectedModes.clear()
        // Already dimmed: don't restart the fade
        if (rootView.alpha < 1f) {
            return
        }
        // Reached only while alpha is still 1, so a fade starts only from full opacity.
        fadeAnimator?.cancel()
        // Animates alpha from 1 to 0.4 over 500 ms; once alpha is below 1 a later lock returns
        // early, and only reset brings it back to 1.
        fadeAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0.4f)
        fadeAnimator?.duration = 500
        fadeAnimator?.start()
    }

    /**
     * Returning true while a round is playing keeps touches from reaching the icons, so their
     * clicks never fire and the selection cannot change.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (LuckyBetManager.instance.isPlaying) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Maps a mode to the icons it covers: single modes touch one icon, pair modes touch both of
     * their icons, and UN or any other mode changes nothing.
     */
    private fun setNumberIconState(isSelected: Boolean, mode: SelectMode) {
        when (mode) {
            SelectMode.S -> {
                viewS.setBackgroundResource(if (isSelected) DrawableIds.icon_number_s_sel else DrawableIds.icon_number_s_nor)
            }

            SelectMode.B -> {
                viewB.setBackgroundResource(if (isSelected) DrawableIds.icon_number_b_sel else DrawableIds.icon_number_b_nor)
            }

            SelectMode.E -> {
                viewE.setBackgroundResource(if (isSelected) DrawableIds.icon_number_e_sel else DrawableIds.icon_number_e_nor)
            }

            SelectMode.O -> {
                viewO.setBackgroundResource(if (isSelected) DrawableIds.icon_number_o_sel else DrawableIds.icon_number_o_nor)
            }

            SelectMode.SE -> {
                viewS.setBackgroundResource(if (isSelected) DrawableIds.icon_number_s_sel else DrawableIds.icon_number_s_nor)
                viewE.setBackgroundResource(if (isSelected) DrawableIds.icon_number_e_sel else DrawableIds.icon_number_e_nor)
            }

            SelectMode.SO -> {
                viewS.setBackgroundResource(if (isSelected) DrawableIds.icon_number_s_sel else DrawableIds.icon_number_s_nor)
                viewO.setBackgroundResource(if (isSelected) DrawableIds.icon_number_o_sel else DrawableIds.icon_number_o_nor)
            }

            SelectMode.BE -> {
                viewB.setBackgroundResource(if (isSelected) DrawableIds.icon_number_b_sel else DrawableIds.icon_number_b_nor)
                viewE.setBackgroundResource(if (isSelected) DrawableIds.icon_number_e_sel else DrawableIds.icon_number_e_nor)
            }

            SelectMode.BO -> {
                viewB.setBackgroundResource(if (isSelected) DrawableIds.icon_number_b_sel else DrawableIds.icon_number_b_nor)
                viewO.setBackgroundResource(if (isSelected) DrawableIds.icon_number_o_sel else DrawableIds.icon_number_o_nor)
            }

            else -> return
        }
    }

    /**
     * Derives the pair mode from the two list entries in either order and reports it only when
     * isUser is true; with fewer than two entries it changes nothing.
     */
    private fun notifyPairSelection(isUser: Boolean) {
        if (selectedModes.size < 2) {
            return
        }
        // Order does not matter: [E, B] and [B, E] both give BE, because every first entry has a
        // branch for each possible partner.
        when (selectedModes[0]) {
            SelectMode.S -> {
                if (selectedModes[1] == SelectMode.E) {
                    selectMode = SelectMode.SE
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
                if (selectedModes[1] == SelectMode.O) {
                    selectMode = SelectMode.SO
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
            }

            SelectMode.B -> {
                if (selectedModes[1] == SelectMode.E) {
                    selectMode = SelectMode.BE
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
                if (selectedModes[1] == SelectMode.O) {
                    selectMode = SelectMode.BO
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
            }

            SelectMode.E -> {
                if (selectedModes[1] == SelectMode.S) {
                    selectMode = SelectMode.SE
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
                if (selectedModes[1] == SelectMode.B) {
                    selectMode = SelectMode.BE
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
            }

            SelectMode.O -> {
                if (selectedModes[1] == SelectMode.S) {
                    selectMode = SelectMode.SO
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
                if (selectedModes[1] == SelectMode.B) {
                    selectMode = SelectMode.BO
                    if (isUser) {
                        gameAction?.quickSelectBet(selectMode)
                    }
                }
            }

            else -> {}
        }
    }

    // S/B and E/O exclude each other; one of each pair may be combined
    @Synchronized
    fun select(mode: SelectMode, isQuick: Boolean) {
        // Logged on every call, before any state change and whether or not isQuick is set.
        GameController.getInstance().onEvent("Lucky_number_game_mod", "click", mode.name)
        // With nothing picked, the tapped mode becomes the only entry and selectMode equals it.
        if (selectedModes.size == 0) {
            setNumberIconState(true, mode)
            selectedModes.add(mode)
            selectMode = mode
            if (isQuick) {
                gameAction?.quickSelectBet(selectMode)
            }
        } else if (selectedModes.size == 1) {
            // Tapping the one selected mode again empties the list, and the listener receives UN.
            if (selectedModes[0] == mode) {
                setNumberIconState(false, mode)
                selectedModes.removeAt(0)
                selectMode = SelectMode.UN
                if (isQuick) {
                    gameAction?.quickSelectBet(SelectMode.UN)
                }
            } else {
                // A different mode either replaces the entry from its own group or joins it as a
                // pair; for example, [E] plus a tap on S gives [E, S] with selectMode SE.
                val first = selectedModes[0]
                when (mode) {
                    SelectMode.S -> {
                        // S and B exclude each other, so B is swapped for S in place and
                        // selectMode becomes the single S rather than a pair.
                        if (first == SelectMode.B) {
                            setNumberIconState(true, mode)
                            setNumberIconState(false, first)
                            selectedModes[0] = mode
                            selectMode = mode
                            if (isQuick) {
                                gameAction?.quickSelectBet(selectMode)
                            }
                        } else {
                            // Here first is E or O, so S is appended and exactly one of the two
                            // checks below sets the pair mode.
                            setNumberIconState(true, mode)
                            selectedModes.add(mode)
                            if (first == SelectMode.E) {
                                selectMode = SelectMode.SE
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                            if (first == SelectMode.O) {
                                selectMode = SelectMode.SO
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                        }
                    }

                    SelectMode.B -> {
                        // B and S exclude each other, so S is replaced in place by B.
                        if (first == SelectMode.S) {
                            setNumberIconState(true, mode)
                            setNumberIconState(false, first)
                            selectedModes[0] = mode
                            selectMode = mode
                            if (isQuick) {
                                gameAction?.quickSelectBet(selectMode)
                            }
                        } else {
                            setNumberIconState(true, mode)
                            selectedModes.add(mode)
                            if (first == SelectMode.E) {
                                selectMode = SelectMode.BE
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                            if (first == SelectMode.O) {
                                selectMode = SelectMode.BO
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                        }
                    }

                    SelectMode.E -> {
                        // E and O exclude each other, so O is replaced in place by E.
                        if (first == SelectMode.O) {
                            setNumberIconState(true, mode)
                            setNumberIconState(false, first)
                            selectedModes[0] = mode
                            selectMode = mode
                            if (isQuick) {
                                gameAction?.quickSelectBet(selectMode)
                            }
                        } else {
                            setNumberIconState(true, mode)
                            selectedModes.add(mode)
                            if (first == SelectMode.B) {
                                selectMode = SelectMode.BE
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                            if (first == SelectMode.S) {
                                selectMode = SelectMode.SE
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                        }
                    }

                    SelectMode.O -> {
                        // O and E exclude each other, so E is replaced in place by O.
                        if (first == SelectMode.E) {
                            setNumberIconState(true, mode)
                            setNumberIconState(false, first)
                            selectedModes[0] = mode
                            selectMode = mode
                            if (isQuick) {
                                gameAction?.quickSelectBet(selectMode)
                            }
                        } else {
                            setNumberIconState(true, mode)
                            selectedModes.add(mode)
                            if (first == SelectMode.B) {
                                selectMode = SelectMode.BO
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                            if (first == SelectMode.S) {
                                selectMode = SelectMode.SO
                                if (isQuick) {
                                    gameAction?.quickSelectBet(selectMode)
                                }
                            }
                        }
                    }

                    else -> {
                        // Reached for UN or a pair mode passed into select; everything is cleared
                        // and no bet update is sent.
                        reset()
                    }
                }
            }
        } else if (selectedModes.size == 2) {
            // Tapping one of the two selected modes drops it, and the survivor becomes selectMode.
            // For example, [S, E] plus a tap on S leaves [E] with selectMode E, reported through
            // quickSelectBet with that mode rather than with UN.
            if (selectedModes.contains(mode)) {
                setNumberIconState(false, mode)
                selectedModes.remove(mode)
                selectMode = selectedModes[0]
                if (isQuick) {
                    gameAction?.quickSelectBet(selectedModes[0])
                }
                // Without this return the when below would run for the same mode and re-add it;
                // with [S, E] and a tap on S, it would remove B (absent) and append S, leaving [E,
                // S] highlighted again.
                return
            }
            // A new mode pushes out the selected mode from its own group and is appended; for
            // example, [S, E] plus a tap on B removes S, giving [E, B], which notifyPairSelection
            // turns into BE.
            when (mode) {
                SelectMode.S -> {
                    setNumberIconState(true, mode)
                    setNumberIconState(false, SelectMode.B)
                    selectedModes.remove(SelectMode.B)
                    selectedModes.add(mode)
                    notifyPairSelection(isQuick)
                }

                SelectMode.B -> {
                    setNumberIconState(true, mode)
                    setNumberIconState(false, SelectMode.S)
                    selectedModes.remove(SelectMode.S)
                    selectedModes.add(mode)
                    notifyPairSelection(isQuick)
                }

                SelectMode.E -> {
                    setNumberIconState(true, mode)
                    setNumberIconState(false, SelectMode.O)
                    selectedModes.remove(SelectMode.O)
                    selectedModes.add(mode)
                    notifyPairSelection(isQuick)
                }

                SelectMode.O -> {
                    setNumberIconState(true, mode)
                    setNumberIconState(false, SelectMode.E)
                    selectedModes.remove(SelectMode.E)
                    selectedModes.add(mode)
                    notifyPairSelection(isQuick)
                }

                else -> {
                    // Modes other than the four singles clear the whole selection here as well.
                    reset()
                }
            }
        }
    }

    /**
     * Applies a mode chosen outside this view and replaces the current selection; unlike select it
     * logs no event and never calls quickSelectBet.
     */
    fun selectModeFromKeyboard(mode: SelectMode, isQuick: Boolean) {
        // UN goes through reset, which also restores opacity and visibility.
        if (mode == SelectMode.UN) {
            reset()
            return
        }
        // Old icons are cleared while the old entries are still in the list; clearing the list
        // first would leave their highlights on.
        selectedModes.forEach { setNumberIconState(false, it) }
        selectedModes.clear()
        // Pair modes are split into their two singles, S or B first and E or O second, matching
        // the order notifyPairSelection reads.
        when (mode) {
            SelectMode.S -> {
                selectedModes.add(SelectMode.S)
            }

            SelectMode.B -> {
                selectedModes.add(SelectMode.B)
            }

            SelectMode.E -> {
                selectedModes.add(SelectMode.E)
            }

            SelectMode.O -> {
                selectedModes.add(SelectMode.O)
            }

            SelectMode.SE -> {
                selectedModes.add(SelectMode.S)
                selectedModes.add(SelectMode.E)
            }

            SelectMode.SO -> {
                selectedModes.add(SelectMode.S)
                selectedModes.add(SelectMode.O)
            }

            SelectMode.BE -> {
                selectedModes.add(SelectMode.B)
                selectedModes.add(SelectMode.E)
            }

            SelectMode.BO -> {
                selectedModes.add(SelectMode.B)
                selectedModes.add(SelectMode.O)
            }

            else -> {}
        }
        // Passing the pair mode itself lights both of its icons in one call.
        setNumberIconState(true, mode)
        selectMode = mode
        // The listener only refreshes the bet state; the keyboard already holds the mode.
        gameAction?.refreshBetState()
    }

    /**
     * Every tap passes isQuick true, so each user tap is reported through quickSelectBet; ids
     * other than the four icons are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.num_s -> select(SelectMode.S, true)
            ResourceIds.num_b -> select(SelectMode.B, true)
            ResourceIds.num_e -> select(SelectMode.E, true)
            ResourceIds.num_o -> select(SelectMode.O, true)
            else -> {}
        }
    }
}
