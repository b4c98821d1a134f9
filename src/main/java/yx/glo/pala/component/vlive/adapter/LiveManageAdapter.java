package yx.glo.pala.component.vlive.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.LiveManageBean;

/**
 * Rows of the room manager dialog's lists (managers, broadcasters, users banned from chat): photo,
 * nickname, and when showInfo is set the user's age and location. Taps on the photo and on the
 * remove button (shown when removable) reach the list as child clicks.
 */
public class LiveManageAdapter extends BaseQuickAdapter<LiveManageBean, BaseViewHolder> {

    private final boolean removable;
    private final boolean showInfo;

    public LiveManageAdapter(boolean removable, boolean showInfo, List<LiveManageBean> data, Context context) {
        super(R.layout.live_manage_list_item, data);
        this.removable = removable;
        this.showInfo = showInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveManageBean item) {
        ImageLoader.loadDefaultPlaceholder(helper.getView(R.id.live_manage_list_item_photo), item.getAppface());
        helper.setText(R.id.live_manage_list_item_name, item.getNickname());
        helper.setText(R.id.live_manage_list_item_info, item.getAge() + " " + (item.getLocation() == null ? "" : item.getLocation()));
        helper.getView(R.id.live_manage_list_item_info).setVisibility(showInfo ? View.VISIBLE : View.GONE);
        helper.getView(R.id.live_manage_list_item_remove).setVisibility(removable ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.live_manage_list_item_photo);
        helper.addOnClickListener(R.id.live_manage_list_item_remove);
    }
}
