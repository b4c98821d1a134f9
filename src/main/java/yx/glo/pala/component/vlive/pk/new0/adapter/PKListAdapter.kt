/*
 * Shows a list of PK invite candidates, each row with avatar, name, optional flag, level badge and
 * an invite button styled by the item's state. Tapping the button on a state-1 item posts an
 * invite with the item's roomId, and a result of 1 moves the item to state 2 with the returned
 * timeout as its seconds, then rebinds the row. Binding a state-2 row starts a per-holder
 * countdown that writes the remaining seconds back into the item and returns it to state 1 when
 * finished. The item bean is the state shared by the click handler, the binder and the timer, so a
 * rebind resumes from the last stored seconds.
 */
package yx.glo.pala.component.vlive.pk.new0.adapter

import com.drake.net.utils.scopeNetLife
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.urlconfig.DomainConfig
import click.ClickListenerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.drake.net.Post
import com.mt.sdk.core.utils.common.ColorUtils
import app.model.ImageLoader
import app.log.Logger2
import jsonresponse.JsonStringResponseParser
import room.view.RoomMenuView
import app.util.AppUtils
import app.ui.binding.PkListItemBinding
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.GaldeToInviteResponse
import yx.glo.pala.data.bean.pk.PkInviteListBean

class PKListAdapter (
    data: MutableList<PkInviteListBean>,
    mOnProxyListener: RoomMenuView?
) : BaseQuickAdapter<PkInviteListBean, PKListAdapter.SampleViewHolder>(R.layout.item_pk_list, data) {

    /**
     * May be null, in which case avatar taps do nothing.
     */
    private var proxyListener: RoomMenuView? = mOnProxyListener

    override fun convert(holder: SampleViewHolder, item: PkInviteListBean) {
        holder.bind(item)
        // The listener is set again on every convert, so a recycled view always acts on the item
        // it currently shows.
        holder.getView<View>(R.id.itemPkInvite).setOnClickListener(ClickListenerWrapper { view ->
            if (item.state == 1) {
                // Runs the request in a scope bound to the clicked view.
                view!!.scopeNetLife {
                    val url = DomainConfig.getAPIUrl("/live/pk/invite")
                    val tem = Post<GaldeToInviteResponse>(url) {
                        converter = JsonStringResponseParser()
                        param("tuid", item.roomId)
                    }.await()
                    // Any other result leaves the item and the row unchanged.
                    if (tem.result == 1) {
                        Logger2.log("测试PK","邀请result == 1")
                        item.state = 2
                        item.second = tem.data.timeout
                        // Rebinding enters the state-2 branch of bind, which starts the countdown;
                        // for example, a timeout of 30 shows "30s" and counts down from there.
                        notifyItemChanged(holder.layoutPosition)
                    }
                }
            }
        })
        holder.getView<View>(R.id.itemPkAvatar).setOnClickListener(ClickListenerWrapper { proxyListener?.showToastText(item.roomId) })
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val binding = PkListItemBinding.inflate(layoutInflater, parent, false)
        return SampleViewHolder(binding)
    }

    class SampleViewHolder(private val binding: PkListItemBinding) : BaseViewHolder(binding.root) {
        private var countDownTimer: CountDownTimer? = null

        fun bind(item: PkInviteListBean) {
            // A recycled holder must not keep counting down for the item it showed before.
            countDownTimer?.cancel()
            countDownTimer = null
            binding.tvNikeName.text = item.nickname
            ImageLoader.getInstance().loadImage(
                binding.itemPkAvatar,
                item.appface,
                null,
                R.drawable.sdkc_shape_placeholder_circle,
                R.drawable.sdkc_shape_placeholder_circle,
                CacheType.LOCAL2MEMORY,
                ScaleType.CIRCLE_CROP,
                0
            )
            binding.itemPkHeader.showHeadHonor(item.appface, "" + item.head_id)
            // Visibility is set in both branches because a recycled holder may still have the flag
            // view hidden or shown from its previous item.
            if(item.flag.isNullOrEmpty()){
                binding.itemPkCountry.visibility = View.GONE
            }else{
                binding.itemPkCountry.visibility = View.VISIBLE
                ImageLoader.getInstance().loadFlagImage(
                    binding.itemPkCountry,
                    item.flag,
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
            // A missing sex or level is passed as 0.
            AppUtils.bindLevelBadge(
                binding.itemPkLevel,
                item.sex ?: 0,
                item.level ?: 0
            )
            // Any state other than 1 to 4 leaves the button as this holder last drew it.
            when (item.state) {
                1 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_primary_gradient)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.sdkr_text_white))
                    binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
                }

                2 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_white_primary)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.white_btn_text_color))
                    binding.itemPkInvite.text = "" + item.second + "s"
                    // The timer length is seconds times 1000; for example, 30 seconds gives 30000
                    // ms with a tick every 1000 ms.
                    if ((item.second ?: 0L) > 0L) {
                        countDownTimer = InviteCountDownTimer(item, this, (item.second ?: 0L) * 1000L).start()
                    } else {
                        // Zero or missing seconds mean the invite has expired, so the item goes
                        // straight back to state 1 and is drawn as invitable.
                        item.state = 1
                        binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_primary_gradient)
                        binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.sdkr_text_white))
                        binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
                    }
                }

                3 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_gray)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.gray_cc))
                    binding.itemPkInvite.text = AppUtils.getString(R.string.pk_home_item_pking)
                }

                4 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_gray)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.gray_cc))
                    binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
                }
            }
        }

        /**
         * Holds the item and the holder so it can update both; bind cancels it before the holder
         * shows another item.
         */
        class InviteCountDownTimer(
            private val item: PkInviteListBean,
            private val holder: SampleViewHolder,
            millisInFuture: Long
        ) :
            CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 29500 ms left stores 29, and a later
                // rebind restarts the count from that stored value.
                item.second = (millisUntilFinished / 1000)
                holder.binding.itemPkInvite.text = "" + (item.second) + "s"
            }

            /**
             * Restores state 1 with the same look as the state-1 branch of bind, so the next tap
             * can send a new invite.
             */
            override fun onFinish() {
                item.state = 1
                holder.binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_primary_gradient)
                holder.binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.sdkr_text_white))
                holder.binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
            }
        }
    }
}
