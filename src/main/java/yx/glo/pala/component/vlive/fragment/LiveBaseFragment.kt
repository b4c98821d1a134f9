/*
 * Loads one page of remote list data and turns fragment lifecycle events into the visibility hooks
 * that subclasses implement. getData skips a call while another request is in flight, resets the
 * page to 1 on refresh, and sends the subclass's URL and params through ApiClient.get2. Each reply
 * clears the loading flag before it reaches onSuccess or onFailed. The dataLoaded flag is shared
 * between the request path and onResume, so a successful load also stops onFirstVisible from
 * firing.
 */
package yx.glo.pala.component.vlive.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import room.view.RequestCallback2
import com.common.other.view.LoadingDialog
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import event.EventDispatcher
import http.ApiClient
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import app.util.AppLogger
import app.util.Logger2
import yx.glo.pala.component.gift.adapter.LiveCfgListAdapter

/**
 * Base for paged live lists: subclasses supply the URL, params and response class, and get results
 * through onSuccess or onFailed.
 */
abstract class LiveBaseFragment<T> : Fragment(), RequestCallback2<T> {

    /**
     * Set before each request and cleared in both callbacks; subclasses can clear it with
     * setLoading.
     */
    private var loading = false
    /**
     * Set by the first visible resume or by any successful response, and cleared in onDestroyView,
     * so it lasts for one view lifetime.
     */
    private var dataLoaded = false
    protected lateinit var rootView: View
    /**
     * Assigned in onAttach; lateinit, so reading it before attach throws.
     */
    protected lateinit var activityRef: WeakReference<Activity?>
    private var lastUpdateTime: Long = 0
    private var eventBusEnabled = false
    /**
     * Starts at 1, and getData only ever resets it to 1; advancing it for load-more is left to
     * callers of setPageIndex.
     */
    private var pageIndex = 1

    private var column: String = ""
    @JvmField
    var country: String = ""
    private var pageType: String = ""
    private var pageTitle: String = ""

    /**
     * Built on first access, which needs an attached context because requireContext throws
     * otherwise.
     */
    protected val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 加载布局
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 从前台切换到后台
     */
    abstract fun onInvisible()

    /**
     * 第一次显示在前台
     */
    abstract fun onFirstVisible()

    /**
     * 从后台切换到前台
     */
    abstract fun onVisible()

    /**
     * 请求下拉数据或加载更多数据
     */
    abstract fun getRequestUrl(): String

    /**
     * 参数
     */
    abstract fun getRequestParams(): RequestParams

    /**
     * 类型
     */
    abstract fun getResponseClass(): Class<T>

    open fun getPageIndex(): Int {
        return pageIndex
    }

    open fun setPageIndex(index: Int) {
        pageIndex = index
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    protected fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    open fun onRecyclerViewReady(recyclerView: RecyclerView, adapter: LiveCfgListAdapter?) {

    }

    open fun setPageInfo(column: String, country: String, type: String, title: String) {
        this.column = column
        this.country = country
        this.pageType = type
    }

    fun getData(refresh: Boolean) {
        // A call made during a request is dropped, not queued, even when refresh is true.
        if (this.loading) {
            Logger2.getInstance().debug("测试直播", "加载中，return")
            return
        }
        if (refresh) {
            // Goes through the open setter so that an override sees the reset.
            setPageIndex(1)
        }
        this.loading = true
        // Read after the reset, so a getRequestParams that uses getPageIndex gets 1 on refresh.
        val requestUrl = getRequestUrl()
        ApiClient.get2(requestUrl, getRequestParams(), object : JSONHttpResponseHandler<T>(getResponseClass()) {
            override fun onFailure(throwable: Throwable) {
                loading = false
                // The throwable is discarded and subclasses get an empty message.
                onFailed("")
            }

            override fun onSuccess(responseBody: HttpBaseResponse) {
                loading = false
                // Example: if the reply arrives before the first onResume, dataLoaded is already
                // true and onFirstVisible is skipped.
                dataLoaded = true
                lastUpdateTime = System.currentTimeMillis()
                // Unchecked cast to T; the handler was given getResponseClass() for parsing.
                this@LiveBaseFragment.onSuccess(responseBody as T)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityRef = WeakReference(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return  createContentView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets a recreated view get onFirstVisible again.
        dataLoaded = false
        if (eventBusEnabled) {
            EventDispatcher.getInstance().unregister(this)
        }
    }


    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments get no visibility hook here, but onPause still calls onInvisible for
        // them.
        if (!dataLoaded && !isHidden) {
            onFirstVisible()
            dataLoaded = true
        }
        if (!isHidden) {
            onVisible()
        }
        AppLogger.log("LiveBaseFragment", "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
