/*
 * Shows a popularity description dialog whose title and content come from a server request.
 * initViews styles the window, wires the close button and then starts the request. When a non-null
 * bean arrives, its title and content fill the two text views.
 */
package yx.glo.pala.component.my.dialog

import com.drake.net.utils.scopeNetLife
import android.content.Context
import app.ui.binding.DialogPopularityDescBinding
import com.drake.net.Post
import dialog.BaseBindingDialog
import click.ClickListenerWrapper
import app.urlconfig.DomainConfig
import yx.glo.pala.data.bean.popularity.PopularityNewDescBean

/**
 * 人气说明弹框
 */
class PopularityDescDialog(private val context: Context) : BaseBindingDialog<DialogPopularityDescBinding>(context) {

    /**
     * 创建 ViewBinding
     */
    override fun createBinding(): DialogPopularityDescBinding {
        return DialogPopularityDescBinding.inflate(layoutInflater)
    }

    /**
     * 初始化视图和事件
     */
    override fun initViews() {
        setupWindow()

        binding.closeButton.setOnClickListener(ClickListenerWrapper { dismiss() })

        getData()
    }

    /**
     * 设置窗口样式
     */
    private fun setupWindow() {
        // The styling calls run only when a window exists.
        window?.let {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)

        }
    }

    /**
     * 获取新用户说明内容
     */
    private fun getData() {
        // The request scope is tied to closeButton, so the call ends along with that view.
        binding.closeButton.scopeNetLife {
            val bean = Post<PopularityNewDescBean?>(DomainConfig.getAPIUrl("/account/getNewUserExplain")) {
                param("page", "1")
            }.await()
            // A null response leaves both texts as they are in the layout.
            bean?.let {
                binding.titleText.text = it.title  // 设置标题
                binding.contentText.text = it.content  // 设置内容
            }
        }
    }
}
