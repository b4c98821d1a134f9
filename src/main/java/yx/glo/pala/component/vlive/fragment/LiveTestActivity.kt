/*
 * Shows a single LiveExploreFragmentNew with fixed column info inside the container view; data
 * loading and listener setup are empty.
 */
package yx.glo.pala.component.vlive.fragment

import app.ui.binding.TestActivityBinding
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.component.home.fragment.HomeBaseFragment
import yx.glo.pala.component.vlive.fragment.explore.LiveExploreFragmentNew

class LiveTestActivity: BaseActivityNew<TestActivityBinding>() {
    override fun getData(isRefresh: Boolean) {
    }

    override fun initListener() {
    }

    override fun initView() {

        // Column info is set before the replace transaction attaches the fragment.
        val vdi = LiveExploreFragmentNew().apply {
            setColumnInfo("6013113","",HomeBaseFragment.PageType.DEFAULT.getPageType(),"column.title")
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, vdi)
            .commit()
    }

    override fun createViewBinding(): TestActivityBinding {
       return TestActivityBinding.inflate(
           layoutInflater
       )
    }


}
