/*
 * Shows a notice dialog about noble status, filling a bound layout from a NobleNoticeMsgBean:
 * title, styled body text, icon, progress values and two actions. initViews sets up the window
 * first, then fills the views, wires the click handlers and logs an exposure event.
 * buildStyledText turns a template with ${key} placeholders into a SpannableString and styles each
 * substituted value. Every handler picks the "soon" tracking events when type is 1 and the other
 * set otherwise. Each tracking call sits in a try block, so a failure there is printed and does
 * not stop the dialog.
 */
package yx.glo.pala.component.noble

import app.analytics.events.VipPopupTracker
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.NobleNoticeDialogBinding
import dialog.BaseBindingDialog
import app.holder.ConfigHolder
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import yx.glo.pala.data.bean.common.StyleTextBean
import yx.glo.pala.data.bean.noble.NobleNoticeMsgBean

/**
 * 贵族提示弹窗
 */
class NobleNoticeDialog(
    private val activity : Activity,
    private val noticeBean: NobleNoticeMsgBean
) : BaseBindingDialog<NobleNoticeDialogBinding>(activity) {

    /**
     * Returns the template with its params filled in, plus colour, size and weight spans over the
     * substituted text. For example, with "${b} ${a}", a="Tom" and b="X", a is replaced first and
     * gets 5..7, giving "${b} Tom". Replacing b (delta -3) finds one "${b}" before index 5, so a
     * moves to 2..4 in "X Tom".
     */
    private fun buildStyledText(styleTextBean: StyleTextBean): SpannableString {
        // 1. 解析并替换占位符，记录每个key对应的字符区间
        var tmpString = styleTextBean.text ?: ""
        val params = styleTextBean.params ?: emptyMap()
        // Ranges are inclusive, so each setSpan below uses range.last + 1 as its exclusive end.
        val keyRangeMap = mutableMapOf<String, IntRange>() // key -> [start, end]

        // Each range starts at the placeholder's index and is moved along as later replacements
        // change the text before it. replace() swaps every occurrence, but only the first one gets
        // a range and so gets styled.
        for ((paramKey, value) in params) {
            val placeholder = "\${${paramKey}}"
            val index = tmpString.indexOf(placeholder)
            if (index != -1) {
                val delta = value.length - placeholder.length
                if (delta != 0) {
                    for (entry in keyRangeMap.entries) {
                        // Counts how often the current placeholder appears before this range's
                        // start in the text not yet replaced. Each of those occurrences will shift
                        // the range by delta.
                        val count = tmpString.substring(0, entry.value.first).split(placeholder).size - 1
                        val shift = count * delta
                        entry.setValue(IntRange(entry.value.first + shift, entry.value.last + shift))
                    }
                }
                // 记录当前占位符的起始索引
                keyRangeMap[paramKey] = IntRange(index, index + value.length - 1)
                // 替换这个占位符
                tmpString = tmpString.replace(placeholder, value)
            }
        }

        // 2. 创建SpannableString并应用样式
        val spannable = SpannableString(tmpString)

        // 3. 遍历所有样式规则并应用
        val styles = styleTextBean.styles ?: emptyList()
        for (styleSpan in styles) {
            val paramKey = styleSpan.key
            if (paramKey == null) continue
            // Style rules whose key is null, or whose placeholder was not found in the text, are
            // skipped.
            val range = keyRangeMap[paramKey] ?: continue
            // 应用颜色
            styleSpan.color?.let { colorStr ->
                try {
                    // A colour string that cannot be parsed throws here. Only the colour span is
                    // lost, and the size and weight rules for the same key still run.
                    val color = Color.parseColor(colorStr)
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        range.first,
                        range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 应用大小
            styleSpan.size?.toInt()?.let { size ->
                if (size > 0) {
                    spannable.setSpan(
                        AbsoluteSizeSpan(size, true), // dip = true
                        range.first,
                        range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 应用粗体
            when (styleSpan.boldType?.toInt()) {
                1 -> {
                    // Typeface.create with a numeric weight needs API 28, so older devices fall
                    // back to plain bold.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            range.first,
                            range.last + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            TypefaceSpanFactory.createTypefaceSpan(
                                Typeface.create(
                                    Typeface.DEFAULT,
                                    500, /* weight */
                                    false /* italic */
                                )
                            ),
                            range.first,
                            range.last + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                2 -> {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        range.first,
                        range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }

        return spannable
    }

    /**
     * Window styling is applied only when the dialog has a window.
     */
    private fun setupWindow() {
        if (window != null) {
            // 应用窗口样式配置
            applyWindowStyle()

            // The dialog can be cancelled, which allows it to be dismissed without a button being
            // tapped.
            setCancelableAll(true)
            // 应用样式模式
            applyStyleMode(2)
        }
    }

    override fun createBinding(): NobleNoticeDialogBinding {
        return NobleNoticeDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The window is set up before any view is filled.
        setupWindow()
        binding.dialogNoticeTitle.text = noticeBean.title ?: ""

        // Without content, the content view keeps the text from the layout.
        noticeBean.content?.apply {
            val textContent = buildStyledText(this)
            binding.dialogNoticeContent.text = textContent
        }

        noticeBean.icon?.apply {
            ConfigHolder.config.loadImage(
                binding.dialogNoticeIcon,
                this,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        }
        binding.dialogNoticeProgressTitle.text = noticeBean.progress_title
        binding.dialogNoticeProgressCurrent.text = noticeBean.current_progress ?: ""
        // The total is shown as "/total" next to the current value. If there is no total, that
        // view is not set.
        noticeBean.total_progress?.apply {
            binding.dialogNoticeProgressTotal.text = "/${this}"
        }

        // A non-empty original value is shown struck through, together with its image. Otherwise
        // both views are removed from the layout.
        if(!noticeBean.original_progress.isNullOrEmpty()) {
            binding.dialogNoticeProgressOld.visibility = View.VISIBLE
            binding.dialogNoticeProgressOldImg.visibility = View.VISIBLE
            binding.dialogNoticeProgressOld.text = noticeBean.original_progress
            // The OR keeps any paint flags already set and adds strike-through.
            binding.dialogNoticeProgressOld.paintFlags = binding.dialogNoticeProgressOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.dialogNoticeProgressOld.visibility = View.GONE
            binding.dialogNoticeProgressOldImg.visibility = View.GONE
        }

        binding.dialogNoticePrivilegesTitle.text = noticeBean.privilege_title
        binding.dialogNoticeBt.setText(noticeBean.btn_title)

        // All three clicks go through ClickListenerWrapper, not bare listeners.
        binding.dialogVipChatClose.setOnClickListener(ClickListenerWrapper { onCloseClick(it) })
        binding.dialogNoticePrivileges.setOnClickListener(ClickListenerWrapper { onPrivilegesClick(it) })
        binding.dialogNoticeBt.setOnClickListener(ClickListenerWrapper { onButtonClick(it) })
        try {
            // Exposure is logged once per initViews call, with progress_flag passed through.
            if(noticeBean.type == 1) {
                VipPopupTracker.events.showSoonNobleExposure(noticeBean.progress_flag)
            }else {
                VipPopupTracker.events.showNoblePopupExposure(noticeBean.progress_flag)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCloseClick(view:View) {
        // The dialog is dismissed before the close event is logged.
        this.dismiss()
        try {
            if(noticeBean.type == 1) {
                VipPopupTracker.events.closeSoonNoblePopup(noticeBean.progress_flag)
            }else {
                VipPopupTracker.events.closeNoblePopup(noticeBean.progress_flag)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPrivilegesClick(view:View) {
        if(activity != null) {
            // The jump runs only when the bean has a privileges target. Its uri_type and uri_param
            // are passed on with the activity held by a WeakReference.
            noticeBean.privilegesJumpBean?.apply {
                JumpHelper.jumpByKey(WeakReference(activity), this.uri_type, this.uri_param)
            }
        }
        try {
            if(noticeBean.type == 1) {
                VipPopupTracker.events.clickSoonLearnPrivilege(noticeBean.progress_flag)
            }else {
                VipPopupTracker.events.clickLearnPrivilege(noticeBean.progress_flag)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // The dialog is dismissed only after the jump and the tracking call, whether or not a
        // target existed.
        this.dismiss()
    }

    private fun onButtonClick(view:View) {
        if(activity != null) {
            // Same as the privileges action, but it uses btJumpBean and the recharge tracking
            // events.
            noticeBean.btJumpBean?.apply {
                JumpHelper.jumpByKey(WeakReference(activity), this.uri_type, this.uri_param)
            }
        }
        try {
            if(noticeBean.type == 1) {
                VipPopupTracker.events.clickSoonRecharge(noticeBean.progress_flag)
            }else {
                VipPopupTracker.events.clickGoRecharge(noticeBean.progress_flag)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        this.dismiss()
    }
}
