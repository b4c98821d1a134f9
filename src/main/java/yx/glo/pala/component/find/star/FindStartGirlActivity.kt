/*
 * Hosts the star screen: onCreate inflates the binding, starts observing the view model's title,
 * then fits the top bar below the status bar and swaps a StarFragment into the content container.
 * Each title emission is written into the header text, the back button finishes the activity, and
 * when the page-stay hook fires, the time between the recorded resume and pause is reported as a
 * goddess page visit.
 */
package yx.glo.pala.component.find.star

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.analytics.events.HomeEvents
import app.ui.binding.FindStartBinding
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.find.star.meet.MeetViewModel
import yx.glo.pala.data.bean.http.MeetTitleBean
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.utils.systembar.SystemBarHelper

class FindStartGirlActivity : BaseActivity() {

    private lateinit var viewBinding: FindStartBinding
    private var contentFragment: StarFragment? = null
    private val viewModel by viewModels<MeetViewModel>()
    var isNoScroll = false
    private fun initView() {
        // The cast holds only while rlTopLayout sits in a LinearLayout; any other parent makes
        // this throw ClassCastException.
        val rlLayoutParams =
            viewBinding.rlTopLayout.layoutParams as LinearLayout.LayoutParams
        rlLayoutParams.topMargin = SystemBarHelper.getStatusBarHeightWithLog(this);
        viewBinding.rlTopLayout.setLayoutParams(rlLayoutParams)
        viewBinding.ivBack.setOnClickListener {
            onBackClick(this, it)
        }
        val transaction = supportFragmentManager.beginTransaction()
        contentFragment = StarFragment.newInstance()
        // replace removes any fragment already in flContent before adding the new instance.
        transaction.replace(viewBinding.flContent.id, contentFragment!!)
        transaction.commit()
    }

    private fun observeTitle(){
        viewModel.getTitleLiveData().observe(this){
            bindTitle(this,it)
        }
    }
    override fun initImmersionBar() {
        SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.AUTO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = FindStartBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())
        observeTitle()
        initView()
        AgoraManager.getInstance()
    }

    override fun onPageStayEvent() {
        super.onPageStayEvent()
        // For example, resume at 1000 and pause at 4000 reports 3000, in whatever unit the base
        // class stores those times.
        HomeEvents.instance.reportGoddessPageVisit(onPauseTime - onResumeTime)
    }
    companion object {
        private fun onBackClick(activity: FindStartGirlActivity, view: View) {
            activity.finish()
        }
        private fun bindTitle(activity: FindStartGirlActivity, it: MeetTitleBean) {
            activity.viewBinding.meetTitle.text = it.title
        }

    }
}
