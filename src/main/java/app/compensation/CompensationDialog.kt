/*
 * Shows a compensation notice dialog filled from a GameCompensationBean, with a title, body text,
 * an image, an image caption and a confirm button with its own label. initViews first styles the
 * window, then binds the bean and wires the two buttons. Confirm may jump to a target before
 * closing, while close only dismisses. When the bean is null, nothing is bound and neither button
 * gets a listener.
 */
package app.compensation

import android.content.Context
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.GameCompensationBinding
import java.lang.ref.WeakReference
import app.holder.ConfigHolder
import click.ClickListenerWrapper
import app.jump.JumpHelper
import dialog.BaseBindingDialog
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.data.bean.game.GameCompensationBean

class CompensationDialog(
    private val ownerContext: Context,
    private val compensationBean: GameCompensationBean?
) : BaseBindingDialog<GameCompensationBinding>(ownerContext) {
    
    override fun createBinding(): GameCompensationBinding {
        return GameCompensationBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setupWindow()
        compensationBean?.let { bean ->
            with(binding) {
                titleText.text = bean.title
                contentText.text = bean.content
                ConfigHolder.getConfig().loadImage(
                    dialogGameCompensationImg,
                    bean.compensation_img,
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
                imageContent.text = bean.compensation_content
                dialogGameCompensationBt.text = bean.btn_str
                
                // 确定按钮点击事件
                dialogGameCompensationBt.setOnClickListener(ClickListenerWrapper { view: android.view.View? ->
                    onConfirmClick(bean, this@CompensationDialog, view)
                })
                
                // 关闭按钮点击事件
                dialogGameCompensationClose.setOnClickListener(ClickListenerWrapper { view: android.view.View? ->
                    onCloseClick(this@CompensationDialog, view)
                })
            }
        }
    }

    // 设置窗口属性
    private fun setupWindow() {
        // If the dialog has no window, none of these styles is applied; a dim amount of 0 leaves
        // the content behind the dialog undimmed.
        window?.apply {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
            setDimAmount(0.0f)
        }
    }

    // 处理确定按钮点击事件
    private fun onConfirmClick(bean: GameCompensationBean, dialog: CompensationDialog, view: android.view.View?) {
        // 处理跳转逻辑
        if (!bean.btn_uri_type.isNullOrEmpty()) {
            JumpHelper.jumpByKey(
                WeakReference(ActivityStack.getCurrentActivity()),
                bean.btn_uri_type,
                bean.btn_uri_params
            )
        }
        
        // 关闭弹窗
        dialog.dismiss()
    }

    // 处理关闭按钮点击事件
    private fun onCloseClick(dialog: CompensationDialog, view: android.view.View?) {
        // 关闭弹窗
        dialog.dismiss()
    }
}
