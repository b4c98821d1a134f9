/*
 * Shows a medal's progress header above a three-column grid of gifts, with a custom scrollbar
 * thumb that follows the grid's scrolling. The data travels through the fragment arguments into
 * initView. initView builds the grid and its adapter before it calls bindAlertData, so the list
 * can reach the adapter. Each scroll event then calls updateTopViewOffset, which moves the thumb
 * in proportion to how far the grid has scrolled. This dialog leaves the dialog's cancel settings
 * at their defaults.
 */
package yx.glo.pala.component.my.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HonorModelGiftBinding
import agora.LanguageManager
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.my.adapter.HonorGiftListAdapter
import yx.glo.pala.data.bean.HonorOfModelListBean

class HonorGiftDialog: DialogFragment {
    // Kept in the arguments, so a dialog the system re-creates shows the same data.
    private val dialogData get() = arguments?.getSerializable("alert_data") as? HonorOfModelListBean.AlertDialogDTO
    private var binding: HonorModelGiftBinding? = null
    /**
     * Created in initView, so if bindAlertData runs before that the header is filled but the gift
     * list is dropped.
     */
    private var giftAdapter: HonorGiftListAdapter? = null

    constructor()

    constructor(data: HonorOfModelListBean.AlertDialogDTO){
        arguments = Bundle().apply { putSerializable("alert_data", data) }
    }
    /**
     * A null alertData leaves every view as it was.
     */
    fun bindAlertData(alertData: HonorOfModelListBean.AlertDialogDTO?){
        alertData?.let {
            ImageLoader.loadWithContext(binding?.dialogHonorModelGiftModel, it.medal_img, R.drawable.ic_placeholder_dark)
            ImageLoader.loadDiskCached(context, binding?.dialogHonorModelGiftModelImg, it.medal_name_img, false)
            binding?.run {
                dialogHonorModelGiftModelImgText.text=it.medal_name

                if (!LanguageManager.getInstance().isChinese()){
                    dialogHonorModelGiftModelImgText.setFontPath("font/din_condensed.ttf")
                }
                honorModelGiftNum.text= "${it.display_progress}%"
                dialogHonorModelGiftModelProgress.setHonorProgress(it.display_progress,"${it.display_finished}/${it.display_target}",false)
                dialogHonorModelGiftModelWay.text=it.light_way
                // A null list_tips clears the title text instead of keeping the layout's text.
                dialogHonorModelGiftMsgTitle.text= it.list_tips?:""
            }

            if (it.medal_font!=0){
                val size = it.medal_font.toFloat()
                binding?.dialogHonorModelGiftModelImgText?.setTextSize(size)
            }

            if (it.light_way_font!=0){
                val size = it.light_way_font.toFloat()
                binding?.dialogHonorModelGiftModelWay?.setTextSize(size)
            }

            giftAdapter?.setNewData(it.list)

            // With three columns, six or fewer gifts fill at most two rows, so the custom track
            // and thumb are hidden; seven gifts start a third row and keep them visible.
            if (it.list.size <=6){
                binding?.dialogHonorModelScrollbar?.visibility = View.GONE
                binding?.dialogHonorModelBar?.visibility = View.GONE
            }
        }
    }

    fun initView() {
        // The layout manager and adapter have to be attached before bindAlertData, which hands the
        // list to giftAdapter.
        binding?.dialogHonorModelGiftMsgRec?.layoutManager=GridLayoutManager(context, 3)
        giftAdapter=HonorGiftListAdapter()
        binding?.dialogHonorModelGiftMsgRec?.adapter=giftAdapter
        bindAlertData(dialogData)

        binding?.dialogHonorModelGiftMsgRec?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateTopViewOffset()
                }
            })

        binding?.dialogHonorModelGiftModelCancel?.setOnClickListener { dismissOnClick(it) }
    }

    /**
     * Places the thumb at the scrolled fraction of the content times the travel distance, which is
     * the track height plus its top margin. For example, offset 300 of range 1200 with a 180 high
     * track and a 20 margin gives y = 0.25 × 200 = 50.
     */
    private fun updateTopViewOffset() {
        val rv: RecyclerView = binding?.dialogHonorModelGiftMsgRec ?:return

        val totalItemCount = rv.computeVerticalScrollRange() //总高度范围
        val recyclerViewHeight = rv.computeVerticalScrollExtent() // 用户看到的可用高度
        val scrolledY = rv.computeVerticalScrollOffset() // 已经滚动过的高度 0-totalItemCount之间

        // 自定义滚动条的滑动范围: 上边距 + 高度
        val myScroolbar = binding?.dialogHonorModelScrollbar
        val distance = myScroolbar?.let {
            // Layout params without margins count as a top margin of 0.
            val topMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            binding?.dialogHonorModelScrollbar?.height?.plus(topMargin)
        } //space距离
        // bar的高度
        val remainHeight = binding?.dialogHonorModelBar?.height!!
        // When the scrollbar view is absent, distance is null and the thumb stays where it is.
        distance?.let {
            binding?.dialogHonorModelBar?.y = (1.0f * scrolledY  / totalItemCount) * (it)
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else Dialog(requireContext(), R.style.msDialogTheme)
    }

    /**
     * No setCancelable calls are made here, so the back key and outside touches can also close
     * this dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HonorModelGiftBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The size and gravity are applied here because the dialog window exists by onStart: wrap
        // content on both axes and centered.
        val window = dialog?.window
        if (window != null) {
            window.attributes.width = LinearLayout.LayoutParams.WRAP_CONTENT
            window.attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
