/*
 * Shows a daily sign-in dialog built from a SignListBean: a header with the day count, a seven-day
 * progress strip and a list of per-day reward rows, each row holding a normal and a VIP reward
 * strip. initViews binds the bean when present and wires three buttons. Claiming, from the button
 * or a tap on today's row, posts a sign-in request; on a response with data the dialog closes and
 * a result dialog opens. The VIP button opens the subscription screen one tier above the current
 * one. SignListAdapter builds two nested adapters per row, and the VIP one is drawn locked when
 * the user has no VIP tier.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.events.VipPopupTracker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import app.ui.binding.SignNewBinding

import app.model.ResourceIds
import app.urlconfig.DomainConfig
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife

import dialog.BaseBindingDialog

import app.model.ImageLoader

import jsonresponse.JsonStringResponseParser

import click.ClickListenerWrapper

import sdk.SdkConfig

import app.listener.DialogListener

import yx.glo.pala.R
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.component.vip.help.VipHelp
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.data.bean.http.sign.SignListBean
import yx.glo.pala.data.bean.http.sign.SignMergedReward
import yx.glo.pala.data.bean.http.sign.SignRewardItem

class SignInNewDialog(
    private val ownerContext: Context, private val bean: SignListBean?,
    private val onDialogBtOnClickListener: DialogListener?
) : BaseBindingDialog<SignNewBinding>(ownerContext) {

    /**
     * Kept so the row click listener can look up the tapped item by position; stays null when the
     * layout has no recyclerView.
     */
    private var listAdapter: SignListAdapter? = null

    override fun createBinding(): SignNewBinding {
        return SignNewBinding.inflate(layoutInflater)
    }

    /**
     * Forwards every dismissal, from any button or a cancel, to the caller's listener after the
     * base class has run.
     */
    override fun onDismissed() {
        super.onDismissed()
        onDialogBtOnClickListener?.onDismiss()
    }

    override fun initViews() {
        setupWindow()

        // With a null bean nothing is bound, but the buttons are still wired and the VIP button
        // then asks for tier 1.
        if (bean != null) {
            bindSignData(bean)
        }

        // Each tracker call is wrapped in try/catch so an analytics failure cannot stop the
        // dismissal or the follow-up popup.
        binding.dialogDailyClose.setOnClickListener(ClickListenerWrapper {
            dismiss()
            try {
                VipPopupTracker.events.closeSignInPopup()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after dismiss(), so the VIP popup replaces this dialog rather than stacking
            // over it.
            VipHelp.showVipPopup(ownerContext, 5)

        })
        binding.dialogDailyBt.setOnClickListener(ClickListenerWrapper {
            // The request is only launched here; dismiss() below runs at once, so the result
            // dialog is shown later from the coroutine, not from this dialog.
            claimReward()
            try {
                // A null vip_type fails this check and is tracked as a one-key claim with the text
                // "null".
                if (bean?.vip_type == 0) {
                    VipPopupTracker.events.clickNormalClaim("${bean.vip_type}")
                } else {
                    VipPopupTracker.events.clickOneKeyClaim("${bean?.vip_type}")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
        })
        binding.dialogDailyBtVip.setOnClickListener(ClickListenerWrapper {
            val intent = Intent(ownerContext, VipSubscriptionActivity2::class.java)
            // Asks for the next tier, capped at 3: null or 0 gives 1, 1 gives 2, 2 and 3 give 3.
            intent.putExtra("vip_type", ((bean?.vip_type ?: 0) + 1).coerceAtMost(3))
            intent.putExtra("vip_from_source", "14")
            ownerContext.startActivity(intent)
            SdkConfig.getInstance().title = "14"
            try {
                VipPopupTracker.events.clickGoOpenVip("${bean?.vip_type}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
        })
        try {
            // The exposure event fires once per initViews, after all listeners are set.
            VipPopupTracker.events.showSignInExposure("${bean?.vip_type}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Does nothing when ownerContext is not a LifecycleOwner. The coroutine is tied to the
     * context's lifecycle, not the dialog's, so it keeps running after this dialog has been
     * dismissed. A response whose data is null shows no result dialog.
     */
    private fun claimReward() {
        (ownerContext as? LifecycleOwner)?.scopeNetLife {
            Post<NewRewardResponse>(DomainConfig.getAPIUrl("/task-v1/Task/signIn")) {
                converter = JsonStringResponseParser()
                param("task_id", "9999")
            }.await().data?.let { data ->
                dismiss()
                // 显示领取结果弹窗
                SignInNewResultDialog(ownerContext, data).show()
            }
        }
    }

    private fun setupWindow() {
        // Only runs when the dialog already has a window.
        window?.apply {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
        }
    }

    private fun bindSignData(signData: SignListBean) {
        // A null today count is shown as 0.
        val days = signData.today ?: 0
        val fullText = ownerContext.getString(R.string.vip_sign_days, days.toString())
        val spannable = SpannableString(fullText)

        val numStr = days.toString()
        // Takes the first match of the number in the formatted text, so if the template itself
        // holds the same digits earlier, that earlier text is styled instead. When there is no
        // match the text is shown unstyled.
        val startIndex = fullText.indexOf(numStr)
        if (startIndex >= 0) {
            val endIndex = startIndex + numStr.length

            // The true flag makes the size 20 dp rather than 20 px.
            spannable.setSpan(
                AbsoluteSizeSpan(20, true),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6117")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.dialogDailyContent.text = spannable

        // Null, 0 and any unknown tier all read "VIP".
        val vipName = when (signData.vip_type) {
            1 -> "VIP"
            2 -> "SVIP"
            3 -> "SSVIP"
            else -> "VIP"
        }
        binding.dialogDailyRewardTitleVip.text =
            ownerContext.getString(R.string.vip_sign_vip_rewards, vipName)

        // Both names hold the same value; one drives the visibility branch and the other the label
        // texts and the lock flag.
        val vipTypeOld = signData.vip_type
        val vipType = signData.vip_type
        // Tiers below 3 keep an upgrade button. A value other than null, 0, 1 or 2 still shows it
        // but leaves both button labels as the layout sets them.
        if (vipType != 3) {
            binding.dialogDailyBtVip.visibility = View.VISIBLE
            when (vipTypeOld) {
                0, null -> {
                    binding.dialogDailyBt.setText(
                        ownerContext.getString(R.string.vip_sign_get_rewards))
                    binding.dialogDailyBtVip.setText(
                        ownerContext.getString(R.string.vip_sign_open_vip))
                }

                1 -> {
                    binding.dialogDailyBt.setText(
                        ownerContext.getString(R.string.vip_sign_claim_all))
                    binding.dialogDailyBtVip.setText(
                        ownerContext.getString(R.string.vip_sign_update_vip, "SVIP"))
                }

                2 -> {
                    binding.dialogDailyBt.setText(
                        ownerContext.getString(R.string.vip_sign_claim_all))
                    binding.dialogDailyBtVip.setText(
                        ownerContext.getString(R.string.vip_sign_update_vip, "SSVIP"))
                }
            }

        } else {
            binding.dialogDailyBt.setText(ownerContext.getString(R.string.vip_sign_claim_all))
            binding.dialogDailyBtVip.visibility = View.GONE
        }
        // The claim button is disabled only when state is true; a null state leaves it enabled.
        binding.dialogDailyBt.isEnabled = !(signData.state ?: false)

        val rewardList = signData.merged_reward_list ?: emptyList()
        // The VIP column is locked for null, 0 or negative tiers, e.g. vip_type null gives (0) <=
        // 0, so locked.
        setupRewardList(rewardList, (vipTypeOld ?: 0) <= 0)

        updateDayViews(signData.merged_reward_list ?: emptyList(), signData.today ?: 0)
    }

    /**
     * Styles the seven day labels and the connectors between them from the reward list; items past
     * the seventh are ignored.
     */
    private fun updateDayViews(rewardList: List<SignMergedReward>, today: Int) {
        val textViews = listOf(
            binding.dialogDailyDay1T,
            binding.dialogDailyDay2T,
            binding.dialogDailyDay3T,
            binding.dialogDailyDay4T,
            binding.dialogDailyDay5T,
            binding.dialogDailyDay6T,
            binding.dialogDailyDay7T
        )

        // lineViews[i] is the connector leading into day i+2, and the trailing null gives the
        // seventh day no connector, so both lists can share an index.
        val lineViews = listOf(
            binding.dialogDailyDay2Line,
            binding.dialogDailyDay3Line,
            binding.dialogDailyDay4Line,
            binding.dialogDailyDay5Line,
            binding.dialogDailyDay6Line,
            binding.dialogDailyDay7Line,
            null
        )
        rewardList.forEachIndexed { index, item ->
            val dayIndex = index + 1
            if (index < textViews.size) {
                val tvDay = textViews[index]
                val tvLine = lineViews[index]
                // Falls back to the position-based day, e.g. the third item with a null day reads
                // "Day 3".
                tvDay.text = "Day ${item.day ?: dayIndex}"
                // Only the normal reward's claimed flag decides the claimed style; the VIP claim
                // state is not checked. Otherwise today's label gets its own style ahead of the
                // default one.
                if (item.normal?.is_claimed == 1) {
                    tvDay.setBackgroundResource(R.drawable.bg_daily_day_t)
                    tvDay.setTextColor(Color.parseColor("#FF9634"))

                } else {
                    if (item.is_today == true) {
                        tvDay.setBackgroundResource(R.drawable.bg_daily_day_t_sel_today)
                        tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        tvDay.setBackgroundResource(R.drawable.bg_daily_day_t_sel)
                        tvDay.setTextColor(Color.parseColor("#CCFFFFFF"))
                    }
                }
                if (tvLine != null) {
                    // A connector takes the first colour once its left-hand day has been reached,
                    // e.g. with today = 3 the items for days 1 to 3 colour the lines into days 2,
                    // 3 and 4, and later lines take the second colour. A null day counts as 0, so
                    // it is always reached for today >= 0.
                    if ((item.day ?: 0) <= today) {
                        tvLine.setBackgroundColor(Color.parseColor("#FF7B00"))
                    } else {
                        tvLine.setBackgroundColor(Color.parseColor("#FFBA7A"))
                    }
                }

            }
        }
    }


    private fun setupRewardList(rewardList: List<SignMergedReward>, isLock: Boolean) {
        // Looked up by id instead of through the binding; when the view is missing, no list is set
        // up and listAdapter stays null.
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.let { rv ->
            listAdapter = SignListAdapter(rewardList, isLock)
            rv.layoutManager = LinearLayoutManager(ownerContext)
            rv.adapter = listAdapter
            listAdapter?.setOnItemClickListener { _, _, position ->
                val item = listAdapter?.getItem(position)
                // Taps on any row but today's are ignored. Unlike the claim button, this path does
                // not dismiss at once; the dialog closes only when the response has data.
                if (item?.is_today == true) {
                    claimReward()
                }

            }
        }
    }

    class SignListAdapter(
        list: List<SignMergedReward>,
        private var isLock: Boolean
    ) : BaseQuickAdapter<SignMergedReward, BaseViewHolder>(R.layout.item_sign_new, list) {

        /**
         * Builds two fresh child adapters on every bind, so a row always reflects the item it is
         * bound to even when its view is recycled.
         */
        override fun convert(helper: BaseViewHolder?, item: SignMergedReward) {
            helper?.let { holder ->
                val oldRecyclerView = holder.getView<RecyclerView>(R.id.itemDailyRvOld)
                val adapterOld = SignItemOldAdapter(
                    list = item.normal?.rewards ?: emptyList(),
                    isToday = item.is_today ?: false,
                    isClaimed = item.normal?.is_claimed ?: 0,
                )
                // reverseLayout is true for the normal strip only, so its rewards are laid out
                // from the far end while the VIP strip runs in list order.
                oldRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true)
                oldRecyclerView.adapter = adapterOld


                val vipRecyclerView = holder.getView<RecyclerView>(R.id.itemDailyRvVip)
                val adapterVip = SignItemVipAdapter(
                    list = item.vip?.rewards ?: emptyList(),
                    isToday = item.is_today ?: false,
                    isClaimed = item.vip?.is_claimed ?: 0,
                    isLock
                )
                vipRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                vipRecyclerView.adapter = adapterVip

                // Both halves of today's row get the selected backgrounds; other rows are reset to
                // transparent, which clears a highlight left from a recycled view.
                if (item.is_today == true) {
                    holder.setBackgroundRes(
                        R.id.itemDailyOldLayout,
                        R.drawable.bg_daily_item_sel_left
                    )
                    holder.setBackgroundRes(
                        R.id.itemDailyVipLayout,
                        R.drawable.bg_daily_item_sel_right
                    )
                } else {
                    holder.setBackgroundRes(R.id.itemDailyOldLayout, R.drawable.shape_trans_bg)
                    holder.setBackgroundRes(R.id.itemDailyVipLayout, R.drawable.shape_trans_bg)

                }

                // Missing totals are shown as "0".
                val totalValueOld = item.normal?.total_value ?: "0"
                holder.setText(R.id.itemDailyPriceOld, totalValueOld)
                val totalValueVip = item.vip?.total_value ?: "0"
                holder.setText(R.id.itemDailyPriceVip, totalValueVip)

            }
        }
    }


    /**
     * isToday and isClaimed are set per row, so every reward in one strip shares the same
     * highlight and claimed state.
     */
    class SignItemOldAdapter(
        list: List<SignRewardItem>,
        private val isToday: Boolean,
        private var isClaimed: Int,


        ) : BaseQuickAdapter<SignRewardItem, BaseViewHolder>(
        R.layout.item_child_sign,
        list
    ) {
        override fun convert(helper: BaseViewHolder?, item: SignRewardItem) {
            helper?.let { holder ->
                val imgView = holder.getView<ImageView>(R.id.itemChildSignImg)
                // A null icon is passed as an empty string; the placeholder drawable is given for
                // that load.
                ImageLoader.getInstance().loadImage(
                    imgView, item.icon ?: "", 0, null, 0, null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP
                )

                // A badge, when present, replaces the count, e.g. badge null and num 5 gives "*5",
                // and both null gives "*0".
                holder.setText(R.id.itemChildSignTv, item.badge  ?: ("*${item.num  ?: 0}"))

                val layout = holder.getView<LinearLayout>(R.id.itemChildSignLayout)
                layout.setBackgroundResource(
                    if (isToday) R.drawable.bg_daily_old_item_sel
                    else R.drawable.bg_daily_old_item_default
                )
                // Only the value 1 counts as claimed: the claimed mark is shown and the tile is
                // faded to 60%. Any other value resets both, which matters when the view is
                // recycled.
                if (isClaimed == 1) {
                    holder.getView<ImageView>(R.id.itemChildSignClaimed).visibility = View.VISIBLE
                    layout.alpha = 0.6f
                } else {
                    holder.getView<ImageView>(R.id.itemChildSignClaimed).visibility = View.GONE
                    layout.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Same binding as SignItemOldAdapter, plus a lock flag that applies to every reward in the
     * strip.
     */
    class SignItemVipAdapter(
        list: List<SignRewardItem>,
        private val isToday: Boolean,
        private var isClaimed: Int,
        private var isLock: Boolean
    ) : BaseQuickAdapter<SignRewardItem, BaseViewHolder>(
        R.layout.item_child_sign_vip,
        list
    ) {
        override fun convert(helper: BaseViewHolder?, item: SignRewardItem) {
            helper?.let { holder ->
                val imgView = holder.getView<ImageView>(R.id.itemChildSignImg)
                ImageLoader.getInstance().loadImage(
                    imgView, item.icon ?: "", 0, null, 0, null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP
                )

                holder.setText(R.id.itemChildSignTv, item.badge  ?: ("*${item.num  ?: 0}"))

                val layout = holder.getView<LinearLayout>(R.id.itemChildSignVipLayout)
                layout.setBackgroundResource(
                    if (isToday) R.drawable.bg_daily_vip_item_sel
                    else R.drawable.bg_daily_vip_item_default
                )
                // The lock takes precedence over the claim state: a locked tile hides the claimed
                // mark whatever isClaimed holds, and its alpha is not set here.
                if (isLock) {
                    holder.getView<ImageView>(R.id.itemChildSignLock).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.itemChildSignClaimed).visibility = View.GONE

                } else {
                    holder.getView<ImageView>(R.id.itemChildSignLock).visibility = View.GONE
                    if (isClaimed == 1) {
                        holder.getView<ImageView>(R.id.itemChildSignClaimed).visibility = View.VISIBLE
                        layout.alpha = 0.6f
                    } else {
                        holder.getView<ImageView>(R.id.itemChildSignClaimed).visibility = View.GONE
                        layout.alpha = 1.0f
                    }
                }

            }
        }
    }
}
