/*
 * POSTs to the given path, letting the caller tag the request and set up its body, and awaits an
 * IsShowFirstPayBean.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import yx.glo.pala.data.bean.pay.IsShowFirstPayBean

suspend fun CoroutineScope.postIsShowFirstPay(path: String, tag: Any?, block: (BodyRequest.() -> Unit)? = null): IsShowFirstPayBean = Post<IsShowFirstPayBean>(path, tag, block).await()
