package yx.glo.pala.common.shopping.shop;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiUrls;
import app.ui.binding.DialogByShopLayoutBinding;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import eventbus.LiveEventBus;
import net.HttpClient;
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo;
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo.SkuBean;
import yx.glo.pala.common.shopping.shop.adapter.GoodsPriceAdapter;
import yx.glo.pala.data.bean.http.CoinResponse;
import yx.glo.pala.thirds.pay.PaySelector;

/**
 * The buy dialog of a row of goods: the ways to buy them (their sku, one picked), the coin
 * balance, a way to the recharge page. Buying pays with coins on the server; the server's
 * message shows when it refuses (too few coins), and the shop's page reloads once bought.
 */
public class ShopBuyDialog extends Dialog {
    private final ShopInfo info;
    private final List<SkuBean> skus = new ArrayList<>();
    private final DialogByShopLayoutBinding binding;

    public ShopBuyDialog(Context context, ShopInfo info) {
        super(context);
        this.info = info;
        binding = DialogByShopLayoutBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        if (info.getSku() != null) {
            skus.addAll(info.getSku());
        }
        binding.tvGoodsName.setText(info.getName());
        GoodsPriceAdapter adapter = new GoodsPriceAdapter(skus);
        binding.rvSku.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSku.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < skus.size(); i++) {
                skus.get(i).setSelect(i == position ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvGoUp.setOnClickListener(v -> PaySelector.startDefaultPay(context, null));
        binding.tvGoBuy.setOnClickListener(v -> buy());
        HttpClient.get(ApiUrls.url(DomainConfig.COIN_URL), new RequestParams(AppUtils.getCommonParams()), new JSONHttpResponseHandler(CoinResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                CoinResponse.CoinData data = ((CoinResponse) response).getData();
                if (response.getResult() == 1 && data != null) {
                    binding.tvBalance.setText(String.valueOf(data.getCoin()));
                }
            }
        });
    }

    private void buy() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("id", String.valueOf(info.getId()));
        for (SkuBean sku : skus) {
            if (sku.getSelect() == 1) {
                params.put("sku_id", String.valueOf(sku.getId()));
            }
        }
        HttpClient.post(ApiUrls.url("/magic-mall/honour/buy"), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                AppUtils.showToast(response.getMsg());
                if (response.getResult() == 1) {
                    dismiss();
                    LiveEventBus.get().with(ShopActivity.class.getName()).setValue(true);
                }
            }
        });
    }
}
