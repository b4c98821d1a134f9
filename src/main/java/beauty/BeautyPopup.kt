/*
 * Shows a bottom popup with five effect tabs: beauty, makeup, style, filter and sticker. The tabs
 * share one RecyclerView, one strength seek bar and one reset control. currentMode records the
 * open tab, and the seek bar and reset callbacks branch on it. Each tab swaps the adapter and
 * layout, and loads its list once through BeautyInfoDepository. Item clicks and seek-bar moves go
 * to the listener (wrapped in BeautySelectDispatcher). They also go straight to the Agora engine
 * as JSON extension properties. The chosen effects are saved through beautyInfoService as a
 * BeautyConfig.
 */
package beauty

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.ClickGuard
import app.dialogs.ConfirmDialog2
import app.ui.binding.PopupwindowBeautyNewLayoutBinding
import app.util.AppUtils
import app.util.Logger2
import app.util.NetworkUtils2

import beauty.cache.SenseBeautyCache
import beauty.service.BeautyDataCallback
import beauty.service.BeautyInfoService
import beauty.service.BeautySelectDispatcher
import beauty.service.BeautySelectListener

import com.chad.library.adapter.base.BaseQuickAdapter

import org.json.JSONObject

import ui.image.dpToPx

import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyConfig
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyInfoDepository
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerState
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleParentBean
import yx.glo.pala.thirds.av.agora.beauty.view.BeautyFaceAdapter
import yx.glo.pala.thirds.av.agora.beauty.view.FilterAdapter
import yx.glo.pala.thirds.av.agora.beauty.view.MakeupAdapter
import yx.glo.pala.thirds.av.agora.beauty.view.StickerAdapter
import yx.glo.pala.thirds.av.agora.beauty.view.StyleChildAdapter
import yx.glo.pala.thirds.av.agora.beauty.view.StyleParentAdapter
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager

/**
 * The popup is its own click listener for the tabs and reset controls, and its own listener for
 * the strength seek bar, so onClick and the SeekBar callbacks below receive those events.
 */
