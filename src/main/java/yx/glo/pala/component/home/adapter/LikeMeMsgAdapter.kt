/*
 * Binds each LikeMeBean row into a card with an avatar and an online-status badge. The
 * adapter-wide isLock flag decides, on every bind, whether the blurred or the clear avatar URL is
 * loaded. isLock starts from the constructor argument and changes only through refreshLockState,
 * which re-reads the lock from VipManager and rebinds every row. The badge is rebuilt from
 * online_type on each bind, so each branch sets the views it needs on the recycled holder.
 */
package yx.glo.pala.component.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.model.ImageLoader
import app.log.Logger2
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.vip.LikeMeBean

/**
 * isLock is the lock state that convert uses until refreshLockState is called.
 */
class LikeMeMsgAdapter(data: MutableList<LikeMeBean>?, isLock: Boolean) : BaseQuickAdapter<LikeMeBean, BaseViewHolder>(
    R.layout.item_msg_likeme,
    data
) {

    /**
     * Callers can read this but cannot set it, so a change has to go through refreshLockState,
     * which also rebinds the rows.
     */
    var isLock: Boolean = isLock
        private set

    override fun convert(holder: BaseViewHolder, item: LikeMeBean)
    {
        val imageView: ImageView = holder.getView(R.id.item_msg_likeme_conver)
        // A locked row shows appface_blur and an unlocked row shows appface. A null URL is passed
        // on as an empty string, and both branches use the same placeholder, cache and scale
        // settings.
        if(isLock)
        {
            ImageLoader.getConfig().loadRoundedImage(imageView,  item.appface_blur?: "", ScreenAdapter.widthPx(6F), null, null,
                R.drawable.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        }else{

            ImageLoader.getConfig().loadRoundedImage(imageView,  item.appface?: "", ScreenAdapter.widthPx(6F), null, null,
                R.drawable.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)

        }


        // An online_type outside 0 to 4 matches no branch, so the views keep whatever an earlier
        // bind of this recycled holder set.
        when(item.online_type){   // 状态0 离线 1 空闲在线 2通话中忙 3上播 4派对
            // Offline only hides the container; the dot, label and animation inside it keep their
            // last state but are not visible.
            0->holder.getView<LinearLayout>(R.id.item_find2_party_live_layout,).visibility = View.GONE
            // States 1 and 2 differ only in label text and dot color. Both hide the Lottie view so
            // that an animation left by a recycled live or party row does not show.
            1->{
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout,).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point,).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state,).text = AppUtils.getString(R.string.find_list_item_online)
                holder.getView<View>(R.id.item_find2_online_point,).setBackgroundResource(R.drawable.point_green);
            }
            2->{
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout,).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point,).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state,).text = AppUtils.getString(R.string.find_list_item_busy)
                holder.getView<View>(R.id.item_find2_online_point,).setBackgroundResource(R.drawable.point_yellow);
            }
            // States 3 and 4 swap the dot for the Lottie view, tag it with the state name, load a
            // raw animation and start it. Only the label, tag and animation resource differ
            // between the two.
            3->{
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout,).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point,).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state,).text = AppUtils.getString(R.string.dynamic_user_live)
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.tag = "live"
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.setAnimation(R.raw.item_live_pink)
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.playAnimation()

            }
            4->{
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout,).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point,).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state,).text = AppUtils.getString(R.string.dynamic_user_party)
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.tag = "party"
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.setAnimation(R.raw.item_party_purple)
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt,)?.playAnimation()
            }
        }
    }

    /**
     * Re-reads the lock for scene 5, logs it together with the cached VIP type, then rebinds every
     * row so that convert reloads each avatar with the new blur choice.
     */
    fun refreshLockState() {
        // 重新检查VIP状态
        isLock = VipManager.isLockByScene(5)

        // These lines only log. The lock is queried again instead of reading isLock, and vipInfo
        // is used only for the log; a null cached info logs as "null".
        Logger2.log("测试vip状态",  " VipManager.isLockByScene(5):" + VipManager.isLockByScene(5))
        val vipInfo = VipManager.getCachedVipInfo()
        Logger2.log("测试vip状态", " vip_type:" + (vipInfo?.vip_type).toString())
        // 通知适配器数据已更改
        notifyDataSetChanged()
    }
}
