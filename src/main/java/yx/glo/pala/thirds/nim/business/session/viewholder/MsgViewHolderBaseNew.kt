/*
 * Base view holder for one chat message row, with subclasses supplying the content area. bind
 * inflates the subclass layout into messageItemContent once per holder, then refreshView rebuilds
 * the shared chrome: avatars and head decorations, team nickname, time label, send-status
 * indicators, click and long-click handlers, bubble placement, read-receipt marker, and then the
 * subclass content, followed by the multi-select checkbox. Subclasses change this through open
 * hooks (isShowBubble, isHeadVisible, isCenterMessage, isLongClickDisabled, bubble backgrounds).
 * setupBubble lets subclasses draw a custom bubble from the message's remote extension through
 * Glide, and bubbleTarget remembers the pending load so a rebind can cancel it. Every update reads
 * the lateinit message, so bind or refreshView must run before any other member.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ui.colors.AvatarLoader
import app.glide2.ProductCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.common.other.imageview.HeadImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.ui.binding.MessageItemBinding
import agora.GlobalHolder
import app.model.ImageLoader
import app.util.GsonUtil
import app.log.Logger2
import app.login.LoginHelper
import app.nim.NimHelper
import app.ninepatch.NinePatchUtils
import imagetarget.ImageTarget
import team.TeamMemberNames
import app.time.TimeUtils
import com.bumptech.glide.request.transition.Transition as ImageTransition
import yx.glo.pala.R
import yx.glo.pala.component.msg.SessionMsgState
import yx.glo.pala.data.bean.MessageBubble
import yx.glo.pala.thirds.nim.bean.CustomerServiceHelper
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import yx.glo.pala.thirds.nim.business.session.module.list.MsgAdapterNew
import yx.glo.pala.thirds.nim.business.session.newrv.BaseMsgViewHolder

abstract class MsgViewHolderBaseNew(view: View) : BaseMsgViewHolder(view) {
    /**
     * Set by bind and refreshView. The listeners read this property when they fire, not when they
     * are created, so a recycled row's handlers always act on the message bound last.
     */
    lateinit var message: IMMessage
    protected val rootView: View = view
    open val binding: MessageItemBinding = MessageItemBinding.bind(view)
    /**
     * Rebuilt on every refreshView; subclasses can only read it, so they can attach the same
     * content long-click behaviour to their own views.
     */
    protected var longClickListener: View.OnLongClickListener? = null
        private set
    /**
     * Glide target of the last custom-bubble load. applyBubbleBackground clears it before starting
     * another load, so a bitmap requested for a previously bound message is cancelled instead of
     * landing on the recycled row.
     */
    private var bubbleTarget: ImageTarget<Bitmap>? = null

    abstract fun getContentLayoutId(): Int
    abstract fun initContentView(contentView: View)
    abstract fun updateContent()

    /**
     * A non-IMMessage item throws ClassCastException at the cast. The progress bar and alert are
     * hidden first, and updateSendStatus then shows at most one of them for the current status.
     * updateContent runs after updateBubbleLayout, so a subclass can replace the default bubble
     * background set there.
     */
    fun refreshView(item: Any) {
        this.message = item as IMMessage
        getProgressBar().visibility = View.GONE
        binding.messageItemAlert.visibility = View.GONE
        updateHeadImages()
        updateNicknameView()
        updateTimeView()
        updateSendStatus()
        Logger2.log("测试消息状态", "refresh()-message:" + message.status)
        setupClickListeners()
        setupLongClickListeners()
        updateBubbleLayout()
        updateReadStatus()
        updateContent()

        // In edit mode the checked state is derived only from localExtension being non-null. The
        // checked-change listener is already attached by this point, so a change here runs it.
        // That rewrites localExtension and SessionMsgState.messages and calls refreshView again,
        // and the nested call assigns the same value, so it stops there.
        if (SessionMsgState.sessionActive) { //处于 编辑状态
            binding.chatMessageCheckbox.visibility = View.VISIBLE
            binding.chatMessageCheckbox.isChecked = message.localExtension != null
        } else {
            binding.chatMessageCheckbox.visibility = View.GONE
        }
    }


    /**
     * Received messages use the left avatar slot and sent messages the right. The opposite slot is
     * always hidden. The two helper accounts get fixed drawables, and every other account loads
     * its buddy avatar. Energy info, when the adapter listener supplies it, adds an overlay image
     * (mleft/mright) and a head decoration (to_honor for received, honor for sent). With no energy
     * info the overlay is hidden through loadImage with an empty URL.
     */
    private fun updateHeadImages() {
        val headImage: HeadImageView = if (isReceivedMessage()) binding.messageItemPortraitLeft
        else binding.messageItemPortraitRight
        val li: View = if (isReceivedMessage()) binding.nimLeftHeadLayout else binding.nimRightHeadLayout
        val ri: View = if (isReceivedMessage()) binding.nimRightHeadLayout else binding.nimLeftHeadLayout

        ri.visibility = View.GONE
        if (!isHeadVisible()) {
            li.visibility = View.GONE
        } else {
            // Center messages get no avatar or head decoration on either side.
            if (isCenterMessage()) {
                li.visibility = View.GONE
                binding.messageItemHeadLeft.visibility = View.GONE
                binding.messageItemHeadRight.visibility = View.GONE
            } else {
                li.visibility = View.VISIBLE

                if (message.fromAccount == SystemMessageConfig.getLittleHelper()) {
                    headImage.setImageResource(R.drawable.icon_message_helper)
                } else if (message.fromAccount == SystemMessageConfig.getPopularityLittleHelper()) {
                    headImage.setImageResource(R.drawable.ic_popularity_helper)
                } else {
                    headImage.loadBuddyAvatar(message.fromAccount)
                }

                if (isReceivedMessage()) {
                    val headBean = msgAdapter?.listener?.getEnergyInfo()
                    if (headBean != null) {
                        loadImage(binding.messageItemPortraitLeftM, headBean.mleft)
                        binding.messageItemHeadLeft.visibility = View.VISIBLE
                        binding.messageItemHeadRight.visibility = View.GONE
                        // If the decoration URL is empty, the decoration view is still made
                        // visible above, but nothing new is loaded into it.
                        if (!headBean?.to_honor?.head?.webp.isNullOrEmpty()) {
                            val head = headBean.to_honor.head.webp
                            val loader = AvatarLoader.getImageLoader()
                            loader.load(
                                binding.messageItemHeadLeft,
                                head,
                            )
                            Logger2.log("测试头饰座驾问题", "单聊页头饰：$head")
                        }
                    } else {
                        loadImage(binding.messageItemPortraitLeftM, "")
                    }
                    binding.messageItemPortraitRightM.visibility = View.GONE
                } else {
                    val headBean = msgAdapter?.listener?.getEnergyInfo()
                    if (headBean != null) {
                        loadImage(binding.messageItemPortraitRightM, headBean.mright)
                        binding.messageItemHeadLeft.visibility = View.GONE
                        binding.messageItemHeadRight.visibility = View.VISIBLE
                        if (!headBean?.honor?.head?.webp.isNullOrEmpty()) {
                            val head = headBean.honor.head.webp
                            val loader = AvatarLoader.getImageLoader()
                            loader.load(
                                binding.messageItemHeadRight,
                                head,
                            )
                            Logger2.log("测试头饰座驾问题", "单聊页头饰：$head")
                        }
                    } else {
                        loadImage(binding.messageItemPortraitRightM, "")
                    }
                    binding.messageItemPortraitLeftM.visibility = View.GONE
                }
            }
        }

    }

    /**
     * An empty URL hides the view instead of loading anything. A non-empty one shows the view and
     * loads through a fresh ImageLoader on each call.
     */
    private fun loadImage(view: ImageView, url: String) {
        if (!TextUtils.isEmpty(url)) {
            view.visibility = View.VISIBLE
            val imageLoader = ImageLoader()
            imageLoader.loadUrl(view, url)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Shown only for received, non-center team messages (see shouldShowNickname). The text comes
     * from the team member display name.
     */
    private fun updateNicknameView() {
        if (!shouldShowNickname()) {
            binding.messageItemNickname.visibility = View.GONE
            return
        }
        binding.messageItemNickname.visibility = View.VISIBLE
        binding.messageItemNickname.text = nickName
    }

    /**
     * Handlers are reassigned on every refresh because the holder is reused. The resend handler is
     * only installed when the adapter has a listener. Avatar taps are ignored when the session id,
     * not the sender, is the little-helper account.
     */
    private fun setupClickListeners() {
        if (msgAdapter?.listener != null) {
            binding.messageItemAlert.setOnClickListener { v: View? ->
                msgAdapter?.listener?.onResend(message)
            }
        }
        binding.messageItemContent.setOnClickListener { v: View? -> onContentClick() }

        if (NimHelper.getContactCache() != null) {
            val portraitListener = View.OnClickListener { v: View? ->
                if (!SystemMessageConfig.isLittleHelper(message.sessionId)) {
                    NimHelper.getContactCache().onAvatarClick(itemView.context, message)
                }
            }
            binding.messageItemPortraitLeft.setOnClickListener(portraitListener)
            binding.messageItemPortraitRight.setOnClickListener(portraitListener)
        }
    }

    /**
     * The content long click returns true only when the adapter listener handles it. When long
     * click is disabled or there is no listener, it returns false so the event is not consumed.
     */
    private fun setupLongClickListeners() {
        longClickListener = View.OnLongClickListener { v: View? ->
            if (!isLongClickDisabled() && msgAdapter?.listener != null) {
                msgAdapter?.listener?.onMessageClick(
                    binding.messageItemContent,
                    rootView,
                    message
                )
                return@OnLongClickListener true
            }
            false
        }
        binding.messageItemContent.setOnLongClickListener(longClickListener)
        // Checking stores a one-entry map in localExtension, which only serves to make it
        // non-null, the flag refreshView reads as checked. It also adds the message to
        // SessionMsgState.messages. Unchecking clears both, and either way the row is redrawn.
        binding.chatMessageCheckbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                val map = HashMap<String, Any>()
                map["aa"] = "bb"
                message.localExtension = map
                SessionMsgState.messages.add(message)
            } else {
                message.localExtension = null
                SessionMsgState.messages.remove(message)
            }
            refreshView(message)
        }

        if (NimHelper.getContactCache() != null) {
            // Shadows the property of the same name; this handler is for avatars only and always
            // consumes the event.
            val longClickListener = View.OnLongClickListener { v: View? ->
                NimHelper.getContactCache().onAvatarLongClick(itemView.context, message)
                true
            }
            binding.messageItemPortraitLeft.setOnLongClickListener(longClickListener)
            binding.messageItemPortraitRight.setOnLongClickListener(longClickListener)
        }
    }

    /**
     * The receipt layout appears on at most the row whose uuid equals the adapter's scene string.
     * For example, scene "abc" shows it only on the message with uuid "abc", and an empty or null
     * scene hides it on every row.
     */
    private fun updateReadStatus() {
        binding.nimReadReceiptLayout.root.visibility = View.GONE
        if (!TextUtils.isEmpty(msgAdapter?.scene) && message.uuid
                .equals(msgAdapter?.scene)
        ) {
            binding.nimReadReceiptLayout.root.visibility = View.VISIBLE
        } else {
            binding.nimReadReceiptLayout.root.visibility = View.GONE
        }
    }

    /**
     * Public entry point for redrawing only the status indicators when a message's status changes,
     * without a full rebind.
     */
    open fun refreshSendStatus() {
        updateSendStatus()
    }

    /**
     * sending shows the progress bar, fail shows the resend alert, and every other status hides
     * both. The fail branch reports on every refresh of a failed message, not once per failure.
     */
    private fun updateSendStatus() {
        Logger2.log("测试消息状态", "setStatus()：" + message.status)
        when (message.status) {
            MsgStatusEnum.sending -> {
                getProgressBar().visibility = View.VISIBLE
                binding.messageItemAlert.visibility = View.GONE
            }

            MsgStatusEnum.fail -> {
                getProgressBar().visibility = View.GONE
                binding.messageItemAlert.visibility = View.VISIBLE
                LoginHelper.getInstance().reportNeteaseFail()
            }

            else -> {
                Logger2.log("测试消息状态", "隐藏进度条和感叹号")
                getProgressBar().visibility = View.GONE
                binding.messageItemAlert.visibility = View.GONE
            }
        }
    }

    private fun updateTimeView() {
        // The adapter decides per message whether a time label appears, typically to group nearby
        // messages under one label.
        if (msgAdapter?.isTimeShown(message) == true) {
            binding.messageItemTime.visibility = View.VISIBLE
            val gmtTime = TimeUtils.formatTime(message.time)
            binding.messageItemTime.text = gmtTime
        } else {
            binding.messageItemTime.visibility = View.GONE
        }
    }

    /**
     * The "bubble" extension value is first treated as a JSON string. If that throws, for example
     * because the value is a map and the String cast fails, the value is re-serialized to JSON and
     * parsed again. If both attempts fail, messageBubble is null and the default drawable is used.
     * bubbleType (0 received, 1 sent) selects which side's image ProductCache returns.
     */
    protected fun setupBubble(parentView: View, textView: View?) {
        val messageBubble: MessageBubble? =
            if (message.remoteExtension != null) {
                try {
                    GsonUtil.fromJsonDefault(
                        message.remoteExtension!!["bubble"] as String?,
                        MessageBubble::class.java
                    )
                } catch (e: Exception) {
                    val retried = try {
                        GsonUtil.fromJsonDefault(
                            GsonUtil.toJsonDefault(message.remoteExtension!!["bubble"]),
                            MessageBubble::class.java
                        )
                    } catch (retryError: Exception) {
                        retryError.printStackTrace()
                        null
                    }
                    e.printStackTrace()
                    retried
                }
            } else {
                null
            }
        if (isReceivedMessage()) {
            val bubbleType = 0
            val bubbleBackground = try {
                // A remaining count of exactly 2 switches to the cupid bubble. Any exception from
                // the listener falls back to the plain left bubble.
                if (msgAdapter?.listener?.getRemainingCount() == 2) {
                    R.drawable.bg_chat_item_cupid_left
                } else {
                    R.drawable.nim_message_item_left
                }
            } catch (e: Exception) {
                e.printStackTrace()
                R.drawable.nim_message_item_left
            }
            applyBubbleBackground(bubbleType, parentView, messageBubble, bubbleBackground, textView, true)
        } else {
            val bubbleType = 1
            val bubbleBackground: Int
            // Noble customer-service sessions always get their own sent bubble, skipping the cupid
            // check.
            if (CustomerServiceHelper.isNobleCustomerService(message.sessionId)) {
                bubbleBackground = R.drawable.bg_noble_customer_service_bubble_right
            } else {
                bubbleBackground = try {
                    if (msgAdapter?.listener?.getRemainingCount() == 2) {
                        R.drawable.bg_chat_item_cupid_right
                    } else {
                        R.drawable.nim_message_item_right
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    R.drawable.nim_message_item_right

                }
            }
            applyBubbleBackground(bubbleType, parentView, messageBubble, bubbleBackground, textView,  false)
        }
    }

    /**
     * Every path ends with exactly one onBubbleLoadResult call, synchronously for the fallbacks
     * and later for the Glide path. It reports true only when a nine-patch drawable was actually
     * applied. Each fallback applies resId together with the default text colour, so the
     * background and text colour always change as a pair.
     */
    private fun applyBubbleBackground(
        type: Int,
        bubbleView: View,
        messageBubble: MessageBubble?,
        resId: Int,
        textView: View?,
        receive: Boolean,
    ) {
        bubbleTarget?.let { Glide.with(GlobalHolder.getContext()).clear(it) }
        bubbleTarget = null
        if (messageBubble == null) {
            bubbleView.setBackgroundResource(resId)
            applyTextColor(textView, receive)
            onBubbleLoadResult(false)
            return
        }
        // An empty image URL for this bubble id and side means no custom bubble is available,
        // which leads to the fallback below.
        val path = ProductCache.getInstance().getImageUrl(messageBubble.id, type)
        if (!TextUtils.isEmpty(path)) {
            bubbleTarget = Glide.with(GlobalHolder.getContext())
                .asBitmap()
                .load(path)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: ImageTransition<in Bitmap>?
                    ) {
                        // Color.parseColor inside applyBubbleBackground throws
                        // IllegalArgumentException for an unparseable text_color. That lands in
                        // this catch, so a bad colour string also reverts the bubble to resId.
                        try {
                            val drawable = NinePatchUtils.create(
                                itemView.context.resources,
                                resource,
                                null
                            )
                            // A null result from NinePatchUtils.create is treated like a failed
                            // load.
                            if (drawable != null) {
                                bubbleView.background = drawable
                                applyBubbleTextColor(messageBubble, textView, receive)
                                onBubbleLoadResult(true)
                            } else {
                                bubbleView.setBackgroundResource(resId)
                                applyTextColor(textView, receive)
                                onBubbleLoadResult(false)
                            }
                        } catch (e: Exception) {
                            bubbleView.setBackgroundResource(resId)
                            applyTextColor(textView, receive)
                            onBubbleLoadResult(false)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        bubbleView.setBackgroundResource(resId)
                        applyTextColor(textView, receive)
                        onBubbleLoadResult(false)
                    }
                })
        } else {
            bubbleView.setBackgroundResource(resId)
            applyTextColor(textView, receive)
            onBubbleLoadResult(false)
        }
    }

    /**
     * Called with the bubble outcome so subclasses can adjust, for example, padding. It does
     * nothing by default.
     */
    protected open fun onBubbleLoadResult(success: Boolean) {}

    /**
     * Views that are not TextViews are left untouched. Received text always uses
     * black_light_333333. Sent text uses text_default when the listener's remaining count is 2,
     * and main_primary_text_color otherwise, including when there is no listener.
     */
    open fun applyTextColor(textView: View?, receive: Boolean) {
        if (receive) {
            if (textView is TextView) {
                textView.setTextColor(itemView.context.resources.getColor(R.color.black_light_333333))
            }
        } else {
            if (textView is TextView) {
                if (msgAdapter != null) {
                    if (msgAdapter?.listener != null) {
                        if (msgAdapter?.listener?.getRemainingCount() == 2) {
                            textView.setTextColor(itemView.context.resources.getColor(R.color.text_default))
                        } else {
                            textView.setTextColor(itemView.context.resources.getColor(R.color.main_primary_text_color))
                        }
                    } else {
                        textView.setTextColor(itemView.context.resources.getColor(R.color.main_primary_text_color))
                    }
                } else {
                    textView.setTextColor(itemView.context.resources.getColor(R.color.main_primary_text_color))
                }
            }
        }
    }

    /**
     * Uses the bubble's own text_color when it is set, such as "#FFFFFF". Otherwise it uses the
     * same defaults as applyTextColor.
     */
    open fun applyBubbleTextColor(
        messageBubble: MessageBubble?,
        textView: View?,
        receive: Boolean
    ) {
        if (messageBubble == null) {
            applyTextColor(textView, receive)
            return
        }
        if (TextUtils.isEmpty(messageBubble.text_color)) {
            applyTextColor(textView, receive)
            return
        }
        if (textView is TextView) {
            textView.setTextColor(Color.parseColor(messageBubble.text_color))
        }
    }

    private fun shouldShowNickname(): Boolean {
        return message.sessionType == SessionTypeEnum.Team && isReceivedMessage() && !isCenterMessage()
    }

    /**
     * Empty for non-team sessions; only read after shouldShowNickname returns true.
     */
    private val nickName: String
        get() {
            if (message.sessionType == SessionTypeEnum.Team) {
                val name =
                    TeamMemberNames.getTeamMemberDisplayName(message.sessionId, message.fromAccount)
                return name
            }
            return ""
        }

    /**
     * The content view is inflated only while the container is empty, so initContentView runs once
     * per holder and recycled holders reuse their content view. It is inflated without attaching
     * and then added, so the container's layout params apply.
     */
    override fun bind(message: IMMessage) {
        this.message = message
        val contentContainer: ViewGroup = binding.messageItemContent
        if (contentContainer.childCount == 0) {
            val view = LayoutInflater.from(rootView.context)
                .inflate(getContentLayoutId(), contentContainer, false)
            contentContainer.addView(view)
            initContentView(view)
        }
        refreshView(message)
    }

    /**
     * When a bubble is shown or the message is centered, messageItemContent is moved to index 0
     * for received messages or index 3 for sent ones inside message_item_body. Index 3 requires at
     * least three other children there. It is only moved when not already in place. With
     * isShowBubble false and a non-center message, the position, gravity and background stay as
     * the previous binding left them.
     */
    private fun updateBubbleLayout() {
        if (isShowBubble() || isCenterMessage()) {
            val bubbleBody: ViewGroup = rootView.findViewById<View>(R.id.message_item_body) as LinearLayout
            val contentIndex: Int = if (isReceivedMessage()) 0 else 3
            if (bubbleBody.getChildAt(contentIndex) != binding.messageItemContent) {
                bubbleBody.removeView(binding.messageItemContent)
                bubbleBody.addView(binding.messageItemContent, contentIndex)
            }

            if (isCenterMessage()) {
                setLayoutGravity(bubbleBody, Gravity.CENTER)
            } else if (isReceivedMessage()) {
                setLayoutGravity(bubbleBody, Gravity.START)
                // Default bubble background. A subclass that calls setupBubble from updateContent
                // replaces it, because updateContent runs later in refreshView.
                binding.messageItemContent.setBackgroundResource(getLeftBubbleBackground())
            } else {
                setLayoutGravity(bubbleBody, Gravity.END)
                binding.messageItemContent.setBackgroundResource(getRightBubbleBackground())
            }
        }
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams, or the cast throws. They are
     * changed in place without setLayoutParams, so the gravity takes effect on the next layout
     * pass.
     */
    protected fun setLayoutGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }

    /**
     * Sets the same width and height, which may be MATCH_PARENT or WRAP_CONTENT constants, on
     * every given view. setLayoutParams then requests a relayout for each.
     */
    protected fun setViewSizes(width: Int, height: Int, vararg views: View) {
        for (view in views) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            view.setLayoutParams(layoutParams)
        }
    }

    /**
     * Only file-type attachments are downloaded. Other attachment kinds and messages without one
     * are ignored.
     */
    protected fun downloadAttachment() {
        if (message.attachment != null && message.attachment is FileAttachment) {
            (NIMClient.getService(MsgService::class.java) as MsgService).downloadAttachment(
                message,
                true
            )
        }
    }

    /**
     * getAdapter must return a non-null MsgAdapterNew, otherwise this cast throws. So the safe
     * calls on msgAdapter elsewhere never skip because the adapter itself is null.
     */
    val msgAdapter: MsgAdapterNew
        get() = getAdapter() as MsgAdapterNew

    val rootView1: View
        get() = rootView

    /**
     * Overridable so content layouts with their own progress view still get correct show and hide
     * handling from refreshView and updateSendStatus.
     */
    open fun getProgressBar(): View = binding.messageItemProgress

    /**
     * Only MsgDirectionEnum.In counts as received; any other direction is laid out as a sent
     * message.
     */
    protected fun isReceivedMessage(): Boolean {
        return message.direct == MsgDirectionEnum.In
    }

    protected open fun onContentClick() {
    }

    // Returning true keeps the content long click away from the adapter listener
    protected open fun isLongClickDisabled(): Boolean {
        return false
    }

    protected open fun getLeftBubbleBackground(): Int = R.drawable.nim_message_item_left

    protected open fun getRightBubbleBackground(): Int = R.drawable.chat_input_bg_right

    /**
     * Returning false (and false from isCenterMessage) makes updateBubbleLayout skip repositioning
     * and background setup.
     */
    protected open fun isShowBubble(): Boolean {
        return true
    }
    /**
     * Returning false hides the avatar column on both sides for this row.
     */
    protected open fun isHeadVisible():Boolean {
        return true
    }
    /**
     * Center messages hide avatars and head decorations, skip the nickname and center the message
     * body.
     */
    protected open fun isCenterMessage():Boolean {
        return false
    }


}
