/*
 * Shows a titled list of HomeMyItem entries decoded from the launching intent, where tapping an
 * entry either jumps to its target or opens another copy of this screen for its children. onCreate
 * inflates the binding first, then initView reads the "title" and "data" extras and builds a
 * HomeMySettingListAdapter, then observeData subscribes to the view model. onItemClicked passes an
 * entry's second_parameters on as the next screen's "data" JSON, so menus can nest to any depth.
 */
package yx.glo.pala.component.my.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ActivitySettingConfigListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import app.util.GsonUtil
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.my.adapter.HomeMySettingListAdapter
import yx.glo.pala.component.my.viewmodel.SettingConfigListViewModel
import yx.glo.pala.data.bean.home.HomeMyItem
import yx.glo.pala.utils.systembar.SystemBarHelper

/**
 * 设置配置列表页
 */
class SettingConfigListActivity : BaseActivity() {
    /**
     * Created on first use, which is observeData during onCreate, so ViewModelProvider gets an
     * activity already past super.onCreate.
     */
    private val viewModel: SettingConfigListViewModel by lazy {
        createViewModel()
    }
    /**
     * Null until onCreate inflates the layout; initView's binding?.apply skips every setup step
     * while it is null.
     */
    private var binding: ActivitySettingConfigListBinding? = null

    /**
     * 初始化视图
     * 初始化标题栏和 RecyclerView
     */
    private fun initView() {
        binding?.apply {
            titleBar.backButton.setOnClickListener { onBackClicked(it) }
            titleBar.titleText.text = intent.getStringExtra("title")
            recyclerView.apply {
                // When list comes back null, the adapter below falls back to an empty list, so the
                // screen shows no rows.
                val list: List<HomeMyItem>? = GsonUtil.fromJsonDefault<List<HomeMyItem>>(
                    intent.getStringExtra("data"),
                    object : TypeToken<List<HomeMyItem>>() {}.type
                )
                layoutManager = LinearLayoutManager(context)
                adapter = HomeMySettingListAdapter(list ?: ArrayList<HomeMyItem>()).apply {
                    setOnItemClickListener { adapter, view, position ->
                        onItemClicked(adapter, view, position)
                    }
                }
            }

        }
    }

    /**
     * 观察 ViewModel 数据变化
     */
    private fun observeData() {
        // Each new selectedItem value jumps using its uri_type and uri_param; a null item passes
        // null for both.
        viewModel.selectedItem.observe(this) { item ->
            JumpHelper.jumpByKey(WeakReference(this), item?.uri_type, item?.uri_param)
        }
    }


    /**
     * 创建 ViewModel 实例
     * @return SettingConfigListViewModel 实例
     */
    private fun createViewModel(): SettingConfigListViewModel {
        return ViewModelProvider(this).get(SettingConfigListViewModel::class.java)
    }

    /**
     * 处理返回按钮点击事件
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 初始化沉浸式状态栏
     * 配置状态栏为透明，图标为深色
     */
    override fun initImmersionBar() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.DARK,
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
            true,
            true
        )
    }

    /**
     * Activity 创建时调用
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingConfigListBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initView()
        observeData()
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because the adapter is built only from a List<HomeMyItem>.
        val item = adapter.getItem(position) as HomeMyItem
        val data = item.second_parameters
        // Entries with null or empty second_parameters jump directly; otherwise a new
        // SettingConfigListActivity gets the entry's title and its children as JSON, which that
        // screen's initView decodes.
        if (data.isNullOrEmpty()) {
            JumpHelper.jumpByKey(
                WeakReference(this@SettingConfigListActivity),
                item.uri_type,
                item.uri_param
            )
        } else {
            startActivity(Intent(this@SettingConfigListActivity, SettingConfigListActivity::class.java).apply {
                putExtra("title",item.title)
                putExtra("data",GsonUtil.toJsonDefault(item.second_parameters))
            })
        }
        // Both branches mark the entry read, so after this rebind HomeMyListAdapter no longer sees
        // status == 1 for its dot.
        item.status = 0 // 设置为已读
        adapter.notifyItemChanged(position) // 刷新当前项以更新 UI
    }
}
