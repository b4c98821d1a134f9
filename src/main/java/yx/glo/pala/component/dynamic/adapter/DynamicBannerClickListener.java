/*
 * Handles a tap on one banner image in the dynamic list by passing the banner, its type and its
 * slot position to JumpHelper, using the banner view's context. When the owning adapter shows the
 * feed list, it first sets the SDK sample size to 2.
 */
package yx.glo.pala.component.dynamic.adapter;

import android.view.View;

import com.common.other.banner.BannerView;

import sdk.SdkConfig;

import java.lang.ref.WeakReference;

import app.jump.JumpHelper;

import yx.glo.pala.data.bean.Banner;

class DynamicBannerClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final BannerView bannerView;
    final Banner banner;
    final int position;

    DynamicBannerClickListener(DynamicListAdapter adapter, BannerView bannerView, Banner banner, int position) {
        this.adapter = adapter;
        this.bannerView = bannerView;
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.sourceType == DynamicListAdapter.DynamicSourceType.FeedList){
            SdkConfig.Companion.getInstance().setSampleSize(2);
        }
        WeakReference context = new WeakReference<>(bannerView.getContext());
        JumpHelper.handleBannerClick(context, banner, banner.getType(), position);
    }
}
