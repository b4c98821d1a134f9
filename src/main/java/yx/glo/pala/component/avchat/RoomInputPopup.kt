/*
 * Bottom popup for typing and sending a room chat message above a smoothly resizing keyboard
 * layout. showInput opens it and restores any stored draft, then 225 ms later opens the keyboard
 * and arms keyboardOpen. From then on, a keyboard collapse closes the popup through
 * onKeyboardChanged. Each edit updates the send button's look and caps the text at 80 characters.
 * The send button or Enter trims the text and hands it to InputListener.onSend, then clears the
 * field and closes; the transition button flips a two-state toggle and reports it to the same
 * listener.
 */
package yx.glo.pala.component.avchat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.util.AppUtils
import com.common.other.view.SmoothInputLayout
import textfilter.TextFilter
import yx.glo.pala.R
import yx.glo.pala.component.vlive.helper.RoomTextStore

/**
 * The context must be non-null, because it is asserted with !! when passed to PopupWindow.
 */
class RoomInputPopup(private val context: Context?, private val listener: InputListener?) :
    PopupWindow(context!!), View.OnClickListener {
    private var keyboardLayout: SmoothInputLayout? = null
    private var topView: View? = null
    private var sendLayout: View? = null
    private var inputEdit: EditText? = null
    private var sendButton: TextView? = null
    //转场按钮
    private var transitionButton: ImageView? = null
    /**
     * Starts true, so the first tap on the transition button switches it off and reports false.
     */
    private var toggled = true
    /**
     * Set only when the delayed keyboard open runs and cleared in dismiss; it gates the
     * auto-dismiss in onKeyboardChanged, so keyboard events before that point are ignored.
     */
    private var keyboardOpen = false
    private var pendingSend = false
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_room_input_avchat, null)

    /**
     * Focusable so the EditText can take input; ADJUST_RESIZE lets the window resize above the
     * soft keyboard.
     */
    init {
        contentView = rootView
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        isFocusable = true
        animationStyle = R.style.FlowerAnimBottom
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
    }

    /**
     * The button is active only when the text still has content after TextFilter.filter and the
     * field has focus; otherwise it gets the inactive background and white text, and clicks are
     * turned off.
     */
    private fun updateSendButton(editText: EditText?) {
        val s = editText!!.text.toString()
        if (!TextUtils.isEmpty(TextFilter.filter(s)) && editText.hasFocus()) {
            sendButton!!.setBackgroundResource(R.drawable.btn_circle_bg_selector)
            sendButton!!.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color))
            sendButton!!.setClickable(true)
        } else {
            sendButton!!.setBackgroundResource(R.drawable.shape_live_chart_send_nos_bg)
            sendButton!!.setTextColor(AppUtils.getAppColor(R.color.white))
            sendButton!!.setClickable(false)
        }
    }

    private fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Each view is looked up and wired only when found; TYPE_TEXT_FLAG_NO_SUGGESTIONS is added to
     * the field's existing input type.
     */
    private fun initViews() {
        keyboardLayout = rootView.findViewById(R.id.smooth_input_layout)
        if (keyboardLayout != null) {
            keyboardLayout!!.setOnKeyboardChangeListener { z: Boolean ->
                this.onKeyboardChanged(
                    z
                )
            }
        }
        topView = rootView.findViewById(R.id.live_conversation_top)
        if (topView != null) {
            topView!!.setOnClickListener(this)
        }
        transitionButton = rootView.findViewById(R.id.bt_transition)
        if (transitionButton != null) {
            transitionButton!!.setOnClickListener(this)
        }
        sendButton = rootView.findViewById(R.id.live_conversation_send_btn)
        if (sendButton != null) {
            sendButton!!.setOnClickListener(this)
        }
        sendLayout = rootView.findViewById(R.id.live_conversation_send_layout)
        inputEdit = rootView.findViewById(R.id.live_conversation_send_input)
        if (inputEdit != null) {
            inputEdit!!.inputType = inputEdit!!.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        if (inputEdit != null) {
            inputEdit!!.setOnClickListener(this)
        }
        if (inputEdit != null) {
            inputEdit!!.addTextChangedListener(object : TextWatcher {
                private var lastText: CharSequence? = null
                private var selectionStart = 0
                private var selectionEnd = 0
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    lastText = charSequence
                }

                // Runs after every edit, including the setText reset made below, which fires this
                // watcher again with the shortened text.
                override fun afterTextChanged(editable: Editable) {
                    selectionStart = if (inputEdit != null) inputEdit!!.selectionStart else 0
                    selectionEnd = if (inputEdit != null) inputEdit!!.selectionEnd else 0
                    updateSendButton(inputEdit)

                    // 超过80字时删除光标前的字符并提示
                    if (lastText.toString().length > 80 && selectionStart > 0) {
                        AppUtils.showToast(
                            context!!.resources.getString(R.string.live_input_tips)
                        )
                        // Removes the character just before the cursor plus any selected range;
                        // e.g. 81 characters with the cursor at the end leaves 80, and the cursor
                        // is then put back at the end.
                        editable.delete(selectionStart - 1, selectionEnd)
                        if (inputEdit != null) {
                            inputEdit!!.setText(editable)
                        }
                        if (inputEdit != null) {
                            inputEdit!!.setSelection(editable.length)
                        }
                    }
                }
            })
        }
        // The returned Boolean tells the view whether the editor action was consumed.
        inputEdit?.setOnEditorActionListener { _, _, keyEvent -> onEditorAction(keyEvent) }
    }

    /**
     * Closes the popup only when keyboardOpen is set, z is false and the layout's input pane is
     * not open, or no layout was found.
     */
    private fun onKeyboardChanged(z: Boolean) {
        if (keyboardOpen && !z && (keyboardLayout == null || !keyboardLayout!!.isInputPaneOpen)) {
            dismissIfShowing()
        }
    }

    /**
     * Enter is consumed on both key down and key up, but only the up event sends, so one press
     * sends once. A null event returns false and leaves handling to the view.
     */
    private fun onEditorAction(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                sendInput()
            }
            return true
        }
        return false
    }

    /**
     * Strips characters at or below the space code from both ends, front first and then back.
     * Example: for "  hi \n", st moves to 2 and end moves from 5 to 3, which gives "hi". An
     * all-blank or empty text leaves st past end and yields an empty string.
     */
    private fun sendInput() {
        var strSrc = inputEdit!!.text.toString()
        // 去掉首尾的空白及控制字符
        var st = 0
        var end = strSrc.length - 1
        var isCutBlank = false
        while (st <= end) {
            val concidx = if (isCutBlank) end else st
            val c = strSrc[concidx]
            val whiteSpace = c <= ' '
            if (isCutBlank) {
                if (whiteSpace) {
                    end--
                } else
                    break
            } else {
                if (whiteSpace) {
                    st++
                } else
                    isCutBlank = true
            }

        }
        strSrc = strSrc.subSequence(st, end + 1).toString()
        sendMessage(strSrc)
    }

    /**
     * Empty text shows a toast and keeps the popup and the typed text; otherwise the text goes to
     * the listener, the field is cleared and the popup closes.
     */
    private fun sendMessage(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            AppUtils.showToast("消息内容不能为空")
            return
        }
        if (pendingSend) {
            listener!!.onSend(msg)
        } else {
            listener!!.onSend(msg)
        }
        clearInput()
        dismissIfShowing()
    }

    /**
     * Arms the keyboard-close dismissal before opening the keyboard; it runs from the post in
     * showInput.
     */
    private fun showKeyboardDelayed() {
        keyboardOpen = true
        keyboardLayout!!.showKeyboard()
    }

    /**
     * keyboardOpen is reset first, so the keyboard close caused here cannot reach dismissIfShowing
     * again. Any exception while closing is printed and swallowed.
     */
    override fun dismiss() {
        try {
            keyboardOpen = false
            keyboardLayout?.closeKeyboard(true)
            inputEdit?.clearFocus()
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearInput() {
        inputEdit!!.setText("")
    }

    /**
     * The stored text from RoomTextStore is appended after whatever the field already holds, not
     * swapped in; the keyboard opens 225 ms after the popup is shown.
     */
    fun showInput(parent: View?, gravity: Int, x: Int, y: Int, name: String?) {
        showAtLocation(parent, gravity, x, y)
        val textStore = RoomTextStore.getInstance().getText()
        if (!TextUtils.isEmpty(textStore)) {
            inputEdit!!.append(textStore)
        }
        rootView.postDelayed({ this.showKeyboardDelayed() }, 225)
    }

    /**
     * A tap on the top area closes the popup, and a tap on the input field reopens the keyboard.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.live_conversation_top -> {
                dismiss()
            }

            R.id.bt_transition -> {
                toggled = !toggled
                if (toggled) {
                    transitionButton?.setBackgroundResource(R.drawable.icon_call_on)
                } else {
                    transitionButton?.setBackgroundResource(R.drawable.icon_call_off)
                }
                listener?.onTransitionChanged(toggled)
            }

            R.id.live_conversation_send_input -> keyboardLayout!!.showKeyboard()
            R.id.live_conversation_send_btn -> sendInput()
        }
    }

    /**
     * onSend has an empty default body, so an implementer receives messages only by overriding it;
     * onTransitionChanged gets the toggle's new state.
     */
    interface InputListener {
        fun onTransitionChanged(currentState: Boolean)
        fun onSend(inputStr: String) {

        }
    }
}
