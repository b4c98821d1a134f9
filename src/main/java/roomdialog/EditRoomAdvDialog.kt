/*
 * A bottom-anchored dialog for editing a room announcement's title and content. initView fills
 * both fields from the announcement cached in LiveRoomManager's roomBaseInfo, or from
 * LiveMicApi.fetchAnnouncements when the cached title is empty. It then attaches two watchers that
 * cap the title at 30 and the content at 500 characters and refresh the save button's look. Saving
 * sends both texts to the edit_announcement endpoint, and AnnounceSaveHandler writes them back
 * into roomBaseInfo and dismisses only when the result is 1. The shared binding exists only
 * between onCreateView and onDestroyView, and every method reaches the views through binding?, so
 * calls outside that window do nothing.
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
import app.ui.binding.ActivityEditRoomAdvBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import room.view.RequestCallback2
import yx.glo.pala.R
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.component.vlive.LiveMicApi
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceContent

/**
 * 编辑房间公告 弹窗
 * Edit room announcement dialog
 */
class EditRoomAdvDialog : DialogFragment() {

    /**
     * Created in onCreateView and cleared in onDestroyView. Late network callbacks read it through
     * ?., so they skip their UI updates once the view is gone.
     */
    private var binding: ActivityEditRoomAdvBinding? = null
    /**
     * Receives onFailed with an empty message when the close icon is tapped. After a successful
     * save it receives onSuccess with the saved content, not the title.
     */
    var callback: RequestCallback2<String>? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no context yet, it falls back to the default dialog. Otherwise it
        // builds a Dialog with the bottom translucent style.
        context ?: return super.onCreateDialog(savedInstanceState)
        return Dialog(requireContext(), R.style.DialogStyleBottomTranslucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the DialogFragment attaches the returned root to its
        // dialog itself.
        binding = ActivityEditRoomAdvBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping destroyed views alive. It also
        // turns any later binding?.apply block into a no-op.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Runs in onStart because the dialog's window exists by then. It sets full width, content
        // height and bottom gravity so the dialog sits as a sheet at the screen bottom.
        dialog?.window?.let {
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the binding, which onCreateView has already set by the time this runs.
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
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
     * 删除标题
     * delete title content
     */
    private fun clearTitle(binding: ActivityEditRoomAdvBinding, view: View) {
        // Only the title is cleared and the content is kept. Clearing fires RoomTitleWatcher,
        // which resets the counter to 0/30 and refreshes the save button.
        binding.titleEdit.text.clear()
    }

    /**
     * 点击保存
     * Click to save
     */
    private fun onSaveClick(view: View) {
        saveAnnouncement()
    }

    /**
     * 保存公告
     * Save announcement
     */
    private fun saveAnnouncement() {
        binding?.apply {
            val titleText = titleEdit.text
            val contentText = contentEdit.text
            // An empty title or content ends the save silently, with no toast and no request. The
            // button stays clickable; updateSaveButton only changes its background.
            if (titleText.isEmpty()) {
                return
            }
            if (contentText.isEmpty()) {
                return
            }
            // Starts from the app's common request parameters and adds roomid, title and content
            // to that map.
            val map = AppUtils.getCommonParams()
            map["roomid"] = LiveRoomManager.getInstance().roomId
            map["title"] = titleText.toString()
            map["content"] = contentText.toString()
            // Sent as GET with the common params plus roomid, title and content. The handler keeps
            // copies of the text as sent, so later edits do not change what it caches.
            ApiClient.get(
                DomainConfig.prefixApiUrl("/party/admin/edit_announcement"), RequestParams(
                    map
                ), AnnounceSaveHandler(
                    Editable.Factory.getInstance().newEditable(map["content"].toString()),
                    Editable.Factory.getInstance().newEditable(map["title"].toString()),
                    this@EditRoomAdvDialog, HttpBaseResponse::class.java
                )
            )
        }
    }

    /**
     * 初始化view
     */
    private fun initView() {
        binding?.apply {
            closeIcon.setOnClickListener {
                onCancelClick(it)
            }
            clearIcon.setOnClickListener {
                clearTitle(this, it)
            }
            // A non-empty cached title makes both fields come from the cache. A null or empty
            // title triggers a fetch from the server instead.
            val title = LiveRoomManager.getInstance().roomBaseInfo.roomAdvTitle
            val content = LiveRoomManager.getInstance().roomBaseInfo.roomAdvContent
            if (title != null && title.isNotEmpty()) {
                titleEdit.setText(title)
                contentEdit.setText(content)
            } else {
                // The response may arrive after the view is destroyed, so the callback goes back
                // through binding?.apply rather than the captured binding.
                LiveMicApi.fetchAnnouncements(object : RequestCallback2<LiveRoomAnnounceContent> {
                    override fun onSuccess(data: LiveRoomAnnounceContent?) {
                        if (data != null) {
                            binding?.apply {
                                titleEdit.setText(data.title)
                                contentEdit.setText(data.content)
                            }
                        }
                    }

                    // Failure is ignored. The fields stay as they were, and the save button keeps
                    // the look set by updateSaveButton.
                    override fun onFailed(msg: String?) {
                    }

                })
            }
            // The watchers are added after the initial fill, so the setText calls above do not run
            // them.
            titleEdit.addTextChangedListener(
                RoomTitleWatcher(
                    this,
                    this@EditRoomAdvDialog
                )
            )
            contentEdit.addTextChangedListener(
                RoomContentWatcher(
                    this,
                    this@EditRoomAdvDialog
                )
            )
            saveButton.setOnClickListener {
                onSaveClick(it)
            }
            // Sets the button's first background from whatever text the fields hold now.
            updateSaveButton()
        }
    }

    /**
     * 更新保存按钮的状态
     * Update the state of the save button
     */
    fun updateSaveButton() {
        binding?.apply {
            val titleText = titleEdit.text
            val contentText = contentEdit.text
            // Both fields must be non-empty for the active background. For example, title "Hi"
            // with empty content gives shape_bt_edit_room_nor.
            val deleteAll = titleText.isEmpty() || contentText.isEmpty()
            if (deleteAll) {
                saveButton.setBackgroundResource(R.drawable.shape_bt_edit_room_nor)
            } else {
                saveButton.setBackgroundResource(R.drawable.shape_bt_edit_room_name_bg)
            }
        }
    }

    /**
     * 公告标题的输入监听器
     * Input listener for announcement title
     */
    class RoomTitleWatcher(
        private val binding: ActivityEditRoomAdvBinding,
        private val dialog: EditRoomAdvDialog
    ) : TextWatcher {
        private var selectionEnd = 0
        private var selectionStart = 0
        /**
         * Holds the text passed to the latest onTextChanged; afterTextChanged reads its length.
         */
        private var field: CharSequence? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            field = s
        }

        /**
         * Updates the counter, trims overflow, then refreshes the save button. For example, 31
         * characters with the cursor at 31 calls delete(30, 31), leaving 30. With the cursor at 0,
         * nothing is trimmed.
         */
        override fun afterTextChanged(s: Editable?) {
            selectionStart = binding.titleEdit.selectionStart
            selectionEnd = binding.titleEdit.selectionEnd
            val len = field.toString().length
            binding.titleNum.setText("${len}/30")
            if (len > 30) {
                if (selectionStart > 0) {
                    AppUtils.showToast(R.string.report_content_overflow)
                    s?.delete(selectionStart - 1, selectionEnd)
                    // Re-setting the text runs the attached watchers again on the trimmed text.
                    // The cursor is then moved to the end and the counter rewritten with the new
                    // length.
                    binding.titleEdit.setText(s)
                    s?.let {
                        binding.titleEdit.setSelection(it.length)
                        binding.titleNum.setText("${it.length}/30")
                    }
                }
            }
            // Every edit, trimmed or not, re-evaluates the save button.
            dialog.updateSaveButton()
        }
    }

    /**
     * 公告内容的输入监听器
     * Input listener for announcement content
     */
    class RoomContentWatcher(
        private val binding: ActivityEditRoomAdvBinding,
        private val dialog: EditRoomAdvDialog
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
         * Same flow as RoomTitleWatcher with a 500 limit. For example, 501 characters with the
         * cursor at 501 calls delete(500, 501), leaving 500. When the cursor is at 0, no
         * characters are removed.
         */
        override fun afterTextChanged(s: Editable?) {
            selectionStart = binding.contentEdit.selectionStart
            selectionEnd = binding.contentEdit.selectionEnd
            val len = field.toString().length
            binding.contentNum.setText("${len}/500")
            if (len > 500) {
                if (selectionStart > 0) {
                    AppUtils.showToast(R.string.report_content_overflow)
                    s?.delete(selectionStart - 1, selectionEnd)
                    binding.contentEdit.setText(s)
                    s?.let {
                        binding.contentEdit.setSelection(it.length)
                        binding.contentNum.setText("${it.length}/500")
                    }
                }
            }
            dialog.updateSaveButton()
        }
    }

    /**
     * 保存公告
     * Save announcement
     */
    class AnnounceSaveHandler(
        private val contentText: Editable,
        private val titleText: Editable,
        private val dialog: EditRoomAdvDialog,
        cls: Class<HttpBaseResponse>
    ) : JSONHttpResponseHandler<Any>(cls) {

        /**
         * The toast text comes from the application context, so it does not depend on the dialog
         * still being attached.
         */
        override fun onFailure(throwable: Throwable?) {
            super.onFailure(throwable)
            AppUtils.showToast(LoveClubApplication.getApplication().getString(R.string.fail_to_net))
        }

        override fun onSuccess(response: HttpBaseResponse) {
            // Only result 1 counts as success. The cache is updated so the next open of this
            // dialog, or of RoomAnnounceDialog, shows the saved title without fetching.
            if (response.result == 1) {
                LiveRoomManager.getInstance().roomBaseInfo.roomAdvContent =
                    contentText.toString()
                LiveRoomManager.getInstance().roomBaseInfo.roomAdvTitle = titleText.toString()
                dialog.callback?.onSuccess(contentText.toString())
                dialog.dismiss()
            } else {
                // Any other result shows the server message when there is one. The dialog stays
                // open so the user can retry.
                if (response.msg != null) {
                    AppUtils.showToast(response.msg)
                }
            }
        }
    }
}
