/*
 * Binds one Dynamic post into a BaseQuickAdapter row or detail-page holder and wires every click
 * on it. bindItem is the only entry point. It stores the context, inflater, adapter, holder and
 * viewer sex in fields, then fills four areas in order: author badges, text with a translate
 * toggle, an image or video grid chosen by view type, and the like/comment/gift summary with its
 * avatar animations. Click handlers live in the companion object and take the provider explicitly.
 * They open dialogs or send ApiClient requests whose handler objects get the provider and the row
 * position. Live-status pulse animators are cached per View, so a recycled row can cancel the one
 * it inherited.
 */
package dynamic.translate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.events.InteractionEvents
import app.analytics.events.MessageTracker
import app.click.ClickGuard
import app.dialogs.ConfirmDialog2
import app.holder.ConfigHolder
import http.ApiClient
import app.jump.JumpHelper
import app.log.Logger2
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import app.util.MarketLauncher
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.other.gift.GiftSendDialog
import com.common.other.view.HeaderView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.flyjingfish.openimagelib.OpenImage
import com.loopj.android.http.RequestParams
import com.mt.common_widget.expandtextview.ExpandableTextView
import com.mt.common_widget.expandtextview.app.StatusType
import com.mt.http.bean.HttpBaseResponse
import com.mt.sdk.core.utils.uifactory.anim.AnimFactory
import sdk.SdkConfig
import ui.colors.AvatarLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.component.dynamic.view.DynamicItemOptionsDialog
import yx.glo.pala.component.dynamic.view.ReportDialog
import yx.glo.pala.component.feed.activity.UserVShowActivity
import yx.glo.pala.component.home.dialog.FollowTipDialog
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.noble.NobleJumpHelper
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.dynamic.DynamicImg
import yx.glo.pala.data.bean.dynamic.TranslateModel
import yx.glo.pala.data.bean.http.TranslateResponse
import yx.glo.pala.thirds.nim.bean.IMGiftBean
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse
import yx.glo.pala.thirds.nim.impl.cache.GiftCache
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder

/**
 * 动态列表提供者
 * 封装动态列表 item 的完整绑定逻辑，支持各种样式变体。
 */
class DynamicProvider {
    /**
     * Replaced with helper.adapter on every bind. When non-null, the message area's click goes
     * through the adapter's child-click mechanism; when null, a detail holder uses clickListener
     * instead.
     */
    var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * Refreshed on every bind, so dialogs, toasts and activity launches use the context of the
     * most recently bound row. Reading it before the first bindItem throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * The viewer's own sex, read from UserLoginInfo on each bind; -1 until then. The verification
     * badge rules compare it with 0 and 1.
     */
    private var selfSex: Int = -1
    /**
     * Assigned only when the bound holder is a DynamicDetailActivity.DynamicViewHolder and never
     * reset to null. Once set, its getDetailViewType() takes precedence over the item view type
     * when the image variant is chosen.
     */
    var viewHolder: DynamicDetailActivity.DynamicViewHolder? = null
        private set
    /**
     * Recreated per bind from mContext; every image binder returns without touching the container
     * while it is still null.
     */
    private var inflater: LayoutInflater? = null
    /** 为 true 时隐藏年龄、关注按钮与直播状态 UI */
    var detailMode: Boolean = false
    /** 详情页中消息入口的点击监听器 */
    var clickListener: View.OnClickListener? = null
    /** 来源页面标识，用于埋点和跳转参数构建 */
    var fromPage: Int = 101

    /** 属性动画缓存，key=View */
    private val animators: MutableMap<View, ObjectAnimator> = HashMap()

    // ==================== 核心绑定方法 ====================

