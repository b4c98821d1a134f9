package yx.glo.pala.component.home.activity

import com.drake.net.Post
import app.urlconfig.DomainConfig
import kotlinx.coroutines.CoroutineScope
import yx.glo.pala.thirds.nim.bean.IMGiftBean
import yx.glo.pala.thirds.nim.impl.cache.GiftCache

internal class GiftCacheLoader {

    // Fetches the gift list and stores it in [GiftCache] when the list, flower and kiss are all present.
    suspend fun load(scope: CoroutineScope) {
        val giftBean = scope.Post<IMGiftBean>(
            DomainConfig.getAPIUrl("/social/gift/gift_list_v2"),
        ) {}.await()

        giftBean?.let { bean ->
            val giftArr = bean.list
            val giftFlower = bean.flower
            val giftKiss = bean.kiss
            // The cache is written only when the list is non-empty and both flower and kiss exist;
            // otherwise any earlier cached gifts stay as they were.
            if (!giftArr.isNullOrEmpty() && giftFlower != null && giftKiss != null) {
                GiftCache.getInstance().saveGifts(giftArr, giftFlower, giftKiss)
            }
        }
    }
}
