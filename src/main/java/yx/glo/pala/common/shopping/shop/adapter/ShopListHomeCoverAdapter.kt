/*
 * Shows home-cover shop items: the name, a status button, a date and a preview image. When a
 * large-image URL exists, tapping the preview opens that image in a dialog. convert rebuilds the
 * preview's click listener on each bind. bindStatusButton wires the status button through
 * ShopButtonActions.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.view.View
import android.widget.Button

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import popup.ImageDialogFragment

import app.model.ImageLoader

import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo
import yx.glo.pala.component.common.ActivityStack

import databinding.ShopHomeCoverItemBinding

class ShopListHomeCoverAdapter(private val pageType: Int, data: MutableList<ShopInfo>?) : BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.shop_list_item_home_cover, data), ShopButtonActions {
    override fun onButtonClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonClick(button, position, info, list, adapter)
    }

    override fun onButtonLongClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonLongClick(button, position, info, list, adapter)
    }

    override fun convert(helper: BaseViewHolder, item: ShopInfo?) {
        var viewBinding: ShopHomeCoverItemBinding? = ShopHomeCoverItemBinding.bind(helper.itemView)
        helper.setmHolderRelease {
            viewBinding = null
        }
        item?.let { data ->
            viewBinding?.run {
                name.text = data.name
                statusBtn.text = data.buy_status[data.buy_entity.status]
                dateText.text = data.price_info?.format_date
                // Loads the preview with ic_placeholder_party passed as the placeholder and
                // CENTER_CROP scaling, using LOCAL2MEMORY caching.
                ImageLoader.getInstance().loadImage(ivAppfacePre, data.preview, null, R.drawable.ic_placeholder_party, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                bindStatusButton(statusBtn, helper.adapterPosition, data, mData, this@ShopListHomeCoverAdapter)
                // The listener is reset first because the branch below may exit without setting
                // one, and a recycled row must not keep the previous item's tap handler.
                ivAppfacePre.setOnClickListener(null)
                // A null prev_big skips the let block and an empty one returns from run. Only a
                // non-empty URL installs the listener.
                data.prev_big?.let { bigUrl ->
                    if (bigUrl.isNullOrEmpty()) {
                        return@run
                    }
                    ivAppfacePre.setOnClickListener {
                        showBigImage(bigUrl, it)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getmHolderRelease()?.clear()
    }

    companion object {
        /**
         * Opens the URL in an ImageDialogFragment on the current activity's fragment manager, with
         * the tag ShopShowBigImgDialog. The cast fails if the current activity is not a
         * FragmentActivity.
         */
        private fun showBigImage(bigUrl: String, view: View) {
            val dialog = ImageDialogFragment(bigUrl)
            val activity = ActivityStack.getCurrentActivity() as FragmentActivity
            dialog.show(activity.supportFragmentManager, "ShopShowBigImgDialog")
        }
    }

}
