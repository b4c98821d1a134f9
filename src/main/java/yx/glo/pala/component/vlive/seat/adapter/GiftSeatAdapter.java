/*
 * Binds room users to avatar cells in a gift-recipient picker, where tapping a seat toggles that
 * user in or out of the chosen set. Selection is kept in two places that move together: each
 * RoomUserInfo's selected flag and the selectedUids list. select and deselect update both and
 * report to the listener, and a click also reports whether every item is now chosen. setNewData
 * rebuilds the uid list from the flags on the incoming items, and the seat background picks a
 * plain or highlighted drawable from the room mode and the seat number.
 */
package yx.glo.pala.component.vlive.seat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedList;
import java.util.List;

import yx.glo.pala.component.vlive.LiveRoomManager;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.RoomUserInfo;

import listener.OnSeatSelectListener;

/**
 * 礼物到麦位 关联单个用户到用户麦位
 */
public class GiftSeatAdapter extends BaseQuickAdapter<RoomUserInfo, BaseViewHolder> {
    /**
     * Optional, and every callback is skipped while it is null.
     */
    private OnSeatSelectListener listener;
    /**
     * When false, taps on a seat are ignored, but select and deselect still work when called
     * directly.
     */
    private boolean selectable = true;
    /**
     * Uids of chosen users in the order they were picked, and select keeps each uid at most once.
     */
    private List<String> selectedUids = new LinkedList<>();

    public GiftSeatAdapter(int layoutResId, List<RoomUserInfo> data) {
        super(R.layout.item_gift_to_user_list_layout, data);
    }

    /**
     * Runs each time a row is bound, recycled views included, so the selected state, background
     * and click listener are all set again from the item rather than left over from the previous
     * row.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomUserInfo item) {
        ImageLoader.load((ImageView) helper.getView(R.id.appface), item.getAppface());
        ImageView select = (ImageView) helper.getView(R.id.appface_flag);
        TextView tv_seat_num = helper.getView(R.id.tv_seat_num);
        ImageView iv_owner = helper.getView(R.id.iv_owner);
        select.setSelected(false);
        select.setSelected(item.isSelecte());
        setSeatBackground(select, item.getSeat(), item.isSelecte());
        // The lambda captures this row's item and views, and setting it on each bind replaces the
        // listener from the earlier binding.
        select.setOnClickListener(v -> onSeatClick(select, item, helper, v));
    }

    /**
     * The view's current selected state decides which way the toggle goes, and the view is then
     * set again from the item's flag so the two agree.
     */
    private void onSeatClick(ImageView select, RoomUserInfo item, BaseViewHolder helper, View v) {
        if (!selectable) {
            return;
        }
        if (select.isSelected()) {
            deselect(item);
        } else {
            select(item);
        }
        select.setSelected(item.isSelecte());
        setSeatBackground(select, item.getSeat(), item.isSelecte());
        if (listener != null) {
            // Compares the chosen count with the adapter's item count: with 4 items and 4 uids
            // chosen it reports true, and with 3 chosen it reports false.
            if (selectedUids.size() < helper.getAdapter().getItemCount()) {
                listener.onAllSelected(false);
            } else {
                listener.onAllSelected(true);
            }
        }

    }

    /**
     * Returns the adapter's own list rather than a snapshot, so later selections show up in it.
     */
    public List<String> getSelectedUids() {
        return selectedUids;
    }

    /**
     * Selecting an item twice does not add its uid twice, but the listener is told each time.
     */
    public void select(RoomUserInfo item) {
        item.setSelecte(true);
        if (!selectedUids.contains(item.getUid())) {
            selectedUids.add(item.getUid());
        }
        if (listener != null) {
            listener.onSeatSelected(item.getUid(), true);
        }

    }

    /**
     * Removes the uid if it is present. Deselecting an item that was not chosen leaves the list
     * unchanged but still notifies the listener.
     */
    public void deselect(RoomUserInfo item) {
        item.setSelecte(false);
        selectedUids.remove(item.getUid());
        if (listener != null) {
            listener.onSeatSelected(item.getUid(), false);
        }
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Solo mode always uses the seat-zero pair, and seat 0 uses that pair in both other modes too.
     * In room-seat mode seat 1 takes the room drawable and seat n from 2 to 10 takes sel_0(n-1),
     * so seat 4 gives sel_03. In the other mode seat n from 1 to 9 takes sel_0n, so seat 4 gives
     * sel_04.
     */
    public void setSeatBackground(ImageView seatImg, int mSeatNum, boolean select) {
        if (LiveRoomManager.getInstance().isSoloMode()) {
            if (select) {
                seatImg.setBackgroundResource(R.drawable.sel_0_sel);
            } else {
                seatImg.setBackgroundResource(R.drawable.sel_0);
            }
        } else {
            if (LiveRoomManager.getInstance().isRoomSeatMode()) {
                // Seat numbers outside 0 to 10 match no case and leave the background as it was.
                switch (mSeatNum) {
                    case 0:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_0_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_0);
                        }
                        break;
                    case 1:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_room_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_room);
                        }
                        break;
                    case 2:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_01_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_01);
                        }
                        break;
                    case 3:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_02_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_02);
                        }
                        break;
                    case 4:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_03_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_03);
                        }
                        break;
                    case 5:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_04_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_04);
                        }
                        break;
                    case 6:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_05_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_05);
                        }
                        break;
                    case 7:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_06_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_06);
                        }
                        break;
                    case 8:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_07_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_07);
                        }
                        break;
                    case 9:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_08_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_08);
                        }
                        break;
                    case 10:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_09_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_09);
                        }
                        break;
                }
            } else {
                // Only seats 0 to 9 are handled here, and any other number leaves the existing
                // background.
                switch (mSeatNum) {
                    case 0:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_0_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_0);
                        }
                        break;
                    case 1:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_01_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_01);
                        }
                        break;
                    case 2:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_02_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_02);
                        }
                        break;
                    case 3:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_03_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_03);
                        }
                        break;
                    case 4:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_04_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_04);
                        }
                        break;
                    case 5:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_05_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_05);
                        }
                        break;
                    case 6:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_06_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_06);
                        }
                        break;
                    case 7:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_07_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_07);
                        }
                        break;
                    case 8:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_08_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_08);
                        }
                        break;
                    case 9:
                        if (select) {
                            seatImg.setBackgroundResource(R.drawable.sel_09_sel);
                        } else {
                            seatImg.setBackgroundResource(R.drawable.sel_09);
                        }
                        break;
                }
            }
        }

    }

    public void setListener(OnSeatSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the old uids first and then adds back those of items already flagged, so a selection
     * carries over only if the new data holds the flag. Each added item also fires the listener,
     * and the data must not be null because it is looped over directly.
     */
    @Override
    public void setNewData(List<RoomUserInfo> data) {
        super.setNewData(data);
        selectedUids.clear();
        for (RoomUserInfo roomUserInfo : data) {
            if (roomUserInfo.isSelecte()) {
                select(roomUserInfo);
            }
        }
    }
}
