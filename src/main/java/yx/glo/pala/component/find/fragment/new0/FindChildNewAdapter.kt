/*
 * Binds a mixed feed into a grid, choosing a layout by each RecommendUser's item type: 0 is a user
 * card, 1 a full-width banner, 5 a live-ad video card and 6 a small banner. Types 3 and 4 have
 * their own layouts, but convert binds nothing for them. Only type 1 spans the whole grid row, and
 * every other type takes one span. For type 5 the RecyclerView lifecycle drives playback: binding
 * starts the video, attaching restarts it, detaching stops it if it is playing, and recycling
 * stops it and drops the shared player reference.
 */
package yx.glo.pala.component.find.fragment.new0

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.banner.BannerView
import com.common.other.player.SimpleVideoPlayView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.density.DensityUtils
import app.model.ResourceIds
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.Banner
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder
import java.lang.ref.WeakReference

public class FindChildNewAdapter(data: List<RecommendUser>) : BaseMultiItemQuickAdapter<RecommendUser, BaseViewHolder>(data) {

    companion object{

        /**
         * It is held in the companion object, so one value is shared by every adapter instance,
         * and updateFlag overwrites it, including with null.
         */
        private var  lastFlag:Boolean? =null

        public fun updateFlag(flag:Boolean?){
            lastFlag=flag
        }
    }
    init {
        // Each key is a value that getItemType returns, and it maps that view type to the layout
        // inflated for it.
        addItemType(0, R.layout.item_find_new_boy)
        addItemType(5, R.layout.item_find_ad_live)
        addItemType(1, R.layout.fragment_find_item_banner)
        addItemType(4, R.layout.fragment_find_item_no_more)
        addItemType(3, R.layout.fragment_find_meet_her_item)
        addItemType(6, R.layout.fragment_find_item_banner_small)
        // Span sizes come from getSpanSize, so the grid's span count decides how wide a type 1
        // banner is.
        setSpanSizeLookup { gridLayoutManager, position -> getSpanSize(this, gridLayoutManager, position) }
        // Item types not registered above fall back to the user card layout.
        setDefaultViewTypeLayout(R.layout.item_find_new_boy)
    }

