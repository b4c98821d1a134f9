/*
 * A bottom-anchored summary dialog that shows the room name, the announcement title and an on/off
 * switch. It is the entry point to EditRoomNameDialog and EditRoomAdvDialog. It registers itself
 * as their callback and passes their results on to its own callback field. announcementSwitch
 * holds the switch state shown on screen. A tap on the switch asks the server to flip it, and only
 * AnnounceSwitchCallback's success updates the field, roomBaseInfo and the image.
 */
package roomdialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ActivityAudioEditRoomBinding
import app.util.AppUtils
import room.view.RequestCallback2
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveMicApi
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceContent
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceResponse

/**
 * 房间公告 弹窗
 * room announcement dialog
 */
class RoomAnnounceDialog : DialogFragment(), RequestCallback2<String> {

    private var binding: ActivityAudioEditRoomBinding? = null
    /**
     * 1 means on. initView overwrites it from roomBaseInfo, or from the fetched announcement.
     */
    private var announcementSwitch: Int = 1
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
        binding = ActivityAudioEditRoomBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Called by the child edit dialogs and forwarded unchanged to this dialog's own listener.
     */
    override fun onFailed(msg: String?) {
        callback?.onFailed(msg)
    }

    override fun onSuccess(data: String?) {
        callback?.onSuccess(data)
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

    /**
     * 初始化view
     */
    private fun initView() {
        val roomInfo = LiveRoomManager.getInstance().roomBaseInfo
        // Without room info there is nothing to show. dismissAllowingStateLoss closes the dialog
        // without throwing if state has already been saved.
        if (roomInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.apply {
            roomName.setText(roomInfo.roomname)
            announcementSwitch = roomInfo.announcement_switch
            setSwitchImage(announcementSwitch)
            val title = roomInfo.roomAdvTitle
            if (title != null && title.isNotEmpty()) {
                roomAdv.setText(title)
            } else {
                // The fetch path also takes the switch state from the server, replacing the cached
                // value set above.
                LiveMicApi.fetchAnnouncements(object : RequestCallback2<LiveRoomAnnounceContent> {
                    override fun onSuccess(data: LiveRoomAnnounceContent?) {
                        if (data != null) {
                            binding?.apply {
                                roomAdv.setText(data.title)
                                announcementSwitch = data.switch
                                setSwitchImage(data.switch)
                            }
                        }
                    }

                    override fun onFailed(msg: String?) {
                    }

                })
            }
            roomName.setOnClickListener {
                openRoomNameDialog(it)
            }
            roomAdv.setOnClickListener {
                openAdvDialog(it)
            }
            ivClose.setOnClickListener {
                onCloseClick(it)
            }
            btAdvSwitch.setOnClickListener {
                onSwitchClick(it)
            }
        }

    }

    /**
     * 设置开关的状态
     * setting switch status
     */
    private fun setSwitchImage(value: Int) {
        // Only 1 shows the on image; 0 or any other value shows the closed image.
        binding?.apply {
            btAdvSwitch.setImageResource(
                if (value == 1)
                    R.drawable.on
                else
                    R.drawable.icon_com_switch_close
            )
        }
    }

    /**
     * 打开修改房间名称的弹窗
     * open edit room name dialog
     */
    private fun openRoomNameDialog(v: View) {
        // Opens the name editor and dismisses this dialog. This object stays the child's callback,
        // so results are still forwarded after the dismiss.
        val activity = activity
        activity?.let {
            val dialog = EditRoomNameDialog()
            dialog.callback = this
            val manager: FragmentManager = activity.supportFragmentManager
            dialog.show(manager, "LiveEditRoomNameDialog")
            dismiss()
        }
    }

    /**
     * 打开公告的编辑页面
     * Open the announcement editing page
     */
    private fun openAdvDialog(v: View) {
        // Unlike the name editor, this leaves the summary dialog open underneath. Its roomAdv text
        // is not refreshed when the child reports success.
        val activity = activity
        activity?.let {
            val dialog = EditRoomAdvDialog()
            dialog.callback = this
            val manager: FragmentManager = activity.supportFragmentManager
            dialog.show(manager, "LiveEditRoomAdvDialog")
        }
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 点击开关打开或者关闭
     */
    private fun onSwitchClick(v: View) {
        // Requests the opposite state: 0 asks for 1, any other value asks for 0. For example, a
        // current state of 1 sends 0.
        val closeFlag = if (announcementSwitch == 0) 1 else 0
        LiveMicApi.setAnnouncementSwitch(closeFlag, AnnounceSwitchCallback(closeFlag))
        // Redraws with the unchanged state, so the image only flips when the server call succeeds.
        setSwitchImage(announcementSwitch)
    }

    /**
     * 打开或关闭开关的回调
     */
    inner class AnnounceSwitchCallback(private val switchValue: Int) :
        RequestCallback2<LiveRoomAnnounceResponse> {
        /**
         * Commits the requested value to the field and the shared room info, so later dialogs read
         * the new state.
         */
        override fun onSuccess(data: LiveRoomAnnounceResponse?) {
            announcementSwitch = switchValue
            LiveRoomManager.getInstance().roomBaseInfo.announcement_switch = announcementSwitch
            setSwitchImage(announcementSwitch)
        }

        /**
         * On failure the state stays unchanged and the error message is shown as a toast.
         */
        override fun onFailed(msg: String?) {
            AppUtils.showToast(msg)
        }

    }
}
