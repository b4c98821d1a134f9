/*
 * A FrameLayout that shows one gift banner: sender and receiver avatars and names, the gift image,
 * a count, and a background picked from the count's tier. startTrackAnim binds all views, slides
 * the banner in from the left and schedules a fade three seconds later. startComboAnim only
 * refreshes background and count and restarts that timer. currentState goes to 1 on either start,
 * 2 when fading begins, and back to 0 when the 800 ms fade ends, when
 * trackStateListener.onTrackFinished is called. Coroutines run on the main dispatcher in a scope
 * cancelled on detach.
 */
package yx.glo.pala.common.gift.giftnew.track

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import gift.AnimatorUtils
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.animation.ViewAnimations
import app.ui.binding.ViewItemGiftTrackBinding
import app.model.ResourceIds
import java.io.IOException
import ui.colors.AvatarLoader
import app.model.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import filter.ByteLengthFilter
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.gift.RoomGiftModel

class GiftTrackItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // --- 状态 ---
    var currentState = 0 // 0=未使用, 1=追踪中, 2=消失中
    /**
     * Set only by startTrackAnim; a combo call leaves the model from the entry call here.
     */
    var currentGiftModel: RoomGiftModel? = null
    /**
     * Notified once each time a fade finishes; when null, the end of a fade is not reported.
     */
    var trackStateListener : TrackStateListener? = null

    /**
     * Count last shown. A combo updates and scales the number only when its count exceeds this,
     * e.g. last 5 and combo 5 gives no change, combo 8 updates and scales.
     */
    private var lastFinalCount = 0
    
    /**
     * The pending fade timer, kept so that a new start can cancel it and extend the display time.
     */
    private var delayJob: Job? = null

    /**
     * SupervisorJob keeps one failing child from cancelling the others; Main.immediate runs a
     * launch at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Inflated with attachToParent true, so the item layout becomes a child of this FrameLayout.
     */
    private val binding = ViewItemGiftTrackBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Lazy, so one TranslateAnimation instance is built once and reused for every entry.
     */
    private val trackInAnim by lazy { createTrackInAnim() }

    // --- 动作1：入场 ---
    fun startTrackAnim(roomGiftModel: RoomGiftModel) {
        currentState = 1
        currentGiftModel = roomGiftModel

        roomGiftModel?.let {
            setViewData(it)

            // With Main.immediate, this block runs before scheduleFadeOut when called on the main
            // thread.
            scope.launch {
                this@GiftTrackItemLayout.setVisibility(View.VISIBLE)

                showTrack()
            }

            // The 3 s timer starts together with the 500 ms slide, so the banner rests about 2.5 s
            // before fading.
            scheduleFadeOut()
        }
    }

    // --- 动作2：连送 ---
    fun startComboAnim(roomGiftModel: RoomGiftModel) {
        currentState = 1

        setTrackBg(roomGiftModel)

        // isCombo true means the number changes and scales only when the count has grown.
        showGiftCount(roomGiftModel, true)

        scheduleFadeOut()
    }

    // --- 动作3：即将消失，延迟3秒后消失 ---
    private fun scheduleFadeOut() {
        // Cancelling first makes repeated calls push the fade back: a combo at 2 s moves the fade
        // from 3 s to 5 s.
        delayJob?.cancel()
        delayJob = scope.launch {
            delay(3000)
            fadeOutTrack()
        }
    }

    // --- View绑定 ---
    private fun setViewData(model: RoomGiftModel) {
        // The filter is installed before the text is set, because TextView runs its filters on
        // setText.
        binding.nickName.filters = arrayOf<InputFilter>(
                ByteLengthFilter(12, 0, true))
        // A null or empty sender name shows as an empty string.
        binding.nickName.text = if (!TextUtils.isEmpty(model.sendUserName)) model.sendUserName else ""

        // The receiver name is appended only when giftId is non-empty and uiStyle is 0 or 1;
        // otherwise only the prefix string shows.
        if (!TextUtils.isEmpty(model.giftId) && listOf(0, 1).contains(model.uiStyle)) {
            binding.receiveNickName.text = AppUtils.getString(R.string.live_send_gift) + model.receiverUserName
        } else {
            binding.receiveNickName.text = AppUtils.getString(R.string.live_send_gift)
        }

        if (TextUtils.isEmpty(model.sendUserPic)) {
            binding.headIv0.setImageResource(R.drawable.default_circle_bg)
        } else {
            AvatarLoader.getImageLoader().loadObjectWithThumb(
                binding.headIv0, model.sendUserPic, null, R.drawable.default_circle_bg
            )
        }
        binding.header0.showHeadHonor(model.sendUserPic,
            "" + model.getHonorHeadId())

        // With no receiver picture, the avatar and its frame are hidden, and the image is reset so
        // an earlier binding's avatar does not remain.
        if (TextUtils.isEmpty(model.receiveUserPic)) {
            binding.headIv1.visibility = View.GONE
            binding.headIv1.setImageResource(R.drawable.default_circle_bg)
            binding.header1.visibility = View.GONE
        } else {
            binding.headIv1.visibility = View.VISIBLE
            AvatarLoader.getImageLoader().loadObjectWithThumb(
                binding.headIv1, model.receiveUserPic, null, R.drawable.default_circle_bg
            )
            binding.header1.visibility = View.VISIBLE
            binding.header1.showHeadHonor(model.receiveUserPic, "" + model.receiverUserHonorHeadId)
        }

        setReceiveAvatars(model)

        // A remote gift picture is preferred; otherwise giftId is used as an asset file name.
        if (!TextUtils.isEmpty(model.giftPic)) {
            AvatarLoader.getImageLoader().loadObjectAdvanced(
                binding.giftIv, model.giftPic,
                placeholder = R.drawable.default_im_gift_icon, error = R.drawable.default_im_gift_icon
            )
        } else {
            var bitmap: Bitmap? = null
            try {
                // On IOException the bitmap stays null and the image view gets a BitmapDrawable
                // without a bitmap.
                val inputStream = context.assets.open(model.giftId)
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            binding.giftIv.setImageDrawable(BitmapDrawable(bitmap))
        }

        // isCombo false: the count is shown as given with no scale, and it becomes the new combo
        // baseline.
        showGiftCount(model, false)

        setTrackBg(model)
    }

    // 多人接收时显示前6个接收者头像，第7个位置显示接收人数
    private fun setReceiveAvatars(model: RoomGiftModel) {
        // Shown only for uiStyle 2 with a non-empty list. Every slot is hidden first so a reused
        // view drops old avatars.
        if (!model.receiveUsers.isNullOrEmpty() && model.uiStyle == 2) {
            binding.avatarsLayout.visibility = View.VISIBLE
            binding.avatars1.visibility = View.GONE
            binding.avatars2.visibility = View.GONE
            binding.avatars3.visibility = View.GONE
            binding.avatars4.visibility = View.GONE
            binding.avatars5.visibility = View.GONE
            binding.avatars6.visibility = View.GONE
            binding.avatarsNum.visibility = View.GONE
            // Indexes 0 to 5 fill the six avatar slots, index 6 shows the total, higher indexes
            // are ignored; 9 receivers give six avatars plus "9", 6 receivers give six avatars and
            // no number.
            model.receiveUsers?.forEachIndexed { index, user ->
                when (index) {
                    0 -> {
                        binding.avatars1.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars1, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    1 -> {
                        binding.avatars2.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars2, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    2 -> {
                        binding.avatars3.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars3, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    3 -> {
                        binding.avatars4.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars4, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    4 -> {
                        binding.avatars5.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars5, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    5 -> {
                        binding.avatars6.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadImage(
                            binding.avatars6, user.appface, null,
                            ResourceIds.sdkc_shape_placeholder_circle, ResourceIds.sdkc_shape_placeholder_circle,
                            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0
                        )
                    }
                    6 -> {
                        binding.avatarsNum.visibility = View.VISIBLE
                        // The full receiver count, not the number left over after the six avatars.
                        binding.avatarsNum.text = model.receiveUsers?.size.toString()
                    }
                }
            }
            // Returning here keeps avatarsLayout from being hidden below.
            return
        }
        binding.avatarsLayout.visibility = View.GONE
    }

    private fun setTrackBg(model: RoomGiftModel){
        binding.infoLayout.setBackgroundResource(
            when (model.dan(model.finalCount)) {
                2 -> R.drawable.live_gift_bg_1
                3 -> R.drawable.live_gift_bg_2
                4, 5 -> R.drawable.live_gift_bg_3
                else -> R.drawable.live_gift_bg_0
            }
        )
    }

    //区分连送、连发计数方式
    private fun showGiftCount(model: RoomGiftModel, isCombo: Boolean) {
        binding.luckGiftNumView.visibility = VISIBLE
        if (isCombo) {
            if (model.finalCount > lastFinalCount) {
                binding.luckGiftNumView.setNumberView(model.dan(model.finalCount), model.finalCount)
                playNumberScale()
            }
        } else {
            binding.luckGiftNumView.setNumberView(model.dan(model.finalCount), model.finalCount)
        }
        // Updated even when a combo count did not grow, so a lower count becomes the new baseline.
        lastFinalCount = model.finalCount
    }

    // --- 触发“数字”动画 ---
    private fun playNumberScale() {
        AnimatorUtils.scaleView(binding.luckGiftNumView, binding.luckGiftNumView.scale()).start()
    }

    // --- 礼物面板淡出隐藏 ---
    private fun fadeOutTrack() {
        // Set before the animator is built so callers see the fading state at once.
        currentState = 2
        // Fades the item layout from alpha 1 to 0 over 800 ms; the layout is left at alpha 0,
        // which showTrack later undoes.
        ViewAnimations().fadeAlpha(binding.itemLayout, 1f, 0f, 800).addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                currentState = 2
            }

            // Only the end callback frees the item and notifies the listener; Animator also calls
            // onAnimationEnd after a cancel.
            override fun onAnimationEnd(animation: Animator) {
                currentState = 0
                if (trackStateListener != null) {
                    trackStateListener!!.onTrackFinished()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun showTrack() {
        binding.itemLayout.visibility = View.VISIBLE
        // Needed because the previous fade left itemLayout fully transparent.
        binding.itemLayout.alpha = 1f
        binding.itemLayout.startAnimation(trackInAnim)
    }

    // --- 平移弹出 ---
    private fun createTrackInAnim(): TranslateAnimation {
        // Starts one parent width to the left and ends at the layout position; the vertical
        // position does not move.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 500
        // fillAfter false leaves the view at its own layout position after the animation, which
        // here is also where the slide ends.
        anim.fillAfter = false
        // Tension 1.2 makes the banner slightly pass its end point and settle back.
        anim.interpolator = OvershootInterpolator(1.2f)
        return anim
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled scope stays cancelled, so coroutines launched on this view afterwards do not
        // run.
        scope.cancel()
    }

    /**
     * Called when a banner's fade ends and the view is free again (currentState 0).
     */
    interface TrackStateListener {
        fun onTrackFinished()
    }
}
