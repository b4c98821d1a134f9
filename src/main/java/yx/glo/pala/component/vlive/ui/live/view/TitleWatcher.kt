/*
 * Caps the room-name field at 30 characters. onTextChanged keeps the new text, and
 * afterTextChanged, when that text is longer than 30, shows a toast and deletes the character just
 * before the cursor.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.LivePrepareBinding
import app.util.AppUtils
import yx.glo.pala.R

class TitleWatcher(
    private val binding: LivePrepareBinding,
    private val view: LiveVideoPrepareView
) : TextWatcher {

    private var selectionStart = 0
    private var selectionEnd = 0
    private var lastText: CharSequence? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No implementation needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        lastText = s
    }

    override fun afterTextChanged(s: Editable?) {
        selectionStart = binding.liveVideoPrePareNameEdit.selectionStart
        selectionEnd = binding.liveVideoPrePareNameEdit.selectionEnd

        // Typing a 31st character with the cursor at 31 deletes range 30 to 31; setText then runs
        // the watcher again, and it stops once the length is 30. With the cursor at 0 nothing is
        // deleted, and the cursor is moved to the end.
        if (lastText.toString().length > 30 && selectionStart > 0) {
            AppUtils.showToast(view.context.resources.getString(R.string.part_title_input_tips))
            s?.delete(selectionStart - 1, selectionEnd)
            binding.liveVideoPrePareNameEdit.setText(s)
            s?.length?.let {
                binding.liveVideoPrePareNameEdit.setSelection(it)
            }
        }
    }
}
