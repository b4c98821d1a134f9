/*
 * Binds VIP subscription products into selectable cards and styles each one by a tier level and by
 * whether it is selected. Each card also gets a badge: a promotion countdown, a promotion coin
 * text or a plain badge text. While the adapter is attached to a RecyclerView, a main-thread
 * handler runs tick every second; tick walks the visible view holders and rewrites the countdown
 * on promotion type 1 items. When an item has a product id, its price comes from the billing
 * library's subscription offer details and is also written back into the item. A click moves the
 * single selection, rebinds the affected rows and reports the item and its index to the listener.
 */
package yx.glo.pala.component.vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.subscription.SubscriptionService
import com.mt.libpay.model.SubsOfferParams
import ui.colors.AppColors
import agora.GlobalHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.VipSubscribeData

class VipProductAdapter(data: List<VipSubscribeData>?) :
    BaseQuickAdapter<VipSubscribeData, BaseViewHolder>(R.layout.item_pay_subscribe, data) {

    /**
     * Style tier read by convert; only 1, 2 and 3 have branches, and any other value leaves the
     * day-price and card colors and backgrounds as they were.
     */
    private var level = 0
    private var selectListener: ((VipSubscribeData, Int) -> Unit)? = null
    /**
     * Set only between attach and detach, so tick can reach the visible children; while it is
     * null, tick returns at once.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Countdown end as an elapsedRealtime millisecond value, with 0 meaning not yet set; every
     * item shares this one value.
     */
    private var deadline = 0L
    /**
     * Index in data of the last clicked item, -1 until the first click.
     */
    private var selectedPosition = -1

    /**
     * Bound to the main looper so tick changes the TextViews on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the promotion countdowns once per second
    private val tick = object : Runnable {
        override fun run() {
            this@VipProductAdapter.tick()
            // Reposting itself keeps the one-second loop going until removeCallbacks runs on
            // detach or re-attach.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Cuts the float's string form without rounding; 12.3456f with 2 places gives dot index 2, end
     * 5, so "12.34", while "5.0" with 2 places has end 4, past its length 3, so it comes back
     * unchanged.
     */
    private fun trimDecimals(num: Float, decimalPlaces: Int): String {
        val str = num.toString()
        val dotIndex = str.indexOf(".")
        if (dotIndex != -1) {
            val endIndex = dotIndex + decimalPlaces + 1
            if (endIndex < str.length) {
                return str.substring(0, endIndex)
            }
        }
        return str
    }

    // The end time is fixed once, on the first item that has a promotion end timestamp
    private fun getDeadline(item: VipSubscribeData): Long {
        // The field is added to now as seconds, so it is treated as a time left rather than a
        // clock time: 90 gives a deadline of now + 90000 ms. Later items never move a deadline
        // that is already set.
        if (deadline <= 0L && item.promotion_end_timestamp > 0) {
            deadline = SystemClock.elapsedRealtime() + item.promotion_end_timestamp * 1000
        }
        return deadline
    }

    /**
     * Negative input clamps to 00:00:00; 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown
     * as 01:02:05.
     */
    private fun formatCountdown(remainSeconds: Long): String {
        val total = remainSeconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun tick() {
        val rv = recyclerView ?: return
        for (i in 0 until rv.childCount) {
            // Children whose holder is not a BaseViewHolder are skipped.
            val vh = rv.getChildViewHolder(rv.getChildAt(i)) as? BaseViewHolder ?: continue
            val position = vh.adapterPosition
            // adapterPosition is -1 while a row is being removed or relaid out, and may be out of
            // range after a data swap; both cases are skipped.
            if (position !in 0 until data.size) {
                continue
            }
            val item = data[position]
            if (item.promotion_type == 1) {
                val rangeText = vh.getView<TextView>(R.id.tv_price_range)
                updateCountdownText(rangeText, item)
            }
        }
    }

    private fun updateCountdownText(rangeText: TextView, item: VipSubscribeData) {
        val text = GlobalHolder.getContext().getString(R.string.vip_promotion_limited)
        val end = getDeadline(item)
        // With no promotion end time known, only the plain label is shown.
        if (end <= 0L) {
            rangeText.text = text
            return
        }
        val remain = (end - SystemClock.elapsedRealtime()) / 1000
        // More than a day left shows whole days after the label, e.g. 200000 s gives 200000 /
        // 86400 = 2 days; a day or less shows hh:mm:ss with no label.
        if (remain > 24 * 60 * 60) {
            rangeText.text = "$text ${(remain / (24 * 60 * 60))}${
                GlobalHolder.getContext().getString(R.string.day)
            }"
            return
        }
        rangeText.text = formatCountdown(remain)
    }

    /**
     * Runs on every bind: the texts come first, then the badge by promotion_type, then colors by
     * selection and level, then the store price, then the click handler.
     */
    override fun convert(holder: BaseViewHolder, item: VipSubscribeData) {
        val item_vip_buy_layout = holder.getView<FrameLayout>(R.id.item_vip_buy_layout)
        val pay_name = holder.getView<TextView>(R.id.pay_name)
        val pay_price_tag = holder.getView<TextView>(R.id.pay_price_tag)
        val pay_price = holder.getView<TextView>(R.id.pay_price)
        val pay_price2 = holder.getView<TextView>(R.id.pay_price2)
        val tv_day_price = holder.getView<TextView>(R.id.tv_day_price)
        val itemBadgeLayout = holder.getView<View>(R.id.itemBadgeLayout)
        val itemBadgePromotionTitle = holder.getView<View>(R.id.itemBadgePromotionTitle)
        val itemBadgePromotionIcon = holder.getView<View>(R.id.itemBadgePromotionIcon)
        val range_text = holder.getView<TextView>(R.id.tv_price_range)

        pay_name.text = item.vip_period_title ?: ""
        pay_price2.text = item.ori_price_title ?: ""
        pay_price2.paintFlags = pay_price2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tv_day_price.text = item.day_price_title ?: ""
        // The badge text background is cleared on every bind, so a recycled view never keeps an
        // old one.
        range_text.background = null

        when (item.promotion_type) {
            1 -> {
                itemBadgeLayout.setBackgroundResource(R.drawable.bg_vip_buy_mssk_promotion)
                itemBadgePromotionTitle.visibility = View.GONE
                itemBadgePromotionIcon.visibility = View.GONE
                range_text.visibility = View.VISIBLE
                range_text.setTextColor(AppColors.getColor(R.color.text_white))
                // Fills the countdown at once, so it shows before the next tick.
                updateCountdownText(range_text, item)
            }

            2 -> {
                itemBadgeLayout.setBackgroundResource(R.drawable.bg_vip_buy_mssk_promotion)
                itemBadgePromotionTitle.visibility = View.VISIBLE
                itemBadgePromotionIcon.visibility = View.VISIBLE
                range_text.visibility = View.VISIBLE
                range_text.setTextColor(AppColors.getColor(R.color.text_white))
                range_text.text = item.promotion_coin ?: ""
            }

            else -> {
                itemBadgePromotionTitle.visibility = View.GONE
                itemBadgePromotionIcon.visibility = View.GONE
                when (item.badge_type) {
                    2 -> {
                        itemBadgeLayout.setBackgroundResource(R.drawable.bg_vip_buy_mssk_choose)
                        range_text.setTextColor(Color.parseColor("#8943FF"))
                    }

                    else -> {
                        itemBadgeLayout.setBackgroundResource(R.drawable.bg_vip_buy_mssk_save)
                        range_text.setTextColor(Color.parseColor("#7A460D"))
                    }
                }
                range_text.text = item.badge_text ?: ""

                // In the default branch the badge shows only when badge_text has content.
                if (item.badge_text.isNullOrEmpty()) {
                    range_text.visibility = View.GONE
                } else {
                    range_text.visibility = View.VISIBLE
                }
            }
        }
        // The badge container follows the text's visibility: types 1 and 2 always show it, and
        // other types hide it when badge text is empty.
        itemBadgeLayout.visibility = range_text.visibility

        // Any value other than 1 gets the unselected style.
        if (item.is_select != 1) {
            val color = AppColors.getColor(R.color.text_default)
            pay_name.setTextColor(color)
            pay_price.setTextColor(color)
            pay_price_tag.setTextColor(color)
            pay_price2.setTextColor(Color.parseColor("#66333333"))
            when (level) {
                1 -> {
                    tv_day_price.setTextColor(Color.parseColor("#008CF7"))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_nosel_lv1)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_nosel_lv1)

                }

                2 -> {
                    tv_day_price.setTextColor(Color.parseColor("#8F5FFF"))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_nosel_lv2)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_nosel_lv2)
                }

                3 -> {
                    tv_day_price.setTextColor(Color.parseColor("#FF7E06"))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_nosel_lv3)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_nosel_lv3)
                }
            }
        } else {
            when (level) {
                1 -> {
                    tv_day_price.setTextColor(AppColors.getColor(R.color.text_white))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_sel_lv1)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_sel_lv1)
                    val col = Color.parseColor("#008CF7")
                    pay_name.setTextColor(col)
                    pay_price.setTextColor(col)
                    pay_price_tag.setTextColor(col)
                    pay_price2.setTextColor(Color.parseColor("#99008CF7"))
                }

                2 -> {
                    tv_day_price.setTextColor(AppColors.getColor(R.color.text_white))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_sel_lv2)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_sel_lv2)
                    val col = Color.parseColor("#8F5FFF")
                    pay_name.setTextColor(col)
                    pay_price.setTextColor(col)
                    pay_price_tag.setTextColor(col)
                    pay_price2.setTextColor(Color.parseColor("#998F5FFF"))
                }

                3 -> {
                    tv_day_price.setTextColor(AppColors.getColor(R.color.text_white))
                    tv_day_price.setBackgroundResource(R.drawable.bg_vip_buy_price_sel_lv3)
                    item_vip_buy_layout.setBackgroundResource(R.drawable.bg_vip_buy_sel_lv3)
                    val col = Color.parseColor("#FF7E06")
                    pay_name.setTextColor(col)
                    pay_price.setTextColor(col)
                    pay_price_tag.setTextColor(col)
                    pay_price2.setTextColor(Color.parseColor("#99FF7E06"))
                }
            }
        }

        // Without a product id, no price is looked up and pay_price keeps the text already in the
        // view.
        if (!item.product_id.isNullOrEmpty()) {
            val offerParams =
                SubsOfferParams(item.product_id, item.base_plan_id, item.offer_id)
            val offerDetails =
                AppBillingClient.getInstance().getService(
                    SubscriptionService::class.java
                ).querySubsOfferDetails(offerParams)
            if (offerDetails != null) {
                // Zero-price phases are dropped. With an offer id the first remaining phase is
                // used, otherwise the last; if none remain, nothing is set.
                val pricingPhase = offerDetails.pricingPhases.filter {
                    it.priceAmountMicros > 0 // 过滤掉 0 元
                }.let { filteredPrices ->
                    if (item.offer_id.isNotEmpty()) {
                        filteredPrices.firstOrNull()
                    } else {
                        filteredPrices.lastOrNull()
                    }
                }

                pricingPhase?.let { price ->
                    val priceMicros = price.priceAmountMicros
                    // Micros to currency units: 4990000 becomes 4.99.
                    val priceAmount = priceMicros / 1_000_000f
                    val priceCurrencyCode = price.priceCurrencyCode

                    pay_price.text = formatPrice(priceAmount, 2)
                    pay_price_tag.text = priceCurrencyCode

                    // Stored back on the item, so the select listener receives the shown price and
                    // currency.
                    item.priceCurrencyCode = priceCurrencyCode
                    item.priceAmountMicros = priceMicros
                }
            }
        }

        // Set again on each bind so the click always acts on the item now in this row.
        holder.itemView.setOnClickListener {
            onClick(item, it)
        }
    }

    private fun onClick(item: VipSubscribeData, view: View) {
        // Clicking the card that is already selected does nothing and fires no callback.
        if (item.is_select == 1) return
        // Every selected entry is cleared, not just the first, so the list ends with exactly one
        // selection.
        for (i in data.indices) {
            if (data[i].is_select == 1) {
                data[i].is_select = 0
                notifyItemChanged(i)
            }
        }
        item.is_select = 1
        // indexOf finds the first element equal to item, and that index is what gets rebound and
        // reported.
        selectedPosition = data.indexOf(item)
        notifyItemChanged(selectedPosition)
        selectListener?.invoke(item, selectedPosition)
    }

    /**
     * Prices with more than four integer digits are shown in thousands to one decimal place.
     * 12345.67 trims to "12345.67", whose integer part has 5 digits, so 12.34567 becomes "12.3k".
     * 20000 gives "20.0", which loses ".0" to become "20k", and 1234.5 is returned as is.
     */
    fun formatPrice(price: Float, decimalPlaces: Int): String {
        val formattedPrice = trimDecimals(price, decimalPlaces)

        // 获取整数部分的位数
        val dotIndex = formattedPrice.indexOf(".")
        val integerLength = if (dotIndex < 0) formattedPrice.length else dotIndex

        // 如果整数部分小于等于 4 位，直接返回
        if (integerLength <= 4) {
            return formattedPrice
        }

        // 如果整数部分大于 4 位，则缩小
        val shortened = trimDecimals(price / 1000f, 1)
        return if (shortened.endsWith(".0")) {
            shortened.dropLast(2) + "k"
        } else {
            "${shortened}k"
        }
    }


    fun setLevelAndData(level: Int, list: List<VipSubscribeData>) {
        this.level = level
        // The level is set before the new data so that binding the new rows already uses it.
        setNewData(list)
    }

    fun setOnSelectListener(listener: ((VipSubscribeData, Int) -> Unit)?) {
        this.selectListener = listener
    }

    // The subscription dialog's names for setLevelAndData and setOnSelectListener.
    fun setProducts(level: Int, list: List<VipSubscribeData>) = setLevelAndData(level, list)

    fun setOnProductSelectListener(listener: ((VipSubscribeData, Int) -> Unit)?) = setOnSelectListener(listener)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Removing before posting keeps a repeated attach from running two tick loops.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the loop and drops the view reference, so a detached adapter no longer touches
        // views.
        handler.removeCallbacks(tick)
        this.recyclerView = null

    }
}
