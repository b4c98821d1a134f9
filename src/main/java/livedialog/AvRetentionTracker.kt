package livedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LiveOnlineUserBinding
import com.mt.http.bean.HttpBaseResponse
import room.user.RoomUserListener
import room.view.RequestCallback2
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.dialogs.onlineuser.adapter.OnlineUserAdapter
import yx.glo.pala.data.bean.RoomUserInfo

/**
 * The all-online tab of the online dialog: every user the room holds, with the mic manage menu.
 * Each load reports the total online count and the honor and VIP counts to the dialog's titles.
 */
class AvRetentionTracker : Fragment() {

    private var binding: LiveOnlineUserBinding? = null

    // A page the system recreates (e.g. on rotation) is handed neither, so it uses its dialog's.
    private var listener: RoomUserListener? = null
        get() = field ?: (parentFragment as? LiveOnlineDialog)?.onlineListener

    // Receives totalOnlineNum, gpNum and vipNum after each load.
    private var onCounts: ((Int, Int, Int) -> Unit)? = null
        get() = field ?: (parentFragment as? LiveOnlineDialog)?.let { it::updateTitles }

    private val adapter = OnlineUserAdapter(ArrayList())

    fun setListener(listener: RoomUserListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LiveOnlineUserBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { iBinding ->
            iBinding.onlineList.layoutManager = LinearLayoutManager(context)
            iBinding.onlineList.adapter = adapter
            iBinding.refreshLayout.setEnableLoadMore(false)
            iBinding.refreshLayout.setOnRefreshListener { layout ->
                loadUsers()
                layout.finishRefresh()
            }
        }
        adapter.setOnItemChildClickListener { _, v, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // Apply, agree and remove all go through the room's role change; the row is redrawn
            // with the state the room sends back.
            when (v.id) {
                R.id.tv_apply, R.id.tv_agree, R.id.bt_remove -> changeRole(item, position)
            }
        }
        loadUsers()
    }

    private fun changeRole(item: RoomUserInfo, position: Int) {
        listener?.changeUserRole(item, object : RequestCallback2<HttpBaseResponse> {
            override fun onSuccess(response: HttpBaseResponse?) {
                listener?.updateUser(item)
                adapter.notifyItemChanged(position)
            }

            override fun onFailed(message: String?) {
            }
        })
    }

    private fun loadUsers() {
        val manager = LiveRoomManager.getInstance()
        val users = manager.onlineUsers ?: emptyList()
        adapter.setNewData(ArrayList(users))
        // A VIP who is also an honor player counts once, as VIP, so the VIP tab's count matches
        // its rows.
        val vipNum = users.count { it.isvip == 1 }
        val gpNum = users.count { it.ishonor == true && it.isvip != 1 }
        onCounts?.invoke(manager.onlineCount, gpNum, vipNum)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun create(onCounts: (totalOnlineNum: Int, gpNum: Int, vipNum: Int) -> Unit): AvRetentionTracker {
            val fragment = AvRetentionTracker()
            fragment.onCounts = onCounts
            return fragment
        }
    }
}
