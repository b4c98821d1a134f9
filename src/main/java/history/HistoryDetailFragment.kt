/*
 * Shows the result of one game bout: summary fields and a list of rows from the detail response.
 * The host calls loadDetail with a bout id. The session answers through onDetailLoaded, which
 * fills the text views and replaces the adapter data. Both the back view and the retry view send
 * type 0 with an empty bout to the callback from setCallback, which returns the host to the
 * history page. setCallback must run before either click, since callBack is lateinit.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalrelor.getString
import app.resources3.GameController
import app.resources3.LayoutRes
import app.resources3.LuckStringRes
import binding.LuckGameHistoryDetailBinding
import com.velnovo.brameren.model.HistoryDetail
import com.velnovo.brameren.view.history.adapter.GameHistoryDetailAdapter
import game.dialog.BaseFragment

class HistoryDetailFragment : BaseFragment() {
    private var binding: LuckGameHistoryDetailBinding? = null
    private lateinit var callBack: (type: Int, bout: String) -> Unit
    private lateinit var adapter: GameHistoryDetailAdapter

    companion object {
        fun newInstance() = HistoryDetailFragment()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LuckGameHistoryDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setupViews() {
        binding?.run {
            ivBack.setOnClickListener(this@HistoryDetailFragment::onBackClick)
            tvHistory.setOnClickListener(this@HistoryDetailFragment::onRetryClick)
            rvWinInfo.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                // Here adapter is the RecyclerView's own property. The apply block also stores the
                // same instance in this fragment's field for later data updates.
                adapter = GameHistoryDetailAdapter(null).apply {
                    bindToRecyclerView(rvWinInfo)
                    setEmptyView(LayoutRes.luck_empty_view)
                    this@HistoryDetailFragment.adapter = this
                }
            }
        }
    }

    override fun lazyLoad() {
    }

    override fun onShow() {
    }

    private fun onBackClick(view: View) {
        callBack(0, "")
    }

    private fun onRetryClick(view: View) {
        callBack(0, "")
    }

    private fun onDetailLoaded(detail: HistoryDetail?) {
        binding?.run {
            // Safe calls mean a null detail or game_info does not throw here. In that case the
            // string templates print the word null after the label.
            tvGameBout.text = "${getString(tvGameBout, LuckStringRes.luck_game_id)} ${detail?.game_info?.bout}"
            gamePlayingPeople.text = detail?.game_info?.win_count
            gameTotalCoin.text = detail?.game_info?.win_coins
            tvGameWinInfo.text = formatLuckyNumbers(detail?.game_info?.lucky_num_str)
            gameWinPeople.text = detail?.game_info?.win_count
            winNum.text = "[${detail?.game_info?.lucky_num}] ${getString(winNum, LuckStringRes.luck_game_user_bet)}"
            gameWinCoin.text = detail?.game_info?.win_coins
            adapter.setNewData(detail?.list)
        }
    }

    fun getCallback(): ((type: Int, bout: String) -> Unit)  {
        return callBack
    }

    /**
     * Sums every entry but prints only the first three, so the list needs at least three entries.
     * A null list gives an empty string. Example: [3, 5, 6] sums to 14, which is above 13 and
     * even, giving "3+ 5 + 6 = 14  (B/E)". [1, 2, 4] sums to 7 and gives (S/O).
     */
    fun formatLuckyNumbers(luckyNum: List<Int>?): String {
        if (luckyNum == null){
            return ""
        }
        var sum = 0
        for (i in luckyNum) {
            sum += i
        }

        val s = if (sum > 13) "B" else "S"
        val o = if (sum % 2 == 0) "E" else "O"
        return "${luckyNum[0]}+ ${luckyNum[1]} + ${luckyNum[2]} = $sum  ($s/$o)"
    }

    fun loadDetail(gameId: String) {
        // The detail is always requested as page 1 with 30 rows, and this class never asks for a
        // later page.
        val params = HashMap<String, String>().apply {
            put("bout", gameId)
            put("page", "1")
            put("pagesize", "30")
        }

        // With no current session nothing is requested, and the views keep their previous content.
        GameController.getInstance().getSession()?.loadHistoryDetail(params, this::onDetailLoaded)
    }


    fun setCallback(callback: (type: Int, bout: String) -> Unit) {
        this.callBack = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
