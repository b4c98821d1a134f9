/*
 * Shows a modal retention dialog built from an AvRetentionDialogBean. It picks between a
 * single-avatar layout and a paged avatar gallery with a thumbnail strip, and between a coupon
 * text variant and a coin text variant. initViews sets up the window and wires the close and
 * action buttons, which notify the listener and the tracker and then dismiss; it then calls
 * bindContent, which fills the views and starts the countdown. In gallery mode, page changes flow
 * through ThumbnailPageCallback into ThumbnailAdapter's selection, and thumbnail clicks move the
 * pager, so the two stay in step. bindContent and onShown both write into the shared CallState
 * singleton.
 */
package yx.glo.pala.component.guide.avchat

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import app.animation.startPulse
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.model.ResourceIds
import app.ui.binding.DialogAvRetentionBinding
import app.log.Logger2
import call.analytics.CallDialogTracker
import call.analytics.CallState
import dialog.BaseBindingDialog
import click.ClickListenerWrapper
import app.listener.DialogListener
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import pala.component.msg.session.SessionUtils
import yx.glo.pala.data.bean.retention.AvRetentionAvatarBean
import yx.glo.pala.data.bean.retention.AvRetentionDialogBean
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * The bean is held as a property so the inner pager adapter can reach it through
 * this@AvRetentionGuideDialog, since the adapter's own local bean shadows it.
 */
