/*
 * Binds each close-friend row: avatar, room or online status, an action button with its label, the
 * close level and a colored nickname, and wires three click handlers. The row's look depends on
 * live_info.live_type: "1" and "2" get the party style, "4" gets the live style, and anything
 * else, including no live_info, gets the plain message style with an online dot. Rows are
 * recycled, so each branch sets every view it touches to a definite state. Tapping the row opens
 * the profile, while the avatar and the action button enter the friend's room when a live type is
 * present and otherwise open a chat.
 */
package yx.glo.pala.component.msg.newmsg.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import click.ClickListenerWrapper
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.velmero.tea.room.view.marquee.SimpleMarqueeView
import app.jump.JumpHelper
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.util.AppUtils
import yx.glo.pala.R
import app.density.DensityUtils
import yx.glo.pala.component.common.ScreenAdapter
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.CloseFriends
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder
import java.lang.ref.WeakReference

class MsgFriendNewAdapter(model: MutableList<CloseFriends>) :
    BaseQuickAdapter<CloseFriends, BaseViewHolder>(R.layout.item_msg_friend_new, model) {


    override fun convert(helper: BaseViewHolder, model: CloseFriends) {
        val avatarImg = helper.getView<ImageView>(R.id.item_msg_head)
        ConfigHolder.getConfig().loadImage(
            avatarImg,
            model.appface,
            null,
            ResourceIds.sdkc_shape_placeholder_circle,
            ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        //状态标签
        //房态标签
        if (model.live_info?.live_type == "1" || model.live_info?.live_type == "2") {
            // Types "1" and "2" share the party badge and button background, and the online dot is
            // hidden in both room styles.
            helper.getView<LottieAnimationView>(R.id.item_lottie).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.item_msg_live_party_status_bg).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.item_msg_live_party_status_bg).setImageResource(R.drawable.ic_item_party_bg)
            helper.getView<LinearLayout>(R.id.item_msg_live_party_btn).setBackgroundResource(R.drawable.bg_item_bt_party)
            helper.getView<View>(R.id.item_msg_online_status).visibility = View.GONE
        } else if (model.live_info?.live_type == "4") {
            // Type "4" differs from the party case only in its two drawables.
            helper.getView<LottieAnimationView>(R.id.item_lottie).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.item_msg_live_party_status_bg).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.item_msg_live_party_status_bg).setImageResource(R.drawable.ic_item_live_bg)
            helper.getView<LinearLayout>(R.id.item_msg_live_party_btn).setBackgroundResource(R.drawable.bg_item_bt_live)
            helper.getView<View>(R.id.item_msg_online_status).visibility = View.GONE

        } else {
            //用户在线小绿点
            if (model.online == 1) {
                // Only online == 1 shows the dot; any other value hides it.
                helper.getView<View>(R.id.item_msg_online_status).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.item_msg_online_status).visibility = View.GONE
            }
            // Badge and animation are hidden here because a reused holder may have shown them for
            // a room row.
            helper.getView<LottieAnimationView>(R.id.item_lottie).visibility = View.GONE
            helper.getView<ImageView>(R.id.item_msg_live_party_status_bg).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.item_msg_live_party_btn).setBackgroundResource(R.drawable.bg_item_bt_msg)

        }

        //标签文字设置
        if (model.live_info?.live_type == "1" || model.live_info?.live_type == "2" || model.live_info?.live_type == "4") {
            // Null or blank button text in a room row falls back to a default string instead of an
            // empty button.
            if (model.entry_btn_txt.isNullOrBlank()) {
                helper.getView<SimpleMarqueeView>(R.id.item_bt_str_marquee).visibility = View.GONE
                helper.getView<TextView>(R.id.item_bt_str).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.item_bt_str).text = AppUtils.getString(R.string.gudide_live_item_follow)
            } else {
                // Text measured at 12dp that is narrower than 56dp goes in the plain TextView;
                // wider text scrolls in the marquee. Example: at density 3 the limit is 168 px, so
                // a label measuring 200 px uses the marquee.
                if (measureTextWidth(model.entry_btn_txt, DensityUtils.dpToPx(12f).toFloat()) < DensityUtils.dpToPx(56f)) {
                    helper.getView<SimpleMarqueeView>(R.id.item_bt_str_marquee).visibility = View.GONE
                    helper.getView<TextView>(R.id.item_bt_str).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.item_bt_str).text = model.entry_btn_txt
                } else {
                    helper.getView<SimpleMarqueeView>(R.id.item_bt_str_marquee).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.item_bt_str).visibility = View.GONE
                    helper.getView<SimpleMarqueeView>(R.id.item_bt_str_marquee).setText(model.entry_btn_txt, true)
                }
            }
        } else {
            // Non-room rows always show the chat label and hide the marquee, undoing either room
            // layout on a reused holder.
            helper.getView<TextView>(R.id.item_bt_str).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.item_bt_str).text =  AppUtils.getString(R.string.guide_chat)
            helper.getView<SimpleMarqueeView>(R.id.item_bt_str_marquee).visibility = View.GONE
        }
