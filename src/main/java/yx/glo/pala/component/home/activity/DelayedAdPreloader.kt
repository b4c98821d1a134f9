package yx.glo.pala.component.home.activity

import com.bumptech.glide.Glide
import com.mt.logan.LoganEngine
import kotlinx.coroutines.delay
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.data.bean.http.pay.PayProportionResponse

internal class DelayedAdPreloader(private val response: PayProportionResponse) {

    // Wait 3 s, then upload any Logan log dates and preload each ad image with Glide
    // while the current activity is still alive.
    suspend fun preload() {
        delay(3_000)

        val bean = response
        bean.data.logan?.let { loganBean ->
            LoganEngine.getInstance().uploadLogFiles(loganBean.dates)
        }

        // The activity is read once after the delay; if it is null, finishing or destroyed, every
        // ad image is skipped.
        val activity = ActivityStack.getCurrentActivity()
        bean.data.all_adx?.forEach { adWrap ->
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                Glide.with(activity).downloadOnly().load(adWrap.img).submit()
            }
        }
    }
}
