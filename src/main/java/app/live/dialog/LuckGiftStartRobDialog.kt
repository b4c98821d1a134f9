/*
 * Shows a full-width, non-cancelable dialog that fills its title, tips, button and award texts
 * from LuckGiftRobData and shows up to three gift images. Listeners, texts and images are set in
 * onAttachedToWindow rather than init, so they are applied again each time the window attaches.
 * The confirm button hands the first gift's id to the callback and closes; the close button only
 * dismisses.
 */
package app.live.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.holder.ConfigHolder
import app.urlconfig.DomainConfig
import app.ui.binding.DialogLuckGiftStartRobBinding
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.LuckGiftRobData

class LuckGiftStartRobDialog(
    context: Context,
    private val robData: LuckGiftRobData?,
    private val callBack: ((String) -> Unit)?
) : BaseDialog(context) {

    override fun getLogTag(): String {
        return "LuckGiftStartRobDialog"
    }

    private val viewBinding = DialogLuckGiftStartRobBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.tvSure.setOnClickListener {
            // The id is empty when the list is null or empty, or when the first entry or its
            // gift_id is null. So whenever a callback is set, it receives a non-null string.
            if (!robData?.gift_list.isNullOrEmpty()) {
                callBack?.invoke(robData?.gift_list?.get(0)?.gift_id ?: "")
            } else {
                callBack?.invoke("")
            }
            dismiss()
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // With a null robData or null fields, these views show empty text.
        viewBinding.tvTitle.text = robData?.title
        viewBinding.tvTips.text = robData?.tips
        viewBinding.tvSure.text = robData?.jump?.title
        viewBinding.tvCoin.text = robData?.award_format

        // Only indices 0 to 2 have a slot, so further gifts are ignored. Each slot is made visible
        // only when its gift exists, and a null gift passes a null id to getGiftImageUrl.
        robData?.gift_list?.forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    viewBinding.ivOne.visibility = View.VISIBLE
                    ConfigHolder.config.displayImage(
                        viewBinding.ivOne,
                        DomainConfig.getGiftImageUrl(it?.gift_id),
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP,
                        0
                    )
                }
                1 -> {
                    viewBinding.ivTwo.visibility = View.VISIBLE
                    ConfigHolder.config.displayImage(
                        viewBinding.ivTwo,
                        DomainConfig.getGiftImageUrl(it?.gift_id),
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP,
                        0
                    )
                    // ivTwo's parent must use LinearLayout.LayoutParams, or the cast throws. The
                    // 12-unit start margin separates it from ivOne.
                    val marginLeft =
                        (viewBinding.ivTwo.layoutParams as (LinearLayout.LayoutParams)).apply {
                            marginStart = ScreenAdapter.widthPx(12f)
                        }
                    viewBinding.ivTwo.layoutParams = marginLeft
                }
                2 -> {
                    // With a third gift, the same 12-unit gap is added at ivTwo's end, so the
                    // middle image gets a gap on both sides while two gifts only get the start
                    // gap.
                    val marginRight =
                        (viewBinding.ivTwo.layoutParams as (LinearLayout.LayoutParams)).apply {
                            marginEnd = ScreenAdapter.widthPx(12f)
                        }
                    viewBinding.ivTwo.layoutParams = marginRight

                    viewBinding.ivThree.visibility = View.VISIBLE
                    ConfigHolder.config.displayImage(
                        viewBinding.ivThree,
                        DomainConfig.getGiftImageUrl(it?.gift_id),
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP,
                        0
                    )
                }
            }
        }
    }
}
