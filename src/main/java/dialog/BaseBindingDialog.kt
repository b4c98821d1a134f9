package dialog

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * 基础 ViewBinding 弹窗基类
 * 在构造函数中初始化 binding，在 onCreate 中将其设置为内容视图
 */
abstract class BaseBindingDialog<VB : ViewBinding>(
    private val ownerContext: Context,
    private val isLoginOutShow: Boolean = false,
    private val themeResId: Int = 0
) : BaseDialog(ownerContext, isLoginOutShow, themeResId) {
    protected lateinit var binding: VB
    /**
     * This runs before any subclass property initializers, so createBinding must not read subclass
     * fields.
     */
    init {
        // 构造时即创建 binding，子类无需自行初始化
        binding = createBinding()
    }
    /**
     * 创建 ViewBinding 实例
     */
    protected abstract fun createBinding(): VB
    /**
     * 初始化视图和事件
     */
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.getRoot())
        // 调用子类的初始化逻辑 (此时 binding 已经就绪)
        initViews()
    }

}