class AvRetentionGuideDialog(
    private val ownerContext: Context,
    private var bean: AvRetentionDialogBean,
    private val dialogListener: DialogListener?
) : BaseBindingDialog<DialogAvRetentionBinding>(ownerContext) {

    private fun setupWindow() {
        window?.run {
            applyWindowStyle()
            setCancelableAll(false)
            applyStyleMode(2)
        }
    }

    private fun bindContent() {
        // Null entries (the bean allows them) are left out of both the pager and the strip.
        val list = bean.list?.filterNotNull()
        // Gallery mode needs dialog_type 2 and at least one non-null entry. A null list, an empty
        // list or an all-null list falls back to the single round avatar loaded from bean.avatar.
        if (bean.dialog_type == 2 && !list.isNullOrEmpty()) {
            binding.dialogAvRetTitleAvatar.visibility = View.GONE
            binding.dialogAvRetBtLayout.visibility = View.GONE
            binding.dialogAvRetIcon.visibility = View.GONE
            binding.dialogAvRetBannerAvatar.visibility = View.VISIBLE

            val pagerAdapter = AvatarPagerAdapter(list)
            // A thumbnail click only moves the pager; the highlight is updated afterwards by the
            // page callback registered below, not by this lambda.
            val rvAdapter = ThumbnailAdapter(list) { position ->
                binding.dialogAvRetVp.currentItem = position
            }

            binding.dialogAvRetVp.adapter = pagerAdapter
            binding.dialogAvRetRv.adapter = rvAdapter
            binding.dialogAvRetRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // The callback holds both the adapter and this dialog, so it can update the highlight
            // and scroll the strip through the dialog's binding.
            binding.dialogAvRetVp.registerOnPageChangeCallback(ThumbnailPageCallback(rvAdapter, this))
        } else {
            binding.dialogAvRetTitleAvatar.visibility = View.VISIBLE
            binding.dialogAvRetBtLayout.visibility = View.VISIBLE
            binding.dialogAvRetBannerAvatar.visibility = View.GONE
            binding.dialogAvRetIcon.visibility = View.VISIBLE
            ConfigHolder.config.loadImage(
                binding.dialogAvRetTitleAvatar,
                bean.avatar,
                null,
                ResourceIds.sdkc_shape_placeholder_circle,
                ResourceIds.sdkc_shape_placeholder_circle,
                CacheType.LOCAL2MEMORY,
                ScaleType.CIRCLE_CROP,
                0
            )
        }

        // Only type 1 gives the coupon variant; every other value, including 0, gives the coin
        // variant.
        if (bean.type == 1) {
            binding.dialogAvRetIcon.setImageResource(R.drawable.ic_av_retention_coupon)
            binding.dialogAvRetGuideCouponLayout.visibility = View.VISIBLE
            binding.dialogAvRetGuideCoinLayout.visibility = View.GONE
            binding.dialogAvRetGuideCouponNum.text = bean.video_coupon_num.toString()
            // A null prefix lets the string resource supply the label. For example, a label
            // "Coupons" with count 3 shows "Coupons 3", with "3" coloured.
            setCountText(
                binding.dialogAvRetGuideCouponNum,
                R.string.av_retention_coupon_title,
                null,
                bean.video_coupon_num,
                Color.parseColor("#FF8D30")
            )
            // The coupon template gets the literal "img" followed by the coupon value, and the
            // coin drawable is then drawn over "img".
            setTextWithDrawable(
                context,
                binding.dialogAvRetGuideContent,
                R.string.av_retention_coupon_content,
                R.drawable.ic_common_coin,
                bean.video_coupon_value,
                Color.parseColor("#FF8B30"),
                14f
            )
            binding.dialogAvRetFreeIcon.visibility = View.VISIBLE
        } else {
            binding.dialogAvRetIcon.setImageResource(R.drawable.ic_av_retention_coin)
            binding.dialogAvRetGuideCouponLayout.visibility = View.GONE
            binding.dialogAvRetGuideCoinLayout.visibility = View.VISIBLE
            binding.dialogAvRetGuideCoinNum.text = bean.coin_balance.toString()
            // With no drawable, the coin template is formatted with the number only, so it must
            // take exactly that one argument.
            setTextWithDrawable(
                context,
                binding.dialogAvRetGuideContent,
                R.string.av_retention_coin_content,
                null,
                bean.coin_balance_video_num,
                Color.parseColor("#FF8B30"),
                14f
            )
            binding.dialogAvRetFreeIcon.visibility = View.INVISIBLE
        }

        binding.dialogAvRetCountdown.startCountDown(bean.countdown.toLong())
        // These CallState values are written at bind time; onShown writes type and dialogType
        // again and also sets callStartTime.
        CallState.instance.type = bean.type
        CallState.instance.dialogType = bean.dialog_type
        Logger2.log("测试挽留事件统计", "dialogType:${CallState.instance.type}")
    }

    // The template may hold an "img" placeholder that is replaced by the drawable
    private fun setTextWithDrawable(
        context: Context,
        textView: TextView,
        stringResId: Int,
        drawableResId: Int?,
        number: String,
        numberColor: Int,
        drawableSizeDp: Float
    ) {
        val resources = context.resources
        val template = resources.getString(stringResId)
        // The template's format arguments have to match the chosen branch. If the template has
        // more specifiers than the arguments given, String.format throws
        // MissingFormatArgumentException.
        val formatText = if (drawableResId != null) {
            String.format(template, "img", number)
        } else {
            String.format(template, number)
        }
        val spannable = SpannableString(formatText)
        if (drawableResId != null) {
            // mutate() gives this drawable its own state, so later changes to it are not shared
            // with other users of the same resource.
            val drawable = ContextCompat.getDrawable(context, drawableResId)?.mutate()
            drawable?.let {
                // Converts dp to pixels and truncates. For example, 14 dp at density 3.0 gives 42
                // px, and the image is drawn as a 42 by 42 square.
                val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, drawableSizeDp, resources.displayMetrics).toInt()
                it.setBounds(0, 0, sizePx, sizePx)
                val imageSpan = ImageSpan(it, DynamicDrawableSpan.ALIGN_CENTER)
                // Only the first "img" in the formatted text is covered by the image; if there is
                // none, no image span is added.
                val startIndex = formatText.indexOf("img")
                val endIndex = startIndex + "img".length
                if (startIndex >= 0) {
                    spannable.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // The colour goes on the first place where the number's text appears. For example, number
        // "5" in "Get 5 coins" gives a span from 4 to 5.
        val numStartIndex = formatText.indexOf(number)
        if (numStartIndex != -1) {
            val numberSpan = ForegroundColorSpan(numberColor)
            spannable.setSpan(
                numberSpan,
                numStartIndex,
                numStartIndex + number.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
    }

    // The string resource wins over the given prefix text
    private fun setCountText(
        textView: TextView,
        strResId: Int?,
        strings: String?,
        count: Int,
        color: Int
    ) {
        // The resource id is tried first, then the given text; with both null the label is empty,
        // and the result becomes " " plus the count.
        val text = strResId?.let { textView.context.getString(it) } ?: strings ?: ""
        val showText = "$text $count"
        val spannable = SpannableString(showText)
        // Colours the first match of the count's digits. For example, "Coupons 12" gives start 8
        // and end 10.
        val start = showText.indexOf(count.toString())
        val end = start + count.toString().length
        val foregroundColorSpan = ForegroundColorSpan(color)
        spannable.setSpan(
            foregroundColorSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    override fun createBinding(): DialogAvRetentionBinding {
        return DialogAvRetentionBinding.inflate(layoutInflater)
    }

    override fun onDismissed() {
        super.onDismissed()
    }

    /**
     * The tracker and CallState read this dialog's bean here, so this runs after the bean has
     * already been used to bind the views.
     */
    override fun onShown() {
        super.onShown()
        // 【埋点】弹窗曝光
        CallDialogTracker.onDialogShown(bean.type, bean.dialog_type)
        // 【数据收集】记录弹窗开始显示时间
        CallState.instance.apply {
            // Integer division truncates to whole seconds. For example, 12345678 ms is stored as
            // 12345.
            callStartTime = System.currentTimeMillis() / 1000
            type = bean.type
            dialogType = bean.dialog_type
        }
    }

    override fun initViews() {
        setupWindow()

        binding.dialogAvRetBtLayout.startPulse(1.1f, 1200L)

        // On close, the listener is told first, then the tracker records the click, and only then
        // is the dialog dismissed.
        binding.dialogAvRetClose.setOnClickListener(ClickListenerWrapper {
            dialogListener?.onClose()
            CallDialogTracker.onCloseClicked(bean.type, bean.dialog_type)
            dismiss()
        })
        binding.dialogAvRetBtLayout.setOnClickListener(ClickListenerWrapper {
            // The action passes an empty string to the listener and dismisses the dialog just like
            // close does.
            dialogListener?.onAction("")
            CallDialogTracker.onDialClicked(bean.type, bean.dialog_type)
            dismiss()
        })
        // Content is bound last, after the window and both click listeners are in place.
        bindContent()
    }

    /**
     * The adapter is inner so its click handlers can call dismiss() and read the dialog's bean for
     * tracking.
     */
    inner class AvatarPagerAdapter(private val items: List<AvRetentionAvatarBean>) :
        RecyclerView.Adapter<AvatarPagerAdapter.AvatarPagerHolder>() {

        inner class AvatarPagerHolder(view: View) : RecyclerView.ViewHolder(view) {
            val layout: ViewGroup = view.findViewById(R.id.item_retention_layout)
            val avatar: ImageView = view.findViewById(R.id.item_retention_avatar)
            val online: View = view.findViewById(R.id.item_retention_online)
            val star: ImageView = view.findViewById(R.id.item_retention_star)
            val btLayout: View = view.findViewById(R.id.item_retention_bt_layout)
            val btFree: View = view.findViewById(R.id.item_retention_bt_free)
            val btButton: View = view.findViewById(R.id.item_retention_bt)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AvatarPagerHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_retention_gallery_pager, parent, false)
            return AvatarPagerHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: AvatarPagerHolder, position: Int) {
            // This local bean is the avatar entry and hides the dialog's bean, which is why the
            // tracking calls below qualify it with the outer this.
            val bean = items[position]
            ConfigHolder.config.load(
                holder.avatar,
                bean.avatar,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
            holder.online.visibility = if (bean.is_online == 1) View.VISIBLE else View.GONE
            // The star is hidden when its URL is null or empty, but the load call below is still
            // made in that case.
            holder.star.visibility = if (bean.star_img.isNullOrEmpty()) View.GONE else View.VISIBLE
            ConfigHolder.config.load(
                holder.star,
                bean.star_img,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
            // is_free may be null; only true shows the free marker, while null or false shows the
            // regular button.
            if (bean.is_free == true) {
                holder.btFree.visibility = View.VISIBLE
                holder.btButton.visibility = View.GONE
            } else {
                holder.btFree.visibility = View.GONE
                holder.btButton.visibility = View.VISIBLE
            }
            // The pulse is started on every bind, including when a holder is reused for another
            // page.
            holder.btLayout.startPulse(1.1f, 1200L, false)

            holder.layout.setOnClickListener(ClickListenerWrapper {
                // With a null uid the click does nothing at all: no profile jump, no dismiss and
                // no tracking.
                val uid = bean.uid?.toInt()
                if (uid != null) {
                    JumpHelper.openUserInfoWithSource(
                        holder.itemView.context,
                        uid,
                        bean.avatar,
                        0
                    )

                    dismiss()

                    // 【埋点】点击用户卡片
                    CallDialogTracker.onEnlargedAvatarClicked(
                        this@AvRetentionGuideDialog.bean.type,
                        this@AvRetentionGuideDialog.bean.dialog_type,
                        uid.toString()
                    )
                }
            })

            holder.btLayout.setOnClickListener(ClickListenerWrapper {
                // The uid is converted to Int and then back to a String for the call. A null uid
                // makes this click a no-op.
                bean.uid?.toInt()?.let {
                    SessionUtils.startAvChat(
                        holder.itemView.context,
                        it.toString(),
                        null,
                        "",
                        AgoraAVChatType.VIDEO
                    )
                    dismiss()
                    CallDialogTracker.onDialClicked(
                        this@AvRetentionGuideDialog.bean.type,
                        this@AvRetentionGuideDialog.bean.dialog_type
                    )
                }
            })
        }
    }

    /**
     * The class is nested rather than inner and holds no reference to the dialog; its selection
     * changes only through setSelectedPosition.
     */
    class ThumbnailAdapter(
        private val items: List<AvRetentionAvatarBean>,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>() {

        /**
         * Selection starts at 0, matching the pager's first page before any page change has been
         * reported.
         */
        private var selectedPosition = 0

        inner class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view) {
            val avatar: ImageView = view.findViewById(R.id.item_retention_thumb_avatar)
            val overlay: View = view.findViewById(R.id.item_retention_thumb_overlay)

            init {
                view.setOnClickListener {
                    // bindingAdapterPosition is NO_POSITION while the holder is being removed or
                    // is not bound; the check keeps -1 from reaching the pager.
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClick(pos)
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ThumbnailHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_retention_thumbnail, parent, false)
            return ThumbnailHolder(view)
        }

        override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
            val bean = items[position]
            ConfigHolder.config.loadRoundedImage(
                holder.avatar,
                bean.avatar,
                ScreenAdapter.widthPx(8f),
                null,
                null,
                ResourceIds.sdkc_shape_placeholder_rec_rad3,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
            // The highlight is chosen only at bind time, so a new selection shows only after the
            // holders are rebound.
            if (position == selectedPosition) {
                holder.overlay.setBackgroundResource(R.drawable.shape_retention_sel)
            } else {
                holder.overlay.setBackgroundResource(R.drawable.shape_retention_sel_no)
            }
        }

        override fun getItemCount() = items.size

        /**
         * This only stores the index; the caller has to notify the adapter for the thumbnails to
         * redraw.
         */
        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }
    }

    class ThumbnailPageCallback(
        private val adapter: ThumbnailAdapter,
        private val dialog: AvRetentionGuideDialog
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Runs for each page selection, whether it comes from a swipe or from a thumbnail click
         * setting currentItem.
         */
        override fun onPageSelected(position: Int) {
            adapter.setSelectedPosition(position)
            // This rebinds every thumbnail and reloads its image, so both the old and the new
            // highlight are redrawn. For example, with 5 items all 5 are rebound.
            adapter.notifyDataSetChanged()
            // The strip then scrolls so that the selected thumbnail is brought into view.
            dialog.binding.dialogAvRetRv.smoothScrollToPosition(position)
        }
    }
}