//        助力等级
        helper.setText(R.id.item_msg_close_level, "Lv.${model.sweetLevel}")
        // Nickname colors are always applied, with #333333 as the fallback, so a reused view never
        // keeps the previous row's colors.
        val nicknameView = helper.getView<GradientTextView>(R.id.item_msg_friend_nickname)
        nicknameView.text = model.nickname
        if (!model.nickname_colors.isNullOrEmpty()) {
            NicknameColorBinder.applyNicknameColors(nicknameView, model.nickname_colors)
        }else{
            NicknameColorBinder.applyNicknameColors(nicknameView, "#333333")
        }
        helper.getView<View>(R.id.item_layout).setOnClickListener(ClickListenerWrapper { view ->
            onItemClick(model, view)
        })
        //头像点击事件
        helper.getView<View>(R.id.item_msg_head).setOnClickListener(ClickListenerWrapper { view ->
            onHeadClick(model, view)
        })
        //点字跳转事件
        helper.getView<LinearLayout>(R.id.item_msg_live_party_btn).setOnClickListener { view ->
            onLiveButtonClick(model, view)
        }
    }

    private fun onItemClick(model: CloseFriends, view: View) {
        // The view is ignored; only the friend's uid and avatar are passed.
        JumpHelper.openUserInfoWithSource(mContext, model.uid, model.appface, 0)
    }

    private fun onHeadClick(model: CloseFriends, v: View) {
        // A non-blank live_type means a room, so the room id is copied and the type is mapped to a
        // LiveStyle. A non-blank value other than "1", "2" or "4" still enters the room but leaves
        // data.live_type unassigned.
        if (model.live_info?.live_type != null && !model.live_info?.live_type.isNullOrBlank()) {
            val data = HallMasterData()
            data.roomid = model.live_info?.roomid
            when (model.live_info?.live_type) {
                "1" -> {
                    data.live_type = LiveStyle.VIDEO.type
                }

                "2" -> {
                    data.live_type = LiveStyle.AUDIO.type
                }

                "4" -> {
                    data.live_type = LiveStyle.VIDEO_LIVE.type
                }
            }
            // The context goes in a WeakReference; false and "2" are passed unchanged for every
            // row.
            JumpHelper.jumpToLiveRoom(
                WeakReference(
                    mContext
                ), data, false, "2"
            )
        } else {
            // With no room, the avatar opens a chat keyed by the uid as a string, with the
            // nickname.
            SessionUtils.startChat(mContext, model.uid.toString(), null, model.nickname)
        }
    }

    private fun onLiveButtonClick(model: CloseFriends, v: View) {
        // Same decision and jump as onHeadClick, so a change to one must be made in both.
        if (model.live_info?.live_type != null && !model.live_info?.live_type.isNullOrBlank()) {
            val data = HallMasterData()
            data.roomid = model.live_info?.roomid
            when (model.live_info?.live_type) {
                "1" -> {
                    data.live_type = LiveStyle.VIDEO.type
                }

                "2" -> {
                    data.live_type = LiveStyle.AUDIO.type
                }

                "4" -> {
                    data.live_type = LiveStyle.VIDEO_LIVE.type
                }
            }
            JumpHelper.jumpToLiveRoom(
                WeakReference(
                    mContext
                ), data, false, "2"
            )
        } else {
            SessionUtils.startChat(mContext, model.uid.toString(), null, model.nickname)
        }
    }

    private fun measureTextWidth(text: String?, textSize: Float): Float {
        // Null or empty text measures as 0; the caller here passes only non-blank text.
        if (TextUtils.isEmpty(text)) {
            return 0f
        }
        // A fresh Paint with only the size set, so the width uses the default typeface, not the
        // button's.
        val textPaint = Paint()
        textPaint.textSize = textSize
        return textPaint.measureText(text)
    }

}
