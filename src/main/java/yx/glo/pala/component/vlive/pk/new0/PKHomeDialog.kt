/*
 * Shows a bottom-sheet dialog for starting a live-room PK. The dialog has three PKListFragment
 * tabs in a ViewPager with a MagicIndicator tab strip, a top banner area filled from a network
 * call, and a start button. initView builds the tabs, requests the top data, binds clicks, mutes
 * the live room and closes the dialog when an "event_pk_started" value arrives. topParentBean,
 * filled by loadTopViewData, is state shared with the banner clicks and startPk. Until it arrives,
 * banner taps do nothing and startPk uses default timings. setCallback must run before initView,
 * because initTabs hands callback to each fragment when it creates it.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import indicator.IndicatorBinder
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.mt.http.bean.HttpBaseResponse
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import app.events2.LiveDataStore
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.urlconfig.DomainConfig
import app.ui.binding.PkHomeDialogBinding
import app.density.DensityUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import click.ClickListenerWrapper
import room.view.RoomMenuView
import jsonresponse.JsonStringResponseParser
import app.jump.JumpHelper
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.pk.new0.helper.PkHelper
import yx.glo.pala.data.bean.pk.PkHomeTopParentBean
import yx.glo.pala.data.bean.pk.PkHomeTopResponse
import java.lang.ref.WeakReference

class PKHomeDialog :
    CommonBindingDialogFragment<PkHomeDialogBinding>() {

    /**
     * The order here must match the order of the fragments added in initTabs and of PkTab. The
     * indicator counts tabTitles.size while the pager counts tabFragments.size, so both lists need
     * to hold three entries.
     */
    private val tabTitles = listOf(
        AppUtils.getStringFromRes(R.string.recommend),
        AppUtils.getStringFromRes(R.string.follow),
        AppUtils.getStringFromRes(R.string.pk_home_tab_record)
    )

    /**
     * Filled once in initTabs and empty before then. Because of that, updateTabState called before
     * initView reaches no fragment.
     */
    private val tabFragments = mutableListOf<PKListFragment>()
    /**
     * Lazy, so the adapter is built when initTabs assigns it, once childFragmentManager is usable.
     * It reads the same list object that initTabs fills.
     */
    private val pagerAdapter by lazy { PkPagerAdapter(childFragmentManager, tabFragments) }
    private var indicatorAdapter: CommonNavigatorAdapter? = null

    /**
     * Read only in initTabs, so replacing it later does not reach fragments that already exist.
     */
    private var callback: RoomMenuView? = null
    /**
     * Stays null until a getPkTopTabInfo response with result 1 arrives.
     */
    private var topParentBean: PkHomeTopParentBean? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PkHomeDialogBinding {
        // Inflated without a parent. The dialog's width, height and position are set in initWindow
        // instead.
        return PkHomeDialogBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        initTabs()
        loadTopViewData()
        bindClickListeners()
        // Mutes live-room audio as soon as the dialog's view is built.
        LiveRoomManager.getInstance().setMuted(true)
        // The observer is bound to viewLifecycleOwner, so it stops with the view. Any Int posted
        // on this channel closes the dialog, and the value itself is not used.
        LiveDataStore.getInstance().getChannel("event_pk_started", Int::class.java)
            .observe(viewLifecycleOwner) { viewIndex ->
                onPkStarted(viewIndex)
            }
    }

    override fun initWindow() {
        dialog?.window?.let { window ->
            windowCommonSetting(window)
            setCancelable0(true)
            window.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            // The dialog spans the full width, its 520 height is scaled by ScreenAdapter, and it
            // is anchored to the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenAdapter.heightPx(520f))
            window.setGravity(Gravity.BOTTOM)
        }
    }

    fun setCallback(callback: RoomMenuView?) {
        this.callback = callback
    }

    /**
     * Forwards the id and state to every tab; each PKListFragment decides what to do with them.
     */
    fun updateTabState(id: String, state: Int) {
        tabFragments.forEach { it.updateState(id, state) }
    }

    private fun initTabs() {
        // The add order fixes the page indices: 0 is recommend, 1 is follow and 2 is record,
        // matching tabTitles.
        tabFragments.add(PKListFragment.newInstance(PkTab.TypeRecommend.value).setProxyListener(callback))
        tabFragments.add(PKListFragment.newInstance(PkTab.TypeFollow.value).setProxyListener(callback))
        tabFragments.add(PKListFragment.newInstance(PkTab.TypeRecord.value).setProxyListener(callback))

        mBinding?.matchingPager?.apply {
            adapter = pagerAdapter
            // With three pages, a limit of 2 keeps every fragment attached from any page. For
            // example, from page 0 both pages 1 and 2 are within range, so updateTabState reaches
            // live views.
            offscreenPageLimit = 2
            // Starts the strip on tab 0 to match the pager's initial item.
            mBinding?.matchingIndicator?.let { setupIndicator(this, it, 0) }
        }
    }

    private fun setupIndicator(vp: ViewPager, indicator: MagicIndicator, index: Int) {
        val commonNavigator = CommonNavigator(activity)
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabTitles.size

            // Builds one title per index from tabTitles. Selection switches between bold with
            // text_default and normal with text_gray at the same 15sp size. The color falls back
            // to 0 when the activity is gone.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.item_pk_home_indicator, null)
                val titleText = customView.findViewById<TextView>(R.id.title_text)
                titleText.text = tabTitles[index]

                titleView.setContentView(customView)
                titleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.textSize = 15f
                        titleText.setTypeface(null, Typeface.NORMAL)
                        titleText.setTextColor(
                            activity?.resources?.getColor(R.color.text_gray) ?: 0
                        )
                    }
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTypeface(null, Typeface.BOLD)
                        titleText.textSize = 15f
                        titleText.setTextColor(
                            activity?.resources?.getColor(R.color.text_default) ?: 0
                        )
                    }
                })

                // Tapping a title only changes the pager's page. The indicator then follows
                // through the IndicatorBinder link.
                titleView.setOnClickListener { v ->
                    selectPage(vp, index, v)
                }

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 14dp line under each title instead of one as wide as
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(DensityUtils.dp2px(2.4f).toFloat())
                indicator.setLineWidth(DensityUtils.dp2px(14f).toFloat())
                indicator.setRoundRadius(DensityUtils.dp2px(2f).toFloat())
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(activity?.resources?.getColor(R.color.colorPrimary))
                return indicator
            }
        }
        commonNavigator.adapter = indicatorAdapter
        // Adjust mode splits the strip width evenly across the three titles.
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator
        // Links the indicator to the pager's scroll and selection events.
        IndicatorBinder.bind(indicator, vp)
        // Marks the starting tab explicitly, because showing the initial page raises no selection
        // event.
        indicator.onPageSelected(index)
    }

    private fun selectPage(vp: ViewPager, index: Int, view: View?) {
        vp.currentItem = index
    }

    // Behavior 1: only the current fragment is resumed
    class PkPagerAdapter(fm: FragmentManager, private var fragments: List<PKListFragment>) :
        FragmentPagerAdapter(fm, 1) {

        /**
         * The pager never creates fragments of its own; it hands back the instances prepared in
         * initTabs, by position.
         */
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }

    private fun bindClickListeners() {
        // matchDescTop and matchDesc both open the first banner, and matchTask opens the second.
        mBinding?.matchBt?.setOnClickListener(ClickListenerWrapper(View.OnClickListener { onStartPkClick(it) }))
        mBinding?.matchDescTop?.setOnClickListener(ClickListenerWrapper(View.OnClickListener { onFirstBannerClick(it) }))
        mBinding?.matchDesc?.setOnClickListener(ClickListenerWrapper(View.OnClickListener { onFirstBannerTextClick(it) }))
        mBinding?.matchTask?.setOnClickListener(ClickListenerWrapper(View.OnClickListener { onSecondBannerClick(it) }))
        mBinding?.pkHomeSetting?.setOnClickListener(ClickListenerWrapper(View.OnClickListener { openPkSettings(it) }))
    }

    private fun openPkSettings(it: View?) {
        activity?.let {
            PkSettingDialog(it).show()
        }
    }

    private fun onStartPkClick(it: View?) {
        startPk()
    }

    /**
     * Uses banner index 0. The jump runs only when uri_type is non-empty; a missing bean or banner
     * returns quietly.
     */
    private fun onFirstBannerClick(it: View?) {
        val topBean = topParentBean ?: return
        val banner = topBean.top_pk_banner?.getOrNull(0)
        if (!banner?.uri_type.isNullOrEmpty()) {
            JumpHelper.jumpByKey(
                WeakReference(activity),
                banner?.uri_type,
                banner?.uri_param
            )
        }
    }

    /**
     * Same target as onFirstBannerClick, reached from the text panel shown in the two-banner
     * layout.
     */
    private fun onFirstBannerTextClick(it: View?) {
        val topBean = topParentBean ?: return
        val banner = topBean.top_pk_banner?.getOrNull(0)
        if (!banner?.uri_type.isNullOrEmpty()) {
            JumpHelper.jumpByKey(
                WeakReference(activity),
                banner?.uri_type,
                banner?.uri_param
            )
        }
    }

    /**
     * Uses banner index 1. getOrNull makes a one-banner list a no-op.
     */
    private fun onSecondBannerClick(it: View?) {
        val topBean = topParentBean ?: return
        val banner = topBean.top_pk_banner?.getOrNull(1)
        if (!banner?.uri_type.isNullOrEmpty()) {
            JumpHelper.jumpByKey(
                WeakReference(activity),
                banner?.uri_type,
                banner?.uri_param
            )
        }
    }

    /**
     * The request lives in the scope of matchBt's view. The server must return result 1 before
     * matching starts. Without topParentBean or random_pk_cfg, startPkRequest gets (120, 10).
     */
    fun startPk() {
        mBinding?.matchBt?.scopeNetLife {
            val response = Post<HttpBaseResponse>(DomainConfig.getAPIUrl("/live/pk/checkStartPk")) {
                converter = JsonStringResponseParser()
            }.await()
            if (response.result == 1) {
                val pkHelper = PkHelper.instance
                val pkCfg = topParentBean?.random_pk_cfg
                val pkTime = pkCfg?.limit_pk_time ?: 120
                val pkJumpValue = pkCfg?.pk_interval ?: 10
                pkHelper.startPkRequest(pkTime, pkJumpValue)

                // The wait dialog is placed on parentFragmentManager before this dialog dismisses,
                // so it stays on screen after this dialog closes.
                if (activity != null) {
                    val pkWaitDialog = PkMatchDialog()
                    pkWaitDialog.show(parentFragmentManager, null)
                }
                dismiss()
            } else {
                // On any other result the server's msg is toasted and the dialog stays open.
                AppUtils.showToast(response.msg)
            }
        }
    }

    private fun loadTopViewData() {
        mBinding?.matchTask?.scopeNetLife {
            val bean = Post<PkHomeTopResponse>(DomainConfig.getAPIUrl("/live/pk/getPkTopTabInfo")) {
                converter = JsonStringResponseParser()
            }.await()
            if (bean.result == 1) {
                // Stored before the views are filled, so banner clicks and startPk can read it
                // from then on.
                topParentBean = bean.data

                topParentBean?.top_pk_normal_data?.let { topBean ->
                    mBinding?.matchTopNum?.text = String.format(
                        AppUtils.getStringFromRes(R.string.pk_home_match_content),
                        topBean.pk_user_num.toString()
                    )
                }

                val listBanner = topParentBean?.top_pk_banner

                // A null or empty list leaves all panels as the layout defines them. With one
                // banner only matchDescTop shows, and no text is set on it here. With two or more,
                // the two panels are filled from list[0] and list[1], and later entries are
                // ignored.
                listBanner?.takeIf { it.isNotEmpty() }?.let { list ->
                    if (list.size == 1) {
                        mBinding?.matchActionLayout?.visibility = View.GONE
                        mBinding?.matchDesc?.visibility = View.GONE
                        mBinding?.matchTask?.visibility = View.GONE
                        mBinding?.matchDescTop?.visibility = View.VISIBLE
                    } else {
                        mBinding?.matchActionLayout?.visibility = View.VISIBLE
                        mBinding?.matchDesc?.visibility = View.VISIBLE
                        mBinding?.matchTask?.visibility = View.VISIBLE
                        mBinding?.matchDescTop?.visibility = View.GONE

                        mBinding?.matchDescTitle?.text = list[0].title
                        mBinding?.matchDescContent?.text = list[0].content

                        mBinding?.matchTaskTitle?.text = list[1].title
                        mBinding?.matchTaskContent?.text = list[1].content
                    }
                }
            }
        }
    }

    /**
     * viewIndex is not used; any PK start closes the dialog.
     */
    private fun onPkStarted(viewIndex: Int?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog is closed instead of restored
        if (savedInstanceState != null) {
            // A restored instance would lack callback, because setCallback only keeps it in memory
            // and it is not saved to the Bundle.
            dismissAllowingStateLoss()
        }
    }

    /**
     * value is the key passed to each PKListFragment, and the enum order matches tabTitles.
     */
    enum class PkTab(val value: String) {
        /**
         * value is passed to PKListFragment.newInstance as the tab key.
         */
        TypeRecommend("recommend"),
        TypeFollow("follow"),
        TypeRecord("record")
    }
}
