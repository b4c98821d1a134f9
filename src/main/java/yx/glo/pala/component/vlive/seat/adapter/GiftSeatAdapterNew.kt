/*
 * Lists the users on seats so a user can choose gift recipients. Each row loads the user's appface
 * into a circular ImageView and shows a selection badge. The badge state lives in the RoomUserInfo
 * item's isSelecte field, so it survives view recycling and rebinding. Tapping the badge flips
 * that field, reports the uid and the new state to selectCallBack, and redraws the badge
 * background, which setSeatBackground picks from the room style and the seat number.
 */
package yx.glo.pala.component.vlive.seat.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.model.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.common.gift.GiftJsonCallback
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.RoomUserInfo

/**
 * 送礼时选择麦上用户的列表适配器
 */
class GiftSeatAdapterNew(
        data: List<RoomUserInfo>?,
        private var selectCallBack: GiftJsonCallback?
) : BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(R.layout.item_gift_to_user_list_layout, data) {
  /**
   * The click listener is replaced on each bind and captures the current item, so a recycled view
   * acts on its new user.
   */
  override fun convert(helper: BaseViewHolder, item: RoomUserInfo) {
    val appface = helper.getView<ImageView>(R.id.appface)
    ImageLoader.getInstance().loadImage(appface, item.appface, null, R.drawable.sdkc_shape_placeholder_circle,
        R.drawable.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
    val appface_flag = helper.getView<ImageView>(R.id.appface_flag)
    appface_flag.isSelected = item.isSelecte
    setSeatBackground(appface_flag, item.seat, item.isSelecte)
    appface_flag.setOnClickListener {
      // The view's selected state was synced from the item at bind, so this reads the item's
      // state. The callback gets the value after the flip.
      if (appface_flag.isSelected) {
        item.isSelecte = false
        selectCallBack?.onGiftJsonSaved(item.uid, false)
      } else {
        item.isSelecte = true
        selectCallBack?.onGiftJsonSaved(item.uid, true)
      }
      appface_flag.isSelected = item.isSelecte
      setSeatBackground(appface_flag, item.seat, item.isSelecte)
    }
  }

  /**
   * Video style ignores the seat and uses the sel_0 pair. Audio style maps 0 to sel_0, 1 to
   * sel_room, and 2 through 10 to sel_01 through sel_09. Other styles map 0 to sel_0 and 1 through
   * 9 to sel_01 through sel_09. Example: seat 3 gets sel_02 in audio style and sel_03 otherwise.
   */
  private fun setSeatBackground(ig: ImageView, type: Int, select: Boolean) {
    if (LiveRoomManager.getInstance().isVideoLiveStyle) {
      // 视频样式下不区分麦位
      if (select) ig.setBackgroundResource(R.drawable.sel_0_sel) else ig.setBackgroundResource(R.drawable.sel_0)
    } else if (LiveRoomManager.getInstance().isAudioStyle) {
      // A seat number with no branch leaves the background unchanged, so a recycled view keeps its
      // previous drawable.
      when (type) {
        0 -> if (select) ig.setBackgroundResource(R.drawable.sel_0_sel) else ig.setBackgroundResource(R.drawable.sel_0)
        1 -> if (select) ig.setBackgroundResource(R.drawable.sel_room_sel) else ig.setBackgroundResource(R.drawable.sel_room)
        2 -> if (select) ig.setBackgroundResource(R.drawable.sel_01_sel) else ig.setBackgroundResource(R.drawable.sel_01)
        3 -> if (select) ig.setBackgroundResource(R.drawable.sel_02_sel) else ig.setBackgroundResource(R.drawable.sel_02)
        4 -> if (select) ig.setBackgroundResource(R.drawable.sel_03_sel) else ig.setBackgroundResource(R.drawable.sel_03)
        5 -> if (select) ig.setBackgroundResource(R.drawable.sel_04_sel) else ig.setBackgroundResource(R.drawable.sel_04)
        6 -> if (select) ig.setBackgroundResource(R.drawable.sel_05_sel) else ig.setBackgroundResource(R.drawable.sel_05)
        7 -> if (select) ig.setBackgroundResource(R.drawable.sel_06_sel) else ig.setBackgroundResource(R.drawable.sel_06)
        8 -> if (select) ig.setBackgroundResource(R.drawable.sel_07_sel) else ig.setBackgroundResource(R.drawable.sel_07)
        9 -> if (select) ig.setBackgroundResource(R.drawable.sel_08_sel) else ig.setBackgroundResource(R.drawable.sel_08)
        10 -> if (select) ig.setBackgroundResource(R.drawable.sel_09_sel) else ig.setBackgroundResource(R.drawable.sel_09)
      }
    } else {
      when (type) {
        0 -> if (select) ig.setBackgroundResource(R.drawable.sel_0_sel) else ig.setBackgroundResource(R.drawable.sel_0)
        1 -> if (select) ig.setBackgroundResource(R.drawable.sel_01_sel) else ig.setBackgroundResource(R.drawable.sel_01)
        2 -> if (select) ig.setBackgroundResource(R.drawable.sel_02_sel) else ig.setBackgroundResource(R.drawable.sel_02)
        3 -> if (select) ig.setBackgroundResource(R.drawable.sel_03_sel) else ig.setBackgroundResource(R.drawable.sel_03)
        4 -> if (select) ig.setBackgroundResource(R.drawable.sel_04_sel) else ig.setBackgroundResource(R.drawable.sel_04)
        5 -> if (select) ig.setBackgroundResource(R.drawable.sel_05_sel) else ig.setBackgroundResource(R.drawable.sel_05)
        6 -> if (select) ig.setBackgroundResource(R.drawable.sel_06_sel) else ig.setBackgroundResource(R.drawable.sel_06)
        7 -> if (select) ig.setBackgroundResource(R.drawable.sel_07_sel) else ig.setBackgroundResource(R.drawable.sel_07)
        8 -> if (select) ig.setBackgroundResource(R.drawable.sel_08_sel) else ig.setBackgroundResource(R.drawable.sel_08)
        9 -> if (select) ig.setBackgroundResource(R.drawable.sel_09_sel) else ig.setBackgroundResource(R.drawable.sel_09)
      }
    }
  }
}