    fun bindItem(helper: BaseViewHolder, item: MultiItemEntity) {
        // Fields are captured before anything else because the later steps and every click lambda
        // read them. Example: the image binders bail out unless inflater is set, and the message
        // area listener depends on adapter and viewHolder.
        if (helper is DynamicDetailActivity.DynamicViewHolder) {
            viewHolder = helper
        }
        // The view type is read here but used only in the image section, as the fallback when no
        // detail holder is known.
        mContext = helper.itemView.context
        val type = helper.itemViewType
        inflater = LayoutInflater.from(mContext)
        adapter = helper.adapter
        // Read on every bind rather than once, so a change of the logged-in user's sex shows up on
        // the next rebind.
        selfSex = UserLoginInfo.getInstance().sex
        /***************************第一部分：通用信息***********************************/
        val dynamic = item as Dynamic
        //时间显示
        val timeView = helper.getView<TextView>(R.id.dynamic_list_item_time)
        // An empty or null time string collapses the time view with GONE, so it takes no space in
        // the header.
        if (!android.text.TextUtils.isEmpty(dynamic.time)) {
            timeView.visibility = View.VISIBLE
            timeView.text = dynamic.time
        } else {
            timeView.visibility = View.GONE
        }
        //年龄
        if (detailMode) {
            // Detail mode hides the age badge entirely; otherwise AppUtils.bindAgeView fills it
            // from the author's sex and age.
            helper.getView<View>(R.id.dynamic_list_item_age).visibility = View.GONE
        } else {
            val ageView = helper.getView<TextView>(R.id.dynamic_list_item_age)
            AppUtils.bindAgeView(ageView, dynamic.sex, dynamic.age)
        }
        // BaseViewHolder.setGone shows the view when the condition is true and sets GONE
        // otherwise. The real-person mark appears only when the author has isVerfy == 1 and the
        // viewer's sex is 0.
        helper.setGone(R.id.real_verify_layout, dynamic.isVerfy == 1 && selfSex == 0)

        //认证身份
        val verifyView = helper.getView<View>(R.id.dynamic_list_item_superior)
        // Badge rules: an author with sex 2 and verifyLevel 1 shows a badge only to viewers with
        // sex 1, and verifyLevel 2 shows to everyone. Any other author sex shows the blue badge
        // only when verifyLevel is 1 and the viewer's sex is 1. Every remaining combination hides
        // the view.
        if (dynamic.sex == 2) {
            when (dynamic.verifyLevel) {
                1 -> {
                    if (selfSex == 1) {
                        verifyView.visibility = View.VISIBLE
                        helper.setText(R.id.tv_content, AppUtils.getStringFromRes(R.string.verify_superior_girl))
                        helper.setBackgroundRes(R.id.tv_content, R.drawable.shape_youzhi_bg)
                        helper.setBackgroundRes(R.id.iv_icon, R.drawable.icon_user_youzhi)
                    } else {
                        verifyView.visibility = View.GONE
                    }
                }
                2 -> {
                    verifyView.visibility = View.VISIBLE
                    helper.setText(R.id.tv_content, AppUtils.getStringFromRes(R.string.verify_goddess))
                    helper.setBackgroundRes(R.id.tv_content, R.drawable.shape_nvshen_bg)
                    helper.setBackgroundRes(R.id.iv_icon, R.drawable.icon_user_nvshen)
                }
                else -> verifyView.visibility = View.GONE
            }
        } else {
            // Only this branch sets a text color on tv_content; the sex-2 branches set text and
            // backgrounds only.
            if (dynamic.verifyLevel == 1 && selfSex == 1) {
                verifyView.visibility = View.VISIBLE
                helper.setText(R.id.tv_content, AppUtils.getStringFromRes(R.string.verify_boy))
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.light_text_blue))
                helper.setBackgroundRes(R.id.tv_content, R.drawable.shape_daren_bg)
                helper.setBackgroundRes(R.id.iv_icon, R.drawable.icon_user_daren)
            } else {
                verifyView.visibility = View.GONE
            }
        }
        //头像
        ImageLoader.loadCircleWithPlaceholder(helper.getView<ImageView>(R.id.dynamic_list_item_photo), dynamic.appface, R.drawable.ic_placeholder_circle_bg)
        //头像特效
        val honor = dynamic.honor
        val dyHeaderView = helper.getView<HeaderView>(R.id.dy_header_view)
        // A missing honor, head or head id counts as 0. In that case the HeaderView is released
        // and hidden; any other id shows the head decoration around the avatar.
        if ((honor?.head?.id ?: 0) == 0) {
            dyHeaderView.release()
            dyHeaderView.visibility = View.GONE
        } else {
            dyHeaderView.visibility = View.VISIBLE
            // Prefixing the empty string forces a String argument. For a non-null id such as 42,
            // this passes "42".
            dyHeaderView.showHeadHonor(dynamic.appface, "" + honor?.head?.id?.toString().orEmpty())
        }

        //昵称
        val gradientTextView: GradientTextView = helper.getView<GradientTextView>(R.id.dynamic_list_item_name)
        gradientTextView.setText(dynamic.uname)


        // When no colour spec is set, the name is still passed through NicknameColorBinder with a
        // single fixed colour. This overwrites whatever gradient a recycled view was showing.
        val nickname_colors = dynamic.nickname_colors
        if (!TextUtils.isEmpty(nickname_colors)) {
            NicknameColorBinder.applyNicknameColors(gradientTextView, nickname_colors!!)
        } else {
            NicknameColorBinder.applyNicknameColors(gradientTextView, "#333333")
        }

        //等级显示
        val levelView = helper.getView<TextView>(R.id.dynamic_list_item_level)
        // Levels below 1, including 0 and negative values, hide the level badge.
        if (dynamic.level >= 1) {
            levelView.visibility = View.VISIBLE
            AppUtils.bindLevelBadge(levelView, dynamic.sex, dynamic.level)
        } else {
            levelView.visibility = View.GONE
        }

        //贵族铭牌
        val nameplateView = helper.getView<TextView>(R.id.dynamic_list_item_nameplate)
        val customAuthView = helper.getView<ImageView>(R.id.dynamic_list_item_custom_auth)
        val customAuthGuideView = helper.getView<View>(R.id.dynamic_list_item_custom_auth_guide)
        val nobleInfoBean = dynamic.noble_info
        // The nameplate appears only for a positive noble_type_id. The custom auth icon is nested
        // inside this branch, so without a noble type it is hidden even when an icon URL exists.
        if (nobleInfoBean != null && (nobleInfoBean.noble_type_id ?: 0) > 0) {
            nameplateView.visibility = View.VISIBLE
            AppUtils.bindNobleNameplate(nameplateView, nobleInfoBean.noble_type_id ?: 0)
            nameplateView.setOnClickListener { v: View -> openNameplate(helper, dynamic, v) }

            if (!android.text.TextUtils.isEmpty(nobleInfoBean.noble_custom_auth_icon)) {
                customAuthView.visibility = View.VISIBLE
                AvatarLoader.get().loadImage(customAuthView, nobleInfoBean.noble_custom_auth_icon)
            } else {
                customAuthView.visibility = View.GONE
            }
        } else {
            customAuthView.visibility = View.GONE
            nameplateView.visibility = View.GONE
        }

        // The custom-auth guide depends only on sub_type == 1, independent of the noble check
        // above.
        if (dynamic.sub_type == 1) {
            customAuthGuideView.visibility = View.VISIBLE
            customAuthGuideView.setOnClickListener { v: View -> openPersonalAuth(dynamic, v) }
        } else {
            customAuthGuideView.visibility = View.GONE
        }

        //VIP
        val vipIcon = helper.getView<ImageView>(R.id.dynamic_list_item_vip)
        // A missing vip_info or vip_type counts as 0, which hides the icon; any positive value
        // selects the icon through AppUtils.setVipTitleIcon.
        val vipTitle = dynamic.vip_info?.vip_type ?: 0
        if (vipTitle > 0) {
            vipIcon.visibility = View.VISIBLE
            AppUtils.setVipTitleIcon(vipIcon, vipTitle)
        } else {
            vipIcon.visibility = View.GONE
        }

        //点击头像
        helper.getView<View>(R.id.view_photo).setOnClickListener { v: View -> onPhotoClick(this, dynamic, v) }
        /***************************第二部分：文本内容***********************************/
        val content = dynamic.content
        // Three views work together for text: the expandable body, the translate toggle label and
        // its container. Each branch below sets all three so recycled rows show no stale state.
        val contentView = helper.getView<ExpandableTextView>(R.id.dynamic_list_item_content)
        val translateContent = helper.getView<TextView>(R.id.dynamic_list_item_translate)
        val layoutTranslate = helper.getView<View>(R.id.layout_translate)
        //关注
        val followBtn = helper.getView<View>(R.id.dynamic_list_item_follow)
        // On the viewer's own post, the follow button, live-status decorations and translate row
        // are hidden. The text is set directly, without bindContent, so no translate click
        // listener is attached.
        if (UserLoginInfo.getInstance().isSelf(dynamic.uid)) {
            followBtn.visibility = View.GONE
            stopPulseAnim(helper.getView<View>(R.id.photo_layout))
            helper.getView<LottieAnimationView>(R.id.dynamic_live_lottie).cancelAnimation()
            helper.getView<View>(R.id.dynamic_live_lottie).visibility = View.GONE
            helper.getView<View>(R.id.item_dynamic_party_status_bg).visibility = View.GONE
            helper.getView<View>(R.id.item_dynamic_party_status_bg_t).visibility = View.GONE
            if (!android.text.TextUtils.isEmpty(content)) {
                contentView.visibility = View.VISIBLE
                contentView.setContent(content)
            } else {
                contentView.visibility = View.GONE
            }
            layoutTranslate.visibility = View.GONE
        } else {
            //关注按钮
            if (!detailMode) {
                // The follow button shows whenever noticeflg is anything other than 1, including 0
                // and unset values.
                if (dynamic.noticeflg != 1) {
                    followBtn.visibility = View.VISIBLE
                } else {
                    followBtn.visibility = View.GONE
                }
                // 头像直播状态：先重置，防止 ViewHolder 复用时状态残留
                stopPulseAnim(helper.getView<View>(R.id.photo_layout))
                val playIcon = helper.getView<LottieAnimationView>(R.id.dynamic_live_lottie)
                // 停止上一次的 Lottie 动画，防止 ViewHolder 复用时动画残留
                playIcon.cancelAnimation()
                playIcon.visibility = View.GONE
                val liveStatus = dynamic.live_status
                // Status 1 and 2 share the same steps: show the badge pair, hide the online dot,
                // play a Lottie animation and pulse the avatar. They differ only in drawables and
                // animation resource; any other value falls through to the offline branch.
                when (liveStatus) {
                    1 -> {
                        playIcon.visibility = View.VISIBLE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg).visibility = View.VISIBLE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg_t).visibility = View.VISIBLE
                        helper.getView<View>(R.id.iv_online).visibility = View.GONE
                        helper.setImageResource(R.id.item_dynamic_party_status_bg, R.drawable.ic_live_state_live)
                        helper.setImageResource(R.id.item_dynamic_party_status_bg_t, R.drawable.ic_live_state_live_t)
                        playIcon.setAnimation(R.raw.lottie_star_live)
                        playIcon.playAnimation()
                        startPulseAnim(helper.getView<View>(R.id.photo_layout))
                    }
                    2 -> {
                        playIcon.visibility = View.VISIBLE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg).visibility = View.VISIBLE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg_t).visibility = View.VISIBLE
                        helper.getView<View>(R.id.iv_online).visibility = View.GONE
                        helper.setImageResource(R.id.item_dynamic_party_status_bg, R.drawable.ic_live_state_party)
                        helper.setImageResource(R.id.item_dynamic_party_status_bg_t, R.drawable.ic_live_state_party_t)
                        playIcon.setAnimation(R.raw.lottie_star_party)
                        playIcon.playAnimation()
                        startPulseAnim(helper.getView<View>(R.id.photo_layout))
                    }
                    else -> {
                        playIcon.visibility = View.GONE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg).visibility = View.GONE
                        helper.getView<View>(R.id.item_dynamic_party_status_bg_t).visibility = View.GONE
                        // The green online dot is shown only when not live and onlineflg == 1.
                        if (dynamic.onlineflg == 1) {
                            helper.getView<View>(R.id.iv_online).visibility = View.VISIBLE
                        } else {
                            helper.getView<View>(R.id.iv_online).visibility = View.GONE
                        }
                        // 停止属性动画并重置状态
                        stopPulseAnim(helper.getView<View>(R.id.photo_layout))
                        playIcon.cancelAnimation()
                        playIcon.visibility = View.GONE
                    }
                }

                // The follow listener is attached only outside detail mode, the same branch that
                // can make the button visible.
                followBtn.setOnClickListener { v: View -> onFollowClick(this, dynamic, v) }
            } else {
                // 此模式下隐藏所有直播状态 UI
                helper.getView<View>(R.id.dynamic_live_lottie).visibility = View.GONE
                helper.getView<View>(R.id.item_dynamic_party_status_bg).visibility = View.GONE
                helper.getView<View>(R.id.item_dynamic_party_status_bg_t).visibility = View.GONE
                followBtn.visibility = View.GONE
                helper.getView<View>(R.id.iv_online).visibility = View.GONE
            }

            // Other users' text goes through bindContent so a cached translation and the toggle
            // listener are restored. The toggle row appears only when MarketLauncher.needTranslate
            // judges the text to need translation.
            if (!android.text.TextUtils.isEmpty(content)) {
                contentView.visibility = View.VISIBLE
                bindContent(helper.layoutPosition, contentView, translateContent, dynamic, false)
                if (MarketLauncher.needTranslate(dynamic.content)) {
                    translateContent.visibility = View.VISIBLE
                    layoutTranslate.visibility = View.VISIBLE
                } else {
                    layoutTranslate.visibility = View.GONE
                }
            } else {
                contentView.visibility = View.GONE
                layoutTranslate.visibility = View.GONE
            }
        }
        /***************************第三部分: 图片列表***********************************/
        val imgContainer = helper.getView<FrameLayout>(R.id.dynamic_list_item_img_parent)
        // 详情页使用 ViewHolder 记录的类型
        val variantType = viewHolder?.getDetailViewType() ?: type
        // Only 1, 2, 3, 5, 10, 11 and 12 are handled. Any other type leaves the image container's
        // visibility and children exactly as the previous bind left them.
        when (variantType) {
            // A missing or empty image list passes null, which makes bindSingleImage hide the
            // picture but keep the container visible.
            1 -> bindSingleImage(dynamic, imgContainer, false, dynamic.imgs?.firstOrNull())
            // The video object is passed as the image, but bindSingleImage replaces its URL with
            // the first picture's URL when one exists.
            2 -> bindSingleImage(dynamic, imgContainer, true, dynamic.video)

            3 -> bindTwoImages(dynamic, imgContainer, dynamic.imgs)
            10 -> bindThreeImages(dynamic, imgContainer, dynamic.imgs)
            11 -> bindFourImages(dynamic, imgContainer, dynamic.imgs)
            12 -> bindFiveImages(dynamic, imgContainer, dynamic.imgs)
            5 -> imgContainer.visibility = View.GONE
        }
        /***************************第四部分: 底部交互区(点赞,评论,送礼)***********************************/
        val msgParent = helper.getView<View>(R.id.dynamic_list_item_msg_parent)
        // Inside an adapter, the click is reported through the adapter's child-click callback. In
        // a standalone detail holder, clickListener is attached directly. If neither applies, no
        // listener is set here.
        if (adapter != null) {
            helper.addOnClickListener(R.id.dynamic_list_item_msg_parent)
        } else if (viewHolder != null) {
            msgParent.setOnClickListener(clickListener)
        }
        val loveView = helper.getView<ImageView>(R.id.dynamic_list_item_love)
        val loveAnimView = helper.getView<LottieAnimationView>(R.id.item_lottie_like)
        val loveEmptyView = helper.getView<TextView>(R.id.dynamic_interactive_empty_t)
        val loveItemParent = helper.getView<View>(R.id.dynamic_list_item_love_parent)
        // The heart icon reflects the current zanflg. onLoveClick later switches it immediately on
        // a like, before the server answers.
        if (dynamic.zanflg == 1) {
            loveView.setImageResource(R.drawable.dynamic_item_love_click)
        } else {
            loveView.setImageResource(R.drawable.dynamic_item_love)
        }
        // One listener instance serves both the heart area and the empty-state text, so tapping
        // "no interactions yet" also likes the post.
        val listener = View.OnClickListener { v: View -> onLoveClick(dynamic, this, helper, loveAnimView, loveView, v) }
        loveItemParent.setOnClickListener(listener)
        loveEmptyView.setOnClickListener(listener)
        //选项
        helper.getView<View>(R.id.dynamic_list_item_options).setOnClickListener { v: View -> onOptionsClick(this, dynamic, helper, v) }
        //送礼
        helper.getView<View>(R.id.dynamic_list_item_gift_parent).setOnClickListener { v: View -> onGiftClick(this, dynamic, helper, v) }
        //hi
        val hiParent = helper.getView<View>(R.id.dynamic_list_item_hi_parent)
        val hiView = helper.getView<ImageView>(R.id.dynamic_list_item_hi)
        val hiReport = helper.getView<TextView>(R.id.dynamic_list_item_hi_tv)

        // chat_up == 1 switches the button to a chat icon and localised label; otherwise it shows
        // the greet icon with the literal text "Hi".
        if (dynamic.chat_up == 1) {
            hiView.setImageResource(R.drawable.icon_dynamic_chat)
            hiReport.text = AppUtils.getStringFromRes(R.string.chat)
        } else {
            hiView.setImageResource(R.drawable.icon_dynamic_greet)
            hiReport.text = "Hi"
        }
        hiParent.setOnClickListener { v: View -> onGreetClick(dynamic, this, v) }
        //互动显示区
        bindInteractive(helper, dynamic)
    }

    // ==================== 弹窗操作 ====================
    private fun showUnwatchDialog(dynamic: Dynamic) {
        // The confirm dialog is passed into the positive callback so the request handler can reach
        // it; the negative callback only dismisses.
        val dialog: ConfirmDialog2 = ConfirmDialog2(mContext)
        dialog.setMessage(AppUtils.getStringFromRes(R.string.dont_watch_it_moment))
        dialog.setNegativeButton(AppUtils.getStringFromRes(R.string.cancel)) { view: View? -> dismissUnwatch(dialog, view) }
        dialog.setPositiveButton(AppUtils.getStringFromRes(R.string.ok3)) { view: View? -> unwatchUser(dynamic, this, dialog, view) }
        dialog.show()
    }

    // ==================== 来源标识 ====================
    private fun formatCount(num: Int): String {
        // Integer division truncates rather than rounds. Example: 1999 gives "1k", 12500 gives
        // "12k", and 999 stays "999".
        if (num >= 1000) {
            return (num / 1000).toString() + "k"
        }
        return "" + num
    }

    /**
     * Maps fromPage to a fixed analytics tag; any value other than 101 to 104 yields an empty
     * string.
     */
    internal val sourceTag: String
        /**
         * 根据 fromPage 返回来源页面标识，用于打点上报
         */
        get() = if (fromPage == 103) {
            // 动态详情页
            "from_dynamic_detail"
        } else if (fromPage == 104) {
            // 他的个人主页
            "from_user_page"
        } else if (fromPage == 101) {
            // 首页推荐
            "from_recommend"
        } else if (fromPage == 102) {
            // 首页关注
            "from_attention"
        } else {
            ""
        }
    /**
     * Passed to JumpHelper.openUserInfoWithSource when the avatar is tapped. Example: fromPage 102
     * gives 5? No — 101 gives 5, 102 gives 6, and every other page, including 103 and 104, gives
     * 0.
     */
    private val fromCode: Int
        /**
         * 根据 fromPage 返回 from 整数值，用于跳转参数构建
         */
        get() = if (fromPage == 101) {
            5
        } else if (fromPage == 102) {
            6
        } else {
            0
        }

    // ==================== 事件处理方法 ====================
    /**
     * 发送点赞
     */
    private fun sendLove(dynamic: Dynamic, loveView: ImageView, position: Int) {
        // Throws if getPublicParams returns null. Posts whose from is "1" get an extra type of
        // "2"; all others send only the id. The handler receives the heart view and the adapter
        // position so it can update that row.
        val params = AppUtils.getPublicParams()!!
        params["dynamic_id"] = dynamic.dynamic_id


        if ("1" == dynamic.from) {
            params["type"] = "2"
        }
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_LIKE), RequestParams(params),
            LikeHandler(loveView, dynamic, this, position, HttpBaseResponse::class.java)
        )
    }

    /**
     * 取消点赞
     */
    private fun cancelLove(dynamic: Dynamic, position: Int) {
        // Builds the same parameters as sendLove but calls the unlike endpoint. The handler gets
        // no view, only the post and position.
        val params = AppUtils.getPublicParams()!!
        params["dynamic_id"] = dynamic.dynamic_id


        if ("1" == dynamic.from) {
            params["type"] = "2"
        }
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_UNLIKE), RequestParams(params),
            UnlikeHandler(dynamic, this, position, HttpBaseResponse::class.java)
        )
    }

    /**
     * Returns 0 for null, empty or non-numeric input, logging the last case. Example: "12a" logs
     * and returns 0, while "-5" parses to -5. Callers treat anything not above 0 as no user.
     */
    private fun parseUid(uid: String?): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        try {
            return uid.toInt()
        } catch (e: NumberFormatException) {
            Logger2.e("DynamicProvider", "uid 格式不正确: $uid", e)
            return 0
        }
    }

    /**
     * 上报送礼行为
     */
    internal fun reportInteract(uid: String) {
        // The interaction code is decided by the first match: the current activity is
        // DynamicDetailActivity gives 5, detailMode gives 4, SdkConfig level 0 gives 2, level 1
        // gives 1. Any other level returns without reporting. Every exception, including from the
        // event call, is swallowed.
        try {
            val currentActivity = ActivityStack.getCurrentActivity()
            val interaction: Int
            if (currentActivity?.javaClass == DynamicDetailActivity::class.java) {
                interaction = 5
            } else if (detailMode) {
                interaction = 4
            } else if (SdkConfig.getInstance().level == 0) {
                interaction = 2
            } else if (SdkConfig.getInstance().level == 1) {
                interaction = 1
            } else {
                return
            }
            InteractionEvents.reportFlowerGiftClick(interaction, uid)
        } catch (_: Throwable) {
        }
    }

    /**
     * 发送礼物
     */
    internal fun sendGift(
        dynamic: Dynamic, giftBtn: TextView?, giftNumTV: TextView?, giftId: String?, giftNum: Int,
        isFromBackpack: Boolean, position: Int,
    ) {
        // source defaults to "0" and is overwritten with "2" for posts whose from is "1". The
        // "bag" marker is added only for backpack gifts. The count is sent as a decimal string;
        // the response is parsed as IMSendGiftNewResponse.
        val params = AppUtils.getPublicParams()
        params["dynamic_id"] = dynamic.dynamic_id
        params["giftid"] = giftId
        params["giftnum"] = "" + giftNum
        params["source"] = "0"
        if (isFromBackpack) params["from"] = "bag"
        if ("1" == dynamic.from) {
            params["source"] = "2"
        }
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_SEND_GIFT), RequestParams(params),
            SendGiftHandler(dynamic, this, position, IMSendGiftNewResponse::class.java)
        )
    }

    /**
     * 发送打招呼
     */
    private fun sendGreet(dynamic: Dynamic) {
        // Records the greeting locally first, then asks the server to send it. The handler gets
        // the post, not a view or position.
        MessageTracker.sendGreeting(dynamic.uid)
        val params = AppUtils.getPublicParams()!!
        params[SettingKeys.KEY_TARGET_UID] = "" + dynamic.uid
        params["from"] = "dynamic"
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"),
            RequestParams(params),
            InteractionCheckHandler(dynamic, HttpBaseResponse::class.java)
        )
    }

    /**
     * Slot 2 writes into item_dynamic_num1 and slot 3 into item_dynamic_num2, always making that
     * view visible. Type 1 shows likes, 2 comments, 3 gifts, each through formatCount. Any other
     * slot value changes nothing.
     */
    private fun bindCountText(pos: Int, type: Int, helper: BaseViewHolder, dynamic: Dynamic) {
        if (pos == 2) {
            val countView = helper.getView<TextView>(R.id.item_dynamic_num1)
            countView.visibility = View.VISIBLE
            if (type == 1) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_like_num), formatCount(
                        dynamic.zannum
                    )
                )
            } else if (type == 2) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_comment_num), formatCount(
                        dynamic.comment_num
                    )
                )
            } else if (type == 3) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_gift_num), formatCount(
                        dynamic.giftnum
                    )
                )
            }
        } else if (pos == 3) {
            val countView = helper.getView<TextView>(R.id.item_dynamic_num2)
            countView.visibility = View.VISIBLE
            if (type == 1) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_like_num), formatCount(
                        dynamic.zannum
                    )
                )
            } else if (type == 2) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_comment_num), formatCount(
                        dynamic.comment_num
                    )
                )
            } else if (type == 3) {
                countView.text = String.format(
                    AppUtils.getStringFromRes(R.string.dynamic_gift_num), formatCount(
                        dynamic.giftnum
                    )
                )
            }
        }
    }

    /**
     * The slot code chooses which count leads in the main area: 1 leads with likes, 3 with
     * comments and 2 with gifts. bindInteractMain's own numbering is 1 likes, 2 comments, 3 gifts.
     * Example: slot 1 with comment_num 4 and giftnum 0 puts likes in num1 and comments in num2.
     * When the other two counts are both 0, num2 is hidden and num1 repeats the main count.
     */
    private fun bindInteractSlot(type: Int, helper: BaseViewHolder, dynamic: Dynamic) {
        val numView2 = helper.getView<TextView>(R.id.item_dynamic_num2)
        if (type == 1) {
            bindInteractMain(helper, dynamic, 1, dynamic.zan_avatar_list)
            if (dynamic.comment_num > 0) {
                if (dynamic.giftnum > 0) {
                    bindCountText(2, 2, helper, dynamic)
                    bindCountText(3, 3, helper, dynamic)
                } else {
                    bindCountText(2, 1, helper, dynamic)
                    bindCountText(3, 2, helper, dynamic)
                }
            } else {
                if (dynamic.giftnum > 0) {
                    bindCountText(2, 1, helper, dynamic)
                    bindCountText(3, 3, helper, dynamic)
                } else {
                    bindCountText(2, 1, helper, dynamic)
                    numView2.visibility = View.GONE
                }
            }
        } else if (type == 3) {
            bindInteractMain(helper, dynamic, 2, dynamic.comment_avatar_list)
            if (dynamic.zannum > 0) {
                if (dynamic.giftnum > 0) {
                    bindCountText(2, 1, helper, dynamic)
                    bindCountText(3, 3, helper, dynamic)
                } else {
                    bindCountText(2, 2, helper, dynamic)
                    bindCountText(3, 1, helper, dynamic)
                }
            } else {
                if (dynamic.giftnum > 0) {
                    bindCountText(2, 2, helper, dynamic)
                    bindCountText(3, 3, helper, dynamic)
                } else {
                    bindCountText(2, 2, helper, dynamic)
                    numView2.visibility = View.GONE
                }
            }
        } else if (type == 2) {
            bindInteractMain(helper, dynamic, 3, dynamic.gift_avatar_list)
            if (dynamic.zannum > 0) {
                if (dynamic.comment_num > 0) {
                    bindCountText(2, 1, helper, dynamic)
                    bindCountText(3, 2, helper, dynamic)
                } else {
                    bindCountText(2, 3, helper, dynamic)
                    bindCountText(3, 1, helper, dynamic)
                }
            } else {
                if (dynamic.comment_num > 0) {
                    bindCountText(2, 3, helper, dynamic)
                    bindCountText(3, 2, helper, dynamic)
                } else {
                    bindCountText(2, 3, helper, dynamic)
                    numView2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * With all three counts 0, the summary becomes INVISIBLE, keeping its space, and the empty
     * hint replaces it. Otherwise the main slot comes from last_interact_type (1 likes, 2
     * comments, 3 gifts), then giftflg, then commentflg. After that the counts decide.
     */
    private fun bindInteractive(helper: BaseViewHolder, dynamic: Dynamic) {
        if (dynamic.zannum == 0 && dynamic.comment_num == 0 && dynamic.giftnum == 0) {
            helper.getView<View>(R.id.dynamic_interactive_layout).visibility = View.INVISIBLE
            helper.getView<View>(R.id.dynamic_interactive_empty_t).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.dynamic_interactive_layout).visibility =
                View.VISIBLE
            helper.getView<View>(R.id.dynamic_interactive_empty_t).visibility =
                View.GONE
            if (dynamic.last_interact_type == 1) {
                bindInteractSlot(1, helper, dynamic)
            } else if (dynamic.last_interact_type == 2) {
                bindInteractSlot(3, helper, dynamic)
            } else if (dynamic.last_interact_type == 3) {
                bindInteractSlot(2, helper, dynamic)
            } else if (dynamic.giftflg == 1) {
                bindInteractSlot(2, helper, dynamic)
            } else if (dynamic.commentflg == 1) {
                bindInteractSlot(3, helper, dynamic)
            } else {
                // Count fallback order: more than 5 gifts, then at least 15 comments, then any
                // like, then any comment, else gifts. Example: zannum 3, comment_num 20, giftnum 2
                // selects comments because 2 gifts is not above 5.
                if (dynamic.giftnum > 5) {
                    bindInteractSlot(2, helper, dynamic)
                } else if (dynamic.comment_num >= 15) {
                    bindInteractSlot(3, helper, dynamic)
                } else if (dynamic.zannum > 0) {
                    bindInteractSlot(1, helper, dynamic)
                } else if (dynamic.comment_num > 0) {
                    bindInteractSlot(3, helper, dynamic)
                } else {
                    bindInteractSlot(2, helper, dynamic)
                }
            }
        }
        // 动画类型：1 进入，2 退出；互动类型：1 点赞，2 评论，3 送礼
        if (dynamic.interactAnimType == 1) {
            dynamic.interactAnimType = 0
            if (dynamic.current_interact_type == 1) {
                playAvatarAnim(
                    helper,
                    1,
                    dynamic.self_avatar_thumbnail,
                    dynamic.zan_avatar_list,
                    0
                )
            } else if (dynamic.current_interact_type == 2) {
                playAvatarAnim(
                    helper,
                    1,
                    dynamic.self_avatar_thumbnail,
                    dynamic.comment_avatar_list,
                    0
                )
            } else if (dynamic.current_interact_type == 3) {
                playAvatarAnim(
                    helper,
                    1,
                    dynamic.self_avatar_thumbnail,
                    dynamic.gift_avatar_list,
                    0
                )
            }
        } else if (dynamic.interactAnimType == 2) {
            // Exit animations pass isZanJust as zanType. Only a value of 1 takes the
            // reverse-of-entry path in playAvatarAnim; any other value takes the slide-left path.
            dynamic.interactAnimType = 0
            if (dynamic.current_interact_type == 1) {
                playAvatarAnim(
                    helper,
                    2,
                    dynamic.self_avatar_thumbnail,
                    dynamic.zan_avatar_list,
                    dynamic.isZanJust
                )
            } else if (dynamic.current_interact_type == 2) {
                playAvatarAnim(
                    helper,
                    2,
                    dynamic.self_avatar_thumbnail,
                    dynamic.comment_avatar_list,
                    dynamic.isZanJust
                )
            } else if (dynamic.current_interact_type == 3) {
                playAvatarAnim(
                    helper,
                    2,
                    dynamic.self_avatar_thumbnail,
                    dynamic.gift_avatar_list,
                    dynamic.isZanJust
                )
            }
        }
    }

    /**
     * type：1 进入动画，2 退出动画
     */
    private fun playAvatarAnim(
        helper: BaseViewHolder, type: Int, avatarUrl: String?, avatarList: MutableList<String>?,
        zanType: Int,
    ) {
        // The viewer's own avatar is loaded into the leading slot, avatar0, before animating, but
        // only when a URL is present. avatarList is forced non-null, so a null list throws here.
        val defaultAvatar = R.drawable.default_appface_circle_bg
        if (!android.text.TextUtils.isEmpty(avatarUrl)) {
            AvatarLoader.get().loadAvatar(helper.getView<ImageView>(R.id.item_interact_avatar0), avatarUrl, null, defaultAvatar, defaultAvatar)
        }
        val animFactory = AnimFactory()
        // The branch depends on how many avatars bindAvatars laid out. With 6, entry grows
        // avatar0, shrinks the last visible avatar5 and slides the row right by widthPx(14f). Exit
        // with zanType 1 reverses this; any other zanType shrinks avatar1, grows avatar6 and
        // slides left.
        if (avatarList!!.size == 6) {
            if (type == 1) {
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar0),
                    0.1f,
                    1.0f,
                    500,
                    false,
                    0.9f
                )
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar5),
                    1.0f,
                    0.1f,
                    500,
                    true,
                    0.1f
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
            } else if (type == 2) {
                if (zanType == 1) {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar0),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar5),
                        0.1f,
                        1.0f,
                        500,
                        false,
                        0.1f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                } else {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar1),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar6),
                        0.1f,
                        1.0f,
                        500,
                        false,
                        0.1f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        0f,
                        (-ScreenAdapter.widthPx(14f)).toFloat(),
                        500
                    )
                }
            }
        } else if (avatarList.size == 5) {
            if (type == 1) {
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar0),
                    0.1f,
                    1.0f,
                    500,
                    false,
                    0.9f
                )
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar5),
                    1.0f,
                    0.1f,
                    500,
                    true,
                    0.1f
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
            } else if (type == 2) {
                if (zanType == 1) {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar0),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar5),
                        0.1f,
                        1.0f,
                        500,
                        false,
                        0.1f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                } else {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar1),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        0f,
                        (-ScreenAdapter.widthPx(14f)).toFloat(),
                        500
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.item_dynamic_interact_main_num),
                        0f,
                        (-ScreenAdapter.widthPx(14f)).toFloat(),
                        500
                    )
                }
            }
        } else if (avatarList.size <= 4 && avatarList.size >= 2) {
            if (type == 1) {
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar0),
                    0.1f,
                    1.0f,
                    500,
                    false,
                    0.9f
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.item_dynamic_interact_main_num),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
            } else if (type == 2) {
                if (zanType == 1) {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar0),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.item_dynamic_interact_main_num),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                } else {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar1),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        0f,
                        (-ScreenAdapter.widthPx(14f)).toFloat(),
                        500
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.item_dynamic_interact_main_num),
                        0f,
                        (-ScreenAdapter.widthPx(14f)).toFloat(),
                        500
                    )
                }
            }
        } else if (avatarList.size == 1) {
            if (type == 1) {
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar0),
                    0.1f,
                    1.0f,
                    500,
                    false,
                    0.9f
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.item_dynamic_interact_main_num),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
            } else if (type == 2) {
                if (zanType == 1) {
                    animFactory.startScale(
                        helper.getView<View>(R.id.item_interact_avatar0),
                        1.0f,
                        0.1f,
                        500,
                        true,
                        0.9f
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                    animFactory.startTranslationX(
                        helper.getView<View>(R.id.item_dynamic_interact_main_num),
                        ScreenAdapter.widthPx(14f).toFloat(),
                        0f,
                        500
                    )
                }
            }
        } else if (avatarList.size == 0) {
            if (type == 1) {
                animFactory.startScale(
                    helper.getView<View>(R.id.item_interact_avatar0),
                    0.1f,
                    1.0f,
                    500,
                    false,
                    0.9f
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.dynamic_interactive_avatar_layout),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
                animFactory.startTranslationX(
                    helper.getView<View>(R.id.item_dynamic_interact_main_num),
                    0f,
                    ScreenAdapter.widthPx(14f).toFloat(),
                    500
                )
            }
        }
    }

    /**
     * item_interact_avatar0 is never loaded from the list; it is reserved for the viewer's own
     * avatar in playAvatarAnim. List entries fill avatar1 onward. With 6 entries, the sixth is
     * loaded into avatar6 but that view stays GONE until the exit animation grows it. A null list
     * hides everything, like an empty one.
     */
    private fun bindAvatars(helper: BaseViewHolder, avatarList: MutableList<String>?) {
        val defaultAvatar = R.drawable.default_appface_circle_bg
        val avatar1View = helper.getView<ImageView>(R.id.item_interact_avatar0)
        val avatar2View = helper.getView<ImageView>(R.id.item_interact_avatar1)
        val avatar3View = helper.getView<ImageView>(R.id.item_interact_avatar2)
        val avatar4View = helper.getView<ImageView>(R.id.item_interact_avatar3)
        val avatar5View = helper.getView<ImageView>(R.id.item_interact_avatar4)
        val avatar6View = helper.getView<ImageView>(R.id.item_interact_avatar5)
        val avatar7View = helper.getView<ImageView>(R.id.item_interact_avatar6)
        // Lists longer than 6 match no branch, leaving all avatar visibilities as the last bind
        // set them.
        if (avatarList != null) {
            if (avatarList.size == 6) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.VISIBLE
                avatar4View.visibility = View.VISIBLE
                avatar5View.visibility = View.VISIBLE
                avatar6View.visibility = View.VISIBLE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar3View, avatarList[1], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar4View, avatarList[2], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar5View, avatarList[3], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar6View, avatarList[4], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar7View, avatarList[5], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 5) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.VISIBLE
                avatar4View.visibility = View.VISIBLE
                avatar5View.visibility = View.VISIBLE
                avatar6View.visibility = View.VISIBLE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar3View, avatarList[1], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar4View, avatarList[2], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar5View, avatarList[3], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar6View, avatarList[4], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 4) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.VISIBLE
                avatar4View.visibility = View.VISIBLE
                avatar5View.visibility = View.VISIBLE
                avatar6View.visibility = View.GONE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar3View, avatarList[1], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar4View, avatarList[2], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar5View, avatarList[3], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 3) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.VISIBLE
                avatar4View.visibility = View.VISIBLE
                avatar5View.visibility = View.GONE
                avatar6View.visibility = View.GONE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar3View, avatarList[1], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar4View, avatarList[2], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 2) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.VISIBLE
                avatar4View.visibility = View.GONE
                avatar5View.visibility = View.GONE
                avatar6View.visibility = View.GONE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
                AvatarLoader.get().loadAvatar(avatar3View, avatarList[1], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 1) {
                avatar2View.visibility = View.VISIBLE
                avatar3View.visibility = View.GONE
                avatar4View.visibility = View.GONE
                avatar5View.visibility = View.GONE
                avatar6View.visibility = View.GONE
                avatar7View.visibility = View.GONE
                AvatarLoader.get().loadAvatar(avatar2View, avatarList[0], null, defaultAvatar, defaultAvatar)
            } else if (avatarList.size == 0) {
                avatar2View.visibility = View.GONE
                avatar3View.visibility = View.GONE
                avatar4View.visibility = View.GONE
                avatar5View.visibility = View.GONE
                avatar6View.visibility = View.GONE
                avatar7View.visibility = View.GONE
            }
        } else {
            avatar2View.visibility = View.GONE
            avatar3View.visibility = View.GONE
            avatar4View.visibility = View.GONE
            avatar5View.visibility = View.GONE
            avatar6View.visibility = View.GONE
            avatar7View.visibility = View.GONE
        }
        val avatarLayout = helper.getView<View>(R.id.dynamic_interactive_avatar_layout)
        val interactMainNum = helper.getView<View>(R.id.item_dynamic_interact_main_num)
        // A nonzero translation means a previous animation shifted this recycled row. The leading
        // avatar goes INVISIBLE, the hidden seventh stays GONE, and both translated views return
        // to 0, so each bind starts from the resting layout.
        if (avatarLayout.translationX != 0f) {
            avatar1View.visibility = View.INVISIBLE
            avatar7View.visibility = View.GONE
            avatarLayout.translationX = 0f
            interactMainNum.translationX = 0f
            interactMainNum.invalidate()
            avatarLayout.invalidate()
        }
        // The exit path can leave avatar5 shrunk to 0.1. Any positive scale on either axis is
        // restored to 1.0, while a scale of exactly 0 on both axes is left untouched.
        if (avatar6View.scaleX > 0 || avatar6View.scaleY > 0) {
            avatar6View.scaleX = 1.0f
            avatar6View.scaleY = 1.0f
        }
    }

    /**
     * Records which count leads in current_interact_type before drawing, because bindInteractive
     * reads it right after to choose the avatar list to animate. Only 1, 2 and 3 draw anything.
     */
    private fun bindInteractMain(
        helper: BaseViewHolder, dynamic: Dynamic, type: Int,
        avatarList: MutableList<String>?,
    ) {
        dynamic.current_interact_type = type
        val mainNumTV = helper.getView<TextView>(R.id.item_dynamic_interact_main_num)
        val mainImg = helper.getView<ImageView>(R.id.item_dynamic_interact_main_img)
        if (type == 1) {
            mainNumTV.text = "" + dynamic.zannum
            mainImg.setImageResource(R.drawable.dynamic_item_love_click)
            bindAvatars(helper, avatarList)
        } else if (type == 2) {
            mainNumTV.text = "" + dynamic.comment_num
            mainImg.setImageResource(R.drawable.ic_dynamic_comment)
            bindAvatars(helper, avatarList)
        } else if (type == 3) {
            mainNumTV.text = "" + dynamic.giftnum
            mainImg.setImageResource(R.drawable.ic_dynamic_flower)
            bindAvatars(helper, avatarList)
        }
    }


    // ==================== 内容翻译 ====================
    /**
     * 绑定文本内容（支持翻译显示/收起/自动翻译）
     */
    private fun bindContent(
        position: Int, contentView: ExpandableTextView, translateTV: TextView,
        originModel: TranslateModel, isClick: Boolean,
    ) {
        // Any model that is not a Dynamic is cast to DynamicComment, so another TranslateModel
        // type would throw ClassCastException here.
        val originContent: String?
        if (originModel is Dynamic) {
            originContent = originModel.content
        } else {
            originContent = (originModel as DynamicComment).content
        }
        val isShowTranslate = originModel.isShowTransContent
        val translatedText = originModel.translate_content
        // A normal bind restores the state stored on the model: translated text, shown expanded,
        // when the flag is set and a translation is cached; otherwise the original. It then
        // attaches the toggle, which calls back here with isClick true.
        if (!isClick) {
            if (isShowTranslate && !android.text.TextUtils.isEmpty(translatedText)) {
                contentView.setContent(translatedText)
                contentView.setCurrStatus(StatusType.STATUS_EXPAND)
                translateTV.text = AppUtils.getStringFromRes(R.string.view_original)
            } else {
                contentView.setContent(originContent)
                translateTV.text = AppUtils.getStringFromRes(R.string.translation_full_text)
            }
            translateTV.setOnClickListener { v: View -> onTranslateClick(this, position, contentView, translateTV, originModel, v) }
        } else {
            // A click flips the stored state. Showing translation goes back to original. Showing
            // original uses the cached translation if present; otherwise it shows the loading
            // label and starts a request, leaving isShowTransContent false.
            if (isShowTranslate) {
                translateTV.text = AppUtils.getStringFromRes(R.string.translation_full_text)
                originModel.isShowTransContent = false
                contentView.setContent(originContent)
                contentView.setCurrStatus(StatusType.STATUS_EXPAND)
            } else {
                if (!android.text.TextUtils.isEmpty(translatedText)) {
                    contentView.setContent(translatedText)
                    contentView.setCurrStatus(StatusType.STATUS_EXPAND)
                    originModel.isShowTransContent = true
                    translateTV.text = AppUtils.getStringFromRes(R.string.view_original)
                } else {
                    translateTV.text = AppUtils.getStringFromRes(R.string.loading)
                    // originContent is forced non-null, so a model with null content throws on
                    // this path.
                    translateContent(position, originContent!!, originModel)
                }
            }
        }
    }

    // ==================== 图片类型绑定方法 ====================
    private fun bindTwoImages(dynamic: Dynamic, imgParent: FrameLayout, imgList: List<DynamicImg>?) {
        // Without an inflater from bindItem, nothing is changed. Fewer than 2 images hides the
        // container.
        val layoutInflater = inflater ?: return

        if (imgList == null || imgList.size < 2) {
            imgParent.visibility = View.GONE
            return
        }
        imgParent.visibility = View.VISIBLE
        // The layout is inflated only into an empty container. A rebind reuses the existing child
        // and looks up the same ids inside it.
        if (imgParent.childCount == 0) {
            imgParent.addView(layoutInflater.inflate(R.layout.dynamic_list_item_image_two, imgParent, false))
        }
        loadImageCells(
            arrayOf<ImageView?>(
                imgParent.findViewById(R.id.dynamic_list_item_image_two_img1),
                imgParent.findViewById(R.id.dynamic_list_item_image_two_img2)
            ), imgList, dynamic, 2
        )
    }

    private fun bindSingleImage(
        dynamic: Dynamic, imgParent: FrameLayout, isVideo: Boolean,
        dynamicImg: DynamicImg?,
    ) {
        // Placeholder and error image for the load below.
        val defaultImg = R.drawable.ic_placeholder_bg
        val layoutInflater = inflater ?: return
        imgParent.visibility = View.VISIBLE
        if (imgParent.childCount == 0) {
            // The video or photo layout is chosen only at first inflation. Later binds keep
            // whichever child is already there and only toggle the play icon.
            val layoutId = if (isVideo) R.layout.dynamic_list_item_image_single_video else R.layout.dynamic_list_item_image_single
            imgParent.addView(layoutInflater.inflate(layoutId, imgParent, false))
        }
        val imgView = imgParent.findViewById<ImageView>(R.id.dynamic_list_item_image_single_img)
        val playImg = imgParent.findViewById<ImageView>(R.id.dynamic_list_item_image_single_play)
        playImg.visibility = if (isVideo) View.VISIBLE else View.GONE
        // A null image keeps the container visible but hides the picture. It returns before any
        // click listener is attached, so a recycled view keeps its old listener but is hidden.
        if (dynamicImg == null) {
            imgView.visibility = View.GONE
            return
        }
        imgView.visibility = View.VISIBLE
        var url = dynamicImg.url
        // Videos use the first picture's URL as the cover when one exists; otherwise the video
        // object's own URL is loaded.
        if (isVideo) {
            // 视频封面优先使用第一张图片
            val cover = dynamic.imgs?.firstOrNull()
            if (cover != null && cover.url != null) {
                url = cover.url
            }
        }
        ConfigHolder.config.loadUrlAll(imgView, url, ScreenAdapter.widthPx(6f), null, defaultImg, defaultImg, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)

        // The click passes the original dynamicImg and the video flag. For videos the viewer opens
        // the video page, not the cover image.
        imgView!!.setOnClickListener { v: View -> onSingleImageClick(this, imgView, dynamic, dynamicImg, isVideo, v) }
    }

    private fun bindThreeImages(dynamic: Dynamic, imgParent: FrameLayout, imgList: List<DynamicImg>?) {
        val layoutInflater = inflater ?: return

        // Same contract as the two-image binder, needing at least 3 images.
        if (imgList == null || imgList.size < 3) {
            imgParent.visibility = View.GONE
            return
        }
        imgParent.visibility = View.VISIBLE
        if (imgParent.childCount == 0) {
            imgParent.addView(layoutInflater.inflate(R.layout.dynamic_list_item_image_three, imgParent, false))
        }
        loadImageCells(
            arrayOf<ImageView?>(
                imgParent.findViewById(R.id.dynamic_list_item_image_three_img1),
                imgParent.findViewById(R.id.dynamic_list_item_image_three_img2),
                imgParent.findViewById(R.id.dynamic_list_item_image_three_img3)
            ), imgList, dynamic, 3
        )
    }

    private fun bindFourImages(dynamic: Dynamic, imgParent: FrameLayout, imgList: List<DynamicImg>?) {
        val layoutInflater = inflater ?: return

        // Same contract as the two-image binder, needing at least 4 images.
        if (imgList == null || imgList.size < 4) {
            imgParent.visibility = View.GONE
            return
        }
        imgParent.visibility = View.VISIBLE
        if (imgParent.childCount == 0) {
            imgParent.addView(layoutInflater.inflate(R.layout.dynamic_list_item_image_four, imgParent, false))
        }
        loadImageCells(
            arrayOf<ImageView?>(
                imgParent.findViewById(R.id.dynamic_list_item_image_four_img1),
                imgParent.findViewById(R.id.dynamic_list_item_image_four_img2),
                imgParent.findViewById(R.id.dynamic_list_item_image_four_img3),
                imgParent.findViewById(R.id.dynamic_list_item_image_four_img4)
            ), imgList, dynamic, 4
        )
    }

    private fun bindFiveImages(dynamic: Dynamic, imgParent: FrameLayout, imgList: List<DynamicImg>?) {
        val layoutInflater = inflater ?: return

        // At least 5 images are required. Extra images beyond the fifth are not shown in cells but
        // are counted on the overlay.
        if (imgList == null || imgList.size < 5) {
            imgParent.visibility = View.GONE
            return
        }
        imgParent.visibility = View.VISIBLE
        if (imgParent.childCount == 0) {
            imgParent.addView(layoutInflater.inflate(R.layout.dynamic_list_item_image_five, imgParent, false))
        }
        val imgViews = arrayOf<ImageView?>(
            imgParent.findViewById(R.id.dynamic_list_item_image_five_img1),
            imgParent.findViewById(R.id.dynamic_list_item_image_five_img2),
            imgParent.findViewById(R.id.dynamic_list_item_image_five_img3),
            imgParent.findViewById(R.id.dynamic_list_item_image_five_img4),
            imgParent.findViewById(R.id.dynamic_list_item_image_five_img5)
        )
        loadImageCells(imgViews, imgList, dynamic, 5)

        val moreCountView = imgParent.findViewById<TextView>(R.id.dynamic_list_item_image_five_more_count)
        // Example: 8 images shows "+3". The overlay opens the viewer at index 4, the fifth cell,
        // with the full list. With exactly 5, the overlay is hidden and its listener removed so a
        // recycled cell does not keep a stale one.
        if (imgList.size > 5) {
            moreCountView.text = "+" + (imgList.size - 5)
            moreCountView.visibility = View.VISIBLE
            moreCountView.setOnClickListener { v: View -> onMoreImagesClick(this, imgViews, dynamic, imgList, v) }
        } else {
            moreCountView.visibility = View.GONE
            moreCountView.setOnClickListener(null)
        }
    }


    // ==================== 辅助方法 ====================

    /**
     * 加载多图样式中的每个 ImageView：设置圆角图片 + 点击事件
     */
    private fun loadImageCells(
        imgViews: Array<ImageView?>, imgList: List<DynamicImg>, dynamic: Dynamic,
        size: Int,
    ) {
        val defaultImg = R.drawable.ic_placeholder_bg
        // Iterates indices 0 to size - 1. Callers guarantee imgList has at least size entries, so
        // imgList[i] stays in range. A view missing from the inflated layout is skipped.
        for (i in 0..<size) {
            val iv = imgViews[i] ?: continue
            ConfigHolder.config.loadUrlAll(iv, imgList[i].url, ScreenAdapter.widthPx(6f), null, defaultImg, defaultImg, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)

            // Copied into a val so each cell's lambda opens the viewer at its own position.
            val index = i
            iv.setOnClickListener { v: View -> onCellClick(this, imgViews, dynamic, imgList, index, v) }
        }
    }

    /**
     * 打开图片查看器（支持图片和视频）
     */
    private fun openImageViewer(
        imgList: Array<ImageView?>?, dynamic: Dynamic, parameterImgList: List<DynamicImg>?,
        index: Int, isVideo: Boolean,
    ) {
        // An empty or null list returns immediately, even for videos. Videos ignore the views and
        // index and open UserVShowActivity with only dynamic_id.
        if (parameterImgList == null || parameterImgList.isEmpty()) {
            return
        }
        if (isVideo) {
            val intent = Intent(mContext, UserVShowActivity::class.java)
            intent.putExtra("dynamic_id", dynamic.dynamic_id)
            mContext.startActivity(intent)
            return
        }
        if (imgList == null || imgList.isEmpty() || parameterImgList.isEmpty()) {
            return
        }
        // OpenImage receives the source ImageViews for its transition and the DynamicImg list as
        // URLs, and starts at the tapped index with download enabled.
        OpenImage
            .with(mContext)
            .setClickImageViews(imgList)
            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            .setImageUrlList(parameterImgList)
            .setShowSrcImageView(true)
            .setShowDownload()
            .setClickPosition(index)
            .show()
    }

    private fun showReportDialog(dynamic_id: String) {
        val dialog: ReportDialog = ReportDialog(mContext, dynamic_id)
        dialog.show()
    }

    /**
     * The position is captured when the option is chosen and carried to the delete request's
     * handler.
     */
    private fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        val dialog: ConfirmDialog2 = ConfirmDialog2(mContext)
        dialog.setMessage(AppUtils.getStringFromRes(R.string.sure_delete_this_moment))
        dialog.setNegativeButton(AppUtils.getStringFromRes(R.string.cancel)) { view: View? -> dismissDialog(dialog, view) }
        dialog.setPositiveButton(AppUtils.getStringFromRes(R.string.ok3)) { view: View? -> deleteDynamic(dynamic, dialog, this, position, view) }
        dialog.show()
    }

    /**
     * When the follow tip is due, only the tip dialog is shown. The follow request is left to
     * FollowConfirmListener, which gets the post and this provider; no request is sent here.
     */
    private fun followUser(dynamic: Dynamic) {
        if (UserLoginInfo.getInstance().needShowFollowTip()) {
            FollowTipDialog(mContext, FollowConfirmListener(dynamic, this)).showIfHidden()
            return
        }
        val params = AppUtils.getPublicParams()!!
        // The author's uid is sent under SettingKeys.KEY_FOLLOW_UID; the handler gets the post and
        // provider but no row position.
        params[SettingKeys.KEY_FOLLOW_UID] = dynamic.uid
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/live/fans/follow"),
            RequestParams(params),
            FollowSuccessHandler(dynamic, this, HttpBaseResponse::class.java)
        )
    }

    /**
     * The isTranslating flag on the model stops repeated taps from sending duplicate requests. It
     * is set true here and nothing in this class clears it, so the response handler receives the
     * model and the row position.
     */
    private fun translateContent(position: Int, originContent: String, modeal: TranslateModel) {
        if (modeal.isTranslating) {
            return
        }
        modeal.isTranslating = true
        val params = AppUtils.getPublicParams()!!
        params["input"] = originContent
        // target_uid carries the viewer's own uid, not the author's.
        params["target_uid"] = "" + UserLoginInfo.getInstance().uid
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.TRANSLATE),
            RequestParams(params),
            TranslateResponseHandler(modeal, this, position, TranslateResponse::class.java)
        )
    }

    /**
     * 直播中头像的循环缩放动画
     */
    fun startPulseAnim(view: View) {
        // Any running pulse on the same view is cancelled first, so repeated binds never stack
        // animators. The scale goes 1.0 to 0.85 and back once per 1000 ms, repeating forever.
        val prev = animators[view]
        prev?.cancel()

        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.85f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.85f, 1.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()
        // The map keeps a strong reference to both view and animator until stopPulseAnim removes
        // it.
        animators[view] = animator
    }

    /**
     * 停止并清理某个 View 的动画，清除动画缓存引用
     */
    fun stopPulseAnim(view: View) {
        // Works whether or not a pulse is cached. Listeners are removed before the entry is
        // dropped, and the view is always reset to scale 1.0 so a recycled avatar never stays
        // shrunk.
        val prev = animators.get(view)
        if (prev != null) {
            prev.cancel()
            prev.removeAllListeners()
            prev.removeAllUpdateListeners()
            animators.remove(view)
        }
        view.clearAnimation()
        view.animate().cancel()
        view.setScaleX(1.0f)
        view.setScaleY(1.0f)
    }

    // ==================== 子类与内部回调 ====================

    /**
     * 送礼弹窗回调：确认后发送礼物并上报
     */
    private class SendFlowerListener(
        private val provider: DynamicProvider,
        private val dynamic: Dynamic,
        private val gift: IMGiftBean.IMGift,
        private val helper: BaseViewHolder,
    ) : GiftSendDialog.Listener {
        /**
         * Dismissal needs no cleanup here.
         */
        override fun onDismiss() {
        }

        /**
         * The position is read at send time, after the dialog closes. dynamic.uid is forced
         * non-null for the report, so a missing uid throws after the request is sent.
         */
        override fun onSend(count: Int, isBackpack: Boolean) {
            provider.sendGift(dynamic, null, null, gift.giftid, count, isBackpack, helper.layoutPosition)
            provider.reportInteract(dynamic.uid!!)
        }

        /**
         * No recharge flow is started from this listener.
         */
        override fun onShowRechargeDialog() {
        }
    }

    /**
     * Click helpers take the provider as a parameter, so each lambda in bindItem only forwards its
     * captured post, holder and views.
     */
    companion object {
        private fun openNameplate(helper: BaseViewHolder, dynamic: Dynamic, v: View?) {
            // Walks the row's own context chain instead of using mContext. If no Activity is
            // found, the tap does nothing.
            val activity = getActivity(helper.itemView)
            if (activity != null) {
                NobleJumpHelper.requestPrivilegeAndJump(activity, "nameplate", null, null, dynamic.uid)
            }
        }

        private fun openPersonalAuth(dynamic: Dynamic, v: View?) {
            // Taps within 500 ms of the previous guarded click are dropped.
            if (ClickGuard.isFastClick(500L)) {
                return  // 防抖
            }
            val activity = ActivityStack2.getCurrentActivity()
            // The jump is made only while the top activity from ActivityStack2 is still alive, so
            // a finishing activity is not used.
            if (ActivityStack2.isAlive(activity)) {
                NobleJumpHelper.requestPrivilegeAndJump(activity!!, "personal_auth", null, null, "" + dynamic.uid)
            }
        }

        private fun onPhotoClick(provider: DynamicProvider, dynamic: Dynamic, v: View?) {
            if (ClickGuard.isFastClick(500L)) return
            // An unparsable, empty or non-positive uid makes the tap do nothing.
            val uid = provider.parseUid(dynamic.uid)
            if (uid > 0) {
                JumpHelper.openUserInfoWithSource(provider.mContext, uid, dynamic.appface, provider.fromCode)
            }
        }

        private fun onFollowClick(provider: DynamicProvider, dynamic: Dynamic, v: View?) {
            if (ClickGuard.isFastClick(500L)) return
            provider.followUser(dynamic)
            try {
                // The follow request is already queued before the event is reported; reporting
                // errors are swallowed so they cannot undo it.
                InteractionEvents.reportFollowClick(2, dynamic.uid)
            } catch (_: Throwable) {
            }
        }

        private fun onLoveClick(dynamic: Dynamic, provider: DynamicProvider, helper: BaseViewHolder, loveAnimView: LottieAnimationView, loveView: ImageView, v: View?) {
            if (ClickGuard.isFastClick(500L)) return
            // Liking one's own post is refused with a toast before any request.
            if (UserLoginInfo.getInstance().isSelf(dynamic.uid)) {
                AppUtils.showToast(R.string.does_not_support_likes)
                return
            }
            // Unliking hides the Lottie heart at once; the outline icon is left for the request
            // handler or a later rebind to restore.
            if (dynamic.zanflg == 1) {
                // 取消点赞
                provider.cancelLove(dynamic, helper.adapterPosition)
                loveAnimView.visibility = View.GONE
            } else {
                // The filled icon is set before the request, so the change is visible immediately.
                loveView.setImageResource(R.drawable.dynamic_item_love_click)
                provider.sendLove(dynamic, loveView, helper.adapterPosition)
                try {
                    if (provider.detailMode) {
                        InteractionEvents.reportLikeClick(5, dynamic.uid)
                    } else if (ActivityStack.getCurrentActivity()!!.javaClass == DynamicDetailActivity::class.java) {
                        InteractionEvents.reportLikeClick(6, dynamic.uid)
                    } else if (SdkConfig.getInstance().level == 0) {
                        InteractionEvents.reportLikeClick(2, dynamic.uid)
                    } else if (SdkConfig.getInstance().level == 1) {
                        InteractionEvents.reportLikeClick(1, dynamic.uid)
                    }
                } catch (_: Throwable) {
                }
                // 播放点赞动画，结束后隐藏
                loveAnimView.visibility = View.VISIBLE
                // Old listeners are removed before adding a new one, so repeated likes on a
                // recycled view never stack hide-on-end callbacks.
                loveAnimView.removeAllAnimatorListeners()
                loveAnimView.playAnimation()
                loveAnimView.addAnimatorListener(HideOnAnimationEndListener(loveAnimView))
            }
        }

        private fun onOptionsClick(provider: DynamicProvider, dynamic: Dynamic, helper: BaseViewHolder, v: View?) {
            // The dialog gets the author's uid so it can choose which options to offer.
            val optionDialog = DynamicItemOptionsDialog(provider.mContext, dynamic.uid)
            optionDialog.setOnOptionClickListener { optionView: View -> onOptionSelected(optionDialog, provider, dynamic, helper, optionView) }
            optionDialog.show()
        }

        private fun onOptionSelected(
            optionDialog: DynamicItemOptionsDialog,
            provider: DynamicProvider, dynamic: Dynamic, helper: BaseViewHolder, optionView: View,
        ) {
            // The options dialog is dismissed before any follow-up dialog opens.
            optionDialog.dismiss()
            when (optionView.getId()) {
                R.id.dialog_dynamic_item_options_report -> {
                    // dynamic_id is forced non-null, so a post without an id throws when report is
                    // chosen.
                    val dynamic_id: String = dynamic.dynamic_id!!
                    provider.showReportDialog(dynamic_id)
                }

                // Uses the adapter position at selection time; the delete handler gets it to
                // remove the right row.
                R.id.dialog_dynamic_item_options_delete -> provider.showDeleteDialog(helper.getAdapterPosition(), dynamic)

                R.id.dialog_dynamic_item_options_noun -> provider.showUnwatchDialog(dynamic)
            }
        }

        private fun onGiftClick(provider: DynamicProvider, dynamic: Dynamic, helper: BaseViewHolder, v: View?) {
            // 点击送礼：需要提示时弹出确认框，否则直接发送
            val gift = GiftCache.getInstance().getDynamicGift()
            // The confirm dialog appears while the stored flag is true, the default when unset,
            // and the cached gift has a name. Otherwise one gift is sent at once. A fixed fallback
            // id is used when the cache has no gift.
            if (AppConfigManager.getInstance().getKvStore()
                    .getBoolean("IS_SHOW_DYNAMIC_SEND_FLOWER_TIPS", true) && gift?.name != null) {
                val giftSendDialog = GiftSendDialog(provider.mContext, gift.name, 1, 1, dynamic.sex, SendFlowerListener(provider, dynamic, gift, helper))
                giftSendDialog.show()
                return
            }
            val giftid = gift?.giftid ?: "293"
            provider.sendGift(dynamic, null, null, giftid, 1, false, helper.layoutPosition)
            val uid = dynamic.uid
            // dynamic.uid is forced non-null, so a missing uid throws after the gift request is
            // sent.
            provider.reportInteract(uid!!)
        }

        private fun onGreetClick(dynamic: Dynamic, provider: DynamicProvider, v: View?) {
            // 发送私信
            if (UserLoginInfo.getInstance().isSelf(dynamic.uid)) {
                AppUtils.showToast(R.string.dynamic_greet_self_tip)
                return
            }

            // The greeting request and the chat screen start together; the chat opens without
            // waiting for the server response.
            provider.sendGreet(dynamic)
            SessionUtils.startChat(provider.mContext, "" + dynamic.uid, null, dynamic.uname)
        }

        private fun dismissDialog(dialog: ConfirmDialog2, view: View?) {
            dialog.dismiss()
        }

        private fun deleteDynamic(dynamic: Dynamic, dialog: ConfirmDialog2, provider: DynamicProvider, pos: Int, view: View?) {
            val popParameter = AppUtils.getPublicParams()!!
            popParameter["dynamic_id"] = dynamic.dynamic_id
            // The confirm dialog and row position go to the handler; the dialog is not dismissed
            // here.
            ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_DELETE), RequestParams(popParameter),
                DeleteItemHandler(dialog, dynamic, provider, pos, HttpBaseResponse::class.java)
            )
        }

        private fun onSingleImageClick(
            provider: DynamicProvider, v: ImageView, dynamic: Dynamic, dynamicImg: DynamicImg,
            isVideo: Boolean, view: View?,
        ) {
            // A one-element list at index 0 lets the viewer animate from the tapped view.
            provider.openImageViewer(arrayOf<ImageView?>(v), dynamic, listOf(dynamicImg), 0, isVideo)
        }

        private fun onCellClick(
            provider: DynamicProvider, imgViews: Array<ImageView?>?, dynamic: Dynamic,
            imgList: List<DynamicImg>?, index: Int, view: View?,
        ) {
            provider.openImageViewer(imgViews, dynamic, imgList, index, false)
        }

        private fun onMoreImagesClick(
            provider: DynamicProvider, imgViews: Array<ImageView?>, dynamic: Dynamic,
            imgList: List<DynamicImg>?, v: View?,
        ) {
            // Index 4 is the fifth cell, where the more-count overlay sits, so the viewer opens on
            // the first image not given its own cell.
            provider.openImageViewer(imgViews, dynamic, imgList, 4, false)
        }

        private fun dismissUnwatch(dialog: ConfirmDialog2, view: View?) {
            dialog.dismiss()
        }

        private fun unwatchUser(dynamic: Dynamic, provider: DynamicProvider, dialog: ConfirmDialog2, view: View?) {
            val parames = AppUtils.getPublicParams()!!
            parames["tuid"] = dynamic.uid
            // The author's uid is sent as tuid; the handler gets the post, provider and dialog.
            ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_NOT_WATCH), RequestParams(parames),
                DeleteDynamicHandler(dynamic, provider, dialog, HttpBaseResponse::class.java)
            )
        }

        private fun onTranslateClick(provider: DynamicProvider, position: Int, contentView: ExpandableTextView, translateTV: TextView, model: TranslateModel, view: View?) {
            // Reuses bindContent in click mode, which toggles the model's translation state or
            // starts a translation request.
            provider.bindContent(position, contentView, translateTV, model, true)
        }

        /**
         * 沿 Context 链查找 View 所在的 Activity
         */
        @JvmStatic
        fun getActivity(view: View): Activity? {
            // Follows baseContext through each ContextWrapper until an Activity is found. Returns
            // null when the chain ends in a plain Context, such as an application context.
            var context = view.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
    }
}
