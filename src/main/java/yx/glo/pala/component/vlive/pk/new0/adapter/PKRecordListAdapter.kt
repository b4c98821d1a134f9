/*
 * Shows a list of past PK records, each with the opponent's avatar, name, time, score, a win, lose
 * or tie look, and an invite button whose look follows item.state. Tapping the button on a state-1
 * item posts an invite for that item's roomId. On result 1 the item moves to state 2, takes the
 * returned timeout as its seconds, and its row is rebound. Binding a state-2 row starts a
 * countdown for that holder, which writes the remaining seconds back into the item and, when it
 * ends, sets state 1 again. The item bean is state shared by the click handler, the binder and the
 * timer, so a rebind resumes from the last stored second count.
 */
package yx.glo.pala.component.vlive.pk.new0.adapter

import com.drake.net.utils.scopeNetLife
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.drake.net.Post
import com.mt.sdk.core.utils.common.ColorUtils
import app.ui.binding.ItemPkRecordBinding
import click.ClickListenerWrapper
import app.holder.ConfigHolder
import jsonresponse.JsonStringResponseParser
import app.log.Logger2
import app.model.ResourceIds
import room.view.RoomMenuView
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.GaldeToInviteResponse
import yx.glo.pala.data.bean.pk.PkInviteListBean

/**
 * When mOnProxyListener is null, avatar taps do nothing.
 */
class PKRecordListAdapter(data: List<PkInviteListBean>, private var mOnProxyListener: RoomMenuView?) : BaseQuickAdapter<PkInviteListBean, PKRecordListAdapter.SampleViewHolder>(R.layout.item_pk_record_list, data) {

    override fun convert(holder: SampleViewHolder, item: PkInviteListBean) {
        holder.bind(item)
        holder.getView<View>(R.id.itemPkInvite).setOnClickListener(ClickListenerWrapper {
            val state = item.state
            // Only state 1 sends a request; taps in any other state do nothing.
            if (state == 1) {
                // The request runs in a scope tied to the clicked view.
                it.scopeNetLife {
                    val response: GaldeToInviteResponse = Post<GaldeToInviteResponse>(DomainConfig.getAPIUrl("/live/pk/invite")) {
                        this.setConverter(JsonStringResponseParser())
                        this.param("tuid", item.roomId)
                    }.await()
                    // Any other result leaves the item and its row unchanged.
                    if (response.result == 1) {
                        Logger2.log("测试PK", "邀请result == 1")
                        item.state = 2
                        item.second = response.data.timeout
                        // Rebinding at layoutPosition makes bind see state 2 and start the
                        // countdown, so a timeout of 30 shows "30s" and then counts down.
                        notifyItemChanged(holder.layoutPosition)
                    }
                }
            }
        })
        holder.getView<View>(R.id.itemPkAvatar).setOnClickListener(ClickListenerWrapper {
            mOnProxyListener?.showToastText(item.roomId)
        })
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val binding = ItemPkRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SampleViewHolder(binding)
    }

    class SampleViewHolder(private val binding: ItemPkRecordBinding) : BaseViewHolder(binding.root) {
        /**
         * Kept so that binding a recycled holder can cancel the timer it started for an earlier
         * item.
         */
        private var countDownTimer: CountDownTimer? = null

        fun bind(item: PkInviteListBean) {
            binding.tvNikeName.text = item.nickname
            ConfigHolder.config.loadImage(binding.itemPkAvatar, item.appface, null, ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
            binding.itemPkHeader.showHeadHonor(item.appface, "${item.head_id}")
            binding.itemPkTime.text = item.timeline
            binding.itemPkScore.text = item.pk_score_format
            when (item.pk_win_type) {
                1 -> {
                    binding.itemPkWinState.setImageResource(R.drawable.ic_pk_record_win)
                    binding.container.setBackgroundResource(R.drawable.bg_pk_record_win)
                }
                2 -> {
                    binding.itemPkWinState.setImageResource(R.drawable.ic_pk_record_lose)
                    binding.container.setBackgroundResource(R.drawable.bg_pk_record_lose)
                }
                0 -> {
                    binding.itemPkWinState.setImageResource(R.drawable.ic_pk_record_tie)
                    binding.container.setBackgroundResource(R.drawable.bg_pk_record_tie)
                }
            }
            // The old timer is cancelled before any new one starts, so two timers never write to
            // the same button.
            countDownTimer?.cancel()
            when (item.state) {
                1 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_primary_gradient)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.sdkr_text_white))
                    binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
                }
                2 -> {
                    binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_white_primary)
                    binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.white_btn_text_color))
                    binding.itemPkInvite.text = "${item.second}s"
                    // A null or zero second count counts as expired, so the item drops back to
                    // state 1 and the row shows the invite look at once.
                    if ((item.second ?: 0L) > 0L) {
                        // With second = 15, the timer runs for 15000 ms and ticks every 1000 ms.
                        countDownTimer = InviteCountDownTimer(item, this, (item.second ?: 0L) * 1000L).apply { start() }
                    } else {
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
         * Keeps the bean and the holder so that each tick updates both the stored count and the
         * visible label.
         */
        class InviteCountDownTimer(val bean: PkInviteListBean, val holder: SampleViewHolder, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 14950 ms left stores and shows 14.
                bean.second = millisUntilFinished / 1000
                holder.binding.itemPkInvite.text = "${bean.second}s"
            }

            override fun onFinish() {
                // Writing state 1 into the bean means a later rebind also shows the invite button.
                bean.state = 1
                holder.binding.itemPkInvite.setBackgroundResource(R.drawable.bt_common_primary_gradient)
                holder.binding.itemPkInvite.setTextColor(ColorUtils.getColor(R.color.sdkr_text_white))
                holder.binding.itemPkInvite.text = AppUtils.getString(R.string.invite)
            }
        }
    }
}
