/*
 * POSTs to the given path with a caller-supplied tag and body block, and awaits the response as a
 * HomeMyLightList.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import yx.glo.pala.data.bean.home.HomeMyLightList

suspend fun CoroutineScope.postRedDot(path: String, tag: Any?, block: (BodyRequest.() -> Unit)? = null): HomeMyLightList = Post<HomeMyLightList>(path, tag, block).await()
