/*
 * List adapter that renders each PayPkgDetail as one row of the dialog_pay_pkg_detail_item layout.
 * For each row it loads the item's picture into the icon view, passing the transparent color
 * resource to the loader, and sets the item's info text as the name.
 */
package yx.glo.pala.thirds.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.pay.PayPkgDetail;

public class PayPkgDetailAdapter extends BaseQuickAdapter<PayPkgDetail, BaseViewHolder> {
    protected PayPkgDetailAdapter() {
        super(R.layout.dialog_pay_pkg_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayPkgDetail pPayPkgDetail) {
        ImageLoader.loadWithContext(baseViewHolder.getView(R.id.dialog_pay_pkg_detail_item_icon)
                , pPayPkgDetail.getPic()
                , R.color.transparent);
        baseViewHolder.setText(R.id.dialog_pay_pkg_detail_item_name,pPayPkgDetail.getInfo());
    }
}
