/*
 * Shows an after-call rating dialog where the user picks a star score and preset comment tags for
 * the other party, then sends them to the realtime comment endpoint. initViews uses ratingType to
 * decide whether the star bar appears at all; 2 hides it and starts on the negative texts.
 * refreshList then picks the tag list from the synced init config by call kind and, for video, by
 * the current user's sex. Star changes go through onRatingChanged, which swaps between positive
 * and negative tags at the 3-star boundary and clears selectedKeys. Tag taps fill selectedKeys,
 * which onConfirmClick checks before submitComment builds the request and dismisses the dialog on
 * success.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.events.VideoChatEvents
import app.jump.JumpHelper
import app.ui.binding.ChatEvaluationDialogBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.view.RatingBar
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.BaseBindingDialog
import http.ApiClient
import java.lang.ref.WeakReference
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.AppConstants
import yx.glo.pala.component.msg.adapter.ChatEvaluationAdapter
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.init0.RealtimeComment
import yx.glo.pala.data.bean.http.init0.VectorBean

/**
 * ratingType 2 is the no-star mode and any other value shows stars; toUid, rtId and commentType
 * are only forwarded to the request and the report jump, and ratingCouponNum only drives the
 * coupon badge.
 */
class RatingDialog(
    context: Context,
    private val ratingType: Int,
    private val ratingCouponNum: Int,
    private val dialogType: Int, // 3是语聊 4是视频
    private val toUid: Int,
    private val rtId: String,
    private val commentType: Int,
) : BaseBindingDialog<ChatEvaluationDialogBinding>(context) {

    /**
     * Tag list currently bound to the adapter; it is replaced, never mutated, and
     * onCommentItemClick indexes it by adapter position, so it must stay the same list the adapter
     * shows.
     */
    private var vectorList: List<VectorBean> = mutableListOf()
    /**
     * Score sent in the request; 0 is treated by onConfirmClick as no star chosen.
     */
    private var currentRating = 0
    /**
     * Starts at 0, which matches the positive list loaded in star mode, so onRatingChanged reloads
     * tags only when the score crosses the 3-star boundary.
     */
    private var ratingType_ = 0 // 0 是好评 1 是差评
    private var commentAdapter: ChatEvaluationAdapter? = null
    /**
     * Keys of the tapped tags in tap order, later joined into the rate parameter; cleared on every
     * sentiment switch so no key from the other list is sent.
     */
    private val selectedKeys = mutableListOf<Int>()

    override fun createBinding(): ChatEvaluationDialogBinding {
        return ChatEvaluationDialogBinding.inflate(layoutInflater)
    }

    override fun onDismissed() {
        super.onDismissed()
    }

    override fun onShown() {
        super.onShown()
    }

    override fun initViews() {
        setupWindowCompact()

        // In no-star mode there is no bar to move, so the negative texts stay fixed for the
        // dialog's lifetime.
        if (ratingType == 2) {
            binding.ratingBar.visibility = View.GONE
            binding.titleText.text = AppUtils.getString(R.string.av_rating_title_nostar)
            binding.contentText.text = AppUtils.getString(R.string.av_rating_content_nostar)
        } else {
            binding.ratingBar.visibility = View.VISIBLE
            binding.titleText.text = AppUtils.getString(R.string.av_rating_title_star_high)
            binding.contentText.text = AppUtils.getString(R.string.av_rating_content_star_high)
        }

        // A positive count shows the badge, e.g. 5 shows "*5"; zero or negative hides it.
        if (ratingCouponNum > 0) {
            binding.couponLayout.visibility = View.VISIBLE
            binding.couponNum.text = "*$ratingCouponNum"
        } else {
            binding.couponLayout.visibility = View.GONE
        }

        binding.contentList.setHasFixedSize(true)
        binding.contentList.layoutManager = GridLayoutManager(context, 2)

        binding.informText.setOnClickListener { onReportClick(it) }
        // Seeded from the synced config so a user who never touches the bar still submits a score;
        // the !! throws if the config has no default score.
        currentRating = AppConfigManager.getInstance().initSyncBean.realtime_default_score!!
        binding.ratingBar.setDefaultRating(currentRating)
        binding.ratingBar.setRatingChangeListener { ratingBar, rating ->
            onRatingBarChange(ratingBar, rating)
        }
        binding.closeIcon.setOnClickListener { onSkipClick(it) }
        // 默认禁用确认按钮
        binding.ratingButton.setVisualDisabled(true)
        // Disabling is only visual and the listener stays attached, which is why onConfirmClick
        // repeats the empty-selection check.
        binding.ratingButton?.setOnClickListener { onConfirmClick(it) }

        // 创建评论-适配器
        commentAdapter = ChatEvaluationAdapter(R.layout.evaluation_list_item_layout, vectorList)
        commentAdapter?.setOnItemClickListener { adapter, view, position ->
            onCommentItemClick(adapter, view, position)
        }
        binding.contentList.adapter = commentAdapter

        // The report link starts visible only in no-star mode; onRatingChanged toggles it
        // afterwards in star mode.
        if (ratingType == 2) {
            binding.informText.visibility = View.VISIBLE
        } else {
            binding.informText.visibility = View.INVISIBLE
        }

        // Runs after the adapter is attached so replaceData reaches the list on screen.
        refreshList()
    }

    private var realtimeComment: RealtimeComment? = null
    private fun refreshList() {
        val initSyncBean = AppConfigManager.getInstance().initSyncBean
        realtimeComment = initSyncBean.realtime_comment
        // Without comment config the adapter keeps its initial empty list, and onRatingChanged
        // also becomes a no-op.
        if (realtimeComment == null) return
        if (dialogType == 3) {
            vectorList = if (ratingType == 2) {
                realtimeComment!!.voice_negative ?: mutableListOf()
            } else {
                realtimeComment!!.voice_positive ?: mutableListOf()
            }
        } else if (dialogType == 4) {
            // A sex value of 1 picks the female video lists; any other value gets the boy_ lists.
            val isCurrentUserFemale = UserLoginInfo.getInstance().sex == 1
            vectorList = if (ratingType == 2) {
                if (isCurrentUserFemale) {
                    realtimeComment!!.video_negative ?: mutableListOf()
                } else {
                    realtimeComment!!.boy_video_negative ?: mutableListOf()
                }
            } else {
                if (isCurrentUserFemale) {
                    realtimeComment!!.video_positive ?: mutableListOf()
                } else {
                    realtimeComment!!.boy_video_positive ?: mutableListOf()
                }
            }
        }
        // For a dialogType other than 3 or 4, vectorList is left unchanged and the adapter is
        // refilled with it.
        commentAdapter?.replaceData(vectorList)
    }

    private fun onReportClick(view: View) {
        // The other user's id is passed as a string target for the report page.
        JumpHelper.jumpByKey(WeakReference(context), "report", "" + toUid)
    }

    private fun onRatingBarChange(view: RatingBar, rating: Int) {
        onRatingChanged(rating)
    }

    /**
     * Example: moving from 2 to 4 stars while ratingType_ is 1 switches to positive tags; moving
     * from 2 to 1 does nothing, since ratingType_ is already 1. currentRating is updated even when
     * no comment config exists.
     */
    private fun onRatingChanged(rating: Int) {
        currentRating = rating
        if (realtimeComment == null) return
        if (dialogType == 3) {
            if (rating >= 3 && ratingType_ != 0) {
                ratingType_ = 0
                // 切换到好评 - 清空选中状态
                selectedKeys.clear()
                vectorList = realtimeComment?.voice_positive ?: mutableListOf()
                commentAdapter!!.replaceData(vectorList)
                binding.informText.visibility = View.INVISIBLE
                binding.titleText.text = AppUtils.getString(R.string.av_rating_title_star_high)
                binding.contentText.text = AppUtils.getString(R.string.av_rating_content_star_high)

            } else if (rating < 3 && ratingType_ != 1) {
                ratingType_ = 1
                // 切换到差评 - 清空选中状态
                selectedKeys.clear()
                vectorList = realtimeComment?.voice_negative ?: mutableListOf()
                commentAdapter!!.replaceData(vectorList)
                binding.informText.visibility = View.VISIBLE
                binding.titleText.text = AppUtils.getString(R.string.av_rating_title_star_low)
                binding.contentText.text = AppUtils.getString(R.string.av_rating_content_star_low)
            }
        } else if (dialogType == 4) {
            val isCurrentUserFemale = UserLoginInfo.getInstance().sex == 1
            if (rating >= 3 && ratingType_ != 0) {
                ratingType_ = 0
                // 切换到好评 - 清空选中状态
                selectedKeys.clear()
                vectorList = if (isCurrentUserFemale) {
                    realtimeComment?.video_positive ?: mutableListOf()
                } else {
                    realtimeComment?.boy_video_positive ?: mutableListOf()
                }
                commentAdapter!!.replaceData(vectorList)
                binding.informText.visibility = View.INVISIBLE
                binding.titleText.text = AppUtils.getString(R.string.av_rating_title_star_high)
                binding.contentText.text = AppUtils.getString(R.string.av_rating_content_star_high)
            } else if (rating < 3 && ratingType_ != 1) {
                ratingType_ = 1
                // 切换到差评 - 清空选中状态
                selectedKeys.clear()
                vectorList = if (isCurrentUserFemale) {
                    realtimeComment?.video_negative ?: mutableListOf()
                } else {
                    realtimeComment?.boy_video_negative ?: mutableListOf()
                }
                commentAdapter!!.replaceData(vectorList)
                binding.informText.visibility = View.VISIBLE
                binding.titleText.text = AppUtils.getString(R.string.av_rating_title_star_low)
                binding.contentText.text = AppUtils.getString(R.string.av_rating_content_star_low)
            }
        }
    }

    private fun onSkipClick(view: View) {
        // Analytics source is 1 when threadCount equals the BoyMatch page value and 2 otherwise;
        // the same rule is used on confirm.
        if (SdkConfig.getInstance().threadCount == AppConstants.P2PChatPageType.BoyMatch.value) {
            VideoChatEvents.instance.reportReviewDialogClose(1, ratingType)
        } else {
            VideoChatEvents.instance.reportReviewDialogClose(2, ratingType)
        }

        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // 显示星级时需要验证星级
        if (ratingType != 2 && currentRating == 0) {
            // Only star mode needs a nonzero score; in no-star mode currentRating is ignored
            // because submitComment sends -1.
            AppUtils.toast(R.string.av_rating_submit_tip)
            return
        }
        // 验证是否选择了评价项目
        if (selectedKeys.isEmpty()) {
            AppUtils.toast(R.string.no_select_item)
            return
        }

        submitComment()

        // The click is reported right after the request is issued, so it does not depend on the
        // server response.
        if (SdkConfig.getInstance().threadCount == AppConstants.P2PChatPageType.BoyMatch.value) {
            VideoChatEvents.instance.reportAnonymousReviewClick(1, ratingType)
        } else {
            VideoChatEvents.instance.reportAnonymousReviewClick(2, ratingType)
        }
    }

    /**
     * Selection state lives on the TextView's isSelected flag, so each tap toggles both the look
     * and the key's presence in selectedKeys.
     */
    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val itemView = view as TextView
        if (!itemView.isSelected) {
            itemView.isSelected = true
            itemView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            itemView.setBackgroundResource(R.drawable.shape_evaluation_select)
            // A tag without a key is recorded as 0.
            selectedKeys.add(vectorList[position].key ?: 0)
        } else {
            itemView.isSelected = false
            itemView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_aaaaaa_content_text
                )
            )
            itemView.setBackgroundResource(R.drawable.shape_evaluation_no_select)
            selectedKeys.remove(vectorList[position].key)
        }

        // 更新确认按钮状态
        if (selectedKeys.isEmpty()) {
            binding.ratingButton.setVisualDisabled(true)
        } else {
            binding.ratingButton.setVisualDisabled(false)
        }
    }

    /**
     * Builds the common request parameters plus this rating's fields and sends them; the dialog
     * stays open until the server reports success.
     */
    private fun submitComment() {
        val requestParams = AppUtils.getCommonParams()

        requestParams!!.put("tuid", toUid.toString())
        requestParams.put("rt_id", "" + rtId)
        requestParams.put("comment_type", "" + commentType)

        if (ratingType == 2) {
            // -1 marks a rating submitted without stars.
            requestParams.put("score", "-1")
        } else {
            requestParams.put("score", currentRating.toString())
        }

        requestParams.put("rating_content", binding.ratingInput.text)

        // 添加评价标签
        if (selectedKeys.isNotEmpty()) {
            val rateBuilder = StringBuilder()
            for (key in selectedKeys) {
                rateBuilder.append(key).append(",")
            }
            val rate = rateBuilder.toString()
            // Example: keys [5, 12] build "5,12," and the last comma is cut to give "5,12"; rate
            // is never empty here because selectedKeys is not.
            val finalRate = if (rate.isEmpty()) "" else rate.substring(0, rate.length - 1)
            requestParams.put("rate", finalRate)
        }

        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.realtimeCommentApi),
            RequestParams(requestParams),
            object : JSONHttpResponseHandler<Any?>(HttpBaseResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    // On a network failure the dialog stays open, so the user can tap confirm
                    // again.
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    // Only result 1 counts as success; any other result shows the server's message
                    // and keeps the dialog open.
                    if (response.result == 1) {
                        AppUtils.toast(R.string.commit_success2)
                        // 关闭dialog
                        dismiss()
                    } else {
                        AppUtils.showToast(response.msg)
                    }
                }
            })
    }

    /**
     * Applied only when the dialog has a window, passing false to setCancelableAll and style mode
     * 1.
     */
    private fun setupWindowCompact() {
        window?.let {
            applyWindowStyle()
            setCancelableAll(false)
            applyStyleMode(1)
        }
    }
}
