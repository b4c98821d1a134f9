/*
 * Shows a full-width guide dialog with the number of free matches, a horizontal carousel of guide
 * images from a GuidImgsBean, a close icon and an action that starts matching. The layout is
 * inflated and bound in init, and all content, the carousel and the click listeners are set in
 * onAttachedToWindow. Back press and outside touches cannot close it, so the user leaves through
 * one of the two buttons.
 */
package guid

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeGuideMatchDialogBinding
import dialog.BaseDialog
import app.match.MatchLauncher
import app.util.AppUtils
import yx.glo.pala.R
import com.welviren.component.find.view.automatch.CarouselLayoutManager
import com.welviren.component.find.view.automatch.CarouselScaleTransformer
import yx.glo.pala.component.home.dialog.guid.adapter.CaroseZoomAdaptercom
import yx.glo.pala.data.bean.guid.GuidImgsBean

class HomeGuidMatchDialog(context: Context, private var guidData:GuidImgsBean?) : BaseDialog(context),View.OnClickListener{
    private var binding :  HomeGuideMatchDialogBinding? = null
    init {
        window?.let {
            it.setContentView(R.layout.dialog_home_guid_match)
            binding = HomeGuideMatchDialogBinding.bind(it.findViewById(R.id.dialog_general_relayout))
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindContent()
    }

    override fun show() {
        super.show()
    }

    private fun bindContent() {
        binding?.let {
            it.closeIcon.setOnClickListener(this)
            it.actionText.setOnClickListener(this)
            // A null bean or null free_num counts as 0.
            val freeNum = guidData?.free_num ?: 0
            // The count is inserted through the format specifiers of match_num_text, and the
            // result is rendered as HTML.
            it.titleText.text = Html.fromHtml(String.format(AppUtils.getString(R.string.match_num_text), freeNum))
            // Shows the count with a leading asterisk, for example "*3".
            it.freeNumText.text = "*${freeNum}"
            // INVISIBLE rather than GONE keeps the badge's space when the count is 0 or less, so
            // the surrounding views do not shift.
            if (freeNum > 0) {
                it.freeLayout.visibility = View.VISIBLE
            } else {
                it.freeLayout.visibility = View.INVISIBLE
            }
            // toMutableList makes a new list, so the adapter holds its own copy rather than
            // guidData.imgs; a null image list passes null.
            val adapter = CaroseZoomAdaptercom(R.layout.rec_guid_match_view, this.guidData?.imgs?.toMutableList())
            val layoutManager = CarouselLayoutManager(context, RecyclerView.HORIZONTAL, true)
            layoutManager.setItemTransformer(CarouselScaleTransformer())
            layoutManager.setMaxVisibleItems(2)
            it.recyclerView?.layoutManager = layoutManager
            it.recyclerView?.adapter = adapter
            // 选中项变化时只读取图片数量，结果未使用
            layoutManager.addOnItemSelectionListener { _ ->
                guidData?.imgs?.size
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding?.closeIcon) {
            dismiss()
        }
        if (v == binding?.actionText) {
            // Matching starts before the dialog closes, and each tap on the action text launches
            // it again.
            MatchLauncher.launch()
            dismiss()
        }
    }
}
