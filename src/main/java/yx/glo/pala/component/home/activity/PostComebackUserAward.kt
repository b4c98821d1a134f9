/*
 * POSTs to the caller's path with an optional tag and body block, and awaits a nullable
 * IsShowComaBackUserBean result.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import yx.glo.pala.data.bean.pay.IsShowComaBackUserBean

suspend fun CoroutineScope.postComebackUserAward(path: String, tag: Any?, block: (BodyRequest.() -> Unit)? = null): IsShowComaBackUserBean? = Post<IsShowComaBackUserBean?>(path, tag, block).await()
