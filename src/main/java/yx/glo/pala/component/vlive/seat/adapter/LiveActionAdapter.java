/*
 * Shows RoomAction items as title rows. Tapping a title passes that item to the RoomStateListener
 * if one was given. The permanent speaking-ban action is drawn in red and all others in the
 * default color, but the highlightTitle flag overrides both.
 */
package yx.glo.pala.component.vlive.seat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.AppUtils;
import room.actions.RoomAction;
import room.user.RoomStateListener;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;

public class LiveActionAdapter extends BaseQuickAdapter<RoomAction, BaseViewHolder> {
    private RoomStateListener listener;
    /**
     * False by default. When true, every row uses the highlight color, whatever its action type.
     */
    boolean highlightTitle = false;

    public LiveActionAdapter(int layoutResId, @Nullable List<RoomAction> data, RoomStateListener listener) {
        super(R.layout.action_live_room_item, data);
        this.listener = listener;
    }

    public LiveActionAdapter(int layoutResId, @Nullable List<RoomAction> data, RoomStateListener listener, boolean highlightTitle) {
        super(R.layout.action_live_room_item, data);
        this.listener = listener;
        this.highlightTitle = highlightTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomAction item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        if (item.actionType == RoomConstants.LiveRoomActionType.TO_BANNED_SPEEK_FOREVER) {
            tvTitle.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.red_a200));
        } else {
            tvTitle.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.text_default));
        }
        // Checked after the ban color, so it wins. In a highlighted list, even the permanent-ban
        // row is not red.
        if (highlightTitle) {
            tvTitle.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.live_pk_intro_title_color));
        }

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, title taps do nothing.
                if (listener != null) {
                    listener.onRoomEvent(item);
                }
            }
        });
    }
}
