/*
 * Binds ChoiceItem rows to the item_choice layout, setting each row's text from getValue and a
 * check icon chosen from its selection and isCanChange state, and reads the selection back by
 * scanning getData for selected items.
 */
package yx.glo.pala.component.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;

public class ChoiceAdapter extends BaseQuickAdapter<ChoiceAdapter.ChoiceItem, BaseViewHolder> {


    public interface ChoiceItem{
        String getKey();
        String getValue();
        boolean isCanChange();
        boolean isSelect();
        void setSelect(boolean select);
    }

    public ChoiceAdapter(@Nullable List<ChoiceItem> data) {
        super(R.layout.item_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceItem item) {
        helper.setText(R.id.item_choice_tv_content, item.getValue());
        // A selected item that cannot change shows icon_comm_un_selected, a drawable that neither
        // changeable branch uses; the return keeps the lines below from overwriting it.
        if (!item.isCanChange() && item.isSelect()){
            helper.setBackgroundRes(R.id.item_choice_iv_check_status, R.drawable.icon_comm_un_selected);
            return;
        }
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.item_choice_iv_check_status, R.drawable.icon_comm_selected);
        } else {
            helper.setBackgroundRes(R.id.item_choice_iv_check_status, R.drawable.icon_comm_un_selected_change);
        }
    }

    //选中数量是否未超过限制
    public boolean isWithinLimit(int limitedCount) {
        int count = 0;
        for (ChoiceItem datum : getData()) {
            if (datum.isSelect()) {
                ++count;
            }
        }
        // Equality passes: with a limit of 3, three selected items give true and four give false.
        return count <= limitedCount;
    }

    public List<ChoiceItem> getSelectedItems() {
        // Holds the same item objects as the adapter's data.
        List<ChoiceItem> selectedItems = new ArrayList<>();
        for (ChoiceItem datum : getData()) {
            if (datum.isSelect()) {
                selectedItems.add(datum);
            }
        }
        return selectedItems;
    }
}
