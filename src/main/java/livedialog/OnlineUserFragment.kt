package livedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LiveOnlineUserBinding
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.dialogs.onlineuser.adapter.OnlineVipUserAdapter
import yx.glo.pala.data.bean.RoomUserInfo

/**
 * The VIP tab of the online dialog: the room's VIP users, then its honor players, each group under
 * a title row.
 */
class OnlineUserFragment : Fragment() {

    private var binding: LiveOnlineUserBinding? = null

    private val adapter = OnlineVipUserAdapter()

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
        loadUsers()
    }

    private fun loadUsers() {
        val users = LiveRoomManager.getInstance().onlineUsers ?: emptyList()
        val vips = users.filter { it.isvip == 1 }
        val honors = users.filter { it.ishonor == true && it.isvip != 1 }
        val rows = ArrayList<RoomUserInfo>()
        addGroup(rows, AppUtils.getString(R.string.live_online_title_vip), vips)
        addGroup(rows, AppUtils.getString(R.string.live_online_title_honor), honors)
        adapter.setNewData(rows)
    }

    // A group without users gets no title row.
    private fun addGroup(rows: MutableList<RoomUserInfo>, title: String, users: List<RoomUserInfo>) {
        if (users.isEmpty()) {
            return
        }
        val titleRow = RoomUserInfo()
        titleRow.title_type = title
        rows.add(titleRow)
        rows.addAll(users)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun create(): OnlineUserFragment {
            return OnlineUserFragment()
        }
    }
}
