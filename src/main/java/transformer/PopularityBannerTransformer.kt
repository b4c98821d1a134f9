package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page change of the my page's vertical tip banner: the leaving tip fades out while the next one
 * fades in, fully shown when it is settled (position 0).
 */
class PopularityBannerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