    /**
     * A null item binds nothing, and the views keep what they held before.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendUser?) {
        if(item !=null){
            when (helper.itemViewType) {
                0 -> {
                    // This badge is hidden first so that a card reused from a row that showed it
                    // does not keep it. Only the non-sex-1 branch below turns it back on.
                    helper.getView<LottieAnimationView?>(R.id.free_lot)?.visibility = View.GONE

                    //头像
                    helper.getView<ImageView?>(R.id.item_find2_online_appface).also { v: ImageView? ->
                        ConfigHolder.getConfig().loadRoundedImage(v!!, item.appface_small, ScreenAdapter.widthPx(8f), null, null, R.drawable.ic_placeholder_find_bg,
                            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                    }
                    // online_type picks the status row. A value of 1 shows online with a green
                    // dot, 2 shows busy with a yellow dot, 4 and 3 swap the status row for an
                    // animated party or live row, and 0 hides both.
                    when (item.online_type) {
                        1 -> {
                            helper.getView<LinearLayout?>(R.id.item_find2_online_layout)?.visibility = View.VISIBLE
                            // In this branch online_type is 1, so the condition hides the
                            // party/live row. The same holds for the value 2 below.
                            helper.getView<LinearLayout?>(R.id.item_find2_party_live_layout)?.visibility = if (item.online_type != 4 && item.online_type != 3) View.GONE else View.VISIBLE
                            helper.getView<View?>(R.id.item_find2_online_point)?.visibility = View.VISIBLE
                            helper.getView<TextView?>(R.id.item_find2_online_state)?.text = AppUtils.getString(R.string.find_list_item_online)
                            helper.getView<View?>(R.id.item_find2_online_point)?.setBackgroundResource(R.drawable.point_green)
                        }
                        2 -> {
                            helper.getView<LinearLayout?>(R.id.item_find2_online_layout)?.visibility = View.VISIBLE
                            helper.getView<LinearLayout?>(R.id.item_find2_party_live_layout)?.visibility = if (item.online_type != 4 && item.online_type != 3) View.GONE else View.VISIBLE
                            helper.getView<View?>(R.id.item_find2_online_point)?.visibility = View.VISIBLE
                            helper.getView<TextView?>(R.id.item_find2_online_state)?.text = AppUtils.getString(R.string.find_list_item_busy)
                            helper.getView<View?>(R.id.item_find2_online_point)?.setBackgroundResource(R.drawable.point_yellow)
                        }
                        4 -> {
                            helper.getView<LinearLayout?>(R.id.item_find2_online_layout)?.visibility = View.GONE
                            helper.getView<LinearLayout?>(R.id.item_find2_party_live_layout)?.visibility = View.VISIBLE
                            helper.getView<TextView?>(R.id.item_find2_party_live_state)?.text = AppUtils.getString(R.string.dynamic_user_party)
                            // The tag records which animation is loaded: "party" here and "live"
                            // for type 3.
                            helper.getView<LottieAnimationView?>(R.id.item_find2_party_live_lt)?.let { it.apply {
                                tag = "party"
                                setAnimation(R.raw.item_party_purple)
                                playAnimation()
                                        } }
                        }
                        3 -> {
                            helper.getView<LinearLayout?>(R.id.item_find2_online_layout)?.visibility = View.GONE
                            helper.getView<LinearLayout?>(R.id.item_find2_party_live_layout)?.visibility = View.VISIBLE
                            helper.getView<TextView?>(R.id.item_find2_party_live_state)?.text = AppUtils.getString(R.string.dynamic_user_live)
                            helper.getView<LottieAnimationView?>(R.id.item_find2_party_live_lt)?.let { it2 -> it2.apply {
                                tag = "live"
                                setAnimation(R.raw.item_live_pink)
                                playAnimation()
                            } }
                        }
                        0 -> {
                            helper.getView<LinearLayout?>(R.id.item_find2_online_layout)?.visibility = View.GONE
                            helper.getView<LinearLayout?>(R.id.item_find2_party_live_layout)?.visibility = View.GONE
                        }
                    }
                    // Sex 1 cards show the hi icon when im_call_status is 0 and the im icon
                    // otherwise. All other cards show the call icon, plus the free badge when
                    // is_free_1v1 is 1.
                    if (item.getSex() == 1) {
                        helper.getView<ImageView?>(R.id.item_find_call)?.setImageResource(if (item.getIm_call_status() == 0) R.drawable.img_find_boy_hi else R.drawable.img_find_boy_im)
                    } else {
                        helper.getView<ImageView?>(R.id.item_find_call)?.setImageResource(R.drawable.img_find_call)
                        helper.getView<LottieAnimationView?>(R.id.free_lot)?.visibility = if (item.getIs_free_1v1() == 1) View.VISIBLE else View.GONE
                    }
                    // A null or empty star_img hides the star, and otherwise the badge image is
                    // loaded into it.
                    if (item.getStar_img() == null || item.getStar_img().isEmpty()) {
                        helper.getView<ImageView?>(R.id.iv_star)?.setVisibility(View.GONE)
                    } else {
                        helper.getView<ImageView?>(R.id.iv_star)?.setVisibility(View.VISIBLE)
                        helper.getView<ImageView?>(R.id.iv_star)?.also { v: ImageView -> ConfigHolder.getConfig().loadImage(v, item.star_img, null, null, null,
                            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0) }
                    }
                    // A realperson value of 1 shows the verified badge, and its click goes to
                    // onVerifyClick.
                    helper.getView<ImageView?>(R.id.iv_verify)?.visibility = if (item.realperson == 1) View.VISIBLE else View.GONE
                    helper.getView<ImageView?>(R.id.iv_verify)?.setOnClickListener { v: View? -> onVerifyClick(v) }
                    helper.getView<ImageView?>(R.id.iv_vip)?.setVisibility(if (item.vip_state == 1) View.VISIBLE else View.GONE)
                    helper.getView<TextView?>(R.id.item_find2_nickname)?.text = item.nickname
                    // The nickname view is treated as a GradientTextView. Without nickname_colors
                    // it falls back to white, so a reused card never keeps the previous user's
                    // colors.
                    helper.getView<GradientTextView?>(R.id.item_find2_nickname)?.let {  if (item.nickname_colors?.isNotEmpty() == true){
                        NicknameColorBinder.applyNicknameColors(it, item.nickname_colors)
                    }else{
                        NicknameColorBinder.applyNicknameColors(it, "#FFFFFF")
                    } }
                    //人气值
                    if (item.total_score >= 2000) {
                        // Tier thresholds: a score of 2000 and above gets level 3 styling, 600 to
                        // 1999 gets level 2, 1 to 599 gets level 1, and 0 or less hides the badge.
                        // For example, 750 fails the first test and passes the second, giving
                        // level 2.
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark3)
                        helper.getView<ImageView?>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv3)
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv3))
                        // Concatenating with an empty string turns the score into its decimal
                        // text.
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.text = "" + item.total_score
                    } else if (item.total_score >= 600 && item.total_score < 2000) {
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark2)
                        helper.getView<ImageView?>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv2)
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv2))
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.text = "" + item.total_score
                    } else if (item.total_score > 0) {
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark1)
                        helper.getView<ImageView?>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv1)
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv1))
                        helper.getView<TextView?>(R.id.item_popularity_num_t)?.text = "" + item.total_score
                    }
                    else {
                        helper.getView<View?>(R.id.item_popularity_num_layout)?.visibility = View.GONE
                    }

                    // Clicks on the whole card and on the call icon both go to the adapter's child
                    // click listener, which tells them apart by view id.
                    helper.addOnClickListener(R.id.item_find2_layout, R.id.item_find_call)

                }
                1 -> {
                    // For a banner row, items holds the banner entries.
                    val banners = item.items
                    helper.getView<BannerView<Banner>?>(R.id.fragment_find_item_banner)?.also {
                        var bannerView = it!!
                        // A fresh factory is set on every bind and built around this BannerView,
                        // so its images inflate from that view's context.
                        bannerView.setBannerFactory(ImageBannerFactory(bannerView))
                        val lp = bannerView.layoutParams as FrameLayout.LayoutParams
                        // The banner is filled, started and given 5dp side margins and an 8dp
                        // bottom margin only when items is non-null.
                        if (banners != null) {
                            bannerView.setDataList(banners)
                            bannerView.start()
                            lp.setMargins(DensityUtils.dpToPx(5f), 0, DensityUtils.dpToPx(5f), DensityUtils.dpToPx(8f))
                        }
                    }


                }
                5 ->{
                    // One field holds the player of the most recently bound type 5 row. The
                    // attach, detach and recycle callbacks act on the player of the holder that
                    // triggers them.
                    videoView=helper.getView<SimpleVideoPlayView?>(R.id.video_view)

                    // Loads thumbnail into the cover image, passing the same drawable for both
                    // fallback slots.
                    helper.getView<ImageView?>(R.id.iv_cover)?.let { it ->
                        ConfigHolder.getConfig().loadImage(it,item.thumbnail,null,R.drawable.img_live_dating_place,R.drawable.img_live_dating_place,
                            CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP,0) }
                    // Playback starts only when the video URL is non-empty.
                    if (item.video.isNotEmpty()){
                        helper.getView<SimpleVideoPlayView>(R.id.video_view)
                            .startPlay(item.video, true);
                    }

                    // Taps on the ad card reach the child click listener under live_ad_card.
                    helper.addOnClickListener(R.id.live_ad_card)
                }//广告直播间
                6 -> {
                    // This follows the same flow as type 1 but uses MatchImageBannerFactory, whose
                    // images fill the banner. This type still takes one grid span.
                    val banners = item.items
                    helper.getView<BannerView<Banner>?>(R.id.fragment_find_item_banner)?.also {
                        var bannerView = it!!
                        bannerView.setBannerFactory(MatchImageBannerFactory(bannerView))
                        val lp = bannerView.layoutParams as FrameLayout.LayoutParams
                        if (banners != null) {
                            bannerView.setDataList(banners)
                            bannerView.start()
                            lp.setMargins(DensityUtils.dpToPx(5f), 0, DensityUtils.dpToPx(5f), DensityUtils.dpToPx(8f))
                        }
                    }
                }
            }




        }
    }

    /**
     * Pauses the ad video when its row leaves the window. The isPlaying check skips stopPlay for a
     * player that is not running.
     */
    public override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        when(holder.itemViewType){
            5->{
                holder.getView<SimpleVideoPlayView?>(R.id.video_view)?.also {
                    if (it.isPlaying()) {
                        it.stopPlay()
                    }
                }
            }

        }

    }

    /**
     * Recycling stops playback unconditionally, because the holder may next be bound to a
     * different ad.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when(holder.itemViewType){
            5->{
                holder.getView<SimpleVideoPlayView?>(R.id.video_view)?.also {
                    it.stopPlay()
                    // The identity check keeps the recycling of one ad row from clearing the
                    // reference set by a more recently bound ad row.
                    if (videoView === it) videoView=null
                }
            }

        }

    }
    /**
     * Runs each time an ad row enters the window, including the first attach right after convert,
     * so reStartPlay can directly follow startPlay.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when(holder.itemViewType){
            5->{
                holder.getView<SimpleVideoPlayView?>(R.id.video_view)?.also {
                    it.reStartPlay()
                }
            }

        }
    }



    /**
     * Builds banner pages whose images are forced to MATCH_PARENT and rounded with a radius from
     * ScreenAdapter.widthPx(12f). Type 6 rows use this factory.
     */
    class  MatchImageBannerFactory(  bannerView: BannerView<Banner>?): BannerView.BannerFactory<Banner> {
        private var bannerView: BannerView<Banner>?=null

        init {
            this.bannerView = bannerView
        }
        override fun createView(bannerModel: Banner, position: Int, container: ViewGroup): View {
            // Inflating with a null parent leaves the view without layout params, which is why
            // explicit MATCH_PARENT params are set next.
            var imageView = LayoutInflater.from(bannerView!!.context).inflate(R.layout.banner_item_image_view_match, null) as ImageView
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
            imageView.layoutParams =params
            ConfigHolder.getConfig().loadRoundedImage(imageView, bannerModel.img, ScreenAdapter.widthPx(12f), null, R.drawable.ic_placeholder_bg,
                ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            // A tap opens the target named by the banner's uri type and parameter through
            // JumpHelper.
            imageView.setOnClickListener { v -> onBannerClick(bannerView!!, bannerModel, v) }
            return imageView
        }
        companion object {
            private fun onBannerClick(bannerView: BannerView<Banner>, bannerModel: Banner, v: View) {
                // The context is wrapped in a WeakReference, so the jump call does not hold a
                // strong reference to the banner's context.
                JumpHelper.jumpByKey(WeakReference(bannerView.context), bannerModel.getUri_type(), bannerModel.getUri_param())
            }
        }
    }
    /**
     * Works like MatchImageBannerFactory, except that the inflated image keeps its layout's own
     * size and the radius uses widthPx(10f). Type 1 rows use this factory.
     */
    class ImageBannerFactory internal constructor(bannerView: BannerView<Banner>?) : BannerView.BannerFactory<Banner> {

        //数据绑定
        override fun createView(bannerModel: Banner, position: Int, container: ViewGroup): View {
            // bannerView is declared below, but the init block runs during construction, before
            // any createView call, so it is already set here.
            val imageView = LayoutInflater.from(bannerView!!.context).inflate(R.layout.banner_item_image_view, null) as ImageView
            ConfigHolder.getConfig().loadRoundedImage(imageView, bannerModel.img, ScreenAdapter.widthPx(10f), null, R.drawable.ic_placeholder_bg,
                ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            imageView.setOnClickListener { v -> onBannerClick(bannerView!!, bannerModel, v) }
            return imageView
        }

        private val bannerView: BannerView<Banner>?

        init {
            this.bannerView = bannerView
        }

        companion object {
            private fun onBannerClick(bannerView: BannerView<Banner>, item: Banner, view: View) {
                JumpHelper.jumpByKey(WeakReference(bannerView.context), item.getUri_type(), item.getUri_param())
            }
        }
    }




    /**
     * Returns the grid's full span count for a type 1 item and 1 otherwise. For example, with a
     * span count of 2, a type 1 banner fills the row while user cards sit two to a row. A position
     * with no item also gets 1.
     */
    private fun getSpanSize(adapter: FindChildNewAdapter, layoutManager: GridLayoutManager, position: Int): Int {
        var adt = adapter
        val item: RecommendUser? = adt.getItem(position)
        return if (item != null && item.getItemType() == 1) {
            layoutManager.spanCount
        } else {
            1
        }
    }

    private fun onVerifyClick(v: View?) {

    }

    private var videoView:SimpleVideoPlayView?=null
}
