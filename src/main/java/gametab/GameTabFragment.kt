package gametab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources3.GameController
import binding.GameRuleBinding
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import com.velnovo.brameren.view.rule.GameRuleAdapter

/**
 * The lucky number game's help: the rule text of the running game and its multiplier table, one
 * row per level.
 */
class GameTabFragment : CommonBindingDialogFragment<GameRuleBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GameRuleBinding {
        return GameRuleBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        mBinding?.run {
            tvGameRule.text = GameController.getInstance().gameInfo?.game_rule ?: ""
            rvRatio.layoutManager = LinearLayoutManager(context)
            rvRatio.adapter = GameRuleAdapter(ArrayList<Any>(GameController.getInstance().multipliers.toList()))
        }
    }
}
