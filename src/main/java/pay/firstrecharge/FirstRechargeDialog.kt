/*
 * Shows a fixed-size, non-cancelable dialog with the first-recharge rewards: five award slots,
 * each an image and a text, filled from the bean's award list. Three buttons lead out: close,
 * start a video match, or jump to the shop target named in the bean. Every button ends in
 * closeDialog, so the overridden dismiss reports onDenied to the listener on every exit. The match
 * path also calls onAccepeted first and posts a success event after the dialog is dismissed.
 */
package pay.firstrecharge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.FirstRechargeResultBinding
import click.ClickListenerWrapper
import dialog.BaseDialog
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import app.listener.DialogListener
import app.storage.SettingKeys
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.event.pay.FirstRechargeSuccessEvent
import yx.glo.pala.data.bean.pay.PayFirstNewBean
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

class FirstRechargeDialog(
    private val mContext: Context,
    private val bean: PayFirstNewBean,
    private val dialogListener: DialogListener?
) : BaseDialog(mContext) {

    /**
     * UI view
     */
    private lateinit var viewBinding: FirstRechargeResultBinding

    init {
        viewBinding = FirstRechargeResultBinding.inflate(LayoutInflater.from(mContext))
        setContentView(viewBinding.root)

        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(yx.glo.pala.R.style.sdkr_animScale)
            decorView.setPadding(0, 0, 0, 0)
            // Both width and height go through widthPx, so the height scales with screen width,
            // not screen height.
            setLayout(ScreenAdapter.widthPx(375F), ScreenAdapter.widthPx(554f))
        }

        // Back press and outside touches do not close it, so the buttons are the only way out for
        // the user.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 更新 UI 显示
        ImageLoader.loadWithCache(mContext, viewBinding.inLayout.firstItem1Img, bean.award_list?.get(0)?.pic, R.color.transparent)
        viewBinding.inLayout.firstItem1Text.text = bean.award_list?.get(0)?.info

        ImageLoader.loadWithCache(mContext, viewBinding.inLayout.firstItem2Img, bean.award_list?.get(1)?.pic, R.color.transparent)
        viewBinding.inLayout.firstItem2Text.text = formatInfo(bean.award_list?.get(1)?.info)

        ImageLoader.loadWithCache(mContext, viewBinding.inLayout.firstItem3Img, bean.award_list?.get(2)?.pic, R.color.transparent)
        viewBinding.inLayout.firstItem3Text.text = formatInfo(bean.award_list?.get(2)?.info)

        ImageLoader.loadWithCache(mContext, viewBinding.inLayout.firstItem4Img, bean.award_list?.get(3)?.pic, R.color.transparent)
        viewBinding.inLayout.firstItem4Text.text = formatInfo(bean.award_list?.get(3)?.info)

        ImageLoader.loadWithCache(mContext, viewBinding.inLayout.firstItem5Img, bean.award_list?.get(4)?.pic, R.color.transparent)
        viewBinding.inLayout.firstItem5Text.text = formatInfo(bean.award_list?.get(4)?.info)

        // 绑定点击事件
        viewBinding.firstrResultClose.setOnClickListener(ClickListenerWrapper(::onCloseClick))
        viewBinding.firstrResultBt.setOnClickListener(::onGoMatchClick)
        viewBinding.firstrResultBtMyShop.setOnClickListener(ClickListenerWrapper(::onShopClick))
    }

    /**
     * 奖品说明处理
     */
    private fun formatInfo(str:String?):String{
        // Null or blank input becomes an empty string.
        if(str.isNullOrBlank()) return ""
        // Turns the two-character marker into a line break, for example "A_nB" becomes "A",
        // newline, "B".
        return str.replace("_n","\n")
    }

    /**
     * 关闭按钮被点击了
     */
    private fun onCloseClick(view: View) {
        closeDialog()
    }

    /**
     * 匹配按钮点击
     */
    private fun onGoMatchClick(view: View) {
        val intent = Intent(mContext, MissionMatchActivity::class.java)
        intent.putExtra(SettingKeys.AV_CHAT_TYPE, AgoraAVChatType.VIDEO.value)
        mContext.startActivity(intent)
        // The listener gets onAccepeted here, and then onDenied too when closeDialog dismisses the
        // dialog.
        dialogListener?.onAccepeted("")
        closeDialog()
        EventBus.getDefault().post(FirstRechargeSuccessEvent())
    }

    /**
     * 我的商城按钮点击
     */
    private fun onShopClick(view: View) {
        // The jump happens only with a non-blank type, and missing params become an empty string.
        // The dialog closes either way.
        if (!bean.dress_uri_type.isNullOrBlank()) {
            JumpHelper.jumpByKey(WeakReference(mContext), bean.dress_uri_type, bean.dress_uri_params ?: "")
        }
        closeDialog()
    }


    fun show2() {
        show()
    }

    override fun dismiss() {
        // The listener is told after the dialog is dismissed, whichever path led here.
        super.dismiss()
        dialogListener?.onDenied()
    }

    fun closeDialog() {
        dismiss()
    }

}
