/*
 * Shows a dialog telling the user they reached a new level, with up to three newly unlocked
 * benefits and a button that jumps to a target named in the bean. initViews fills the title from
 * the level and lays out the benefit rows from vip_acce_list, rendering subtitles as HTML through
 * setHtmlText. The close button only dismisses. The unlock button dismisses, jumps when a target
 * is present and records the purchase-click analytics.
 */
package app.dialog2

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import app.analytics.events.MembershipTracker
import app.jump.JumpHelper
import app.ui.binding.DialogUserUpgradeTipsBinding
import app.util.AppUtils
import click.ClickListenerWrapper as WrappedClickListener
import dialog.BaseBindingDialog
import java.lang.ref.WeakReference
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.vip.LevelUpBean

// 达到VIP特权新功能提示弹窗
class VipLevelUpDialog(
    private val ownerContext: Context,
    private val levelUpBean: LevelUpBean?
) : BaseBindingDialog<DialogUserUpgradeTipsBinding>(ownerContext) {

    override fun createBinding(): DialogUserUpgradeTipsBinding {
        return DialogUserUpgradeTipsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setupWindow()

        binding.dialogClose.setOnClickListener(WrappedClickListener { onCloseClick(it) })
        binding.dialogUserUpgradeTitle.text = String.format(
            AppUtils.getString(R.string.boy_upgrade_title),
            levelUpBean?.level
        )
        binding.vipLockBt.setOnClickListener(WrappedClickListener { onVipLockClick(it) })

        // Row count follows list size: 3 shows every row and both separators, 2 hides the third
        // row and second separator, and any other size, including 0 or more than 3, shows only the
        // first row.
        levelUpBean?.vip_acce_list?.let { dataList ->
            when {
                dataList.size == 3 -> {
                    // 显示三个项目
                    binding.apply {
                        dialogLevelUpItem1Layout.visibility = View.VISIBLE
                        dialogLevelUpItem2Layout.visibility = View.VISIBLE
                        dialogLevelUpItem3Layout.visibility = View.VISIBLE
                        dialogLevelUpItem1Line1.visibility = View.VISIBLE
                        dialogLevelUpItem1Line2.visibility = View.VISIBLE
                        dialogLevelUpItem1Title.text = dataList[0].title
                        setHtmlText(dialogLevelUpItem1Content, dataList[0].subtitle)
                        dialogLevelUpItem2Title.text = dataList[1].title
                        setHtmlText(dialogLevelUpItem2Content, dataList[1].subtitle)
                        dialogLevelUpItem3Title.text = dataList[2].title
                        setHtmlText(dialogLevelUpItem3Content, dataList[2].subtitle)
                    }
                }

                dataList.size == 2 -> {
                    // 显示两个项目
                    binding.apply {
                        dialogLevelUpItem1Layout.visibility = View.VISIBLE
                        dialogLevelUpItem2Layout.visibility = View.VISIBLE
                        dialogLevelUpItem3Layout.visibility = View.GONE
                        dialogLevelUpItem1Line1.visibility = View.VISIBLE
                        dialogLevelUpItem1Line2.visibility = View.GONE
                        dialogLevelUpItem1Title.text = dataList[0].title
                        setHtmlText(dialogLevelUpItem1Content, dataList[0].subtitle)
                        dialogLevelUpItem2Title.text = dataList[1].title
                        setHtmlText(dialogLevelUpItem2Content, dataList[1].subtitle)
                    }
                }

                else -> {
                    // 显示单个项目（默认情况）
                    binding.apply {
                        dialogLevelUpItem1Layout.visibility = View.VISIBLE
                        dialogLevelUpItem2Layout.visibility = View.GONE
                        dialogLevelUpItem3Layout.visibility = View.GONE

                        dialogLevelUpItem1Line1.visibility = View.GONE
                        dialogLevelUpItem1Line2.visibility = View.GONE

                        // getOrNull keeps an empty list from throwing and leaves the first row
                        // blank.
                        dialogLevelUpItem1Title.text = dataList.getOrNull(0)?.title
                        setHtmlText(dialogLevelUpItem1Content, dataList.getOrNull(0)?.subtitle)
                    }
                }
            }
        } ?: run {
            // vip_acce_list 为 null 时只显示空的第一项
            binding.apply {
                // Reached when the bean or its list is null; the first row stays visible but
                // empty.
                dialogLevelUpItem1Layout.visibility = View.VISIBLE
                dialogLevelUpItem2Layout.visibility = View.GONE
                dialogLevelUpItem3Layout.visibility = View.GONE
                dialogLevelUpItem1Line1.visibility = View.GONE
                dialogLevelUpItem1Line2.visibility = View.GONE
                dialogLevelUpItem1Title.text = null
                setHtmlText(dialogLevelUpItem1Content, null)
            }
        }
    }

    /**
     * Unlike the rating dialog, this one passes true to setCancelableAll and uses style mode 2.
     */
    private fun setupWindow() {
        window?.let {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    /**
     * Null or empty input clears the text; otherwise it is parsed with flag 0, the legacy HTML
     * mode, and this two-argument overload needs API 24.
     */
    private fun setHtmlText(textView: TextView, html: String?) {
        if (html.isNullOrEmpty()) {
            textView.text = ""
        } else {
            textView.text = Html.fromHtml(html, 0)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The dialog closes even when uri_type is null or empty; only the jump and the analytics
     * depend on it, and the earlier null check lets levelUpBean be used directly inside.
     */
    private fun onVipLockClick(view: View) {
        dismiss()
        if (levelUpBean?.uri_type?.isNotEmpty() == true) {
            JumpHelper.jumpByKey(WeakReference(ownerContext), levelUpBean.uri_type, levelUpBean.uri_param)
            // 埋点
            SdkConfig.getInstance().title = "10"
            try {
                // Any exception from the tracker is swallowed so analytics cannot break the tap,
                // and a missing cached VIP info sends the string "null".
                MembershipTracker.clickBuyVip("${VipManager.getCachedVipInfo()?.vip_type}")
            } catch (_: Exception) {
            }
        }
    }
}
