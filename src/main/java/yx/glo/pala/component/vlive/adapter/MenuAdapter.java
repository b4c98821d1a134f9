package yx.glo.pala.component.vlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.RoomMenu;

/**
 * Cells of the room menu grid: icon over title. A switch entry that is off shows its closed icon
 * and, when it has one, its dis_text hint instead of the title.
 */
public class MenuAdapter extends BaseQuickAdapter<RoomMenu, BaseViewHolder> {

    public MenuAdapter(List<RoomMenu> data) {
        super(R.layout.item_room_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMenu item) {
        boolean closed = !item.isFlag();
        helper.setImageResource(R.id.item_room_menu_icon,
                closed && item.getCloseIconResId() != 0 ? item.getCloseIconResId() : item.getIconResId());
        helper.setText(R.id.item_room_menu_text,
                closed && item.getDis_text() != null ? item.getDis_text() : item.getText());
    }
}
