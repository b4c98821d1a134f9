/*
 * Shows a full-screen dialog anchored to the top where the user picks one age range and one area
 * from two three-column grids, then confirms. initView builds the views, adapters and button
 * handlers from the constructor. The grid items are filled only when startCountdown reads the
 * filter data from HomeFilterCache. Each tap leaves only the tapped item in that grid marked
 * selected and writes its sid into that filter data. Confirm runs the optional callback and
 * dismisses, while the close icon and the empty area only dismiss.
 */
package yx.glo.pala.component.find.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.FindFilterDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import decoration.GridSpacingDecoration
import app.homefilter.HomeFilterCache
import mission.dialog.AbstractMissionDialog
import yx.glo.pala.R
import yx.glo.pala.data.bean.FilterItem
import yx.glo.pala.data.bean.http.FilterResponse
import yx.glo.pala.utils.systembar.SystemBarHelper

class FindFilterDialog2(context: Context) : AbstractMissionDialog(context)  {
    /**
     * Holds the object read from HomeFilterCache in startCountdown. Until then it is null, so taps
     * record nothing in it and confirm skips the callback.
     */
    private var filterData: FilterResponse.FilterData? = null
    private var confirmCallback: (() -> Unit)? = null
    private lateinit var viewBinding: FindFilterDialogBinding

    /**
     * Sids of the latest tapped items. They start empty and are set only by the two click
     * handlers.
     */
    private var selectedAgeSid= ""
    private var selectedAreaSid= ""

    private lateinit var filterAreaAdapter: FindFilterAdapter
    private lateinit var filterAgeAdapter: FindFilterAdapter

    /**
     * These lists back the two adapters. The click handlers index them by adapter position, so
     * they must hold the same items the grids show.
     */
    private val areaItems = mutableListOf<FilterItem>()
    private val ageItems = mutableListOf<FilterItem>()

    /**
     * The whole view is built at construction time, so the context passed in must already be an
     * Activity with a window.
     */
    init {
        initView(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun startCountdown() {
        // If the cache has no filter data, nothing is added and no item listeners are set, so both
        // grids stay empty and untappable.
        val data = HomeFilterCache.getInstance().filterData
        filterData = data
        data?.let {
            // Each section's list is appended only when it is non-null and non-empty. An empty
            // section leaves that grid unchanged.
            it.age?.list.takeIf { !it.isNullOrEmpty() }?.let {
                filterAgeAdapter.addData(it)
            }
            it.find_area?.list.takeIf { !it.isNullOrEmpty() }?.let {
                filterAreaAdapter.addData(it)
            }

            filterAgeAdapter.setOnItemClickListener { adapter, view, position ->
                onAgeItemClick(adapter, view, position)
            }

            filterAreaAdapter.setOnItemClickListener { adapter, view, position ->
                onAreaItemClick(adapter, view, position)
            }
        }

    }

    override fun cancelCountdown() {

    }

    // 年龄范围点击事件
    private fun onAgeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the item that is already selected returns early, so nothing is written and the
        // grid is not redrawn.
        if (ageItems[position].selected == 1) return

        // Single-choice pass over every item. For example, with three ages where index 1 is
        // selected, tapping index 2 sets item 2 to 1, sets items 0 and 1 to 0, and records item
        // 2's sid.
        ageItems.forEachIndexed { index, item ->
            if (index == position) {
                item.selected = 1
                selectedAgeSid = item.sid
                // The callback takes no arguments, so the choice reaches the caller only through
                // this write into the filter data object.
                filterData?.age?.selected = selectedAgeSid
            } else {
                item.selected = 0
            }
        }

        // A full refresh is used because two rows change: the old selection and the new one.
        filterAgeAdapter.notifyDataSetChanged()
    }

    // 找的区域点击事件
    private fun onAreaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same single-choice rule as the age grid, applied to the area list and to find_area in
        // the filter data.
        if (areaItems[position].selected == 1) return

        areaItems.forEachIndexed { index, item ->
            if (index == position) {
                item.selected = 1
                selectedAreaSid = item.sid
                filterData?.find_area?.selected = selectedAreaSid
            } else {
                item.selected = 0
            }
        }

        filterAreaAdapter.notifyDataSetChanged()
    }


    // 空白区域点击事件
    private fun onResetClick(view: View) {
        dismiss()
    }

    // 取消按钮点击事件
    private fun onCancelClick(view: View) {
        dismiss()
    }

    // 确认按钮点击事件
    private fun onConfirmClick(view: View) {
        confirmFilter()
    }

    // 筛选确认
    private fun confirmFilter() {
        // The callback runs only when filter data was loaded, but the dialog is dismissed in
        // either case.
        filterData?.let {
            confirmCallback?.invoke()
        }
        dismiss()
    }

    // 初始化
    fun initView(context: Context) {
        // The context is cast to Activity twice in this method, so passing any other Context
        // throws ClassCastException.
        val layoutInflater = LayoutInflater.from(context)

        viewBinding = FindFilterDialogBinding.inflate(layoutInflater, null, false)
        setContentView(viewBinding.root)

        // 设置沉浸式状态栏
        ImmersionBar.with(context as Activity, this).transparentStatusBar().statusBarDarkFont(true)
            .init()
        // The window is forced non-null. With the transparent status bar set above and a
        // MATCH_PARENT layout, the dialog covers the screen from its top edge.
        window!!.setWindowAnimations(R.style.AnimMeetDialog)
        window!!.setGravity(Gravity.TOP)
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val topLayoutParams = viewBinding.topLayout.layoutParams as LinearLayout.LayoutParams
        topLayoutParams.apply {
            // Because the window reaches under the transparent status bar, the top layout is
            // pushed down by the status bar height so it is not drawn beneath it.
            topMargin = SystemBarHelper.getStatusBarHeight(context as Activity)
        }
        viewBinding.topLayout.layoutParams = topLayoutParams

        viewBinding.rvArea.layoutManager = GridLayoutManager(context, 3)
        viewBinding.rvAge.layoutManager = GridLayoutManager(context, 3)

        // 设置找的区域 GridLayout
        viewBinding.rvArea.apply {
            addItemDecoration(
                GridSpacingDecoration(
                    3, 8, 0, 8
                )
            )
            layoutManager = GridLayoutManager(context, 3)

            // 初始化 adapter
            filterAreaAdapter = FindFilterAdapter(areaItems)
            // The adapter wraps areaItems, the same list onAreaItemClick indexes and changes
            // before calling notifyDataSetChanged.
            adapter = filterAreaAdapter
        }


        // 设置年龄范围 GridLayout
        viewBinding.rvAge.apply {
            addItemDecoration(
                GridSpacingDecoration(3, 8, 0, 12)
            )
            layoutManager = GridLayoutManager(context, 3)
            // 初始化 adapter
            filterAgeAdapter = FindFilterAdapter(ageItems)
            adapter = filterAgeAdapter
        }

        // 空白区域点击事件
        viewBinding.emptyView.setOnClickListener {
            // Tapping outside the panel dismisses without running the callback, like the close
            // icon does.
            onResetClick(it)
        }

        // 取消按钮点击事件
        viewBinding.ivClose.setOnClickListener {
            onCancelClick(it)
        }

        // 确认按钮点击事件
        viewBinding.tvFilterOk.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * A null callback makes confirm only dismiss the dialog.
     */
    fun setConfirmCallback(callback: (() -> Unit)?) {
        this.confirmCallback = callback
    }
}
