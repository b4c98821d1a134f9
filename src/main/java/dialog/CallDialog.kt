package dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.events2.LiveDataStore
import app.jump.JumpHelper
import app.ui.binding.LiveChangeRoomBgBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.component.vlive.ui.dialogs.roombg.RoomBgAdapter
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.http.bean.RoomBgInfoResponse

/**
 * Room background picker of the live prepare screen, for the given live style. The backgrounds
 * come in pages of [PAGE_SIZE]. Picking an unlocked one marks it selected and posts its webp on
 * "change_room_bg", which the prepare view shows; a locked one opens its purchase jump, or shows
 * its tip when it has none.
 */
class CallDialog(private val liveStyle: LiveStyle) : DialogFragment() {

    private var binding: LiveChangeRoomBgBinding? = null
    private val backgrounds: MutableList<RoomBgInfoResponse.RoomBgData.RoomBgInfo> = ArrayList()
    private val pageAdapters: MutableList<RoomBgAdapter> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = LiveChangeRoomBgBinding.inflate(inflater, container, false)
        binding = b
        b.title.text = AppUtils.getString(R.string.live_room_tool_action_edit_bg)
        b.closeIcon.setOnClickListener { dismiss() }
        b.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding?.indicator?.onPageSelected(position)
            }
        })
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBackgrounds()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun loadBackgrounds() {
        val params = AppUtils.getChatRoomParams()
        params["live_type"] = "" + liveStyle.type
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/anchor/roombg_list"), RequestParams(params),
            object : JSONHttpResponseHandler<RoomBgInfoResponse>(RoomBgInfoResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.net_error))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result != 1) {
                        AppUtils.showToast(response.msg)
                        return
                    }
                    showBackgrounds((response as RoomBgInfoResponse).data?.list)
                }
            })
    }

    private fun showBackgrounds(list: List<RoomBgInfoResponse.RoomBgData.RoomBgInfo>?) {
        val b = binding ?: return
        backgrounds.clear()
        list?.let { backgrounds.addAll(it) }
        pageAdapters.clear()
        val pages = backgrounds.chunked(PAGE_SIZE).map { page ->
            val recyclerView = RecyclerView(b.root.context)
            recyclerView.layoutManager = GridLayoutManager(b.root.context, COLUMNS)
            val adapter = RoomBgAdapter(page.toMutableList())
            adapter.setOnItemClickListener { a, _, position ->
                onBackgroundClick(a.data[position] as RoomBgInfoResponse.RoomBgData.RoomBgInfo)
            }
            pageAdapters.add(adapter)
            recyclerView.adapter = adapter
            recyclerView
        }
        b.pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        b.indicator.setPageSize(pages.size)
        b.indicator.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
    }

    private fun onBackgroundClick(item: RoomBgInfoResponse.RoomBgData.RoomBgInfo) {
        if (item.lock == 1) {
            val buyStatus = item.buy_status
            if (buyStatus != null && !TextUtils.isEmpty(buyStatus.uri_type)) {
                JumpHelper.jumpByKey(WeakReference(requireContext()), buyStatus.uri_type, buyStatus.uri_param)
            } else if (buyStatus != null && !TextUtils.isEmpty(buyStatus.tips)) {
                AppUtils.showToast(buyStatus.tips)
            }
            return
        }
        for (bg in backgrounds) {
            bg.select = if (bg === item) 1 else 0
        }
        pageAdapters.forEach { it.notifyDataSetChanged() }
        LiveDataStore.getInstance().getSingleEvent("change_room_bg").value = item.webp
        dismiss()
    }

    companion object {
        private const val COLUMNS = 3
        private const val PAGE_SIZE = 6
    }
}
