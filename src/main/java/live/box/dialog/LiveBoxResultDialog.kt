/*
 * Shows the result of opening a treasure box: the title, content and bottom tips from
 * LiveBoxReward, plus one or two gift rows with an image and a count from box_detail. The help
 * link comes from LiveBoxInfo, and the reported type comes from awardType. Every argument may be
 * null. With a null reward the text and gift views keep their layout content, but the close and
 * help clicks are still wired.
 */
package live.box.dialog

import android.content.Context
import android.view.View
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.ui.binding.DialogLiveBoxResultBinding
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseBindingDialog
import live.tracking.TreasureBoxTracker
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.live.LiveBoxInfo
import yx.glo.pala.data.bean.live.LiveBoxReward
import java.lang.ref.WeakReference

/**
 * 直播间－宝箱结果页
 */
class LiveBoxResultDialog(
    private val ownerContext: Context,
    private val bean: LiveBoxReward?,
    private val boxBean: LiveBoxInfo?,
    private val awardType: Int?
) : BaseBindingDialog<DialogLiveBoxResultBinding>(ownerContext) {

    private fun setupWindow() {
        val window = getWindow()
        if (window != null) {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    override fun initViews() {
        setupWindow()

        if (bean != null) {
            binding.boxTitle.text = bean.box_title
            binding.boxContent.text = bean.box_content
            binding.bottomTips.text = bean.bottom_tips


            // Taken together, these checks show the second gift row only when box_detail holds
            // exactly 2 entries.
            if (bean.box_detail != null && !bean.box_detail!!.isEmpty()
                && bean.box_detail != null && bean.box_detail!!.size == 2
            ) {
                binding.resultGift2Layout.visibility = View.VISIBLE

                ConfigHolder.config
                    .loadImage(
                        binding.resultGift1Img,
                        bean.box_detail?.get(0)?.box_img,
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )


                // Entries 0 and 1 exist here because the size is exactly 2, so the safe calls only
                // guard against null fields inside an entry.
                binding.resultGift1Tv.text = bean.box_detail?.get(0)?.box_num_str


                ConfigHolder.config
                    .loadImage(
                        binding.resultGift2Img,
                        bean.box_detail?.get(1)?.box_img,
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )

                binding.resultGift2Tv.text = bean.box_detail?.get(1)?.box_num_str
            } else {
                // Used for a null list and for sizes 0, 1 or 3 and more. getOrNull(0) gives null
                // for a null or empty list, so the image gets a null url and the count text
                // becomes null. With 3 entries only the first one is shown.
                binding.resultGift2Layout.visibility = View.GONE

                ConfigHolder.config
                    .loadImage(
                        binding.resultGift1Img,
                        bean.box_detail?.getOrNull(0)?.box_img,
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )

                binding.resultGift1Tv.text = bean.box_detail?.getOrNull(0)?.box_num_str
            }
        }

        // Closing here only dismisses and reports nothing, unlike the close button in
        // LiveBoxDialog.
        binding.boxClose.setOnClickListener(
            ClickListenerWrapper {
                dismiss()
            })

        binding.boxHelp.setOnClickListener(ClickListenerWrapper {
            // The jump happens only when a non-empty rule uri type exists. A null boxBean skips
            // the jump.
            if (boxBean?.box_rule_uri_type?.isNotEmpty() == true) {
                JumpHelper.jumpByKey(
                    WeakReference(ownerContext),
                    boxBean?.box_rule_uri_type,
                    boxBean?.box_rule_uri_param
                )
            }
            // The click is reported even when no jump happened. A null awardType, or any value
            // other than 1, reports type 1, and awardType 1 reports type 2.
            TreasureBoxTracker.reportHelpClick(
                LiveRoomManager.getInstance().roomId,
                if (awardType == 1) 2 else 1
            )
        })
    }

    protected override fun createBinding(): DialogLiveBoxResultBinding {
        return DialogLiveBoxResultBinding.inflate(layoutInflater)
    }
}
