/*
 * Shows a feed card holding an auto-playing banner of image tabs taken from the bound recommended
 * user. createView inflates the layout and keeps the banner widget. Each refresh installs a new
 * factory that builds a rounded image for each tab, gives the tab list to the banner, starts it
 * and sets its margins. A tap on a banner image is handed to JumpHelper with the tab, its type and
 * its index.
 */
package app.feed.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.other.banner.BannerView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.density.DensityUtils;
import app.model.ImageLoader;
import app.jump.JumpHelper;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.customview.card.data.FeedCardData;
import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.RecommendUser;

public class BannerCardHolder extends BaseCardHolder<FeedCardData> {
    BannerView banner;

    public BannerCardHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        RecommendUser recommendUser = data.getData();
        List<Banner> tabs = recommendUser.getTabs();
        // A new factory is installed on every refresh. Each view it creates is inflated without a
        // parent, so the root's layout attributes from the XML are not applied as layout params.
        banner.setBannerFactory(new BannerView.BannerFactory<Banner>() {
            @Override
            public View createView(final Banner item, final int position, ViewGroup container) {
                ImageView imageView = (ImageView) LayoutInflater.from(banner.getContext())
                        .inflate(R.layout.banner_item_image_view, null);
                ImageLoader loader = new ImageLoader();
                // The corner radius is 10 scaled through ScreenAdapter.widthPx, and the
                // placeholder drawable is passed along with the tab's image URL.
                loader.loadUrlRoundedThumbPlaceholder(imageView, item.getImgUrl(), ScreenAdapter.widthPx(10.0F),
                        null, R.drawable.ic_placeholder_bg, null);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner's context is wrapped weakly for the jump helper. position is
                        // the tab's index in the list passed to setDataList.
                        WeakReference activityWeakReference = new WeakReference<>(
                                banner.getContext());
                        JumpHelper.handleBannerClick(activityWeakReference, item, item.getType(), position);
                    }
                });
                return imageView;
            }
        });
        // The params are cast to FrameLayout params, so the banner's parent in
        // fragment_find_item_banner must be a FrameLayout or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        banner.setDataList(tabs);
        banner.start();
        // Margins of 15dp left and right and 6dp top and bottom, converted to pixels by
        // DensityUtils, are written into the banner's existing params object.
        params.setMargins(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(6.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(6.0F));
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_find_item_banner, parent, false);
        banner = view.findViewById(R.id.fragment_find_item_banner);
        return view;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onDataBound() {

    }
}
