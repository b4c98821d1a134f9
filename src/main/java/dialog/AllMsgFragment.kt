package dialog

import android.content.Context
import app.ui.binding.DialogRoomKickTipsBinding
import app.util.AppUtils
import yx.glo.pala.R

/**
 * Room kick notice. Type 0 tells the user they were kicked out of the room (shown on the page
 * under the room); type 1 tells a room admin that the kick did not go through.
 */
class AllMsgFragment(context: Context, private val type: Int) :
    BaseBindingDialog<DialogRoomKickTipsBinding>(context) {

    override fun createBinding(): DialogRoomKickTipsBinding {
        return DialogRoomKickTipsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.kickTitle.text = AppUtils.getString(R.string.kick_out_room)
        binding.kickContent.text = if (type == 0) {
            AppUtils.getString(R.string.live_kick_out_tip)
        } else {
            AppUtils.getString(R.string.live_kick_out_failed)
        }
        binding.kickButton.setText(AppUtils.getString(R.string.ok))
        binding.kickButton.setOnClickListener { dismiss() }
        binding.closeImage.setOnClickListener { dismiss() }
    }
}
