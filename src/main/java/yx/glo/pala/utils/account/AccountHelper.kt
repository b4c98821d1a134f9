/*
 * Supplies a mid token, caching it in memory after the first non-empty server response.
 * getMidToken answers from the cache if it can. Otherwise it POSTs to the token endpoint inside a
 * scope and stores any non-empty token both locally and in UserLoginInfo.
 */
package yx.glo.pala.utils.account

import com.drake.net.utils.scope
import com.drake.net.Post
import app.urlconfig.DomainConfig
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.user.MidTokenBean

object AccountHelper {
    private var cachedMidToken: String? = null

    fun fetchMidTokenFromServer(callback: (String?) -> Unit) {
        scope {
            val url = DomainConfig.getAPIUrl("/account/getRdToken")
            val beanResult = Post<MidTokenBean>(url).await()
            val token = beanResult?.access_token
            if (!token.isNullOrEmpty()) {
                cachedMidToken = token
                UserLoginInfo.getInstance().setMidToken(token)
            }
            // The callback is invoked even when the token is null or empty, but in that case the
            // cache is left unchanged.
            callback(token)
        }
    }

    fun getMidToken(callback: (String?) -> Unit) {
        if (!cachedMidToken.isNullOrEmpty()) {
            callback(cachedMidToken)
            return
        }
        // Calls made before the cache is filled each start their own request.
        fetchMidTokenFromServer(callback)
    }
}
