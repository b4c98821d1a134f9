/*
 * Shows gift pages as list rows, each page laying out up to eight gift cells, and keeps a per-gift
 * state of idle (0), selected (1) or combo (2). convert binds a page's cells through bindGiftItem,
 * which styles each cell from the gift's fields and state and wires its click. A click resets
 * every gift on every page to idle, advances the clicked one, and reports it through
 * GiftClickListener. Selection then rebinds everything, while combo plays a Lottie and the shared
 * WaveView ripple in place. Calling startComboLottie during that run makes its end return the gift
 * to selected.
 */
package yx.glo.pala.common.gift.view

import android.animation.Animator
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import app.log.Logger2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.gift.WaveView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.mt.sdk.core.utils.common.ColorUtils
import app.urlconfig.DomainConfig
import app.ui.binding.DialogGiftItemBinding
import app.ui.binding.GiftListBinding
import ui.colors.AvatarLoader
import app.holder.ConfigHolder
import m1.WaveInterpolator
import app.density.DensityUtils
import agora.LanguageManager
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.data.bean.http.GetGiftListResponse

/**
 * scene switches the colour scheme: 1 gives dark text, the im_gift_sel frame and a pale ripple,
 * while other values give white text and gift_sel; rippleView is a single view shared by every
 * cell.
 */
