package yx.glo.pala.utils.helper.share.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.ShareBean;

/**
 * One row for each share platform: its icon above its name.
 */
public class ShareItemAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareItemAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.share_apps_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setBackgroundRes(R.id.iv_app_icon, item.getIcon());
        helper.setText(R.id.tv_app_name, item.getAppNameId());
    }
}