class BeautyPopup(
    private val context: Context,
    val beautyInfoService: BeautyInfoService,
    onBeautySelect: BeautySelectListener?
) : PopupWindow(context),
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the constructor listener until init wraps it in a BeautySelectDispatcher; from then on
     * every notification goes through the wrapper, and outside code can read it but not replace
     * it.
     */
    var onBeautySelect: BeautySelectListener? = onBeautySelect
        private set

    private lateinit var viewBinding: PopupwindowBeautyNewLayoutBinding
    /**
     * Assigned only in init, with a new BeautyConfig when the service returns null, so the later
     * beautyConfig!! calls find a value.
     */
    private var beautyConfig: BeautyConfig? = null
    private lateinit var compareView: View
    /**
     * Each loaded flag is set only inside its success callback, so reopening a tab before the
     * first load answers requests the list again.
     */
    private var filterLoaded = false
    private var makeupLoaded = false
    /**
     * Index into faceAdapter of the beauty item that the seek bar edits while currentMode is 0.
     */
    private var selectedIndex = 0
    /**
     * 0 beauty, 1 makeup, 2 style, 3 filter, 4 sticker; the seek bar and reset callbacks handle
     * only 0 to 2, so on filter and sticker the bar moves the label and nothing else.
     */
    private var currentMode = 0
    private var styleLoaded = false
    private var stickerLoaded = false
    /**
     * Stays 0 until the seek bar has been laid out; moveSeekBarThumb treats 0 as "not measured
     * yet".
     */
    private var seekBarWidth = 0
    private var seekBar: SeekBar? = null
    private var progressText: TextView? = null
    private lateinit var beautyTab: TextView
    private lateinit var makeupTab: TextView
    private lateinit var styleTab: TextView
    private lateinit var filterTab: TextView
    private lateinit var stickerTab: TextView
    private lateinit var resetTab: TextView
    private lateinit var resetIcon: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var selectLine: View
    /**
     * group_id of the style group last opened; styleToParam turns it into the engine parameter,
     * and it is the key for getStyle and putStyle.
     */
    private var selectedStyleGroupId = 0
    private var panelView: View? = null
    private lateinit var bottomLayout: View


    /**
     * Lazy, so the color resource is read on first use, after the context exists.
     */
    private val colorSelected by lazy { context.resources.getColor(R.color.main_color) }
    private val colorNormal by lazy { Color.parseColor("#FFFFFF") }

    /**
     * Unlike the other adapters it starts with data from beautyInfoService, so init can select
     * item 0 at once.
     */
    private val faceAdapter by lazy { BeautyFaceAdapter(beautyInfoService.getBeautyParams()) }
    private val makeupAdapter by lazy { MakeupAdapter(ArrayList<MakeupsItem>()) }
    private val filterAdapter by lazy { FilterAdapter(ArrayList<FilterItem>()) }
    private val styleParentAdapter by lazy { StyleParentAdapter(ArrayList<StyleParentBean>()) }
    private val styleChildAdapter by lazy { StyleChildAdapter(ArrayList<StyleBean>()) }
    private val stickerAdapter by lazy {
        StickerAdapter(ArrayList<StickBean>())
    }

    init {
        // The binding is inflated detached because PopupWindow takes its root as contentView
        // instead of a parent view.
        viewBinding = PopupwindowBeautyNewLayoutBinding.inflateDetached(LayoutInflater.from(context))
        contentView = viewBinding.root
        // Gives the popup a fully transparent background drawable, so only the inflated layout is
        // visible.
        setBackgroundDrawable(ColorDrawable(0))
        // A fresh BeautyConfig stands in when nothing has been saved, so every later save has an
        // object to write.
        beautyConfig = beautyInfoService.getBeautyConfig() ?: BeautyConfig()
        animationStyle = R.style.FlowerAnimBottom
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        panelView = viewBinding.beautySeekBarLayout
        seekBar = viewBinding.beautySeekBar
        compareView = viewBinding.beautyCompare
        // 按住对比按钮时关闭美颜，松开后恢复
        compareView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                this.onBeautySelect?.setBeautyEnabled(false)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                this.onBeautySelect?.setBeautyEnabled(true)
            }
            true
        }
        // Before layout the width is 0, so it is read in a posted runnable that runs after the bar
        // has been measured.
        seekBar?.post {
            seekBarWidth = seekBar?.width ?: 0
        }
        seekBar?.setOnSeekBarChangeListener(this)
        progressText = viewBinding.beautySeekBarText
        beautyTab = viewBinding.beautyMeiyan
        makeupTab = viewBinding.beautyMeizhuang
        styleTab = viewBinding.beautyStyle
        filterTab = viewBinding.beautyFilter
        stickerTab = viewBinding.beautySticker
        resetTab = viewBinding.beautyResetText
        resetIcon = viewBinding.beautyResetIcon
        recyclerView = viewBinding.beautyRecyclerView
        selectLine = viewBinding.beautySelectLine
        bottomLayout = viewBinding.beautyBottomLayout
        recyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        // The wrap must happen before selectBeautyTab below, because selecting item 0 already
        // notifies the listener.
        this.onBeautySelect = BeautySelectDispatcher(this.onBeautySelect)
        faceAdapter.setOnItemClickListener { _, _, position -> selectBeautyItem(position) }
        makeupAdapter.setOnItemClickListener { adapter, _, position -> onMakeupItemClick(adapter, position) }
        filterAdapter.setOnItemClickListener { adapter, _, position -> onFilterItemClick(adapter, position) }
        styleParentAdapter.setOnItemClickListener { adapter, _, position -> onStyleParentItemClick(adapter, position) }
        styleChildAdapter.setOnItemClickListener { adapter, _, position -> onStyleChildItemClick(adapter, position) }
        stickerAdapter.setOnItemClickListener { adapter, _, position -> onStickerItemClick(adapter, position) }
        beautyTab.setOnClickListener(this)
        styleTab.setOnClickListener(this)
        makeupTab.setOnClickListener(this)
        filterTab.setOnClickListener(this)
        stickerTab.setOnClickListener(this)
        resetIcon.setOnClickListener(this)
        resetTab.setOnClickListener(this)
        // Sets the horizontal list layout before the beauty tab attaches faceAdapter, matching
        // what onClick does when the beauty tab is tapped.
        updateRecyclerLayout(false)
        selectBeautyTab()
    }

    /**
     * 把 0 和 1 替换为与之相近的强度值
     */
    private fun clampStrength(value: Float): Float {
        // Only exact 0 and 1 change: progress 0 gives 0.00001, progress 100 gives 0.99999,
        // progress 50 stays 0.5. Only onProgressChanged uses it; onStopTrackingTouch passes the
        // raw value.
        if (value == 0f) return 0.00001f
        if (value == 1f) return 0.99999f
        return value
    }

    /**
     * 风格分组 id 转换为美颜参数 id
     */
    private fun styleToParam(style: Int): Int {
        // Group ids 1 to 7 each get their own parameter; any other id, including the initial 0,
        // falls to 410, the same parameter the makeup code sends.
        return when (style) {
            1 -> 402
            2 -> 405
            3 -> 403
            4 -> 404
            5 -> 408
            6 -> 407
            7 -> 406
            else -> 410
        }
    }



    /**
     * Every tab select first paints all five tabs normal, then moveSelectLine colors the chosen
     * one and moves the underline.
     */
    private fun selectBeautyTab() {
        currentMode = 0
        beautyTab.setTextColor(colorNormal)
        makeupTab.setTextColor(colorNormal)

        styleTab.setTextColor(colorNormal)

        filterTab.setTextColor(colorNormal)
        stickerTab.setTextColor(colorNormal)
        moveSelectLine(beautyTab)
        resetIcon.visibility = View.VISIBLE
        resetTab.visibility = View.VISIBLE
        recyclerView.adapter = faceAdapter
        // Always starts from the first item, so an earlier beauty-item selection is not kept when
        // the tab is reopened. This also moves the bar to that item's value.
        selectBeautyItem(0)
        panelView?.visibility = View.VISIBLE
    }



    private fun selectFilterTab() {
        currentMode = 3
        beautyTab.setTextColor(colorNormal)

        makeupTab.setTextColor(colorNormal)

        styleTab.setTextColor(colorNormal)

        filterTab.setTextColor(colorNormal)

        stickerTab.setTextColor(colorNormal)
        moveSelectLine(filterTab)
        resetIcon.visibility = View.GONE
        resetTab.visibility = View.GONE
        // The panel is hidden because a filter has no strength to adjust.
        panelView?.visibility = View.INVISIBLE
        recyclerView.adapter = filterAdapter

        if (filterLoaded) return
        BeautyInfoDepository.getInstance().getFilterItems(object : BeautyDataCallback<List<FilterItem>>{
            override fun onSuccess(data: List<FilterItem>) {
                filterLoaded = true
                filterAdapter.replaceData(data)
                // The "none" entry is inserted at position 0 after the list is replaced, and
                // onFilterItemClick treats position 0 as clearing the filter.
                filterAdapter.addData(0, FilterItem().apply { name = "none" })
                val config = beautyConfig
                val path = config?.filterItem?.cachePath
                filterAdapter.selectByPath(path)
                // After the first load the saved filter is sent to the listener only, not the
                // engine: a non-empty path selects it, and anything else clears the filter. The
                // extra null check lets the compiler treat path as non-null.
                if (!TextUtils.isEmpty(path) && path != null) {
                    onBeautySelect?.onFilterSelected(path)
                } else {
                    onBeautySelect?.onFilterCleared()
                }
            }

        })

    }


    private fun selectMakeupTab() {
        currentMode = 1
        beautyTab.setTextColor(colorNormal)

        styleTab.setTextColor(colorNormal)

        makeupTab.setTextColor(colorNormal)

        filterTab.setTextColor(colorNormal)

        stickerTab.setTextColor(colorNormal)
        moveSelectLine(makeupTab)
        resetIcon.visibility = View.GONE
        resetTab.visibility = View.GONE
        // Runs before the adapter swap, so the panel matches the makeup selection already held,
        // with position 0 ("none") hiding it.
        updateMakeupDot()
        recyclerView.adapter = makeupAdapter

        if (makeupLoaded) return
        BeautyInfoDepository.getInstance()
            .getStyleItems(object : BeautyDataCallback<List<MakeupsItem>>{
                override fun onSuccess(data: List<MakeupsItem>) {
                    makeupLoaded = true
                    makeupAdapter.replaceData(data)
                    makeupAdapter
                        .addData(0, MakeupsItem().apply { name = "none" })
                    val config = beautyConfig
                    val path = config?.makesUpItem?.cachePath
                    val strength = beautyConfig?.makesUpItem?.strength
                    makeupAdapter.selectByPath(path)

                    if (!TextUtils.isEmpty(path) && path != null) {
                        // A saved makeup without a strength falls back to 0.5, so the bar shows 50
                        // and the listener receives 0.5.
                        val makeupStrength = strength ?: 0.5f
                        onBeautySelect?.onMakeupStrength(path, makeupStrength)
                        panelView?.visibility = View.VISIBLE
                        setProgressValue((makeupStrength * 100).toInt())
                    } else {
                        onBeautySelect?.onMakeupCleared()
                    }
                }

            })
    }

    /**
     * Position 0 is the "none" entry, which has no strength, so the slider panel is hidden there
     * and shown for any real makeup.
     */
    private fun updateMakeupDot() {
        if (makeupAdapter.getSelectedPosition() == 0) {
            panelView?.visibility = View.INVISIBLE
        } else {
            panelView?.visibility = View.VISIBLE
        }
    }

    /**
     * The underline is constrained to both edges of the tab, which centers it under the tab;
     * assigning layoutParams back makes the new constraints take effect.
     */
    private fun moveSelectLine(view: TextView) {
        view.setTextColor(colorSelected)
        val layoutParams = selectLine.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftToLeft = view.id
        layoutParams.startToStart = view.id
        layoutParams.rightToRight = view.id
        layoutParams.endToEnd = view.id
        selectLine.layoutParams = layoutParams
    }



    /**
     * Reads the style child list, where position 0 is the back entry and 1 is "none"; neither has
     * a strength, so the panel is hidden for them.
     */
    private fun updateFilterDot() {
        if (styleChildAdapter.getSelectedPosition() == 0 || styleChildAdapter.getSelectedPosition() == 1) {
            panelView?.visibility = View.INVISIBLE
        } else {
            panelView?.visibility = View.VISIBLE
        }
    }

    private fun selectStyleTab() {
        // Returns before the layout is reset, so tapping the style tab again leaves the open
        // group's child list on screen. onClick has already switched to the horizontal list by
        // then.
        if (currentMode == 2) return
        currentMode = 2
        beautyTab.setTextColor(colorNormal)

        makeupTab.setTextColor(colorNormal)

        styleTab.setTextColor(colorNormal)

        filterTab.setTextColor(colorNormal)

        stickerTab.setTextColor(colorNormal)
        moveSelectLine(styleTab)
        resetIcon.visibility = View.VISIBLE
        resetTab.visibility = View.VISIBLE
        recyclerView.adapter = styleParentAdapter
        panelView?.visibility = View.INVISIBLE
        if (styleLoaded) return
        // The parent list gets no extra entries; the back and "none" entries are added only to the
        // child list when a group is opened.
        BeautyInfoDepository.getInstance().getMakeupsItems(object : BeautyDataCallback<List<StyleParentBean>>{
            override fun onSuccess(data: List<StyleParentBean>) {
                styleLoaded = true
                styleParentAdapter.setNewData(data)
            }

        })
    }

    /**
     * Setting progress from code still fires onProgressChanged when the value changes, so in modes
     * 0 to 2 this also pushes the strength to the engine. Example: a value of 0.35 gives progress
     * 35.
     */
    private fun setProgressValue(progress: Int) {
        seekBar?.progress = progress
        progressText?.text = progress.toString()
        moveSeekBarThumb(progress / 100f)
    }

    private fun selectStickerTab() {
        currentMode = 4
        beautyTab.setTextColor(colorNormal)

        makeupTab.setTextColor(colorNormal)

        styleTab.setTextColor(colorNormal)

        filterTab.setTextColor(colorNormal)

        stickerTab.setTextColor(colorNormal)
        moveSelectLine(stickerTab)
        resetIcon.visibility = View.GONE
        resetTab.visibility = View.GONE
        panelView?.visibility = View.INVISIBLE
        recyclerView.adapter = stickerAdapter

        if (stickerLoaded) return
        BeautyInfoDepository.getInstance().getStickerItems(object : BeautyDataCallback<List<StickBean>> {
            override fun onSuccess(data: List<StickBean>) {
                // The empty StickBean at position 0 is the "clear sticker" entry. The loaded flag
                // is set last, after the saved sticker path has been selected.
                stickerAdapter.addData(0, StickBean())
                stickerAdapter.addData(data)
                val sticker = this@BeautyPopup.beautyInfoService.getStickerPath()
                stickerAdapter.selectByPath(sticker)
                stickerLoaded = true
            }
        })
    }

    private fun selectBeautyItem(index: Int) {
        // Must be assigned before setProgressValue, because the onProgressChanged it triggers
        // reads faceAdapter at selectedIndex. An index with no item still updates selectedIndex
        // but changes nothing else.
        selectedIndex = index
        val item = faceAdapter.getItem(selectedIndex)
        if (item != null) {
            setProgressValue((item.value * 100).toInt())
            faceAdapter.setSelectedPosition(index)
            onBeautySelect?.onBeautyParamChanged(item.value, item.beauty_type, false)
        }
    }

    private fun onMakeupItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        makeupAdapter.setSelectedPosition(position)
        updateMakeupDot()
        // Position 0 clears makeup everywhere: the listener, the saved config, and the engine,
        // which gets param 410 with an empty path.
        if (position == 0) {
            onBeautySelect?.onMakeupCleared()
            beautyConfig?.makesUpItem = null
            beautyInfoService.saveBeautyConfig(beautyConfig!!)
            val json = JSONObject()
            json.put("param", 410)
            json.put("path", "")
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
            return
        }
        val item = adapter.getItem(position) as MakeupsItem
        // Each makeup's strength comes from beautyInfoService by id, so every makeup keeps its own
        // level, not the current bar position.
        val strength = beautyInfoService.getMakeupStrength(item.id)
        if (!TextUtils.isEmpty(item.cachePath)) {
            onBeautySelect?.onMakeupSelected(item.cachePath!!)
            onBeautySelect?.onMakeupStrength(item.cachePath!!, strength)
        }
        // On the makeup tab this bar update also runs onProgressChanged, which sends the strength
        // to the engine again.
        setProgressValue((100 * strength).toInt())
        item.strength = strength
        beautyConfig?.makesUpItem = item
        beautyInfoService.saveBeautyConfig(beautyConfig!!)
        // Only the engine calls sit in the try block, so an exception there, including a null
        // cachePath, skips the engine update while the listener and saved config keep the new
        // item.
        try {
            val json = JSONObject()
            json.put("param", 410)
            json.put("path", item.cachePath!!)
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
            AgoraManager.getInstance().engine.setBeautyStrength(410, strength)
        } catch (e: Exception) {
        }
    }

    private fun onFilterItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        filterAdapter.setSelectedPosition(position)
        // Position 0 is the "none" entry and clears the filter with param 501 and an empty path;
        // filters send no strength.
        if (position == 0) {
            onBeautySelect?.onFilterCleared()
            beautyConfig?.filterItem = null
            beautyInfoService.saveBeautyConfig(beautyConfig!!)
            val json = JSONObject()
            json.put("param", 501)
            json.put("path", "")
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
            return
        }
        val item = adapter.getItem(position) as FilterItem
        if (!TextUtils.isEmpty(item.cachePath)) {
            onBeautySelect?.onFilterSelected(item.cachePath!!)
        }
        beautyConfig?.filterItem = item
        beautyInfoService.saveBeautyConfig(beautyConfig!!)
        val cachePath = item.cachePath
        if (cachePath != null) {
            val json = JSONObject()
            json.put("param", 501)
            json.put("path", cachePath)
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
        }
    }

    /**
     * 进入风格分组，列表前两项为返回和无
     */
    private fun onStyleParentItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Entries are both inserted at index 0, "none" first, so the final order is back, none,
        // then the group's styles. For example, a group of 3 styles gives 5 rows, with styles at
        // positions 2 to 4.
        val bean = adapter.getItem(position) as StyleParentBean
        selectedStyleGroupId = bean.group_id
        styleChildAdapter.setNewData(bean.list?.toMutableList())
        val backItem = StyleBean().apply {
            name = bean.group_name
            thumbnail = "back"
        }
        val noneItem = StyleBean().apply {
            name = "none"
            thumbnail = "none"
        }
        styleChildAdapter.addData(0, noneItem)
        styleChildAdapter.addData(0, backItem)
        recyclerView.adapter = styleChildAdapter
        // A saved style for this group is reselected by path and its strength shown; without one
        // the "none" row is selected. Reset is hidden while a group is open.
        val style = beautyConfig?.getStyle(selectedStyleGroupId)
        if (style != null) {
            styleChildAdapter.selectByPath(style.cachePath)
            updateFilterDot()
            setProgressValue((style.strength * 100).toInt())
        } else {
            styleChildAdapter.setSelectedPosition(1)
        }
        resetIcon.visibility = View.GONE
        resetTab.visibility = View.GONE
    }

    private fun onStyleChildItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        styleChildAdapter.setSelectedPosition(position)
        // Runs before the position checks, so the back and "none" rows hide the panel as well.
        updateFilterDot()
        val bean = adapter.getItem(position) as StyleBean
        if (position == 0) {
            resetIcon.visibility = View.VISIBLE
            resetTab.visibility = View.VISIBLE
            recyclerView.adapter = styleParentAdapter
            return
        }
        if (position == 1) {
            onBeautySelect?.onStyleCleared(selectedStyleGroupId)
            beautyConfig?.putStyle(selectedStyleGroupId, null)
            beautyInfoService.saveBeautyConfig(beautyConfig!!)
            // "none" sends the group's parameter with strength 0.0001 instead of removing the
            // path.
            applyBeautyParam(styleToParam(selectedStyleGroupId), bean.cachePath, 0.0001f)
            return
        }
        // The strength is looked up per style id. setProgressValue below triggers
        // onProgressChanged in mode 2, which applies the style a second time with the clamped
        // value.
        val strength = beautyInfoService.getStyleStrength(bean.id)
        if (!TextUtils.isEmpty(bean.cachePath)) {
            onBeautySelect?.onStyleSelected(selectedStyleGroupId, bean.cachePath!!)
            applyBeautyParam(styleToParam(selectedStyleGroupId), bean.cachePath, strength)
        }
        setProgressValue((100 * strength).toInt())
        bean.strength = strength
        beautyConfig?.putStyle(selectedStyleGroupId, bean)
        beautyInfoService.saveBeautyConfig(beautyConfig!!)
    }

    private fun onStickerItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        stickerAdapter.setSelectedPosition(position)
        // Position 0 removes every loaded sticker package from the engine.
        if (position == 0) {
            onBeautySelect?.onStickerCleared()
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_clear_packages", "{}")
            return
        }
        val bean = adapter.getItem(position) as StickBean
        // A sticker not yet fetched is marked loading and downloaded, and onStickerDownloaded
        // applies it when the download finishes. Tapping a loading sticker only repeats the toast.
        when (bean.state) {
            StickerState.NORMAL_STATE -> {
                AppUtils.showToastRes(R.string.loading)
                bean.state = StickerState.LOADING_STATE
                SenseBeautyCache.getInstance().downloadSticker(bean) {
                    onStickerDownloaded(bean, position)
                }
            }

            StickerState.DONE_STATE -> {
                if (bean.cachePath != null) {
                    onBeautySelect?.onStickerSelected(bean.cachePath!!)
                }
            }

            StickerState.LOADING_STATE -> {
                AppUtils.showToastRes(R.string.loading)
            }
        }
        // Runs in every state that has a path: packages are cleared before the new one is added,
        // so one sticker is active at a time.
        val cachePath = bean.cachePath
        if (cachePath != null) {
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_clear_packages", "{}")
            val json = JSONObject()
            json.put("path", cachePath)
            AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_add_package", json.toString())
        }
    }

    /**
     * 贴纸下载完成后刷新状态并应用
     */
    private fun onStickerDownloaded(bean: StickBean, position: Int) {
        // Marks the bean done and redraws its row before applying it, so the row no longer shows
        // the loading state.
        bean.state = StickerState.DONE_STATE
        stickerAdapter.notifyItemChanged(position)
        if (bean.cachePath != null) {
            onBeautySelect?.onStickerSelected(bean.cachePath!!)
            val cachePath = bean.cachePath
            if (cachePath != null) {
                AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_clear_packages", "{}")
                val json = JSONObject()
                json.put("path", cachePath)
                AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_add_package", json.toString())
            }
        }
    }

    /**
     * Sets the effect path for the parameter, then its strength; a null path is sent as an empty
     * string.
     */
    private fun applyBeautyParam(id: Int, path: String?, strength: Float) {
        val json = JSONObject()
        json.put("param", id)
        json.put("path", path ?: "")
        AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
        AgoraManager.getInstance().engine.setBeautyStrength(id, strength)
    }

    /**
     * Places the value label over the thumb by setting its start margin. The label's parent must
     * be a LinearLayout for the cast to work.
     */
    private fun moveSeekBarThumb(progress: Float) {
        val layoutParams = progressText?.layoutParams as LinearLayout.LayoutParams
        if (seekBarWidth != 0) {
            // Example: width 600 px at progress 0.5 gives 300, capped at the width minus 25 dp;
            // the label is then shifted back by 12 dp.
            var marginStart = (seekBarWidth * progress).toInt()
            if (marginStart > seekBarWidth - 25f.dpToPx()) {
                marginStart = seekBarWidth - 25f.dpToPx()
            }
            layoutParams.setMarginStart(marginStart - 12f.dpToPx())
            progressText?.layoutParams = layoutParams
            return
        }
        // Before measurement the same calculation is deferred until after layout, reading the
        // width again at that point.
        seekBar?.post {
            seekBarWidth = seekBar?.width ?: 0
            var marginStart = (seekBarWidth * progress).toInt()
            if (marginStart > seekBarWidth - 25f.dpToPx()) {
                marginStart = seekBarWidth - 25f.dpToPx()
            }
            layoutParams.setMarginStart(marginStart - 12f.dpToPx())
            progressText?.layoutParams = layoutParams
        }
    }

    override fun onClick(v: View?) {
        when {
            v == beautyTab -> {
                // Beauty and style use a horizontal list; makeup, filter and sticker use a
                // five-column grid. The layout is switched before the tab sets its adapter.
                updateRecyclerLayout(false)
                selectBeautyTab()
            }

            v == makeupTab -> {
                updateRecyclerLayout(true)
                selectMakeupTab()
            }

            v == styleTab -> {
                updateRecyclerLayout(false)
                selectStyleTab()
            }

            v == filterTab -> {
                updateRecyclerLayout(true)
                selectFilterTab()
            }

            v == stickerTab -> {
                updateRecyclerLayout(true)
                selectStickerTab()
            }

            v == resetIcon || v == resetTab -> {
                showResetDialog()
            }
        }
    }

    /**
     * 调节滑动条监听方法
     * 拖动时实时应用当前强度
     * @param seekBar 滑动条
     * @param progress 滑动的位置
     * @param fromUser 是否由用户拖动
     */

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Runs for drags and for progress set from code alike, since fromUser is not checked. It
        // applies the clamped strength but saves nothing; saving happens in onStopTrackingTouch.
        progressText?.text = progress.toString()
        val progressValue = progress / 100.0f
        moveSeekBarThumb(progressValue)
        val value = clampStrength(progressValue)
        when (currentMode) {
            0 -> {
                val item = faceAdapter.getItem(selectedIndex)
                val beautyType = item?.beauty_type
                if (beautyType != null) {
                    // Beauty strength goes straight to the engine, keyed by beauty_type, without
                    // notifying the listener.
                    AgoraManager.getInstance().engine.setBeautyStrength(beautyType, value)
                    return
                }
            }

            1 -> {
                val selectedPosition: Int = makeupAdapter.getSelectedPosition()
                val item = makeupAdapter.getItem(selectedPosition)
                // Makeup goes to both the listener and the engine; the "none" entry has no path
                // and is skipped.
                if (item?.cachePath != null && !TextUtils.isEmpty(item.cachePath)) {
                    onBeautySelect?.onMakeupStrength(item.cachePath!!, value)
                    val json = JSONObject()
                    json.put("param", 410)
                    json.put("path", item.cachePath!!)
                    AgoraManager.getInstance().engine.setExtensionProperty("st_mobile_effect_set_beauty", json.toString())
                    AgoraManager.getInstance().engine.setBeautyStrength(410, value)
                    Logger2.getInstance().debug("测试美妆","path:${item.cachePath!!}   val:${value}")
                    return
                }
            }

            2 -> {
                val selectedPosition: Int = styleChildAdapter.getSelectedPosition()
                val item = styleChildAdapter.getItem(selectedPosition)
                if (item?.cachePath != null && !TextUtils.isEmpty(item.cachePath)) {
                    // Style changes reach only the engine; the listener is not told about strength
                    // changes here.
                    applyBeautyParam(styleToParam(selectedStyleGroupId), item.cachePath, value)
                    val styleParam = styleToParam(selectedStyleGroupId)
                    Logger2.getInstance().debug("测试美妆","id:${styleParam}  ,path:${item.cachePath!!}   val:${value}")

                }
            }
        }
    }



    /**
     * 触碰进度条，未使用
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * 结束拖动进度条
     * 通知监听器滑动完毕
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

        // Saves the unclamped value. Any exception in the block, such as a missing item reached
        // through !!, is caught and printed, so a failed save stops only the remaining steps.
        try {
            val progressValue = seekBar!!.progress / 100.0f
            when (currentMode) {
                0 -> {
                    val item = faceAdapter.getItem(selectedIndex)
                    // Updates the in-memory item so that reselecting it restores this value; the
                    // listener gets true here, while selectBeautyItem sends false.
                    item?.value = progressValue
                    val beautyType = faceAdapter.getItem(selectedIndex)?.beauty_type
                    if (beautyType != null) {
                        onBeautySelect?.onBeautyParamChanged(progressValue, beautyType, true)
                    }
                }

                1 -> {
                    val selectedPosition: Int = makeupAdapter.getSelectedPosition()
                    val item = makeupAdapter.getItem(selectedPosition)
                    if (!TextUtils.isEmpty(item?.cachePath)) {
                        onBeautySelect?.onMakeupStrength(item!!.cachePath!!, progressValue)
                    }
                    item?.strength = progressValue
                    // The edited item becomes the saved makeup, and it is also saved on its own,
                    // which lets a later getMakeupStrength return this value.
                    beautyConfig?.makesUpItem = item
                    beautyInfoService.saveBeautyConfig(beautyConfig!!)
                    beautyInfoService.saveMakeupItem(item!!)
                }

                2 -> {
                    val selectedPosition: Int = styleChildAdapter.getSelectedPosition()
                    val item = styleChildAdapter.getItem(selectedPosition)
                    if (item?.cachePath != null && !TextUtils.isEmpty(item.cachePath)) {
                        applyBeautyParam(
                            styleToParam(selectedStyleGroupId),
                            item.cachePath,
                            progressValue
                        )
                    }
                    item?.strength = progressValue
                    // The style strength is stored both in the config under the current group and
                    // as the item itself, which getStyleStrength reads later.
                    beautyConfig?.putStyle(selectedStyleGroupId, item!!)
                    beautyInfoService.saveBeautyConfig(beautyConfig!!)
                    beautyInfoService.saveStyleItem(item!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * RecyclerView不同的布局
     * @param middleMode  true: 5列网格布局 false: 横向列表布局
     */
    private fun updateRecyclerLayout(middleMode: Boolean) {
        // Removing decoration 0 before adding one keeps a single BeautyItemDecoration, so spacing
        // does not pile up on every tab switch.
        if (recyclerView.itemDecorationCount != 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(BeautyItemDecoration(middleMode))
        var log: ConstraintLayout.LayoutParams? = null
        val middleParameter  = 6f.dpToPx()
        // List mode: zero side margins and a 150 dp bottom area. Grid mode: 6 dp margins, five
        // columns and a 224 dp bottom area.
        if (!middleMode) {
            log = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            log.leftMargin = 0f.dpToPx()
            log.rightMargin = 0f.dpToPx()
            recyclerView.layoutParams = log
            recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            val layoutParams = bottomLayout.layoutParams
            if (layoutParams != null) {
                layoutParams.height = 150f.dpToPx()
                bottomLayout.layoutParams = layoutParams
            }
        } else {
            log = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            log.leftMargin = middleParameter
            log.rightMargin = middleParameter
            recyclerView.layoutParams = log
            recyclerView.layoutManager = GridLayoutManager(context, 5)
            val layoutParams = bottomLayout.layoutParams
            if (layoutParams != null) {
                layoutParams.height = 224f.dpToPx()
                bottomLayout.layoutParams = layoutParams
            }
        }
    }

    /**
     * 显示特效的重置对话框
     */
    private fun showResetDialog() {
        // A fast second tap is ignored. Reset is offered only on the beauty tab and the style
        // parent list, and only modes 0 and 2 are handled.
        if (ClickGuard.isFastDoubleClick()) return
        val dialog = ConfirmDialog2(context)
        dialog.setMessage(AppUtils.getString(R.string.beauty_reset))
        dialog.setNegativeButton(AppUtils.getString(R.string.cancel)) {
            dialog.dismiss()
        }
        dialog.setPositiveButton(AppUtils.getString(R.string.ok)) {
            dialog.dismiss()
            when (currentMode) {
                0 -> {
                    for (item in faceAdapter.data) {
                        // Every beauty item goes back to its default. The current item is then
                        // reselected so that the bar and listener receive its default value.
                        item!!.value = item.defaultValue
                    }
                    faceAdapter.notifyDataSetChanged()
                    selectBeautyItem(selectedIndex)
                    onBeautySelect?.onBeautyReset()
                }

                2 -> {
                    onBeautySelect?.onStyleReset()
                    beautyConfig?.resetStyleAll()
                    beautyInfoService.saveBeautyConfig(beautyConfig!!)
                    // All saved styles are cleared, so the child list is set to "none" and the
                    // panel is hidden.
                    styleChildAdapter.setSelectedPosition(1)
                    updateFilterDot()
                }
            }
        }
        dialog.show()
    }

    fun showSafely(parent: View?, gravity: Int, x: Int, y: Int, callback: (() -> Unit)?) {
        // When NetworkUtils2 reports type 997, a download-failure toast is shown and the popup
        // does not open.
        if (NetworkUtils2.getNetworkType(context) == 997) {
            AppUtils.showToast(AppUtils.getString(
                R.string.beauty_download_fail
            ))
            return
        }
        try {
            // An exception from showAtLocation is caught and dropped; the callback runs only after
            // the popup has been shown.
            showAtLocation(parent, gravity, x, y)
            callback?.invoke()
        } catch (e: Exception) {
        }
    }

}