class GiftPageAdapter(data: MutableList<GetGiftListResponse.Giftlist>, private val scene: Int, private val rippleView: WaveView, private val onGiftClickListener: GiftClickListener) :
    BaseQuickAdapter<GetGiftListResponse.Giftlist, GiftPageAdapter.MyViewHolder>(R.layout.item_gift_parent, data) {


    /**
     * Same list object handed to the base adapter at construction; resetItemStates walks it to
     * clear states across all pages.
     */
    private val gifts: List<GetGiftListResponse.Giftlist> = data
    /**
     * Index within its page (0..7) of the cell whose combo animation was last started; only
     * onGiftItemClick writes it.
     */
    var comboPosition = 0
        private set

    /**
     * True from the combo Lottie's start until its end or cancel; outside code may also set it
     * through setComboRunning.
     */
    private var isComboRunning = false//connecotr连击礼物的标志位


    fun setComboRunning(running: Boolean) {
        this.isComboRunning = running
    }

    fun isComboRunning(): Boolean = isComboRunning

    /**
     * Holds the page binding, whose eight gift-cell bindings convert fills.
     */
    class MyViewHolder(val binding: GiftListBinding) : BaseViewHolder(binding.root)

    /**
     * Fills one gift cell with name, tag, price or remaining time, icon, combo badge and the look
     * for its state, then wires the click. position is the cell's index within the page and
     * parentPosition the page's adapter position, later used to rebind that page.
     */
    private fun bindGiftItem(
        binding: DialogGiftItemBinding,
        bean: Gift,
        position: Int,
        parentPosition: Int
    ) {
        binding.itemName.setText(bean.name)

        /**
         * Bag gifts show their held count as a tag, e.g. num 3 gives "×3", and take their icon
         * from pic rather than a gift-id URL.
         */
        if (bean.is_bag == 1) {

            binding.itemTag.visibility = View.VISIBLE
            binding.itemTag.text = "×" + bean.num
            binding.dialogGiftItemUnitIcon.visibility = View.GONE//不显示右上角的图标

            // Remaining-time text wins over price; with no time and coin 0 the price row becomes
            // INVISIBLE, which keeps its space in the cell.
            if (!TextUtils.isEmpty(bean.leave_time_short)) {
                binding.coinLayout.visibility = View.VISIBLE
                binding.coinImg.visibility = View.GONE
                binding.itemDesc.text = bean.leave_time_short
            } else if (bean.coin != 0) {
                binding.coinLayout.visibility = View.VISIBLE
                binding.itemDesc.text = bean.coin.toString() + ""
                binding.coinImg.visibility = View.VISIBLE
                // The bag branch picks the silver coin from getEffect_android() == 1, while the
                // shop branch below uses effect != 0.
                if (bean.getEffect_android() == 1) {
                    binding.coinImg.setImageResource(R.drawable.ic_common_coin_silver)
                } else {
                    binding.coinImg.setImageResource(R.drawable.ic_common_coin)
                }

            } else {
                binding.coinLayout.visibility = View.INVISIBLE
            }
            ConfigHolder.config.loadUrlAdvanced(
                binding.dialogGiftItemIcon,
                bean.pic,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_INSIDE,
                0
            )

        } else {
            binding.coinLayout.visibility = View.VISIBLE
            if (bean.effect == 0) {
                binding.coinImg.setImageResource(R.drawable.ic_common_coin)
            } else {
                binding.coinImg.setImageResource(R.drawable.ic_common_coin_silver)
            }
            binding.itemDesc.text = bean.coin.toString() + ""
            // A positive giftId builds the icon URL from the configured domain, e.g. giftId 25
            // passes "25" to getGiftImageUrl; 0 or a negative id falls back to giftUrl.
            ConfigHolder.config.loadUrlAdvanced(
                binding.dialogGiftItemIcon,
                if (bean.giftId > 0) DomainConfig.getGiftImageUrl(bean.giftId.toString() + "") else bean.giftUrl,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_INSIDE,
                0
            )

            // Tag precedence is unit_name text, else the unit_icon image, else neither; the two
            // are never shown together.
            if (!TextUtils.isEmpty(bean.unit_name)) {
                binding.dialogGiftItemUnitIcon.visibility = View.GONE
                binding.itemTag.visibility = View.VISIBLE
                binding.itemTag.text = bean.unit_name

                // Only bg "1" to "4" pick a tag background; any other value or a null bg hides the
                // tag even though its text was set.
                bean.bg?.let {
                    when (it) {
                        "1" -> binding.itemTag.setBackgroundResource(R.drawable.room_gift_tag1)
                        "2" -> binding.itemTag.setBackgroundResource(R.drawable.room_gift_tag2)
                        "3" -> binding.itemTag.setBackgroundResource(R.drawable.room_gift_tag3)
                        "4" -> binding.itemTag.setBackgroundResource(R.drawable.room_gift_tag4)
                        else -> binding.itemTag.visibility = View.GONE
                    }
                }?: run {
                    binding.itemTag.visibility = View.GONE
                }


            } else if (!TextUtils.isEmpty(bean.unit_icon)) {
                binding.itemTag.visibility = View.GONE
                binding.dialogGiftItemUnitIcon.visibility = View.VISIBLE
                AvatarLoader.instance().loadUrl(binding.dialogGiftItemUnitIcon, bean.unit_icon)
            } else {
                binding.itemTag.visibility = View.GONE
                binding.dialogGiftItemUnitIcon.visibility = View.GONE
            }
        }

        /**
         * The combo badge follows the app language; "hi" uses the icon_combo_in image, both
         * Chinese tags share one image, and any other tag gets the default.
         */
        when(LanguageManager.getInstance().languageTag){
            "ar"->binding.comboTag.setImageResource(R.drawable.icon_combo_ar)
            "vi"->binding.comboTag.setImageResource(R.drawable.icon_combo_vi)
            "ms"->binding.comboTag.setImageResource(R.drawable.icon_combo_ms)
            "hi"->binding.comboTag.setImageResource(R.drawable.icon_combo_in)
            "zh-CN","zh-TW"->binding.comboTag.setImageResource(R.drawable.icon_combo_cn)
            else->binding.comboTag.setImageResource(R.drawable.icon_combo)
        }


        if (scene == 1) {
            binding.itemName.setTextColor(ColorUtils.getColor(R.color.black_light_333333))
            binding.itemDesc.setTextColor(ColorUtils.getColor(R.color.gray_66))
        } else {
            binding.itemName.setTextColor(ColorUtils.getColor(R.color.white))
            binding.itemDesc.setTextColor(ColorUtils.getColor(R.color.white))
        }

        /**
         * Tags carry the cell index within its page, so the same tag strings appear on every page.
         */
        binding.comboSelect.tag = "lottieLayout$position"
        binding.giftSelBg.tag = "giftLayout$position"
        /**
         * States other than 0, 1 and 2 match no branch and leave whatever the recycled cell last
         * showed.
         */
        when (bean.getItemState()) {
            0 -> {
                binding.giftSelBg.setVisibility(View.VISIBLE)
                binding.giftSelBg.setBackground(null)
                binding.comboSelect.setVisibility(View.GONE)
                binding.sendText.setVisibility(View.GONE)
                binding.itemName.setVisibility(View.VISIBLE)

                // Idle cells use a 52dp icon frame, against 58dp when selected.
                var layoutParams: LinearLayout.LayoutParams? = null
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(52f),
                    DensityUtils.dpToPx(52f)
                )
                binding.dialogGiftItemLayout.setLayoutParams(layoutParams)
                // Stops the pulse, combo Lottie and ripple a recycled cell may still carry;
                // because rippleView is shared, binding any idle cell hides it, so the full rebind
                // after a new selection clears the ripple.
                binding.dialogGiftItemLayout.clearAnimation()
                // If the combo listener is still attached, this cancel reaches its
                // onAnimationCancel, which clears both combo flags.
                binding.comboLottie.cancelAnimation()
                rippleView.setVisibility(View.INVISIBLE)

            }


            // Selected and combo states draw alike here; the combo layer is only switched on
            // directly by the click handler, so a rebind shows a combo gift as selected.
            1, 2 -> {//check
                binding.giftSelBg.setVisibility(View.VISIBLE)

                binding.giftSelBg.setBackgroundResource(if (scene == 1) R.drawable.im_gift_sel else R.drawable.gift_sel)

                binding.comboSelect.setVisibility(View.GONE)
                binding.sendText.setVisibility(View.VISIBLE)
                binding.itemName.setVisibility(View.GONE)
                var layoutParams: LinearLayout.LayoutParams? = null
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(58f),
                    DensityUtils.dpToPx(58f)
                )
                binding.dialogGiftItemLayout.setLayoutParams(layoutParams)
                binding.dialogGiftItemLayout.clearAnimation()
                // One 500ms settle on the frame plus an endless pulse on the icon frame; the
                // clearAnimation just above drops any pulse left from an earlier bind.
                startSelectAnimation(binding.giftSelBg)
                startLoopAnimation(binding.dialogGiftItemLayout)
            }
        }


        /**
         * Each bind replaces the handler, so it always acts on the gift currently shown in this
         * cell.
         */
        binding.rootLayout.setOnClickListener { view ->
            onGiftItemClick(bean, this, binding, position, parentPosition, view)
        }
    }


    /**
     * Advances the clicked gift's state and applies it; adapter is always this adapter, as passed
     * from bindGiftItem.
     */
    private fun onGiftItemClick(
        gift: Gift,
        adapter: GiftPageAdapter,
        binding: DialogGiftItemBinding,
        position: Int,
        parentPosition: Int,
        view: View
    ) {
        try {
            val giftItemState = gift.getItemState()
            // The old state is read first, then every gift goes to 0, so at most one gift holds a
            // non-idle state after the click.
            adapter.resetItemStates()

            var newState: Int
            // Trace: an idle gift becomes 1; tapping a selected gift gives 2, and tapping during
            // combo stays 2 and sends again. Unknown states return to 0 with no callback.
            when (giftItemState) {
                0 -> newState = 1 // 切换为选中状态（check）
                1, 2 -> newState = 2 // 切换为连击状态（connector）
                else -> newState = 0 // 切换为初始状态
            }

            gift.setItemState(newState)

            when (newState) {
                1 -> {
                    // 选中状态逻辑
                    adapter.onGiftClickListener.onGiftSelected(gift)
                    // A full rebind repaints the previous selection as idle on whatever page it
                    // sat and applies the 58dp selected look here.
                    adapter.notifyDataSetChanged()
                }

                2 -> {
                    // The combo path does no rebind; it flips this cell's views to the combo layer
                    // in place.
                    adapter.onGiftClickListener.onComboSend(gift)
                    // 连击状态逻辑
                    binding.giftSelBg.clearAnimation()
                    binding.giftSelBg.visibility = View.GONE
                    binding.comboSelect.visibility = View.VISIBLE
                    // The ripple is centred on the cell: with the cell at x 100, 80px wide, and
                    // the ripple 120px wide, x = 100 + (80 - 120) / 2 = 80. Indices 4 to 7 put it
                    // 6dp below the cell's bottom edge, lower ones 6dp above its top.
                    adapter.rippleView.visibility = View.VISIBLE

                    // 水平居中于礼物项
                    adapter.rippleView.x = binding.rootLayout.x + (binding.rootLayout.getWidth() - adapter.rippleView.getWidth()) / 2f

                    // 前4个放在礼物项上方，其余放在下方
                    adapter.rippleView.y =
                        if (position > 3) ((binding.rootLayout.y +
                                binding.rootLayout.height) - DensityUtils.dpToPx(6f)).toFloat() else
                            ((binding.rootLayout.y) - DensityUtils.dpToPx(6f)).toFloat()
                    // Radii come from ScreenAdapter.widthPx(40f) to widthPx(60f) over 1000ms, and
                    // the fill colour follows scene.
                    adapter.rippleView.setInitialRadius(ScreenAdapter.widthPx(40f))
                    // 自定义参数（可选）
                    adapter.rippleView.setMaxRadius(ScreenAdapter.widthPx(60f))
                    adapter.rippleView.setDuration(1000)
                    adapter.rippleView.setStyle(Paint.Style.FILL)
                    adapter.rippleView.setColor(if (adapter.scene == 1) ColorUtils.getColor("#EEE8AA") else ColorUtils.getColor("#FF4500"))
                    adapter.rippleView.setInterpolator(WaveInterpolator())

                    adapter.rippleView.start()

                    // Listeners are removed before cancelling so the previous run's callbacks,
                    // bound to an older gift and cell, do not fire for this cancel; repeat count 0
                    // plays the spin once.
                    binding.comboLottie.removeAllAnimatorListeners()
                    binding.comboLottie.cancelAnimation()
                    binding.comboLottie.setAnimation(R.raw.rotate_lot)
                    binding.comboLottie.setRepeatCount(0)

                    binding.comboLottie.addAnimatorListener(object : Animator.AnimatorListener {

                        override fun onAnimationStart(animator: Animator) {
                            binding.giftSelBg.setVisibility(View.GONE)

                            adapter.setComboRunning(true)
                            Logger2.log("测试礼物连击", "设置isComboLottieIng为true")
                        }

                        // Without startComboLottie during the run, the gift keeps state 2 and only
                        // this cell's views swap back to the selection frame; with it, the gift
                        // returns to 1 and its page is rebound, restarting the selected
                        // animations.
                        override fun onAnimationEnd(animator: Animator) {
                            adapter.setComboRunning(false)
                            if (adapter.comboLottieIng) {
                                gift.setItemState(1)
                                adapter.notifyItemChanged(parentPosition)
                                Logger2.log(
                                    "测试礼物连击",
                                    "notifyItemChanged(position)：$position"
                                )
                                adapter.comboLottieIng = false
                            } else {
                                binding.giftSelBg.setVisibility(View.VISIBLE)
                                binding.comboSelect.setVisibility(View.GONE)
                            }

                            Logger2.log("测试礼物连击", "设置isComboLottieIng为false")
                        }

                        // A cancel clears both flags but leaves the combo layer visible; the views
                        // recover only on a later rebind.
                        override fun onAnimationCancel(animator: Animator) {
                            adapter.setComboRunning(false)
                            adapter.comboLottieIng = false
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                            binding.giftSelBg.setVisibility(View.GONE)
                        }
                    })
                    binding.comboLottie.playAnimation()
                    adapter.comboPosition = position
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Changes data only; callers decide whether and what to rebind.
     */
    private fun resetItemStates() {
        for (groupItem in gifts) {
            for (itemData in groupItem.list) {
                itemData.setItemState(0) // 0表示初始状态
            }
        }
    }


    /**
     * 选中动画
     */
    private fun startSelectAnimation(itemView: View) {
        // 1. 创建缩放动画
        val scaleAnimation = ScaleAnimation(
            1.04f, 1f,  // X轴缩放：1.04→1
            1.04f, 1f,  // Y轴缩放：1.04→1
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // One 500ms pass shrinking from 104% to full size around the centre, played once.
            duration = 500
        }

        // 2. 启动动画
        itemView.startAnimation(scaleAnimation)

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    /**
     * Each 1000ms pass runs 1.04 to 1 and REVERSE plays the next one back, so a full pulse takes
     * 2000ms and lasts until clearAnimation stops it.
     */
    private fun startLoopAnimation(itemView: View) {
        // 1. 创建无限循环的缩放动画
        val scaleAnimation = ScaleAnimation(
            1.04f, 1f,  // X轴缩放：1.04→1
            1.04f, 1f,  // Y轴缩放：1.04→1
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatMode = Animation.REVERSE    // 往返循环
            repeatCount = Animation.INFINITE  // 无限循环
        }

        itemView.startAnimation(scaleAnimation)
    }

    /**
     * Each page uses exactly eight cells: a page of 5 gifts binds cells 0 to 4 and hides 5 to 7,
     * and gifts past the eighth are not shown. INVISIBLE keeps the empty cells' space so the grid
     * does not shift.
     */
    override fun convert(helper: MyViewHolder, item: GetGiftListResponse.Giftlist) {

        var subItemViews = ArrayList<DialogGiftItemBinding>()
        subItemViews.add(helper.binding.itemGiftItem1)
        subItemViews.add(helper.binding.itemGiftItem2)
        subItemViews.add(helper.binding.itemGiftItem3)
        subItemViews.add(helper.binding.itemGiftItem4)
        subItemViews.add(helper.binding.itemGiftItem5)
        subItemViews.add(helper.binding.itemGiftItem6)
        subItemViews.add(helper.binding.itemGiftItem7)
        subItemViews.add(helper.binding.itemGiftItem8)

        for (i in 0..7) {
            if (i < item.list.size) {
                subItemViews[i].rootLayout.setVisibility(View.VISIBLE)
                bindGiftItem(subItemViews[i], item.list[i], i, helper.layoutPosition)
            } else {
                subItemViews[i].rootLayout.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Set by startComboLottie; read and cleared when the combo Lottie ends, or cleared on cancel.
     */
    private var comboLottieIng = false//标志位，连击动画结束后恢复选中状态


    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            GiftListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Call while a combo run plays so its end restores the gift to selected; with no run, the flag
     * stays set until a later combo ends or is cancelled.
     */
    fun startComboLottie() {
        comboLottieIng = true
    }

}
