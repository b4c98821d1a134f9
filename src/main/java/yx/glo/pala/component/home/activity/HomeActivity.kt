package yx.glo.pala.component.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.FeedChildFragment
import app.jump.JumpHelper
import app.thrift.fieldnames.ThriftFieldNames
import app.ui.binding.ActivityHomeBinding
import com.common.other.menu.HomeMenu
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.dialog.manager.DialogManager2
import yx.glo.pala.component.find.fragment.FindBoyFragment
import yx.glo.pala.component.msg.newmsg.NewMsgFragment
import yx.glo.pala.component.my.fragment.MyNewFragmentNew
import yx.glo.pala.component.vlive.fragment.LiveFragmentNew

/**
 * The main screen: one page per tab of [tabs] in a pager that only the bottom menu turns, the
 * bottom menu itself, and the start-up work of [HomeViewModel]. The tab to show can be named by
 * the "jump_key" extra (msg, match, recommend, party_tab, usercenter); an ad or notification
 * route comes as the uri_type / uri_params extras and is handed to [JumpHelper].
 */
class HomeActivity : BaseActivity() {

    private var binding: ActivityHomeBinding? = null

    private val viewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        ViewModelStoreLambda(this),
        ViewModelFactoryLambda(this),
        ViewModelCreationExtrasLambda(null, this),
    )

    /** The tabs in bottom-menu order. */
    private val tabs = listOf(
        HomeMenu.HOME_MTACH_PLANET,
        HomeMenu.HOME_LIVE,
        HomeMenu.HOME_DYNAMIC,
        HomeMenu.HOME_IM_MSG,
        HomeMenu.HOME_USER_CENTER,
    )

    private val tabViews = ArrayList<TextView>()

    /** The tab on screen. */
    var lastIndex: HomeMenu = HomeMenu.HOME_MTACH_PLANET
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityHomeBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        b.homeContentPage.isUserInputEnabled = false
        b.homeContentPage.offscreenPageLimit = tabs.size
        b.homeContentPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = createTabFragment(tabs[position])
        }
        for (menu in tabs) {
            val tab = TextView(this)
            tab.gravity = Gravity.CENTER
            tab.setText(tabLabel(menu))
            tab.setOnClickListener { toSelectTab(menu) }
            b.homeBottom.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(tab)
        }
        selectTab(lastIndex)
        handleIntent(intent)

        viewModel.getInitCfg()
        viewModel.initHomeData()
        viewModel.getMsgSetting()
        DialogManager2.instance.initDialog(this)
        lifecycleScope.launch {
            showDialogAfterDelay()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.reconnectBilling()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun getCurrentMenu(): HomeMenu = lastIndex

    /** Shows the tab of [menu]; a menu that has no tab on this screen is ignored. */
    fun toSelectTab(menu: HomeMenu) {
        if (tabs.contains(menu)) {
            selectTab(menu)
        }
    }

    /** The dot on the user-centre tab. */
    fun showMyTabDot(show: Boolean) {
        val index = tabs.indexOf(HomeMenu.HOME_USER_CENTER)
        if (index < 0) {
            return
        }
        tabViews[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, if (show) R.drawable.point_red else 0, 0)
    }

    fun updateMyPoint(hasPoint: Boolean) {
        showMyTabDot(hasPoint)
    }

    private fun selectTab(menu: HomeMenu) {
        lastIndex = menu
        val index = tabs.indexOf(menu)
        binding?.homeContentPage?.setCurrentItem(index, false)
        for (i in tabViews.indices) {
            tabViews[i].isSelected = i == index
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        when (intent.getStringExtra("jump_key")) {
            "msg" -> toSelectTab(HomeMenu.HOME_IM_MSG)
            "match", "recommend" -> toSelectTab(HomeMenu.HOME_MTACH_PLANET)
            "party_tab" -> toSelectTab(HomeMenu.HOME_LIVE)
            "usercenter" -> toSelectTab(HomeMenu.HOME_USER_CENTER)
        }
        val uriType = intent.getStringExtra(ThriftFieldNames.EXTRA_URI_TYPE)
        if (!TextUtils.isEmpty(uriType)) {
            // Taken off so that a re-created activity does not follow the route again.
            val uriParams = intent.getStringExtra(ThriftFieldNames.EXTRA_URI_PARAMS)
            intent.removeExtra(ThriftFieldNames.EXTRA_URI_TYPE)
            intent.removeExtra(ThriftFieldNames.EXTRA_URI_PARAMS)
            JumpHelper.jumpByKey(WeakReference(this), uriType, uriParams)
        }
    }

    private fun createTabFragment(menu: HomeMenu): Fragment {
        return when (menu) {
            HomeMenu.HOME_MTACH_PLANET -> FindBoyFragment()
            HomeMenu.HOME_LIVE, HomeMenu.HOME_AUDIO_LIVE, HomeMenu.HOME_AR_APRTY, HomeMenu.HOME_AR_LIVE -> LiveFragmentNew()
            HomeMenu.HOME_DYNAMIC, HomeMenu.HOME_AR_DYNAMIC -> FeedChildFragment.newInstance(0)
            HomeMenu.HOME_IM_MSG, HomeMenu.HOME_AR_MSG -> NewMsgFragment()
            HomeMenu.HOME_USER_CENTER, HomeMenu.HOME_AR_USER_CENTER -> MyNewFragmentNew()
        }
    }

    private fun tabLabel(menu: HomeMenu): Int {
        return when (menu) {
            HomeMenu.HOME_MTACH_PLANET -> R.string.home_tab_match
            HomeMenu.HOME_LIVE, HomeMenu.HOME_AR_LIVE -> R.string.home_tab_live
            HomeMenu.HOME_AUDIO_LIVE, HomeMenu.HOME_AR_APRTY -> R.string.home_tab_party
            HomeMenu.HOME_DYNAMIC, HomeMenu.HOME_AR_DYNAMIC -> R.string.home_tab_moments
            HomeMenu.HOME_IM_MSG, HomeMenu.HOME_AR_MSG -> R.string.home_tab_msg
            HomeMenu.HOME_USER_CENTER, HomeMenu.HOME_AR_USER_CENTER -> R.string.home_tab_me
        }
    }
}
