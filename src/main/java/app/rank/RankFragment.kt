/*
 * Shows a ranking list for the current day in a recycler view, reloading it each time the fragment
 * becomes visible. createContentView inflates the binding, setupRecycler attaches the adapter to
 * it, and loadRank asks the game session for data and replaces the adapter's contents with the
 * result.
 */
package app.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources3.GameController
import app.resources3.LayoutRes
import binding.LuckGameRankBinding
import com.velnovo.brameren.view.rank.adapter.GameRankAdapter
import game.dialog.BaseFragment
import java.text.SimpleDateFormat

class RankFragment : BaseFragment() {

    private var binding: LuckGameRankBinding? = null

    private lateinit var adapter: GameRankAdapter

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LuckGameRankBinding.inflate(inflater, container, false)
        binding?.apply {
            return root
        }

        return null
    }

    override fun setupRecycler() {
        // Returns before creating the adapter if the view was not inflated; loadRank relies on the
        // adapter existing.
        val binder = binding ?: return

        /*init recycler view*/
        adapter = GameRankAdapter(null).apply {
            binder.rvRank.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
            }
            bindToRecyclerView(binder.rvRank)
            setEmptyView(LayoutRes.luck_empty_view)
        }

        binder.rvRank.adapter = adapter
    }

    override fun onFirstShow() {
    }

    override fun onVisible() {
        loadToday()
    }

    fun loadToday() {
        val todayMillis = System.currentTimeMillis()
        // Formats the current time in the device's default time zone as eight digits, year then
        // month then day.
        val ymd = SimpleDateFormat("yyyyMMdd").format(todayMillis)
        loadRank(ymd)
    }

    private fun loadRank(ymd: String) {
        // Does nothing when there is no session; a null list from the callback leaves the current
        // rows in place.
        GameController.getInstance().session?.loadRank(ymd) { rankInfoList ->
            rankInfoList?.let {
                adapter.replaceData(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun create(): RankFragment {
            return RankFragment()
        }
    }
}
