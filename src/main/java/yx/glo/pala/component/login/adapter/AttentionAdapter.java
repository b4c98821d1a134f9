package yx.glo.pala.component.login.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.SkillGirlResponse.SkillGirlBean;

/**
 * Grid of the recommended users a new account may follow after sign-up: face, nickname and a
 * check mark that follows the bean's select flag (all chosen at first).
 */
public class AttentionAdapter extends BaseQuickAdapter<SkillGirlBean, BaseViewHolder> {

    public AttentionAdapter(List<SkillGirlBean> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillGirlBean item) {
        helper.setText(R.id.item_attention_nickname, item.getNickname());
        helper.setImageResource(R.id.item_attention_select,
                item.isSelect() ? R.drawable.icon_area_select : R.drawable.icon_area_select_nor);
        ImageView appface = helper.getView(R.id.item_attention_appface);
        Glide.with(appface).load(item.getAppface()).into(appface);
    }

    /**
     * The uids of the chosen users joined by commas, empty when none is chosen.
     */
    public String getSelectedUids() {
        StringBuilder uids = new StringBuilder();
        for (SkillGirlBean bean : getData()) {
            if (bean.isSelect()) {
                if (uids.length() > 0) {
                    uids.append(',');
                }
                uids.append(bean.getUid());
            }
        }
        return uids.toString();
    }
}
