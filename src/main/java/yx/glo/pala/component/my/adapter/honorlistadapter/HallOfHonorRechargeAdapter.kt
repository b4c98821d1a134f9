/*
 * Binds one medal cell of the nested honour grid: the medal and title images, the level text, the
 * light count and a background image. The level text's size and margins follow medal_font, and a
 * condensed font is used outside Chinese. After layout, the background's height is set from the
 * ratio string passed in by the parent list. A tap on the background opens one of three dialogs
 * chosen by alert_dialog.type.
 */
package yx.glo.pala.component.my.adapter.honorlistadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.view.FontTextView
import agora.LanguageManager
import app.util.AppUtils
import app.util.ImageLoader
import app.util.TextViewUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.density.DensityUtils
import app.click.ClickGuard
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.my.dialog.HonorAlertDialog
import yx.glo.pala.component.my.dialog.HonorGiftDialog
import yx.glo.pala.component.my.dialog.HonorMedalDialog
import yx.glo.pala.data.bean.HonorOfModelListBean
import android.view.View

/**
 * 荣耀殿堂列表充值详情适配器
 */
class HallOfHonorRechargeAdapter(
    layoutResId: Int, list: List<HonorOfModelListBean.HonorDTO>?,ratio: String?
) : BaseQuickAdapter<HonorOfModelListBean.HonorDTO, BaseViewHolder>(layoutResId, list) {
    /**
     * This is the width-to-height ratio as text, parsed only when a background is resized. A null
     * or empty value leaves the background at its layout size.
     */
    private var widthRatio: String? = ratio
    override fun convert(
        helper: BaseViewHolder?,
        item: HonorOfModelListBean.HonorDTO?
    ) {
        // 等级勋章
        ImageLoader.loadWithContext(
            helper?.getView<ImageView>(R.id.adapter_honor_medal),
            item?.honour_tree_image,
            R.drawable.ic_placeholder_dark
        )
        // 等级勋章标题
        ImageLoader.loadDiskCached(
            mContext,
            helper?.getView<ImageView>(R.id.adapter_honor_medal_title),
            item?.honour_title_image,
            false
        )
        // 等级勋章标题等级
        val tvLevel = helper?.getView<FontTextView>(R.id.adapter_honor_medal_title_text)
        helper?.setText(R.id.adapter_honor_medal_title_text, item?.medal_name)
        // If item is null, item?.medal_font != 0 is still true (null != 0), so the item != null
        // check is what guards this block. A medal_font of 0 keeps the layout's own text size.
        if (item?.medal_font != 0 && item != null) {
            val font = item.medal_font.toFloat()
            helper?.getView<FontTextView>(R.id.adapter_honor_medal_title_text)?.textSize = font
            // Example: a font of 10 sets the start and end margins to 1 dp. For a non-Chinese
            // locale it also adds a 2 dp top padding.
            if (font < 12) {
                val lp: ConstraintLayout.LayoutParams = tvLevel?.layoutParams as ConstraintLayout.LayoutParams
                lp.marginEnd = DensityUtils.dp(1f)
                lp.marginStart =  DensityUtils.dp(1f)
                if (LanguageManager.getInstance().isChinese.not()) {
                    tvLevel.setPadding(0,DensityUtils.dp(2f),0,0)
                }
                tvLevel.layoutParams = lp
            }
        }

        if (LanguageManager.getInstance().isChinese.not()){
            helper?.getView<FontTextView>(R.id.adapter_honor_medal_title_text)
                ?.fontPath = "font/din_condensed.ttf"
        }
        // Reads the just-set text back through TextViewUtils on the IO dispatcher. The !!
        // throws inside the flow if that call returns null.
        val value: Flow<String> = flow {
            emit(TextViewUtils.getTextString(tvLevel)!!)
        }.flowOn(Dispatchers.IO)
        // The collect runs asynchronously on Main, so the level text is overwritten with the
        // read-back string after this bind has returned.
        MainScope().launch(Dispatchers.Main) {
            value.collect {
                tvLevel?.text = it
            }
        }
        // 点亮人数
        helper?.getView<TextView>(R.id.adapter_honor_medal_person_num)?.text =
            AppUtils.getFormattedString(R.string.hall_of_honor_medal_light, item?.light_num).toString()
        // 勋章背景，按宽高比调整高度
        val bg = helper?.getView<ImageView>(R.id.adapter_honor_medal_bg)
        ImageLoader.loadWithContext(bg, item?.honour_bg_image, R.drawable.ic_placeholder_dark)
        // Posting lets imageView.width hold the measured width. Read before layout, it would be 0
        // and give a height of 0.
        bg?.post {
            applyRatio(this, bg)
        }
        // 勋章背景点击时按类型弹窗
        bg?.setOnClickListener {
            showAlertDialog(item, it)
        }
    }

    private fun setHeightByRatio(imageView: ImageView, ratio: String) {
        // 获取当前图片的宽度
        val width = imageView.width
        // A non-numeric ratio makes toFloat throw NumberFormatException. Example: ratio "2" gives
        // heightRatio 0.5, so a 300 px wide image gets a height of 150 px.
        val widthRatio = ratio.toFloat()
        val heightRatio = 1 / widthRatio
        // 根据宽度和比例计算高度
        val height = width * heightRatio
        val lp: ConstraintLayout.LayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = height.toInt()
        // The measured width is written back as a fixed pixel width, together with the computed
        // height.
        lp.width = width
        imageView.layoutParams = lp
    }

    companion object {

        /**
         * This takes the adapter so it can reach the private widthRatio and setHeightByRatio from
         * the companion.
         */
        private fun applyRatio(adapter: HallOfHonorRechargeAdapter, bg: ImageView) {
            if (adapter.widthRatio.isNullOrEmpty().not()) {
                adapter.setHeightByRatio(bg, adapter.widthRatio!!)
            }
        }

        private fun showAlertDialog(
            item: HonorOfModelListBean.HonorDTO?, bg: View?
        ) {
            if (item != null) {
                val alertDialog = item.alert_dialog
                // A dialog opens only when alert_dialog is present and ClickGuard.check() returns
                // false.
                if (alertDialog != null && !ClickGuard.check()) {
                    // Types 1, 2 and 3 choose the dialog class, and any other type does nothing.
                    // Each path casts the current activity to FragmentActivity and shows the
                    // dialog with the tag "dialog".
                    if (alertDialog.type == 1) {
                        HonorAlertDialog(alertDialog).show(
                            (ActivityStack.getCurrentActivity() as FragmentActivity).supportFragmentManager,
                            "dialog"
                        )
                    } else if (alertDialog.type == 2) {
                        HonorGiftDialog(alertDialog).show(
                            (ActivityStack.getCurrentActivity() as FragmentActivity).supportFragmentManager,
                            "dialog"
                        )
                    } else if (alertDialog.type == 3) {
                        HonorMedalDialog(alertDialog).show(
                            (ActivityStack.getCurrentActivity() as FragmentActivity).supportFragmentManager,
                            "dialog"
                        )
                    }
                }
            }
        }
    }
}
