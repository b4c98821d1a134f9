/*
 * Shows a shop screen whose tabs come from a server title list. onResume fetches the titles, and
 * on success setupViewPager builds one ShopChildFragment per title and links a four-column title
 * grid to a ViewPager. Selection is held as a select flag on each ListBean, and a grid click and a
 * pager swipe each update the other through selectTitle. Later resumes, and a true value posted on
 * the LiveEventBus channel named after this class, reload the visible fragment instead of fetching
 * again. titleDataList and fragments are lateinit and are assigned only in the success callback,
 * so the pager code must run after it.
 */
package yx.glo.pala.common.shopping.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import net.HttpClient
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import eventbus.LiveEventBus
import pager.ScrollableFragment
import pager.ShopPagerAdapter
import display.DisplayUtil
import api.ApiUrls
import yx.glo.pala.common.shopping.bean.ShopTitleResponse
import yx.glo.pala.common.shopping.mygoods.MyShopActivity
import yx.glo.pala.common.shopping.shop.adapter.ShopTitleAdapter
import databinding.ActivityShopBinding

class ShopActivity : ShopBaseActivity() {
    private var binding: ActivityShopBinding? = null
    private var pagerAdapter: ShopPagerAdapter? = null
    private lateinit var fragments: MutableList<ScrollableFragment>
    private lateinit var titleDataList: List<ShopTitleResponse.DataBean.ListBean>
    /**
     * Title id read from the "pageType" intent extra. findTitleIndex turns it into a tab position.
     */
    private var pageType = 0
    private val titleAdapter by lazy { ShopTitleAdapter(null) }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onMyShopClicked(v: View) {
        // Request code 1 is matched in onActivityResult, where result code 2 switches tabs.
        startActivityForResult(Intent(this, MyShopActivity::class.java), 1)
    }

    private fun onTitleItemClicked(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        selectTitle(position, titleAdapter, true)
    }

    /**
     * A true value reloads the fragment on the visible page. False does nothing, and so does any
     * value that arrives before the titles load, because pagerAdapter is still null then.
     */
    private fun onRefreshEvent(any: Any?) {
        val reload = any as Boolean
        if (reload) {
            binding?.viewPager?.let {
                val index = it.currentItem
                if (pagerAdapter?.getItem(index) != null) {
                    val fragment = pagerAdapter?.getItem(index) as ShopChildFragment
                    fragment.reload()
                }
            }
        }
    }

