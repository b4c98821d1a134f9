/*
 * Binds shop items to part-car rows, filling the name, status label, date and a centre-cropped
 * preview from each ShopInfo. Each convert call binds the item view afresh and registers a holder
 * release callback that nulls that binding. It also hands the status button to bindStatusButton
 * with the position, the adapter's data list and the adapter itself. If an item's animInfo
 * resolves to a non-empty resource path, tapping the preview opens an animation info dialog on the
 * top activity. onViewRecycled clears the holder's release object after the base class has
 * recycled the holder.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.ShopAnimInfoDialog
import config.AnimConfigProvider
import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse
import databinding.PartCarItemBinding
import anim.AnimResourceLoader
import app.model.ImageLoader
import yx.glo.pala.component.common.ActivityStack

class ShopListPartCarAdapter(
    private val pageType: Int,
    data: MutableList<ShopListResponse.DataBean.ShopInfo>?
) : BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>(
    R.layout.shop_list_item_part_car, data
), ShopButtonActions {
    
    /**
     * Passes every argument unchanged to the ShopButtonActions default, so clicks behave exactly
     * as the interface defines them.
     */
    override fun onButtonClick(
        button: Button,
        position: Int,
        item: ShopListResponse.DataBean.ShopInfo,
        list: List<ShopListResponse.DataBean.ShopInfo>,
        adapter: BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>
    ) {
        super.onButtonClick(button, position, item, list, adapter)
    }
    
    /**
     * Long clicks are passed through to the interface default in the same way.
     */
    override fun onButtonLongClick(
        button: Button,
        position: Int,
        item: ShopListResponse.DataBean.ShopInfo,
        list: List<ShopListResponse.DataBean.ShopInfo>,
        adapter: BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>
    ) {
        super.onButtonLongClick(button, position, item, list, adapter)
    }
    
    override fun convert(helper: BaseViewHolder, item: ShopListResponse.DataBean.ShopInfo?) {
        var viewBinding: PartCarItemBinding? = PartCarItemBinding.bind(helper.itemView)
        // Drop the binding once the holder is released
        helper.setmHolderRelease {
            viewBinding = null
        }
        
        item?.let {
            viewBinding?.apply {
                tvName.text = it.name
                
                // The label is looked up in buy_status using the purchase entity's status code, so
                // the item's status values and its label set must match.
                statusBtn.text = it.buy_status[item.buy_entity.status]
                
                tvDate.text = it.price_info?.format_date
                
                ImageLoader.instance().display(
                    ivAppfacePre,
                    it.preview,
                    null,
                    R.drawable.ic_placeholder_party,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
                bindStatusButton(statusBtn, helper.adapterPosition, it, mData, this@ShopListPartCarAdapter)
                
                // animInfo
                ivAppfacePre.setOnClickListener(null)
                // The listener was cleared just above because holders are reused. Only items whose
                // animation id resolves to a non-empty path get a new listener, so every other
                // row's preview does nothing when tapped.
                it.animInfo?.let { animInfo ->
                    val name = animInfo.animId
                    // animId is converted with toInt() and resolved against the current animation
                    // config. An empty path leaves the preview without a listener.
                    var filePath = AnimResourceLoader.resolvePath(name.toInt(), AnimConfigProvider.current())
                    if (filePath.isNotEmpty()) {
                        // 变成可点击
                        ivAppfacePre.setOnClickListener { v: View? ->
                            showAnimInfoDialog(
                                animInfo,
                                v
                            )
                        }
                    }
                }
            }
        }
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.getmHolderRelease() != null) holder.getmHolderRelease()!!.clear()
    }
    
    companion object {
        private fun showAnimInfoDialog(animInfo: ShopListResponse.ShopAnimInfo, v: View?) {
            val dialog: DialogFragment = ShopAnimInfoDialog(animInfo)
            // The top of ActivityStack must be a FragmentActivity, or the as cast throws. The
            // dialog is attached to that activity's support fragment manager.
            val activity = ActivityStack.top() as FragmentActivity
            dialog.show(activity.supportFragmentManager, "ShopShowBigImgDialog")
        }
    }
}
