/*
 * Renders a LiveCfgItem row as an auto-playing image carousel inside a multi-type list. convert
 * takes the row's tabs as the banner list, wires an image adapter, a circle indicator, scroll
 * timing and a click listener, then starts the banner. A click first adjusts the shared SdkConfig
 * sample size from its token, level and interval, and then hands the clicked banner to JumpHelper.
 * LiveBannerAdapter loads each banner's imgUrl through the configured image loader.
 */
package livebanner

import android.text.TextUtils
import android.view.View
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.model.ResourceIds
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.live.LiveCfgItem
import java.lang.ref.WeakReference

class LiveBannerProvider : BaseItemProvider<LiveCfgItem, BaseViewHolder>() {

    /**
     * The list matches rows of view type 1 to this provider and inflates the banner layout below
     * for them.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.live_cfg_list_item_banner_layout
    }

    /**
     * Picks a sample size before jumping. A non-empty token gives 18. Otherwise, level 2 gives 1
     * for interval 2, 16 for interval 3 and 14 for any other interval. Level 3 gives 17, and any
     * other level leaves the size unchanged. For example, an empty token with level 2 and interval
     * 3 sets 16.
     */
    private fun handleBannerClick(banner: Banner<*, *>, position: Int, item: yx.glo.pala.data.bean.Banner, listPosition: Int){
        // Any exception from the config is printed and swallowed, so the jump below still runs.
        try {
            val sdkConfig = SdkConfig.getInstance()
            if(!TextUtils.isEmpty(sdkConfig.token)){
                sdkConfig.setupSampleSize(18)
            } else {
                if (sdkConfig.level == 2) {
                    when (sdkConfig.interval) {
                        2 -> sdkConfig.setupSampleSize(1)
                        3 -> sdkConfig.setupSampleSize(16)
                        else -> sdkConfig.setupSampleSize(14)
                    }
                } else if (sdkConfig.level == 3) {
                    sdkConfig.setupSampleSize(17)
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
        // The context goes in a WeakReference. The banner's own type and its index within the
        // carousel are passed along.
        JumpHelper.handleBannerClick(WeakReference(banner.context),item,item.type,position)
    }

    override fun convert(helper: BaseViewHolder, item: LiveCfgItem, position: Int) {
        // When tabs is null the row is left without an adapter, indicator or listener, and the
        // banner is not started.
        val tabs = item.tabs?:return
        // Unchecked cast: the layout's bannerView must be a Banner, or this throws.
        val bannerView = helper.getView<View>(R.id.bannerView) as Banner<yx.glo.pala.data.bean.Banner, LiveBannerAdapter>
        bannerView.setAdapter(LiveBannerAdapter(tabs))
        bannerView.setIndicator(CircleIndicator(bannerView.context))
        // Sets the duration of each page-switch scroll to 800.
        bannerView.setScrollTime(800)
        // The banner's own index is passed as the banner position, and the outer list position as
        // listPosition.
        bannerView.setOnBannerListener { bannerItem: yx.glo.pala.data.bean.Banner, bannerPosition: Int ->
            handleBannerClick(bannerView,bannerPosition,bannerItem,position)
        }
        // Starts the carousel only after the adapter, indicator and listener are in place.
        bannerView.start()
    }

    class LiveBannerAdapter(data: List<yx.glo.pala.data.bean.Banner>) :
        BannerImageAdapter<yx.glo.pala.data.bean.Banner>(data) {
        /**
         * Loads each banner's imgUrl into the holder's image view. It uses rounded placeholder
         * drawables, local-to-memory caching and center-crop scaling.
         */
        override fun onBindView(holder: BannerImageHolder, data: yx.glo.pala.data.bean.Banner, position: Int, size: Int) {
            ConfigHolder.getConfig()
                .load(
                    holder.imageView,
                    data.imgUrl,
                    ScreenAdapter.widthPx(8f),
                    null,
                    R.drawable.common_placehloder_round10,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
        }
    }

}
