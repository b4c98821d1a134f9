/*
 * Posts an empty request for recommended comments and caches the returned list in the
 * AppConfigManager singleton.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import app.urlconfig.DomainConfig
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.http.QuickCommentData

suspend fun CoroutineScope.loadQuickComments() {
    val prefix = DomainConfig.getAPIUrl("/feed/dynamic/getRecommendCommentList")
    // A null response skips the update, so any previously stored comments stay.
    Post<QuickCommentData?>(prefix) {}.await()?.let { data ->
        AppConfigManager.getInstance().setQuickComments(data.list)
    }
}
