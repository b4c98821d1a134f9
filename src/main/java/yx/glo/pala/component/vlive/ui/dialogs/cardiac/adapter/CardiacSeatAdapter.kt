/*
 * Binds one seat per row as two ImageViews, an avatar and a seat-number frame, and lets the user
 * toggle a seat's selection. convert loads the avatar or clears it, then hands off to
 * updateSeatView, which picks visibility and backgrounds from the seat number and isSelect. A tap
 * on the frame flips isSelect on the SeatCardiacInfo itself, redraws the row and reports the new
 * state with the uid to the SelectionListener. The selection therefore lives in the data items,
 * not the views, so it survives row recycling.
 */
package yx.glo.pala.component.vlive.ui.dialogs.cardiac.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import app.listener.SelectionListener
import app.model.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import yx.glo.pala.R
import yx.glo.pala.component.vlive.ui.dialogs.cardiac.SeatCardiacInfo
import yx.glo.pala.data.bean.live.BaseRoomUserInfo

class CardiacSeatAdapter(data: List<SeatCardiacInfo>, private val selectCallBack: SelectionListener) : BaseQuickAdapter<SeatCardiacInfo, BaseViewHolder>(R.layout.item_cardiac_seat_layout, data) {
    override fun convert(helper: BaseViewHolder, item: SeatCardiacInfo?) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) {
            return
        }
        val appView: ImageView = helper.getView<ImageView>(R.id.user_appface)
        val resView: ImageView = helper.getView<ImageView>(R.id.iv_seat)
        // A null userInfo or a null appface both become "", so faceUrl is "" in every no-avatar
        // case.
        val appface: String? = item.userInfo?.appface ?: ""
        var faceUrl: String? = if (TextUtils.isEmpty(appface)) "" else appface!!.toString()
        // Clearing the drawable keeps a recycled row from showing the previous user's avatar.
        if (faceUrl != "") ImageLoader().loadUrlWithThumb(appView, faceUrl, null, R.drawable.ic_placeholder_circle_bg) else appView.setImageDrawable(null)
        updateSeatView(appView, resView, item)
        // The listener is replaced on every bind and captures this item and these views. The frame
        // is GONE for seats without an avatar, so only seats with an avatar can receive the tap.
        resView.setOnClickListener(View.OnClickListener setOnClickListener@{
            val userInfo: BaseRoomUserInfo? = item.userInfo
            // A user with no uid is never toggled and triggers no callback.
            if ((userInfo == null || TextUtils.isEmpty(userInfo.uid))) {
                return@setOnClickListener
            }
            // The flag is flipped on the shared item, so the next bind of this position redraws it
            // in the new state.
            item.isSelect = !item.isSelect
            updateSeatView(appView, resView, item)
            // The callback fires after the redraw and carries the state the seat now shows.
            selectCallBack.onSelected(item.isSelect, userInfo.uid)
        })
    }

    // Without an avatar the seat shows its empty-seat background; otherwise the selection frame for the seat number.
    fun updateSeatView(appfaceView: ImageView, view: ImageView, seatCardiacInfo: SeatCardiacInfo) {
        // isSelect only matters in the avatar branch. Empty seats get the same background whether
        // selected or not.
        val isSelect: Boolean = seatCardiacInfo.isSelect
        // A seat without userInfo hides the frame and clears the avatar background, then returns.
        val userInfo: BaseRoomUserInfo? = seatCardiacInfo.userInfo
        if (userInfo == null) {
            view.setVisibility(View.GONE)
            appfaceView.setVisibility(View.VISIBLE)
            // Resource 0 removes any seat background left from an earlier bind of this recycled
            // view.
            appfaceView.setBackgroundResource(0)
            return
        }
        val appface: String? = userInfo.appface
        // Both a null and an empty appface land in the empty-seat branch below.
        val faceUrl: String? = if (TextUtils.isEmpty(appface)) "" else appface!!.toString()
        if (faceUrl == "") {
            view.setVisibility(View.GONE)
            appfaceView.setVisibility(View.VISIBLE)
            // For example, seat 3 with no avatar puts sel_02_em behind the avatar view. Seats
            // outside 1..10 leave the background as it was.
            when (userInfo.seat) {
                1 -> appfaceView.setBackgroundResource(R.drawable.sel_room_em)
                2 -> appfaceView.setBackgroundResource(R.drawable.sel_01_em)
                3 -> appfaceView.setBackgroundResource(R.drawable.sel_02_em)
                4 -> appfaceView.setBackgroundResource(R.drawable.sel_03_em)
                5 -> appfaceView.setBackgroundResource(R.drawable.sel_04_em)
                6 -> appfaceView.setBackgroundResource(R.drawable.sel_05_em)
                7 -> appfaceView.setBackgroundResource(R.drawable.sel_06_em)
                8 -> appfaceView.setBackgroundResource(R.drawable.sel_07_em)
                9 -> appfaceView.setBackgroundResource(R.drawable.sel_08_em)
                10 -> appfaceView.setBackgroundResource(R.drawable.sel_09_em)
                else -> {}
            }
        } else {
            // For example, seat 1 selected sets sel_room_sel on the frame, and seat 2 unselected
            // sets sel_01. Each seat n from 2 to 10 uses the drawables numbered n-1.
            view.setVisibility(View.VISIBLE)
            appfaceView.setVisibility(View.VISIBLE)
            when (userInfo.seat) {
                1 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_room_sel else R.drawable.sel_room)
                2 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_01_sel else R.drawable.sel_01)
                3 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_02_sel else R.drawable.sel_02)
                4 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_03_sel else R.drawable.sel_03)
                5 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_04_sel else R.drawable.sel_04)
                6 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_05_sel else R.drawable.sel_05)
                7 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_06_sel else R.drawable.sel_06)
                8 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_07_sel else R.drawable.sel_07)
                9 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_08_sel else R.drawable.sel_08)
                10 -> view.setBackgroundResource(if (isSelect) R.drawable.sel_09_sel else R.drawable.sel_09)
                else -> {}
            }
        }
    }
}
