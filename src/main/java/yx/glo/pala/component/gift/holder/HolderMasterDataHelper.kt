/*
 * Fills one host-list row from an item's masterData: cover, icons, name, wheel countdown, PK
 * badge, cover effect, rank tag and audience avatars. The cover effect is tied to its view through
 * the tag_pag_path tag, which holds a file path while playing and a url while downloading.
 * CoverDownloadListener checks that tag before it plays, so a row rebound to another effect
 * ignores stale downloads. The wheel countdown runs a ValueAnimator that HideOnEndAnimatorListener
 * uses to hide the wheel views on end or cancel. AudienceAvatarAdapter draws the audience list as
 * a horizontal, overlapping row.
 */
package yx.glo.pala.component.gift.holder

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.liulishuo.filedownloader.BaseDownloadTask
import app.ui.binding.ItemHostListBinding
import app.model.ResourceIds
import app.holder.ConfigHolder
import app.gift.EmptyDownloadListener
import app.gift.GiftDownloadManager
import ui.colors.AvatarLoader
import app.util.ImageLoader
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.R.id as ViewIds
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.live.LiveCfgItem
import java.io.File
import org.libpag.PAGImageView

/**
 * Holds no state itself; all per-row state lives in view tags and adapters.
 */
object HolderMasterDataHelper {

