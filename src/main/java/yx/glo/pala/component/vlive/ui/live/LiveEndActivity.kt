/*
 * The end-of-live screen for a room. It shows the anchor's avatar, nickname and the room's party
 * background, then on each resume asks /live/room/user_tips for the anchor's profile. Room id,
 * nickname and avatar come from intent extras read in handIntent. The anchor uid, head honor and
 * background come from the LiveRoomManager singleton. A reply with result 1 fills the flag,
 * location, sex-age and level views, and hides the action button when follow is 1; otherwise the
 * action button opens a chat with the anchor.
 */
package yx.glo.pala.component.vlive.ui.live

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.util.AppUtils
import app.util.ImageLoader

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

import net.HttpClient
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo
import pala.component.msg.session.SessionUtils
import constants.ParamKeys
import api.ApiUrls

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.data.bean.UserTipsResponse
import yx.glo.pala.data.bean.http.EndLiveTipsResponse

import bindings.LiveEndActivityBinding

class LiveEndActivity : BaseActivity() {
    private lateinit var binding: LiveEndActivityBinding
    private var roomId = ""
    private var roomAppface = ""
    private var roomNickname = ""
    private var endLiveTips : EndLiveTipsResponse.EndLiveTips? = null
    private var userTips: UserTipsResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveEndActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Missing extras fall back to empty strings, and room_end_data is cast to a nullable type.
     * initView reads roomAppface and roomNickname, so these must be set before onCreate calls it.
     */
    override fun handIntent(intent: Intent?) {
        super.handIntent(intent)
        intent?.apply {
            roomId = getStringExtra("room_id") ?: ""
            roomNickname = getStringExtra("room_nickname") ?: ""
            roomAppface = getStringExtra("room_appface") ?: ""
            endLiveTips = getSerializableExtra("room_end_data") as EndLiveTipsResponse.EndLiveTips?
        }
    }

    private fun initView() {
        ImageLoader.loadAvatar(binding.avatar, roomAppface)
        val userInfo = LiveRoomManager.getInstance().anchorUser
        binding.headerView?.showHeadHonor(roomAppface, "${userInfo?.head_honor_id}")
        val roomInfo = LiveRoomManager.getInstance().roomBaseInfo
        // A non-empty webp image from the party theme is used first; otherwise the fallback
        // picture depends on whether the room is audio style.
        var image: String? = null
        roomInfo?.party_theme_background?.apply {
            image = webp
        }
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadWithPlaceholder(binding.background, image, R.drawable.party_backroud_image)
        } else {
            if (LiveRoomManager.getInstance().isAudioStyle) {
                binding.background.setImageResource(R.drawable.part_audio_bg)
            } else {
                binding.background.setImageResource(R.drawable.party_backroud_image)
            }
        }
        binding.nickname.text = roomNickname
        // These empty listeners make container and panel clickable, so they consume taps instead
        // of letting them pass to views underneath.
        binding.container.setOnClickListener { }
        binding.actionButton.setOnClickListener { openChat() }
        binding.panel.setOnClickListener {  }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the follow state and profile are fetched again after returning
        // from the chat.
        requestUserTips()
    }

    private fun openChat() {
        SessionUtils.startChat(
            this,
            LiveRoomManager.getInstance().anchorUser.uid,
            null,
            UserLoginInfo.getInstance().nickname)
    }

    private fun requestUserTips() {
        val params = AppUtils.createParams()
        params[ParamKeys.UID] = LiveRoomManager.getInstance().anchorUser?.uid
        params[ParamKeys.ROOM_ID] = roomId
        HttpClient.post(ApiUrls.url("/live/room/user_tips"), RequestParams(params),
            object : JSONHttpResponseHandler<Any?>(UserTipsResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Results other than 1 leave the views untouched, and no failure handler is
                    // overridden.
                    if (response.result == 1) {
                        userTips = response as UserTipsResponse
                        // Only follow == 1 hides the action button; any other value, or missing
                        // data or userinfo, leaves it visible.
                        val isFollow = userTips?.data?.userinfo?.follow == 1
                        if(userTips?.data != null && isFollow) {
                            binding.actionButton.visibility = View.GONE
                        }
                        bindUserInfo()
                    }
                }
            }
        )
    }

    private fun bindUserInfo() {
        // Does nothing when the reply had no data or no userinfo.
        userTips?.data?.userinfo?.let { userinfo ->
            ImageLoader.load(binding.flag, userinfo.flag)
            // An empty flag hides the flag view.
            if (!TextUtils.isEmpty(userinfo.flag)) {
                ImageLoader.load(binding.flag, userinfo.flag)
            } else {
                binding.flag.visibility = View.GONE
            }
            binding.location.text = userinfo.location
            AppUtils.setSexAge(binding.sexAgeView, userinfo.sex, userinfo.age)
            AppUtils.setSexLevel(binding.levelView, userinfo.sex, userinfo.level)
        }
    }
}
