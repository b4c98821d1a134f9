/*
 * Hosts two child lists in one content area and switches between them by tab: the general history
 * list and a second list. setupViews builds both children once, gives each the callback stored by
 * setCallback, and wires the two tab views. onShow then selects tab 0. selectTab restyles the tab
 * labels and markers and calls showFragment, which adds the chosen child on first use and hides
 * every other added child in the same transaction. setCallback must run before setupViews, because
 * the children receive the lambda held at that moment, not a link to this field.
 */
package history

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.LuckGameHistoryBinding
import game.dialog.BaseFragment

// 游戏历史包含系统历史记录和个人投注历史记录
class GameHistoryFragment : BaseFragment(){
    private var binding:LuckGameHistoryBinding? = null
    private lateinit var historyFragment: GameHistoryListFragment
    private lateinit var myHistoryFragment: AutoScrollCallback
    /**
     * Starts as a no-op, so the children always get something callable even if setCallback is
     * never called.
     */
    private var callback: (type:Int, bout:String) -> Unit = this::ignoreCallback
    private val fragments = ArrayList<Fragment>()

    companion object{
        fun newInstance() = GameHistoryFragment()
    }

    private fun ignoreCallback(type:Int, bout:String){
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LuckGameHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setupViews() {
        binding?.run {
            historyTab.setOnClickListener(this@GameHistoryFragment::onHistoryClick)
            myHistoryTab.setOnClickListener(this@GameHistoryFragment::onMyHistoryClick)
            // The fragments list outlives the binding, so this guard keeps the children from being
            // recreated when the view is rebuilt on the same instance.
            if (fragments.isEmpty()) {
                historyFragment = GameHistoryListFragment.newInstance().apply { setCallback(callback) }
                myHistoryFragment = AutoScrollCallback.newInstance().apply { setCallback(callback) }
                fragments.run {
                    add(historyFragment)
                    add(myHistoryFragment)
                }
            }
        }
    }

    override fun lazyLoad() {
    }

    override fun onShow() {
        selectTab(0)
    }

    private fun onHistoryClick(view: View) {
        selectTab(0)
    }

    private fun onMyHistoryClick(view: View) {
        selectTab(1)
    }

    /**
     * Mode 0 highlights the general tab and mode 1 the second tab, each at 16sp bold against 14sp
     * normal. Any other value changes nothing.
     */
    private fun selectTab(mode:Int){
        binding?.run {
            when(mode){
                0->{
                    tvHistory.textSize = 16f
                    tvHistory.setTypeface(null, Typeface.BOLD)
                    ivHistory.visibility = View.VISIBLE

                    tvMyHistory.textSize = 14f
                    tvMyHistory.setTypeface(null, Typeface.NORMAL)
                    ivMyHistory.visibility = View.INVISIBLE
                    showFragment(historyFragment)
                }
                1->{
                    tvMyHistory.textSize = 16f
                    tvMyHistory.setTypeface(null, Typeface.BOLD)
                    ivMyHistory.visibility = View.VISIBLE

                    tvHistory.textSize = 14f
                    tvHistory.setTypeface(null, Typeface.NORMAL)
                    ivHistory.visibility = View.INVISIBLE
                    showFragment(myHistoryFragment)
                }
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // 替换下面的布局
        binding?.run {
            childFragmentManager.beginTransaction().run {
                // A child is added only once, which keeps its state across tab switches. Later
                // calls only toggle its visibility.
                if (!fragment.isAdded) {
                    add(contentLayout.id, fragment)
                }
                // Only children that are already added are shown or hidden, so a tab that has
                // never been opened stays out of the transaction.
                for (f in fragments) {
                    if (f.isAdded){
                        if(f == fragment) show(f) else hide(f)
                    }
                }
                commit()
            }
        }
    }

    fun onHistoryChanged(){
    }

    fun setCallback(callback: (type:Int, bout:String) -> Unit) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, every binding-guarded method here does nothing until the
        // view is created again.
        binding = null
    }
}
