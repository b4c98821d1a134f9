/*
 * Shows a menu dialog pinned to the bottom of the screen, with a list of BottomMenuModel rows
 * above a cancel button. All setup happens during construction. The window gets a transparent
 * background, a 0.6 dim, full width and bottom gravity. The cancel button and the list rows are
 * wired to one OnMenuItemClickListener. Cancel calls onCancel and then closes the dialog. A click
 * on an enabled row passes its model and position to onItemClick and then closes the dialog.
 * showMenu and dismissMenu only act when the owning activity is alive and the showing state allows
 * it. Every colour argument is a resource id, resolved through ownerContext.
 */
package yx.glo.pala.customview.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dialog.BaseDialog
import yx.glo.pala.R

class BottomMenuDialog(
    //菜单item
    private val list: List<BottomMenuModel>,
    private val ownerContext: Context,
    //菜单点击事件
    private val onClickListener: OnMenuItemClickListener,
    //取消按钮文字
    private val cancelStr: String,
    //取消按钮字体大小
    private val cancelSize: Float,
    //取消按钮颜色
    @param:ColorRes @field:ColorRes private val cancelColor: Int
) : BaseDialog(ownerContext, true, R.style.sdkr_BaseDialogStyle) {
    private val tag: String = "BottomMenuDialog"

    /**
     * Created on first use inside initRecyclerView during init, which can read list because it is
     * a constructor property.
     */
    private val adapter: Adapter by lazy { Adapter(list) }

    init {
        // This must run before the findViewById calls below, or they find nothing.
        setContentView(R.layout.cb_dialog_bottom_menu)
        val window = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.6f)
            window.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        val tvClose = findViewById<TextView>(R.id.dialog_bottom_menu_cancel)
        // cancelColor is a resource id, so it is turned into a colour value here and not passed
        // straight to setTextColor.
        tvClose.setTextColor(ownerContext.getResources().getColor(cancelColor))
        tvClose.setTextSize(cancelSize)
        tvClose.setOnClickListener(
            View.OnClickListener { v: View? ->
                onClickListener.onCancel()
                dismissMenu()
            }
        )
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(ownerContext)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
        // convert registers R.id.item_layout clicks only for enabled rows, so disabled rows never
        // reach this listener. The id check ignores any other child view.
        adapter.setOnItemChildClickListener(
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val data = adapter.getItem(position) as BottomMenuModel
                if (view.getId() == R.id.item_layout) {
                    onClickListener.onItemClick(data, position)
                    dismissMenu()
                }
            }
        )
    }

    fun showMenu() {
        // Both checks stop a second show() while the dialog is visible and a show on an activity
        // that is no longer alive.
        if (isActivityAlive() && !isShowing()) {
            show()
        }
    }

    fun dismissMenu() {
        if (isActivityAlive() && isShowing()) {
            dismiss()
        }
    }

    /**
     * With the defaults, the content line is empty and convert hides it, and the row is enabled.
     */
    class BottomMenuModel @JvmOverloads
    constructor(
        //标题
        private var title: String = "",
        //内容
        private var content: String = "",
        //标题颜色
        @field:ColorRes @get:ColorRes val titleColor: Int = R.color.text_default,
        //标题字体大小
        val titleSize: Float = 14f,
        //内容颜色
        @field:ColorRes @param:ColorRes val contentColor: Int = R.color.text_gray,
        //内容字体大小
        val contentSize: Float = 12f,
        //状态标识
        private val mark: String = "0",
        //是否可点击
        val isEnable: Boolean = true
    ) {
        fun getTitle(): String {
            return title
        }

        fun getContent(): String {
            return content
        }
    }

    /**
     * Declared inner so convert can resolve colour ids through the dialog's ownerContext.
     */
    inner class Adapter(model: List<BottomMenuModel>) : BaseQuickAdapter<BottomMenuModel, BaseViewHolder>(
        R.layout.cb_item_bottom_menu, model
    ) {
        protected override fun convert(helper: BaseViewHolder, model: BottomMenuModel) {
            helper.getView<TextView>(R.id.item_title).setText(model.getTitle())
            helper.getView<TextView>(R.id.item_title).setTextColor(ownerContext.getResources().getColor(model.titleColor))
            helper.getView<TextView>(R.id.item_title).setTextSize(model.titleSize)
            // Content that is blank or only whitespace becomes GONE, which leaves no empty gap
            // under the title.
            if (!model.getContent().isBlank()) {
                helper.getView<TextView>(R.id.item_content).setVisibility(View.VISIBLE)
                helper.getView<TextView>(R.id.item_content).setText(model.getContent())
                helper.getView<TextView>(R.id.item_content).setTextColor(ownerContext.getResources().getColor(model.contentColor))
                helper.getView<TextView>(R.id.item_content).setTextSize(model.contentSize)
            } else {
                helper.getView<TextView>(R.id.item_content).setVisibility(View.GONE)
            }
            // Both branches set clickable and enabled because view holders are reused; a row bound
            // as disabled must be reset when the holder shows an enabled model.
            if (model.isEnable) {
                helper.getView<LinearLayout>(R.id.item_layout).setClickable(true)
                helper.getView<LinearLayout>(R.id.item_layout).setEnabled(true)
                helper.addOnClickListener(R.id.item_layout)
            } else {
                helper.getView<LinearLayout>(R.id.item_layout).setClickable(false)
                helper.getView<LinearLayout>(R.id.item_layout).setEnabled(false)
            }
        }
    }

    /**
     * 菜单项点击监听
     */
    interface OnMenuItemClickListener {
        fun onItemClick(model: BottomMenuModel, position: Int)
        /**
         * The empty default body lets implementers handle only item clicks.
         */
        fun onCancel() {
        }
    }
}
