/*
 * Shows a store screen whose tabs come from a title list fetched on every resume, with one
 * ShopChildFragment page per title in a ViewPager and a four-column grid of title buttons kept in
 * step with it. onResume requests the titles. A usable reply is stored in titleDataList and passed
 * to setupPager, which opens the page whose id matches pageType from readIntent. Title taps and
 * page swipes both go through selectTitle, which sets the chosen title's flag and clears the
 * others. A true Boolean posted on the bus keyed by this class's simple name reloads the current
 * page.
 */
package yx.glo.pala.common.shopping.mygoods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.util.AppUtils
import net.HttpClient
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import eventbus.LiveEventBus
import pager.ScrollableFragment
import pager.ShopPagerAdapter
import display.DisplayUtil
import api.ApiUrls
import yx.glo.pala.common.shopping.shop.ShopBaseActivity
import yx.glo.pala.common.shopping.bean.ShopTitleResponse
import yx.glo.pala.common.shopping.shop.ShopChildFragment
import yx.glo.pala.common.shopping.shop.adapter.ShopTitleAdapter
import zp.ActivityMyShopBinding

class MyShopActivity : ShopBaseActivity() {
    /**
     * Created with no data; setTitles fills it once titles arrive.
     */
    private val adapterLazy = lazy {
        ShopTitleAdapter(null)
    }
    private val titleAdapter get() = adapterLazy.value

    /**
     * Title id of the page to open first.
     */
    private var pageType: Int = 0
    private var binding: ActivityMyShopBinding? = null
    /**
     * Assigned only in a successful onSuccess, so setupPager and selectTitle must not run before
     * it.
     */
    private lateinit var titleDataList: MutableList<ShopTitleResponse.DataBean.ListBean>
    private var pagerAdapter: ShopPagerAdapter? = null
    private lateinit var fragments: MutableList<ScrollableFragment>

    private fun setupPager() {
        // Ids [5, 8, 9] with pageType 8 give position 1; pageType 3 matches nothing and gives 0.
        val titlePosition = findTitlePosition(pageType)
        setTitles(titleDataList, titlePosition)
        // A limit of size minus one keeps every page alive; three titles give a limit of 2.
        binding?.viewPager?.offscreenPageLimit = titleDataList.size - 1
        
        // Built in the same order as titleDataList, so a pager position indexes both lists alike.
        fragments = ArrayList<ScrollableFragment>()
        for (bean in titleDataList) {
            fragments.add(ShopChildFragment.create(bean.id, 1))
        }
        pagerAdapter = ShopPagerAdapter(supportFragmentManager, titleDataList, fragments)
        binding?.viewPager?.setAdapter(pagerAdapter)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding?.headerViewPager?.setCurrentScrollableContainer(fragments[position])
                // false because the pager has already moved to this page.
                selectTitle(position, titleAdapter, false)
            }

        })
        binding?.viewPager?.setCurrentItem(titlePosition, false)
        // Set directly, so the header container is right even when the start page causes no page
        // change.
        binding?.headerViewPager?.setCurrentScrollableContainer(fragments[titlePosition])
    }

    private fun findTitlePosition(type: Int): Int {
        for ((i: Int, bean: ShopTitleResponse.DataBean.ListBean) in titleDataList.withIndex()) {
            if (bean.id == type) {
                return i
            }
        }
        return 0
    }

    /**
     * Returns early if the title is already selected. A tap on index 2 flags it and moves the
     * pager. The resulting onPageSelected(2) call then returns here without a second redraw.
     */
    private fun selectTitle(position: Int, adapter: ShopTitleAdapter, refreshPage: Boolean) {
        if (!titleDataList[position].select) {
            titleDataList[position].select = true
            if (refreshPage) {
                binding?.viewPager?.setCurrentItem(position, false)
            }
            for ((i: Int, bean: ShopTitleResponse.DataBean.ListBean) in titleDataList.withIndex()) {
                if (i != position) {
                    bean.select = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun setEmptyViewVisible(isVisible: Boolean) {
        binding?.let {
            if (isVisible) {
                it.emptyView.visibility = View.VISIBLE
                it.viewPager.visibility = View.GONE
            } else {
                it.emptyView.visibility = View.GONE
                it.viewPager.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        binding?.let { binding ->
            (binding.titleBar.layoutParams as LinearLayout.LayoutParams).topMargin = DisplayUtil.getStatusBarHeight(this)
            binding.backButton.setOnClickListener { finish() }
            binding.titleRecyclerView.run {
                setLayoutManager(GridLayoutManager(this@MyShopActivity, 4));
                setHasFixedSize(true);
                adapter = titleAdapter
            }

            titleAdapter.setOnItemClickListener { _, _, position ->
                selectTitle(position, titleAdapter, true)
            }
        }
    }

    /**
     * Does nothing for an empty list. defaultPage must be a valid index into list.
     */
    fun setTitles(list: MutableList<ShopTitleResponse.DataBean.ListBean>, defaultPage: Int) {
        if (list.size == 0) {
            return
        }
        if (binding != null) {
            list[defaultPage].select = true
            titleAdapter.setNewData(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before initView, which reads its views through it.
        binding = ActivityMyShopBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initView()
        // A posted true refreshes the fragment of the current page
        LiveEventBus.get().with(MyShopActivity::class.simpleName).observe(this, Observer { any ->
            if (any as Boolean) {
                binding?.viewPager?.let {
                    // Reloads whichever page the pager currently shows.
                    val item: ShopChildFragment = pagerAdapter?.getItem(it.getCurrentItem()) as
                            ShopChildFragment
                    item.reload()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this screen's bus channel. Clearing binding makes any late HTTP callback skip
        // its view updates, since every view access goes through binding?.
        LiveEventBus.get().destroy(MyShopActivity::class.simpleName)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Titles are fetched again on every resume, so a successful reply rebuilds the pages each
        // time.
        showProgress()
        val params = AppUtils.getParams()
        // Adds from=bag to the common request parameters.
        params["from"] = "bag"
        HttpClient.get(ApiUrls.url("/magic-mall/honour/titles_v2"), RequestParams(params),
            object : JSONHttpResponseHandler<ShopTitleResponse>(ShopTitleResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    // A failed request leaves the empty view showing and no pages built.
                    setEmptyViewVisible(true)
                    hideProgress()
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    hideProgress()
                    response as ShopTitleResponse
                    val data = response.data
                    // Pages are built only when result is 1 and data holds at least one title;
                    // anything else shows the empty view.
                    if (response.result == 1 && data != null && !data.list.isNullOrEmpty()) {
                        titleDataList = data.list
                        setEmptyViewVisible(false)
                        setupPager()
                    } else {
                        setEmptyViewVisible(true)
                    }
                }

            })
    }

    override fun readIntent(intent: Intent?) {
        super.readIntent(intent)
        if (intent != null) {
            // The extra arrives as a string and is parsed into the title id. A missing extra gives
            // 0, which findTitlePosition maps to the first page unless a title has id 0.
            pageType = intent.getStringExtra("pageType")?.toInt() ?: 0
        }
    }
}
