/*
 * A Fragment base that inflates the layout from getLayoutId and, once the view exists, runs
 * subclass hooks in a fixed order: onRootViewReady, initView, initListener, initViewModelListener,
 * then getData(true).
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    protected lateinit var rootView: View

    private var eventBusRegistered = false

    open fun onRootViewReady() {}

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initListener()

    abstract fun getData(isRefresh: Boolean)

    abstract fun initViewModelListener()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView must be set before the hooks run. Reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        rootView = view

        onRootViewReady()
        //view创建完成后初始化
        initView()
        initListener()
        initViewModelListener()
        getData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // EventBus is unregistered only when this flag marks the fragment as registered.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
        }
    }

}
