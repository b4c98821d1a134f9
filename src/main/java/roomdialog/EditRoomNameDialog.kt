/*
 * A bottom-anchored dialog for renaming the current live room. initView puts LiveRoomManager's
 * roomName into the field and attaches RoomNameWatcher, which caps input at 30 characters, shows
 * the clear icon and refreshes the save button. Saving sends the name to the change_roomname
 * endpoint. On result 1 the handler dismisses the dialog, shows a toast and stores the name in
 * roomBaseInfo.roomname. The binding is valid only between onCreateView and onDestroyView, and
 * every method uses it through binding?.
 */
package roomdialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.EditRoomNameBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import room.view.RequestCallback2
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager

/**
 * 编辑房间名称 弹窗
 * Edit Room Name Dialog
 */
class EditRoomNameDialog : DialogFragment() {

    private var binding: EditRoomNameBinding? = null
    /**
     * Receives onFailed with an empty message when the close icon is tapped. A successful save
     * does not call it.
     */
    var callback: RequestCallback2<String>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context ?: return super.onCreateDialog(savedInstanceState)
        return Dialog(requireContext(), R.style.DialogStyleBottomTranslucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditRoomNameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let {
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // binding is null until onCreateView runs, so this block only acts when the view already
        // exists. It then resets the clear icon, rebinds its click and reloads the name.
        binding?.apply {
            clearIcon.visibility = View.INVISIBLE
            clearIcon.setOnClickListener {
                clearNameFromShow(this, it)
            }
            nameEdit.setText(LiveRoomManager.getInstance().roomName)
        }

    }

    /**
     * 点击取消
     * click cancel button
     */
    private fun onCancelClick(view: View) {
        // Dismisses first, then reports the cancel to the listener as onFailed with an empty
        // message.
        dismiss()
        callback?.onFailed("")
    }

    /**
     * 删除名字
     * Delete name
     */
    private fun clearName(binding: EditRoomNameBinding, view: View) {
        // setText("") runs the watcher with length 0, and the watcher never hides the icon. So it
        // is hidden explicitly here.
        binding.nameEdit.setText("")
        binding.clearIcon.visibility = View.INVISIBLE
    }

    /**
     * 点击保存
     * Click to save
     */
    private fun onSaveClick(view: View) {
        saveRoomName()
    }

    /**
     * 删除名字
     * Delete name
     */
    private fun clearNameFromShow(binding: EditRoomNameBinding, view: View) {
        // Does the same as clearName. It is the listener that show binds to the clear icon.
        binding.nameEdit.setText("")
        binding.clearIcon.visibility = View.INVISIBLE
    }

    /**
     * 房间名字修改
     * Modify room name
     */
    private fun saveRoomName() {
        binding?.apply {
            val editText = nameEdit.text
            // An empty name ends the save with no request. The 30-character limit is enforced only
            // by the watcher.
            if (editText.isEmpty()) {
                return
            }
            // Captured as a string so the response handler can write the exact text that was sent
            // into the room cache.
            val newName = editText.toString()
            val map = AppUtils.getCommonParams()
            map.put("roomid", LiveRoomManager.getInstance().roomId)
            map.put("roomname", newName)
            ApiClient.get(
                DomainConfig.prefixApiUrl("/live/anchor/change_roomname"), RequestParams(
                    map
                ), object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                    override fun onFailure(throwable: Throwable?) {
                        super.onFailure(throwable)
                        // getString needs the fragment to be attached. The catch swallows the
                        // exception thrown if the dialog has detached before the failure arrives.
                        try {
                            AppUtils.showToast(this@EditRoomNameDialog.getString(R.string.fail_to_net))
                        } catch (e: Exception) {
                            // ignored
                        }
                    }

                    override fun onSuccess(response: HttpBaseResponse) {
                        // On result 1 the dialog closes, a toast confirms the save, and
                        // roomBaseInfo.roomname takes the new name. That is the field
                        // RoomAnnounceDialog displays.
                        if (response.result == 1) {
                            this@EditRoomNameDialog.dismiss()
                            AppUtils.showToast(
                                this@EditRoomNameDialog.getString(
                                    R.string.save_success
                                )
                            )
                            LiveRoomManager.getInstance().roomBaseInfo.roomname = newName
                        } else {
                            // Any other result shows the server message when there is one, and the
                            // dialog stays open.
                            if (response.msg != null) {
                                AppUtils.showToast(response.msg)
                            }
                        }
                    }

                }
            )
        }
    }

    /**
     * 初始化view
     * Initialize view
     */
    private fun initView() {
        binding?.apply {
            closeIcon.setOnClickListener {
                onCancelClick(it)
            }
            // The name is set before the watcher is attached, so the icon stays hidden until the
            // user's first edit.
            clearIcon.visibility = View.INVISIBLE
            clearIcon.setOnClickListener {
                clearName(this, it)
            }
            nameEdit.setText(LiveRoomManager.getInstance().roomName)
            nameEdit.addTextChangedListener(
                RoomNameWatcher(this, this@EditRoomNameDialog)
            )
            saveButton.setOnClickListener {
                onSaveClick(it)
            }
            updateSaveButton()
        }
    }

    /**
     * 更新保存按钮的状态 Update the state of the save button
     */
    fun updateSaveButton() {
        binding?.apply {
            // An empty name gives the shape_bt_edit_room_nor background; any text gives the active
            // one.
            val deleteAll = nameEdit.text.isEmpty()
            if (deleteAll) {
                saveButton.setBackgroundResource(R.drawable.shape_bt_edit_room_nor)
            } else {
                saveButton.setBackgroundResource(R.drawable.shape_bt_edit_room_name_bg)
            }
        }
    }

    /**
     * 房间名称的输入监听器
     * Input listener for room name
     */
    class RoomNameWatcher(
        private val binding: EditRoomNameBinding,
        private val dialog: EditRoomNameDialog
    ) : TextWatcher {
        private var selectionEnd = 0
        private var selectionStart = 0
        private var field: CharSequence? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            field = s
        }

        /**
         * Updates the counter, shows the clear icon for any non-empty text, trims overflow and
         * refreshes the save button.
         */
        override fun afterTextChanged(s: Editable?) {
            selectionStart = binding.nameEdit.selectionStart
            selectionEnd = binding.nameEdit.selectionEnd
            val len = field.toString().length
            binding.nameCount.setText("${len}/30")
            if (len > 0) {
                binding.clearIcon.visibility = View.VISIBLE
            }
            // For example, 31 characters with the cursor at 31 calls delete(30, 31), leaving 30.
            // Re-setting the text runs this watcher again, and the cursor is moved to the end.
            if (len > 30) {
                if (selectionStart > 0) {
                    AppUtils.showToast(R.string.report_content_overflow)
                    s?.delete(selectionStart - 1, selectionEnd)
                    binding.nameEdit.setText(s)
                    s?.let {
                        binding.nameEdit.setSelection(it.length)
                        binding.nameCount.setText("${it.length}/30")
                    }
                }
            }
            dialog.updateSaveButton()
        }
    }
}
