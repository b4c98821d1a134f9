/*
 * Shows a centered medal dialog built from the AlertDialogDTO held in the fragment arguments.
 * onCreateView inflates the binding, and onViewCreated then fills the images, name, progress and
 * list from the DTO and adds a scroll listener. onStart sizes the window to its content. While the
 * list scrolls, barView slides along the scrollbarView track in proportion to the scroll offset.
 * binding and adapter are the shared state that every step reaches through safe calls.
 */
package yx.glo.pala.component.my.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogHonorModelBinding
import agora.LanguageManager
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.my.adapter.HonorActivityItemAdapter
import yx.glo.pala.data.bean.HonorOfModelListBean.AlertDialogDTO

/**
 * 勋章弹框
 */
class HonorMedalDialog() : DialogFragment() {

    /**
     * The argument key must match the one the dialogData getter reads, and the DTO must be
     * Serializable to go into the Bundle.
     */
    constructor(dialogData: AlertDialogDTO) : this() {
        arguments = Bundle().apply { putSerializable("alert_data", dialogData) }
    }

    // Kept in the arguments, so a dialog the system re-creates shows the same data.
    private val dialogData get() = arguments?.getSerializable("alert_data") as? AlertDialogDTO

    /**
     * This is null until onCreateView runs, so any view update made before then does nothing.
     */
    private var binding: DialogHonorModelBinding? = null
    private var adapter: HonorActivityItemAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is used; otherwise the dialog takes the
        // msDialogTheme style.
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            Dialog(requireContext(), R.style.msDialogTheme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogHonorModelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here rather than at creation, and it wraps its content in both
        // directions and sits in the center.
        dialog?.window?.apply {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * The layout manager and adapter must be set before bindAlertData, or adapter is still null
     * and setNewData drops the list.
     */
    fun initView() {
        binding?.msgRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = HonorActivityItemAdapter()
        binding?.msgRecycler?.adapter = adapter

        // 绑定数据
        bindAlertData(dialogData)

        // 监听滚动，更新 barView 位置
        binding?.msgRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                syncDecorOffset()
            }
        })

        // 关闭按钮
        binding?.modelCancel?.setOnClickListener { dismiss() }
    }

    fun bindAlertData(alertData: AlertDialogDTO?) {
        // A null DTO leaves every view as the layout defines it.
        alertData?.let {
            // 1. 显示勋章图片（带占位图）
            ImageLoader.loadWithContext(binding?.modelImage, it.medal_img, R.drawable.ic_placeholder_dark)

            // 2. 显示勋章名称图片
            ImageLoader.loadDiskCached(context, binding?.modelImgImage, it.medal_name_img, false)

            // 3. 设置勋章名称
            binding?.modelImgText?.text = it.medal_name

            // 4. 设置勋章字体大小（如果有配置）
            if (it.medal_font != 0) {
                val fontSize = it.medal_font.toFloat()
                // Kotlin's textSize setter takes sp, so a medal_font of 18 gives 18sp, and 0 keeps
                // the layout size.
                binding?.modelImgText?.textSize = fontSize
            }

            // 5. 设置勋章名称字体（非中文时使用 DIN Condensed）
            if (!LanguageManager.getInstance().isChinese()) {
                binding?.modelImgText?.setFontPath("font/din_condensed.ttf")
            }

            // 6. 设置点亮方式描述
            binding?.modelWay?.text = it.light_way ?: ""

            // 7. 设置列表标题
            binding?.msgTitle?.text = it.list_tips ?: ""

            // 8. 设置点亮方式字体大小
            if (it.light_way_font != 0) {
                val fontSize = it.light_way_font.toFloat()
                binding?.modelWay?.textSize = fontSize
            }

            // 9. 设置进度百分比文字
            binding?.activityNum?.text = "${it.display_progress}%"

            // 10. 设置进度条
            binding?.modelProgress?.setHonorProgress(it.display_progress, "", false)

            // 11. 绑定活动列表数据（直接传入列表，不修改）
            adapter?.setNewData(it.list)

            // 12. 列表项数量<=3时，隐藏滚动条
            if (it.list.size <= 3) {
                // There is no else branch, so the bars are only ever hidden here and are never
                // shown again by this code. A list of 4 or more leaves them as the layout has
                // them.
                binding?.scrollbarView?.visibility = View.GONE
                binding?.barView?.visibility = View.GONE
            }

            // 13. 列表为空时，显示无数据占位图
            if (it.list.size == 0) {
                // An empty list also passes the size check above, so it both hides the bars and
                // shows the placeholder.
                binding?.emptyLayout?.visibility = View.VISIBLE
            } else {
                binding?.emptyLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * The result is the offset divided by the range, times the track bottom. For example, with a
     * range of 2000, an offset of 500, a topMargin of 20 and a track height of 300, trackBottom is
     * 320 and the bar's y is 80.
     */
    private fun syncDecorOffset() {
        binding?.msgRecycler?.let { recycler ->
            val range = recycler.computeVerticalScrollRange()
            recycler.computeVerticalScrollExtent()
            val offset = recycler.computeVerticalScrollOffset()

            // 滚动条轨道底部位置：上边距 + 轨道高度
            val trackBottom = binding?.scrollbarView?.let { track ->
                val trackTop = (track.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                // If scrollbarView is absent, this is null and the bar is not moved.
                binding?.scrollbarView?.height?.plus(trackTop)
            }
            val thumbHeight = binding?.barView?.height!!

            if (trackBottom != null) {
                // The 1.0f forces float division, because Int division would round 500/2000 down
                // to 0.
                binding?.barView?.y = offset * 1.0f / range * trackBottom
            }
        }
    }
}
