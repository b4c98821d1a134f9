/*
 * Builds a guide-view bubble whose tip text changes with how many times the bubble has been built
 * before. Each getView call reads a counter from PrefsManager storage, picks one of three strings
 * from it, and stores the counter plus one. The other getters return fixed placement values for
 * the guide library.
 */
package guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.AppUtils
import com.binioter.guideview.Component
import prefs.PrefsManager
import yx.glo.pala.R

/**
 * 气泡UI
 */
class QuickGuideComponent : Component {
    override fun getView(layoutInflater: LayoutInflater): View {
        // 气泡UI
        val view =
            layoutInflater.inflate(R.layout.popupwindow_chat_quick_guide, null)
        // The counter defaults to 0 when nothing is stored yet, so the first bubble shows tip 1.
        val times = PrefsManager.getInstance().getStorage()
            .getInt("quick_guide_times", 0)
        // A count of 0, 1 or 2 picks tips 1 to 3, and any higher count keeps showing tip 3.
        val text = when (times) {
            0 -> {
                AppUtils.getString(R.string.mt_match_quick_girl_noti_tip1)
            }
            1 -> {
                AppUtils.getString(R.string.mt_match_quick_girl_noti_tip2)
            }
            2 -> {
                AppUtils.getString(R.string.mt_match_quick_girl_noti_tip3)
            }
            else -> {
                AppUtils.getString(R.string.mt_match_quick_girl_noti_tip3)
            }
        }
        view.findViewById<TextView>(R.id.tv_text).text = text
        // The counter goes up on every call, so a second inflation in the same session already
        // shows the next tip.
        PrefsManager.getInstance().getStorage()
            .putInt("quick_guide_times", times + 1)
        return view
    }

    override fun getYOffset(): Int {
        return -24
    }

    override fun getXOffset(): Int {
        return -19
    }

    override fun getFitPosition(): Int {
        return Gravity.TOP
    }

    override fun getAnchor(): Int {
        return 4
    }
}
