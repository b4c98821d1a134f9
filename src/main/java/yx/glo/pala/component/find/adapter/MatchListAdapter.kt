/*
 * Binds each MissionGirlFace to a circular avatar loaded with Glide and registers the image as a
 * clickable child view. A map from layout position to the last bound appface URL decides whether
 * the cross-fade runs. A new URL at a position fades in over 300 ms, while rebinding the same URL
 * there loads without the fade. The fade and crop objects live in the companion object and are
 * shared by every adapter instance.
 */
package yx.glo.pala.component.find.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.MissionResponse

class MatchListAdapter(layoutResId: Int, data: List<MissionResponse.MissionGirlFace>?) :
    BaseQuickAdapter<MissionResponse.MissionGirlFace, BaseViewHolder>(layoutResId, data) {

    /**
     * Entries are overwritten on each bind and never removed.
     */
    private val appfaceByPosition = mutableMapOf<Int, String?>()

    /**
     * Lazy, so Glide.with(mContext) runs on the first bind rather than at construction.
     */
    private val glide: RequestManager by lazy { Glide.with(mContext) }

    companion object {
        private val crossFadeOptions: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(300)
            .setCrossFadeEnabled(true)
            .build()

        private val crossFadeTransition: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(crossFadeOptions)

        private val circleCrop: CircleCrop = CircleCrop()
    }

    override fun convert(
        helper: BaseViewHolder,
        item: MissionResponse.MissionGirlFace
    ) {
        val position = helper.layoutPosition
        // If the layout lacks the image view, nothing is loaded and no click target is registered.
        val matchImageView = helper.getView<ImageView>(R.id.rec_match_image_view) ?: return
        val appface = item.appface

        // Example: position 2 first bound to URL A finds no entry, so it fades; bound again to A
        // it does not; bound to B it fades again. A null appface at a fresh position matches the
        // missing entry and skips the fade.
        val isBoundToSamePosition = appfaceByPosition[position] == appface
        appfaceByPosition[position] = appface

        val request = glide
            .load(appface)
            .placeholder(R.drawable.ic_placeholder_circle_bg)
            .error(R.drawable.ic_placeholder_circle_bg)
            .transform(circleCrop)

        if (!isBoundToSamePosition) {
            request.transition(crossFadeTransition)
        }

        request.into(matchImageView)

        helper.addOnClickListener(R.id.rec_match_image_view)
    }
}
