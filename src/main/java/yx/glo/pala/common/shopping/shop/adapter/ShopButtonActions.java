package yx.glo.pala.common.shopping.shop.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;
import app.util.AppUtils;
import net.HttpClient;
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo;
import yx.glo.pala.common.shopping.shop.ShopBuyDialog;

/**
 * The status button of a row of goods. Its label is the item's buy_status text for its
 * buy_entity.status (a {@link ShopBuyType} code). Goods in use ({@link ShopBuyType#USEING}) can't
 * be tapped again; a long press takes them off. Putting goods in use takes the goods of the same
 * page that were in use off, since one kind is worn one at a time; the server is told of each
 * change. A tap on a buying state (buy, renew, discount) opens the buy dialog.
 */
public interface ShopButtonActions {

    /** Wires the row's button: enabled, with tap and long press acting by the item's status. */
    default void bindStatusButton(Button button, int position, ShopInfo info, List<ShopInfo> list,
                                  BaseQuickAdapter<ShopInfo, BaseViewHolder> adapter) {
        button.setEnabled(true);
        button.setOnClickListener(v -> onButtonClick(button, position, info, list, adapter));
        button.setOnLongClickListener(v -> {
            onButtonLongClick(button, position, info, list, adapter);
            return true;
        });
    }

    /** A tap on USE or GO_USE puts the goods in use: the page's goods in use go back to USE. */
    default void onButtonClick(Button button, int position, ShopInfo info, List<ShopInfo> list,
                               BaseQuickAdapter<ShopInfo, BaseViewHolder> adapter) {
        int status = info.getBuy_entity().getStatus();
        if (status == ShopBuyType.BUY.getType() || status == ShopBuyType.RENEW.getType() || status == ShopBuyType.DISCOUNT.getType()) {
            new ShopBuyDialog(button.getContext(), info).show();
            return;
        }
        if (status != ShopBuyType.USE.getType() && status != ShopBuyType.GO_USE.getType()) {
            return;
        }
        sendUse(info, 1);
        for (ShopInfo other : list) {
            if (other != info && other.getBuy_entity().getStatus() == ShopBuyType.USEING.getType()) {
                other.getBuy_entity().setStatus(ShopBuyType.USE.getType());
            }
        }
        info.getBuy_entity().setStatus(ShopBuyType.USEING.getType());
        adapter.notifyDataSetChanged();
    }

    /** A long press on goods in use takes them off (back to USE). */
    default void onButtonLongClick(Button button, int position, ShopInfo info, List<ShopInfo> list,
                                   BaseQuickAdapter<ShopInfo, BaseViewHolder> adapter) {
        if (info.getBuy_entity().getStatus() != ShopBuyType.USEING.getType()) {
            return;
        }
        sendUse(info, 0);
        info.getBuy_entity().setStatus(ShopBuyType.USE.getType());
        adapter.notifyItemChanged(position);
    }

    /** Tells the server the goods are worn (status 1) or taken off (0). */
    static void sendUse(ShopInfo info, int status) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("id", String.valueOf(info.getId()));
        params.put("status", String.valueOf(status));
        HttpClient.post(ApiUrls.url("/magic-mall/honour/use"), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class));
    }
}
