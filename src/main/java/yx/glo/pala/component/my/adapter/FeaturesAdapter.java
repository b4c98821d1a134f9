/*
 * Binds a list of FeatureItem objects to rows of the item_userinfo_features layout, putting each
 * item's getContent string into the view with the same id; rows carry no other state.
 */
package yx.glo.pala.component.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;

public class FeaturesAdapter extends BaseQuickAdapter<FeaturesAdapter.FeatureItem, BaseViewHolder> {

    public interface FeatureItem{
        String getContent();
    }

    public FeaturesAdapter(@Nullable List<FeatureItem> data) {
        super(R.layout.item_userinfo_features, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatureItem item) {
        helper.setText(R.id.item_userinfo_features, item.getContent());
    }
}