    fun bind(binding: ItemHostListBinding, item: LiveCfgItem) {
        // A null masterData changes nothing, so a recycled row keeps what its last item showed.
        item.masterData?.let { master ->
            // ✅ 1. 本地占位图
            val placeholderSmall = R.drawable.sdkc_shape_placeholder_rec_rad8
            // The large placeholder reuses the small one, so both loading and error states show
            // the same shape.
            val placeholderLarge = placeholderSmall

            // ✅ 2. 主播封面图：同大小本地占位
            ConfigHolder.getConfig().loadUrlAll(
                binding.hostCover,
                master.roombg,
                ScreenAdapter.widthPx(8f),
                null,
                placeholderSmall,
                placeholderLarge,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )

            // ✅ 3. 区域图标
            binding.areaIcon.apply {
                // A null or empty flag hides the icon, so stale flags from a recycled row never
                // show.
                if (master.flag.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    AvatarLoader.get().loadObjectAdvanced(this, master.flag)
                }
            }

            // ✅ 4. 主播昵称
            binding.hostOwnName.text = master.roomname

            // ✅ 5. 幸运转盘
            bindWheel(binding, master)

            // ✅ 6. 明星标识
            binding.itemLiveStarIcon.apply {
                if (master.star_img.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    AvatarLoader.get().loadObjectAdvanced(this, master.star_img)
                }
            }

            // ✅ 7. PK 热度
            binding.livePkHeat.apply {
                text = master.score_format
                // Text is set before the visibility check, and an empty score hides the label.
                visibility = if (master.score_format.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // ✅ 8. PK 图标
            binding.iconPk.apply {
                // Only a pk_flg of exactly 1 shows the icon, and an image is loaded only when
                // pk_img is non-empty.
                if (master.pk_flg == 1) {
                    visibility = View.VISIBLE
                    if (!master.pk_img.isNullOrEmpty()) {
                        ConfigHolder.getConfig().loadObjectAdvanced(this,
                            master.pk_img,
                            null,
                            null,
                            null,
                            CacheType.LOCAL2MEMORY,
                            ScaleType.CENTER_CROP,
                            0
                        )
                    }
                } else visibility = View.GONE
            }

            // ✅ 9. 直播动效
            bindEffect(binding.itemLivePag, master.cover_effect_id)

            // ✅ 10. 榜单标签
            val rankTags = master.rank_tags
            // A null tag or type 0 hides the layout. Types 1 to 3 pick a background, and any other
            // type passes 0, which leaves the background with no drawable.
            if (rankTags != null && rankTags.type != 0) {
                binding.tagRankLayout.visibility = View.VISIBLE
                binding.listTagRankText.text = rankTags.rank
                ImageLoader.loadDefaultPlaceholder(binding.listTagRankImage, rankTags.icon)
                binding.tagRankBackground.setImageResource(
                    when (rankTags.type) {
                        1 -> R.drawable.live_1
                        2 -> R.drawable.live_2
                        3 -> R.drawable.live_3
                        else -> 0
                    }
                )
            } else binding.tagRankLayout.visibility = View.GONE

            // ✅ 11. 观众头像
            binding.audienceRecycler?.let { rv ->
                if (rv.adapter == null) {
                    // The layout manager and adapter are created once per RecyclerView, and later
                    // binds only swap the data.
                    rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                    rv.adapter = AudienceAvatarAdapter()
                }

                // live_type 为 4 时不显示观众头像
                val audienceList = if (master.live_type == 4) {
                    emptyList()
                } else {
                    // toList hands the adapter its own list rather than the item's.
                    item.audienceList?.toList()
                        ?: emptyList()
                }

                (rv.adapter as? AudienceAvatarAdapter)?.setNewData(audienceList)
            }

        }
    }

    // --- 背景动效 ---
    private fun bindEffect(view: PAGImageView, effectId: String?) {
        // Returns Unit from hidePag, which clears the view so a later download for an old url
        // cannot play here.
        if (effectId.isNullOrEmpty()) return hidePag(view)
        val url = AppCfgDownloadManager.getGiftEffectUrl(effectId)
        val path = AppCfgDownloadManager.getGiftFilePath(effectId)
        // A cached file plays at once. Otherwise the view stays INVISIBLE, keeping its space,
        // while the effect downloads, and its tag holds the url until the download shows it.
        if (!path.isNullOrEmpty() && File(path).exists()) {
            Logger2.log("ceshi")

            // Comparing against the stored path means rebinding the same file does not restart
            // playback.
            if (view.getTag(ViewIds.tag_pag_path) != path) {
                view.setTag(ViewIds.tag_pag_path, path)
                // Playback is posted to the view's queue, while visibility is set at once below.
                view.post { playPag(view, path) }
            }
            view.visibility = View.VISIBLE
        } else if (!url.isNullOrEmpty()) {
            view.visibility = View.INVISIBLE
            // This url is what CoverDownloadListener compares against before it shows the finished
            // file.
            view.setTag(ViewIds.tag_pag_path, url)
            GiftDownloadManager.getInstance().downloadGift(url, CoverDownloadListener(url, view))
        } else hidePag(view)
    }

    /**
     * A repeat count of 0 makes PAG loop the effect, and no frame cache keeps memory low for list
     * rows.
     */
    private fun playPag(view: PAGImageView, path: String) {
        view.apply {
            setCacheAllFramesInMemory(false)
            setPath(path)
            setRepeatCount(0)
            play()
        }
    }

    /**
     * Clearing both composition and tag stops any pending download listener from matching this
     * view.
     */
    private fun hidePag(view: PAGImageView) {
        view.apply {
            visibility = View.GONE
            setComposition(null)
            setTag(ViewIds.tag_pag_path, null)
        }
    }

    // --- 幸运转盘 ---
    private fun bindWheel(binding: ItemHostListBinding, master: HallMasterData) {
        // honor.time only gates the countdown; the animation itself runs over originalTime.
        val honor = master.honor
        val duration = honor?.time ?: 0L
        val startTime = master.actualLuckTime
        // E.g. originalTime 60000 ms and actualLuckTime 20000 ms ago give remainTime 40000 ms.
        val remainTime = master.originalTime - (System.currentTimeMillis() - startTime)

        // Any missing or zero input, or an expired countdown, hides all three wheel views.
        if (duration <= 0 || startTime <= 0 || remainTime <= 0) {
            binding.liveLuckImage.visibility = View.GONE
            binding.liveLuckTime.visibility = View.GONE
            binding.liveLuckTimeYuan.visibility = View.GONE
            return
        }

        val img = master.wheel_bao_img
        // When wheel_bao_img is null, no wheel view is changed after the checks above.
        if (img != null) {
            ImageLoader.loadDefaultPlaceholder(binding.liveLuckImage, img)
            binding.liveLuckImage.visibility = View.VISIBLE
            binding.liveLuckTimeYuan.visibility = View.VISIBLE
            // liveLuckTime stays hidden, but its progress is still driven by the animator below.
            binding.liveLuckTime.visibility = View.GONE
            binding.liveLuckTimeYuan.repeatCount = LottieDrawable.INFINITE
            binding.liveLuckTimeYuan.playAnimation()

            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = master.originalTime
                // The animator jumps to the elapsed time, e.g. 60000 − 40000 = 20000 ms, a third
                // of the duration. animatedValue then follows the default accelerate–decelerate
                // curve, not a straight line.
                currentPlayTime = master.originalTime - remainTime
                addUpdateListener { anim ->
                    val progress = anim.animatedValue as Float
                    binding.liveLuckTime.progress = progress
                }
                // The same binding fills both slots, so ending and cancelling hide the same views.
                addListener(HideOnEndAnimatorListener(binding, binding))
            }
            anim.start()
            // The running animator is kept on the row's root view under tag_animator.
            binding.root.setTag(ViewIds.tag_animator, anim)
        }
    }

    /**
     * Its path field holds the download url, which is the value showCachedPag matches against the
     * view's tag.
     */
    class CoverDownloadListener(
        private val path: String,
        private val view: PAGImageView,
    ) : EmptyDownloadListener() {
        override fun completed(task: BaseDownloadTask) {
            val finalPath = task.targetFilePath
            // !! throws if the task has no target file path.
            AppCfgDownloadManager.saveGiftFilePath(path, finalPath!!)
            // The view is touched only from its own queue, after the path is saved.
            view.post { showCachedPag(finalPath, view) }
        }

        private fun showCachedPag(path: String, view: PAGImageView) {
            // Nothing is shown if the downloaded file no longer exists, or if the view has since
            // been bound to another effect (its tag no longer holds this url).
            if (File(path).exists() && view.getTag(ViewIds.tag_pag_path) == this.path) {
                // Swapping the url tag for the file path lets a later bindEffect with this path
                // skip a restart.
                view.setTag(ViewIds.tag_pag_path, path)
                view.setCacheAllFramesInMemory(false)
                view.setPath(path)
                view.setRepeatCount(0)
                view.play()
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the wheel image and stops its looping Lottie animation once the countdown animator
     * stops.
     */
    private class HideOnEndAnimatorListener(
        private val endBinding: ItemHostListBinding,
        private val cancelBinding: ItemHostListBinding,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * End and cancel run the same steps, so the views hide whether the countdown expires or is
         * cancelled.
         */
        override fun onAnimationEnd(animation: Animator) {
            endBinding.liveLuckImage.visibility = View.GONE
            endBinding.liveLuckTimeYuan.cancelAnimation()
            endBinding.liveLuckTimeYuan.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelBinding.liveLuckImage.visibility = View.GONE
            cancelBinding.liveLuckTimeYuan.cancelAnimation()
            cancelBinding.liveLuckTimeYuan.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /** 观众头像 Adapter */
    class AudienceAvatarAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_avatar_audience) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val ivAvatar = holder.getView<ImageView>(ViewIds.iv_avatar)
            // The position decides overlap: the first avatar gets no start margin, and each later
            // one gets a negative margin that pulls it over its neighbour.
            val position = holder.bindingAdapterPosition

            val layoutParams =
                ivAvatar.layoutParams as? android.view.ViewGroup.MarginLayoutParams

            if (layoutParams != null) {
                layoutParams.marginStart = if (position == 0) 0 else ScreenAdapter.widthPx(-6f)  // 第一个不重叠，其余重叠
            }
            ivAvatar.layoutParams = layoutParams

            // An empty url hides the avatar, which then takes no space in the row.
            if (item.isNullOrEmpty()) {
                ivAvatar.visibility = View.GONE
                return
            }

            ivAvatar.visibility = View.VISIBLE
            // Loads the avatar circle-cropped, with circle placeholders while loading and on
            // failure.
            ConfigHolder.getConfig().loadUrlAdvanced(
                ivAvatar,
                item,
                null,
                ResourceIds.sdkc_shape_placeholder_circle,
                R.drawable.ic_placeholder_circle_bg,
                CacheType.LOCAL2MEMORY,
                ScaleType.CIRCLE_CROP,
                0
            )
        }
    }
}