    private fun setupViewPager() {
        val position = findTitleIndex(pageType)
        setTitleData(titleDataList, position)
        // Keeps every page's fragment alive. For example, 5 titles give a limit of 4, so all five
        // stay created.
        binding?.viewPager?.offscreenPageLimit = titleDataList.size - 1
        fragments = ArrayList()
        for (i in titleDataList.indices) {
            val fragment = ShopChildFragment.create(titleDataList[i].id, 0)
            fragments.add(fragment)
        }
        pagerAdapter = ShopPagerAdapter(supportFragmentManager, titleDataList, fragments)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The header pager scrolls along with the visible page's scrollable container, so
                // the container must follow every page change.
                binding?.headerViewPager?.setCurrentScrollableContainer(fragments[position])
                // changePager is false because the pager has already moved.
                selectTitle(position, titleAdapter, false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding?.viewPager?.setCurrentItem(position, false)
        // Set directly because onPageSelected does not fire when the initial position equals the
        // current item, for example 0.
        binding?.headerViewPager?.setCurrentScrollableContainer(fragments[position])
    }

    private fun findTitleIndex(id: Int): Int {
        // For title ids [3, 7, 9], a pageType of 7 gives 1, and a pageType of 5 matches nothing,
        // so the result falls back to 0.
        val index = titleDataList.indexOfFirst { it.id == id }
        if (index >= 0) {
            return index
        }
        return 0
    }

    private fun selectTitle(index: Int, adapter: ShopTitleAdapter, changePager: Boolean) {
        // Choosing the title that is already selected does nothing, so the pager does not move and
        // the grid is not redrawn.
        if (!titleDataList[index].select) {
            titleDataList[index].select = true
            if (changePager) {
                binding?.viewPager?.setCurrentItem(index, false)
            }
            // Clears every other flag, so after a change only the chosen title is marked selected.
            var i = 0
            val len = titleDataList.size
            while (i < len) {
                if (i != index) {
                    titleDataList[i].select = false
                }
                i++
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun setContentVisible(emptyVisible: Boolean) {
        binding?.run {
            if (emptyVisible) {
                emptyView.visibility = View.VISIBLE
                viewPager.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                viewPager.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        binding?.run {
            val layoutParams = statusBarSpace.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtil.statusBarHeight(this@ShopActivity)
            backButton.setOnClickListener { v -> onBackClicked(v) }
            myShopButton.setOnClickListener { v -> onMyShopClicked(v) }

            val titleList = titleList
            val layoutManager = GridLayoutManager(this@ShopActivity, 4)
            titleList.layoutManager = layoutManager
            titleList.setHasFixedSize(true)
            titleList.adapter = titleAdapter
            titleAdapter.setOnItemClickListener { adapter, v, position ->
                onTitleItemClicked(adapter, v, position)
            }
        }
    }

    /**
     * defaulPage must be a valid index into list. The same list object becomes the adapter's data,
     * so flags that selectTitle changes later are what the grid draws.
     */
    fun setTitleData(list: List<ShopTitleResponse.DataBean.ListBean>, defaulPage: Int) {
        if (list.isEmpty()) {
            return
        }
        if (binding != null) {
            list[defaulPage].select = true
            titleAdapter.setNewData(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "to_page" extra is a pager index. If data is null or the extra is missing, the pager
        // goes to page 0. setCurrentItem then fires onPageSelected, which updates the grid.
        if (requestCode == 1 && resultCode == 2) {
            val toPagePosition = data?.getIntExtra("to_page", 0)
            binding?.viewPager?.setCurrentItem(toPagePosition?:0, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initView()
        // The channel key is this class's name, and onDestroy clears the same key.
        LiveEventBus.get().with(ShopActivity::class.java.name).observe(this) {
            onRefreshEvent(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get().clear(ShopActivity::class.java.name)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A non-null adapter means the titles are already loaded, so the visible page is refreshed
        // and no request is sent. After a failed load the adapter stays null, so every resume
        // tries the request again.
        if (pagerAdapter != null) {
            binding?.viewPager?.currentItem?.let {
                val fragment = pagerAdapter?.getItem(it) as ShopChildFragment
                fragment.reload()
            }
            return
        }
        showProgress()
        val params = AppUtils.commonParams()
        params["from"] = "mall"
        HttpClient.get(
            ApiUrls.url("/magic-mall/honour/titles_v2"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(ShopTitleResponse::class.java) {

                override fun onFailure(throwable: Throwable) {
                    hideProgress()
                    // Shows the empty view in place of the pager.
                    setContentVisible(true)
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    hideProgress()
                    // Only result 1 with a non-empty title list counts as success.
                    val titleResponse = response as ShopTitleResponse
                    // Only result 1 with a non-empty title list counts as success. Anything else
                    // shows the empty view.
                    if (titleResponse.result == 1 && titleResponse.data != null &&
                        !titleResponse.data.list.isNullOrEmpty()) {
                        setContentVisible(false)
                        titleDataList = titleResponse.data.list
                        setupViewPager()
                    } else {
                        setContentVisible(true)
                    }
                }

            })
    }

    override fun readIntent(intent: Intent?) {
        super.readIntent(intent)
        if (intent != null) {
            // The extra is a string parsed to an int. If it is absent, the value is 0.
            pageType = intent.getStringExtra("pageType")?.toInt()?:0
        }
    }
}
