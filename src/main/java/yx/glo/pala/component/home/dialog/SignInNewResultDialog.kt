/*
 * Fills the sign-in result dialog from a NewReward. It shows the day count with the day number
 * highlighted, the total value, and a centered, wrapping grid of combined rewards drawn by the
 * nested RewardListAdapter. A first-recharge coupon block appears only when recharge is present.
 * Every button dismisses the dialog: the message button also switches the home tab when the owner
 * is a HomeActivity, and the match button starts MissionMatchActivity as a video chat. Without a
 * bean, the views keep their layout defaults and only the button handlers are set.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import click.ClickListenerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.menu.HomeMenu
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.SignResultDialogBinding
import dialog.BaseBindingDialog
import app.model.ImageLoader
import app.listener.DialogListener
import app.storage.SettingKeys
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.vip.help.OfferRetentionManager
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * Sign-in reward result; close also opens the offer retention dialog, the other two buttons lead
 * to the message tab or a video match.
 */
class SignInNewResultDialog(
    private val ownerContext: Context,
    private val bean: NewRewardResponse.NewReward? = null,
    private val onDialogBtOnClickListener: DialogListener? = null,
) : BaseBindingDialog<SignResultDialogBinding>(ownerContext) {

    /**
     * Holds the adapter of the current reward grid. It is replaced on each bindRewardList call and
     * stays null when no bean was given or the grid view is missing.
     */
    private var rewardAdapter: RewardListAdapter? = null

    override fun createBinding(): SignResultDialogBinding = SignResultDialogBinding.inflateWithoutParent(layoutInflater)

    override fun initViews() {
        setupWindow()

        bean?.let { bindReward(it) }

        // Only the close button shows the offer retention dialog afterwards, with the same context.
        binding.dailyClose.setOnClickListener(ClickListenerWrapper(View.OnClickListener { dismiss()
            OfferRetentionManager.show(ownerContext, 4)
        }))
        // When the owner is not a HomeActivity, this button only dismisses the dialog.
        binding.signinBtn3.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            // 跳消息tab
            if (ownerContext is HomeActivity)
            {
                ownerContext.toSelectTab(HomeMenu.HOME_IM_MSG)
            }
            dismiss()
       }))
        // The match screen is started from the owner context, and the dialog is dismissed after
        // that.
        binding.signinBtn2.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            val intent = Intent(ownerContext, MissionMatchActivity::class.java)
            intent.putExtra(SettingKeys.KEY_CHAT_TYPE, AgoraAVChatType.VIDEO.value)
            intent.putExtra("from", 2)
            ownerContext.startActivity(intent)

            dismiss()

        }))


    }

    private fun setupWindow() {
        window?.apply {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    private fun bindReward(reward: NewRewardResponse.NewReward) {
        // The day is formatted into the resource string and then searched for as text, so only its
        // first occurrence is styled. For example, day 7 makes the first "7" in the result 20 dp
        // and #FF6117. If the digits are not found, the text is shown unstyled.
        val str = ownerContext.getString(R.string.vip_sign_days, reward.day.toString())
        val sign = SpannableString(str)
        val idx = str.indexOf(reward.day.toString())
        if (idx >= 0) {
            sign.setSpan(AbsoluteSizeSpan(20, true), idx, idx + reward.day.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sign.setSpan(ForegroundColorSpan(Color.parseColor("#FF6117")), idx, idx + reward.day.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.dailyContent.text = sign
        binding.itemDailyPrice.text = reward.total_value

        // A null combined_rewards still binds an empty list, so the grid gets an adapter with no
        // items.
        reward.combined_rewards?.let { bindRewardList(it) } ?: bindRewardList(emptyList())

        // The coupon icon and tips are filled only when recharge exists; otherwise the whole block
        // is hidden.
        if (reward.recharge != null) {
            binding.firstPayLayout.visibility = View.VISIBLE
            ImageLoader.getConfig()
                .loadImage(
                    binding.firstPayImg,
                    reward.recharge?.match_coupon_icon,
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            // match_coupon_tips is parsed as HTML, so any tags in it become styling in the
            // TextView.
            binding.firstPayTv.text = Html.fromHtml(reward.recharge.match_coupon_tips)
        } else {
            binding.firstPayLayout.visibility = View.GONE
        }
    }

    private fun bindRewardList(list: List<NewRewardResponse.CombinedReward>) {
        // If the layout has no dialogDailyRv, the list is skipped without error and rewardAdapter
        // keeps its previous value.
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.dialogDailyRv) ?: return
        rewardAdapter = RewardListAdapter(list)
        // Items flow in rows and wrap onto a new line when the width runs out, and each line is
        // centered.
        val layoutManager = FlexboxLayoutManager(ownerContext).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = rewardAdapter
    }

    /**
     * Binds one reward: the icon with a placeholder, the badge label and the description. Null
     * texts are shown as empty strings.
     */
    class RewardListAdapter(list: List<NewRewardResponse.CombinedReward>) :
        BaseQuickAdapter<NewRewardResponse.CombinedReward, BaseViewHolder>(R.layout.item_daily_reward, list) {

        override fun convert(helper: BaseViewHolder?, item: NewRewardResponse.CombinedReward) {
            // A null holder binds nothing.
            helper?.run {

                ImageLoader.getConfig()
                    .loadImageWithSize(
                        getView<ImageView>(R.id.itemChildSignImg),
                        item.icon ?: "",
                        0,
                        null,
                        0,
                        null,
                        R.drawable.sdkc_shape_placeholder_rec_rad3,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP
                    )

                setText(R.id.itemChildSignLabel, item.badge ?: "")
                setText(R.id.itemChildSignTv, item.desc ?: "")
            }
        }
    }
}
