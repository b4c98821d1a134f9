/*
 * Shows the host's end-of-broadcast summary. The layout is inflated and attached when the view is
 * constructed, and initData then fills it with income, duration, fan and view figures from an
 * EndLiveTips object. Optional sections (game coins and a view-more link) appear only when their
 * data calls for them. The background is chosen from the current room state in LiveRoomManager.
 * Dismissal is left to the caller through the block callback, which both the back button and the
 * fans button invoke.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.DialogShowliveEndBinding
import kotlin.jvm.JvmOverloads
import app.time.TimeUtils
import view.setThrottledClick
import app.jump.JumpHelper
import app.util.AppUtils
import app.util.ImageLoader
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.msg.activity.ContactListActivity
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.http.EndLiveTipsResponse
import yx.glo.pala.utils.systembar.SystemBarHelper

class LiveMasterEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned by inflateLayout during init, so it is non-null once construction finishes;
     * initData does nothing while it is null.
     */
    private var binding: DialogShowliveEndBinding? = null

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        binding = DialogShowliveEndBinding.inflate(
            LayoutInflater.from(context), this, true)
    }

    /**
     * Call after construction to populate the view; block runs from the back button and again
     * after the fans page is launched, so it should close or remove this view.
     */
    fun initData(endData: EndLiveTipsResponse.EndLiveTips, block: (() -> Unit)) {
        binding?.apply {
            // Consume clicks so they don't reach the views underneath
            root.setOnClickListener { }
            val params = roomEndLiveBack.layoutParams as LinearLayout.LayoutParams
            // Pushes the back button below the status bar; with no current activity the margin
            // falls back to 0.
            params.topMargin = ActivityStack2.getCurrentActivity()?.let { SystemBarHelper.getStatusBarHeight(it) } ?: 0
            roomEndLiveBean.text = endData.cash_num.toString()
            roomEndLiveScore.text = endData.gold_num.toString()
            roomEndLiveGameBean.text = endData.game_num.toString()
            // The game coin row and its divider are shown only for a positive game_num, so 0 hides
            // both.
            if (endData.game_num > 0L) {
                gameCoinLayout.visibility = VISIBLE
                liveEndLine.visibility = VISIBLE
            } else {
                gameCoinLayout.visibility = GONE
                liveEndLine.visibility = GONE
            }
            roomEndLiveMatchBean.text = endData.match_yuliao_income.toString()
            roomEndLiveVideoBean.text = endData.match_video_income.toString()
            val liveTime = endData.live_time
            val time = TimeUtils.formatTime(liveTime.toInt())
            roomEndLiveTime.text = AppUtils.getString(R.string.this_live_time) + " " + time
            roomEndLiveFans.text = endData.fans_num.toString()
            roomEndLiveView.text = endData.view_num.toString()
            roomEndLiveMaxView.text = endData.max_view_num.toString()

            val viewMoreBtn = endData.view_more_btn
            // A null view_more_btn hides the link; otherwise a click opens the target through
            // JumpHelper with the button's uri_type and uri_param.
            if (viewMoreBtn != null) {
                toMoreLayout.visibility = VISIBLE
                tvMore.text = viewMoreBtn.title
                toMoreLayout.setThrottledClick {
                    JumpHelper.jumpByKey(WeakReference(context), endData.view_more_btn.uri_type, endData.view_more_btn.uri_param)
                }
            } else {
                toMoreLayout.visibility = GONE
            }
            roomEndLiveBack.setOnClickListener {
                block()
            }
            roomEndLiveToFansPage.setOnClickListener {
                val intent = Intent(context, ContactListActivity::class.java)
                // Passes the fans extra with value "2" to ContactListActivity, then runs block so
                // the end view is dismissed.
                intent.putExtra("fans", "2")
                context.startActivity(intent)
                block()
            }
            val partImgBg = findViewById<ImageView>(R.id.part_img_bg)
            val roomBaseInfo = LiveRoomManager.getInstance().getRoomBaseInfo()
            // The party theme webp is used when it is non-empty, with the default party image as
            // placeholder; otherwise audio-style rooms get the audio background and all others get
            // the default party image.
            if (roomBaseInfo?.party_theme_background != null && !TextUtils.isEmpty(roomBaseInfo.party_theme_background.webp)) {
                ImageLoader.loadWithContext(partImgBg, roomBaseInfo.party_theme_background.webp, R.drawable.party_backroud_image)
            } else {
                if (LiveRoomManager.getInstance().isAudioStyle) {
                    partImgBg.setImageResource(R.drawable.part_audio_bg)
                } else {
                    partImgBg.setImageResource(R.drawable.party_backroud_image)
                }
            }
        }
    }
}
